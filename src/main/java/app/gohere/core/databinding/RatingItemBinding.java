/*
 * Wraps a rated item layout with a ConstraintLayout root holding an image button, a title, a
 * material button, an icon, a badge, a subtitle and a RatingView. inflate creates the view
 * detached and passes it to bind. bind looks up all seven children by ID in a fixed order and
 * throws an exception naming the first one missing. Several field names differ from their
 * constructor parameter names, so the field comments pair each field with the ID it is bound from.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ui.common.widgets.rating.RatingView;

import com.google.android.material.button.MaterialButton;

public final class RatingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ratingCloseButton.
   */
  @NonNull
  public final ImageButton options;

  @NonNull
  public final TextView titleView;

  /**
   * Bound from ratingActionButton.
   */
  @NonNull
  public final MaterialButton placeBookmark;

  @NonNull
  public final ImageView iconView;

  /**
   * Bound from ratingBadge.
   */
  @NonNull
  public final ImageView badgeView;

  /**
   * Bound from itemSubtitle, an ID InfoCardBinding also uses.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * Bound from ratingView.
   */
  @NonNull
  public final RatingView placeRating;

  private RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView titleView, @NonNull MaterialButton actionButton,
      @NonNull ImageView iconView, @NonNull ImageView badgeView, @NonNull TextView subtitleView,
      @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.options = closeButton;
    this.titleView = titleView;
    this.placeBookmark = actionButton;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.subtitleView = subtitleView;
    this.placeRating = ratingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.gohere.core.Layouts.ratingItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in order, and each reassigns id before searching; when one returns null,
    // the break leaves id at that resource and the views found earlier are discarded.
    missingId: {
      id = app.gohere.core.ResourceIds.ratingCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // itemTitle is shared with the title in InfoCardBinding, so both bindings expect a view with
      // that ID in their own layout.
      id = app.gohere.core.ResourceIds.itemTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.ratingActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.ratingIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.ratingBadge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.itemSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.ratingView;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // The constructor arguments follow lookup order, and the root cast happens only after all
      // seven lookups succeed.
      return new RatingItemBinding((ConstraintLayout) rootView, closeButton, titleView,
          actionButton, iconView, badgeView, subtitleView, ratingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
