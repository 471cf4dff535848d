/*
 * Resolves a profile-editing screen rooted at a CoordinatorLayout into public typed fields, one of
 * them a nested ButtonPanelBinding. bind expresses the required order as nested if statements
 * rather than a labeled block. Each successful lookup opens the next level, and any null falls
 * past all the closing braces to a shared failure path. A single id variable is overwritten before
 * each search, so the failure path always names the view that stopped the chain. The included
 * panel is bound in the middle of the sequence, so its own children are verified before the views
 * that follow it.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a CoordinatorLayout-rooted detail layout with nineteen required children, one of them an
 * included button panel. If any one is missing, bind throws.
 */
public final class FragmentOwnProfileBinding {

    private final CoordinatorLayout rootView;

    /**
     * Field declaration order differs from both constructor order and lookup order. It has no
     * effect on binding.
     */
    public final AppBarLayout appBar;

    /**
     * Like the Group, the Barrier is a layout helper that must still be declared with its ID for
     * bind to succeed.
     */
    public final Barrier barrier;

    public final Button editProfile;

    public final CircularProgressIndicator loadingIndicator;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Filled from the FloatingActionButton at ResourceIds.idLowerD0, which bind checks sixth.
     */
    public final FloatingActionButton searchFriends;

    public final FragmentContainerView reviews;

    /**
     * Required like any visible view: bind fails if the layout omits this Group.
     */
    public final Group content;

    public final ImageView imageView;

    public final TabLayout tabLayout;

    /**
     * Filled from ResourceIds.idUpperB2 and looked up separately from inputLayout at
     * ResourceIds.idUpperC2. Nothing checks that the edit text sits inside that layout.
     */
    public final TextInputEditText editProfileBio;

    public final TextInputLayout inputLayout;

    public final TextView captionText;

    public final TextView footerText;

    /**
     * Receives the constructor's headerText, the TextView found at ResourceIds.idLowerM.
     */
    public final TextView bio;

    /**
     * followingCount, followersCount and hometown are plain TextViews filled in that order from
     * idUpperD0, idUpperF0 and idUpperP0. Because they share a type, reordering those constructor
     * arguments or swapping those IDs in a layout still binds without error, but crosses the
     * fields.
     */
    public final TextView followingCount;

    public final TextView followersCount;

    public final TextView hometown;

    /**
     * Binding for the included panel, built from the child view found under its include id.
     */
    public final ButtonPanelBinding included;

