/*
 * Holds six composable lambdas for friend suggestion content. Five emit text through T0.b and one
 * emits an icon through W.a. Strings are read by k.b from AppStrings, and the icon by f.c from
 * AppDrawables. Typography and colors come from GohereTheme, read through the composer. Four
 * lambdas take only composer and changed, while the header and message lambdas also take a scope
 * of type d and use a different skip mask. Each body either runs only composer.A() or emits its
 * content, bracketed by q.Q and q.P whenever q.H() is true.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.layout.f0
import androidx.compose.foundation.layout.u0
import androidx.compose.foundation.lazy.d
import androidx.compose.material.T0
import androidx.compose.material.W
import androidx.compose.runtime.internal.c
import androidx.compose.runtime.n
import androidx.compose.runtime.q
import androidx.compose.ui.j
import androidx.compose.ui.res.f
import androidx.compose.ui.res.k
import androidx.compose.ui.unit.i
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Composable lambda instances used by FriendsMoreContent.
 */
object FriendsMoreSingletons {
    /**
     * Title text.
     */
    @JvmField
    val titleLambda = c.c(-464117169, false) { composer: n, changed: Int ->
        if ((changed and 3) == 2 && composer.s()) {
            // Runs only when changed masked with 3 equals 2 and composer.s() is true; changed 2 or
            // 6 qualifies, 3 does not. The title is then not emitted.
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -464117169, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-1.<anonymous> (FriendsMoreContent.kt:127)",
                )
            }
            // Supplies a style from titleStyle() but passes 0L for color, unlike the header and
            // message below, which take an explicit color from GohereTheme.
            T0.b(
                k.b(AppStrings.friendsMoreTitle, composer, 0),
                null, 0L, 0L, null, null, null, 0L,
                null,
                null,
                0L, 0, false, 0, 0, null,
                GohereTheme.getTypography(composer, 6).titleStyle(),
                composer, 0, 0, 65534,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * Tinted icon without content description.
     */
    @JvmField
    val iconLambda = c.c(1466113680, false) { composer: n, changed: Int ->
        if ((changed and 3) == 2 && composer.s()) {
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    1466113680, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-2.<anonymous> (FriendsMoreContent.kt:133)",
                )
            }
            // The painter comes from f.c with AppDrawables.friendsMoreIcon. The tint is the only
            // color here drawn from GohereTheme.getColors.
            W.a(
                f.c(AppDrawables.friendsMoreIcon, composer, 0),
                null,
                null,
                GohereTheme.getColors(composer, 6).iconColor(),
                composer, 48, 4,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * List header item, full width with horizontal padding.
     */
    @JvmField
    val headerLambda = c.c(-1555099277, false) { scope: d, composer: n, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            // Scope-taking lambdas test changed against 0x11 rather than 3: changed 16 passes,
            // while 17 and 0 do not.
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -1555099277, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-3.<anonymous> (FriendsMoreContent.kt:281)",
                )
            }
            // All three lookups run on each pass through the else branch. GohereTheme is read
            // twice, once for typography and once for colors.
            val text = k.b(AppStrings.friendsHeader, composer, 0)
            val style = GohereTheme.getTypography(composer, 6).bodyStyle()
            val color = GohereTheme.getColors(composer, 6).textColor()
            // The modifier chain is j.a_4 wrapped by u0.h and then by f0.k with i.p(20f).
            // messageLambda builds the same chain and then wraps it once more.
            T0.b(
                text,
                f0.k(u0.h(j.a_4, 0f, 1, null), i.p(20f), 0f, 2, null),
                color,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style,
                composer, 48, 0, 65528,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * Message item, full width with horizontal and top padding.
     */
    @JvmField
    val messageLambda = c.c(-1853995222, false) { scope: d, composer: n, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -1853995222, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-4.<anonymous> (FriendsMoreContent.kt:304)",
                )
            }
            // Reads the same style and color as headerLambda, so a theme change affects both items
            // alike.
            val text = k.b(AppStrings.friendsMessage, composer, 0)
            val style = GohereTheme.getTypography(composer, 6).bodyStyle()
            val color = GohereTheme.getColors(composer, 6).textColor()
            // The extra f0.m layer gets 0f, i.p(20f), 0f and 0f, so of its four floats only the
            // second is non-zero. The rest of the call matches headerLambda.
            T0.b(
                text,
                f0.m(f0.k(u0.h(j.a_4, 0f, 1, null), i.p(20f), 0f, 2, null), 0f, i.p(20f), 0f, 0f, 13, null),
                color,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style,
                composer, 48, 0, 65528,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * Action label text.
     */
    @JvmField
    val actionLabelLambda = c.c(770631570, false) { composer: n, changed: Int ->
        if ((changed and 3) == 2 && composer.s()) {
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    770631570, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-5.<anonymous> (FriendsMoreContent.kt:367)",
                )
            }
            // Passes null for style and 0L for color, so it takes nothing from GohereTheme. The
            // final 131070 differs from the 65534 and 65528 used by the styled calls.
            T0.b(
                k.b(AppStrings.friendsActionLabel, composer, 0),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * Button label text.
     */
    @JvmField
    val buttonLabelLambda = c.c(-1906728261, false) { composer: n, changed: Int ->
        if ((changed and 3) == 2 && composer.s()) {
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -1906728261, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendsMoreContentKt.lambda-6.<anonymous> (FriendsMoreContent.kt:376)",
                )
            }
            // Same shape as actionLabelLambda with only the AppStrings key changed. Editing one
            // label's arguments leaves the other unchanged.
            T0.b(
                k.b(AppStrings.friendsButtonLabel, composer, 0),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070,
            )
            if (q.H()) {
                q.P()
            }
        }
    }
}
