/*
 * Carries a phone number pattern for display with an extra prefix string; mapping back to the
 * domain model keeps the other four fields and drops the prefix.
 */
package com.renlaren.moscow2025.presentation.screens.fillProfile

import com.renlaren.moscow2025.domain.models.PhoneNumberPattern

data class UIPhoneNumberPattern(
    val prefix: String,
    val name: String,
    val countryCode: String,
    val pattern: String,
    val countryCodeISO: String
) {
    fun mapToDomain(): PhoneNumberPattern {
        return PhoneNumberPattern(
            name = name, countryCode = countryCode, pattern = pattern, countryCodeISO = countryCodeISO
        )
    }
}
