/*
 * Renders a category filter screen that holds no state of its own. All selection state comes in
 * through FiltersUiState, and every user action goes out through the callbacks, so the caller must
 * apply each toggle and recompose with a new state. A Scaffold holds a close-style top bar, a
 * results button pinned in the bottom bar, and a LazyColumn. The list starts with a select-all
 * toggle, followed by one CategoryRow for each category.
 */
package app.gohere.core.ui.explore.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.gohere.core.AppStrings
import app.gohere.core.AppDrawables
import app.gohere.core.extensions.showCategoryIcon
import app.gohere.core.model.Category
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.TextToggleButton
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.explore.filter.data.FiltersUiState

@Composable
fun FilterScreen(
    filtersUiState: FiltersUiState,
    onSelectFilter: (Int) -> Unit,
    onSelectAll: () -> Unit,
    onShowResults: () -> Unit,
    onClose: () -> Unit,
) {
    // The content lambda receives the space taken by the bars, and applying it to the LazyColumn
    // keeps the last rows from sitting behind the bottom button.
    Scaffold(
        topBar = {
            GohereTopAppBar(
                title = stringResource(AppStrings.filters_title),
                onBack = onClose,
                navigation = AppBarNavigation.Close,
            )
        },
        bottomBar = {
            Surface(
                elevation = 6.dp
            ) {
                // navigationBarsPadding comes before the 20dp padding, so the button clears the
                // system navigation bar and still keeps its own margin.
                GohereButton(
                    onClick = onShowResults,
                    modifier = Modifier
                        .navigationBarsPadding()
                        .fillMaxWidth()
                        .padding(20.dp),
                    content = {
                        Text(text = "Show results")
                    },
                )
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding),
        ) {
            // The select-all toggle is a single leading item, so it scrolls away with the list;
            // its checked state is read from allSelected rather than worked out here from the
            // categories.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextToggleButton(
                        stringResource(AppStrings.select_all),
                        filtersUiState.allSelected,
                        onSelectAll,
                    )
                }
            }
            // A row's selected flag comes from isSelected with the category id, and a click passes
            // that same id to onSelectFilter; an empty category list leaves only the toggle row.
            items(filtersUiState.categories) { category ->
                CategoryRow(
                    category = category,
                    selected = filtersUiState.isSelected(category.id),
                    onClick = { onSelectFilter(category.id) },
                )
            }
        }
    }
}

@Composable
private fun CategoryRow(
    category: Category,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // The localized name is resolved once for each composition and reused for both the icon and
    // the label.
    val categoryName = category.getLocalizedName(context)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 32.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Selected rows tint the icon and color the text with primary; unselected rows use
        // surfaceContainerLow for both.
        val tint = if (selected) {
            GohereTheme.colors.primary
        } else {
            GohereTheme.colors.surfaceContainerLow
        }
        // The tint is applied as a color filter, so the 18dp icon always matches the label color;
        // the placeholder painter is passed along with the name.
        category.showCategoryIcon(
            categoryName = categoryName,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(tint),
            placeholder = painterResource(AppDrawables.ic_category_placeholder),
        )
        // weight(1f) lets the label take the width left after the 18dp icon and the 10dp spacing,
        // so long names stay within the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            text = categoryName,
            color = if (selected) {
                GohereTheme.colors.primary
            } else {
                GohereTheme.colors.surfaceContainerLow
            },
            style = GohereTheme.typography.title,
        )
    }
}
