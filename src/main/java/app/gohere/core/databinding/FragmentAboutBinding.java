/*
 * Holds the ten required children of a detail screen: an app bar and toolbar, a scroll view, a
 * content layout, a cover image, four text views and a divider. bind looks them all up, casts the
 * root to CoordinatorLayout and passes everything to the private constructor. Any absent child
 * stops it with a NullPointerException naming that id. The class does not implement ViewBinding,
 * so it is used through its own type, and getRoot gives back the root passed to bind.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.gohere.core.ResourceIds;

/**
 * Binding for a scrollable detail screen with a CoordinatorLayout root and ten required children.
 */
public final class FragmentAboutBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * appbar, titleText, subtitleText and divider come from the detailAppBar, detailTitleText,
     * detailSubtitleText and detailDivider ids. Every other field shares its id's name.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    /**
     * scrollView is a NestedScrollView, so a plain ScrollView under this id fails the type check
     * in bind.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Only appBar is renamed when stored, becoming the field appbar. The other parameters keep
     * their names, although their order differs from the field list.
     */
    private FragmentAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull NestedScrollView scrollView,
            @NonNull View divider, @NonNull MaterialToolbar toolbar, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.appbar = appBar;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.divider = divider;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order; the exception names only the first missing id.
     */
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Detail-specific ids are used for app bar, title, subtitle and divider, while toolbar
            // uses the shared id.
            id = ResourceIds.detailAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Nested children are still found, because each direct child of the root is searched
            // recursively with findViewById; only the root's own id is ignored.
            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.coverImage;
            // If more than one child has the coverImage id, the match under the earliest direct
            // child wins.
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.detailTitleText;
            // A non-TextView under detailTitleText throws ClassCastException at this assignment
            // rather than the missing-view error.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.detailSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The divider is bound as a plain View, so any view type with this id satisfies it.
            id = ResourceIds.detailDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // footerText is checked last, so it is reported only when all nine earlier views
            // exist.
            id = ResourceIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The six TextView and View arguments share types; a swapped order in this call
            // compiles but binds the wrong views.
            return new FragmentAboutBinding((CoordinatorLayout) rootView, appBar, contentLayout, coverImage,
                    titleText, subtitleText, bodyText, scrollView, divider, toolbar, footerText);
        }
        // id holds the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // For instance, a layout lacking both coverImage and footerText reports coverImage,
        // because the lookups stop at the first break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
