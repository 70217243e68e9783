/*
 * Provides three styled Compose text inputs and the FieldWrapper they all sit inside: a plain
 * field, a read-only field with a pick list, and an editable field with a result list.
 * FieldWrapper paints a white rounded backdrop, and each field is drawn on top of it shifted 5dp
 * down, so the backdrop shows as an offset edge. The two list variants keep their own remembered
 * expanded flag, which both the anchor field and the menu read and write. They report a chosen
 * item through onDropdownItemSelected and then close the menu. An error string switches the field
 * to error colours and shows the message underneath; borders are transparent in every state, so
 * the container fill alone marks the field.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable

/**
 * Single-line fields get FieldWrapper's fixed 70dp height, while multi-line ones (singleLine =
 * false) grow with their text. onClick is used only when readOnly is true, through the overlay at
 * the end. onDone runs only when the keyboard's action is Done, so callers that need it must pass
 * keyboardOptions with ImeAction.Done instead of the default Next.
 */
@Composable
fun TTTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    text: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
    hint: String = "",
    errorMessage: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    onDone: (() -> Unit)? = null,
    trailingIcon: @Composable () -> Unit = { },
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // Negating singleLine lifts the 70dp cap, so a multi-line field is not clipped as it wraps.
    FieldWrapper(
        modifier = modifier,
        disableHeightLimit = !singleLine
    ) {
        // The 5dp downward offset moves the field relative to FieldWrapper's backdrop. Without it
        // the backdrop's exposed top edge would disappear behind the field.
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = textFieldModifier
                .fillMaxWidth()
                .offset(y = 5.dp),
            readOnly = readOnly,
            textStyle = typography.labelLarge,
            placeholder = {
                Text(
                    text = hint,
                    fontSize = 14.sp,
                    style = typography.labelLarge
                )
            },
            trailingIcon = trailingIcon,
            supportingText = {
                errorMessage?.let {
                    // Only present while errorMessage is non-null. The same null check drives isError, so
                    // error colours and the message always appear together.
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = it,
                        fontSize = 12.sp,
                        style = typography.labelLarge
                    )
                }
            },
            isError = errorMessage != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { onDone?.invoke() }
            ),
            singleLine = singleLine,
            maxLines = maxLines,
            shape = RoundedCornerShape(15.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorScheme.onPrimary,
                unfocusedTextColor = colorScheme.onPrimary,
                errorTextColor = colorScheme.onError,

                focusedContainerColor = colorScheme.primary,
                unfocusedContainerColor = colorScheme.primary,
                errorContainerColor = colorScheme.error,

                cursorColor = colorScheme.onPrimary,
                errorCursorColor = colorScheme.onError,

                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent,

                focusedPlaceholderColor = colorScheme.onPrimary,
                unfocusedPlaceholderColor = colorScheme.onPrimary,
                errorPlaceholderColor = colorScheme.onError

            )
        )

        // The overlay is emitted after the text field, so it is drawn above it and takes the taps
        // first. Combined with readOnly, the field then behaves like a button. With a 70dp wrapper
        // the tappable area is the full 70dp, which includes the supporting text area.
        if (readOnly && onClick != null) {
            Box(
                Modifier.fillMaxSize().noRippleClickable(
                    onClick = onClick
                )
            )
        }
    }

}

