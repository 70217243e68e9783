/*
 * Maps cursor positions between the raw typed digits and the masked phone text. One direction
 * walks the mask counting digit slots, and the other counts slots before a position. Both clamp to
 * transformedLength, so the cursor never passes the rendered text.
 */
package com.renlaren.moscow2025.presentation.utils

import androidx.compose.ui.text.input.OffsetMapping

// ---------------------------------------------
// Этот файл нужен для преобразования смещения между введенным и преобразованным текстом телефона
// ---------------------------------------------

internal class PhoneOffsetMapper(
    val mask: String,
    val numberChar: Char,
    private val transformedLength: Int,
    private val maxDigits: Int
) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0) return 0

        var digitCount = 0
        var i = 0
        val target = offset.coerceAtMost(maxDigits)

        // Stops just past the target-th slot. With mask "+7 (###)" and '#' as the slot character,
        // offset 2 gives 6, and transformedToOriginal(6) gives 2 back.
        while (i < mask.length && digitCount < target) {
            if (mask[i] == numberChar) {
                digitCount++
            }
            i++
        }
        return i.coerceAtMost(transformedLength)
    }

    override fun transformedToOriginal(offset: Int): Int {
        return mask.take(offset.coerceAtMost(transformedLength))
            .count { it == numberChar }
    }
}
