/*
 * Wraps a caption layout that consists of a single TextView. It is reached either through inflate,
 * which passes the new view to bind, or through bind directly.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CaptionBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private CaptionBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.gohere.core.Layouts.caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionBinding bind(@NonNull View rootView) {
    // There are no children to find, so the only checks are this null guard and the cast below,
    // which throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are the same object.
    TextView textView = (TextView) rootView;

    return new CaptionBinding((TextView) rootView, textView);
  }
}
