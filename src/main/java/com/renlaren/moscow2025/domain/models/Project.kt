/*
 * Name and description of one project, both required non-null strings.
 */
package com.renlaren.moscow2025.domain.models

data class Project(
    val name: String,
    val description: String
)
