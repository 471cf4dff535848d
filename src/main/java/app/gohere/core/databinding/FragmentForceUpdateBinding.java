/*
 * Builds a typed holder around an inflated view by finding one required MaterialButton under the
 * given root, and fails at once when that button is absent. bind is the only way to create an
 * instance. It searches once, casts the root to LinearLayout and stores both references.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.button.MaterialButton;

/**
 * Wraps a single MaterialButton inside a LinearLayout root; there is no getRoot, so callers use
 * materialButton directly.
 */
public final class FragmentForceUpdateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by bind, and only after a successful lookup, so it is never null on a
   * constructed instance.
   */
  @NonNull
  public final MaterialButton materialButton;

  private FragmentForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton materialButton) {
    this.rootView = rootView;
    this.materialButton = materialButton;
  }

  @NonNull
  public static FragmentForceUpdateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break and can be turned into a
    // resource name.
    int id;
    missingId: {
      id = ResourceIds.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // despite the button being found.
      return new FragmentForceUpdateBinding((LinearLayout) rootView, materialButton);
    }
    // Only reached when the button lookup returned null, so id is always
    // ResourceIds.materialButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
