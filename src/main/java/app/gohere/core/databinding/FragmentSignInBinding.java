/*
 * Binds a sign-in screen: a LinearLayout root holding a card with a password input, login and
 * submit buttons, a progress indicator, and explanation, error and footer texts. bind checks ten
 * ids in a fixed order and stops at the first missing one, whose resource name becomes the
 * NullPointerException text. Otherwise it casts the root and hands every view to the private
 * constructor. Most fields take their view from an id with another name, so the mapping is defined
 * only in bind.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a LinearLayout root with a card, an input field, buttons and status texts; ten children
 * are required.
 */
public final class FragmentSignInBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the saveButton id.
   */
  @NonNull
  public final Button emailLoginButton;

  /**
   * Filled from the labelText id.
   */
  @NonNull
  public final TextView explanationText;

  @NonNull
  public final CircularProgressIndicator emailLoginProgress;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A Button, filled from the cardCancelButton id.
   */
  @NonNull
  public final Button forgotPasswordTextView;

  /**
   * Filled from the cardEditText id.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  /**
   * Filled from the errorText id.
   */
  @NonNull
  public final TextView emailLoginError;

  /**
   * Filled from the cardInputLayout id.
   */
  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView footerText;

  /**
   * Eleven positional parameters with repeated types: three Buttons and four TextView-compatible
   * ones, counting TextInputEditText. A swap between any two of the same type can compile and bind
   * views to the wrong fields.
   */
  private FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull Button saveButton,
      @NonNull TextView labelText, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull MaterialCardView cardView, @NonNull Button cancelButton,
      @NonNull TextInputEditText inputEditText, @NonNull TextView errorText,
      @NonNull TextInputLayout inputLayout, @NonNull Button submitButton,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.emailLoginButton = saveButton;
    this.explanationText = labelText;
    this.emailLoginProgress = progressIndicator;
    this.cardView = cardView;
    this.forgotPasswordTextView = cancelButton;
    this.passwordEditText = inputEditText;
    this.emailLoginError = errorText;
    this.passwordTextInputLayout = inputLayout;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }

  /**
   * The root must be a LinearLayout; a mismatch fails the cast only after all ten children are
   * found.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // saveButton is checked first, so when several children are missing the message names it.
      id = ResourceIds.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // progressIndicator reads cardProgress, and the next lookups use card-prefixed ids for the
      // cancel button, edit text and input layout.
      id = ResourceIds.cardProgress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The card is checked after cardProgress. A layout that lacks the card but has cardProgress
      // reports cardView; if cardProgress is missing as well, cardProgress is reported instead.
      id = ResourceIds.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // cancelButton uses cardCancelButton, so it is never the cancelButton id used by
      // FragmentProfileImageBinding.
      id = ResourceIds.cardCancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.cardEditText;
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ResourceIds.cardInputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // submitButton is a separate id from saveButton, and both must be present for bind to
      // succeed.
      id = ResourceIds.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The field footerText is bound to the titleText id; keep this pairing when editing the
      // layout.
      id = ResourceIds.titleText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentSignInBinding((LinearLayout) rootView, saveButton, labelText, progressIndicator,
          cardView, cancelButton, inputEditText, errorText, inputLayout, submitButton, footerText);
    }
    // The first missing id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
