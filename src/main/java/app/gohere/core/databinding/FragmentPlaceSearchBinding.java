/*
 * Binds a place-search screen: a FrameLayout root with a progress indicator, an included button
 * panel, a list and a pull-to-refresh layout. bind casts the root first, then looks up each child
 * in order, handing the panel to ButtonPanelBinding.bind. The first absent child ends in a
 * NullPointerException naming its id. getRoot returns the root.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds a FrameLayout root whose contentFrame field is that same root view, not a separate child.
 */
public final class FragmentPlaceSearchBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Holds a nested binding rather than a view; the panel's own children were already checked when
   * this binding was built.
   */
  @NonNull
  public final ButtonPanelBinding noResultsLayout;

  @NonNull
  public final RecyclerView placeSearchList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * bind passes the same object for both FrameLayout parameters.
   */
  private FragmentPlaceSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ButtonPanelBinding itemBinding, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.progress = progressIndicator;
    this.noResultsLayout = itemBinding;
    this.placeSearchList = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to FrameLayout on entry, so a wrong root type fails at once with
   * ClassCastException, before any child lookup.
   */
  @NonNull
  public static FragmentPlaceSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // contentFrame and rootView hold the same object; code treating them as different frames
      // would be mistaken.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The progress field is filled from the listProgress id; no id named progress is used here.
      id = ResourceIds.listProgress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The panel is found by id first, then bound; a failure inside that nested bind throws from
      // there.
      id = ResourceIds.listButtonPanel;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // The nested binding is built before the list and refresh layout are checked, so its errors
      // come first.
      ButtonPanelBinding binding_itemBinding = ButtonPanelBinding.bind(itemBinding);

      // Fills placeSearchList. If both the list and the refresh layout are missing, listRecycler
      // is reported because it is checked first.
      id = ResourceIds.listRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The second cast repeats the one above and cannot fail once that one passed.
      return new FragmentPlaceSearchBinding((FrameLayout) rootView, contentFrame, progressIndicator,
          binding_itemBinding, recyclerView, swipeRefresh);
    }
    // Reached only through a break, with id naming the child that was not found. A failure inside
    // ButtonPanelBinding.bind never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
