/*
 * Lets Glide load a UriProvider by unwrapping its Uri and delegating to whatever Uri-to-stream
 * loader the registry holds. Any Uri scheme Glide already supports then works for these models
 * without a loader of its own.
 */
package app.gohere.core.glide

import android.net.Uri
import app.gohere.core.network.UriProvider
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class ImageSourceLoader private constructor(
    private val delegate: ModelLoader<Uri, InputStream>,
) : ModelLoader<UriProvider, InputStream> {
    class Factory : ModelLoaderFactory<UriProvider, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<UriProvider, InputStream> {
            val modelLoader =
                multiFactory.build(
                    Uri::class.java,
                    InputStream::class.java,
                )
            return ImageSourceLoader(modelLoader)
        }

        override fun teardown() = Unit
    }

    /**
     * Accepts every model, so a missing uri is handled in buildLoadData rather than rejected here.
     */
    override fun handles(model: UriProvider): Boolean = true

    override fun buildLoadData(
        model: UriProvider,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? = delegate.buildLoadData(model.uri ?: Uri.EMPTY, width, height, options)
}
