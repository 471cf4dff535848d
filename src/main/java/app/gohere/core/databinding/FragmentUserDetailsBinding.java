/*
 * Wraps an inflated layout root and nine of its descendant views in one immutable holder, so
 * callers use fields instead of repeated lookups. bind looks the children up by resource id in a
 * fixed order and stops at the first one that is absent, throwing NullPointerException with that
 * view's resource name. Only when all nine are found does it cast the root and call the private
 * constructor. The constructor renames the generic parameters onto the field names; for example,
 * thirdEditText becomes passwordEdit. Every bind call yields a new instance, and nothing is shared
 * between instances.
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
 * Binds a LinearLayout root with three input layouts, each holding an edit text, plus an action
 * button, status text and progress indicator.
 */
public final class FragmentUserDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final TextInputEditText firstNameEdit;

  @NonNull
  public final TextInputLayout firstNameInput;

  @NonNull
  public final TextInputEditText lastNameEdit;

  @NonNull
  public final TextInputLayout lastNameInput;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextView userDetailsError;

  @NonNull
  public final CircularProgressIndicator userDetailsProgress;

  /**
   * Private, so bind is the only way to build one. The three edit-text and input-layout pairs are
   * passed in positional order, so swapping two same-typed arguments still compiles but wires the
   * wrong views.
   */
  private FragmentUserDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextInputEditText firstEditText, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditText secondEditText, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText thirdEditText, @NonNull TextInputLayout thirdInputLayout,
      @NonNull TextView statusText, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.createAccountButton = actionButton;
    this.firstNameEdit = firstEditText;
    this.firstNameInput = firstInputLayout;
    this.lastNameEdit = secondEditText;
    this.lastNameInput = secondInputLayout;
    this.passwordEdit = thirdEditText;
    this.passwordInput = thirdInputLayout;
    this.userDetailsError = statusText;
    this.userDetailsProgress = progressIndicator;
  }

  /**
   * All nine children are required, and any one missing ends the bind; the root must be a
   * LinearLayout.
   */
  @NonNull
  public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A labeled block lets each failed lookup leave with a single break. Control falls out of the
    // block only through a break, because the success path returns from inside it.
    missingId: {
      // actionButton reads formActionButton, not the actionButton id that FragmentPhoneVerificationBinding uses.
      id = ResourceIds.formActionButton;
      // findChildViewById searches the root's descendants, not the root itself. Because of the
      // explicit cast, a view with this id but another type fails with ClassCastException rather
      // than the missing-view message.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Each edit text is looked up before its input layout; a missing one of either pair is the
      // first reported.
      id = ResourceIds.firstEditText;
      TextInputEditText firstEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ResourceIds.firstInputLayout;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondEditText;
      TextInputEditText secondEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ResourceIds.secondInputLayout;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdEditText;
      TextInputEditText thirdEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = ResourceIds.thirdInputLayout;
      TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // progressIndicator reads statusProgress, so finding it by the field's name in the layout
      // will fail.
      id = ResourceIds.statusProgress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root that is not a LinearLayout and
      // also lacks a child reports the missing child first.
      return new FragmentUserDetailsBinding((LinearLayout) rootView, actionButton, firstEditText,
          firstInputLayout, secondEditText, secondInputLayout, thirdEditText, thirdInputLayout,
          statusText, progressIndicator);
    }
    // id here is the last one tried, which is the missing one since every lookup before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message names the missing id in
    // full.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
