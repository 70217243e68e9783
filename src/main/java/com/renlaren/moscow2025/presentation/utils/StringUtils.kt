package com.renlaren.moscow2025.presentation.utils

/**
 * Проверяет, что строка не null и не пустая.
 */
fun String?.notNullOrBlank(): Boolean {
    // Whitespace-only strings count as blank and return false.
    return this != null && this.isNotBlank()
}
