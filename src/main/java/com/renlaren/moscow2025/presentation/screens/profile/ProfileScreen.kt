/*
 * Renders the profile editing screen as an extension on ErrorCollectorScope. It reads the form
 * state and change flag from the view model and sends each field edit back through the matching
 * handler. Results from profileState go through collectAsStateWithCallbacks, which sets a local
 * error string. Two effects then turn a success or a non-empty error into snackbars. Save and
 * cancel buttons appear only while madeChanges is true, and the logout button is always shown. The
 * country sheet placed after the column writes the picked pattern into the view model's
 * chosenPattern, which the phone field reads back.
 */
package com.renlaren.moscow2025.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.presentation.components.standart.TPhoneCountryList
import com.renlaren.moscow2025.presentation.components.standart.TPhoneField
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TTTextField
import com.renlaren.moscow2025.presentation.screens.fillProfile.UIPhoneNumberPattern
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.theme.Shapes
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.UIState
import com.renlaren.moscow2025.presentation.utils.ui.SnackbarStyle
import com.renlaren.moscow2025.presentation.utils.ui.showSnackbar
import org.koin.androidx.compose.koinViewModel

@Composable
fun ErrorCollectorScope.ProfileScreen(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState,
    navigateToLoginScreen: () -> Unit,
    viewModel: ProfileScreenViewModel = koinViewModel()
) {
    // The sheet state and open flag are both handed to the country sheet at the end of the screen.
    // The phone field's onOpenCountryList sets the flag to true, and that is what opens the sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val isSheetOpen = remember { mutableStateOf(false) }
    val formData = viewModel.formStateProfile.collectAsState()
    // Holds the message for the error snackbar, and an empty string means no error. Loading and
    // success reset it to empty. Because of that reset, the same error text arriving again after
    // one of those states still changes the key of the effect below, so the snackbar shows again.
    val err = remember { mutableStateOf("") }
    // Each callback writes err. Input and unexpected errors pass on their own error text. A
    // connection error uses a fixed message. Loading and success clear it.
    val uiState by collectAsStateWithCallbacks(viewModel.profileState,
        onInputError = { err.value = it.error },
        onUnexpectedError = { err.value = it.error },
        onConnectionError = { err.value = "Нет подключения к сети" },
        onLoading = { err.value = "" },
        onSuccess = { err.value = "" },
    )

    // Re-runs each time uiState changes. Only a Success value shows the confirmation snackbar, so
    // Loading or error states do nothing here.
    LaunchedEffect(uiState) {
        if (uiState is UIState.Success)
            snackbarHostState.showSnackbar(
                message = "Данные профиля обновлены",
                style = SnackbarStyle.Success,
                duration = SnackbarDuration.Short
            )
    }

    // Keyed on the message text, so clearing err to empty re-runs the effect but shows nothing. If
    // a new message arrives while a snackbar is suspended, Compose cancels the running effect and
    // starts a new one with the new text.
    LaunchedEffect(err.value) {
        if (err.value.isNotEmpty())
            snackbarHostState.showSnackbar(
                message = "Ошибка: ${err.value}",
                duration = SnackbarDuration.Short
            )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .systemBarsPadding()
            .padding(horizontal = Paddings.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(Paddings.large))

        // Read once and reused by the title and by the labels of all three buttons.
        val typography = MaterialTheme.typography

        Text(
            text = "Профиль",
            style = typography.titleLarge,
            fontSize = 40.sp
        )

        Spacer(Modifier.height(Paddings.large))

        // The field text comes from the collected form snapshot, and each edit goes straight to
        // the view model. The error is looked up in the errors map by AuthField, and a field with
        // no entry gets a null errorMessage.
        TTTextField(
            text = formData.value.firstName,
            onValueChange = viewModel::onFirstNameChange,
            hint = "Имя",
            errorMessage = formData.value.errors[AuthField.FirstName],
        )

        Spacer(Modifier.height(Paddings.medium))

        TTTextField(
            text = formData.value.lastName,
            onValueChange = viewModel::onLastNameChange,
            hint = "Фамилия",
            errorMessage = formData.value.errors[AuthField.LastName],
        )

        Spacer(Modifier.height(Paddings.medium))

        // Same pattern as the name fields, but it asks for an email keyboard layout.
        TTTextField(
            text = formData.value.email,
            onValueChange = viewModel::onEmailChange,
            hint = "Email",
            errorMessage = formData.value.errors[AuthField.Email],
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            )
        )

        Spacer(Modifier.height(Paddings.medium))

        // The pattern comes from chosenPattern, the same value the country sheet overwrites.
        // Picking a country therefore changes the pattern this field formats with on the next
        // recomposition.
        TPhoneField(
            currentPattern = viewModel.chosenPattern.value,
            currentPhone = formData.value.phone,
            onPhoneChange = viewModel::onPhoneChange,
            error = formData.value.errors[AuthField.Phone],
            onOpenCountryList = { isSheetOpen.value = true }
        )

        Spacer(Modifier.height(Paddings.large))

        // Collected inside the column, so the save and cancel block below is added or removed as
        // this flag flips.
        val madeChanges = viewModel.madeChanges.collectAsState()

        if (madeChanges.value) {
            // Shows a loading state only while uiState is Loading. The button stays on screen
            // during the request because madeChanges does not depend on uiState.
            BigButton(
                text = "Сохранить",
                onClick = viewModel::submit,
                isLoading = uiState is UIState.Loading,
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(Paddings.medium))

            // The cancel button calls reset. Its disabled colors repeat the enabled ones, so the
            // button looks the same in either state.
            Button(
                shape = Shapes.smallRoundedBox,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                onClick = viewModel::reset,
                colors = ButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    disabledContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    disabledContentColor = MaterialTheme.colorScheme.onSecondaryContainer
                )
            ) {
                Text(
                    text = "Отменить",
                    style = typography.titleMedium,
                    fontSize = 24.sp
                )
            }
            Spacer(Modifier.height(Paddings.medium))
        }

        // The error container colors set logout apart from the save and cancel buttons above it.
        Button(
            shape = Shapes.smallRoundedBox,
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            onClick = {
                // Login opens once the session is cleared, as leaving this screen cancels its work.
                viewModel.logout(navigateToLoginScreen)
            },
            colors = ButtonColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
                disabledContainerColor = MaterialTheme.colorScheme.errorContainer,
                disabledContentColor = MaterialTheme.colorScheme.onErrorContainer
            )
        ) {
            // The icon's contentDescription is null because the text beside it already names the
            // action.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Выйти из аккаунта",
                    style = typography.titleMedium,
                    fontSize = 24.sp,
                )
                Spacer(Modifier.width(Paddings.small))
                Icon(
                    painter = painterResource(R.drawable.logout_icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Leaves bottom space under the logout button inside the system bar and keyboard padding.
        Spacer(Modifier.height(Paddings.large))
    }

    // логика выбора телефонного кода
    TPhoneCountryList(
        patternList = viewModel.phoneNumberPatterns,
        isSheetOpen = isSheetOpen,
        sheetState = sheetState,
        setPattern = { pattern: UIPhoneNumberPattern ->
            viewModel.chosenPattern.value = pattern
        }
    )
}
