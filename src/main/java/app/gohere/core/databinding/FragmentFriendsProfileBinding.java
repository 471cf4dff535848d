/*
 * Binds a profile-style screen by resolving every required child under an inflated LinearLayout
 * root in one fixed order. bind walks the IDs in sequence inside a labeled block. It writes each
 * ID to a shared variable before its lookup and breaks on the first null, so the thrown message
 * names that ID. The two include points are found as plain Views and handed to
 * ButtonPanelBinding.bind and WrapperBinding.bind, whose own failures propagate unchanged. Only
 * after every lookup passes is the root cast and every reference passed to the private constructor
 * in one call.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds a LinearLayout-rooted screen with a collapsing app bar, tabs and a fragment container;
 * twenty views are required, two through nested bindings.
 */
public final class FragmentFriendsProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Group content;

  /**
   * Holds the nested binding built from the view at ResourceIds.tabbedHeader, so its children were
   * already checked when this object was created.
   */
  @NonNull
  public final ButtonPanelBinding headerBinding;

  @NonNull
  public final Button followButton;

  /**
   * A constraint Barrier is also found by ID, so the layout must declare it for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bio;

  @NonNull
  public final Button followingButton;

  @NonNull
  public final TextView hometown;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the WrapperBinding bound to the view at ResourceIds.tabContent, which the
   * constructor receives as tabBinding.
   */
  @NonNull
  public final WrapperBinding progressLayout;

  @NonNull
  public final TabLayout profileTab;

  /**
   * Filled from ResourceIds.fragmentContainer. This binding only exposes the container and
   * performs no fragment transaction itself.
   */
  @NonNull
  public final FragmentContainerView reviews;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Constructor parameter names do not match the fields they fill: titleView becomes
   * followingCount, descriptionView becomes bio and tabBinding becomes progressLayout. Any change
   * here must follow the assignment lines, not the names.
   */
  private FragmentFriendsProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView titleView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Group group,
      @NonNull ButtonPanelBinding headerBinding, @NonNull Button button, @NonNull Barrier barrier,
      @NonNull TextView descriptionView, @NonNull Button secondaryButton,
      @NonNull TextView captionView, @NonNull TextView subtitleView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView counterView,
      @NonNull ImageView imageView, @NonNull WrapperBinding tabBinding,
      @NonNull TabLayout tabLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView footerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appBarLayout;
    this.followingCount = titleView;
    this.collapsingToolbar = collapsingToolbar;
    this.content = group;
    this.headerBinding = headerBinding;
    this.followButton = button;
    this.barrier = barrier;
    this.bio = descriptionView;
    this.followingButton = secondaryButton;
    this.hometown = captionView;
    this.followersCount = subtitleView;
    this.loadingIndicator = progressIndicator;
    this.counterView = counterView;
    this.imageView = imageView;
    this.progressLayout = tabBinding;
    this.profileTab = tabLayout;
    this.reviews = fragmentContainer;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that was passed to bind, already known to be a LinearLayout because bind
   * cast it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsProfileBinding bind(@NonNull View rootView) {
    // Left unassigned here. The first statement of the block sets it, so it is definitely assigned
    // on every path into the failure code.
    int id;
    // Each lookup stores its ID in id first, so after a break id holds the first missing view in
    // this order.
    missingId: {
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // titleView is looked up by ResourceIds.nameText, the same ID FragmentEditOwnProfileBinding uses for
      // an edit text, so a change to that ID affects both layouts.
      id = ResourceIds.nameText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Example: if the app bar and name text exist but the collapsing toolbar does not, the break
      // leaves id equal to ResourceIds.collapsingToolbar and the message names it.
      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a helper referenced by ID, yet it is still required here, so
      // removing it from the layout makes bind fail.
      id = ResourceIds.tabbedGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.tabbedHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind can throw for the header's own missing children, with a message naming
      // that inner ID instead of one listed here.
      ButtonPanelBinding headerBinding = ButtonPanelBinding.bind(headerView);

      // This and every later lookup run only if ButtonPanelBinding.bind returned normally.
      id = ResourceIds.tabbedButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.tabbedBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.tabbedDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Two Button fields are required: followButton from tabbedButton and followingButton from
      // this ID. Swapping the two IDs in the layout would silently swap the fields.
      id = ResourceIds.tabbedSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.tabbedCaption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // subtitleView reuses ResourceIds.emailText, an ID FragmentEditOwnProfileBinding binds as an edit
      // text; here it is only required to be a TextView.
      id = ResourceIds.emailText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Visibility is never checked, only presence. A view of the wrong type at this ID would
      // surface as a ClassCastException at this assignment rather than as the missing-view
      // message.
      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.tabbedCounter;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The tab content is an included layout; it is found here as a plain View, then its children
      // are checked by WrapperBinding.bind.
      id = ResourceIds.tabContent;
      View tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }
      // Runs right after the include is found, so a failure inside the tab content stops bind
      // before tabLayout is looked up.
      WrapperBinding tabBinding = WrapperBinding.bind(tabView);

      id = ResourceIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The FragmentContainerView must exist in the layout before any fragment transaction can
      // target this ID.
      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.tabbedFooter;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Last lookup, so a missing toolbar is reported only when every earlier view was present.
      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all lookups pass.
      return new FragmentFriendsProfileBinding((LinearLayout) rootView, appBarLayout, titleView,
          collapsingToolbar, group, headerBinding, button, barrier, descriptionView, secondaryButton,
          captionView, subtitleView, progressIndicator, counterView, imageView, tabBinding, tabLayout,
          fragmentContainer, footerView, toolbar);
    }
    // Only reached after a break, so id names the first missing view; the resource name keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName can itself throw Resources.NotFoundException for an id those Resources do
    // not know, and that exception replaces this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
