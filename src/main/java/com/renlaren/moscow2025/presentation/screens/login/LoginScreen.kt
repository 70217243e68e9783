/*
 * Shows a login form whose fields and actions are wired to LoginViewModel. Field edits call
 * onEmailChange and onPasswordChange, and both the button and the keyboard Done action call
 * submit. The view model's authState flow comes back through collectAsStateWithCallbacks. Error
 * callbacks write errorText, and a keyed effect turns each new value into a snackbar, while a
 * Success state makes the screen call onSuccess. Tapping the logo opens a dialog of preset
 * accounts, and each one fills both fields and submits in one click. The function extends
 * ErrorCollectorScope, so it can only be called with such a scope as receiver.
 */
package com.renlaren.moscow2025.presentation.screens.login

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.window.Dialog
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TTPasswordField
import com.renlaren.moscow2025.presentation.components.standart.TTTextField
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable
import org.koin.compose.viewmodel.koinViewModel

@Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
@Composable
fun ErrorCollectorScope.LoginScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    onRegisterClick: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: LoginViewModel = koinViewModel()
) {
    // --- показ диалога с тестовыми аккаунтами
    var showDialog by remember {
        // The flag is held with remember, so it survives recomposition. It is not saveable, so it
        // resets to false when the composition is recreated.
        mutableStateOf(false)
    }

    // --- тестовые данные
    val testCreds = listOf(
        "user1@demo.example" to "<PASSWORD>",
        "user2@demo.example" to "<PASSWORD>",
        "user3@demo.example" to "<PASSWORD>",
        "user4@demo.example" to "<PASSWORD>",
        "user5@demo.example" to "<PASSWORD>",
        "user6@demo.example" to "<PASSWORD>",
        "user7@demo.example" to "<PASSWORD>",
        "user8@demo.example" to "<PASSWORD>",
        "user9@demo.example" to "<PASSWORD>",
        "user10@demo.example" to "<PASSWORD>"
    )

    // These are read once and used only for the register label; the title reads
    // MaterialTheme.typography directly.
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // States
    val form by viewModel.formState.collectAsState()
    // An empty string means no error to show, and the snackbar effect below skips it.
    var errorText by remember { mutableStateOf("") }
    // Each callback below is remembered, so the collector gets the same lambda instances on every
    // recomposition. Connection errors get a fixed message; the other kinds show their own error
    // text.
    // Collector
    val authState by collectAsStateWithCallbacks(
        flow = viewModel.authState,
        onInputError = remember { { it: NetworkError.InputError -> errorText = it.error} },
        onUnexpectedError = remember { { it: NetworkError.Unexpected -> errorText = it.error} },
        onConnectionError = remember { { it: NetworkError.Connection -> errorText = "Нет подключения к сети"} },
        onLoading = remember { { errorText = ""} },
        onSuccess = remember { { errorText = "" } },
    )

    // The effect is keyed on authState, so onSuccess runs once each time a new unequal state value
    // arrives. A Success that stays in place across recompositions does not call it again.
    LaunchedEffect(authState) {
        if (authState is UIState.Success) {
            onSuccess()
        }
    }

    // --- Отображение ошибки
    LaunchedEffect(errorText) {
        // The effect is keyed on the text, so the same message twice in a row shows only once
        // unless onLoading resets it to "" in between. A new message cancels the snackbar still
        // on screen.
        if (errorText.isNotEmpty()) {
            // showSnackbar suspends until the snackbar is dismissed or times out. Every message
            // gets the same prefix in front of the error text.
            snackbarHostState.showSnackbar(
                message =  "Ошибка: $errorText",
                duration = SnackbarDuration.Short
            )
        }
    }

    // Layout
    Box(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .systemBarsPadding(),
        contentAlignment = Alignment.BottomStart
    ){
        // This is the first child of the Box, so the Column below is drawn over it. It takes the
        // Box's BottomStart alignment and sits in the lower-left corner.
        Image(
            painter = painterResource(R.drawable.lottie),
            contentDescription = null,
            modifier = Modifier
                .width(130.dp),
            contentScale = ContentScale.Crop
        )

        // --- Основная ветвь логина
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is the only way to open the preset-account dialog, and it shows no ripple
            // on tap.
            Icon(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .noRippleClickable {
                        showDialog = true
                    }
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                "Вход",
                style = MaterialTheme.typography.titleLarge,
                fontSize = 40.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The errors map is looked up by field, so an email with no recorded error passes null
            // as errorMessage.
            TTTextField(
                hint = "Ваш email",
                text = form.email,
                onValueChange = viewModel::onEmailChange,
                errorMessage = form.errors[AuthField.Email]
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Setting onDone to submit makes the keyboard's Done action log in the same way the
            // button does.
            TTPasswordField(
                value = form.password,
                onValueChange = viewModel::onPasswordChange,
                label = "Пароль",
                error = form.errors[AuthField.Password],
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onDone = viewModel::submit
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Only the Loading state sets isLoading, and any other state, errors included, clears
            // it.
            BigButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = viewModel::submit,
                text = "Войти",
                isLoading = authState is UIState.Loading
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Registration goes straight to the caller's callback and does not touch the view
            // model or the form state.
            TextButton(
                onClick = onRegisterClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    "Зарегистрироваться",
                    style = typography.labelMedium,
                    fontSize = 24.sp,
                    color = colorScheme.onBackground
                )

            }

            // This spacer adds empty space below the register button at the end of the scrollable
            // column.
            Spacer(modifier = Modifier.height(80.dp))
        }

        // The dialog closes only through onDismissRequest, and picking an account leaves it open.
        if (showDialog) {
            Dialog(onDismissRequest = { showDialog = false }) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each click sets the email, then the password, then calls submit, so submit
                    // is called only after both setters have run.
                    testCreds.forEach {
                        Button(
                            onClick = {
                                viewModel.onEmailChange(it.first)
                                viewModel.onPasswordChange(it.second)
                                viewModel.submit()

                            }
                        ) {
                            // The button label shows only the email, never the password.
                            Text(it.first)
                        }
                    }
                }

            }
        }
    }
}
