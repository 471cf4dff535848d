/*
 * Contract that returns an image path as a String.
 */
package app.gohere.core.network;

public interface ImagePathProvider {
    String getImagePath();
}
