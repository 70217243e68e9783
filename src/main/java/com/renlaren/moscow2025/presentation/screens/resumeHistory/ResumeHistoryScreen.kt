/*
 * Shows a paged list of saved versions of one resume and lets the user pick two of them to
 * compare. The view model is built through Koin with the id taken from the navigation arguments,
 * and its `history` pages drive a lazy list. Each card diffs its entry against the next entry in
 * the list, which the screen treats as the preceding version. Selections live in two state maps
 * keyed by resume id, capped at two. Once two are chosen, the button serializes both with Gson and
 * navigates to the diff destination with them in a bundle.
 */
package com.renlaren.moscow2025.presentation.screens.resumeHistory

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.usecase.resumes.CalculateResumeDiffUseCase
import com.renlaren.moscow2025.presentation.components.standart.TBubble
import com.renlaren.moscow2025.presentation.navigation.AppDestination
import com.renlaren.moscow2025.presentation.navigation.navigate
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope
import com.renlaren.moscow2025.presentation.utils.toSalaryRangeString
import com.renlaren.moscow2025.presentation.utils.ui.noRippleClickable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default `viewModel` reads the `id` string argument from the back-stack entry, falling back
 * to an empty string when absent, and hands it to Koin as the constructor parameter.
 */
@Composable
fun ErrorCollectorScope.ResumeHistoryScreen(
    navBackStackEntry: NavBackStackEntry,
    calculateResumeDiffUseCase: CalculateResumeDiffUseCase = CalculateResumeDiffUseCase(),
    viewModel: ResumeHistoryViewModel = koinViewModel(
        parameters = {
            val resumeId = navBackStackEntry.arguments?.getString("id", "") ?: ""
            parametersOf(resumeId)
        }
    ),
    onBack: () -> Unit
) {
    // Reading `history[idx]` inside the list is what asks the pager to load further pages, so
    // items are fetched as the user scrolls.
    val history = viewModel.history.collectAsLazyPagingItems()
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme

    // Keyed by list position, not by resume id, so an expanded flag belongs to whatever entry sits
    // at that index.
    val expandedState = remember { mutableStateMapOf<Int, Boolean>() }

    // `confirmedState` and `confirmedIndices` are always updated together, so both maps hold the
    // same ids; the index map exists only to order the pair when comparing.
    val confirmedState = remember { mutableStateMapOf<String, ResumeModel>() } // id → model
    val confirmedIndices = remember { mutableStateMapOf<String, Int>() }       // id → idx

    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = Paddings.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(Paddings.large))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arr_details),
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(180f)
                        .noRippleClickable(onBack),
                    contentDescription = "go back",
                    tint = colors.onBackground
                )
                Text("История резюме", style = typography.titleLarge, fontSize = 22.sp)
                Spacer(Modifier.size(24.dp))
            }
            Spacer(Modifier.height(Paddings.large))
            // The lambda receives the resume position title and renders it as a heading above the
            // history.
            viewModel.resumePosition.FoldUIStateWithGlobalCallbacks { title ->
                Text(title, style = typography.titleLarge, fontSize = 20.sp)
            }
            Spacer(Modifier.height(Paddings.large))
            LazyColumn(verticalArrangement = Arrangement.spacedBy(Paddings.medium)) {
                items(history.itemCount) { idx ->
                    val current = history[idx] ?: return@items
                    // The entry one position further down is passed as the previous version. Past
                    // the last item, or for an unloaded slot, it is null and the card renders as
                    // the first version.
                    val previous = if (idx + 1 < history.itemCount) history[idx + 1] else null
                    val expandedItem = expandedState[idx] ?: false
                    val isSelected = confirmedState.containsKey(current.id)
                    // With two ids already chosen, unselected cards become disabled while the two
                    // selected ones stay active so they can be unchecked.
                    val canSelectMore = isSelected || confirmedState.size < 2

                    HistoryCard(
                        current = current,
                        previous = previous,
                        expanded = expandedItem,
                        onToggle = { expandedState[idx] = !expandedItem },
                        calculateResumeDiffUseCase = calculateResumeDiffUseCase,
                        isSelected = isSelected,
                        onSelectToggle = {
                            when {
                                // Повторное нажатие: если был выбран – убираем
                                isSelected -> {
                                    // Deselecting clears both maps so a stale index cannot
                                    // influence the ordering later.
                                    confirmedState.remove(current.id)
                                    confirmedIndices.remove(current.id)
                                }
                                // Иначе добавляем, если выбрано меньше 2
                                confirmedState.size < 2 -> {
                                    confirmedState[current.id] = current
                                    confirmedIndices[current.id] = idx
                                }
                                // Уже выбрано два — ничего не делаем
                            }
                        },
                        enabled = canSelectMore
                    )
                }
                item {
                    // Bottom padding keeps the last card from sitting under the floating compare
                    // button.
                    Spacer(Modifier.height(80.dp))
                }
            }
        }
        // The button appears as soon as one version is picked, but its click only acts when
        // exactly two are chosen.
        if (confirmedState.isNotEmpty()) {
            ExtendedFloatingActionButton(
                onClick = {
                    if (confirmedState.size == 2) {
                        // Sorting by stored index descending puts the larger index first. For
                        // example, picks at index 0 and index 3 give `a` = item 3 and `b` = item
                        // 0, so `first_version` is the entry further down the list.
                        val (a, b) = confirmedState.toList()
                            .sortedByDescending { confirmedIndices[it.first] }
                            .map { it.second }

                        val gson = Gson()
                        val bundle = Bundle().apply {
                            putString("first_version", gson.toJson(a))
                            putString("second_version", gson.toJson(b))
                        }
                        navController.navigate(AppDestination.ResumeDiff.route, bundle)
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Paddings.large),
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_arr_details),
                        contentDescription = null
                    )
                },
                text = {
                    Text(
                        when {
                            confirmedState.size == 2 -> "Сравнить"
                            else -> "Выберите ещё 1"
                        },
                        style = typography.titleMedium
                    )
                }
            )
        }

    }
}

