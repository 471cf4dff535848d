/*
 * Wraps a pager screen's back button, title and view pager in one object that can only be built
 * through bind. bind assigns each expected ID to a shared variable, looks it up under the given
 * root, and breaks out of a labeled block on the first null so the thrown message can name that
 * view. getRoot returns the same root after bind has cast it to ConstraintLayout.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gohere.core.ui.common.widgets.HackyViewPager;

/**
 * Binds the three views of the pager screen to typed fields; the root view must be a
 * ConstraintLayout.
 */
public final class FragmentImageGalleryBinding {
    public final ImageButton backButton;

    private final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * Typed as HackyViewPager. A view of another type at that ID fails the explicit cast in bind
     * with a ClassCastException rather than the missing-view message.
     */
    public final HackyViewPager viewPager;

    private FragmentImageGalleryBinding(
            ConstraintLayout rootView,
            ImageButton backButton,
            TextView titleText,
            HackyViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Looks up each required child by id in a fixed order and fails on the first one absent, so a
     * layout change that drops or retypes a view surfaces here rather than later.
     */
    public static FragmentImageGalleryBinding bind(View rootView) {
        // Leaves the block with the id of the first view that could not be found
        int id;
        missingId: {
            // The order matters only for reporting: if both the back button and the title are
            // absent, the message names pagerBackButton because it is checked first.
            id = app.gohere.core.ResourceIds.pagerBackButton;
            ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = app.gohere.core.ResourceIds.pagerTitle;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.gohere.core.ResourceIds.pagerViewPager;
            HackyViewPager viewPager = (HackyViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no field is ever null; a root that is
            // not a ConstraintLayout fails this cast.
            return new FragmentImageGalleryBinding((ConstraintLayout) rootView, backButton, titleText,
                    viewPager);
        }
        // Turns the numeric id into its resource name so the error says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same view passed to bind, typed as the ConstraintLayout it was cast to.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
