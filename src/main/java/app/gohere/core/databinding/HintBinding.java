/*
 * Wraps a hint layout made of a single TextView, inflated detached and then handed to bind, which
 * checks for null and casts the root.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HintBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private HintBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers always pass a parent, possibly null, and the
   * attach flag.
   */
  @NonNull
  public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(app.gohere.core.Layouts.hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root that is not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new HintBinding((TextView) rootView, textView);
  }
}
