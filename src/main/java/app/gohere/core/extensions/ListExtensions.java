package app.gohere.core.extensions;

/**
 * Holder with no members; it adds no list behaviour at all.
 */
public abstract class ListExtensions {
}
