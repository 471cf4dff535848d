/*
 * Empty abstract configuration type that declares no fields or methods.
 */
package app.gohere.core.storage;

public abstract class StorageConfig { }
