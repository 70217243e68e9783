package io.ellarix.sdk.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Numbers events in the order they are built.
 */
class OrderIdManager {
    private val lastOrderId = AtomicLong(0)

    fun getNewOrderId(): Long = lastOrderId.incrementAndGet()
}
