/*
 * Empty abstract base type that declares no fields or methods.
 */
package app.gohere.core.storage;

public abstract class StorageBase { }
