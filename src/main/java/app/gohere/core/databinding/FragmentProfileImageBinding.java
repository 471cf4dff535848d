/*
 * Binds a profile-photo screen rooted in a CoordinatorLayout: an app bar and toolbar, title and
 * message texts, three Guidelines, a content frame, three buttons, a progress indicator and an
 * image view. bind looks up each id in a fixed order and breaks out at the first null, leaving
 * that id to name the missing view in the NullPointerException. When all thirteen are found, it
 * casts the root and passes them positionally to the private constructor. The constructor only
 * stores references, and getRoot hands back the root.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds a CoordinatorLayout root with three Guidelines, four buttons and texts, a progress
 * indicator and an image; all thirteen children are required.
 */
public final class FragmentProfileImageBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button primaryButton;

  /**
   * Filled from the appBar id.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Guideline startGuideline;

  /**
   * A separate child found by the contentFrame id, unlike the field of the same name in
   * FragmentPlaceSearchBinding, which is that binding's root itself.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button cancelButton;

  /**
   * Filled from the confirmButton id.
   */
  @NonNull
  public final Button confirmPhotoButton;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CircularProgressIndicator loadingProgressBar;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  /**
   * Found anywhere under the root, so bind succeeds whether or not the toolbar sits inside the app
   * bar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView messageText;

  /**
   * Fourteen positional parameters. The three Guidelines, the three Buttons and the two TextViews
   * each share a type, so a swap within a group compiles and assigns the wrong view.
   */
  private FragmentProfileImageBinding(@NonNull CoordinatorLayout rootView, @NonNull Button primaryButton,
      @NonNull AppBarLayout appBar, @NonNull Guideline startGuideline,
      @NonNull FrameLayout contentFrame, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull Guideline topGuideline,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView imageView,
      @NonNull Guideline bottomGuideline, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.appbarLayout = appBar;
    this.startGuideline = startGuideline;
    this.contentFrame = contentFrame;
    this.cancelButton = cancelButton;
    this.confirmPhotoButton = confirmButton;
    this.topGuideline = topGuideline;
    this.loadingProgressBar = progressIndicator;
    this.profileImageView = imageView;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first missing child; the root must be a
   * CoordinatorLayout.
   */
  @NonNull
  public static FragmentProfileImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // primaryButton is checked first, so it is the id reported when several children are missing
      // at once.
      id = ResourceIds.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Guidelines are bound like any other child, so deleting one from the layout makes this bind
      // throw even if no code reads it.
      id = ResourceIds.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The cast requires the contentFrame id to be a FrameLayout or a subclass. Any other type
      // throws ClassCastException instead of the missing-view message.
      id = ResourceIds.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // If topGuideline and bottomGuideline were both removed, the message would name
      // topGuideline, which is checked earlier.
      id = ResourceIds.topGuideline;
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // progressIndicator reads dialogProgress and imageView reads dialogImage, so field names and
      // ids differ here.
      id = ResourceIds.dialogProgress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.dialogImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.bottomGuideline;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Looking up the titleText id inside this root only finds this layout's copy, even though
      // other layouts reuse the id.
      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // messageText is the last lookup, so its absence is reported only when the other twelve are
      // present.
      id = ResourceIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FragmentProfileImageBinding((CoordinatorLayout) rootView, primaryButton, appBar,
          startGuideline, contentFrame, cancelButton, confirmButton, topGuideline,
          progressIndicator, imageView, bottomGuideline, titleText, toolbar, messageText);
    }
    // Resolving the name needs the id to exist in the app's resources, or this line throws instead
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
