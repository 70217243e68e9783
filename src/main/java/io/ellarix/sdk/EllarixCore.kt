package io.ellarix.sdk

import io.ellarix.sdk.config.Config
import io.ellarix.sdk.config.Environment
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.config.KeyConfig
import io.ellarix.sdk.core.CoreScheduler
import io.ellarix.sdk.core.EllarixService
import io.ellarix.sdk.di.coreModule
import io.ellarix.sdk.http.HttpEngine
import io.ellarix.sdk.logger.InternalLogger
import io.ellarix.sdk.multiplatform.DeviceTools
import io.ellarix.sdk.multiplatform.KMPTools
import kotlin.time.TimeSource
import kotlin.time.measureTimedValue
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

/**
 * Core entry point of the Ellarix SDK.
 */
abstract class EllarixCore {
    /**
     * Each instance builds its own Koin application rather than starting the global one, so the
     * SDK's services are isolated from the host app's Koin graph.
     */
    val koinSDKInstance = koinApplication {
        modules(coreModule())
    }.koin

    /**
     * Resolved lazily on first access, so modules loaded or engines declared later are still
     * visible when these are first used.
     */
    val service: EllarixService by koinSDKInstance.inject()
    val core: CoreScheduler by koinSDKInstance.inject()
    val logger: InternalLogger by koinSDKInstance.inject()
    protected val config: InternalConfig by koinSDKInstance.inject()
    protected var httpEngineSetup = false;
    val keyConfig = KeyConfig()


    /**
     * Gives default Ellarix Service
     */
    inline fun getCurrentService(): EllarixService {
        return service
    }

    internal inline fun loadModule(module: Module) {
        koinSDKInstance.loadModules(listOf(module))
    }

    /**
     * Setup Ellarix SDK with application key
     * - Create a session from application key
     */
    fun setup(apiToken: String, version: String = "1.0"): EllarixCore {
        // setup() also fills keyConfig, so a later setupWithConfig() reuses these values.
        keyConfig.apiKey = apiToken
        keyConfig.version = version
        val appTokenSession = DeviceTools.getAppTokenSession(apiToken, version)
        config.apiTokenSession = appTokenSession
        return this
    }

    /**
     * Setup Ellarix SDK with predefined configuration:
     * - fill root config session informations from given apiKey and version keys
     */
    fun setupWithConfig(): EllarixCore {
        // apiKey must be non-null and non-empty. Both cases throw the same message.
        keyConfig.apiKey?.let {
            if (it.isEmpty()) {
                throw IllegalStateException("apiKey is null. use setApiKey() in your configuration")
            }
        } ?: throw IllegalStateException("apiKey is null. use setApiKey() in your configuration")

        keyConfig.version?.let {
            if (it.isEmpty()) {
                throw IllegalStateException("version is null. use setVersion() in your configuration")
            }
        } ?: throw IllegalStateException("version is null. use setVersion() in your configuration")

        // The checks above guarantee both values are non-null here.
        val appTokenSession = DeviceTools.getAppTokenSession(keyConfig.apiKey!!, keyConfig.version!!)
        config.apiTokenSession = appTokenSession
        return this
    }

    /**
     * Former setup-and-connect entry point, kept for compatibility only: it does nothing.
     * Use setup(appToken, version).connect() instead.
     */
    @Deprecated(message = "Use setup(appToken, version).connect() API instead", level = DeprecationLevel.ERROR)
    fun setupAndConnect(
        appKey: String,
        versionName: String,
        environment: Environment = Environment.Prod,
        attachKoinLogger: Boolean,
    ): EllarixCore {
        return this
    }

    /**
     * Connect Ellarix SDK to send informations and get device configuration
     */
    fun doConnect(): EllarixCore {

        // Fails fast when doConnect() runs before setHttpEngine().
        if (!httpEngineSetup) {
            throw IllegalStateException("http engine not setup. Please use setHttpEngine() to register your Client engine.")
        }

        // Apply Environment
        if (config.environment == null) config.environment = Environment.Prod

        // inform crash reporting
        service.onLastSessionCrash()

        // generate application session
        prepareAppSession()

        // display infos
        logger.i("Ellarix SDK version ${SDK.version}")
        logger.d("Environment: ${config.environment}")
        // Only the first 12 characters of the token are logged.
        logger.d("Api Token: ${config.apiTokenSession?.apiToken?.take(12)}...")
        logger.d("App Version: ${config.apiTokenSession?.version}")

        // send application registration + device config
        service.connectWithAppToken()
        return this
    }

