package app.gohere.core

import com.google.android.gms.maps.model.LatLng

/** Convert to Google Maps `LatLng`. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
