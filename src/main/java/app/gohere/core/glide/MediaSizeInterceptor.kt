/*
 * Intercepts media requests that fail with 404 and retries them once with the size segment after
 * media set to original. Any other failure, or a URL without that shape, returns the first
 * response unchanged.
 */
package app.gohere.core.glide

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class MediaSizeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalResponse = chain.proceed(request)

        if (originalResponse.isSuccessful) {
            return originalResponse
        }

        // Handle 404 - image not found
        if (originalResponse.code == 404) {
            val originalUrl = request.url
            val originalImage = originalUrl.replaceWithOriginal()

            // The inequality blocks a retry when the URL already asked for original, because
            // replaceWithOriginal then returns the same URL.
            if (originalImage != null && originalImage != originalUrl) {
                // The failed response is closed before the second call so its body and connection
                // are released.
                originalResponse.close()
                val newRequest = request.newBuilder().url(originalImage).build()
                // This second response is returned as is, even when it also fails.
                return chain.proceed(newRequest)
            }
        }

        // Unable to complete request, return the original response
        return originalResponse
    }

    // Replaces the size segment that follows "media" with "original"
    private fun HttpUrl.replaceWithOriginal(): HttpUrl? {
        // Only the first media segment counts; for example, /media/320/a/b.jpg becomes
        // /media/original/a/b.jpg.
        val indexOfMedia = pathSegments.indexOfFirst { it == "media" }

        if (indexOfMedia == -1) {
            return null
        }

        val sizeIndex = indexOfMedia + 1

        // A URL ending in media has no size segment to replace.
        if (sizeIndex >= pathSegments.size) {
            return null
        }

        if (pathSegments[sizeIndex] == "original") {
            return this
        }

        return newBuilder()
            .setPathSegment(sizeIndex, "original")
            .build()
    }
}
