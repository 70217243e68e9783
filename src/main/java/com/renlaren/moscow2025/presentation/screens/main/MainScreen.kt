/*
 * Shows the user's resumes as a paged list, with a floating button for creating another one.
 * MainScreen takes the paging flow from the Koin-provided view model, collects it into
 * LazyPagingItems and passes it to MainScreenContent. MainScreenContent shows one of three states:
 * an empty prompt, an error panel with retry, or the list of cards. Pull-to-refresh and retry both
 * act on the same LazyPagingItems. Each card reports only its resume id through openResumeDetails,
 * so navigation stays with the caller.
 */
package com.renlaren.moscow2025.presentation.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import org.koin.compose.viewmodel.koinViewModel

import com.renlaren.moscow2025.R
import com.renlaren.moscow2025.presentation.components.standart.BigButton
import com.renlaren.moscow2025.presentation.components.standart.TopLogo
import com.renlaren.moscow2025.presentation.dataModels.UIResumeBaseInfo
import com.renlaren.moscow2025.presentation.theme.Paddings
import com.renlaren.moscow2025.presentation.utils.ErrorCollectorScope

@Composable
fun ErrorCollectorScope.MainScreen(
    modifier: Modifier = Modifier,
    openResumeDetails: (resumeId: String) -> Unit,
    openCreateResume: () -> Unit,
    requestNotifyPermissions: () -> Unit,
    viewModel: MainScreenViewModel = koinViewModel(),
) {
    // Keyed on Unit, so the permission request runs once each time the screen enters composition.
    // Paging updates and other recompositions do not repeat it.
    LaunchedEffect(Unit) { requestNotifyPermissions() }
    // The Box stacks the floating button above the content. The content fills the Box from the
    // top-left, and the button is aligned to the bottom centre on its own.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The paging flow is collected here, inside composition, so each page load or load-state
        // change recomposes MainScreenContent.
        MainScreenContent(
            items = viewModel.resumeList.collectAsLazyPagingItems(),
            openCreateResume = openCreateResume,
            openResumeDetails = openResumeDetails,
        )

        // The button covers the bottom of the list, which is why the list ends with a 72 dp
        // spacer.
        ExtendedFloatingActionButton(
            text = { Text("Создать ещё одно") },
            icon = {
                Icon(
                    painterResource(R.drawable.ic_add),
                    contentDescription = null,
                )
            },
            onClick = openCreateResume,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = Paddings.large),
        )
    }
}

@Composable
private fun MainScreenContent(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<UIResumeBaseInfo>,
    openCreateResume: () -> Unit,
    openResumeDetails: (resumeId: String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = Paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopLogo()
        Spacer(Modifier.height(Paddings.medium))
        Text(
            text = "Ваши резюме",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 32.sp,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(Paddings.large))

        // The refresh state is Loading during the first load and during each pull-to-refresh, so
        // one flag drives the pull indicator in both cases.
        val isRefreshing = items.loadState.refresh is LoadState.Loading
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { items.refresh() },
        ) {
            // The order of the checks decides what is shown. The empty prompt appears only when
            // there are no items and append reports the end of pagination. For example, a first
            // load that returns zero items and marks the end shows the prompt, even if some load
            // state also reports an error. Any other error then shows the error panel instead of
            // the list.
            if (items.itemCount == 0 && items.loadState.append.endOfPaginationReached) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "Здесь пока ничего нет",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Spacer(Modifier.height(Paddings.large))
                    BigButton(
                        Modifier,
                        onClick = openCreateResume,
                        text = "Создать резюме",
                        false,
                    )
                }
            } else if (items.loadState.hasError) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = "Кажется что-то пошло не так, но мы уже чиним \uD83D\uDEE0\uFE0F",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.error,
                                MaterialTheme.shapes.small
                            )
                            .padding(Paddings.medium),
                        color = MaterialTheme.colorScheme.onError,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Spacer(Modifier.height(Paddings.large))
                    BigButton(
                        Modifier,
                        onClick = { items.retry() },
                        text = "Попробовать снова",
                        false,
                    )
                }
            } else {
                // This branch is also taken during the first load, before the end of pagination is
                // known. The list is then empty apart from the trailing progress indicator.
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(Paddings.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Reading items[index] tells Paging which position is being shown, which lets
                    // it load the next page as the user nears the end. A null entry is a
                    // placeholder and draws nothing.
                    items(items.itemCount) { index ->
                        val item = items[index] ?: return@items
                        ResumeShortInfoCard(
                            info = item,
                            onClick = { openResumeDetails(item.id) },
                        )
                    }

                    item {
                        // The spinner stays at the end of the list while more pages may follow,
                        // and it disappears once append reaches the end.
                        if (!items.loadState.append.endOfPaginationReached) {
                            CircularProgressIndicator()
                        }
                    }

                    item {
                        // A spacer of 72 dp lets the last card scroll above the floating button.
                        Spacer(Modifier.height(72.dp))
                    }
                }
            }
        }
    }
}

/**
 * A clickable card showing a resume's position name and expected salary, with a details arrow on
 * the right. The whole card takes the tap and calls onClick.
 */
@Composable
fun ResumeShortInfoCard(
    modifier: Modifier = Modifier,
    info: UIResumeBaseInfo,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
    ) {
        // SpaceBetween pushes the text column to the left edge and the arrow icon to the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(Paddings.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Paddings.small),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = info.positionName,
                    style = MaterialTheme.typography.labelLarge,
                    fontSize = 20.sp,
                )
                Row(verticalAlignment = Alignment.Top) {
                    Text(
                        text = "Ожидаемая ЗП: ",
                        fontSize = 18.sp,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // While the salary prediction is loading, an 18 dp spinner is shown in place
                    // of the value, the same size as the 18 sp label, so the row height barely
                    // changes.
                    if (info.isPredictionLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp))
                    } else {
                        Text(
                            text = info.salary,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 18.sp,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
            }
            Icon(
                painter = painterResource(R.drawable.ic_arr_details),
                contentDescription = "Open details",
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
