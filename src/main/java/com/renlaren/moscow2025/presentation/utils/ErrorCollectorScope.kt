/*
 * Turns UIState flows or single UIState values into Compose state or drawn UI. Connection and
 * Unexpected errors go to a shared ErrorCallbacks, and InputError goes to per-call handlers.
 * ErrorCollectorScope holds the context, navigation controller and callbacks. The composable
 * function of the same name builds one and runs content with it as receiver, which is what makes
 * the member extensions callable. The collect helpers return State for the caller to read, while
 * the Fold helpers pick between idle, loading, error and success UI, and their default error
 * placeholder pops the back stack.
 */
package com.renlaren.moscow2025.presentation.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.domain.utils.NetworkError.Connection
import com.renlaren.moscow2025.domain.utils.NetworkError.InputError
import com.renlaren.moscow2025.domain.utils.NetworkError.Unexpected
import com.renlaren.moscow2025.domain.utils.convertToNetworkError
import com.renlaren.moscow2025.presentation.utils.ui.placeholders.ErrorPlaceholder
import com.renlaren.moscow2025.presentation.utils.ui.placeholders.LoadingPlaceholder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * context is used only by the default Toast in the input-error handlers, navController only by the
 * default error placeholder, and errorCallbacks receives every Connection and Unexpected error the
 * helpers see.
 */
