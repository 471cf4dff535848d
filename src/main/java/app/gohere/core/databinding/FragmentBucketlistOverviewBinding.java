/*
 * Collects the views of a layout with a FrameLayout root into one object. bind resolves five
 * required children, hands the included panel to ButtonPanelBinding.bind, and passes the results
 * to the private constructor. Callers then use the final fields and getRoot instead of repeated
 * lookups. Any missing child stops binding with a NullPointerException that names the first absent
 * resource.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.gohere.core.ResourceIds;

/**
 * Binding for a refreshable list screen with a FrameLayout root and a nested button panel binding.
 */
public final class FragmentBucketlistOverviewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Callers reach the panel's children through this object; this class holds no direct fields
     * for them.
     */
    @NonNull
    public final ButtonPanelBinding includedLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order differs from field order: progressIndicator comes before recyclerView and is
     * stored in progress, while recyclerView is stored in recycler, so match arguments to fields
     * by position.
     */
    private FragmentBucketlistOverviewBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull ButtonPanelBinding includedLayout, @NonNull CircularProgressIndicator progressIndicator,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.fab = fab;
        this.includedLayout = includedLayout;
        this.recycler = recyclerView;
        this.progress = progressIndicator;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns the FrameLayout that bind received, the same view all children were looked up under.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order; the first missing id ends binding.
     */
    @NonNull
    public static FragmentBucketlistOverviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block takes the place of nested ifs: each break jumps past the return to the
        // single error path after the block, so one throw serves all checks.
        missingId: {
            id = ResourceIds.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ResourceIds.buttonPanel;
            // The panel is found by its include id and bound with its own binding.
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The nested bind throws on a missing panel child before the remaining views here are
            // looked up.
            ButtonPanelBinding includedLayout = ButtonPanelBinding.bind(included);

            id = ResourceIds.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Root must be a FrameLayout, else ClassCastException.
            return new FragmentBucketlistOverviewBinding((FrameLayout) rootView, fab, includedLayout, progressIndicator,
                    recyclerView, swipeRefresh);
        }
        // id is the first id missing at this level.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with the fab, the panel and the progress indicator present but no recycler, id
        // is ResourceIds.recyclerView, the message names that resource, and swipeRefresh is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
