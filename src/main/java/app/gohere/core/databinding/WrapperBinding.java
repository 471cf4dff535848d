/*
 * Wraps a view whose root is a LinearLayout with no bound children; bind checks for null and casts
 * the root, and getRoot returns it.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class WrapperBinding {
  @NonNull
  private final LinearLayout rootView;

  private WrapperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new WrapperBinding((LinearLayout) rootView);
  }
}
