/*
 * Consumer for a paint task status response that merges the fresh task into the activity's held
 * task and then redraws it. A non-zero code or missing data marks the held task failed with status
 * -1. The first good response copies status and ETA. Later responses copy status, then skip the
 * redraw when queue position and ETA are unchanged, or else copy the ETA, queue position and
 * source image URL.
 */
package app.cynodex.callback;

import com.dorrador.bigbang.ocr.cynodex.network.RspMsg;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.PaintTaskActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Consumer;

public final class PaintTaskRefreshConsumer implements Consumer {
    public final PaintTaskActivity activity;

    public PaintTaskRefreshConsumer(PaintTaskActivity paintTaskActivity) {
        this.activity = paintTaskActivity;
    }

    @Override
    public final void accept(Object obj) {
        PaintTaskActivity activity = this.activity;
        RspMsg msg = (RspMsg) obj;
        if (msg.code == 0) {
            Object data = msg.data;
            if (data != null) {
                PaintTask fresh = (PaintTask) data;
                PaintTask task = activity.paintTask;
                if (task != null) {
                    task.status = fresh.status;
                }
                // The first refresh leaves queue position and image URL untouched and clears the
                // flag, so later responses take the comparison path below.
                if (activity.firstRefresh) {
                    if (task != null) {
                        task.task_eta = fresh.task_eta;
                    }
                    activity.firstRefresh = false;
                    activity.updateTaskView();
                    return;
                }
                // Queue position and ETA unchanged: skip the full refresh
                if (task != null && task.queue_ahead == fresh.queue_ahead && task.task_eta == fresh.task_eta) {
                    LogUtils.debug("no refresh data");
                    // Status has already been copied even on this path; the unchanged case is
                    // handled by a separate task run on the UI thread instead of updateTaskView.
                    activity.runOnUiThread(new PaintTaskUnchangedTask(activity));
                    return;
                }
                if (task != null) {
                    task.task_eta = fresh.task_eta;
                }
                if (task != null) {
                    task.queue_ahead = fresh.queue_ahead;
                }
                if (task != null) {
                    task.org_image_url = fresh.org_image_url;
                }
                activity.updateTaskView();
                return;
            }
        }
        PaintTask task = activity.paintTask;
        if (task != null) {
            task.status = -1;
        }
        activity.updateTaskView();
    }
}
