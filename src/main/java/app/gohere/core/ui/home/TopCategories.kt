/*
 * Renders a horizontal row of category cards from a Resource holding a list of TopCategory.
 * TopCategories shows nothing when there is no list, and otherwise lays out one card per entry. It
 * hands every card the Resource's loading flag and the click callback. Each card shows a cropped
 * image and a localized name, with a round tinted category icon drawn over the image; the loading
 * flag drives the placeholders and the icon tint.
 */
package app.gohere.core.ui.home

import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.gohere.core.R
import app.gohere.core.extensions.GlideImage
import app.gohere.core.model.Resource
import app.gohere.core.model.TopCategory
import app.gohere.core.model.isLoadingWithValue
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.loadingPlaceholder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder

@Composable
fun TopCategories(
    topCategories: Resource<List<TopCategory>>,
    onCategoryClicked: (TopCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    val categories = topCategories.value
    // A null or empty value yields no row at all, so a Resource that has no list yet shows no
    // placeholder cards.
    if (categories.isNullOrEmpty()) {
        return
    }
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keying by category id keeps each item's state tied to its category when the list
        // changes; ids must be unique, since LazyRow rejects duplicate keys.
        items(
            items = categories,
            key = { it.category.id },
        ) {
            TopCategoryCard(
                category = it,
                isLoading = topCategories.isLoadingWithValue(),
                onClick = onCategoryClicked
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun TopCategoryCard(
    category: TopCategory,
    isLoading: Boolean,
    onClick: (TopCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While loading, the tint matches the badge's surfaceContainerLow circle, so the icon blends
    // into it; otherwise the icon is tinted surfaceContainerHigh.
    val containerColor = if (isLoading) {
        GohereTheme.colors.surfaceContainerLow
    } else {
        GohereTheme.colors.surfaceContainerHigh
    }
    // The whole TopCategory goes back to the caller, and the card stays clickable even while
    // isLoading is true.
    Card(
        modifier = modifier.clickable {
            onClick(category)
        },
        backgroundColor = GohereTheme.colors.surfaceContainerLow,
        elevation = 2.dp
    ) {
        // The badge comes after the Column in this Box, so it is drawn on top of the image: a 29dp
        // circle with 5dp padding leaves a 19dp icon, offset 8dp from the corner.
        Box(
            modifier = modifier.fillMaxWidth()
                .background(GohereTheme.colors.surfaceContainerLow)
        ) {
            Column {
                // A height of 90dp at a 16:9 ratio gives a 160dp-wide image, cropped to fill; a
                // solid surfaceContainerHighest colour shows while loading and the placeholder
                // drawable shows on failure.
                GlideImage(
                    model = category.mostReviewedPlaceImage,
                    contentDescription = null,
                    modifier = Modifier.height(90.dp)
                        .aspectRatio(16 / 9f)
                        .loadingPlaceholder(isLoading),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(ColorDrawable(GohereTheme.colors.surfaceContainerHighest.toArgb())),
                    failure = placeholder(R.drawable.placeholder),
                )
                Text(
                    text = category.category.getLocalizedName(LocalContext.current),
                    style = GohereTheme.typography.subtitle,
                    modifier = Modifier.padding(10.dp)
                        .loadingPlaceholder(isLoading)
                )
            }
            // Category icon badge drawn over the top-left corner of the image
            GlideImage(
                model = category.category,
                contentDescription = null,
                modifier = Modifier
                    .offset(8.dp, 8.dp)
                    .background(GohereTheme.colors.surfaceContainerLow, shape = CircleShape)
                    .size(29.dp)
                    .padding(5.dp),
                colorFilter = ColorFilter.tint(containerColor),
                loading = placeholder(ColorDrawable(GohereTheme.colors.surfaceContainerLow.toArgb())),
            )
        }
    }
}
