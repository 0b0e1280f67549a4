package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.TextRecognitionResultEditImageAdapter;

import bus.FlowEventBusHolder;
import app.helpers.ScanFileHelper;

import java.util.ArrayList;

/**
 * 移除文件任务
 */
public final class ScanFileRemoveTask implements Runnable {

    /**
     * mode 0 removes the file from the queue, then posts a reset. 1 deletes the file, then posts
     * mode 2. 2 updates the screen. Any other value saves the file to the queue.
     */
    public final int mode;

    public final ScanFile file;

    public final RecognitionPresenter presenter;

    public ScanFileRemoveTask(RecognitionPresenter presenter, ScanFile file, int mode) {

        this.mode = mode;
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public void run() {

        switch (mode) {
            default:
                presenter.fileQueue.saveFile(file);
                break;
            case 2:
                IBaseView view = presenter.view;
                // 更新界面
                if (view != null) {
                    TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) view;
                    // The adapter row removed is the snapped position, not the row for this file.
                    // The index is checked first.
                    activity.scanFiles.remove(file);
                    TextRecognitionResultEditImageAdapter adapter = activity.imageAdapter;
                    int position = activity.getSnappedPosition();
                    ArrayList list = adapter.dataList;
                    if (AppUtils2.isValidIndex(position, list)) {
                        list.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    // With no files left, a ClearDataEvent is posted and the screen closes. The
                    // remaining updates are skipped.
                    if (activity.scanFiles == null || activity.scanFiles.size() == 0) {
                        FlowEventBusHolder.getDefault().post(new ClearDataEvent());
                        activity.finish();
                        return;
                    }
                    // With one file left, the delete button and page index are hidden.
                    if (activity.scanFiles.size() == 1) {
                        activity.deleteView.setVisibility(View.GONE);
                        activity.includeIndexLayout.setVisibility(View.GONE);
                    }
                    // A currentPage equal to the new count means the last page is shown, so the
                    // arrows are set for that.
                    if (activity.scanFiles.size() == activity.currentPage) {
                        activity.setNavArrowsState(1f, true, 0.25f, false);
                        activity.rightArrowLayout.setBackground(activity.getDrawable(R.drawable.bg_bottom_back));
                    }
                    if (activity.slideFragment != null) {
                        activity.slideFragment.removeScanFile(file);
                    }

                    // currentPage is one-based: retakePos 2 gives page 3. An out-of-range
                    // retakePos leaves both fields as they were.
                    if (activity.retakePos < activity.scanFiles.size()) {
                        activity.currentScanFile = (ScanFile) activity.scanFiles.get(activity.retakePos);
                        activity.currentPage = activity.retakePos + 1;
                    }
                }
                break;
            case 1:
                RecognitionPresenter recognitionPresenter = this.presenter;
                // The file is deleted here, and the screen update is posted to the presenter's
                // handler as mode 2, so it runs after the deletion.
                ScanFileHelper.deleteScanFile(file, true);
                recognitionPresenter.handler.post(new ScanFileRemoveTask(recognitionPresenter, file, 2));
                break;
            case 0:
                presenter.fileQueue.removeFile(file);
                presenter.handler.post(new RecognitionResetTask(presenter, 1));
                break;
        }
    }
}
