/*
 * Resolves every view of a long editable form under a CoordinatorLayout root and keeps them in
 * final fields, so the rest of the code can reach them without repeated lookups. bind checks each
 * direct child in a fixed sequence. Each of the two included sections is first found as a plain
 * View, then handed to its own binding class, and that binding class's result is stored as a
 * field. The private constructor only copies arguments, so all checking lives in bind. The first
 * absent child stops everything with a NullPointerException naming it, and a root of another type
 * fails with ClassCastException.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.ResourceIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a CoordinatorLayout-rooted form with twenty-three required views, two of which are
 * included layouts wrapped in their own bindings.
 */
public final class FragmentEditOwnProfileBinding {
  /**
   * Private; unlike FragmentFaqBinding, this class exposes it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * The header is an included layout, so callers reach its views through this nested binding
   * rather than through fields of this class.
   */
  @NonNull
  public final ButtonPanelBinding errorState;

  @NonNull
  public final TextView errorPhoneText;

  @NonNull
  public final TextView deleteProfileButton;

  @NonNull
  public final TextInputEditText bio;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText hometown;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final NestedScrollView mainContainer;

  /**
   * Built from the view found at ResourceIds.settingsSection; as with errorState, the inner views
   * can be reached only through this object.
   */
  @NonNull
  public final PhoneInputBinding phoneInput;

  @NonNull
  public final SwitchMaterial visibilitySwitch;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button save;

