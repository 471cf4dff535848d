/*
 * Captures every argument of one GlideExtensions.GlideImage call so that the call can be run again
 * later through the two-argument function interface. The constructor stores each value unchanged
 * in a final field. invoke forwards all of them, plus the two values it receives, to GlideImage in
 * that function's parameter order, so one instance always repeats the same call.
 */
package app.gohere.core.extensions;

import androidx.compose.ui.c;
import androidx.compose.ui.graphics.z0;

public final class GlideImageContent implements kotlin.jvm.functions.Function2 {
    public final Object $model;
    public final c $alignment;
    public final float $alpha;
    public final z0 $colorFilter;
    public final String $contentDescription;
    public final androidx.compose.ui.layout.h $contentScale;
    public final androidx.compose.ui.j $modifier;
    public final kotlin.jvm.functions.l $onFailure;
    public final androidx.compose.ui.graphics.painter.d $painter;
    public final com.bumptech.glide.integration.compose.j $requestBuilder;
    public final com.bumptech.glide.integration.compose.j $thumbRequestBuilder;
    public final com.bumptech.glide.integration.compose.o.a $transition;
    /**
     * These three ints are never read in this class; they are stored as given and passed to
     * GlideImage in the same positions.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters arrive in GlideImage's order, model through onFailure and then the three ints,
     * even though the fields are declared in a different order.
     */
    public GlideImageContent(Object model, String contentDescription, androidx.compose.ui.j modifier, c alignment, androidx.compose.ui.layout.h contentScale, float alpha, z0 colorFilter, com.bumptech.glide.integration.compose.j requestBuilder, com.bumptech.glide.integration.compose.j thumbRequestBuilder, com.bumptech.glide.integration.compose.o.a transition, androidx.compose.ui.graphics.painter.d painter, kotlin.jvm.functions.l onFailure, int changed, int changed1, int defaults) {
        this.$model = model;
        this.$contentDescription = contentDescription;
        this.$modifier = modifier;
        this.$alignment = alignment;
        this.$contentScale = contentScale;
        this.$alpha = alpha;
        this.$colorFilter = colorFilter;
        this.$requestBuilder = requestBuilder;
        this.$thumbRequestBuilder = thumbRequestBuilder;
        this.$transition = transition;
        this.$painter = painter;
        this.$onFailure = onFailure;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument is cast to the runtime composer type and the second to Integer. Any
        // other runtime type throws ClassCastException before GlideImage runs.
        return GlideExtensions.GlideImage(this.$model, this.$contentDescription, this.$modifier, this.$alignment, this.$contentScale, this.$alpha, this.$colorFilter, this.$requestBuilder, this.$thumbRequestBuilder, this.$transition, this.$painter, this.$onFailure, this.$$changed, this.$$changed1, this.$$default, (androidx.compose.runtime.n) composer, (Integer) changed);
    }
}
