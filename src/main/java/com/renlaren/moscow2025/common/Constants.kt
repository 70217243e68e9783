/*
 * Holds the base address for backend API requests.
 */
package com.renlaren.moscow2025.common

object Constants {
    const val BASE_API_URL = "https://backend.example/"
}
