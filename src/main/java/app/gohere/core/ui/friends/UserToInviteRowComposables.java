/*
 * Holds two fixed two-argument functions created once in static initializers, each given to c.c
 * with its own integer key. The first passes the string k.b resolves for
 * AppStrings.userToInviteRowText to T0.b. The second builds a hard-coded UserToInvite and calls
 * UserToInviteRowKt.UserToInviteRow with an action obtained through the composer that does
 * nothing. Each inner invoke(Object, Object) unboxes the Number and delegates to the typed invoke,
 * then returns Unit. Only lambda1 has a getter.
 */
package app.gohere.core.ui.friends;

import androidx.compose.material.T0;
import androidx.compose.runtime.internal.c;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.k;

import app.gohere.core.AppStrings;
import app.gohere.core.ui.friends.data.UserToInvite;

import kotlin.Unit;
import kotlin.collections.U;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UserToInviteRowComposables {
    public static final UserToInviteRowComposables INSTANCE = new UserToInviteRowComposables();

    public static Function2 lambda1 = c.c(1896363311, false, new Function2() {
        public final void invoke(n composer, int changed) {
            // Skip recomposition when nothing this lambda reads has changed
            if ((changed & 3) == 2 && composer.s()) {
                composer.A();
                return;
            }
            if (q.H()) {
                // Uses the same key, 1896363311, as the c.c call that wraps this lambda, and is
                // closed by the q.P call at the end under the same q.H() check.
                q.Q(1896363311, changed, -1, "app.gohere.core.ui.friends.ComposableSingletons$UserToInviteRowKt.lambda-1.<anonymous> (UserToInviteRow.kt:53)");
            }
            T0.b(k.b(AppStrings.userToInviteRowText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (q.H()) {
                q.P();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((n) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    });

    public static Function2 lambda2 = c.c(-1112089494, false, new Function2() {
        public final void invoke(n composer, int changed) {
            // Skip recomposition when nothing this lambda reads has changed
            if ((changed & 3) == 2 && composer.s()) {
                composer.A();
                return;
            }
            if (q.H()) {
                q.Q(-1112089494, changed, -1, "app.gohere.core.ui.friends.ComposableSingletons$UserToInviteRowKt.lambda-2.<anonymous> (UserToInviteRow.kt:62)");
            }
            // The user is fixed: id "id", a sample name, the map from U.d() and null as the last
            // value.
            UserToInvite user = new UserToInvite("id", "John Doe", U.d(), null);
            composer.S(83229129);
            Object cachedAction = composer.f();
            // When f() returns the same object as n.a_4.a(), a new no-op Function0 is created and
            // handed to composer.J; otherwise the object f() returned is reused as the action.
            if (cachedAction == n.a_4.a()) {
                cachedAction = new Function0() {
                    @Override
                    public final Object invoke() {
                        return emptyAction();
                    }
                };
                composer.J(cachedAction);
            }
            composer.I();
            UserToInviteRowKt.UserToInviteRow(user, (Function0) cachedAction, null, composer, 48, 4);
            if (q.H()) {
                q.P();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            invoke((n) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    });

    /**
     * Returns Unit.INSTANCE with no other effect; it is the whole body of the cached action.
     */
    private static Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public final Function2 getLambda1() {
        return lambda1;
    }
}
