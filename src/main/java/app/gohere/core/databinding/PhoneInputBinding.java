/*
 * Binds an already inflated phone entry layout whose LinearLayout root holds a divider view, a
 * country code picker and a text input field. bind is the only factory: it finds the three
 * children by ID in order, throws naming the first that is missing, and casts the root last.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ui.common.widgets.GHCountryCodePicker;

import com.google.android.material.textfield.TextInputEditText;

public final class PhoneInputBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view under phoneDivider is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final GHCountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText phoneField;

  private PhoneInputBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull GHCountryCodePicker countryCodePicker, @NonNull TextInputEditText phoneField) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.countryCodePicker = countryCodePicker;
    this.phoneField = phoneField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = app.gohere.core.ResourceIds.phoneDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.countryCodePicker;
      // The result of the generic lookup is cast at this assignment, so a view of another type
      // under this ID throws ClassCastException here rather than coming back null.
      GHCountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.phoneField;
      TextInputEditText phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      return new PhoneInputBinding((LinearLayout) rootView, dividerView, countryCodePicker,
          phoneField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
