/*
 * Counts scans in the key-value store and posts an EvaluateMessage on the default EventBus when
 * the counter reaches certain values. While the stored last-shown time is inside the wait window,
 * the scan is not counted at all.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.common.base.bean.EvaluateMessage;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.storage.KeyValueStore;

import org.greenrobot.eventbus.EventBus;

public class EvaluateControl {
    public static void checkNeedToShowEvaluateDialog() {
        // at most once per day
        if (System.currentTimeMillis() - KeyValueStore.instance.getLong("last_evaluate_dialog_shown_time", 0L) < 86400000) {
            // Returning here also skips the increments below, so scans made inside the window
            // never advance the counters.
            return;
        }
        Long scanNumber = KeyValueStore.instance.getLong("scan_number", 0L);
        Long scanNumberReal = KeyValueStore.instance.getLong("scan_number_real", 0L);
        // A missing key reads as 0, so the first counted scan stores 1. Only scan_number decides
        // whether the dialog is requested; scan_number_real is written but not read again here.
        Long newScanNumber = Long.valueOf(scanNumber + 1L);
        Long newScanNumberReal = Long.valueOf(scanNumberReal + 1L);
        KeyValueStore.instance.store.putLong("scan_number", newScanNumber.longValue());
        KeyValueStore.instance.store.putLong("scan_number_real", newScanNumberReal.longValue());
        LogUtils.a(true, "EvaluateControl", "EvaluateControl: checkNeedToShowEvaluateDialog, scanNumber=" + newScanNumber);
        // the dialog is requested only on the 3rd, 9th and 15th scan
        if (newScanNumber.longValue() == 3 || newScanNumber.longValue() == 9 || newScanNumber.longValue() == 15) {
            LogUtils.a(true, "EvaluateControl", "EvaluateControl: need to show evaluate dialog");
            EventBus.getDefault().post(new EvaluateMessage());
        }
    }
}
