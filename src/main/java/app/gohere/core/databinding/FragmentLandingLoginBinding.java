/*
 * Gathers six required views (two buttons, three text views and an icon) under a LinearLayout root
 * into public final fields. bind is the only entry point. It searches for each ID in turn under
 * the given root and stops at the first miss, throwing with that ID's resource name. Otherwise it
 * casts the root and calls the private constructor.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the six views of the item actions layout; the root view must be a LinearLayout.
 */
public final class FragmentLandingLoginBinding {
    public final Button primaryButton;

    /**
     * Receives the view found at ResourceIds.actionsTitle, which the constructor takes as
     * titleText.
     */
    public final TextView disclaimerTextView;

    private final LinearLayout rootView;

    public final ImageView iconImage;

    public final Button secondaryButton;

    public final TextView subtitleText;

    public final TextView captionText;

    /**
     * Parameter order follows bind's lookup order, not the field declaration order above. The call
     * in bind must keep the same sequence, because TextView and Button parameters alternate and a
     * swap between two of the same type would still compile.
     */
    private FragmentLandingLoginBinding(
            LinearLayout rootView,
            TextView titleText,
            Button primaryButton,
            TextView subtitleText,
            Button secondaryButton,
            TextView captionText,
            ImageView iconImage) {
        this.rootView = rootView;
        this.disclaimerTextView = titleText;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.captionText = captionText;
        this.iconImage = iconImage;
    }

    /**
     * Each lookup sets id before searching, so on exit from the block id always names the view
     * that was missing. The order of the lookups decides which missing view is reported when
     * several are absent.
     */
    public static FragmentLandingLoginBinding bind(View rootView) {
        // Leaves the block with the id of the first view that could not be found
        int id;
        missingId: {
            id = app.gohere.core.ResourceIds.actionsTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Example: the title is found but the primary button is missing. id was just
            // overwritten with actionsPrimaryButton, so that is the name reported.
            id = app.gohere.core.ResourceIds.actionsPrimaryButton;
            Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = app.gohere.core.ResourceIds.actionsSubtitle;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The two Button lookups use different IDs. If a layout gave both buttons the same ID,
            // each search would return the same match and one view would fill both fields.
            id = app.gohere.core.ResourceIds.actionsSecondaryButton;
            Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = app.gohere.core.ResourceIds.actionsCaption;
            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = app.gohere.core.ResourceIds.actionsIcon;
            // Any ImageView subclass at this ID, ImageButton included, satisfies the lookup.
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Only reached when all six views were found, so every field is non-null. A root of
            // another type fails the cast.
            return new FragmentLandingLoginBinding((LinearLayout) rootView, titleText, primaryButton,
                    subtitleText, secondaryButton, captionText, iconImage);
        }
        // The exception carries the resource name rather than the raw id, which makes a broken
        // layout easy to trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
