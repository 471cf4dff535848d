/*
 * Binds a reviews screen: a ConstraintLayout root holding a list, an included button panel with
 * its own binding, a progress indicator and a pull-to-refresh layout. bind checks the four ids in
 * order and builds the panel's binding as soon as its view is found. It reports the first missing
 * id through a NullPointerException. getRoot returns the root.
 */
package app.gohere.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds a ConstraintLayout root holding a list, an included button panel and a progress indicator.
 */
public final class FragmentReviewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the recyclerView id.
   */
  @NonNull
  public final RecyclerView reviewsRecyclerview;

  @NonNull
  public final ButtonPanelBinding itemBinding;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * itemBinding is a nested binding built from the included panel, not a plain view.
   */
  private FragmentReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ButtonPanelBinding itemBinding,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.reviewsRecyclerview = recyclerView;
    this.itemBinding = itemBinding;
    this.progressIndicator = progressIndicator;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The list is checked first, so it is reported ahead of any other missing child.
      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The panel is first found as a plain View so its absence can be reported by id before its
      // own bind runs.
      id = ResourceIds.buttonPanel;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // ButtonPanelBinding.bind may throw on its own missing children, which then ends this bind
      // with that error instead.
      ButtonPanelBinding binding_itemBinding = ButtonPanelBinding.bind(itemBinding);

      // The field progressIndicator reads the loadingIndicator id.
      id = ResourceIds.loadingIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      // No explicit cast is needed because findChildViewById is generic and the target type is
      // inferred. A view of another type still fails with ClassCastException at this assignment.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentReviewsBinding((ConstraintLayout) rootView, recyclerView,
          binding_itemBinding, progressIndicator, swipeRefresh);
    }
    // Reached only when id names a child that findChildViewById did not return. Errors from the
    // nested panel bind propagate without passing here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
