/*
 * A missing id gets a new random UUID on every call; ratio is always 1.0.
 */
package app.gohere.core.mapper

import app.gohere.core.model.Image
import app.gohere.core.network.model.response.DtoImage
import java.util.UUID

fun DtoImage.toImageModel(): Image =
    Image(
        id = id ?: UUID.randomUUID().toString(),
        url = path,
        ratio = 1.0
    )