    /**
     * Select Environment
     */
    fun setEnvironment(environment: Environment): EllarixCore {
        config.environment = environment
        return this
    }

    /**
     * Attach native debug logger from Koin for deeper trace
     */
    fun attachDefaultKoin(): EllarixCore {
        service.checkForDefaultKoinLogger()
        return this
    }

    /**
     * Attach native debug logger from Koin for deeper trace
     */
    @Deprecated(message = "renamed to attachDefaultKoin()", replaceWith = ReplaceWith("attachDefaultKoin()"))
    fun attachKoinLogger(): EllarixCore {
        return attachDefaultKoin()
    }

    /**
     * Edit Config notamment Optimization config.
     * A refresh rate of 15 seconds or less is raised to 15 seconds.
     */
    fun onConfig(onConfig: Config.() -> Unit): EllarixCore {
        config.onConfig()
        config.refreshRate?.let {
            // For example, 10_000 becomes 15_000, while 20_000 is kept.
            if (it <= 15_000) {
                config.refreshRate = 15_000
            }
        }
        return this
    }

    /**
     * Setup HttpEngine used to get server configuration and send logs. Mandatory
     */
    fun setHttpEngine(engine: HttpEngine): EllarixCore {
        // Fields are assigned before onInit() so the engine can use logger, config and json during
        // its own initialisation.
        engine.logger = logger
        engine.internalConfig = config
        engine.json = Json
        engine.onInit()
        // The engine is declared in the SDK container so that services resolving HttpEngine find
        // it. This must happen before doConnect(), which checks httpEngineSetup.
        koinSDKInstance.declare(engine)
        httpEngineSetup = true
        return this
    }

    /**
     * Set API Key to be used for auto setup
     */
    fun setApiKey(apiKey: String): EllarixCore {
        keyConfig.apiKey = apiKey
        return this
    }

    /**
     * Set Version to be used for auto setup
     */
    fun setVersion(version: String): EllarixCore {
        keyConfig.version = version
        return this
    }

    protected fun prepareAppSession() {
        val sessionId = KMPTools.getUUID()
        config.sessionId = sessionId
        // With no refresh rate configured, 30_000 is used. If neither setup() nor
        // setupWithConfig() ran, apiTokenSession is null and session stays null.
        config.session = (config.apiTokenSession)?.toSessionInfo(sessionId, config.refreshRate ?: DEFAULT_REFRESH_RATE)
    }

    /**
     * Send simple LOG Event
     */
    fun log(message: String) {
        val threadName = KMPTools.threadName
        service.sendLog(message, threadName)
    }

    /**
     * Send simple LOG Event with stack trace
     */
    fun logError(message: String, error: Throwable) {
        val threadName = KMPTools.threadName
        val errorStack = error.stackTraceToString().split("\n").joinToString("\n")
        val msg = "$message\n$errorStack"
        service.sendLog(msg, threadName)
    }

    /**
     * Send simple LOG Event with stack trace
     */
    @Deprecated(message = "Renamed to logError()", ReplaceWith("logError(message, error)"))
    fun log(message: String, error: Throwable) {
        val threadName = KMPTools.threadName
        val errorStack = error.stackTraceToString().split("\n").joinToString("\n")
        val msg = "$message\n$errorStack"
        service.sendLog(msg, threadName)
    }

    /**
     * Trace Event
     * - trace a function: tag, metric, execution time, thread, optional stack trace
     * - `add the stack trace if you want to see injection or trace scope details - caution: stack trace can take time
     */
    inline fun <T> trace(tag: String, stacktrace: Boolean = false, code: () -> T): T {
        try {
            val threadName = KMPTools.threadName
            val result = measureTimedValue(code)
            // The stack trace is captured after code has run.
            val stackTrace = if (stacktrace) {
                KMPTools.threadStackTrace
            } else null
            // Converts nanoseconds to fractional milliseconds, e.g. 1_500_000 ns gives 1.5 ms.
            service.sendTrace(tag, threadName, stackTrace, result.duration.inWholeNanoseconds / 1000000.0)
            return result.value
        } catch (e: Exception) {
            logger.e("Error - couldn't trace '$tag'", e)
            throw e
        }
    }

