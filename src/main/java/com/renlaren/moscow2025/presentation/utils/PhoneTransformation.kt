package com.renlaren.moscow2025.presentation.utils

import com.renlaren.moscow2025.domain.models.PhoneNumberPattern

// ---------------------------------------------
// Этот файл нужен для преобразования номера телефона (на основе маски) в читаемый текст
// ---------------------------------------------
fun convertNumberToPattern(pattern: PhoneNumberPattern, number: String) : String {
    // Zeros in the pattern are digit slots, and each input char fills the next one. Unfilled slots
    // stay '*', and chars beyond the last slot are ignored.
    var answer = pattern.pattern.replace('0', '*')
    for (numberChar in number) {
        answer = answer.replaceFirst('*', numberChar)
    }
    return "${pattern.countryCode} $answer"
}
