/*
 * Encodes a bitmap as JPEG at quality 100 into an in-memory byte array.
 */
package com.renlaren.moscow2025.presentation.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toByteArray(): ByteArray = ByteArrayOutputStream().run {
    compress(Bitmap.CompressFormat.JPEG, 100, this)
    this.toByteArray()
}
