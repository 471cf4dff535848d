package app.gohere.core.extensions;

/**
 * Holder with no members; it adds nothing to view behaviour.
 */
public abstract class ViewExtensions {
}
