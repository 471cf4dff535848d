/*
 * Gives typed, non-null access to a form-like layout with text input, a rating widget, a list, an
 * image and a toolbar, with each view looked up only once. bind walks sixteen IDs under a
 * ConstraintLayout root in a fixed sequence, and the private constructor copies the results into
 * final fields. One id variable is overwritten before each step and read only on the failure path,
 * which turns the first miss into a NullPointerException carrying the resource name. There is no
 * setter or rebind, so a new view tree needs a new call to bind.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;
import app.gohere.core.ui.common.widgets.rating.RatingView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds sixteen required views under a ConstraintLayout root; bind fails on the first absent one,
 * so the constructor never sees a null view.
 */
public final class FragmentCreateReviewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addReview;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  /**
   * Held with the widget's own RatingView type, so callers need no cast to use it.
   */
  @NonNull
  public final RatingView ratingView;

  /**
   * A constraint Group is found by ID like a view, so it must be present in the layout for binding
   * to succeed.
   */
  @NonNull
  public final Group ratingGroup;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextInputEditText reviewContentEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter names differ from field names: actionButton is stored as addReview,
   * progressIndicator as loadingIndicator, group as ratingGroup and inputText as
   * reviewContentEditText, so match arguments to fields by position.
   */
  private FragmentCreateReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull AppBarLayout appBarLayout, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull RatingView ratingView,
      @NonNull Group group, @NonNull TextView subtitleView, @NonNull TextInputEditText inputText,
      @NonNull TextInputLayout inputLayout, @NonNull TextView valueView,
      @NonNull TextView labelView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addReview = actionButton;
    this.appBarLayout = appBarLayout;
    this.loadingIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.ratingView = ratingView;
    this.ratingGroup = group;
    this.subtitleView = subtitleView;
    this.reviewContentEditText = inputText;
    this.inputLayout = inputLayout;
    this.valueView = valueView;
    this.labelView = labelView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout cast from the view given to bind; every view in the public fields
   * was found beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so the reported ID is the earliest
    // missing one in this order, not every missing one.
    missingId: {
      id = ResourceIds.detailActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.detailAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This ID and scrollView, imageView and toolbar are shared with other bindings in this
      // package, so renaming one of them in the resources affects several layouts.
      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The assignment requires a NestedScrollView; a plain ScrollView at this ID fails with
      // ClassCastException rather than with the missing-view error.
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Only the view is looked up; bind sets no adapter or layout manager on it, so callers must
      // attach them.
      id = ResourceIds.detailRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.detailTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // RatingView is a project widget; the layout must use that exact class at this ID or the
      // assignment fails with ClassCastException.
      id = ResourceIds.detailRating;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ResourceIds.detailGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.detailSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The edit text and its TextInputLayout are separate lookups with separate IDs, so each must
      // carry its own ID in the layout, and if either one is missing binding stops.
      id = ResourceIds.detailInputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds.detailInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // valueView and labelView share the TextView type, so swapping their IDs in the layout would
      // still bind without any error.
      id = ResourceIds.detailValue;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ResourceIds.detailLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // This is the last lookup: if only the toolbar is missing, the fifteen views already found
      // are dropped when the block is left, and the message names ResourceIds.toolbar.
      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root type throws ClassCastException
      // here after every child lookup has succeeded.
      return new FragmentCreateReviewBinding((ConstraintLayout) rootView, actionButton, appBarLayout,
          progressIndicator, scrollView, recyclerView, titleView, imageView, ratingView, group,
          subtitleView, inputText, inputLayout, valueView, labelView, toolbar);
    }
    // Only reached by a break, so id is the first missing view's ID; getResourceName turns it into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null keeps every field non-null, as the
    // annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
