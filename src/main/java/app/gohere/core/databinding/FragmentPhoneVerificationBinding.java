/*
 * Builds a typed holder for a phone-verification screen by looking up twenty-three children of an
 * already inflated root and failing fast if any is absent. bind is the only way in: it resolves
 * each child by resource id in a fixed order and stops at the first null. When every child is
 * found, it hands them to the private constructor, which stores them in final fields. Several
 * fields take their view from an id with a different name, so the pairing of field and id is
 * defined only in bind. The holder keeps no state beyond the root and these child references.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the 23 required child views of a ConstraintLayout root; every field is set once by bind
 * and is never null after it returns.
 */
public final class FragmentPhoneVerificationBinding {
  /**
   * Holds the same object that was passed to bind, narrowed to ConstraintLayout by the cast at the
   * end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a drawn view, yet bind still requires it
   * under the root and throws if it is gone.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the view whose id is button, not from an id named newCodeButton.
   */
  @NonNull
  public final Button newCodeButton;

  /**
   * Filled from the formLayout id.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * codeEditFirst through codeEditSixth come from the ids firstInput through sixthInput, one to
   * one. Code that works by digit index must map 1..6 to these fields by hand.
   */
  @NonNull
  public final EditText codeEditFirst;

  @NonNull
  public final EditText codeEditSecond;

  @NonNull
  public final EditText codeEditThird;

  @NonNull
  public final EditText codeEditFourth;

  @NonNull
  public final EditText codeEditFifth;

  @NonNull
  public final EditText codeEditSixth;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the actionButton id.
   */
  @NonNull
  public final Button retryButton;

  /**
   * Filled from the contentGroup id.
   */
  @NonNull
  public final Group verificationButtonsGroup;

  /**
   * Filled from the progressIndicator id. newCodeProgress comes from a different id, so the two
   * are separate views.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CircularProgressIndicator newCodeProgress;

  /**
   * Filled from the footerGroup id.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button changePhoneButton;

  /**
   * Filled from the imageGroup id.
   */
  @NonNull
  public final Group successGroup;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the captionText id.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Group bottomGroup;

  /**
   * Parameters are positional and follow bind's lookup order. Many share a type: six EditTexts,
   * five TextViews, three Buttons and four Groups. Swapping two of the same type still compiles
   * and silently attaches views to the wrong fields.
   */
  private FragmentPhoneVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button button, @NonNull LinearLayout layout, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull EditText thirdInput, @NonNull EditText fourthInput,
      @NonNull EditText fifthInput, @NonNull EditText sixthInput, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button actionButton, @NonNull Group contentGroup,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CircularProgressIndicator secondProgressIndicator, @NonNull Group footerGroup,
      @NonNull TextView footerText, @NonNull Button secondaryButton, @NonNull Group imageGroup,
      @NonNull ImageView imageView, @NonNull TextView captionText, @NonNull TextView hintText,
      @NonNull Group bottomGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.newCodeButton = button;
    this.layout = layout;
    this.codeEditFirst = firstInput;
    this.codeEditSecond = secondInput;
    this.codeEditThird = thirdInput;
    this.codeEditFourth = fourthInput;
    this.codeEditFifth = fifthInput;
    this.codeEditSixth = sixthInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.retryButton = actionButton;
    this.verificationButtonsGroup = contentGroup;
    this.progressIndicator = progressIndicator;
    this.newCodeProgress = secondProgressIndicator;
    this.progressGroup = footerGroup;
    this.footerText = footerText;
    this.changePhoneButton = secondaryButton;
    this.successGroup = imageGroup;
    this.imageView = imageView;
    this.error = captionText;
    this.hintText = hintText;
    this.bottomGroup = bottomGroup;
  }

  /**
   * Throws if any listed child is absent, naming the first missing id; the root itself must be a
   * ConstraintLayout or the final cast fails with ClassCastException.
   */
  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the message after it names that view.
    missingId: {
      // The lookup order decides which id is reported. If both barrier and button were absent, the
      // break here leaves id as the barrier id, and the message names only that one.
      id = ResourceIds.barrier;
      // The cast runs only on a view that was found. If the id belongs to a view of another type,
      // it throws ClassCastException, which is not turned into the missing-view message.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.formLayout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The six code inputs are checked first to sixth. A layout missing both the third and the
      // fifth would report only thirdInput.
      id = ResourceIds.firstInput;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ResourceIds.secondInput;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ResourceIds.thirdInput;
      EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = ResourceIds.fourthInput;
      EditText fourthInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = ResourceIds.fifthInput;
      EditText fifthInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = ResourceIds.sixthInput;
      EditText sixthInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      // The field titleText is bound to headerText, not to the id named titleText; that id feeds
      // hintText further down.
      id = ResourceIds.headerText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.contentGroup;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // secondProgressIndicator is bound to loadingIndicator, the same id FragmentReviewsBinding
      // uses for its progressIndicator.
      id = ResourceIds.loadingIndicator;
      CircularProgressIndicator secondProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (secondProgressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.footerGroup;
      Group footerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.imageGroup;
      Group imageGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The titleText id fills hintText here, so renaming either field or id must keep this
      // mapping in step with the layout.
      id = ResourceIds.titleText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // bottomGroup is the last check, so it is reported only when all twenty-two other children
      // are present.
      id = ResourceIds.bottomGroup;
      Group bottomGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new FragmentPhoneVerificationBinding((ConstraintLayout) rootView, barrier, button, layout,
          firstInput, secondInput, thirdInput, fourthInput, fifthInput, sixthInput, titleText,
          subtitleText, actionButton, contentGroup, progressIndicator, secondProgressIndicator,
          footerGroup, footerText, secondaryButton, imageGroup, imageView, captionText, hintText,
          bottomGroup);
    }
    // getResourceName throws Resources.NotFoundException if id does not resolve, which would
    // replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see for a missing view; catching code relies on
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
