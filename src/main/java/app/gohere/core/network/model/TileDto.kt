/*
 * Defines the closed set of tile variants as separate Gson-mapped classes that share only a Long
 * id. The "type_id" key is read into a different property and type per variant: a Long for
 * articles and ads, a String for places and lists. Nothing here picks which variant a JSON object
 * becomes.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

sealed interface TileDto {
    val id: Long

    data class Article(
        @SerializedName("id")
        override val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("tile_image")
        val image: String?,
        @SerializedName("type_id")
        val articleId: Long
    ) : TileDto

    /**
     * Unlike the other titled tiles, its image is declared non-null.
     */
    data class PlaceDetail(
        @SerializedName("id")
        override val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("tile_image")
        val image: String,
        @SerializedName("type_id")
        val placeId: String
    ) : TileDto

    /**
     * Inside TileDto this name shadows Kotlin's List, so collection types here need their full
     * name.
     */
    data class List(
        @SerializedName("id")
        override val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("tile_image")
        val image: String?,
        @SerializedName("type_id")
        val listId: String
    ) : TileDto

    /**
     * Reads shared_url instead of type_id.
     */
    data class SharedUrl(
        @SerializedName("id")
        override val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("tile_image")
        val image: String?,
        @SerializedName("shared_url")
        val sharedUrl: String
    ) : TileDto

    data class Advertorial(
        @SerializedName("id")
        override val id: Long,
        @SerializedName("type_id")
        val adId: Long
    ) : TileDto

    /**
     * This and the next two variants carry only the id.
     */
    data class AddReview(
        @SerializedName("id")
        override val id: Long
    ) : TileDto

    data class Nearby(
        @SerializedName("id")
        override val id: Long
    ) : TileDto

    data class FindFriends(
        @SerializedName("id")
        override val id: Long
    ) : TileDto
}
