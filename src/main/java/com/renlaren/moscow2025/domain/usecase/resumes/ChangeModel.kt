/*
 * Title and body pair, with equality and copying from the data class.
 */
package com.renlaren.moscow2025.domain.usecase.resumes

data class ChangeModel(
    val title: String,
    val body: String
)
