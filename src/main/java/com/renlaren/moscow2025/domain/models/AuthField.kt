/*
 * Lists the six fields an authentication form can refer to.
 */
package com.renlaren.moscow2025.domain.models

enum class AuthField {
    FirstName,
    LastName,
    Email,
    Password,
    ConfirmPassword,
    Phone,
}
