/*
 * Turns an inflated view tree into one object of typed references. bind looks up four required
 * children under the given root in a fixed sequence and passes them, with the root, to the private
 * constructor. Callers then read the final fields and getRoot instead of repeating lookups. A
 * missing child ends binding with a NullPointerException naming that child's resource, and a root
 * of another type ends it with a ClassCastException.
 */
package app.gohere.core.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the views of a CoordinatorLayout-rooted layout that has an app bar, a fragment container,
 * a progress indicator and a toolbar. Every child view is required.
 */
public final class FragmentBucketlistContainerBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Holds the same object as coordinator. Both are set from the view passed to bind.
     */
    private final CoordinatorLayout rootView;

    /**
     * Meets the ViewBinding contract by returning the view given to bind, typed as
     * CoordinatorLayout so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public final AppBarLayout appbarLayout;

    public final FragmentContainerView fragmentContainer;

    public final CircularProgressIndicator progressIndicator;

    public final CoordinatorLayout coordinator;

    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, and only with children it has already checked for null, so no field is
     * ever null; the appBar argument is stored in appbarLayout.
     */
    private FragmentBucketlistContainerBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            FragmentContainerView fragmentContainer,
            CircularProgressIndicator progressIndicator,
            CoordinatorLayout coordinator,
            MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.appbarLayout = appBar;
        this.fragmentContainer = fragmentContainer;
        this.progressIndicator = progressIndicator;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    /**
     * Finds each required child in a fixed order and stops at the first one that is null. The id
     * variable always holds the id of the lookup that failed, so the exception names exactly that
     * view.
     */
    public static FragmentBucketlistContainerBinding bind(View view) {
        // The same id is used by FragmentOwnProfileBinding for its AppBarLayout, so both layouts give their
        // app bar one shared id.
        int id = ResourceIds.idLowerH;
        // findChildViewById returns null when no view with this id exists under the given view,
        // which is the signal for the error path below.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);

        if (appBar != null) {
            id = ResourceIds.idUpperL0;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);

            if (fragmentContainer != null) {
                // FragmentOwnProfileBinding also looks up its progress indicator with this id.
                id = ResourceIds.idLowerE1;
                CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);

                if (progressIndicator != null) {
                    // The cast takes place only after the first three lookups succeed. If the root
                    // is not a CoordinatorLayout, a ClassCastException is thrown here, not the
                    // missing-view exception.
                    CoordinatorLayout coordinator = (CoordinatorLayout) view;
                    id = ResourceIds.idUpperZ2;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);

                    if (toolbar != null) {
                        // Reached only when all four lookups returned non-null values.
                        return new FragmentBucketlistContainerBinding(coordinator, appBar, fragmentContainer, progressIndicator, coordinator, toolbar);
                    }
                }
            }
        }

        // This line is reached only when a lookup returns null. getResourceName throws
        // Resources.NotFoundException if the id is not present in the loaded resources.
        String resourceName = view.getResources().getResourceName(id);
        // Example: if the app bar and fragment container are found but the progress indicator is
        // not, id still holds ResourceIds.idLowerE1 here, and the message is the fixed prefix
        // followed by that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
