/*
 * Country code picker view that installs CountryCodeTextProvider on construction, so its dialog
 * uses the app's title.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import com.hbb20.CountryCodePicker

public class GHCountryCodePicker(
    context: Context,
    attrs: AttributeSet?,
) : CountryCodePicker(context, attrs) {
    init {
        setCustomDialogTextProvider(CountryCodeTextProvider(context))
    }
}
