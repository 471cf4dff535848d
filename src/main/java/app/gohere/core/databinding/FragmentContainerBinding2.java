/*
 * Wraps a layout whose root view is itself a FragmentContainerView, and exposes that one view both
 * as the root and as the fragmentContainer field. Both inflate overloads build
 * Layouts.fragmentContainer and pass the result to bind, which only checks for null and casts.
 */
package app.gohere.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.gohere.core.Layouts;

public final class FragmentContainerBinding2 {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding2(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater set the root's layout parameters. Attaching happens by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(Layouts.fragmentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and fragmentContainer are the same object, and a root of any other type fails the
        // cast.
        return new FragmentContainerBinding2((FragmentContainerView) rootView, (FragmentContainerView) rootView);
    }
}
