/*
 * Gives typed access to a negative and a positive button in the positiveNegative layout, under a
 * LinearLayout root. Both inflate overloads build the layout and delegate to bind; the
 * one-argument form inflates with no parent and leaves the view detached. bind looks up the
 * negative button before the positive one, so when both are absent the error names the negative
 * button.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.gohere.core.Layouts;
import app.gohere.core.ResourceIds;

public final class PositiveNegativeBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    private PositiveNegativeBinding(@NonNull LinearLayout rootView, @NonNull Button negativeButton,
            @NonNull Button positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PositiveNegativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PositiveNegativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true the view is added to
        // parent by hand, so a null parent with attachToParent true fails on addView.
        View root = inflater.inflate(Layouts.positiveNegative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PositiveNegativeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = ResourceIds.negativeButton;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = ResourceIds.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            return new PositiveNegativeBinding((LinearLayout) rootView, negativeButton, positiveButton);
        }
        // getResourceName turns the missing id into its full resource name for the message; an id
        // unknown to the resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
