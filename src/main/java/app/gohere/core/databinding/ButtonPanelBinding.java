/*
 * Binds an already inflated panel whose root is a ConstraintLayout to typed fields for its two
 * buttons, title, icon and subtitle. bind is the only way to build it: it finds each child by ID
 * in a fixed order, stops at the first that is missing, and throws an exception that names it. The
 * root is also exposed as container.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the button found under panelPrimaryButton.
   */
  @NonNull
  public final Button noResultsButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the text view found under panelTitle.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Holds the image view found under panelIcon.
   */
  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final TextView subtitleView;

  private ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ConstraintLayout container,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.noResultsButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.messageText = titleView;
    this.noResultsImage = iconView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run primary button, secondary button, title, icon, subtitle; if for example both the
    // title and icon are absent, the block is left at the title and only its name appears in the
    // message.
    missingId: {
      id = app.gohere.core.ResourceIds.panelPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.panelSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout fails with a ClassCastException even if later views are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.gohere.core.ResourceIds.panelTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.panelIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.panelSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ButtonPanelBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          container, titleView, iconView, subtitleView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
