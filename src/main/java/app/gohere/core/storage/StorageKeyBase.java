/*
 * Member-less abstract base; subclasses inherit only Object's behavior through it.
 */
package app.gohere.core.storage;

public abstract class StorageKeyBase {}
