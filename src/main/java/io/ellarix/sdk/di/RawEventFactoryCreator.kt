/*
 * Koin definition that builds a RawEventFactory, taking its OrderIdManager from the container.
 */
package io.ellarix.sdk.di

import io.ellarix.sdk.core.OrderIdManager
import io.ellarix.sdk.core.RawEventFactory
import org.koin.core.definition.Definition

internal val rawEventFactoryCreator: Definition<RawEventFactory> = {
    RawEventFactory(orderIdManager = get<OrderIdManager>())
}
