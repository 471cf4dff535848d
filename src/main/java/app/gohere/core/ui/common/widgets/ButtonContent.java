/*
 * Holds a fixed set of arguments for TabRowKt.tabRowEntry so it can be invoked later with only a
 * composer and a flags value. The constructor copies each argument into a final field, and p
 * forwards all of them in tabRowEntry's order, followed by the two call-time arguments; each call
 * therefore replays the values captured when the instance was built.
 */
package app.gohere.core.ui.common.widgets;

import androidx.compose.foundation.layout.h0;
import androidx.compose.runtime.n;
import androidx.compose.ui.graphics.i2;

import kotlin.jvm.functions.p;

public final class ButtonContent implements p {
    public final long $backgroundColor;
    public final h0 $contentPadding;
    public final p $content;
    public final long $contentColor;
    public final boolean $enabled;
    public final androidx.compose.animation.core.j $interactionSource;
    /**
     * An int, not a style object, and forwarded to tabRowEntry as an int.
     */
    public final int $textStyle;
    public final androidx.compose.foundation.j $border;
    public final i2 $disabledShape;
    public final i2 $shape;
    public final int $changed1;
    /**
     * Unlike the other fields it has no dollar prefix, yet it is forwarded first.
     */
    public final androidx.compose.ui.j modifier;
    public final int $changed;
    public final int $default;

    public ButtonContent(androidx.compose.ui.j modifier, long backgroundColor, long contentColor, androidx.compose.foundation.j border,
            i2 shape, i2 disabledShape, h0 paddingValues, androidx.compose.animation.core.j interactionSource, boolean enabled,
            int textStyle, p content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$border = border;
        this.$shape = shape;
        this.$disabledShape = disabledShape;
        this.$contentPadding = paddingValues;
        this.$interactionSource = interactionSource;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$content = content;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override
    public final Object p(Object composer, Object changedFlags) {
        return TabRowKt.tabRowEntry(modifier, this.$backgroundColor, this.$contentColor, this.$border, this.$shape, this.$disabledShape, this.$contentPadding, this.$interactionSource, this.$enabled, this.$textStyle, this.$content, this.$changed, this.$changed1, this.$default, (n) composer, (Integer) changedFlags);
    }
}
