/*
 * Renders typed phone digits through a mask in a Compose text field. filter caps input at the
 * number of mask slots, copies literal mask characters in front of each digit, and attaches
 * PhoneOffsetMapper so cursor positions line up. Literals after the last typed digit are not
 * shown, so the text grows as the user types.
 */
package com.renlaren.moscow2025.presentation.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

// ---------------------------------------------
// Этот файл предназначен для описания визуальной трансформации поля ввода телефона
// ---------------------------------------------

class PhoneVisualTransformation(
    val mask: String,
    val maskNumber: Char
) : VisualTransformation {

    private val maxLength = mask.count { it == maskNumber }

    override fun filter(text: AnnotatedString): TransformedText {
        // Extra characters beyond the slot count are dropped, so at most maxLength characters are
        // shown.
        val trimmedText = if (text.length > maxLength) text.take(maxLength) else text
        val annotatedString = AnnotatedString.Builder().run {
            if (trimmedText.isNotEmpty()) {
                var maskIndex = 0
                var textIndex = 0
                // With mask "(###) ###" and input "1234", the result is "(123) 4": the literal ")
                // " is added only once a fourth digit needs its slot.
                while (textIndex < trimmedText.length && maskIndex < mask.length) {
                    if (mask[maskIndex] != maskNumber) {
                        // A slot always remains here, because the text was capped at the slot
                        // count and a character is still pending.
                        val nextDigitIndex = mask.indexOf(maskNumber, maskIndex)
                        append(mask.substring(maskIndex, nextDigitIndex))
                        maskIndex = nextDigitIndex
                    }
                    append(trimmedText[textIndex])
                    textIndex++
                    maskIndex++
                }
            }
            toAnnotatedString()
        }

        // Empty text has nothing to map, so identity mapping is enough.
        return if (annotatedString.length == 0) {
            TransformedText(annotatedString, OffsetMapping.Identity)
        } else {
            TransformedText(
                annotatedString,
                PhoneOffsetMapper(mask, maskNumber, annotatedString.length, trimmedText.length)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneVisualTransformation) return false
        return mask == other.mask && maskNumber == other.maskNumber
    }

    /**
     * Hashing only the mask stays consistent with equals, since equal instances share a mask.
     */
    override fun hashCode(): Int = mask.hashCode()
}
