/*
 * Declares an abstract class in the extensions package that has no members.
 */
package app.gohere.core.extensions;

public abstract class FlowExtensions {
}
