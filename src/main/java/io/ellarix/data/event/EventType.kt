/*
 * Lists five event categories: Koin, Compose, Android, error and SDK.
 */
package io.ellarix.data.event

enum class EventType {

    KOIN,
    COMPOSE,
    ANDROID,
    ERROR,
    SDK,

}
