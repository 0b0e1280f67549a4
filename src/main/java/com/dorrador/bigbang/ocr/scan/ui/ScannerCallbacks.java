/*
 * Serves as one listener object for several scanner interfaces, with the mode field choosing the
 * behavior where a method is shared, as in tab selection and cancel. The three toggle rows of the
 * scan settings popup each store a new value in ScanSettings and under a key in
 * MultiTargetHandler, and mirror it in a view or the presenter so these stay in step. Progress,
 * loading, dismissal and import results are posted through runOnUiThread before they touch views.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.utils.ImportCallback;
import com.dorrador.bigbang.ocr.file.utils.PdfImportTask2;
import com.dorrador.bigbang.ocr.file.ui.fragment.ProgressRunnable;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerTipsRunnable;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanCallback;

import com.flyco.tablayout.listener.OnTabSelectListener;
import detect.DocumentDetectState;
import app.scanner.params.model.ScanSettings;
import app.imaging2.ScanListener;
import app.tasks.CancelCallback;
import app.ui.view.PreviewView2;
import app.settings.MultiTargetHandler;
import presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public final class ScannerCallbacks implements ScanCallback, ScanListener, ImportCallback, OnTabSelectListener, CancelCallback{

    public final int mode;
    public final ScannerActivity activity;

    public ScannerCallbacks(ScannerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /** ScanListener: the document model has loaded, so the deferred photo is taken now. */
    @Override
    public void onResult() {
        activity.takePhoto();
    }

    /** ScanCallback.onStart: the grid-line row of the scan settings popup. */
    @Override
    public void onStart() {
        ScannerActivity activity = this.activity;
        VCodeTracker.INSTANCE.reportPhotoOptional("gird", activity.getTrackParams(), false);
        // The new state follows surfaceview.gridHighlighted as read at the moment of the tap: true
        // stores grid lines as on and makes the grid translucent, false stores them as off and
        // makes it transparent.
        boolean highlighted = activity.surfaceview.gridHighlighted;
        GridSurfaceView gridSurfaceView = activity.surfaceview;
        if (highlighted) {
            gridSurfaceView.setGridTranslucent();
            ScanSettings.INSTANCE.setGridLine(true);
            MultiTargetHandler.sInstance.putBoolean("grid_line", true);
            // In append mode, turning the grid on also hides the card guide and the card tips
            // group.
            if (activity.isAppendMode) {
                ViewUtils2.setVisibility(View.INVISIBLE, activity.ivCardGuide);
                ViewUtils2.setVisibility(View.GONE, activity.groupCardTips);
            }
        } else {
            gridSurfaceView.setGridTransparent();
            ScanSettings.INSTANCE.setGridLine(false);
            MultiTargetHandler.sInstance.putBoolean("grid_line", false);
        }
    }

    /** ScanCallback.onStop: the document-detection row of the scan settings popup. */
    @Override
    public void onStop() {
        VCodeTracker.INSTANCE.reportPhotoOptional("doc_dect", this.activity.getTrackParams(), false);
        // The stored value is the inverse of the current detection state; the state is then read
        // again, so the icon and the presenter's checkDocument follow whatever
        // isDocumentCheckEnabled returns after the store.
        boolean enabled = !DocumentDetectState.isDocumentCheckEnabled();
        ScanSettings.INSTANCE.setCheckDocument(enabled);
        MultiTargetHandler.sInstance.putBoolean("check_document", enabled);
        if (DocumentDetectState.isDocumentCheckEnabled()) {
            this.activity.ivFileDetection.setImageResource(R.drawable.svg_scan_on);
            ScannerPresenter scannerPresenter = (ScannerPresenter) this.activity.presenter;
            scannerPresenter.checkDocument = true;
        } else {
            ToastUtils.setToastParams(17, 0, 0);
            this.activity.ivFileDetection.setImageResource(R.drawable.svg_scan_off);
            ScannerPresenter scannerPresenter = (ScannerPresenter) this.activity.presenter;
            scannerPresenter.checkDocument = false;
        }
    }

    @Override
    public void setLoading(boolean z) {
        // The runnable with id 1 reposts itself as id 0, which shows the secondary album loader
        // with z as its third option.
        ScannerCallbackRunnable runnable = new ScannerCallbackRunnable(this, 1, z);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public void onProgress(int current, int total, int pageIndex, int pageTotal) {
        // The four progress values go unchanged into a ProgressRunnable of kind 3 on the UI
        // thread.
        ProgressRunnable runnable = new ProgressRunnable(this, current, total, pageIndex, pageTotal, 3);
        this.activity.runOnUiThread(runnable);
    }

    /** ScanCallback.onError: the auto-straighten row of the scan settings popup. */
    @Override
    public void onError() {
        VCodeTracker.INSTANCE.reportPhotoOptional("auto_straighten_pic", this.activity.getTrackParams(), false);
        boolean imageCorrection = !ScanSettings.INSTANCE.getImageCorrection();
        // This toggles the current value and stores the new one.
        ScanSettings.INSTANCE.setImageCorrection(imageCorrection);
        MultiTargetHandler.sInstance.putBoolean("image_correction", imageCorrection);
    }

    /**
     * The PDF import has ended: the loader closes, and on success the imported pages go to the
     * result handling of a capture.
     */
    @Override
    public void onFinished(boolean z, ArrayList arrayList, String source, String cancelCode, int time) {
        // The loader closes before routing, so it also closes on failure; only a successful import
        // passes the pages on, with null where GalleryScanTask passes the result editor name.
        this.activity.runOnUiThread(() -> {
            if (activity.albumLoaderSecondary != null) {
                activity.albumLoaderSecondary.dismiss();
            }
            if (z) {
                activity.handlePhotoResult(source, null, arrayList);
            }
        });
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        ScannerActivity activity = this.activity;
        // Mode 3 drives the office tabs: position 1 switches to word conversion and any other
        // position to table recognition, and the scan mode is recorded either way.
        switch (mode) {
            case 3:
                activity.animateOfficeTab(position);
                if (position != 1) {
                    VCodePrefs.setScanMode("table");
                    activity.selectedExcelRecognitionMode("switchToExcelMode");
                    return;
                } else {
                    VCodePrefs.setScanMode("word");
                    activity.switchToTransformWordMode();
                    return;
                }
            default:
                // In other modes tab 0 means single shot and any other tab continuous; in batch
                // mode the choice is stored under a key that depends on whether the document mode
                // is recognize, then tracked and announced with a toast. Outside batch mode the
                // tab row is only hidden.
                boolean isSingleShot = position == 0;
                if (activity.isBatchMode) {
                    activity.isSinglePhotoMode = isSingleShot;
                    if ("recognize".equals(activity.docMode)) {
                        MultiTargetHandler.sInstance.putBoolean("single_photo_recognize_select", activity.isSinglePhotoMode);
                    } else {
                        MultiTargetHandler.sInstance.putBoolean("single_photo_select", activity.isSinglePhotoMode);
                    }
                    if (activity.isSinglePhotoMode) {
                        VCodePrefs.setShotMode("1");
                        VCodeTracker.INSTANCE.reportPhotoOptional("single_shot", activity.getTrackParams(), false);
                    } else {
                        VCodePrefs.setShotMode("2");
                        VCodeTracker.INSTANCE.reportPhotoOptional("continuous_shot", activity.getTrackParams(), false);
                    }
                    ScannerPresenter scannerPresenter = (ScannerPresenter) activity.presenter;
                    String string = activity.getString(activity.isSinglePhotoMode ? com.dorrador.bigbang.ocr.resource.R.string.photo_single_apply : com.dorrador.bigbang.ocr.resource.R.string.photo_multi_apply);
                    ToastUtils.setToastParams(17, 0, 0);
                    ToastUtils.toastDuration = com.dorrador.bigbang.ocr.common.utils.R.drawable.custom_toast_bg;
                    ToastUtils.showToast(string);
                    return;
                }
                activity.setTabLayoutVisible(false);
                return;
        }

    }

    @Override
    public void dismissProgress() {
        ViewLayoutTask task = new ViewLayoutTask(this, 1);
        this.activity.runOnUiThread(task);
    }

    @Override
    public void onFolderFinished(boolean success, Folder folder, String message, String path, int count) {
    }

    @Override
    public void onCancel() {
        BaseMvpActivity m = this.activity;
        switch (mode) {
            // Mode 5 cancels analysis: it sets the presenter's analyzing flag, disposes the
            // running subscription if there is one, and posts ScannerTipsRunnable id 0 after 500
            // ms.
            case 5: {
                ScannerPresenter p = (ScannerPresenter) m.presenter;
                p.analyzing = true;
                Disposable disposable = p.subscription;
                if (disposable != null) {
                    disposable.dispose();
                }
                ScannerTipsRunnable scannerTipsRunnable = new ScannerTipsRunnable(p, 0);
                p.handler.postDelayed(scannerTipsRunnable, 500);
                return;
            }
            default: {
                // Any other mode cancels the PDF import: the shared task is flagged as cancelled
                // and the disposable held in its bitmap field is disposed, then, if the presenter
                // still holds a view, the activity refreshes its UI and waits.
                BasePresenter presenter = (ScannerPresenter) m.presenter;
                PdfImportTask2 importTask = PdfImportTask2.getInstance();
                importTask.cancelled = true;
                Disposable disposable = (Disposable) importTask.bitmap;
                if (disposable != null) {
                    disposable.dispose();
                }
                if (presenter.view != null) {
                    ((ScannerActivity) (PreviewView2) presenter.view).postUiRefreshAndWait();
                }
            }
        }
    }
}
