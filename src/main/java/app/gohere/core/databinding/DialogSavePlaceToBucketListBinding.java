/*
 * Binds a screen made of an app bar with a toolbar and title, a fragment container, a progress
 * indicator and two buttons. bind resolves seven children in a set order and stops at the first
 * missing one. When all are found, it casts the root to LinearLayout and builds the binding.
 * getRoot returns that same root, narrowed to LinearLayout.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.gohere.core.ResourceIds;

/**
 * Binding for a toolbar screen hosting a fragment container under a LinearLayout root; it has no
 * inflate method.
 */
public final class DialogSavePlaceToBucketListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * container is filled from the fragmentContainer id, save from actionButton, and progress from
     * progressIndicator.
     */
    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final Button save;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final Button createList;

    /**
     * Three parameter names differ from their fields: contentContainer becomes container,
     * loadingIndicator becomes progress, and actionButton becomes save.
     */
    private DialogSavePlaceToBucketListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView titleText, @NonNull FragmentContainerView contentContainer,
            @NonNull CircularProgressIndicator loadingIndicator, @NonNull Button actionButton,
            @NonNull MaterialToolbar toolbar, @NonNull Button createList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.container = contentContainer;
        this.save = actionButton;
        this.progress = loadingIndicator;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.createList = createList;
    }

    /**
     * Overrides ViewBinding.getRoot with a LinearLayout return type, which a covariant override
     * allows, so callers need no cast.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up seven required children in order; the first missing one ends binding with its name in
     * the exception.
     */
    @NonNull
    public static DialogSavePlaceToBucketListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The search starts at the root's direct children and goes through their subtrees. The
            // root's own id is never matched, and a root that is not a ViewGroup fails here, at
            // appBar.
            id = ResourceIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The title uses a fragment-specific id, while the toolbar and progress ids are shared
            // with other layouts.
            id = ResourceIds.fragmentTitleText;
            // A view with this id that is not a TextView fails at this assignment with
            // ClassCastException, not with the missing-view message.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The content container field is bound from the shared fragmentContainer id.
            id = ResourceIds.fragmentContainer;
            FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ResourceIds.progressIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = ResourceIds.actionButton;
            // save and createList are both Buttons, so swapping actionButton and createList in the
            // constructor call would still compile.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.createList;
            Button createList = ViewBindings.findChildViewById(rootView, id);
            if (createList == null) {
                break missingId;
            }

            // Constructor argument order differs from field order; keep call and signature in
            // step.
            return new DialogSavePlaceToBucketListBinding((LinearLayout) rootView, appBar, titleText, contentContainer,
                    loadingIndicator, actionButton, toolbar, createList);
        }
        // id holds the missing id, because each lookup sets it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        // With appBar, the title and the container present but no progressIndicator, id still
        // equals ResourceIds.progressIndicator, and the message gives its package:type/entry
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
