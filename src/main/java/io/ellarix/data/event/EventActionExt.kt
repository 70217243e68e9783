package io.ellarix.data.event

/**
 * Separates the action code from the parts of an event's content.
 */
const val EVENT_ACTION_SEPARATOR = "|"

/**
 * The short code of the action, or its name for the entries that have none.
 */
fun EventAction.encodingChar(): String = _encodingChar ?: name
