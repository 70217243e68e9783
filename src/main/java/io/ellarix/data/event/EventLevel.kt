/*
 * Five event levels, declared from DEBUG through ERROR, then NONE.
 */
package io.ellarix.data.event

enum class EventLevel {

    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,

}
