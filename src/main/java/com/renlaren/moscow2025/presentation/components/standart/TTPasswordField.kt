/*
 * Draws a single-line password input as two layers: a white rounded backdrop shifted right, and a
 * primary-coloured text field shifted down on top of it, so a white strip shows along the top and
 * right edges. The caller owns the text through value and onValueChange. The only state kept here
 * is whether the password is shown. A non-null error switches the field to error colours and shows
 * the message beneath it, and the keyboard's Done action is forwarded to onDone when one is given.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * With the default ImeAction.Next, the keyboard never sends a Done action, so onDone only runs
 * when the caller passes keyboardOptions with ImeAction.Done.
 */
@Composable
fun TTPasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    onDone: (() -> Unit)? = null
) {
    // The theme's colour scheme supplies the icon tint and every colour in the field's colour set
    // below.
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // The field starts masked. Because the flag uses remember rather than rememberSaveable, it is
    // not kept across configuration changes.
    var isVisible by remember { mutableStateOf(false) }

    // The fixed 70 dp height has to hold both the 56 dp backdrop and the field pushed 5 dp down.
    Box(
        modifier = Modifier
            .height(70.dp)
    ) {
        // The backdrop is drawn first, so it sits underneath the field. Its 5 dp right offset
        // leaves a white edge to the right of the field, whose own offset is vertical only.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .offset(x = 5.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(15.dp)
                )
        )

        // The field is flagged as an error for any non-null error, even one with no text, and that
        // switches it to the error colours.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = {
                Text(
                    text = label,
                    style = typography.labelLarge,
                    fontSize = 14.sp
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = 5.dp),
            textStyle = typography.labelLarge,
            isError = error != null,
            visualTransformation = if (isVisible) {
                // Once the user has toggled visibility, the raw characters are shown.
                VisualTransformation.None
            } else {
                // Each character is displayed as a mask symbol, but the value passed to
                // onValueChange is still the real text.
                PasswordVisualTransformation()
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onDone = { onDone?.invoke() }
            ),
            trailingIcon = {
                IconButton(onClick = { isVisible = !isVisible }) {
                    // The icon shows the state a tap would switch to: VisibilityOff while the text
                    // is visible. With a null contentDescription, the button has no spoken label.
                    Icon(
                        imageVector = if (isVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = null,
                        tint = colors.onPrimary,
                        modifier = Modifier.size(20.dp)
                    )
                }
            },
            supportingText = {
                if (error != null) {
                    // Long messages get a smaller font: a 51-character error renders at 11 sp,
                    // while one of 50 characters or fewer renders at 12 sp.
                    Text(
                        text = error,
                        style = typography.labelLarge,
                        fontSize = if (error.length > 50) 11.sp else 12.sp
                    )
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(15.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.onPrimary,
                unfocusedTextColor = colors.onPrimary,
                errorTextColor = colors.onError,
                focusedContainerColor = colors.primary,
                unfocusedContainerColor = colors.primary,
                errorContainerColor = colors.error,
                cursorColor = colors.onPrimary,
                errorCursorColor = colors.onError,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent,
                focusedPlaceholderColor = colors.onPrimary,
                unfocusedPlaceholderColor = colors.onPrimary,
                errorPlaceholderColor = colors.onError,
            )
        )
    }
}
