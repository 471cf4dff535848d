/*
 * Maps a promoted places list, converting each place with toPlaceModel.
 */
package app.gohere.core.mapper

import app.gohere.core.model.PromotedPlaces
import app.gohere.core.network.model.PromotedPlacesListDto

fun PromotedPlacesListDto.toPromotedPlacesModel(): PromotedPlaces =
    PromotedPlaces(
        id = id,
        title = title,
        places = places.map { it.toPlaceModel() },
    )
