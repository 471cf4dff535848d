/*
 * Bucket list owner; exposes its avatar URL as the ImagePathProvider image path.
 */
package app.gohere.core.model

import app.gohere.core.network.ImagePathProvider

data class BucketListUser(
    val id: String,
    val name: String,
    val avatarUrl: String?
) : ImagePathProvider {

    override val imagePath: String?
        get() = avatarUrl
}
