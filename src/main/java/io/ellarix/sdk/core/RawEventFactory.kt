/*
 * Builds RawEventJson records for the SDK's event stream. Each record gets the current instant and
 * a new order id from OrderIdManager at the moment it is built. SDK, Android and Compose events
 * encode their content through buildContent as an action code followed by parts joined with
 * EVENT_ACTION_SEPARATOR. Koin and error events keep their text unchanged.
 */
package io.ellarix.sdk.core

import io.ellarix.data.event.EventAction
import io.ellarix.data.event.EventLevel
import io.ellarix.data.event.EventType
import io.ellarix.data.event.EVENT_ACTION_SEPARATOR
import io.ellarix.data.event.encodingChar
import io.ellarix.data.json.RawEventJson
import io.ellarix.sdk.multiplatform.KMPTools
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class RawEventFactory(
    private val orderIdManager: OrderIdManager
) {
    /**
     * The Koin message is stored as content without an action code.
     */
    fun buildKoinEvent(level: EventLevel, msg: String, threadName: String) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.KOIN,
        level = level,
        thread = threadName,
        content = msg,
        orderId = orderIdManager.getNewOrderId()
    )

    fun buildProperties(
        properties: Map<String, String>,
        threadName: String
    ): List<RawEventJson> = properties.map {
        // Each map entry becomes its own event with its own timestamp and order id, so an empty
        // map gives an empty list. The content part is the toString of a one-entry map, in a form
        // such as {key=value}.
        RawEventJson(
            date = KMPTools.getInstantDate(),
            type = EventType.SDK,
            level = EventLevel.INFO,
            thread = threadName,
            content = buildContent(
                EventAction.SDK_PROPERTIES,
                hashMapOf(it.key to it.value).toString()
            ),
            orderId = orderIdManager.getNewOrderId()
        )
    }

    /**
     * The message is the single part after the SDK_LOG action code.
     */
    fun buildLog(
        message: String,
        threadName: String,
    ) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.SDK,
        level = EventLevel.INFO,
        thread = threadName,
        content = buildContent(
            EventAction.SDK_LOG,
            message
        ),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * Name and description are joined with a newline into one part, not split by the separator.
     * The thread is left empty.
     */
    fun buildIssue(issueName: String, description: String) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.SDK,
        level = EventLevel.INFO,
        thread = "",
        content = buildContent(
            EventAction.SDK_ISSUE,
            "$issueName\n$description"
        ),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * Base64 turns the stack trace into one line of ASCII text. With no stack trace, listOfNotNull
     * drops it, so tag "t" and 12.5 ms give three parts: the action code, "t" and "12.5".
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun buildTrace(
        tag: String,
        threadName: String,
        stackTrace: String? = null,
        timeInMillis: Double
    ) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.SDK,
        level = EventLevel.INFO,
        thread = threadName,
        content = buildContent(
            EventAction.SDK_TRACE,
            tag,
            stackTrace?.encodeToByteArray()?.let { Base64.encode(it) },
            timeInMillis.toString()
        ),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * The thread is always recorded as "main", whatever thread calls this.
     */
    fun buildAndroidEvent(
        action: EventAction,
        name: String
    ) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.ANDROID,
        level = EventLevel.INFO,
        thread = "main",
        content = buildContent(
            action,
            name
        ),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * Same layout as buildAndroidEvent, but typed COMPOSE.
     */
    fun buildComposeEvent(
        action: EventAction,
        name: String
    ) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.COMPOSE,
        level = EventLevel.INFO,
        thread = "main",
        content = buildContent(
            action,
            name
        ),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * The error content is stored as given, with level ERROR.
     */
    fun buildError(
        threadName: String,
        content: String
    ) = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.ERROR,
        level = EventLevel.ERROR,
        thread = threadName,
        content = content,
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * A ping carries only the SDK_PING action code, at level NONE, with an empty thread.
     */
    fun buildPingEvent(): RawEventJson = RawEventJson(
        date = KMPTools.getInstantDate(),
        type = EventType.SDK,
        level = EventLevel.NONE,
        thread = "",
        content = EventAction.SDK_PING.encodingChar(),
        orderId = orderIdManager.getNewOrderId()
    )

    /**
     * Only null parts are dropped, and order is kept. An empty string stays, so it still adds a
     * separator. For code a with parts "x", null, "y" the result is a, x, y joined by the
     * separator.
     */
    internal fun buildContent(
        action: EventAction,
        vararg content: String?
    ): String =
        listOfNotNull(action.encodingChar(), *content)
            .joinToString(separator = EVENT_ACTION_SEPARATOR)
}
