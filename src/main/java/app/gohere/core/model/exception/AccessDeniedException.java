package app.gohere.core.model.exception;

/**
 * Checked exception type that has only the default no-argument constructor.
 */
public final class AccessDeniedException extends Exception {
}
