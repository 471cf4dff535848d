/*
 * Builds two fixed two-argument functions at class load, each by passing a stateless singleton
 * Function2 and its own integer key to c.c. The first passes the string k.b resolves for
 * AppStrings.deleteAccountSuccessText to T0.b. The second calls
 * DeleteAccountSuccessScreenKt.DeleteAccountSuccessScreen with an action, obtained through the
 * composer, that does nothing. In both singletons, invoke unboxes the Number, delegates to
 * previewContent, and returns Unit. Only firstPreview has a getter.
 */
package app.gohere.core.ui.profile.own.delete;

import androidx.compose.material.T0;
import androidx.compose.runtime.internal.c;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.res.k;

import app.gohere.core.AppStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountSuccessComposables {
    public static final DeleteAccountSuccessComposables INSTANCE = new DeleteAccountSuccessComposables();
    /**
     * The keys -359487511 and -314116344 reappear in the q.Q calls inside the matching singletons;
     * each pair appears together.
     */
    public static Function2 firstPreview = c.c(-359487511, false, DeleteAccountSuccessPreview.INSTANCE);
    public static Function2 secondPreview = c.c(-314116344, false, DeleteAccountSuccessNamedPreview.INSTANCE);

    public final Function2 getFirstPreview() {
        return firstPreview;
    }

    static final class DeleteAccountSuccessPreview implements Function2 {
        public static final DeleteAccountSuccessPreview INSTANCE = new DeleteAccountSuccessPreview();

        DeleteAccountSuccessPreview() {
        }

        public final void previewContent(n composer, int changed) {
            // Skip recomposition when nothing this lambda reads has changed
            if ((changed & 3) == 2 && composer.s()) {
                composer.A();
                return;
            }
            if (q.H()) {
                q.Q(-359487511, changed, -1, "app.gohere.core.ui.profile.own.delete.ComposableSingletons$DeleteAccountSuccessScreenKt.lambda-1.<anonymous> (DeleteAccountSuccessScreen.kt:52)");
            }
            T0.b(k.b(AppStrings.deleteAccountSuccessText, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (q.H()) {
                q.P();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // A second argument that is not a Number throws ClassCastException before
            // previewContent runs.
            previewContent((n) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }

    static final class DeleteAccountSuccessNamedPreview implements Function2 {
        public static final DeleteAccountSuccessNamedPreview INSTANCE = new DeleteAccountSuccessNamedPreview();

        DeleteAccountSuccessNamedPreview() {
        }

        /**
         * Returns Unit.INSTANCE and nothing else; the cached action calls it, so invoking that
         * action has no effect.
         */
        private static final Unit emptyAction() {
            return Unit.INSTANCE;
        }

        public final void previewContent(n composer, int changed) {
            // Skip recomposition when nothing this lambda reads has changed
            if ((changed & 3) == 2 && composer.s()) {
                composer.A();
                return;
            }
            if (q.H()) {
                q.Q(-314116344, changed, -1, "app.gohere.core.ui.profile.own.delete.ComposableSingletons$DeleteAccountSuccessScreenKt.lambda-2.<anonymous> (DeleteAccountSuccessScreen.kt:64)");
            }
            composer.S(-1973843528);
            Object cachedAction = composer.f();
            // When f() returns the object n.a_4.a() gives, a new Function0 is made and passed to
            // composer.J; otherwise the earlier object is reused.
            if (cachedAction == n.a_4.a()) {
                cachedAction = new Function0() {
                    @Override
                    public final Object invoke() {
                        return DeleteAccountSuccessComposables.DeleteAccountSuccessNamedPreview.emptyAction();
                    }
                };
                composer.J(cachedAction);
            }
            composer.I();
            // The flag values 6 and 2 and the null in the middle are passed straight through to
            // DeleteAccountSuccessScreen.
            DeleteAccountSuccessScreenKt.DeleteAccountSuccessScreen((Function0) cachedAction, null, composer, 6, 2);
            if (q.H()) {
                q.P();
            }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            previewContent((n) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }
    }
}
