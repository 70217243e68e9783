/*
 * Renders a white label stacked above a TTTextField and forwards the field's value, error,
 * keyboard settings and callbacks to it unchanged, so the caller holds the text state and must
 * feed each change back through value.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * By default the field is single-line, shows no error, uses a text keyboard whose IME action is
 * Next, and has no onDone handler.
 */
@Composable
fun TTNamedTextField(
    name: String,
    value: String,
    onValueChange: (String) -> Unit,
    error: String? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    ),
    onDone: (() -> Unit)? = null
) {
    // The bare Modifier lets the column size to its content, and callers cannot pass their own
    // modifier.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The explicit 14.sp fontSize and White color take precedence over the matching values in
        // labelLarge.
        Text(
            text = name,
            color = Color.White,
            fontSize = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )

        Spacer(Modifier.height(5.dp))

        // The error parameter is passed on as errorMessage.
        TTTextField(
            text = value,
            onValueChange = onValueChange,
            errorMessage = error,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            onDone = onDone
        )
    }
}
