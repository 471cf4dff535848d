package app.gohere.core.extensions;

/**
 * Holder with no members; it adds no string behaviour at all.
 */
public abstract class StringExtensions {
}
