/*
 * Declares the Retrofit calls for places. The two location searches POST form fields, so Retrofit
 * drops any null argument and sends each set element as its own repeated field. For example,
 * categoryIds {1, 2} with a null second set sends categories=1&categories=2. Autocomplete answers
 * with external results, and importing answers with a DtoPlace, the same type getPlace returns.
 */
package app.gohere.core.network

import app.gohere.core.network.model.PromotedPlacesListDto
import app.gohere.core.network.model.TopCategoryDto
import app.gohere.core.network.model.request.DtoImportPlace
import app.gohere.core.network.model.response.DtoExternalPlaceResults
import app.gohere.core.network.model.response.DtoPagedResponse
import app.gohere.core.network.model.response.DtoPlace
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Place endpoints. The location searches send their fields as form data.
 */
interface PlaceApi {
    /**
     * A null coordinate, distance or set is left out of the form. Both category sets are sent as
     * "categories", so the server receives their union.
     */
    @FormUrlEncoded
    @POST("places/reviewed/search/")
    suspend fun searchReviewedPlaces(
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("distance") radius: Int?,
        @Field("categories") categoryIds: Set<Int>?,
        @Field("categories") goherePlaceCategories: Set<Int>?,
        @Field("excluded_place_ids") excludedPlaceIds: Set<String>? = null,
    ): DtoPagedResponse<DtoPlace>

    /**
     * The parameter named limit is sent as the distance form field, and any null argument is left
     * out of the form.
     */
    @FormUrlEncoded
    @POST("places/promoted/")
    suspend fun getPromotedPlaces(
        @Field("latitude") lat: Double?,
        @Field("longitude") lng: Double?,
        @Field("distance") limit: Int?,
    ): List<PromotedPlacesListDto>

    /**
     * Takes no parameters, and the whole top category list comes back in one answer.
     */
    @GET("categories/top/")
    suspend fun getTopCategories(): List<TopCategoryDto>

    @POST("places/external/import/")
    suspend fun importExternalPlace(@Body dtoImportPlace: DtoImportPlace): DtoPlace

    /**
     * Place ids are strings here, unlike the numeric article ids.
     */
    @GET("places/{id}/")
    suspend fun getPlace(@Path("id") id: String): DtoPlace

    /**
     * Autocomplete takes primitive coordinates, so they cannot be null here.
     */
    @GET("places/external/autocomplete/")
    suspend fun autocompletePlaces(
        @Query("query") query: String,
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double,
        @Query("provider_id") provider: Int,
    ): DtoExternalPlaceResults
}
