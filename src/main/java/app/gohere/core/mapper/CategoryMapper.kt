/*
 * Converts categories between the network DTO, the stored CategoryProto and the Category model.
 * The DTO's icon field becomes iconUrl in both the model and the proto, so a proto written by
 * toCategoryProto reads back through protoToCategoryModel with the same id, slug and icon.
 */
package app.gohere.core.mapper

import app.gohere.core.model.Category
import app.gohere.core.model.TopCategory
import app.gohere.core.network.model.TopCategoryDto
import app.gohere.core.network.model.response.DtoCategory
import app.gohere.core.storage.CategoryProto

fun DtoCategory.toCategoryModel(): Category =
    Category(
        id = id,
        slug = slug,
        iconUrl = icon,
    )

fun CategoryProto.protoToCategoryModel(): Category =
    Category(
        id = id,
        slug = slug,
        iconUrl = iconUrl,
    )

/**
 * The caller supplies the Category; only the image comes from the DTO.
 */
fun TopCategoryDto.toTopCategoryModel(category: Category): TopCategory =
    TopCategory(
        category = category,
        mostReviewedPlaceImage = image,
    )

fun DtoCategory.toCategoryProto(): CategoryProto =
    CategoryProto.newBuilder()
        .apply {
            // The labelled this is needed because, inside apply, the bare names refer to the
            // builder's own properties.
            id = this@toCategoryProto.id
            slug = this@toCategoryProto.slug
            iconUrl = this@toCategoryProto.icon
        }
        .build()
