/*
 * Collects the views of a form dialog: a text input with its layout, submit and cancel buttons, a
 * close button, a logo, a progress indicator and a message. A caller inflates the layout elsewhere
 * and passes the root to bind. bind resolves nine required children in a fixed order and builds
 * the binding only when all are present. Nothing is cached: each bind call repeats every lookup
 * and returns a new instance.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.gohere.core.ResourceIds;

/**
 * Binding for the login form; it has no inflate, so it only binds an already inflated view tree.
 */
public final class DialogCreateBucketListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootView must be a ConstraintLayout. bind casts its argument only after every child has been
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageButton closeButton;

    /**
     * content is a ConstraintLayout Group, so a visibility change on it is applied to every view
     * the Group references.
     */
    @NonNull
    public final Group content;

    /**
     * listName is filled from the valueText id and listNameInputLayout from inputLayout. Both are
     * found even when nested, because each lookup searches below the root's direct children.
     */
    @NonNull
    public final TextInputEditText listName;

    @NonNull
    public final TextInputLayout listNameInputLayout;

    @NonNull
    public final TextView messageText;

    /**
     * progress is the view with the shared progressIndicator id.
     */
    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final Button submitButton;

    /**
     * The parameters formGroup, inputField, inputLayout and progressIndicator are stored under the
     * field names content, listName, listNameInputLayout and progress.
     */
    private DialogCreateBucketListBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
            @NonNull ImageButton closeButton, @NonNull Group formGroup, @NonNull TextInputEditText inputField,
            @NonNull TextInputLayout inputLayout, @NonNull ImageView logoImage, @NonNull Button submitButton,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.content = formGroup;
        this.listName = inputField;
        this.listNameInputLayout = inputLayout;
        this.messageText = messageText;
        this.progress = progressIndicator;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
    }

    /**
     * Every child is required; the first absent one in this lookup order is named in the thrown
     * NullPointerException.
     */
    @NonNull
    public static DialogCreateBucketListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // A root that is not a ViewGroup makes this first lookup return null, so the error
            // then names cancelButton.
            id = ResourceIds.cancelButton;
            // The generic lookup result is checked against Button at this assignment. A view of
            // another class with this id throws ClassCastException rather than being reported
            // missing.
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ResourceIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // A ConstraintLayout Group is looked up like any child view, so it must carry this id
            // in the layout.
            id = ResourceIds.formGroup;
            Group formGroup = ViewBindings.findChildViewById(rootView, id);
            if (formGroup == null) {
                break missingId;
            }

            // The input field uses the shared valueText id, the same id another layout uses for a
            // TextView; here it must be a TextInputEditText.
            id = ResourceIds.valueText;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ResourceIds.logoImage;
            // If several children carry the logoImage id, the match under the earliest direct
            // child is returned.
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ResourceIds.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // progressIndicator is looked up after submitButton, so when both are absent the error
            // names submitButton.
            id = ResourceIds.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ResourceIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Constructor argument order differs from field order; a reorder that swaps two
            // same-typed arguments compiles but binds the wrong views.
            return new DialogCreateBucketListBinding((ConstraintLayout) rootView, cancelButton, closeButton, formGroup,
                    inputField, inputLayout, logoImage, submitButton, progressIndicator, messageText);
        }
        // Only the first missing id is reported; later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with getResourceName's package:type/entry string. An
        // id that is not a resource makes getResourceName throw Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
