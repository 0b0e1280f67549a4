package app.scan.impl.engine;

/**
 * The document engine's shared filter mode: DocumentImageProcessor.reset sets it back to 0 when an
 * edit screen finishes.
 */
public final class PermissionUtils {
    private static int filterMode;

    private PermissionUtils() {
    }

    public static synchronized void setFilterMode(int mode) {
        filterMode = mode;
    }

    public static synchronized int getFilterMode() {
        return filterMode;
    }
}
