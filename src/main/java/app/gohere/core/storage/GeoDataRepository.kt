/*
 * Converts map polygons and a location to and from the stored GeoDataProto. Changes are written
 * through DataStore updates and read back as flows, in which absent values appear as null.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import app.gohere.core.storage.serializer.GeoDataSerializer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GeoDataRepository(private val geoDataStore: DataStore<GeoDataProto>) {
    val biasLocationFlow = geoDataStore.data.map {
        // A location equal to the serializer default is emitted as null, matching what
        // setBiasLocation(null) stores.
        it.biasLocation.takeIf { it != GeoDataSerializer.defaultValue.biasLocation }?.toLatLng()
    }

    val regionsFlow = geoDataStore.data
        .distinctUntilChanged { old, new -> old.regionsList == new.regionsList }
        .map {
            it.regionsList.takeIf { it.isNotEmpty() }?.map(RegionProto::toPolygon)
        }

    suspend fun setBiasLocation(value: LatLng?) {
        val proto = value?.toLocationProto() ?: GeoDataSerializer.defaultValue.biasLocation
        geoDataStore.updateData { it.toBuilder().setBiasLocation(proto).build() }
    }

    suspend fun setRegions(value: List<PolygonOptions>?) {
        // Null and an empty list both clear the regions, and regionsFlow then emits null.
        val proto = value?.map(PolygonOptions::toRegionProto) ?: emptyList()
        geoDataStore.updateData { it.toBuilder().clearRegions().addAllRegions(proto).build() }
    }
}

private fun LatLng.toLocationProto() = LocationProto.newBuilder().setLatitude(latitude).setLongitude(longitude).build()

/**
 * Only the points are stored; stroke, fill and other PolygonOptions settings are dropped, and
 * toPolygon rebuilds the polygon with default styling.
 */
private fun PolygonOptions.toRegionProto() = RegionProto.newBuilder().addAllPoints(points.map(LatLng::toLocationProto)).build()

private fun LocationProto.toLatLng() = LatLng(latitude, longitude)

private fun RegionProto.toPolygon() = PolygonOptions().addAll(pointsList.map(LocationProto::toLatLng))
