/*
 * Applies colour filters to a list of scanned pages on a worker thread, then saves the result on
 * the main handler. In batch mode it walks the files and handles only those already in the
 * presenter's selectedFileIds. Erased pages are rendered directly, and pages whose apply status is
 * not 1 go through the filter chain, with the outcome stored on the file, persisted and reported
 * to VCodeTracker. Progress reaches ColorAdjustActivity through runOnUiThread, and the presenter's
 * isPending flag aborts the loop. Any failure shows a failure notice instead of posting
 * FolderSaveOrBadgeTask; non-batch mode posts it straight away.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.base.bean.BaseData;
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActionRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustRunnable2;
import com.dorrador.bigbang.ocr.file.ui.activity.UiUpdateRunnable2;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

import app.util2.StringBuilderUtils;
import app.fileview.FolderView;
import app.transform.TransformationModel;
import handler.MainHandler;
import app.thread.HeavyworkThreadHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class ColorFilterRunnable implements Runnable {

    public final String sourceId;

    public final String sourceName;

    public final List files;

    /**
     * Delay slept before a colour-6 request. Each such request raises it by 200 while it runs and
     * lowers it by 200 afterwards. A value above zero therefore means another request sharing this
     * counter is still in progress.
     */
    public final AtomicLong waitMillis;

    /**
     * Progress denominator; once the processed count reaches it, a final (non-intermediate)
     * progress bean is posted and loading is shown.
     */
    public final int totalCount;

    /**
     * Not read here; passed unchanged to FolderSaveOrBadgeTask.
     */
    public final int flag;

    /**
     * When false, no filtering happens at all and the save task is posted immediately.
     */
    public final boolean batchMode;

    public final ColorAdjustPresenter presenter;

    public ColorFilterRunnable(ColorAdjustPresenter colorAdjustPresenter, boolean batchMode, List files, AtomicLong waitMillis, int totalCount, String sourceName, String sourceId, int flag) {
        this.presenter = colorAdjustPresenter;
        this.batchMode = batchMode;
        this.files = files;
        this.waitMillis = waitMillis;
        this.totalCount = totalCount;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ScanFile scanFile;
        int color;
        if (this.batchMode) {
            // Counts only pages that went through the filter chain in this run; erased pages and
            // pages already at status 1 do not advance it.
            AtomicInteger atomicInteger = new AtomicInteger(0);
            // Counts colour-6/7 pages whose filter failed; any non-zero value replaces the save
            // step with a failure notice.
            int i = 0;
            for (Object portrait : this.files) {
                scanFile = (ScanFile) portrait;
                boolean success = true;
                // Checked before every page, so cancelling takes effect between pages; returning
                // here skips the final progress update and the save task, and also removes the
                // presenter's loadTask from the heavy-work handler.
                if (this.presenter.isPending) {
                    HeavyworkThreadHolder.getHandler().removeCallbacks(this.presenter.loadTask);
                    return;
                }
                if (this.presenter.selectedFileIds.contains(scanFile.getFileId())) {
                    // Erased pages are only re-rendered for display with the current processor,
                    // and are left out of the progress count.
                    if (scanFile.getHasErase() == 1) {
                        TransformationModel fileProcessor = this.presenter.getFileProcessor(scanFile);
                        scanFile.setTempByte(fileProcessor != null ? fileProcessor.renderDisplay(scanFile, true) : null);
                    } else {
                        // Status 1 is what this loop writes on success, so pages already filtered
                        // are skipped but still trigger the progress update below.
                        if (scanFile.getApplyColorStatus() != 1) {
                            // spaces out consecutive AI colour filter requests
                            if (scanFile.getColor() == 6 && this.waitMillis.get() > 0) {
                                this.waitMillis.get();
                                try {
                                    Thread.sleep(this.waitMillis.get());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Raised for the duration of this request and lowered at the end of
                            // the page. Example: starting at 0, the first colour-6 page does not
                            // sleep and holds the counter at 200. A concurrent request sharing the
                            // counter would sleep 200 ms and raise it to 400.
                            if (scanFile.getColor() == 6) {
                                this.waitMillis.addAndGet(200);
                            }

                            long currentTimeMillis = System.currentTimeMillis();
                            TransformationModel fileProcessor2 = this.presenter.getFileProcessor(scanFile);
                            // Cleared before applyChange so a result left over from an earlier
                            // page cannot be read as this page's outcome; a null value afterwards
                            // is treated as a failure.
                            fileProcessor2.colorFilter = null;
                            fileProcessor2.applyChange(3, scanFile);
                            ColorAdjustPresenter.clearTempAngle(scanFile, fileProcessor2);
                            scanFile.setTempByte(fileProcessor2.getFinalBytes(scanFile));
                            this.presenter.selectedFileIds.add(scanFile.getFileId());
                            // Only colours 6 and 7 have a result object to inspect. Code 0 marks
                            // status 1 with an empty message; any other code, or a null result,
                            // marks status -1 with a message and counts one failure.
                            if (scanFile.getColor() == 6 || scanFile.getColor() == 7) {
                                BaseData baseData = fileProcessor2.colorFilter;
                                String msg;
                                if (baseData == null) {
                                    scanFile.setApplyColorStatus(-1);
                                    scanFile.setFilterColorFailMsg("\u6ee4\u955c\u5f02\u5e38");
                                    success = false;
                                    i++;
                                    color = -1;
                                    msg = "colorFilterBean == null";
                                } else if (baseData.getCode() == 0) {
                                    scanFile.setApplyColorStatus(1);
                                    scanFile.setFilterColorFailMsg("");
                                    color = fileProcessor2.colorFilter.getCode();
                                    msg = fileProcessor2.colorFilter.getMsg();
                                } else {
                                    scanFile.setApplyColorStatus(-1);
                                    scanFile.setFilterColorFailMsg(fileProcessor2.colorFilter.getMsg());
                                    color = fileProcessor2.colorFilter.getCode();
                                    msg = fileProcessor2.colorFilter.getMsg();
                                    success = false;
                                    i++;
                                }
                                BusinessFileManager.pictureManager().updateFile(scanFile);
                                long currentTimeMillis2 = System.currentTimeMillis();

                                // The same elapsed time, measured from before the processor lookup
                                // to after the file update, is passed twice to the tracker along
                                // with the colour-specific sub-mode.
                                String message = StringBuilderUtils.concatWithTwoStrings("code:", color, " msg:", msg);
                                String subMode;
                                if (scanFile.getColor() == 6) {
                                    subMode = "color_ai";
                                } else {
                                    subMode = "color_remove_moire";
                                }
                                VCodeTracker.INSTANCE.reportRecognizeOutcome(success, message, subMode, "1", String.valueOf(currentTimeMillis2 - currentTimeMillis), String.valueOf(currentTimeMillis2 - currentTimeMillis), scanFile.getImageId());
                            } else {
                                // Other colours cannot fail here, so they are always marked
                                // applied with an empty failure message.
                                scanFile.setApplyColorStatus(1);
                                scanFile.setFilterColorFailMsg("");
                                BusinessFileManager.pictureManager().updateFile(scanFile);
                            }
                            atomicInteger.addAndGet(1);
                            if (scanFile.getColor() == 6) {
                                this.waitMillis.addAndGet(-200);
                            }
                        }
                        if (this.presenter.view != null) {
                            // Runs for every selected non-erased page, including ones skipped as
                            // already applied. At the total it posts final progress and shows
                            // loading; below it, intermediate progress is posted unless
                            // cancellation has been requested.
                            if (atomicInteger.get() >= this.totalCount) {
                                FolderView view = (FolderView) this.presenter.view;
                                ProgressBean progressBean = new ProgressBean(atomicInteger.get(), this.totalCount, false);
                                ColorAdjustActivity activity = (ColorAdjustActivity) view;
                                activity.runOnUiThread(new UiUpdateRunnable2(activity, progressBean, 1));
                                ((FolderView) this.presenter.view).showLoading();
                            } else if (!this.presenter.isPending) {
                                FolderView view = (FolderView) this.presenter.view;
                                ProgressBean progressBean = new ProgressBean(atomicInteger.get(), this.totalCount, true);
                                ColorAdjustActivity activity = (ColorAdjustActivity) view;
                                activity.runOnUiThread(new UiUpdateRunnable2(activity, progressBean, 1));
                            }
                        }
                    }
                }
            }
            // Reached only if isPending was not seen inside the loop; it is read again through the
            // activity's presenter, since it may have been set after the last page was checked.
            ColorAdjustActivity colorAdjustActivity = (ColorAdjustActivity) this.presenter.view;
            if (colorAdjustActivity != null) {
                if (((ColorAdjustPresenter) colorAdjustActivity.presenter).isPending) {
                    colorAdjustActivity.runOnUiThread(new ColorAdjustActionRunnable(colorAdjustActivity, 14));
                }
                colorAdjustActivity.runOnUiThread(new ColorAdjustActionRunnable(colorAdjustActivity, 15));
                ProgressBean progressBean = new ProgressBean(atomicInteger.get(), this.totalCount, false);
                colorAdjustActivity.runOnUiThread(new UiUpdateRunnable2(colorAdjustActivity, progressBean, 1));
            }
            // Failures show a notice with the failure count and nothing is saved; otherwise the
            // save task is kept in presenter.pendingTask before posting, and share sizes are
            // computed on this worker thread.
            if (i > 0) {
                if (this.presenter.view != null) {
                    ColorAdjustActivity activity = (ColorAdjustActivity) this.presenter.view;
                    activity.runOnUiThread(new ColorAdjustRunnable2(activity, i, 0));
                }
            } else {
                this.presenter.pendingTask = new FolderSaveOrBadgeTask(this.presenter, this.files, this.sourceId, this.sourceName, this.flag);
                MainHandler.getHandler().post(this.presenter.pendingTask);
                ShareHelper.getInstance().calculateShareSizes(this.files, null);
            }
        } else {
            this.presenter.pendingTask = new FolderSaveOrBadgeTask(this.presenter, this.files, this.sourceId, this.sourceName, this.flag);
            MainHandler.getHandler().post(this.presenter.pendingTask);
            ShareHelper.getInstance().calculateShareSizes(this.files, null);
        }
    }
}
