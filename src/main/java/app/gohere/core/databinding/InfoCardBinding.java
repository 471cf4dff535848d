/*
 * Wraps a card layout with a ConstraintLayout root holding a title, an icon, a subtitle and a
 * caption. inflate creates the view detached and passes it to bind. bind finds the four children
 * by ID in order and throws on the first missing one.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under itemTitle, the same ID RatingItemBinding uses for its title.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  /**
   * Found under cardSubtitle.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * Found under itemSubtitle, the ID RatingItemBinding binds to its subtitleView, so this card's
   * captionView and that item's subtitleView come from views with the same ID.
   */
  @NonNull
  public final TextView captionView;

  private InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull TextView captionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.gohere.core.Layouts.infoCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    int id;
    // The order is itemTitle, cardIcon, cardSubtitle, itemSubtitle; id always holds the last
    // attempted ID, so a break reports exactly the one that came back null.
    missingId: {
      id = app.gohere.core.ResourceIds.itemTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.cardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.cardSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.itemSubtitle;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found.
      return new InfoCardBinding((ConstraintLayout) rootView, titleView, iconView, subtitleView,
          captionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
