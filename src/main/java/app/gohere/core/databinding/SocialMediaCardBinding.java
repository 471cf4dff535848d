/*
 * Binds a ConstraintLayout card that shows an icon, a SocialMediaGrid of media, a placeholder
 * image for that grid, and a title and subtitle. The class implements the ViewBinding interface,
 * so getRoot serves as that contract's root accessor. The single inflate overload builds the
 * socialMediaCard layout, optionally attaches it, and passes the root to bind. bind resolves five
 * children in a fixed order and throws on the first one that is missing.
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

import app.gohere.core.Layouts;
import app.gohere.core.ResourceIds;
import app.gohere.core.ui.common.widgets.SocialMediaGrid;

public final class SocialMediaCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final SocialMediaGrid mediaGrid;

    /**
     * Filled from the view with id ResourceIds.badgeIcon; the constructor receives it under the
     * parameter name badgeIcon.
     */
    @NonNull
    public final ImageView mediaGridPlaceholder;

    /**
     * Filled from ResourceIds.cardTitleText; subtitleText likewise comes from
     * ResourceIds.cardSubtitleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private SocialMediaCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull SocialMediaGrid socialMediaGrid, @NonNull ImageView badgeIcon, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.mediaGrid = socialMediaGrid;
        this.mediaGridPlaceholder = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialMediaCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below, so parent must be non-null whenever attachToParent
        // is true. Otherwise parent only informs the inflated root's layout parameters.
        View root = inflater.inflate(Layouts.socialMediaCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialMediaCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is updated before each lookup so that a break leaves it on the failing view. With the
        // icon and grid present but no badgeIcon view, the thrown message names
        // ResourceIds.badgeIcon rather than the field name mediaGridPlaceholder.
        missingId: {
            id = ResourceIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.socialMediaGrid;
            SocialMediaGrid socialMediaGrid = ViewBindings.findChildViewById(rootView, id);
            if (socialMediaGrid == null) {
                break missingId;
            }

            id = ResourceIds.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = ResourceIds.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.cardSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new SocialMediaCardBinding((ConstraintLayout) rootView, iconView, socialMediaGrid, badgeIcon,
                    titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
