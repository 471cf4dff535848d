/*
 * Wraps a crop screen layout with a ConstraintLayout root holding an image cropping view and two
 * floating action buttons. inflate creates the view detached and passes it to bind. bind resolves
 * the three children by ID in a fixed order and throws on the first missing one.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CropBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FloatingActionButton secondaryFab;

  private CropBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton primaryFab, @NonNull CropImageView cropImageView,
      @NonNull FloatingActionButton secondaryFab) {
    this.rootView = rootView;
    this.primaryFab = primaryFab;
    this.cropImageView = cropImageView;
    this.secondaryFab = secondaryFab;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached and no parent supplies layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by calling addView after inflating, so a true value requires a
    // non-null parent.
    View root = inflater.inflate(app.gohere.core.Layouts.crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup's resource: if cropImageView is missing, id is
    // cropImageView, and the primary FAB that was already found is discarded.
    missingId: {
      id = app.gohere.core.ResourceIds.cropPrimaryFab;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = app.gohere.core.ResourceIds.cropSecondaryFab;
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new CropBinding((ConstraintLayout) rootView, primaryFab, cropImageView, secondaryFab
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
