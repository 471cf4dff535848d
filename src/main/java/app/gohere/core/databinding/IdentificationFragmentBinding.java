/*
 * Collects ten views of a ConstraintLayout form, plus a nested binding for its included phone
 * block, into one immutable holder. bind resolves each id in a fixed order and leaves the labeled
 * block at the first absent view. After all ten are found, it binds the phone block through
 * PhoneInputBinding.bind and only then casts the root. The private constructor moves generically
 * named parameters onto the form's field names; for example, subtitleView becomes error and
 * iconView becomes clickableMaskView. Each bind call returns a new instance.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the main form layout, looked up once by id so callers reach them without
 * repeated lookups; every field is non-null once built.
 */
public final class IdentificationFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView clickableMaskView;

  @NonNull
  public final TabLayout phoneEmailTabs;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Nested binding for the included phone block, so its own children are reached through it and
   * not through this class.
   */
  @NonNull
  public final PhoneInputBinding phoneInput;

  /**
   * Positional, with three TextView parameters in a row (titleView, subtitleView, hintView) that
   * land in disclaimerTextView, error and hintView. Reordering them compiles but swaps the views.
   */
  private IdentificationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button actionButton, @NonNull TextView titleView,
      @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout,
      @NonNull TextView subtitleView, @NonNull TextView hintView, @NonNull ImageView iconView,
      @NonNull TabLayout tabLayout, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull PhoneInputBinding phoneInput) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.continueButton = actionButton;
    this.disclaimerTextView = titleView;
    this.emailEditText = inputText;
    this.emailLayout = inputLayout;
    this.error = subtitleView;
    this.hintView = hintView;
    this.clickableMaskView = iconView;
    this.phoneEmailTabs = tabLayout;
    this.progress = progressIndicator;
    this.phoneInput = phoneInput;
  }

  @NonNull
  public static IdentificationFragmentBinding bind(@NonNull View rootView) {
    // Assigned before every lookup and read only on the error path, so it always holds the id that
    // was tried last.
    int id;
    // Each lookup breaks out of this block on the first missing view, leaving id set to that
    // view's id for the error message below.
    missingId: {
      id = app.gohere.core.ResourceIds.formBarrier;
      // No cast is written: the generic result type is inferred from the variable. A view with
      // this id but another type therefore fails with ClassCastException at this assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This is the same id constant that FragmentUserDetailsBinding reads for its
      // createAccountButton.
      id = app.gohere.core.ResourceIds.formActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formInput;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The edit text is looked up before its layout, so if both are missing, the edit text's id
      // is the one reported.
      id = app.gohere.core.ResourceIds.formInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formHint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formTabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Looked up before the phone block, so a layout missing both reports the progress indicator,
      // not the phone block.
      id = app.gohere.core.ResourceIds.formProgress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.formPhoneInput;
      // Fetched as a plain View because its children are resolved by the nested binding, not here.
      View phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      // Throws on its own if the phone block lacks one of its children, so a partial phone layout
      // fails here too.
      PhoneInputBinding binding_phoneInput = PhoneInputBinding.bind(phoneInput);

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new IdentificationFragmentBinding((ConstraintLayout) rootView, barrier, actionButton, titleView,
          inputText, inputLayout, subtitleView, hintView, iconView, tabLayout, progressIndicator,
          binding_phoneInput);
    }
    // Reached only from a break, so id names the first missing view and the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
