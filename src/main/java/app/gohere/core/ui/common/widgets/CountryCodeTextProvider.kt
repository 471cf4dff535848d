/*
 * Supplies text for the country code picker's dialog: the search hint and no-result message pass
 * through the library defaults unchanged, while only the title is replaced.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import app.gohere.core.AppStrings
import com.hbb20.CountryCodePicker

public class CountryCodeTextProvider(private val context: Context) : CountryCodePicker.CustomDialogTextProvider {
    override fun getCCPDialogSearchHintText(
        dialogInfo: CountryCodePicker.Language?,
        defaultSearchHintText: String,
    ): String {
        return defaultSearchHintText
    }

    override fun getCCPDialogNoResultACK(
        dialogInfo: CountryCodePicker.Language?,
        defaultNoResultACK: String,
    ): String {
        return defaultNoResultACK
    }

    override fun getCCPDialogTitle(
        dialogInfo: CountryCodePicker.Language?,
        defaultTitle: String,
    ): String {
        // The title ignores defaultTitle and dialogInfo and always comes from the app string
        // resolved through the given context.
        return context.getString(AppStrings.countryPickerTitle)
    }
}
