/*
 * Wraps a loading panel with a LinearLayout root holding a text view, a progress bar and a button.
 * inflate creates the view detached and passes it to bind. bind finds the three children by ID in
 * order and throws on the first missing one.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class LoadingPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the text view found under loadingTitle.
   */
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the button found under loadingActionButton.
   */
  @NonNull
  public final Button retryButton;

  private LoadingPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ProgressBar progressBar, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.errorMsg = titleView;
    this.progressBar = progressBar;
    this.retryButton = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees a standalone root; addView below attaches it only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(app.gohere.core.Layouts.loadingPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPanelBinding bind(@NonNull View rootView) {
    int id;
    // If loadingProgress is missing, the title already found is dropped, id stays loadingProgress,
    // and the thrown message names that resource.
    missingId: {
      id = app.gohere.core.ResourceIds.loadingTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.loadingProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.loadingActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups.
      return new LoadingPanelBinding((LinearLayout) rootView, titleView, progressBar, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
