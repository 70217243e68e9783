/*
 * Defines composable lambdas for the resume history screen: a spacer for the list's last item,
 * three times Paddings.large tall, and a checkmark icon.
 */
package com.renlaren.moscow2025.presentation.screens.resumeHistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.Paddings

// Bottom spacer item of the history list
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(Paddings.large * 3))
}

/**
 * The second Icon argument is the content description, so accessibility services read this icon as
 * "compare".
 */
internal val compareIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_checkmark), "compare")
}
