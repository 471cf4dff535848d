/*
 * Wraps the four required children of a LinearLayout: two plain buttons, a MaterialButton and a
 * label. bind finds them in one pass and hands them to the private constructor, so every instance
 * holds four non-null views. bind casts the root to LinearLayout only after all lookups succeed,
 * so a root of another class fails with ClassCastException. The class does not implement
 * ViewBinding, so generic ViewBinding code cannot accept it.
 */
package app.gohere.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.gohere.core.ResourceIds;

/**
 * Binding for a button bar with a LinearLayout root; it exposes no getRoot or inflate.
 */
public final class DialogMoreMenuBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    /**
     * logoutButton is filled from the secondaryButton id. It is the only field whose name differs
     * from its id and parameter.
     */
    @NonNull
    public final Button logoutButton;

    /**
     * primaryButton is typed as MaterialButton, so the view with that id must be a MaterialButton,
     * not just a Button.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView labelText;

    private DialogMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
            @NonNull TextView labelText, @NonNull MaterialButton primaryButton,
            @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.logoutButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.labelText = labelText;
    }

    /**
     * Children are required and checked in this order; a missing one stops binding with its
     * resource name in the message.
     */
    @NonNull
    public static DialogMoreMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups search the root's direct children and everything below them, but never the
            // root itself.
            id = ResourceIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // With firstButton, labelText and primaryButton found but no secondaryButton, id is
            // left at ResourceIds.secondaryButton and the thrown message names it.
            id = ResourceIds.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Constructor takes label and primary button before the secondary button, unlike the
            // field order; mixing up the two Button-typed arguments still compiles.
            return new DialogMoreMenuBinding((LinearLayout) rootView, firstButton, labelText, primaryButton,
                    secondaryButton);
        }
        // id holds the first id not found when control leaves the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