    /**
     * Trace Event - Suspend
     * - trace a function: tag, metric, execution time, thread, optional stack trace
     * - `add the stack trace if you want to see injection or trace scope details - caution: stack trace can take time
     */
    suspend inline fun <T> suspendTrace(tag: String, stacktrace: Boolean = false, code: suspend () -> T): T {
        try {
            val threadName = KMPTools.threadName
            val time = TimeSource.Monotonic
            val timedValue = time.markNow()
            // Elapsed time is measured from the mark to the end of code, so time spent suspended
            // is included.
            val returnedValue: T = code()
            val duration = timedValue.elapsedNow()
            val stackTrace = if (stacktrace) {
                KMPTools.threadStackTrace
            } else null
            service.sendTrace(tag, threadName, stackTrace, duration.inWholeNanoseconds / 1000000.0)
            return returnedValue
        } catch (e: Exception) {
            logger.e("Error - couldn't trace '$tag'", e)
            throw e
        }
    }

    /**
     * Lazy Trace Event
     * - trace a lazy function: tag, metric, execution time, thread, optional stack trace
     * - `add the stack trace if you want to see injection or trace scope details - caution: stack trace can take time
     */
    inline fun <T> lazyTrace(tag: String, stacktrace: Boolean = false, noinline code: () -> T) = lazy { trace(tag, stacktrace, code) }

    /**
     * Set Crash Analytics Properties
     * Send properties with a single Event
     */
    inline fun <V> setProperties(vararg values: Pair<String, V>) {
        // A call with no pairs sends no event.
        if (values.isNotEmpty()) {
            // Pairs whose value's toString() is empty or longer than 256 characters are dropped.
            // With duplicate keys, toMap keeps the last one. If every pair is dropped, an empty
            // map is still sent.
            val map = values.mapNotNull { (k, v) ->
                val value = v.toString()
                if (value.isNotEmpty() && value.length <= 256) {
                    k to value
                } else null
            }.toMap()
            val threadName = KMPTools.threadName
            service.sendProperties(map, threadName)
        }
    }

    /**
     * Set User Id
     * Send userId
     */
    fun setUserId(userId: String) {
        // The userId is saved before it is sent, so it is kept even if sending fails.
        if (userId.isNotEmpty() && userId.length <= 256) {
            service.saveUserId(userId)
            val threadName = KMPTools.threadName
            service.sendProperties(mapOf("USER_ID" to userId), threadName)
        } else {
            logger.e("userId '$userId' is null or too long")
        }
    }

    /**
     * Create Issue
     * Send issue
     */
    fun createIssue(issueName: String, description: String = "") {
        // The description may be empty, but both it and the name are limited to 256 characters.
        if (issueName.isNotEmpty() && issueName.length <= 256 && description.length <= 256) {
            service.createIssue(issueName, description)
        } else {
            logger.e("issue name '$issueName' is null or too long")
        }
    }

    /**
     * Close Ellarix SDK
     * - close Ellarix SDK, close all existing runtime jobs
     */
    fun close() {
        // The service is closed before the container that created it.
        service.close()
        koinSDKInstance.close()
    }

    abstract fun connect(): EllarixCore

    companion object {
        /**
         * Each setDefaultInstance() call replaces the previous instance.
         */
        internal var DEFAULT_INSTANCE: EllarixCore? = null
        fun setDefaultInstance(k: EllarixCore) {
            DEFAULT_INSTANCE = k
        }

        val defaultInstance: EllarixCore
            get() {
                // Throws until setDefaultInstance() has been called. Use defaultInstanceOrNull to
                // test for an instance without throwing.
                return DEFAULT_INSTANCE
                    ?: throw IllegalStateException("No Default Instance found. Please Setup EllarixSDK")
            }

        val defaultInstanceOrNull get() = DEFAULT_INSTANCE

    }

}
