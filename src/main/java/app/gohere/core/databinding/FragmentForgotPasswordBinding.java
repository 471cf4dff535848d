/*
 * Finds five required input-form views under an inflated root and packages them into one immutable
 * holder, throwing as soon as one is absent. bind runs the lookups in a fixed sequence. Each one
 * overwrites a shared id variable before searching, so the failure path can name the view it
 * stopped at. The constructor only copies references and is reachable only through bind.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a LinearLayout-rooted input row with a field, its layout, label, progress indicator and
 * button; all five are required.
 */
public final class FragmentForgotPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextView forgotPasswordError;

  @NonNull
  public final CircularProgressIndicator forgotPasswordProgress;

  @NonNull
  public final Button sendResetButton;

  /**
   * Parameter order matches the lookup order in bind. The parameter names differ from the fields
   * they fill: inputText goes to emailEdit, labelView to forgotPasswordError and button to
   * sendResetButton.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputText,
      @NonNull TextInputLayout inputLayout, @NonNull TextView labelView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button button) {
    this.rootView = rootView;
    this.emailEdit = inputText;
    this.emailInput = inputLayout;
    this.forgotPasswordError = labelView;
    this.forgotPasswordProgress = progressIndicator;
    this.sendResetButton = button;
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // IDs are recorded before each lookup so a break leaves id pointing at the first missing view
    // in the order listed.
    missingId: {
      // The edit text and its TextInputLayout have separate IDs and are looked up independently;
      // the binding does not check that one is nested in the other.
      id = ResourceIds.formInputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // If the edit text was found but this layout is missing, the error names formInputLayout,
      // not formInputText.
      id = ResourceIds.formInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.formLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // A missing progress indicator is reported the same way as a missing visible control,
      // because none of the five views is optional.
      id = ResourceIds.formProgress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.formButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all five
      // lookups succeed.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, inputText, inputLayout, labelView,
          progressIndicator, button);
    }
    // Only reached by a break; the reported name is the earliest missing view, and later ones go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException even though nothing was dereferenced, so callers
    // that catch a specific exception type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
