package com.renlaren.moscow2025.domain.models

/**
 * countryCode and countryCodeISO are separate strings, and none of the four fields may be null.
 */
data class PhoneNumberPattern(
    val name: String,
    val countryCode: String,
    val pattern: String,
    val countryCodeISO: String,
)
