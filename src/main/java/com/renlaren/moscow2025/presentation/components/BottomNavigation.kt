/*
 * A two-tab bottom bar that spreads two icons evenly across a full-width row and draws a rounded
 * highlight behind the selected one. After layout, each icon reports its x position in pixels into
 * remembered state. Those positions set the highlight's offset from the center of the box. The
 * selected tab comes in as selectedPage, and taps go out through onSelect, so the caller must pass
 * the new index back in for the highlight and tints to move.
 */
package com.renlaren.moscow2025.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.theme.MoscowHackatonTemplateTheme
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.theme.Shapes
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable

@Composable
fun TBottomNavigation(
    modifier: Modifier = Modifier,
    selectedPage: Int,
    onSelect: (Int) -> Unit
) {
    // The centered content alignment places the highlight at the bar's center by default, so its
    // offset is measured from that center.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surfaceContainer)
            .padding(vertical = Paddings.small),
        contentAlignment = Alignment.Center
    ) {
        // Both positions start at 0f, which also means "not yet measured". They survive
        // recomposition, and writing to them triggers the recomposition that places the highlight.
        val firstIconXPosition = remember { mutableFloatStateOf(0f) }
        val secondIconXPosition = remember { mutableFloatStateOf(0f) }

        val density = LocalDensity.current
        // Offset of the indicator from the centered box, measured from the midpoint between both icons
        val indicatorXPosition = if (firstIconXPosition.floatValue == 0f && secondIconXPosition.floatValue == 0f) {
            // Until an icon has been positioned there is nothing to align to, so no highlight is
            // drawn.
            null
        } else {
            val indicatorActivePosition = (firstIconXPosition.floatValue + secondIconXPosition.floatValue) / 2
            // Any selectedPage other than 0 or 1 yields null, so the indicator is hidden.
            val iconActivePosition = when (selectedPage) {
                0 -> firstIconXPosition.floatValue
                1 -> secondIconXPosition.floatValue
                else -> null
            }
            // The pixel offset is converted to dp for the offset modifier. For example, icons at
            // 100 and 300 px give a midpoint of 200, so page 0 gives -100 px and page 1 gives +100
            // px, each converted through the current density.
            iconActivePosition?.let { (it - indicatorActivePosition).let { with(density) { it.toDp() } } }
        }

        indicatorXPosition?.let { xPosition ->
            val animatedXPosition by animateDpAsState(xPosition)
            // It is emitted before the Row, so the Box draws it underneath the icons.
            Box(
                modifier = Modifier
                    .size(width = 85.dp, height = 45.dp)
                    .offset(x = animatedXPosition)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = Shapes.smallRoundedBox
                    )
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_home),
                contentDescription = "open tasks screen",
                modifier = Modifier
                    .size(30.dp)
                    .onGloballyPositioned {
                        // This runs whenever the icon's layout position may have changed and
                        // stores the x coordinate in pixels, keeping the highlight aligned after
                        // resizes.
                        it.parentCoordinates?.positionInParent()?.let { position ->
                            firstIconXPosition.floatValue = position.x
                        }
                    }
                    .noRippleClickable {
                        // This only reports the tap; selectedPage stays the same until the caller
                        // passes the new index.
                        onSelect(0)
                    },
                tint = animateColorAsState(if (selectedPage == 0) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant).value
            )
            Icon(
                painter = painterResource(R.drawable.ic_profile),
                contentDescription = "open profile screen",
                modifier = Modifier
                    .size(30.dp)
                    .onGloballyPositioned {
                        it.parentCoordinates?.positionInParent()?.let { position ->
                            secondIconXPosition.floatValue = position.x
                        }
                    }
                    .noRippleClickable {
                        onSelect(1)
                    },
                tint = animateColorAsState(if (selectedPage == 1) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.onSurfaceVariant).value
            )
        }
    }
}

@Preview
@Composable
fun TBottomNavigationPreview() {
    // Preview with the profile tab selected.
    MoscowHackatonTemplateTheme {
        TBottomNavigation(
            selectedPage = 1,
            onSelect = {}
        )
    }
}
