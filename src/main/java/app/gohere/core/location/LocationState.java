/*
 * Declares an abstract class in the location package that has no members.
 */
package app.gohere.core.location;

public abstract class LocationState {
}
