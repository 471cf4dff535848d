/*
 * Configures the app's Glide instance: network image fetches go through an OkHttp client taken
 * from Koin, and two model types get loaders that turn them into streams. Default options ask for
 * RGB_565 decoding. Glide calls applyOptions and registerComponents itself while it initialises.
 */
package app.gohere.core.glide

import android.content.Context
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.network.ImagePathProvider
import app.gohere.core.network.UriProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import okhttp3.OkHttpClient
import org.koin.core.component.inject
import org.koin.core.qualifier.named

@GlideModule
class GHGlideModule : AppGlideModule(), KoinScopeOwner {
    /**
     * Resolved lazily on first use in registerComponents, so Koin must hold a definition under
     * this name by then.
     */
    private val client: OkHttpClient by inject(named("glide_http_client"))

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // replace removes Glide's default GlideUrl loaders, so every GlideUrl fetch goes through
        // this client, including URLs built by ImageSizeModelLoader.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client),
        )
        // append adds these loaders after any already registered for the same model type.
        registry.append(
            ImagePathProvider::class.java,
            InputStream::class.java,
            ImageSizeModelLoader.Factory(),
        )
        registry.append(
            UriProvider::class.java,
            InputStream::class.java,
            ImageSourceLoader.Factory(),
        )
    }

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        // RGB_565 uses half the memory of ARGB_8888 but has no alpha; being a preference, Glide
        // may still keep alpha for images that need it.
        builder.setDefaultRequestOptions(
            RequestOptions().format(DecodeFormat.PREFER_RGB_565),
        )
    }
}