  @NonNull
  public final CircularProgressIndicator saveLoadingIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter names follow the lookups, not the fields. For example, nameLabelView becomes
   * errorText, statusView becomes deleteProfileButton and phoneInputText becomes hometown, so when
   * adding a view, match arguments to fields by position.
   */
  private FragmentEditOwnProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextInputEditText nameInputText,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextView nameLabelView,
      @NonNull TextInputEditText secondaryInputText,
      @NonNull TextInputLayout secondaryInputLayout, @NonNull ButtonPanelBinding headerBinding,
      @NonNull TextView summaryView, @NonNull TextView statusView,
      @NonNull TextInputEditText notesInputText, @NonNull TextInputLayout notesInputLayout,
      @NonNull TextInputEditText emailInputText, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText phoneInputText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull NestedScrollView scrollView,
      @NonNull PhoneInputBinding sectionBinding, @NonNull SwitchMaterial switchMaterial,
      @NonNull ImageView imageView, @NonNull Button button,
      @NonNull CircularProgressIndicator saveProgressIndicator,
      @NonNull MaterialToolbar toolbar) {
    // Each argument is stored exactly once; headerBinding and sectionBinding are kept as nested
    // binding objects, not as the Views they were built from.
    this.rootView = rootView;
    this.appbarLayout = appBarLayout;
    this.firstName = nameInputText;
    this.firstNameLayout = nameInputLayout;
    this.errorText = nameLabelView;
    this.lastName = secondaryInputText;
    this.lastNameLayout = secondaryInputLayout;
    this.errorState = headerBinding;
    this.errorPhoneText = summaryView;
    this.deleteProfileButton = statusView;
    this.bio = notesInputText;
    this.notesInputLayout = notesInputLayout;
    this.email = emailInputText;
    this.emailLayout = emailInputLayout;
    this.hometown = phoneInputText;
    this.phoneInputLayout = phoneInputLayout;
    this.loadingIndicator = progressIndicator;
    this.mainContainer = scrollView;
    this.phoneInput = sectionBinding;
    this.visibilitySwitch = switchMaterial;
    this.profileImage = imageView;
    this.save = button;
    this.saveLoadingIndicator = saveProgressIndicator;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout cast from the view given to bind; every field refers to a view
   * under it, including the views the two nested bindings were built from.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditOwnProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores the ID it is about to look up before checking the result, so after a break
    // id is the first view not found in this order.
    missingId: {
      // Binding always starts with the app bar, so a layout without one reports only
      // ResourceIds.settingsAppBar, whatever else is also missing.
      id = ResourceIds.settingsAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Each text field is bound as a pair, first the edit text and then its layout, with separate
      // IDs, and both halves of every pair are required.
      id = ResourceIds.nameText;
      TextInputEditText nameInputText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputText == null) {
        break missingId;
      }

      id = ResourceIds.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.nameLabel;
      TextView nameLabelView = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelView == null) {
        break missingId;
      }

      id = ResourceIds.secondaryInputText;
      TextInputEditText secondaryInputText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInputText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryInputLayout;
      TextInputLayout secondaryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInputLayout == null) {
        break missingId;
      }

      // The included header is first found as a plain View so its absence can be reported with
      // this layout's ID before the nested binding checks its own children.
      id = ResourceIds.settingsHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // ButtonPanelBinding.bind may throw on its own missing children; that exception carries the
      // nested layout's ID, not one from this list.
      ButtonPanelBinding headerBinding = ButtonPanelBinding.bind(headerView);

      // Lookups resume on the outer root after the nested bind, so a missing summary text is
      // reported only if the header and all of its children were found.
      id = ResourceIds.summaryText;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // The lookup needs only a TextView here, and any subclass of TextView, Button included,
      // passes the assignment into deleteProfileButton.
      id = ResourceIds.statusText;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ResourceIds.notesInputText;
      TextInputEditText notesInputText = ViewBindings.findChildViewById(rootView, id);
      if (notesInputText == null) {
        break missingId;
      }

      id = ResourceIds.notesInputLayout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      // This edit text is paired with ResourceIds.emailInputLayout just below; if only the layout
      // is missing, the error names emailInputLayout even though this view was found.
      id = ResourceIds.emailText;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = ResourceIds.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.phoneInputText;
      TextInputEditText phoneInputText = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputText == null) {
        break missingId;
      }

      id = ResourceIds.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // progressIndicator and saveProgressIndicator are separate views with different IDs;
      // swapping them in the layout would give no error here, only wrong behaviour.
      id = ResourceIds.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // This is the same ResourceIds.scrollView that FragmentCreateReviewBinding looks up, stored
      // here as mainContainer.
      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Same pattern as the header: the section is checked here, then its contents are checked
      // inside PhoneInputBinding.bind.
      id = ResourceIds.settingsSection;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // Any NullPointerException thrown inside PhoneInputBinding.bind leaves this method directly,
      // so the switch, image, save button, save progress and toolbar are never looked up.
      PhoneInputBinding sectionBinding = PhoneInputBinding.bind(sectionView);

      // The assignment requires a SwitchMaterial; a plain SwitchCompat or the platform Switch at
      // this ID would fail with ClassCastException.
      id = ResourceIds.settingsSwitch;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      // FragmentCreateReviewBinding looks up the same ResourceIds.imageView and stores it as
      // imageView, while this class stores it as profileImage.
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.saveButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A second progress indicator, distinct from the one at ResourceIds.progressIndicator above.
      id = ResourceIds.saveProgress;
      CircularProgressIndicator saveProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (saveProgressIndicator == null) {
        break missingId;
      }

      // Example: if everything up to the save progress indicator is found but the toolbar is
      // missing, id is ResourceIds.toolbar, the earlier results are dropped, and the message names
      // the toolbar resource.
      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root throws ClassCastException even after
      // all lookups succeed.
      return new FragmentEditOwnProfileBinding((CoordinatorLayout) rootView, appBarLayout, nameInputText,
          nameInputLayout, nameLabelView, secondaryInputText, secondaryInputLayout, headerBinding,
          summaryView, statusView, notesInputText, notesInputLayout, emailInputText,
          emailInputLayout, phoneInputText, phoneInputLayout, progressIndicator, scrollView,
          sectionBinding, switchMaterial, imageView, button, saveProgressIndicator, toolbar);
    }
    // Only reached after a break, so id names the first missing view in lookup order; later
    // missing views are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps every field non-null for callers, matching the NonNull
    // annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
