package detect;

import app.scanner.params.model.ScanSettings;

/**
 * Scanner-wide detection state of the current scan mode, shared by the scanner screens and
 * their listeners. The stored switches (document check, grid line, image correction) are
 * those of {@link ScanSettings}; this class reads them from there.
 */
public final class DocumentDetectState {
    /** Whether the grid line row is offered at all. */
    public static boolean gridLineEnabled = true;
    public static boolean autoShoot;
    public static boolean isCropMode;
    public static boolean isDetectMode;
    public static boolean isSignatureMode;
    /** Detection switched on for the current mode, and whether it is paused. */
    public static boolean detectionEnabled;
    public static boolean detectionPaused;
    /** Whether a document is detected in the current preview frame. */
    public static boolean isDetected;

    private DocumentDetectState() {
    }

    /** The stored document check switch, as offered in the config popup. */
    public static boolean isDocumentCheckEnabled() {
        return ScanSettings.INSTANCE.isCheckDocumentEnabled();
    }

    public static boolean isDocCheckOpen() {
        return isDocumentCheckEnabled();
    }

    public static boolean isDocCheck() {
        return isDocumentCheckEnabled();
    }

    public static boolean isDocumentDetectOn() {
        return isDocumentCheckEnabled();
    }

    public static boolean isCheckEnabled() {
        return isDocumentCheckEnabled();
    }

    public static boolean isEnabled() {
        return isDocumentCheckEnabled();
    }

    public static boolean isDetectEnabled() {
        return isDocumentCheckEnabled();
    }

    /** Auto scan runs on the document check unless detection is paused. */
    public static boolean isAutoScanAvailable() {
        return isDocumentCheckEnabled() && !detectionPaused;
    }
}
