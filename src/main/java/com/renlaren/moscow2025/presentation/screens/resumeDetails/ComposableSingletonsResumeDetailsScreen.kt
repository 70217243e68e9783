/*
 * Holds three composable lambdas for the resume details screen: a pen icon, the edit-resume label
 * and a loading placeholder. Each is created once and kept by the object.
 */
package com.renlaren.moscow2025.presentation.screens.resumeDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.ui.placeholders.LoadingPlaceholder

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsResumeDetailsScreen {

    @JvmField
    val editIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                painter = painterResource(id = R.drawable.ic_pen),
                contentDescription = "Extended floating action button.",
            )
        }

    @JvmField
    val editResumeText: @Composable () -> Unit =
        @Composable {
            Text(text = "Редактировать резюме")
        }

    @JvmField
    val loadingPlaceholder: @Composable () -> Unit =
        @Composable {
            // The placeholder stretches to the full width, with large padding on every side.
            LoadingPlaceholder(modifier = Modifier.fillMaxWidth().padding(Paddings.large))
        }
}
