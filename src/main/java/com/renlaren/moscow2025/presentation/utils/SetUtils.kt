/*
 * Adds an item to a mutable set if it is absent, and removes it if it is present.
 */
package com.renlaren.moscow2025.presentation.utils

fun <T> MutableSet<T>.toggleItem(item: T) {
    if (contains(item)) remove(item) else add(item)
}
