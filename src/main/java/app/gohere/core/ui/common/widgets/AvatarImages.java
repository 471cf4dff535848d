/*
 * Draws a user avatar in two forms: avatarImage loads an arbitrary request object through
 * GlideExtensions.GlideImageContent, and placeholderAvatarImage paints a fixed image with no
 * request at all. Both take a modifier, a composer and bit-packed ints, fold per-argument flags
 * into the first int, then either take the composer.s()/composer.A() path or build the content.
 * Size and shape come from WidgetShapes.INSTANCE in both, so the loaded and placeholder avatars
 * share one outline. Afterwards each hands a lambda to the scope from composer.w(); that lambda
 * re-enters the same function through a private update method.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.foundation.O;
import androidx.compose.runtime.W0;
import androidx.compose.runtime.i1;
import androidx.compose.runtime.n;
import androidx.compose.runtime.q;
import androidx.compose.ui.draw.f;
import androidx.compose.ui.graphics.y0;
import androidx.compose.ui.platform.H0;

import app.gohere.core.extensions.GlideExtensions;

import com.bumptech.glide.integration.compose.d;

import kotlin.J;

public abstract class AvatarImages {
    /**
     * Bit 1 of pDefault marks the request as defaulted and bit 2 the modifier; pChanged holds a
     * slot per argument, bits 1-2 for the request and bits 4-5 for the modifier, filled in here
     * only when the caller left that slot at zero.
     */
    public static final void avatarImage(final Object pImageRequest, androidx.compose.ui.j pModifier, n pComposer, final int pChanged, final int pDefault) {
        int changed = pChanged;
        n composer = pComposer.p(23716233);
        if ((pDefault & 1) != 0) {
            changed = pChanged | 6;
        } else if ((pChanged & 6) == 0) {
            // Example: with pChanged 0, changed becomes 2 when composer.k returns false and 4 when
            // it returns true.
            changed = (composer.k(pImageRequest) ? 4 : 2) | pChanged;
        }

        int modifierDefault = pDefault & 2;
        androidx.compose.ui.j modifier;
        if (modifierDefault != 0) {
            changed |= 0x30;
            modifier = pModifier;
        } else if ((pChanged & 0x30) == 0) {
            modifier = pModifier;
            changed |= composer.R(pModifier) ? 32 : 16;
        } else {
            modifier = pModifier;
        }

        // The test holds when bits 1 and 4 are set and bit 0 is clear, e.g. 2 or 6 in the request
        // slot with 16 or 48 in the modifier slot; pChanged 0 with both checks false gives 2 | 16
        // = 18.
        if ((changed & 0x13) == 18 && composer.s()) {
            composer.A();
        } else {
            // The default modifier is substituted only here; on the composer.A() path modifier
            // keeps the caller's value, and that is what the lambda captures.
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.j.a_4;
            }
            if (q.H()) {
                q.Q(23716233, changed, -1, "app.gohere.core.ui.common.widgets.AvatarImage (AvatarImage.kt:21)");
            }
            WidgetShapes shapes = WidgetShapes.INSTANCE;
            // Loading and failure placeholders come from the same getBaseSize() value, so both
            // states show the same image.
            com.bumptech.glide.integration.compose.j loadingPlaceholder = d.i(shapes.getBaseSize());
            com.bumptech.glide.integration.compose.j failurePlaceholder = d.i(shapes.getBaseSize());
            // A painter.c over the color y0.b.c(), the same kind placeholderAvatarImage draws when
            // the H0.a() flag is true; passed as the eleventh argument.
            androidx.compose.ui.graphics.painter.c previewPainter = new androidx.compose.ui.graphics.painter.c(y0.b.c(), null);
            androidx.compose.ui.j clippedModifier = f.a(modifier, shapes.getShape());
            int placeholderStable = com.bumptech.glide.integration.compose.j.a;
            // The packed int keeps only bits 1-3 of changed via 0xe, adds 0x30, and ors in
            // placeholderStable shifted by 21 and by 24.
            GlideExtensions.GlideImageContent(pImageRequest, null, clippedModifier, null, null, 0.0F, null, loadingPlaceholder,
                    failurePlaceholder, null, previewPainter, null, composer,
                    changed & 0xe | 0x30 | placeholderStable << 21 | placeholderStable << 24, 0, 2680);
            if (q.H()) {
                q.P();
            }
        }
        i1 scope = composer.w();
        if (scope != null) {
            final androidx.compose.ui.j finalModifier = modifier;
            scope.a((newComposer, force) -> updateAvatarImage(pImageRequest, finalModifier, pChanged, pDefault, (n) newComposer, (Integer) force));
        }
    }

    /**
     * Same flag scheme as avatarImage with one argument: bit 1 of pDefault marks the modifier as
     * defaulted, bits 1-2 of pPack hold its slot.
     */
    public final static void placeholderAvatarImage(androidx.compose.ui.j pModifier, n pComposer, final int pPack, final int pDefault) {
        n composer = pComposer.p(561882770);
        int modifierDefault = pDefault & 1;
        int packed;
        if (modifierDefault != 0) {
            packed = pPack | 6;
        } else if ((pPack & 6) == 0) {
            packed = (composer.R(pModifier) ? 4 : 2) | pPack;
        } else {
            packed = pPack;
        }

        // Needs bit 1 set and bit 0 clear; pPack 0 with composer.R false gives 2, and the default
        // code 6 also gives 6 & 3 = 2.
        if ((packed & 3) == 2 && composer.s()) {
            composer.A();
        } else {
            if (modifierDefault != 0) {
                pModifier = androidx.compose.ui.j.a_4;
            }
            if (q.H()) {
                q.Q(561882770, packed, -1, "app.gohere.core.ui.common.widgets.PlaceholderAvatarImage (AvatarImage.kt:35)");
            }
            // composer.S and composer.I wrap only the painter choice, so both run whichever branch
            // the condition takes.
            composer.S(1999003084);
            // In inspection mode a plain color painter is drawn instead of the resource
            androidx.compose.ui.graphics.painter.d painter = ((Boolean) composer.B(H0.a())).booleanValue()
                    ? new androidx.compose.ui.graphics.painter.c(y0.b.c(), null)
                    : androidx.compose.ui.res.f.c(WidgetShapes.INSTANCE.getBaseSize(), composer, 6);
            composer.I();
            O.a(painter, null, f.a(pModifier, WidgetShapes.INSTANCE.getShape()), null, null, 0.0F, null, composer, 48, 120);
            if (q.H()) {
                q.P();
            }
        }
        i1 scope = composer.w();
        if (scope != null) {
            final androidx.compose.ui.j finalModifier = pModifier;
            scope.a((newComposer, force) -> updatePlaceholderAvatarImage(finalModifier, pPack, pDefault, (n) newComposer, (Integer) force));
        }
    }

    /**
     * force is ignored; changed goes on with bit 0 set through W0.a, and defaults is passed
     * unchanged, so the default modifier is resolved again on re-entry.
     */
    private static final J updatePlaceholderAvatarImage(androidx.compose.ui.j modifier, int changed, int defaults, n composer, int force) {
        AvatarImages.placeholderAvatarImage(modifier, composer, W0.a(changed | 1), defaults);
        return J.a;
    }

    private static final J updateAvatarImage(Object imageRequest, androidx.compose.ui.j modifier, int changed, int defaults, n composer, int force) {
        AvatarImages.avatarImage(imageRequest, modifier, composer, W0.a(changed | 1), defaults);
        return J.a;
    }
}
