package com.renlaren.moscow2025.presentation.screens.fillProfile

import com.renlaren.moscow2025.domain.models.PhoneNumberPattern

fun PhoneNumberPattern.mapToUI(): UIPhoneNumberPattern {
    // The prefix is the flag followed by a space and the country code.
    return UIPhoneNumberPattern(
        name = name,
        countryCode = countryCode,
        pattern = pattern,
        countryCodeISO = countryCodeISO,
        prefix = "${getFlagEmoji(countryCodeISO)} $countryCode"
    )
}

// Maps the two ISO letters to regional indicator symbols, which render as a flag
fun getFlagEmoji(code: String): String {
    // The code needs at least two uppercase ASCII letters, or it throws. For example, "US" gives
    // U+1F1FA and U+1F1F8.
    val first = Character.toChars(code.codePointAt(0) - 'A'.code + 0x1F1E6)
    val second = Character.toChars(code.codePointAt(1) - 'A'.code + 0x1F1E6)
    return String(first) + String(second)
}
