/*
 * Holds one compile-time integer constant, appNameId, read statically without instantiation.
 */
package app.gohere.core;

public abstract class StringIds {

    public static final int appNameId = 2131755012;
}
