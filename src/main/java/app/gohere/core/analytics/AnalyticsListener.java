package app.gohere.core.analytics;

/**
 * Receives the lifecycle calls, the configuration and the events from Analytics.
 */
public interface AnalyticsListener {

    void onStart();

    void onStop();

    void applyConfig(Analytics.AnalyticsConfig config);

    void onEvent(Analytics.AnalyticsEvent event, Object value);

}
