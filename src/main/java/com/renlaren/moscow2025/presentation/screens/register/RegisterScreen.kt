/*
 * Shows a registration form whose text fields read their values and per-field errors from the view
 * model's formStateSignUp and send each edit back through the view model's change handlers.
 * Submitting, either with the button or the keyboard's Done action on the last field, calls
 * viewModel.submit. The resulting registerState is collected through collectAsStateWithCallbacks.
 * Its error callbacks write errorText, which a keyed effect shows as a snackbar, while a Success
 * state calls onSuccess. Tapping the logo opens a dialog that can ask the view model to fill the
 * form with random data.
 */
package com.renlaren.moscow2025.presentation.screens.register

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TTPasswordField
import com.renlaren.moscow2025.presentation.components.standart.TTTextField
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.UIState
import org.koin.compose.viewmodel.koinViewModel

/**
 * Being an extension on ErrorCollectorScope is what makes collectAsStateWithCallbacks available
 * here, so callers must invoke it inside that scope; the view model defaults to one resolved by
 * Koin.
 */
@Composable
fun ErrorCollectorScope.RegisterScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    onLoginClick: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: RegisterViewModel = koinViewModel()
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // Every new form state from the view model recomposes the fields below with fresh values and
    // errors.
    val formState by viewModel.formStateSignUp.collectAsState()

    // An empty string means no error to show, and the snackbar effect below checks for exactly
    // that.
    var errorText by remember { mutableStateOf("") }

    var isGeneratorDialogVisible by remember { mutableStateOf(false) }

    // LaunchedEffect(errorText) only restarts when the text changes, so the last two callbacks
    // clearing it to an empty string are what let the same error message show again later.
    val registerState by collectAsStateWithCallbacks(
        viewModel.registerState,
        // input error
        { errorText = it.error },
        // unexpected error
        { errorText = it.error },
        // no connection
        { errorText = "Нет подключения к сети" },
        { errorText = "" },
        { errorText = "" }
    )

    // The dialog stays composed only while the flag is true, and confirming, cancelling or
    // dismissing it all set the flag back to false.
    if (isGeneratorDialogVisible) {
        AlertDialog(
            onDismissRequest = { isGeneratorDialogVisible = false },
            title = { Text("Генератор данных") },
            text = { Text("Хотите заполнить форму случайными данными для теста?") },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.fillRandomCredentials()
                        isGeneratorDialogVisible = false
                    }
                ) { Text("Да") }
            },
            dismissButton = {
                TextButton(onClick = { isGeneratorDialogVisible = false }) {
                    Text("Нет")
                }
            }
        )

    }

    // Keyed on registerState, this runs after each change of state and navigates away only when
    // the new state is a Success of any payload type.
    LaunchedEffect(registerState) {
        if (registerState is UIState.Success<*>) {
            onSuccess()
        }
    }
    // showSnackbar suspends until the message times out or is dismissed; if errorText changes
    // first, this effect is cancelled with it and restarts for the new text.
    LaunchedEffect(errorText) {
        if (errorText.isNotEmpty()) {
            snackbarHostState.showSnackbar(
                message = "Ошибка: $errorText",
                duration = SnackbarDuration.Short
            )
        }
    }

    // imePadding shrinks the box while the keyboard is open, and BottomStart alignment pins the
    // image to the lower left corner with the form column drawn over it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .systemBarsPadding(),
        contentAlignment = Alignment.BottomStart
    ) {
        Image(
            painter = painterResource(R.drawable.lottie),
            contentDescription = null,
            modifier = Modifier.width(130.dp),
            contentScale = ContentScale.Crop
        )

        // The form scrolls vertically so the fields and buttons stay reachable when the keyboard
        // takes up part of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the logo opens the test data generator dialog
            Icon(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .clickable(onClick = { isGeneratorDialogVisible = true })
            )

            Text(
                text = "Регистрация",
                style = MaterialTheme.typography.titleLarge,
                fontSize = 40.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // A field with no entry in formState.errors gets null as its errorMessage.
            TTTextField(
                text = formState.email,
                onValueChange = viewModel::onEmailChange,
                hint = "Ваш email",
                errorMessage = formState.errors[AuthField.Email],
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Password and confirmation errors come from the same errors map, keyed by their own
            // AuthField entries.
            TTPasswordField(
                value = formState.password,
                onValueChange = viewModel::onPasswordChange,
                label = "Пароль",
                error = formState.errors[AuthField.Password],
            )

            Spacer(modifier = Modifier.height(12.dp))

            // ImeAction.Done together with onDone makes the keyboard's Done key on this last field
            // submit the form, just like the button below.
            TTPasswordField(
                value = formState.confirmPassword,
                onValueChange = viewModel::onConfirmPasswordChange,
                label = "Повторите пароль",
                error = formState.errors[AuthField.ConfirmPassword],
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onDone = viewModel::submit
            )

            Spacer(modifier = Modifier.height(20.dp))
            // The button shows its loading state only while registerState is Loading, and its
            // click handler is still wired to submit during that time.
            BigButton(modifier = Modifier.fillMaxWidth(), onClick = viewModel::submit, text = "Зарегистрироваться", isLoading = registerState is UIState.Loading)

            Spacer(modifier = Modifier.height(20.dp))

            // Switching to the login screen is left entirely to the caller's onLoginClick.
            TextButton(onClick = onLoginClick, modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "Уже есть аккаунт?",
                    color = colorScheme.onBackground,
                    fontSize = 24.sp,
                    style = typography.labelMedium
                )
            }

            // Extra empty space at the end of the scrolling column lets the last button scroll
            // further up the screen.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
