/*
 * Renders a phone-number input, made of a read-only country prefix box beside an editable number
 * field, plus a bottom sheet for picking a country pattern. The chosen pattern supplies both the
 * prefix text and the mask that formats the typed digits. The two composables share no state
 * directly. A caller can link them by having onOpenCountryList set the MutableState that
 * TPhoneCountryList watches, and by passing the pattern received in setPattern back as
 * currentPattern.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.screens.fillProfile.UIPhoneNumberPattern
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.theme.Shapes
import com.renlaren.moscow2025.presentation.utils.PhoneVisualTransformation

@Composable
fun TPhoneField(
    modifier: Modifier = Modifier,
    currentPattern: UIPhoneNumberPattern?,
    currentPhone: String,
    onPhoneChange: (String) -> Unit,
    error: String?,
    onOpenCountryList: () -> Unit,
) {
    val colorScheme = MaterialTheme.colorScheme

    // IntrinsicSize.Min makes the row as tall as its tallest child needs, so the prefix box, which
    // uses fillMaxHeight, matches the height of the phone field.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(space = Paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minimum intrinsic width sizes the prefix box to its text and arrow instead of
        // letting it take space from the phone field.
        FieldWrapper(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .fillMaxHeight(),
        ) {
            // With no pattern selected the box shows empty text, but tapping it still opens the
            // country list.
            val prefix = currentPattern?.prefix ?: ""

            // The click handler sits on the decoration row, so a tap on either the prefix or the
            // arrow opens the list. readOnly together with the empty onValueChange drops any typed
            // input. The offset and bottom padding move the coloured box down and make it shorter
            // than the row.
            BasicTextField(
                value = prefix,
                // The prefix is read-only; it changes only through the country list
                onValueChange = { },
                textStyle = TextStyle(color = colorScheme.onPrimary),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .clickable { onOpenCountryList() }
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) gives the prefix text all the width the icon leaves free,
                        // which keeps the arrow pinned to the end.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            innerTextField()
                        }

                        // The arrow is decorative, so it has no content description, and the
                        // clickable row handles the interaction.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arr_dropdown),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            tint = colorScheme.onPrimary,
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .offset(y = 5.dp)
                    .padding(bottom = 16.dp)
                    .background(colorScheme.primary, Shapes.smallRoundedBox)
                    .clip(Shapes.smallRoundedBox),
                readOnly = true,
            )
        }

        // VisualTransformation changes only what is drawn, so onPhoneChange receives the text
        // exactly as typed, not the masked form. The pattern's mask is applied with '0' as the
        // digit placeholder. Without a pattern the digits are shown unformatted.
        TTTextField(
            text = currentPhone,
            onValueChange = onPhoneChange,
            hint = "Ваш телефон",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            errorMessage = error,
            visualTransformation =
                currentPattern?.let { PhoneVisualTransformation(mask = it.pattern, maskNumber = '0') }
                    ?: VisualTransformation.None
        )
    }
}

/**
 * Open and closed state lives in the caller's isSheetOpen, which this function both reads and
 * writes. Opening the sheet is the caller's job, while dismissing the sheet or choosing a row
 * closes it here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TPhoneCountryList(
    modifier: Modifier = Modifier,
    isSheetOpen: MutableState<Boolean>,
    sheetState: SheetState,
    patternList: List<UIPhoneNumberPattern>,
    setPattern: (UIPhoneNumberPattern) -> Unit,
) {
    // The sheet exists in composition only while the flag is true, so setting the flag to false
    // removes it entirely.
    if (isSheetOpen.value) {
        // Resetting the flag on dismiss, whether by swipe or scrim tap, lets a later true value
        // show the sheet again.
        ModalBottomSheet(
            onDismissRequest = { isSheetOpen.value = false },
            modifier = modifier,
            sheetState = sheetState,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // An empty patternList yields an empty sheet. Each row shows the prefix first
                    // and then the country name.
                    items(patternList) { pattern ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The pattern is handed back before the flag is cleared, so
                                    // the selection and the close both happen in the same click.
                                    setPattern.invoke(pattern)
                                    isSheetOpen.value = false
                                }
                                .padding(horizontal = Paddings.small, vertical = Paddings.verySmall),
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            Text(
                                text = pattern.prefix,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )

                            Spacer(modifier = Modifier.width(Paddings.verySmall))

                            Text(
                                text = pattern.name,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }

                        // This spacer lies outside the clickable row, so the gap between entries
                        // does not respond to taps.
                        Spacer(modifier = Modifier.height(Paddings.verySmall))
                    }
                }
            }
        }
    }
}
