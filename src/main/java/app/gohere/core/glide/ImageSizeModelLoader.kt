/*
 * Turns an ImagePathProvider into a sized media URL for Glide. getUrl picks the listed size
 * closest to the requested width and builds the base URL with the path media/size/imagePath.
 * BaseGlideUrlLoader wraps that string as a GlideUrl and hands it to the loader the Factory
 * fetched.
 */
package app.gohere.core.glide

import app.gohere.core.AppConfig
import app.gohere.core.network.ImagePathProvider
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream
import kotlin.math.abs
import okhttp3.HttpUrl

class ImageSizeModelLoader private constructor(
    loader: ModelLoader<GlideUrl, InputStream>,
) : BaseGlideUrlLoader<ImagePathProvider>(loader) {
    class Factory : ModelLoaderFactory<ImagePathProvider, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImagePathProvider, InputStream> {
            // The registry returns whatever loaders are registered for GlideUrl, so the OkHttp
            // loader installed by GHGlideModule is used here.
            val modelLoader =
                multiFactory.build(
                    GlideUrl::class.java,
                    InputStream::class.java,
                )
            return ImageSizeModelLoader(modelLoader)
        }

        override fun teardown() = Unit
    }

    companion object {
        /**
         * minByOrNull keeps the first of equal distances, so a width midway between two sizes
         * takes the smaller one: 695 is 55 from both 640 and 750 and picks 640.
         */
        private val mediaSizes =
            intArrayOf(
                60,
                120,
                320,
                640,
                750,
                1280,
            )

        /**
         * addPathSegments splits imagePath on slashes, so a nested path such as a/b.jpg adds two
         * segments after the size.
         */
        fun buildMediaUrl(
            mediaSize: String,
            imagePath: String,
        ): HttpUrl =
            AppConfig.baseUrl
                .newBuilder()
                .addPathSegment("media")
                .addPathSegment(mediaSize)
                .addPathSegments(imagePath)
                .build()
    }

    override fun handles(model: ImagePathProvider): Boolean = true

    override fun getUrl(
        model: ImagePathProvider,
        width: Int,
        height: Int,
        options: Options?,
    ): String? {
        // Returning null leaves Glide with no URL to load for this model.
        val imagePath = model.imagePath ?: return null

        // Picks the available media size closest to the requested width
        val optimalMedia =
            mediaSizes.minByOrNull { abs(it - width) }?.toString() ?: "original"

        return buildMediaUrl(optimalMedia, imagePath).toString()
    }
}
