package app.gohere.core.analytics;

/**
 * Receives the lifecycle calls, the events and the user properties from Analytics.
 */
public interface AnalyticsListener {

    void onStart();

    void onStop();

    void logEvent(MixpanelAnalytics.AnalyticsEvent event);

    void setUserProperty(MixpanelAnalytics.PropertyKey property, Object value);

}
