/*
 * Binds an already inflated CoordinatorLayout screen to typed references: an app bar, a toolbar, a
 * progress indicator, a fragment container and a nested ButtonPanelBinding for the included button
 * panel. There is no inflate step here, so callers inflate the layout themselves and hand its root
 * to bind. Lookups run in a fixed order and stop at the first child that cannot be found, which is
 * then reported by its resource name.
 */
package app.gohere.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.gohere.core.ResourceIds;

public final class FragmentIncludeBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonPanelBinding includedLayout;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentIncludeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull FragmentContainerView fragmentContainer, @NonNull ButtonPanelBinding includedLayout,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.includedLayout = includedLayout;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentIncludeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id it is about to look up before searching, so a break leaves id
        // pointing at the missing view. For example, with the app bar present but no fragment
        // container, id holds ResourceIds.fragmentContainer when control reaches the throw.
        missingId: {
            id = ResourceIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = ResourceIds.buttonPanel;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The included panel becomes its own binding here, before the remaining lookups. Any
            // exception from ButtonPanelBinding.bind therefore surfaces ahead of a missing
            // progress indicator or toolbar.
            ButtonPanelBinding includedLayout = ButtonPanelBinding.bind(included);

            id = ResourceIds.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout; any other root type fails this cast even when
            // every child was found.
            return new FragmentIncludeBinding((CoordinatorLayout) rootView, appBar, fragmentContainer,
                    includedLayout, progressIndicator, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
