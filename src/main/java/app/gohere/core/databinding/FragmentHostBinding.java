/*
 * Wraps a host layout whose ConstraintLayout root holds a FragmentContainerView child. inflate
 * creates the view detached, attaches it afterwards if asked, and passes it to bind. bind finds
 * the container by ID and throws, naming the ID, if it is absent.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root, unlike FragmentContainerBinding, where the container is the root itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.gohere.core.Layouts.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, id always holds fragmentContainer when the block is left by break.
    missingId: {
      id = app.gohere.core.ResourceIds.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing container is reported before
      // a wrong root type.
      return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
