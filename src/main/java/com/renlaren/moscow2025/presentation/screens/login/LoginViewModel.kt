/*
 * Drives the login screen. Field edits update the form state, and submit validates the fields,
 * then runs the login use case and reports progress through a separate auth state flow. Validation
 * failures change only the form state, so the auth flow sees only real requests.
 */
package com.renlaren.moscow2025.presentation.screens.login

import androidx.lifecycle.viewModelScope

import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.models.LoginData
import com.renlaren.moscow2025.domain.usecase.auth.LoginUserUseCase
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.base.BaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class LoginViewModel(
    private val loginUserUseCase: LoginUserUseCase,
    private val validateFieldsUseCase: ValidateFieldsUseCase
) : BaseViewModel() {

    private val _formState = MutableStateFlow(LoginFormState())
    val formState: StateFlow<LoginFormState> = _formState

    private val _authState = MutableUIStateFlow<String>()
    val authState: StateFlow<UIState<String>> = _authState

    fun onEmailChange(value: String) {
        // Editing a field clears only that field's error, so errors on other fields stay until
        // they are edited or the form is resubmitted.
        _formState.update { it.copy(email = value, errors = it.errors - AuthField.Email) }
    }

    fun onPasswordChange(value: String) {
        _formState.update { it.copy(password = value, errors = it.errors - AuthField.Password) }
    }


    fun submit() {
        viewModelScope.launch {
            val validationResult =
                validateFieldsUseCase.validateLogin(_formState.value.email, _formState.value.password)
            // On failure the returned errors replace the whole error map, and nothing is emitted
            // to the auth flow.
            if (!validationResult.isValid) {
                _formState.update { it.copy(errors = validationResult.errors) }
                return@launch
            }

            // Loading is emitted only after validation passes and before the login request is
            // made.
            _authState.emit(UIState.Loading())

            val request = loginUserUseCase.invoke(
                LoginData(
                    email = _formState.value.email,
                    password = _formState.value.password
                )
            )

            // Hands the request to the base class's collectRequest together with the auth flow,
            // which receives the result.
            collectRequest(request, _authState)
        }
    }
}
