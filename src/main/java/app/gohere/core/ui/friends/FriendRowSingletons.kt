/*
 * Holds four composable lambdas as shared fields, each built once by c.c with its own integer key
 * and false. Three take a scope, a composer and changed; the preview one takes only composer and
 * changed. Every body takes the same path. A bitmask test on changed, together with composer.s(),
 * decides whether only composer.A() runs. Otherwise the content is emitted, bracketed by q.Q and
 * q.P whenever q.H() is true.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.s0
import androidx.compose.foundation.layout.u0
import androidx.compose.runtime.internal.c
import androidx.compose.runtime.n
import androidx.compose.runtime.q
import androidx.compose.ui.j
import app.gohere.core.ui.common.widgets.AvatarImages
import app.gohere.core.ui.common.widgets.ClickModifiers

/**
 * Composable lambda instances used by the friend row composables.
 */
object FriendRowSingletons {
    /**
     * BasicFriendRow slot showing the placeholder avatar image over the full size.
     */
    @JvmField
    val friendRowPlaceholderLambda = c.c(-570768901, false) { scope: l, composer: n, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            // Reached only when changed masked with 0x11 equals 16 and composer.s() is true. For
            // example, 16 qualifies while 17 and 0 do not, and on this path no avatar is emitted.
            composer.A()
        } else {
            if (q.H()) {
                // Gets the same key that c.c received above, plus changed and -1, so this call and
                // the lambda share one identifier.
                q.Q(
                    -570768901, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendRowKt.lambda-1.<anonymous> (FriendRow.kt:43)",
                )
            }
            // Runs on every pass through the else branch, so the avatar is emitted each time the
            // skip test fails.
            AvatarImages.placeholderAvatarImage(
                u0.f(j.a_4, 0f, 1, null),
                composer,
                6, 0,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * BasicFriendRow slot showing an empty text.
     */
    @JvmField
    val friendRowTitleLambda = c.c(-1090061188, false) { scope: l, composer: n, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -1090061188, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendRowKt.lambda-2.<anonymous> (FriendRow.kt:37)",
                )
            }
            // Gives an empty string, so nothing readable shows, yet the modifier from
            // ClickModifiers.clickModifier is still applied to the text.
            FriendRowText(
                "",
                ClickModifiers.clickModifier(j.a_4, true, 0L, null, null, null, null, 62, null),
                composer,
                6,
                0,
            )
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * BasicFriendRow row slot without content.
     */
    @JvmField
    val friendRowSpacerLambda = c.c(595987406, false) { scope: s0, composer: n, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            // Nothing is emitted on either branch; the else path only runs the q.H() bracket.
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    595987406, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendRowKt.lambda-3.<anonymous> (FriendRow.kt:44)",
                )
            }
            if (q.H()) {
                q.P()
            }
        }
    }

    /**
     * Shows PlaceholderFriendRow with its default arguments.
     */
    @JvmField
    val friendRowPreviewLambda = c.c(-905353901, false) { composer: n, changed: Int ->
        if ((changed and 3) == 2 && composer.s()) {
            // This mask is 3 and the match value is 2: changed 2 or 6 passes, while 3 does not.
            composer.A()
        } else {
            if (q.H()) {
                q.Q(
                    -905353901, changed, -1,
                    "app.gohere.core.ui.friends.ComposableSingletons\$FriendRowKt.lambda-4.<anonymous> (FriendRow.kt:129)",
                )
            }
            // Passes null first and 0 and 1 after composer, leaving every other parameter of
            // PlaceholderFriendRow unset.
            PlaceholderFriendRow(null, composer, 0, 1)
            if (q.H()) {
                q.P()
            }
        }
    }
}
