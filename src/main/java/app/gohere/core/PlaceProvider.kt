/*
 * Maps each provider to a numeric id; Google, the only constant, carries 1.
 */
package app.gohere.core

/**
 * The external place provider the API searches and imports places from; [id] is its `provider_id`.
 */
enum class PlaceProvider(val id: Int) {
    Google(1),
}
