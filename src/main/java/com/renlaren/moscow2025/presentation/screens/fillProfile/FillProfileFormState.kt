/*
 * Holds the profile form's name, phone, an optional avatar as raw bytes, and validation errors
 * keyed by field. Arrays compare by reference, so equality and hashing are overridden to compare
 * avatar bytes, which keeps equal states producing equal hashes.
 */
package com.renlaren.moscow2025.presentation.screens.fillProfile

import com.renlaren.moscow2025.domain.models.AuthField

data class FillProfileFormState(
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val avatar: ByteArray? = null,
    val errors: Map<AuthField, String> = emptyMap()
) {
    // Compares the avatar by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FillProfileFormState

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (phone != other.phone) return false
        // The nullable contentEquals treats two null avatars as equal, and a null avatar as
        // unequal to a non-null one.
        if (!avatar.contentEquals(other.avatar)) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + phone.hashCode()
        // A null avatar adds 0, so states that are equal with no avatar still hash the same.
        result = 31 * result + (avatar?.contentHashCode() ?: 0)
        result = 31 * result + errors.hashCode()
        return result
    }
}
