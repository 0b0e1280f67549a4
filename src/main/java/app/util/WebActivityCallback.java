package app.util;

/**
 * Marks the app's web pages (BaseWebActivity and its subclasses); nothing is called through it.
 */
public interface WebActivityCallback {
}
