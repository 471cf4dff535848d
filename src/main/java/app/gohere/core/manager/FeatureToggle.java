/*
 * Contract that exposes a boolean enabled state together with a name string.
 */
package app.gohere.core.manager;

public interface FeatureToggle {
    boolean isEnabled();

    String getName();
}
