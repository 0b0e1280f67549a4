/*
 * Click handler for confirming deletion of one picture on the paper-erasure screen, bound to the
 * position it was created with. It reports the confirm, then either clears data and closes the
 * screen or hides the picture at that position in the background through FileHideTask with the
 * activity's presenter.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PaperErasureActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.util2.AppUtils;
import app.thread.HeavyworkThreadHolder;
import app.report.EventReporter;
import app.scan.task.FileHideTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.PaperErasurePresenter;

public final class PaperErasureDeleteClickListener implements View.OnClickListener {
    public final PaperErasureActivity activity;
    public final int position;

    @Override
    public final void onClick(View view) {
        PaperErasureActivity paperErasureActivity = this.activity;
        int position = this.position;
        EventReporter.instance.reportBtnDefault("dialog_del_define");
        ArrayList<ScanFile> pictures = paperErasureActivity.pictures;
        // 仅剩一张或位置无效时清空数据并退出
        if (pictures == null || pictures.size() <= 1 || !AppUtils.isIndexValid(position, paperErasureActivity.pictures)) {
            // Reached with no list, one picture or an invalid position; e.g. with one picture
            // left, deleting it posts a ClearDataEvent with clearData true and finishes the
            // activity instead of hiding the file.
            ClearDataEvent clearDataEvent = new ClearDataEvent();
            clearDataEvent.setClearData(true);
            EventBus.getDefault().post(clearDataEvent);
            paperErasureActivity.finish();
            return;
        }
        String imageId = paperErasureActivity.pictures.get(position).getImageId();
        // onNameChanged receives the image id of the picture about to be hidden, before the hide
        // task is posted.
        paperErasureActivity.onNameChanged(imageId);
        PaperErasurePresenter paperErasurePresenter = paperErasureActivity.presenter;
        ScanFile scanFile = paperErasureActivity.pictures.get(position);
        if (scanFile != null) {
            // The hide is posted to the heavy-work handler, so it happens after this click
            // returns.
            HeavyworkThreadHolder.getHandler().post(new FileHideTask(scanFile, paperErasurePresenter, position));
        }
    }

    public PaperErasureDeleteClickListener(PaperErasureActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
