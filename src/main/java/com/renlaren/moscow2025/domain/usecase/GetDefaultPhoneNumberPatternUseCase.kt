/*
 * Finds the phone number pattern whose ISO country code matches the country of the device's
 * default locale, ignoring case. It returns null when no pattern matches.
 */
package com.renlaren.moscow2025.domain.usecase

import com.renlaren.moscow2025.data.data_providers.PhoneNumberPatternsProvider
import com.renlaren.moscow2025.domain.models.PhoneNumberPattern
import java.util.Locale
import org.koin.core.annotation.Single

@Single
class GetDefaultPhoneNumberPatternUseCase {
    fun execute(): PhoneNumberPattern? {
        val locale = Locale.getDefault()
        val userCountryIsoCode = locale.country

        // find stops at the first match, so list order decides between entries sharing a code.
        return PhoneNumberPatternsProvider.phoneNumberPatterns.find { pattern -> pattern.countryCodeISO.equals(userCountryIsoCode, ignoreCase = true) }
    }
}