    /**
     * Twenty parameters in lookup order. The included panel sits between button and primaryText
     * because bind builds it at that point in the chain.
     */
    private FragmentOwnProfileBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            TextView headerText,
            Barrier barrier,
            CollapsingToolbarLayout collapsingToolbar,
            Group group,
            FloatingActionButton fab,
            Button button,
            ButtonPanelBinding included,
            TextView primaryText,
            TextView secondaryText,
            TextView tertiaryText,
            CircularProgressIndicator progressIndicator,
            TextView captionText,
            ImageView imageView,
            TabLayout tabLayout,
            FragmentContainerView fragmentContainer,
            TextView footerText,
            TextInputEditText inputEditText,
            TextInputLayout inputLayout
    ) {
        // Assignments only: no view is touched or re-checked, so the object is only as valid as
        // the lookups in bind that produced it.
        this.rootView = rootView;
        this.appBar = appBar;
        this.bio = headerText;
        this.barrier = barrier;
        this.collapsingToolbar = collapsingToolbar;
        this.content = group;
        this.searchFriends = fab;
        this.editProfile = button;
        this.included = included;
        this.followingCount = primaryText;
        this.followersCount = secondaryText;
        this.hometown = tertiaryText;
        this.loadingIndicator = progressIndicator;
        this.captionText = captionText;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.reviews = fragmentContainer;
        this.footerText = footerText;
        this.editProfileBio = inputEditText;
        this.inputLayout = inputLayout;
    }

    /**
     * The lookups run in constructor order, and each one is nested under the success of the one
     * before. After a failure, id still holds the id that was not found, and the message is built
     * from it.
     */
    public static FragmentOwnProfileBinding bind(View view) {
        // id starts at the first lookup's ID, so it is definitely assigned on every path to the
        // shared failure code below.
        int id = ResourceIds.idLowerH;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);

        // Each nesting level stands for one required view. A null here skips every inner level and
        // jumps straight to the failure code.
        if (appBar != null) {
            id = ResourceIds.idLowerM;
            TextView headerText = ViewBindings.findChildViewById(view, id);

            if (headerText != null) {
                id = ResourceIds.idLowerN;
                Barrier barrier = ViewBindings.findChildViewById(view, id);

                if (barrier != null) {
                    id = ResourceIds.idUpperI;
                    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);

                    // The CollapsingToolbarLayout is looked up from the root rather than from
                    // appBar, so nothing checks whether one is nested in the other.
                    if (collapsingToolbar != null) {
                        id = ResourceIds.idUpperK;
                        Group group = ViewBindings.findChildViewById(view, id);

                        // Example: if appBar through group are found but the floating button is
                        // missing, id has just been set to idLowerD0, every inner level is
                        // skipped, and the exception names that resource.
                        if (group != null) {
                            id = ResourceIds.idLowerD0;
                            FloatingActionButton fab = ViewBindings.findChildViewById(view, id);

                            if (fab != null) {
                                id = ResourceIds.idLowerE0;
                                Button button = ViewBindings.findChildViewById(view, id);

                                if (button != null) {
                                    id = ResourceIds.idLowerO0;
                                    // The include is first found as a plain View and then bound to
                                    // ButtonPanelBinding. Any failure in that nested bind comes
                                    // out of ButtonPanelBinding.bind, not from the message at the
                                    // end of this method.
                                    View includedView = ViewBindings.findChildViewById(view, id);

                                    if (includedView != null) {
                                        // The panel is bound before the remaining lookups run. A
                                        // missing primaryText or later view therefore fails only
                                        // after the panel's own children have been checked.
                                        ButtonPanelBinding included = ButtonPanelBinding.bind(includedView);
                                        // If the panel binds but this TextView is missing, id is
                                        // overwritten here, so the reported name is idUpperD0
                                        // rather than the include's id.
                                        id = ResourceIds.idUpperD0;
                                        TextView primaryText = ViewBindings.findChildViewById(view, id);
                                        if (primaryText != null) {
                                            id = ResourceIds.idUpperF0;
                                            TextView secondaryText = ViewBindings.findChildViewById(view, id);

                                            if (secondaryText != null) {
                                                id = ResourceIds.idUpperP0;
                                                TextView tertiaryText = ViewBindings.findChildViewById(view, id);

                                                if (tertiaryText != null) {
                                                    // This id is the one FragmentBucketlistContainerBinding uses for its
                                                    // progress indicator.
                                                    id = ResourceIds.idLowerE1;
                                                    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, id);

                                                    if (progressIndicator != null) {
                                                        id = ResourceIds.idLowerO1;
                                                        TextView captionText = ViewBindings.findChildViewById(view, id);

                                                        if (captionText != null) {
                                                            id = ResourceIds.idLowerC2;
                                                            ImageView imageView = ViewBindings.findChildViewById(view, id);

                                                            // Only presence and type are checked here; the image
                                                            // content is not inspected.
                                                            if (imageView != null) {
                                                                id = ResourceIds.idLowerF2;
                                                                TabLayout tabLayout = ViewBindings.findChildViewById(view, id);

                                                                if (tabLayout != null) {
                                                                    id = ResourceIds.idLowerU2;
                                                                    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);

                                                                    // The container view must be present at bind time.
                                                                    // This class only holds the reference and starts no
                                                                    // fragment itself.
                                                                    if (fragmentContainer != null) {
                                                                        id = ResourceIds.idLowerV2;
                                                                        TextView footerText = ViewBindings.findChildViewById(view, id);

                                                                        if (footerText != null) {
                                                                            id = ResourceIds.idUpperB2;
                                                                            TextInputEditText inputEditText = ViewBindings.findChildViewById(view, id);

                                                                            // The last two lookups are the edit text and its
                                                                            // layout. A layout that lacks the edit field fails
                                                                            // here, after all seventeen earlier lookups have
                                                                            // succeeded.
                                                                            if (inputEditText != null) {
                                                                                id = ResourceIds.idUpperC2;
                                                                                TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);

                                                                                // Only at this innermost level are all lookup
                                                                                // results non-null, which is why the constructor
                                                                                // call sits here.
                                                                                if (inputLayout != null) {
                                                                                    // The root is cast only at this point, after every
                                                                                    // lookup has passed. A root of another type gives a
                                                                                    // ClassCastException, not the missing-view message.
                                                                                    return new FragmentOwnProfileBinding((CoordinatorLayout) view, appBar, headerText, barrier,
                                                                                            collapsingToolbar, group, fab, button, included, primaryText, secondaryText,
                                                                                            tertiaryText, progressIndicator, captionText, imageView, tabLayout,
                                                                                            fragmentContainer, footerText, inputEditText, inputLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The name comes from the Resources of the passed view,
        // and getResourceName throws Resources.NotFoundException for an id it does not know.
        String resourceName = view.getResources().getResourceName(id);
        // NullPointerException signals a missing view, so callers that wrap bind should expect
        // this type rather than a custom one.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
