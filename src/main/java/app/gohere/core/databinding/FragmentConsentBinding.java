/*
 * Wraps a layout with a LinearLayout root that holds two buttons and a progress indicator. bind
 * finds the three children in sequence, and the private constructor stores them with the root.
 * There is no getRoot, so only the child fields can be reached from outside.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of a layout whose root is a LinearLayout; every field is looked up once in bind
 * and never changes afterwards.
 */
public final class FragmentConsentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final CircularProgressIndicator loadingProgressBar;

  @NonNull
  public final Button privacyPolicyButton;

  /**
   * Arguments map by position: button becomes agreeButton, progressIndicator becomes
   * loadingProgressBar and secondaryButton becomes privacyPolicyButton; only bind calls this, and
   * always with non-null arguments.
   */
  private FragmentConsentBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.agreeButton = button;
    this.loadingProgressBar = progressIndicator;
    this.privacyPolicyButton = secondaryButton;
  }

  @NonNull
  public static FragmentConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before the null check, so a break out of this block leaves
    // id naming exactly the first view that was absent.
    missingId: {
      id = ResourceIds.loadingPrimaryButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.loadingButtonsProgress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.loadingSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; binding any other root type throws
      // ClassCastException even when all three children exist.
      return new FragmentConsentBinding((LinearLayout) rootView, button, progressIndicator,
          secondaryButton);
    }
    // Reached only after a break, so id holds the missing view's ID; a resource name is used to
    // make the failure readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the primary button exists but the progress indicator does not, id is
    // ResourceIds.loadingButtonsProgress here and secondaryButton is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
