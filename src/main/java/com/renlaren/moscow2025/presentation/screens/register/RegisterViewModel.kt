/*
 * Keeps the sign-up form in a StateFlow that the UI reads and edits through the change handlers,
 * each of which replaces one field and drops only that field's error. submit validates the current
 * form with ValidateFieldsUseCase. If that fails, it stores the returned errors and stops.
 * Otherwise it emits Loading, sends the email and password to RegisterUserUseCase, and hands the
 * result to collectRequest along with registerState. fillRandomCredentials sets all three fields
 * at once and clears every error.
 */
package com.renlaren.moscow2025.presentation.screens.register

import androidx.lifecycle.viewModelScope
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.models.RegisterData
import com.renlaren.moscow2025.domain.usecase.auth.RegisterUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class RegisterViewModel(
    private val registerUserUseCase: RegisterUserUseCase,
    private val validateFieldsUseCase: ValidateFieldsUseCase
) : BaseViewModel() {

    /**
     * Every write goes through update, which swaps in a whole new copy of the state.
     */
    private val _formStateSignUp = MutableStateFlow(RegisterFormState())
    val formStateSignUp: StateFlow<RegisterFormState> = _formStateSignUp

    /**
     * Written only in submit, and only after validation passes.
     */
    private val _registerState = MutableUIStateFlow<String>()
    val registerState: StateFlow<UIState<String>> = _registerState

    /**
     * Only the Email key is removed, so errors on other fields stay visible until those fields are
     * edited too.
     */
    fun onEmailChange(value: String) {
        _formStateSignUp.update {
            it.copy(
                email = value,
                errors = it.errors - AuthField.Email
            )
        }
    }

    fun onPasswordChange(value: String) {
        _formStateSignUp.update {
            it.copy(
                password = value,
                errors = it.errors - AuthField.Password
            )
        }
    }

    fun onConfirmPasswordChange(value: String) {
        _formStateSignUp.update {
            it.copy(
                confirmPassword = value,
                errors = it.errors - AuthField.ConfirmPassword
            )
        }
    }

    /**
     * Both password fields get the same value so the confirmation check can pass, and clearing
     * errors removes messages left from an earlier submit.
     */
    fun fillRandomCredentials() {
        val password = randomPassword()
        val email = randomEmail()
        _formStateSignUp.update {
            it.copy(
                email = email,
                password = password,
                confirmPassword = password,
                errors = emptyMap()
            )
        }
    }

    /**
     * The result is eight lower-case letters, "@", five lower-case letters and ".com", which is 18
     * chars in all.
     */
    private fun randomEmail(): String {
        val symbols = "abcdefghijklmnopqrstuvwxyz"
        val local = (1..8).joinToString("") { symbols.random().toString() }
        val domain = (1..5).joinToString("") { symbols.random().toString() }
        return "$local@$domain.com"
    }

    private fun randomPassword(length: Int = 12): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        // The generated value is used as a password, so it comes from a secure source
        val random = SecureRandom().asKotlinRandom()
        // Draws 12 chars from 62 letters and digits, then appends "A1!", so the default result is 15
        // chars and always has an upper-case letter, a digit and a symbol.
        return (1..length).joinToString("") { chars.random(random).toString() } + "A1!"
    }

    fun submit() {
        viewModelScope.launch {
            val validationResult = validateFieldsUseCase.validateSignUp(
                _formStateSignUp.value.email,
                _formStateSignUp.value.password,
                _formStateSignUp.value.confirmPassword
            )

            // The new errors replace the whole map, so messages for fields that now pass are
            // dropped, and registerState is left as it was.
            if (!validationResult.isValid) {
                _formStateSignUp.update {
                    it.copy(errors = validationResult.errors)
                }
                return@launch
            }

            // Loading is set before the request starts, and confirmPassword is not part of the
            // data sent.
            _registerState.emit(UIState.Loading())
            val registerData =
                RegisterData(_formStateSignUp.value.email, _formStateSignUp.value.password)
            val result = registerUserUseCase(registerData)
            // After Loading, submit itself emits nothing more, so any later state comes only from
            // collectRequest.
            collectRequest(result, _registerState)
        }
    }
}
