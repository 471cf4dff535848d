/*
 * Holds typed references to the children of an already inflated toolbar screen. bind is the only
 * way to build one: it looks up each required child by id, and then either passes them all to the
 * private constructor or throws, naming the first missing id. The fields are public and final and
 * are set once. getRoot returns the same root that bind received.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.gohere.core.ResourceIds;

/**
 * Binding for a toolbar screen whose root is a CoordinatorLayout.
 */
public final class DialogBucketListSettingsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * appbarLayout is filled from the screenAppBar id, and the views below use screenDivider and
     * screenTitleText. Field names and id names differ, so trace a view by its id.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Stores each argument in its field. The parameter appBar becomes appbarLayout, the only
     * rename between a parameter and its field.
     */
    private DialogBucketListSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView actionText,
            @NonNull AppBarLayout appBar, @NonNull TextView headerText, @NonNull View divider,
            @NonNull ImageButton backButton, @NonNull TextView counterText, @NonNull TextView titleText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.appbarLayout = appBar;
        this.headerText = headerText;
        this.divider = divider;
        this.backButton = backButton;
        this.counterText = counterText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Checks children in declaration order of the lookups, not field order; the exception names
     * the first missing one.
     */
    @NonNull
    public static DialogBucketListSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // findChildViewById searches each direct child of rootView and that child's descendants.
        // Nested views, such as a toolbar inside the app bar, are found, but rootView itself never
        // matches. When rootView is not a ViewGroup, every lookup returns null and the first id,
        // actionText, is reported.
        missingId: {
            id = ResourceIds.actionText;
            // The lookup result is cast to TextView at this assignment. A view of another class
            // under this id throws ClassCastException instead of being reported missing.
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ResourceIds.screenAppBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.screenDivider;
            // divider is bound as a plain View, so a view of any class with the screenDivider id
            // is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The counter field is bound from the shared valueText id, so the layout must give
            // that id to a TextView or the lookup result has the wrong type.
            id = ResourceIds.valueText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = ResourceIds.screenTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            // If two children share an id, the match found under the earliest direct child wins.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            // rootView is cast to CoordinatorLayout only after this last check. A root of another
            // class therefore passes every lookup and then fails with ClassCastException.
            if (toolbar == null) {
                break missingId;
            }

            // Constructor argument order differs from field order; keep the two in step when
            // adding a view.
            return new DialogBucketListSettingsBinding((CoordinatorLayout) rootView, actionText, appBar, headerText, divider,
                    backButton, counterText, titleText, toolbar);
        }
        // id still holds the last id tried, which is the missing one, since each lookup sets it
        // before searching.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if actionText and the app bar are found but the header is absent, id holds
        // ResourceIds.headerText. The message then carries that id's full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
