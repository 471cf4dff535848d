package app.gohere.core.analytics;

/**
 * Receives the lifecycle calls, the configuration and the events from Analytics.
 */
public interface AnalyticsListener {

    void onStart();

    void onStop();

    void applyConfig(MixpanelAnalytics.AnalyticsEvent config);

    void onEvent(MixpanelAnalytics.PropertyKey event, Object value);

}
