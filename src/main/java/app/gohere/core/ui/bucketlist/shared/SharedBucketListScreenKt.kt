/*
 * Draws a screen for a bucket list shared with the user and lets them save a copy. The caller
 * supplies two Resource states and an onEvent sink, and every user action is sent back as a
 * SharedBucketListEvent rather than changing state here. The detail Resource picks between a
 * spinner, an error panel with retry, or the list content. In the content, saveState drives the
 * save button, the result toasts and the move to the saved list, so the caller must update
 * saveState through Loading to Success or Failure after a SaveBucketList event.
 */
package app.gohere.core.ui.bucketlist.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.gohere.core.AppStrings
import app.gohere.core.extensions.errorString
import app.gohere.core.extensions.showToastComposable
import app.gohere.core.model.Resource
import app.gohere.core.model.isLoading
import app.gohere.core.ui.bucketlist.detail.BucketListDetailState
import app.gohere.core.ui.bucketlist.detail.BucketListPreviewMap
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.GohereButton

/**
 * Stateless entry point: it only reads its arguments, and Back, Retry and the Success-branch
 * events all flow out through onEvent.
 */
@Composable
internal fun SharedBucketListScreen(
    bucketListDetailState: Resource<BucketListDetailState>,
    saveState: Resource<String>?,
    onEvent: (SharedBucketListEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // systemBars insets are handed to the content as contentPadding, while the back button applies
    // its own status bar padding because it sits in the top bar slot.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        modifier = modifier,
        topBar = {
            val onBack = remember(onEvent) { { onEvent(SharedBucketListEvent.Back) } }
            IconButton(onClick = onBack, modifier = Modifier.statusBarsPadding()) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.clip(CircleShape)
                        .background(GohereTheme.colors.surface),
                    tint = LocalContentColor.current,
                )
            }
        },
        content = { contentPadding ->
            val bgColor = GohereTheme.colors.background
            Box(
                modifier =
                    Modifier.background(color = bgColor)
                        .fillMaxSize()
                        .padding(contentPadding),
                contentAlignment = Alignment.Center,
            ) {
                // The when has no else branch, so the code assumes Resource has only the Loading,
                // Failure and Success subtypes; each branch is centered by the Box.
                when (bucketListDetailState) {
                    is Resource.Loading -> {
                        CircularProgressIndicator()
                    }

                    is Resource.Failure -> {
                        // Retry here reloads the detail after a failed load, unlike Refresh, which
                        // is sent from the loaded content.
                        val onTryAgain =
                            remember(onEvent) {
                                { onEvent(SharedBucketListEvent.Retry) }
                            }
                        ErrorTryAgain(
                            onTryAgain,
                            Modifier.padding(horizontal = 20.dp),
                            bucketListDetailState.error.errorString,
                        )
                    }

                    is Resource.Success -> {
                        // Each callback below is remembered on onEvent, so it stays the same
                        // instance across recompositions until the caller passes a different
                        // onEvent.
                        val detailState = bucketListDetailState.value
                        val onRemovePlace = remember(onEvent) {
                            { id: String ->
                                onEvent(SharedBucketListEvent.RemovePlace(id))
                            }
                        }
                        val onSaveBucketList = remember(onEvent) {
                            { bucketListToSave: BucketListToSave ->
                                onEvent(SharedBucketListEvent.SaveBucketList(bucketListToSave))
                            }
                        }
                        val onOpenBucketLists =
                            remember(onEvent) {
                                { bucketListId: String ->
                                    onEvent(SharedBucketListEvent.OpenBucketList(bucketListId))
                                }
                            }

                        val onRetry = remember(onEvent) {
                            { onEvent(SharedBucketListEvent.Refresh) }
                        }
                        val onOpenMap = remember(onEvent) {
                            { onEvent(SharedBucketListEvent.OpenMap) }
                        }
                        // Arguments are positional, so their order must match the parameter order
                        // of SharedBucketListScreenSuccessContent.
                        SharedBucketListScreenSuccessContent(
                            detailState,
                            saveState,
                            onRemovePlace,
                            onSaveBucketList,
                            onOpenBucketLists,
                            onRetry,
                            onOpenMap,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Lays out a scrolling list above a fixed save button, and reports the outcome of a save through
 * toasts and an open-list callback.
 */
@Composable
private fun SharedBucketListScreenSuccessContent(
    state: BucketListDetailState,
    saveState: Resource<String>?,
    onRemove: (String) -> Unit,
    onSave: (BucketListToSave) -> Unit,
    onOpen: (String) -> Unit,
    onRetry: () -> Unit,
    onOpenMap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The display name, not bucketList.id, becomes both the header title and the name of the saved
    // copy.
    val title = state.name
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) lets the list take the height left over after the button, so the button stays
        // pinned at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // All keys in this LazyColumn share one key space and must be unique, so the bucket
            // list id, the fixed map key and every place id must differ.
            item(key = state.bucketList.id) {
                SharedBucketListHeaderColumn(title, state.bucketList.user)
                Divider()
            }
            item(key = "BucketListPreviewMap") {
                BucketListPreviewMap(
                    mapStyleRes = state.mapStyle,
                    markers = state.places,
                    onMapClick = onOpenMap,
                    modifier = Modifier.aspectRatio(2.5f),
                )
            }
            val items = state.items
            // Keying rows by place id keeps row state tied to the place when the list changes; two
            // items with the same place id would break the uniqueness rule.
            items(items, key = { it.place.id }) { item ->
                val onClick = {
                    onRemove(item.place.id)
                }
                // Tapping a row sends RemovePlace with that row's place id; the false argument is
                // passed positionally to BucketListPlaceRow.
                BucketListPlaceRow(
                    item,
                    false,
                    Modifier.clickable(onClick = onClick),
                )
                Divider()
            }
        }
        // enabled is true except while saving. The start slot swaps the label for a spinner
        // while saveState is loading, and a null saveState counts as not loading.
        GohereButton(
            onClick = {
                emitSaveEvent(onSave, title, state)
            },
            style = ButtonStyle.Primary,
            size = ButtonSize.Large,
            enabled = saveState !is Resource.Loading,
            modifier = Modifier
                .padding(horizontal = 28.dp, vertical = 20.dp)
                .fillMaxWidth(),
            content = {
                if (saveState != null && isLoading(saveState)) {
                    // The spinner replaces the label inside the button at 32dp, drawn in the
                    // onPrimary color.
                    CircularProgressIndicator(
                        color = GohereTheme.colors.onPrimary,
                        modifier = Modifier.then(Modifier.size(32.dp)),
                    )
                } else {
                    Text(
                        text = stringResource(AppStrings.saveBucketList),
                    )
                }
            },
        )
        // A Failure shows an error toast whose click calls onRetry, which sends Refresh; a null or
        // Loading saveState shows no toast.
        if (saveState is Resource.Failure) {
            showToastComposable(AppStrings.saveBucketListError, onClick = onRetry)
        } else if (saveState is Resource.Success) {
            // The toast is shown by showToastComposable. onOpen runs in an effect keyed on
            // saveState, so it fires once per Success. onOpen receives the String value of
            // the success.
            showToastComposable(AppStrings.saveBucketListSuccess, onClick = onRetry)
            // Opens the bucket list that was just saved
            LaunchedEffect(saveState) {
                // Inside this branch saveState is known to be a Success, so its value is read as
                // the String that is passed to OpenBucketList.
                onOpen(saveState.value)
            }
        }
    }
}

/**
 * Turns the current state into the save request, so the caller builds no BucketListToSave itself.
 */
private fun emitSaveEvent(
    onSave: (BucketListToSave) -> Unit,
    title: String,
    state: BucketListDetailState,
) {
    // Place ids come from bucketList.places, not from the displayed items, and toSet drops
    // repeats; for places with ids a, b, a the request carries {a, b}.
    onSave(
        BucketListToSave(title, state.bucketList.places.map { it.id }.toSet())
    )
}
