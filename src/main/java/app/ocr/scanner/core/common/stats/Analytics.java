package app.ocr.scanner.core.common.stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's usage statistics (pages shown, clicks, dialogs, results). Events are recorded in
 * memory only; nothing is sent anywhere. instance, INSTANCE and StatisticsUtils are the one
 * tracker.
 */
public final class Analytics {
    private static final int MAX_EVENTS = 500;

    public static final Analytics instance = new Analytics();
    public static final Analytics INSTANCE = instance;
    public static final Analytics StatisticsUtils = instance;

    /** How the current import was started (1: from the import entry); read by later events. */
    public int importMode;

    private final List<String> events = new ArrayList<>();

    private Analytics() {
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String name, Object[] args) {
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(System.currentTimeMillis() + " " + name + " " + Arrays.toString(args));
    }

    public void trackClick(Object... args) {
        record("trackClick", args);
    }

    public void trackEvent(Object... args) {
        record("trackEvent", args);
    }

    public void onEvent(Object... args) {
        record("onEvent", args);
    }

    public void reportClick(Object... args) {
        record("reportClick", args);
    }

    public void trackPageClick(Object... args) {
        record("trackPageClick", args);
    }

    public void trackPageShow(Object... args) {
        record("trackPageShow", args);
    }

    public void trackDialogClick(Object... args) {
        record("trackDialogClick", args);
    }

    public void trackClickWithType(Object... args) {
        record("trackClickWithType", args);
    }

    public void trackEventValue(Object... args) {
        record("trackEventValue", args);
    }

    public void trackCardPageShow(Object... args) {
        record("trackCardPageShow", args);
    }

    public void trackPageClickWithType(Object... args) {
        record("trackPageClickWithType", args);
    }

    public void trackPageAction(Object... args) {
        record("trackPageAction", args);
    }

    public void trackDialogShow(Object... args) {
        record("trackDialogShow", args);
    }

    public void trackDialog(Object... args) {
        record("trackDialog", args);
    }

    public void trackCount(Object... args) {
        record("trackCount", args);
    }

    public void reportView(Object... args) {
        record("reportView", args);
    }

    public void reportClickWithMode(Object... args) {
        record("reportClickWithMode", args);
    }

    public void onShareEvent(Object... args) {
        record("onShareEvent", args);
    }

    public void trackSwitch(Object... args) {
        record("trackSwitch", args);
    }

    public void trackRecognize(Object... args) {
        record("trackRecognize", args);
    }

    public void trackRecognitionResult(Object... args) {
        record("trackRecognitionResult", args);
    }

    public void trackPageView(Object... args) {
        record("trackPageView", args);
    }

    public void trackPage(Object... args) {
        record("trackPage", args);
    }

    public void trackDialogExposure(Object... args) {
        record("trackDialogExposure", args);
    }

    public void trackCropTime(Object... args) {
        record("trackCropTime", args);
    }

    public void trackClickFrom(Object... args) {
        record("trackClickFrom", args);
    }

    public void trackAction(Object... args) {
        record("trackAction", args);
    }

    public void reportShotExit(Object... args) {
        record("reportShotExit", args);
    }

    public void reportShare(Object... args) {
        record("reportShare", args);
    }

    public void reportResult(Object... args) {
        record("reportResult", args);
    }

    public void reportPopupShow(Object... args) {
        record("reportPopupShow", args);
    }

    public void reportPageShow(Object... args) {
        record("reportPageShow", args);
    }

    public void reportPage(Object... args) {
        record("reportPage", args);
    }

    public void reportEvent(Object... args) {
        record("reportEvent", args);
    }

    public void reportDialogShow(Object... args) {
        record("reportDialogShow", args);
    }

    public void onTableRecognitionEvent(Object... args) {
        record("onTableRecognitionEvent", args);
    }

    public void onPageShow(Object... args) {
        record("onPageShow", args);
    }

    public void reportDialog(Object... args) {
        record("reportDialog", args);
    }

    public void reportFunction(Object... args) {
        record("reportFunction", args);
    }

    public void reportImport(Object... args) {
        record("reportImport", args);
    }
}