/**
 * Read-only by default, so tapping the field opens a list rather than a keyboard. The field shows
 * value as given, and picking an item does not change it. The caller must update value inside
 * onDropdownItemSelected. trailingIcon receives the current expanded flag, so it can draw an open
 * or closed arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> TTTextFieldWithDropdown(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    readOnly: Boolean = true,
    label: String,
    error: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    dropdownItems: List<T> = emptyList(),
    onDropdownItemSelected: (T) -> Unit = {},
    dropDownItem: @Composable (T) -> Unit,
    trailingIcon: @Composable (Boolean) -> Unit = { },
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme
    // remember keeps the open state only while this composable stays in composition. It starts
    // closed again after the composition is rebuilt.
    var expanded by remember { mutableStateOf(false) }

    FieldWrapper(
        modifier = modifier
    ) {
        // The callback's proposed value is ignored and the flag is simply flipped. Each tap on the
        // anchor toggles the menu open or closed.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier.offset(y = 5.dp)
        ) {
            // PrimaryNotEditable lets the whole field act as the menu anchor without putting it
            // into text entry.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
                readOnly = readOnly,
                textStyle = typography.labelLarge,
                placeholder = {
                    Text(
                        text = label,
                        fontSize = 14.sp,
                        style = typography.labelLarge
                    )
                },
                trailingIcon = {
                    trailingIcon(expanded)
                },
                supportingText = {
                    error?.let {
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = it,
                            fontSize = 12.sp,
                            style = typography.labelLarge
                        )
                    }
                },
                isError = error != null,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                maxLines = maxLines,
                shape = RoundedCornerShape(15.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorScheme.onPrimary,
                    unfocusedTextColor = colorScheme.onPrimary,
                    errorTextColor = colorScheme.onError,

                    focusedContainerColor = colorScheme.primary,
                    unfocusedContainerColor = colorScheme.primary,
                    errorContainerColor = colorScheme.error,

                    cursorColor = colorScheme.onPrimary,
                    errorCursorColor = colorScheme.onError,

                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    errorBorderColor = Color.Transparent,

                    focusedPlaceholderColor = colorScheme.onPrimary,
                    unfocusedPlaceholderColor = colorScheme.onPrimary,
                    errorPlaceholderColor = colorScheme.onError

                )
            )

            // exposedDropdownSize makes the menu as wide as the anchor field. Dismissing by
            // tapping outside only closes it and selects nothing.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.exposedDropdownSize()
            ) {
                // With an empty list this placeholder entry appears. Its click only closes the
                // menu, so onDropdownItemSelected is never called with a missing item.
                if (dropdownItems.isEmpty()) {
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = "Здесь пока ничего нет",
                                style = typography.titleMedium,
                            )
                        },
                        onClick = {
                            expanded = false
                        }
                    )
                }

                // Items appear in list order, each rendered by dropDownItem. A click reports the
                // item before closing the menu, so the caller sees the selection in the same
                // event.
                dropdownItems.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            dropDownItem(item)
                        },
                        onClick = {
                            onDropdownItemSelected(item)
                            expanded = false
                        }
                    )
                }

                // Also with an empty list, a plain message is shown below the placeholder entry.
                // It has no click handler.
                if (dropdownItems.isEmpty()) {
                    Text(
                        text = "Ничего нет",
                        modifier = Modifier.padding(Paddings.small),
                        fontSize = 16.sp,
                        style = typography.labelLarge,
                    )
                }
            }
        }

    }

}

/**
 * Editable by default: the field takes typed text while the menu lists dropdownItems exactly as
 * passed. Any filtering by the typed value has to happen in the caller before the list comes back
 * here. Typing does not open the menu by itself, since only the anchor's expand callback changes
 * expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> TTTextFieldWithSearch(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    readOnly: Boolean = false,
    label: String,
    error: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    dropdownItems: List<T> = emptyList(),
    onDropdownItemSelected: (T) -> Unit = {},
    dropDownItem: @Composable (T) -> Unit,
    trailingIcon: @Composable (Boolean) -> Unit = { },
) {
    val typography = MaterialTheme.typography
    val colorScheme = MaterialTheme.colorScheme

    // As in the dropdown variant, this flag lives only as long as this call's composition.
    var expanded by remember { mutableStateOf(false) }

    FieldWrapper(
        modifier = modifier
    ) {
        // Toggles on each anchor interaction, ignoring the proposed state, the same way as
        // TTTextFieldWithDropdown.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier.offset(y = 5.dp)
        ) {
            // PrimaryEditable keeps the anchor as a text-entry target, so the keyboard stays
            // usable while the menu is anchored here.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable),
                readOnly = readOnly,
                textStyle = typography.labelLarge,
                placeholder = {
                    Text(
                        text = label,
                        fontSize = 14.sp,
                        style = typography.labelLarge
                    )
                },
                trailingIcon = {
                    trailingIcon(expanded)
                },
                supportingText = {
                    error?.let {
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = it,
                            fontSize = 12.sp,
                            style = typography.labelLarge
                        )
                    }
                },
                isError = error != null,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                maxLines = maxLines,
                shape = RoundedCornerShape(15.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = colorScheme.onPrimary,
                    unfocusedTextColor = colorScheme.onPrimary,
                    errorTextColor = colorScheme.onError,

                    focusedContainerColor = colorScheme.primary,
                    unfocusedContainerColor = colorScheme.primary,
                    errorContainerColor = colorScheme.error,

                    cursorColor = colorScheme.onPrimary,
                    errorCursorColor = colorScheme.onError,

                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    errorBorderColor = Color.Transparent,

                    focusedPlaceholderColor = colorScheme.onPrimary,
                    unfocusedPlaceholderColor = colorScheme.onPrimary,
                    errorPlaceholderColor = colorScheme.onError

                )
            )

            // The menu matches the field's width. Dismissing it leaves value and selection
            // untouched.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.exposedDropdownSize()
            ) {
                // A click reports the item first, then collapses the menu. The typed value stays
                // as it was unless the caller replaces it.
                dropdownItems.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            dropDownItem(item)
                        },
                        onClick = {
                            onDropdownItemSelected(item)
                            expanded = false
                        }
                    )
                }

                // With no matching items only this non-clickable message appears, so an empty
                // search shows feedback rather than a blank menu.
                if (dropdownItems.isEmpty()) {
                    Text(
                        text = "Ничего не нашлось",
                        modifier = Modifier.padding(Paddings.small),
                        fontSize = 16.sp,
                        style = typography.labelLarge,
                    )
                }
            }
        }

    }

}

/**
 * Stacks a decorative backdrop under whatever content it receives. Every field in this file is
 * placed inside it.
 */
@Composable
fun FieldWrapper(
    modifier: Modifier = Modifier,
    disableHeightLimit: Boolean = false,
    content: @Composable () -> Unit
) {
    // With the cap the box is 70dp: the 56dp backdrop plus 14dp for the field's 5dp downward shift
    // and its supporting text. Without it the box takes its content's height.
    val defaultHeightModifier = if (disableHeightLimit) Modifier else Modifier.height(70.dp)
    Box(
        modifier = modifier.then(defaultHeightModifier)
    ) {
        // The backdrop is 56dp tall and moved 5dp right, while fields are moved 5dp down. With a
        // field spanning 5 to 61dp vertically, the white shape stays visible along the top 5dp and
        // the right 5dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .offset(x = 5.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(15.dp)
                )
        )

        // Content is emitted after the backdrop, so it draws over it. Reversing the order would
        // hide the field under the white shape.
        content()
    }
}
