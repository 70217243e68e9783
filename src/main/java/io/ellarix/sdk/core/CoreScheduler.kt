package io.ellarix.sdk.core

import io.ellarix.data.json.RawEventJson
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.http.HttpStatus
import io.ellarix.sdk.http.EllarixHttpClient
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * Core scheduler that collects events and periodically sends them to the server.
 * Handles event buffering, the send loop, retries and the thread pool.
 *
 * @property _httpClient Lazy initialization of HTTP client
 * @property rawEventFactory Factory for creating raw events
 * @property logger Logger for internal logging
 * @property internalConfig Internal configuration settings
 */
class CoreScheduler(
    internal val _httpClient: Lazy<EllarixHttpClient>,
    private val rawEventFactory: RawEventFactory,
    private val logger: InternalLogger,
    private val internalConfig: InternalConfig
) : CoroutineScope {

    private var eventsLoopJob: Job? = null

    companion object {
        private const val EVENTS_CAPACITY = 20000
        private const val MAX_SERVER_ERROR_RETRY = 10
        private const val START_DELAY = 5000L
        private const val MAX_TIME = 300000
    }

    internal var retries = 0


    /**
     * HTTP client for making network requests.
     */
    private val httpClient: EllarixHttpClient
        get() = _httpClient.value

    /**
     * Supervisor job to maintain parent-child relationship with coroutines.
     */
    private val supervisorJob = SupervisorJob()

    /**
     * Global exception handler for coroutines.
     * Routes uncaught errors to onFatalError.
     */
    private val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            onFatalError("[CoreScheduler] Error - $exception", exception)
        }
    }

    /**
     * Dedicated coroutine dispatcher with a pool of 2 threads.
     */
    private val dispatcher = newFixedThreadPoolContext(2, "Ellarix-SDK")

    /**
     * Coroutine context with supervisor job and dedicated dispatcher.
     */
    override val coroutineContext = supervisorJob + dispatcher

    /**
     * Channel for batching agent events before sending to server.
     */
    private val events = Channel<RawEventJson>(EVENTS_CAPACITY, BufferOverflow.SUSPEND)

    /**
     * Buffer for storing events before they are sent to server.
     */
    private val eventsBuffer = mutableListOf<RawEventJson>()

    init {
        // Events are collected from construction on, even before start is called.
        startEventsCollection()
    }

    /**
     * Starts collecting and processing agent events.
     */
    private fun startEventsCollection() {
        launchTask {
            events.receiveAsFlow()
                .collect {
                    onNewEvent(it)
                }
        }
    }

    /**
     * Starts the events refresh loop.
     *
     * @param refreshInterval Interval between events refresh cycles
     */
    internal fun start(refreshInterval: Long) {
        // Only one loop may run, so any earlier loop is cancelled before a new one starts.
        eventsLoopJob?.cancel()
        // With a zero or negative interval no loop runs and this scheduler sends nothing on its
        // own.
        if (refreshInterval > 0) {
            logger.d("[CoreScheduler] - start scheduler @ $refreshInterval")
            eventsLoopJob = launch {
                // The first send waits START_DELAY ms after start.
                delay(START_DELAY)
                while (true) {
                    onEventsLoop(refreshInterval)
                }
            }
        } else {
            logger.w("[CoreScheduler] - no loop scheduler")
        }
    }

    /**
     * Main events refresh loop that handles event batching and sending.
     * Includes error handling and retry mechanisms.
     *
     * @param refreshInterval Interval between events refresh cycles
     */
    internal suspend fun onEventsLoop(refreshInterval: Long) {
        try {
            val pair = sendCurrentEvents()
            // The server-given wait, when present, replaces the refresh interval for this round.
            val limitTime = pair.second?.toLong() ?: refreshInterval
            waitAndRetry(limitTime, pair.first)

        } catch (exception: Exception) {
            logger.e("[CoreScheduler][onEventsLoop] - error: $exception", exception)
            waitAndRetry(refreshInterval)
        }
    }

    /**
     * Launches a coroutine with the global error handler.
     *
     * @param block Coroutine block to execute
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        // Uncaught errors in tasks launched here reach errorHandler and shut the scheduler down.
        launch(context = coroutineContext + errorHandler, block = block)
    }

    /**
     * Queues a new event into the events channel.
     * The event is dropped if the queue is full.
     *
     * @param e The event to send
     */
    internal fun enqueueEvent(e: RawEventJson) {
        // trySend never suspends, so a full channel of EVENTS_CAPACITY events makes the event be
        // dropped rather than block the caller.
        val result = events.trySend(e)
        if (!result.isSuccess) {
            logger.w("[CoreScheduler] Event queue full, dropping event")
        }
    }

    /**
     * Returns the last collected events.
     *
     * @return List of agent event models.
     */
    internal fun getLastEvents() = synchronized(eventsBuffer) { eventsBuffer.toList() }

    /**
     * Sends the current batch of events to the server, or a ping event if there are none.
     *
     * @return HTTP status and the optional time to wait before the next request
     */
    internal suspend fun sendCurrentEvents(): Pair<HttpStatus, Int?> {
        // A snapshot of the buffer is sent; with nothing buffered a ping still goes out each
        // round.
        val buffered = getLastEvents()
        val sendEvents = if (buffered.isNotEmpty()) buffered else listOf(pingEvent())

        logger.d("[CoreScheduler] ==> events: ${sendEvents.size}")
        val response = httpClient.onSendEvents(sendEvents)
        val status = response.first
        logger.d("[CoreScheduler] <== response: ${status.code}")

        // Statuses matched by no branch keep the buffer, so the same events are sent again on the
        // next round.
        when {
            status.isSuccess -> {
                // Only the sent events are removed; events that came in during the request stay.
                synchronized(eventsBuffer) { eventsBuffer.subList(0, buffered.size).clear() }
            }
            (status.isUnauthorized || status.isForbidden) -> {
                logger.d("[CoreScheduler] shutdown - client is Unauthorized or Forbidden: ${status.code}")
                shutdown(status)
            }
            status.isServerError -> {
                // retries is only increased later in waitAndRetry, so this check sees the count
                // from earlier rounds.
                if (retries >= MAX_SERVER_ERROR_RETRY) {
                    logger.d("[CoreScheduler] shutdown - max retry: $retries")
                    shutdown(status)
                }
            }
        }
        return status to response.second
    }

    private suspend fun waitAndRetry(waitTime: Long, status: HttpStatus? = null) {
        // After MAX_SERVER_ERROR_RETRY failed rounds in a row the scheduler closes instead of
        // waiting again.
        if (retries >= MAX_SERVER_ERROR_RETRY) {
            close()
            return
        }

        if (status != null && status.isSuccess) {
            retries = 0
            logger.d("[CoreScheduler] wait next:'$waitTime' ms")
            delay(waitTime)
            return
        }

        // On 429 the wait is the server-given time when the response carried one, and the retry
        // counter is reset rather than grown.
        if (status != null && status.isTooManyRequests) {
            retries = 0
            logger.w("[CoreScheduler] retryTime: '$waitTime' ms")
            logger.w("[CoreScheduler] isTooManyRequests")
            delay(waitTime)
            return
        }

        // A null status means the request threw, so it counts as a retry like any status that is
        // not 401, 403 or 429.
        if (status == null || (!status.isForbidden && !status.isUnauthorized)) {
            retries++
            val newTimePeriod = min((retries * waitTime), MAX_TIME.toLong())
            logger.w("[CoreScheduler] retry:'$retries' -> retryTime '$newTimePeriod' ms")
            logger.w("[CoreScheduler] wait for retry")
            delay(newTimePeriod)
        } else {
            close()
        }
    }


    /**
     * Creates a ping event model for testing connectivity.
     */
    private fun pingEvent(): RawEventJson {
        return rawEventFactory.buildPingEvent()
    }

    /**
     * Handles incoming events by adding them to the current batch.
     *
     * @param event Event model to process
     */
    private fun onNewEvent(event: RawEventJson) {
        synchronized(eventsBuffer) { eventsBuffer.add(event) }
    }

    /**
     * Updates the connection status if given, then closes the scheduler.
     */
    private fun shutdown(httpStatus: HttpStatus? = null) {
        if (httpStatus != null) {
            internalConfig.updateConnectionStatus(httpStatus)
        }
        close()
    }

    /**
     * Closes the scheduler: clears the buffer, stops the events loop,
     * cancels the scope and closes the dispatcher.
     */
    internal fun close() {
        logger.d("[CoreScheduler] Shutdown ...")
        flushBuffer()
        closeEventsTimer()
        // Once the scope is cancelled, coroutines launched later on it do not run, so a closed
        // scheduler cannot be restarted.
        cancel(message = "[CoreScheduler] Shutdown - close")
        // The pool threads are released last, after every coroutine has been cancelled.
        dispatcher.close()
    }

    private fun flushBuffer() {
        synchronized(eventsBuffer) { eventsBuffer.clear() }
    }

    private fun closeEventsTimer() {
        eventsLoopJob?.cancel(message = "[CoreScheduler] Shutdown - closeEventsTimer")
        eventsLoopJob = null
    }

    /**
     * Handles fatal errors by reporting them and shutting down the agent.
     *
     * @param message Error message
     * @param exception Exception associated with the error
     */
    internal fun onFatalError(message: String, exception: Throwable) {
        logger.e("[CoreScheduler] Internal Error - $message", exception)
        exception.printStackTrace()
        shutdown()
    }
}
