/*
 * Binds a place-search-for-review screen rooted in a CoordinatorLayout: an app bar and toolbar, a
 * text input and its edit text, a title, and a container for a child fragment. bind resolves the
 * six ids in a fixed order and stops at the first missing one. Otherwise it casts the root and
 * passes every view to the private constructor. getRoot returns that root.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a CoordinatorLayout root with an app bar, toolbar, text input and fragment container; all
 * six children are required.
 */
public final class FragmentPlaceSearchForReviewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the appBar id.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Only the container view is bound here; any fragment it hosts is not part of this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Filled from the inputEditText id. bind checks it separately from inputLayout, so either one
   * can be reported missing on its own.
   */
  @NonNull
  public final TextInputEditText searchSuggestionsEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters are positional and follow bind's lookup order. TextInputEditText is a TextView, so
   * swapping inputEditText with titleText would still compile and fill the wrong fields.
   */
  private FragmentPlaceSearchForReviewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputEditText, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appBar;
    this.fragmentContainer = fragmentContainer;
    this.inputLayout = inputLayout;
    this.searchSuggestionsEditText = inputEditText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout; any other root type fails the cast only after all six
   * lookups succeed.
   */
  @NonNull
  public static FragmentPlaceSearchForReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id always holds the last id tried, so a break reports exactly the view that was not found.
    missingId: {
      // The app bar is checked first. If it and the toolbar were both missing, the message would
      // name appBar only.
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ResourceIds.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.inputEditText;
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // This shares the titleText id with other layouts; each binding resolves it only inside its
      // own root.
      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The toolbar is checked last and is found anywhere under the root, not only inside the app
      // bar.
      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentPlaceSearchForReviewBinding((CoordinatorLayout) rootView, appBar, fragmentContainer,
          inputLayout, inputEditText, titleText, toolbar);
    }
    // A missing child is reported as NullPointerException with the resource name, not as a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
