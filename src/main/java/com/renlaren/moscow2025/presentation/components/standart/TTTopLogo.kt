/*
 * Shows a centred header row with the app logo and the app name beside it, spaced by the theme's
 * medium padding.
 */
package com.renlaren.moscow2025.presentation.components.standart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.Paddings

@Composable
internal fun TopLogo(modifier: Modifier = Modifier) {
    // fillMaxWidth is added to the caller's modifier so Arrangement.Center centres the pair across
    // the whole width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon tints the drawable with the current content colour by default, so the logo renders
        // single-coloured at 100dp.
        Icon(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = "App logo",
            modifier = Modifier.size(100.dp)
        )
        Spacer(Modifier.width(Paddings.medium))
        // The explicit fontSize overrides titleMedium's size; its other style attributes still
        // apply.
        Text(
            text = stringResource(R.string.app_name),
            fontSize = 24.sp,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
