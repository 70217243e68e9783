/*
 * Describes one country's phone format: name, prefix, pattern and ISO code.
 */
package com.renlaren.moscow2025.domain.models

data class PhoneNumberPattern(
    val name: String,
    val countryCode: String,
    val pattern: String,
    val countryCodeISO: String,
) {
    companion object {
        /**
         * Accepts countryName, countryPrefix and isoCountryCode as alternative argument names, in
         * the same order as the constructor.
         */
        operator fun invoke(countryName: String, countryPrefix: String, pattern: String, isoCountryCode: String) =
            PhoneNumberPattern(name = countryName, countryCode = countryPrefix, pattern = pattern, countryCodeISO = isoCountryCode)
    }
}