class ErrorCollectorScope(
    private val context: Context,
    val navController: NavController,
    private val errorCallbacks: ErrorCallbacks
) {
    companion object {
        private const val TAG = "ErrorCollectorScope"
    }

    /**
     * Connection and Unexpected errors reach errorCallbacks first and then the matching per-call
     * handler, while InputError reaches only onInputError. Because the onEach lambda is built once
     * per flow, it keeps the handler lambdas passed on the first composition, and different
     * lambdas passed later take effect only when a different flow instance is given.
     */
    @Composable
    fun <T> collectAsStateWithCallbacks(
        flow: Flow<UIState<T>>,
        onInputError: (InputError) -> Unit = {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        },
        onUnexpectedError: (Unexpected) -> Unit = {},
        onConnectionError: (Connection) -> Unit = {},
        onLoading: () -> Unit = {},
        onSuccess: (T) -> Unit = {}
    ): State<UIState<T>> {
        // The callbacks are side effects of collection. The returned State still carries each
        // UIState unchanged and holds Idle until the flow first emits. The flow is remembered, so
        // recomposition does not restart collection and fire the callbacks again.
        return remember(flow) { flow.onEach { state ->
            when (state) {
                is UIState.Loading -> {
                    onLoading()
                }

                is UIState.Error -> {
                    // Every error is logged before dispatch, including InputError, which never
                    // reaches errorCallbacks.
                    Log.e(TAG, "collected error ${state.error}")
                    when (val error = state.error) {
                        is Connection -> {
                            // The shared handler runs before the per-call one, so any app-wide
                            // reaction happens before screen-specific code.
                            errorCallbacks.processConnectionError(error)
                            onConnectionError(error)
                        }

                        is Unexpected -> {
                            errorCallbacks.processUnexpectedError(error)
                            onUnexpectedError(error)
                        }

                        is InputError -> {
                            // Input errors are left to the caller, and the default handler shows a
                            // short toast using the scope's context.
                            onInputError(error)
                        }
                    }
                }

                is UIState.Success -> {
                    onSuccess(state.data)
                }

                else -> {}
            }
        } }.collectAsState(UIState.Idle())
    }

    /**
     * Trades the UIState for the bare value, so callers see data or null. For example, emissions
     * Loading, Success(5), Loading give the values null, null, 5, null, where the first null is
     * the initial value. Unlike the method above, this has no per-call hooks for Connection or
     * Unexpected errors, which only reach errorCallbacks.
     */
    @Composable
    fun <T> Flow<UIState<T>>.collectAsValueStateWithCallbacks(
        onInputError: (InputError) -> Unit = {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        },
        onLoading: () -> Unit = {},
        onSuccess: (T) -> Unit = {}
    ): State<T?> {
        // Every state except Success maps to null, including Loading, Error and the initial value.
        // A later Loading emission therefore clears a value already shown. The mapped flow is
        // remembered, so recomposition does not restart collection and run the callbacks again.
        return remember(this) { this.map { state ->
            when (state) {
                is UIState.Loading -> {
                    onLoading()
                    null
                }

                is UIState.Error -> {
                    Log.e(TAG, "collected error ${state.error}")
                    when (val error = state.error) {
                        is Connection -> {
                            errorCallbacks.processConnectionError(error)
                        }

                        is Unexpected -> {
                            errorCallbacks.processUnexpectedError(error)
                        }

                        is InputError -> {
                            onInputError(error)
                        }
                    }
                    // Returning null after dispatch means an error also hides any data shown
                    // earlier.
                    null
                }

                is UIState.Success -> {
                    onSuccess(state.data)
                    // If T is itself nullable, a Success carrying null cannot be told apart from
                    // loading or an error in the returned State.
                    state.data
                }
                else -> null
            }
        } }.collectAsState(null)
    }

    /**
     * InputError is not sent to errorCallbacks here and has no separate hook, but it still reaches
     * onError through the drawing step, converted with convertToNetworkError. The default onError
     * and onLoading both draw into the same modifier, and the default error placeholder's home
     * button pops navController's back stack.
     */
    @Composable
    fun <T> Flow<UIState<T>>.FoldUIStateWithGlobalCallbacks(
        modifier: Modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        onIdle: @Composable () -> Unit = {},
        onError: @Composable (NetworkError) -> Unit = { error ->
            ErrorPlaceholder(
                modifier = modifier,
                onHomeButtonClickCallback = {
                    navController.popBackStack()
                }
            )
        },
        onLoading: @Composable () -> Unit = {
            LoadingPlaceholder(modifier = modifier)
        },
        onSuccess: @Composable (T) -> Unit
    ) {
        // This forwards errors to errorCallbacks like the helpers above. What is drawn is chosen
        // from the collected value below, not inside onEach. The flow is remembered, so
        // recomposition does not restart collection and forward the same error again.
        val uiState = remember(this) { this.onEach { state ->
            when (state) {
                is UIState.Error -> {
                    Log.e(TAG, "collected error ${state.error}")
                    when (val error = state.error) {
                        is Connection -> {
                            errorCallbacks.processConnectionError(error)
                        }

                        is Unexpected -> {
                            errorCallbacks.processUnexpectedError(error)
                        }

                        is InputError -> {}
                    }
                }

                else ->{}
            }
        } }.collectAsState(UIState.Idle())

        // The initial value is Idle, so onIdle is drawn until the flow first emits. After that,
        // the latest emission alone decides which branch is composed.
        when (val state = uiState.value) {
            is UIState.Error -> onError(state.error.convertToNetworkError())
            is UIState.Idle -> {
                onIdle()
            }
            is UIState.Loading -> {
                onLoading()
            }
            is UIState.Success<T> -> {
                onSuccess(state.data)
            }
        }
    }

    /**
     * Handles a UIState the caller already holds rather than a flow. Drawing happens directly
     * during composition, while error forwarding waits for the effect, which runs after the
     * composition is applied.
     */
    @Composable
    fun <T> UIState<T>.FoldUIStateWithGlobalCallbacks(
        modifier: Modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        onIdle: @Composable () -> Unit = {},
        onError: @Composable (NetworkError) -> Unit = { error ->
            ErrorPlaceholder(
                modifier = modifier,
                onHomeButtonClickCallback = {
                    navController.popBackStack()
                }
            )
        },
        onLoading: @Composable () -> Unit = {
            LoadingPlaceholder(modifier = modifier)
        },
        onSuccess: @Composable (T) -> Unit
    ) {
        // This runs as an effect keyed on this value, so errorCallbacks is called once for an
        // Error, not again on every recomposition while it stays.
        val uiState = this
        // The effect restarts only when the UIState value changes by equality, so recomposing with
        // an equal state does not forward the error a second time.
        LaunchedEffect(uiState) {
            when (uiState) {
                is UIState.Error -> {
                    Log.e(TAG, "collected error ${uiState.error}")
                    when (val error = uiState.error) {
                        is Connection -> {
                            errorCallbacks.processConnectionError(error)
                        }

                        is Unexpected -> {
                            errorCallbacks.processUnexpectedError(error)
                        }

                        is InputError -> {}
                    }
                }
                else ->{}
            }
        }


        // The branches match the flow version, so both Fold helpers draw the same UI for the same
        // state.
        when (this) {
            is UIState.Error -> {
                onError(this.error.convertToNetworkError())
            }
            is UIState.Idle -> {
                onIdle()
            }
            is UIState.Loading -> {
                onLoading()
            }
            is UIState.Success<T> -> {
                onSuccess(this.data)
            }
        }
    }
}

/**
 * A new ErrorCollectorScope is built on every recomposition of this call, since only the fallback
 * navigation controller is remembered. When navController is null, rememberNavController supplies
 * a controller kept across recompositions, and the default error placeholders then pop that
 * controller's back stack.
 */
@Composable
fun ErrorCollectorScope(
    context: Context,
    navController: NavController? = null,
    errorCallbacks: ErrorCallbacks,
    content: @Composable ErrorCollectorScope.() -> Unit
) = content(
    ErrorCollectorScope(
        context,
        navController = navController ?: rememberNavController(),
        errorCallbacks = errorCallbacks
    )
)
