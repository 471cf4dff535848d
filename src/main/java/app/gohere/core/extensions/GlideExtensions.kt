/*
 * Wraps Glide for Compose and builds avatar and image requests. The GlideImage wrapper forwards to
 * Glide's composable but swaps in a static painter during inspection previews. The request
 * extensions share one private chain that crops to a circle and uses the avatar placeholder.
 * rememberAsyncImagePainter loads into a square target and exposes the result as a nullable
 * painter.
 */
package app.gohere.core.extensions

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.gohere.core.AppDrawables
import app.gohere.core.model.Category
import app.gohere.core.model.ImageSource
import app.gohere.core.network.ImagePathProvider
import app.gohere.core.network.UriProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.request.target.CustomTarget
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Defaults to Crop scaling and an identity transform, so Glide's request is left unchanged unless
 * a caller passes a transform.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
    placeholder: Painter? = null,
    transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    // True under Compose tooling previews, where a real load is not expected to produce an image.
    val isInPreviewMode = LocalInspectionMode.current

    // If in preview mode and placeholder is provided, always use placeholder
    if (isInPreviewMode && placeholder != null) {
        // Uses the painter itself as the model and also draws it as the loading placeholder, so
        // the preview shows it whether or not Glide resolves the painter; the caller's loading
        // placeholder is dropped here.
        com.bumptech.glide.integration.compose.GlideImage(
            model = placeholder,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            loading = com.bumptech.glide.integration.compose.placeholder { Image(placeholder, contentDescription) },
            failure = failure,
            requestBuilderTransform = transform,
        )
    } else {
        // Outside previews, or when no placeholder is given, the placeholder painter is not used
        // at all; only loading and failure show during and after the load.
        com.bumptech.glide.integration.compose.GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            loading = loading,
            failure = failure,
            requestBuilderTransform = transform,
        )
    }
}


/**
 * Uses the same avatar drawable for all three states: placeholder while loading, error on failure,
 * and fallback when the model is null, so loadImage(null) shows it without a request.
 */
private fun RequestBuilder<Drawable>.applyCircleCrop(): RequestBuilder<Drawable> =
    placeholder(AppDrawables.avatarPlaceholder)
        .error(AppDrawables.avatarPlaceholder)
        .fallback(AppDrawables.avatarPlaceholder)
        .circleCrop()

fun RequestManager.loadUserAvatar(user: ImagePathProvider): RequestBuilder<Drawable> =
    load(user).applyCircleCrop()

fun RequestManager.loadGroupAvatar(user: UriProvider): RequestBuilder<Drawable> =
    load(user).applyCircleCrop()

/**
 * NoImage loads the placeholder drawable directly, without the circle crop; PendingImage goes
 * through the UriProvider overload and ImagePath through the ImagePathProvider one.
 */
fun RequestManager.loadProfileImage(profileImage: ImageSource): RequestBuilder<Drawable> =
    when (profileImage) {
        is ImageSource.NoImage -> load(AppDrawables.avatarPlaceholder)
        is ImageSource.PendingImage -> loadGroupAvatar(profileImage)
        is ImageSource.ImagePath -> loadUserAvatar(profileImage)
    }


@Composable
fun rememberAsyncImagePainter(model: Any, size: Int): Painter? {
    val context = LocalContext.current
    // Keyed on context, so a new RequestManager is taken only when the context changes.
    val requestManager = remember(context) { Glide.with(context) }
    // The load starts once per composition entry and restarts whenever model or size changes,
    // because produceState is keyed on them.
    val drawableState = produceState<Drawable?>(initialValue = null, requestManager, model, size) {
        // Requests a square of size by size pixels; for example, a size of 96 gives a 96x96
        // target, and the transition is ignored.
        requestManager.load(model)
            .into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: com.bumptech.glide.request.transition.Transition<in Drawable>?,
                ) {
                    this@produceState.value = resource
                }

                // Sets the state back to null, so the function returns null again until a new
                // resource arrives.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this@produceState.value = null
                }
            })
    }

    // Called before the null check so that composable calls happen in the same order on every
    // recomposition.
    val painter = rememberDrawablePainter(drawable = drawableState.value)

    if (drawableState.value != null) {
        return painter
    }

    return null
}

/**
 * A Glide placeholder that draws the given painter, such as a flat colour.
 */
@OptIn(ExperimentalGlideComposeApi::class)
fun placeholder(painter: Painter): Placeholder =
    com.bumptech.glide.integration.compose.placeholder { Image(painter, contentDescription = null) }

/**
 * Uses the same circle-crop chain as the avatars, so any URL string gets the avatar placeholder
 * and a circular crop.
 */
fun RequestManager.loadImage(url: String?): RequestBuilder<Drawable> =
    load(url).applyCircleCrop()

/**
 * The category's icon; [placeholder] shows while it loads and in previews.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Category.showCategoryIcon(categoryName: String, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null, placeholder: Painter? = null) =
    GlideImage(
        model = this,
        contentDescription = categoryName,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter,
        placeholder = placeholder,
    )
