/*
 * Wraps an inflated bottom navigation layout whose root is a LinearLayout and exposes its
 * navigation view as a field. Callers either inflate the layout through inflate, which hands the
 * new view to bind, or pass an already inflated view straight to bind. bind looks up the required
 * child and throws if it is absent.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final LinearLayout contentLayout;

  private BottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navigationView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.bottomNavView = navigationView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so bind runs on it alone; when attachToParent is true
    // it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(app.gohere.core.Layouts.bottomNav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the resource that was not
    // found, so the exception below names that view.
    missingId: {
      id = app.gohere.core.ResourceIds.bottomNavigation;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // contentLayout is the root itself cast again, so it and getRoot return the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new BottomNavBinding((LinearLayout) rootView, navigationView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
