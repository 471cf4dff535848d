/*
 * Resolves the three children of a screen with a CoordinatorLayout root (an app bar, a toolbar and
 * a WebView) and keeps them in final fields. bind looks them up in that sequence and builds the
 * object only when all three are present. Otherwise it throws a NullPointerException naming the
 * first missing resource.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds a CoordinatorLayout root holding an app bar, toolbar and WebView; this class has no
 * getRoot, so the root is only held internally.
 */
public final class FragmentFaqBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The appBarLayout argument is stored in the field appbar; only bind calls this, with arguments
   * already checked for null.
   */
  private FragmentFaqBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appBarLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after any break, it still names the view that was
    // absent.
    missingId: {
      // ResourceIds.appBarLayout is not the ID the other bindings here use for their app bars, so
      // this layout's app bar must carry this exact ID.
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException here.
      return new FragmentFaqBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, webView);
    }
    // Reached only through a break; the resource name makes the message point at the missing view
    // instead of a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the app bar and toolbar present but no WebView, id is ResourceIds.webView and
    // the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
