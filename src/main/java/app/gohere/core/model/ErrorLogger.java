package app.gohere.core.model;

/**
 * Contract for recording a message together with a Throwable.
 */
public interface ErrorLogger {
    void log(String message, Throwable throwable);
}
