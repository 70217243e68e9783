/*
 * Renders a profile form for first name, last name and phone, and hands input and submission to
 * FillProfileViewModel. Form values and per-field errors come from formStateFillProfile into the
 * fields, and each edit goes back through the view model's change handlers. The submission state
 * is collected with callbacks. Errors become snackbar text, Loading switches the button to its
 * loading look, and Success calls onSuccess. A country-pattern bottom sheet is declared after the
 * main layout. The phone field opens it, and it writes the chosen pattern into the view model.
 */
package com.renlaren.moscow2025.presentation.screens.fillProfile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TPhoneCountryList
import com.renlaren.moscow2025.presentation.components.standart.TPhoneField
import com.renlaren.moscow2025.presentation.components.standart.TTTextField
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.UIState
import org.koin.compose.viewmodel.koinViewModel

/**
 * Needs an ErrorCollectorScope receiver. The viewModel parameter defaults to the instance Koin
 * provides, so a caller can pass its own.
 */
@Composable
fun ErrorCollectorScope.FillProfileScreen(
    snackbarHostState: SnackbarHostState,
    onSuccess: () -> Unit, viewModel: FillProfileViewModel = koinViewModel()
) {

    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // The sheet state and the open flag are remembered, so they survive recomposition. Both are
    // shared with TPhoneCountryList at the end, and the phone field sets the flag to true.
    val sheetState = rememberModalBottomSheetState()
    val isSheetOpen = remember { mutableStateOf(false) }

    // Collected as Compose state, so each new form value recomposes the fields. The errors map is
    // keyed by AuthField.
    val formState by viewModel.formStateFillProfile.collectAsState()

    // Holds the message to show. An empty string means there is nothing to show.
    val errorText = remember { mutableStateOf("") }

    // Each error kind writes its message into errorText. Loading and the trailing lambda clear it
    // instead, and the effect below treats an empty text as nothing to show.
    val fillProfileState by collectAsStateWithCallbacks(
        viewModel.profileFillState,
        onInputError = { errorText.value = it.error },
        onUnexpectedError = { errorText.value = it.error },
        onConnectionError = { errorText.value = "Нет подключения к сети" },
        onLoading = { errorText.value = "" },
    ) { errorText.value = "" }

    // Keyed on the state, so onSuccess runs when the state becomes Success, not on every
    // recomposition.
    LaunchedEffect(fillProfileState) {
        if (fillProfileState is UIState.Success) {
            onSuccess()
        }
    }

    // Keyed on the text, so the same text set twice in a row does not relaunch the effect. Because
    // Loading clears the text, a retry that fails with the same message still shows it again. The
    // text goes from "x" to "" and back to "x", which restarts the effect. A new text cancels the
    // running showSnackbar call and starts one with the new message.
    LaunchedEffect(errorText.value) {
        if(errorText.value.isNotEmpty()){
            snackbarHostState.showSnackbar("Ошибка: ${errorText.value}", duration = SnackbarDuration.Short)
        }
    }

    // BottomStart alignment puts the decorative image in the bottom-left corner. imePadding keeps
    // the content above the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .systemBarsPadding(),
        contentAlignment = Alignment.BottomStart
    ) {

        // The image is declared before the Column, so the form draws over it. Its width is fixed
        // at 130dp and any overflow is cropped.
        Image(
            painter = painterResource(R.drawable.lottie),
            contentDescription = null,
            modifier = Modifier.width(130.dp),
            contentScale = ContentScale.Crop
        )

        // Scrolling keeps every field reachable when the keyboard shrinks the available height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Давайте\nзнакомиться!", style = typography.titleLarge, fontSize = 31.sp)

                Icon(
                    painter = painterResource(R.drawable.app_logo),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(140.dp)
                )
            }

            Spacer(Modifier.height(20.dp))

            // Each text field reads its value and its error from formState and reports edits to
            // the matching view model handler.
            TTTextField(
                text = formState.firstName,
                onValueChange = viewModel::onFirstNameChange,
                hint = "Ваше имя",
                errorMessage = formState.errors[AuthField.FirstName],
            )

            Spacer(Modifier.height(12.dp))

            TTTextField(
                text = formState.lastName,
                onValueChange = viewModel::onLastNameChange,
                hint = "Ваша фамилия",
                errorMessage = formState.errors[AuthField.LastName],
            )

            Spacer(Modifier.height(12.dp))

            // The pattern is read from the view model on each composition. The sheet's setPattern
            // below replaces it.
            TPhoneField(
                currentPattern = viewModel.currentPattern.value,
                currentPhone = formState.phone,
                onPhoneChange = viewModel::onPhoneChange,
                error = formState.errors[AuthField.Phone],
                onOpenCountryList = { isSheetOpen.value = true }
            )

            Spacer(Modifier.height(20.dp))

            // isLoading is true only while the submission state is Loading.
            BigButton(
                Modifier.fillMaxWidth(),
                onClick = viewModel::submit,
                text = "Сохранить данные",
                isLoading = fillProfileState is UIState.Loading
            )

            Spacer(Modifier.height(80.dp))
        }
    }

    // Receives the MutableState itself rather than its value, so the sheet can change the open
    // flag as well as read it.
    TPhoneCountryList(
        isSheetOpen = isSheetOpen,
        sheetState = sheetState,
        patternList = viewModel.phoneNumberPatterns,
        setPattern = { newPattern -> viewModel.currentPattern.value = newPattern },
    )
}
