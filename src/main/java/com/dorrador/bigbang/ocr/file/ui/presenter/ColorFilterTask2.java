/*
 * Applies a chosen color mode to one scan file on a background thread, using the presenter's
 * cached model for that file, and stores the resulting bytes in the presenter's temp cache. It can
 * also push the same color onto the other files in a list, and it reports timing and outcome for
 * modes 6 and 7. For mode 6, the presenter's sequenceId counter staggers queued tasks: each task
 * sleeps for the current value, then adds 200, and onSuccess or onFail subtracts 200 again.
 * onSuccess and onFail set the file's apply status and post the page update to the presenter's
 * main-thread handler.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import app.log2.Logger;
import app.transform.TransformationModel;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class ColorFilterTask2 extends com.dorrador.bigbang.ocr.common.utils.SimpleTaskCallback {
    public final ColorAdjustPresenter presenter;

    /**
     * 0 gets a default bean with code 0. 6 and 7 are reported, under sub modes color_ai and
     * color_remove_moire. Only 6 is staggered through sequenceId.
     */
    public final int colorType;
    public final ScanFile scanFile;
    /**
     * When set and fileList is non-null, the color is recorded on every other file in fileList.
     */
    public final boolean applyToAll;
    public final List fileList;
    /**
     * Enables a toast of the result message when a mode 6 or 7 run returns a non-zero code.
     */
    public final boolean showMessage;
    /**
     * Page index passed back to the view in showStatus.
     */
    public final int position;

    public ColorFilterTask2( ColorAdjustPresenter presenter, int colorType, ScanFile scanFile, boolean applyToAll, List fileList, boolean showMessage, int position) {
        this.presenter = presenter;
        this.colorType = colorType;
        this.scanFile = scanFile;
        this.applyToAll = applyToAll;
        this.fileList = fileList;
        this.showMessage = showMessage;
        this.position = position;
    }

    @Override
    public Object doInBackground() {
        Object obj;
        try {
            // Start time for the duration sent with the mode 6 and 7 reports.
            long currentTimeMillis = System.currentTimeMillis();
            // 等待前面排队的 AI 调色任务
            if (this.colorType == 6 && this.presenter.sequenceId.get() > 0) {
                AtomicLong atomicLong = this.presenter.sequenceId;
                atomicLong.get();
                try {
                    // Sleeps for the counter's current value in milliseconds. For example, with
                    // tasks A, B and C queued, A sees 0 and skips this, B sleeps 200, and C sleeps
                    // 400 if A and B have both added their share.
                    Thread.sleep(atomicLong.get());
                } catch (InterruptedException e) {
                    // An interruption only cuts the wait short; the color is still applied.
                    e.printStackTrace();
                }
            }

            TransformationModel model;

            if (this.colorType == 6) {
                // Added after the sleep, so this task's delay does not count itself; onSuccess and
                // onFail take the 200 back.
                this.presenter.sequenceId.addAndGet(200);
            }
           

            model = this.presenter.getFileProcessor(this.scanFile);
                
          
            // Cleared so that anything read afterwards comes from this run's applyChange, not from
            // an earlier run on the same shared model.
            model.colorFilter = null;

            // The new color is stored on the file before applyChange(3, ...) receives it.
            this.scanFile.setColor(this.colorType);
            // 使用模型处理
            model.applyChange(3, this.scanFile);

            // 清理之前的缓存
            this.presenter.removePreloadCache(this.scanFile);
            this.presenter.removeSignaturePreload(this.scanFile);

            // Runs before getFinalBytes, so the bytes cached next come after clearTempAngle has
            // finished with the file and the model.
            ColorAdjustPresenter.clearTempAngle(scanFile, model);
            this.presenter.cacheTempBytes(this.scanFile, model.getFinalBytes(this.scanFile));

            // 将当前处理的文件ID加入已处理集合
            this.presenter.selectedFileIds.add(this.scanFile.getFileId());

            // 处理全部应用到列表的情况
            if (this.applyToAll && this.fileList != null) {
                // Other files are not processed here. Each one only gets the color, status 0, its
                // id in selectedFileIds, and its preload caches removed. Objects.equals also
                // matches two null ids, so a file with a null id is skipped when the current
                // file's id is null too.
                for (ScanFile file : (List<ScanFile>) this.fileList) {
                    if (!Objects.equals(file.getFileId(), this.scanFile.getFileId())) {
                        file.setColor(this.colorType);
                        file.setApplyColorStatus(0); // Reset status
                        // Only set when fileList holds at least one file whose id differs from the
                        // current one.
                        this.presenter.applyingColor = true;
                    
                        this.presenter.selectedFileIds.add(file.getFileId());

                        // 清理缓存
                        this.presenter.removePreloadCache(file);
                        this.presenter.removeSignaturePreload(file);
                    }
                }
            }
         
            // colorType 0 gets a default ColorFilterBean
            if (this.colorType == 0) {
               
                // Mode 0 replaces whatever applyChange left with a code 0 bean, so onSuccess
                // always marks it applied (status 1).
                model.colorFilter = new ColorFilterBean();
                model.colorFilter.setColor(0);
                model.colorFilter.setCode(0);
            }

            // 显示提示消息
            if (this.showMessage && (this.colorType == 6 || this.colorType == 7) && model.colorFilter != null && model.colorFilter.getCode() != 0) {
                // The toast needs all four conditions. For example, mode 6 with code 0 shows
                // nothing.
                ToastUtils.showToast(model.colorFilter.getMsg());
            }

           // 上报埋点
            if (this.colorType == 6 || this.colorType == 7) {
                // The elapsed milliseconds, sent as both duration arguments in either branch.
                long currentTimeMillis2 = System.currentTimeMillis();
                if (model.colorFilter == null) {
                    VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
                    String valueOf = String.valueOf(currentTimeMillis2 - currentTimeMillis);
                    // A null result is reported as a failure with a fixed code -1 reason.
                    String failReason = "code:-1 msg:model.colorFilterBean == null";
                    String subMode = this.colorType == 6 ?  "color_ai"
                            :  "color_remove_moire";
                    String imageId = this.scanFile.getImageId();
                    vCodeTracker.reportRecognizeOutcome(false, failReason, subMode, "1", valueOf, valueOf, imageId);
                } else {
                    VCodeTracker vCodeTracker2 = VCodeTracker.INSTANCE;
                    // Only code 0 counts as success; any other code is reported with its message.
                    boolean success = model.colorFilter.getCode() == 0;
                    String failReason = "code:" + model.colorFilter.getCode() + " msg:" + model.colorFilter.getMsg();
                    String subMode;
                    if (this.colorType == 6) {
                        subMode = "color_ai";
                    } else {
                        subMode = "color_remove_moire";
                    }
                    String valueOf2 = String.valueOf(currentTimeMillis2 - currentTimeMillis);
                    String valueOf3 = String.valueOf(currentTimeMillis2 - currentTimeMillis);
                    String imageId2 = this.scanFile.getImageId();
                    vCodeTracker2.reportRecognizeOutcome(success, failReason, subMode, "1", valueOf2, valueOf3, imageId2);
                }
            }

       
            
            // This is the shared model's field itself, and onSuccess receives it.
            obj = model.colorFilter;
        } catch (Throwable th) {
            // 处理异常情况
            this.scanFile.setFilterColorFailMsg(th.getMessage());
            // Logged under the presenter's tag. Returning null then leads onSuccess, if it is
            // called, to mark the file failed.
            Logger.logErrorThrowable(this.presenter.simpleName, "filterBitmap exception!", th);
            obj = null;
        }
        return obj;
    }

    @Override
    public void onFail(Throwable th) {
        if (this.colorType == 6) {
            this.presenter.sequenceId.getAndAdd(-200);
        }
        this.scanFile.setApplyColorStatus(-1);
        this.scanFile.setFilterColorFailMsg(th.getMessage());

        // Of this task's callbacks, only onFail writes the file through pictureManager.
        BusinessFileManager.pictureManager().updateFile(this.scanFile);

        this.presenter.mainHandler.post(this::showStatus);
        return;
    }

    @Override
    public void onSuccess(Object obj) {
        ColorFilterBean colorFilterBean = (ColorFilterBean) obj;
        // Mirrors onFail so every mode 6 task that added 200 removes it once it finishes.
        if (this.colorType == 6) {
            this.presenter.sequenceId.getAndAdd(-200);
        }

        // Status 1 marks the filter as applied; a missing result or a non-zero code marks it
        // failed (-1) with the result's message.
        if (colorFilterBean == null || colorFilterBean.getCode() != 0) {
            this.scanFile.setApplyColorStatus(-1);
            if (colorFilterBean != null) {
                this.scanFile.setFilterColorFailMsg(colorFilterBean.getMsg());
            }
        } else {
            this.scanFile.setApplyColorStatus(1);
        }
        // The status is shown through the main-thread handler because the view may only be touched
        // on the UI thread.
        this.presenter.mainHandler.post(this::showStatus);
        return;

    }

    /** Shows the file's apply status on its page, while the screen is attached. */
    private void showStatus() {
        if (this.presenter.view != null) {
            ((ColorAdjustActivity) this.presenter.view).updateApplyColorStatus(this.scanFile.getApplyColorStatus(), this.position);
        }
    }
}
