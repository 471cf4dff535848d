/*
 * Place calls: reviewed-place search and promoted places around a point, top categories, importing
 * an external place, fetching one place by id, and external autocomplete. Location arguments are
 * boxed in the two form calls but primitive in autocomplete.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.PromotedPlacesListDto;
import app.gohere.core.network.model.TopCategoryDto;
import app.gohere.core.network.model.request.DtoImportPlace;
import app.gohere.core.network.model.response.DtoExternalPlaceResults;
import app.gohere.core.network.model.response.DtoPagedResponse;
import app.gohere.core.network.model.response.DtoPlace;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import retrofit2.http.s;
import retrofit2.http.t;

public interface PlaceApi {
    /**
     * Latitude, longitude and distance are boxed types, so null can be passed. The exclusions and
     * categories are Sets, so duplicate ids collapse before the request is built.
     */
    @retrofit2.http.e
    @retrofit2.http.o("places/reviewed/search/")
    Object searchReviewedPlaces(@retrofit2.http.c("latitude") Double latitude, @retrofit2.http.c("longitude") Double longitude, @retrofit2.http.c("distance") Integer distance, @retrofit2.http.c("excluded_place_ids") Set<String> excludedPlaceIds, @retrofit2.http.c("categories") Set<Integer> categories, Continuation<? super DtoPagedResponse<DtoPlace>> continuation);

    /**
     * Takes the same three location fields as searchReviewedPlaces but without filters, and
     * resolves to a plain list rather than DtoPagedResponse.
     */
    @retrofit2.http.e
    @retrofit2.http.o("places/promoted/")
    Object getPromotedPlaces(@retrofit2.http.c("latitude") Double latitude, @retrofit2.http.c("longitude") Double longitude, @retrofit2.http.c("distance") Integer distance, Continuation<? super List<PromotedPlacesListDto>> continuation);

    @retrofit2.http.f("categories/top/")
    Object getTopCategories(Continuation<? super List<TopCategoryDto>> continuation);

    /**
     * Import resolves to a DtoPlace, the same type that getPlace returns.
     */
    @retrofit2.http.o("places/external/import/")
    Object importExternalPlace(@retrofit2.http.a DtoImportPlace dtoImportPlace, Continuation<? super DtoPlace> continuation);

    @retrofit2.http.f("places/{id}/")
    Object getPlace(@s("id") String id, Continuation<? super DtoPlace> continuation);

    /**
     * Coordinates here are primitive doubles and cannot be null, and providerId is sent as an int
     * query value.
     */
    @retrofit2.http.f("places/external/autocomplete/")
    Object autocompletePlaces(@t("query") String query, @t("latitude") double latitude, @t("longitude") double longitude, @t("provider_id") int providerId, Continuation<? super DtoExternalPlaceResults> continuation);
}
