/*
 * Listener that, each time its e callback runs, passes the activity and drawable given at
 * construction to AuthenticationActivity.updateNavigationIcon. The other four callbacks hand
 * themselves and their arguments to K's static helpers.
 */
package app.gohere.core.ui.authentication;

import android.graphics.drawable.Drawable;

import androidx.activity.b;
import androidx.fragment.app.J;
import androidx.fragment.app.K;
import androidx.fragment.app.q;

public final class AuthenticationBackStackListener implements J.m {
    /**
     * Both fields are set once in the constructor, so every e call reuses the same activity and
     * drawable.
     */
    public final AuthenticationActivity activity;
    public final Drawable background;

    public AuthenticationBackStackListener(AuthenticationActivity activity, Drawable background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public final void e() {
        AuthenticationActivity.updateNavigationIcon(activity, background);
    }

    // The remaining callbacks keep the listener's default behaviour.
    @Override
    public void a(b backEvent) {
        K.c(this, backEvent);
    }

    @Override
    public void b(q fragment, boolean pop) {
        K.b(this, fragment, pop);
    }

    @Override
    public void c(q fragment, boolean pop) {
        K.d(this, fragment, pop);
    }

    @Override
    public void d() {
        K.a(this);
    }
}
