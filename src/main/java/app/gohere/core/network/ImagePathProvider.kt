/*
 * Implementers expose one image path, and the type allows it to be null.
 */
package app.gohere.core.network

/**
 * Something that carries the path of an image on the API's media server.
 */
interface ImagePathProvider {
    val imagePath: String?
}
