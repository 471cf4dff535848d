/*
 * Search list rows: either a plain text value or a section title given as a string resource.
 */
package app.gohere.core.ui.places.search.model

import androidx.annotation.StringRes

sealed class SearchListItem {

    data class Item(val value: String) : SearchListItem()

    data class Title(@StringRes val titleResId: Int) : SearchListItem()
}
