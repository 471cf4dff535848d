/*
 * Empty abstract base with no members or behaviour of its own.
 */
package app.gohere.core.storage;

public abstract class CachedEntityBase {}
