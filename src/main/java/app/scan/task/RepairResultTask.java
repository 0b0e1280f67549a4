/*
 * Reports the outcome of a repair request to the presenter's view and to EventReporter. It first
 * builds a message code. Depending on the operation, it then calls the shadow or moire callback
 * and reports elapsed times, or calls show2 for any other operation. Last, it tells the view
 * whether the repair succeeded. Nothing happens when the view is null.
 */
package app.scan.task;

import app.common.FileUtils;
import app.report.EventReporter;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

// 修复结果任务
public final class RepairResultTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final TransformationModel.ApplyResult result;
    public final int operation;
    public final ScanFile scanFile;

    public RepairResultTask(ColorFilterPresenter presenter, TransformationModel.ApplyResult result, int operation, ScanFile scanFile) {
        this.presenter = presenter;
        this.result = result;
        this.operation = operation;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        ColorFilterPresenter presenter = this.presenter;
        TransformationModel.ApplyResult result = this.result;
        int operation = this.operation;
        ScanFile scanFile = this.scanFile;
        if (presenter.view != null) {
            // The message starts empty, becomes "3" when no network is available, and is
            // overwritten by the error code on failure. A failure code therefore wins: offline
            // with a failed result whose errorCode is 7 gives "7".
            String msg = "";
            if (!FileUtils.isNetworkAvailable()) {
                msg = "3";
            }
            if (!result.success) {
                msg = result.errorCode + "";
            }

            // Operation 2 reports "repair_shadow" with two millisecond strings: the time since the
            // presenter's upload start and the time since the file's shadow request start.
            if (operation == 2) {
                presenter.view.onShadowRepair();
                EventReporter.INSTANCE.reportRecognizeResultSuccess(result.success, msg, "repair_shadow", "1",
                        System.currentTimeMillis() - presenter.uploadStartTime + "",
                        System.currentTimeMillis() - scanFile.getShadowRequestStartTime() + "", scanFile.getImageId());
            } else if (operation == 1) {
                presenter.view.onMoireRepair();
                // The time since lastCheckTime is stored in ModuleConfig.State.timestamp and
                // logged as all_cost, with ModuleConfig.State.label logged as request_id.
                ModuleConfig.State.timestamp = System.currentTimeMillis() - presenter.lastCheckTime;
                String className = presenter.className;
                // Appending a null String writes the text null, so org and compress appear as
                // null*null, and both alg_cost and download_cost appear as 0.
                StringBuilder builder = new StringBuilder(":console--->   org =").append((String) null)
                        .append("*").append((String) null).append(", compress =");
                builder.append((String) null)
                        .append("*").append((String) null).append(",alg_cost = ");
                LogUtils.a(true, className, builder.append(0L).append(",download_cost =")
                        .append(0L).append(",all_cost = ").append(ModuleConfig.State.timestamp).append(",request_id =")
                        .append(ModuleConfig.State.label).toString());
                // The report recomputes the time since lastCheckTime instead of reusing the stored
                // timestamp, so the two values can differ by the milliseconds between the calls.
                EventReporter.INSTANCE.reportRecognizeResultSuccess(result.success, msg, "repair_moire", "1",
                        System.currentTimeMillis() - presenter.lastCheckTime + "",
                        System.currentTimeMillis() - scanFile.getMoireRequestStartTime() + "", scanFile.getImageId());
            } else {
                presenter.view.show2();
            }

            // Runs after whichever branch was taken, passing the raw success flag.
            presenter.view.onRepairDone(result.success);
        }

    }
}