/**
 * Renders one history entry: salary change versus the previous version, the current salary range,
 * the names of changed fields, and an expandable list of change details. With no previous version
 * it shows a first-version label instead.
 */
@Composable
private fun HistoryCard(
    current: ResumeModel,
    previous: ResumeModel?,
    expanded: Boolean,
    onToggle: () -> Unit,
    calculateResumeDiffUseCase: CalculateResumeDiffUseCase,
    isSelected: Boolean,
    enabled: Boolean,
    onSelectToggle: () -> Unit,
) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    // The diff is recomputed on every recomposition of the card. It is called even when `previous`
    // is null, though its result is only displayed when a previous version exists.
    val diff = calculateResumeDiffUseCase.invoke(previous, current)

    val salaryDiff = calculateSalaryDiff(
        previous?.prediction,
        current.prediction
    )

    // Clicking the card toggles expansion. While the card is disabled, because two other versions
    // are selected, it cannot be expanded either.
    Card(
        onClick = onToggle,
        enabled = enabled || isSelected,
        shape = MaterialTheme.shapes.medium
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Paddings.small),
                horizontalAlignment = Alignment.Start
            ) {
                Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                    if (previous != null) {
                        Text(
                            text = salaryDiff,
                            style = typography.titleMedium,
                            fontSize = 20.sp,
                            color = colors.primary
                        )
                        Spacer(Modifier.width(Paddings.small))
                    }
                    Text(
                        text = current.prediction.toSalaryRangeString(),
                        style = typography.labelLarge,
                        fontSize = 18.sp,
                    )
                }

                if (previous != null) {
                    Text(
                        text = "Изменено:",
                        style = typography.titleMedium,
                        fontSize = 16.sp,
                    )

                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                        verticalArrangement = Arrangement.spacedBy(Paddings.small),
                    ) {
                        // Each changed field name becomes one bubble, and the flow row wraps them
                        // onto new lines as needed.
                        diff.changedFields.forEach { fieldName ->
                            TBubble(text = fieldName)
                        }
                    }


                    Spacer(Modifier.height(Paddings.small))
                    // The "more" hint is plain text, not its own button; tapping anywhere on the
                    // card is what expands it.
                    if (!expanded) {
                        Text("Подробнее", textDecoration = TextDecoration.Underline, style = typography.labelLarge, fontSize = 14.sp)
                    }
                    AnimatedVisibility(expanded) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(Paddings.small),
                            horizontalAlignment = Alignment.Start
                        ) {
                            diff.changes.forEach {
                                Column(
                                    Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(it.title, style = typography.titleMedium)
                                    Text(it.body, style = typography.labelLarge)
                                }
                            }
                        }
                    }
                } else {
                    Text(
                        "Первая версия",
                        style = typography.titleMedium,
                        fontSize = 20.sp,
                        color = colors.primary
                    )
                }
            }
            // Selection is separate from expansion: the checkbox calls `onSelectToggle`, while the
            // card click only calls `onToggle`.
            Checkbox(
                checked = isSelected,
                onCheckedChange = {
                    if (enabled || isSelected) onSelectToggle()
                },
                enabled = enabled || isSelected
            )
        }
    }
}


/**
 * Compares the midpoints of two salary ranges and returns a signed ruble string, or "н/д" when
 * either side has no usable bound.
 */
private fun calculateSalaryDiff(prev: Pair<Float?, Float?>?, current: Pair<Float?, Float?>?): String {
    // A range's midpoint is the mean of whichever bounds are non-null. For example, (100000,
    // 140000) gives 120000, and (130000, null) gives 130000. A null pair or two null bounds gives
    // null.
    val prevAvg = prev?.let { (l, h) -> listOfNotNull(l, h).averageOrNull() }
    val currAvg = current?.let { (l, h) -> listOfNotNull(l, h).averageOrNull() }

    return when {
        prevAvg == null || currAvg == null -> "н/д"
        else -> {
            val diff = currAvg - prevAvg
            // A zero difference counts as positive and is shown as "+0₽".
            val sign = if (diff >= 0) "+" else "-"

            // Integer division truncates the magnitude toward zero to whole thousands. For
            // example, a diff of -2500.5 becomes 2500, then 2, then 2000, giving "-2000₽". Any
            // change under 1000 shows as 0 with its sign.
            val roundedUp = ((kotlin.math.abs(diff).toInt() / 1000)) * 1000

            "$sign${roundedUp}₽"
        }
    }

}

/**
 * Returns null instead of the NaN that `average()` yields on an empty list, which lets the caller
 * treat "no bounds" as missing data.
 */
private fun List<Float>.averageOrNull(): Double? =
    if (isEmpty()) null else this.average()
