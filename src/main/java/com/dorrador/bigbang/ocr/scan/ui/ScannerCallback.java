/*
 * Callback object for the scanner screen's scan-type selector, its guide "start use" button and
 * its cancel actions. Selecting a scan type switches mode at once when no photos exist; otherwise
 * it shows a confirm dialog whose buttons are ScannerClickListener actions 1 and 0. Starting use
 * hides the guide, sets tip and menu views for the mode and sets the presenter's cropped flag.
 * Cancel mode 1 stops recognition and drops cached photos before restarting the camera; any other
 * mode reports a retake event and flags the presenter's current size text.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.view.View;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanMarker;
import com.dorrador.bigbang.ocr.resource.R;

import app.ui2.CancelListener;
import detect.DocumentDetectState;
import app.tasks.DialogUtils;
import app.scan.OnSelectedListener;
import app.thread.ScannerThreadHolder;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 扫描页的模式切换、开始使用与取消回调；mode 决定取消时执行的处理。
 */
public final class ScannerCallback implements OnSelectedListener, CancelListener, ScanMarker {
    /**
     * 1 selects the recognition-cancel branch of onCancel; any other value selects the
     * retake-report branch.
     */
    private final int mode;
    public final ScannerActivity activity;

    public ScannerCallback(ScannerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onScanTypeSelected(int index) {
        ScannerActivity self = activity;
        ArrayList list = self.allPhotoList;
        // With photos already captured, the presenter shows its next tip and a tab change needs
        // confirmation, because the confirm path clears the scan files.
        if (list != null && list.size() > 0) {
            ((ScannerPresenter) self.presenter).showNextTips();
        }
        if (list != null && list.size() > 0) {
            int lastPosition = self.mHorizontalSelectedView.getLastPosition();
            if (lastPosition != index) {
                // cropIndex keeps the previous tab for the cancel button to restore; captureCount
                // keeps the requested tab for the confirm button to switch to. Reselecting the
                // current tab does nothing.
                self.cropIndex = lastPosition;
                self.captureCount = index;
                // The dialog is built only once and reused; later selections only update cropIndex
                // and captureCount, which the listeners read at click time. Labels are passed as
                // "sure" then "cancel", with listener action 1 then action 0.
                if (self.alertDialog2 == null) {
                    String title = self.getString(R.string.hint);
                    String msg = self.getString(R.string.switch_single_dialog_msg);
                    String msgO = self.getString(R.string.cancel);
                    String msgT = self.getString(R.string.sure);
                    // 使用 ScannerClickListener 处理确认和取消按钮点击事件
                    ScannerClickListener detectCb = new ScannerClickListener(self, 0);
                    self.alertDialog2 = DialogUtils.buildDialog(self, title, msg,
                            msgT, msgO, null, 0, new ScannerClickListener(self, 1), detectCb, false);
                }
                // The dialog is not shown while the activity is finishing, or again while it is
                // already visible.
                if (!self.isFinishing() && !self.alertDialog2.isShowing()) {
                    self.alertDialog2.show();
                }
                VCodeTracker.INSTANCE.reportRenamePopup("switch_scantype", true);
            }
        } else {
            // With no photos (null or empty list) there is nothing to lose, so the mode switches
            // without asking.
            self.switchScanMode(index);
        }
    }

    /**
     * z is the cropped value used by photo repair and the default branch; translate and
     * word-transform modes take it from the document detection state instead, and certificate mode
     * leaves cropped unchanged.
     */
    public void onStartUse(boolean z) {
        ScannerActivity self = activity;
        VCodeTracker.INSTANCE.reportPhotoOptional("start_use", self.getTrackParams(), true);
        ((ScannerPresenter) self.presenter).isGuideShowing = false;
        ViewUtils2.setVisibility(View.VISIBLE, self.llBottomMenu);
        ViewUtils2.setVisibility(View.GONE, self.mCommonGuideView);
        // Oral correction tip views are shown only in that mode; the ID photo type shows the
        // camera flip button and countdown notice and hides the completed-picture panel.
        if (self.isOralCorrectionType()) {
            ViewUtils2.setVisibility(View.VISIBLE, self.mOralCorrectTipView);
            ViewUtils2.setVisibility(View.VISIBLE, self.mOralCorrectNoticeView);
        } else {
            ViewUtils2.setVisibility(View.GONE, self.mOralCorrectTipView);
            ViewUtils2.setVisibility(View.GONE, self.mOralCorrectNoticeView);
        }
        if (self.isIdPhotoType()) {
            ViewUtils2.setVisibility(View.VISIBLE, self.rightFlipCamera);
            ViewUtils2.setVisibility(View.GONE, self.rlCompletedPic);
            ViewUtils2.setVisibility(View.VISIBLE, self.mCountDowntNoticeView);
        } else {
            ViewUtils2.setVisibility(View.GONE, self.rightFlipCamera);
            ViewUtils2.setVisibility(View.GONE, self.mCountDowntNoticeView);
        }
        // Certificate mode re-hides the guide, tip and countdown views set above, limits the tabs
        // to one card menu, hides the tab layout, draws the card frame for cardType and enables
        // the viewfinder and shutter.
        if (self.isCertificateType()) {
            ScannerPresenter presenter = (ScannerPresenter) self.presenter;
            // presenter.view is cast back to ScannerActivity; card mode is turned on only when
            // appending.
            if (((ScannerActivity) presenter.view).isAppendMode) {
                presenter.isCardMode = true;
            }
            self.updateCardFrame(self.cardType, "startMakeCard");
            ArrayList<String> menuNames = new ArrayList<>();
            menuNames.add(self.getString(R.string.menu_card));
            self.setupTabView("startMakeCard", menuNames, false);
            ViewUtils2.setVisibility(View.GONE, self.mCommonGuideView);
            ViewUtils2.setVisibility(View.GONE, self.mOralCorrectTipView);
            ViewUtils2.setVisibility(View.GONE, self.mOralCorrectNoticeView);
            ViewUtils2.setVisibility(View.GONE, self.mCountDowntNoticeView);
            self.setTabLayoutVisible(false);
            self.setBottomBarVisible(0, "startMakeCard");
            ViewUtils2.setVisibility(View.VISIBLE, self.ivShoot);
            self.viewFinder.setEnabled(true);
            self.hollowCardView.setCardType(self.cardType);
            self.setShootEnabled(true);
        } else if (self.isPhotoRepairMode()) {
            ((ScannerPresenter) self.presenter).cropped = z;
            ((ScannerPresenter) self.presenter).isPhotoRepair = true;
        } else if (self.isPhotoTranslateMode()) {
            ((ScannerPresenter) self.presenter).cropped = DocumentDetectState.isEnabled();
            ViewUtils2.setVisibility(View.VISIBLE, self.mLanguageSelectView);
        } else if (self.isTransformWordMode()) {
            ((ScannerPresenter) self.presenter).cropped = DocumentDetectState.isEnabled();
        } else {
            ((ScannerPresenter) self.presenter).cropped = z;
        }
    }

    @Override
    public void onCancel() {
        ScannerActivity self = activity;
        switch (this.mode) {
            case 1: {
                // Set first so that ScanResultNavigator skips opening the file screen in recognize
                // mode.
                self.isCropping = true;
                RecognitionNetUtils.getInstance().cancelTag("scanner_activity_tag");
                int i = 0;
                if (self.allPhotoList != null) {
                    i = self.allPhotoList.size();
                }
                // Cached photos are dropped only with more than one photo, in recognize or table
                // mode, and while capturing or finishing on result. Pending hide and crop tasks
                // are removed first. For example, 5 photos of which the last 2 are cached leave 3
                // photos and an empty cache.
                if (i > 1) {
                    if ((self.isCapturing2 || self.finishOnResult) && ("recognize".equals(self.docMode) || "table".equals(self.docMode)) && self.cachedBitmapList != null) {
                        ArrayList<ScanFile> all = self.allPhotoList;
                        if (all != null) {
                            ScannerThreadHolder.getHandler().removeCallbacks(self.delayedHideTask);
                            ScannerPresenter presenter = (ScannerPresenter) self.presenter;
                            if (presenter.cropRunnable != null) {
                                ScannerThreadHolder.getHandler().removeCallbacks(presenter.cropRunnable);
                            }
                            all.removeAll(self.cachedBitmapList);
                            self.cachedBitmapList.clear();
                            self.isCaptureLocked = false;
                            self.ivPreview.setImageBitmap(null);
                            self.cachedBitmapList.size();
                            all.size();
                        }
                    }
                }
                // The camera restarts on every mode-1 cancel, whether or not photos were dropped.
                self.startCameraIfGranted();
                return;
            }
            default: {
                // Reports two millisecond durations as strings: time since the countdown started
                // and time since the presenter's last capture.
                long elapsed = System.currentTimeMillis() - self.countdownStartTime;
                String elapsedText = String.valueOf(elapsed);
                ScannerPresenter presenter = (ScannerPresenter) self.presenter;
                VCodeTracker.INSTANCE.reportRecognizeResult("repic", "1", elapsedText,
                        String.valueOf(System.currentTimeMillis() - presenter.lastCaptureTime));
                // Marks the current sizeText as true; skipped when the map or the key is null,
                // since ConcurrentHashMap rejects null keys.
                ConcurrentHashMap flagMap = presenter.flagMap;
                if (flagMap != null) {
                    String sizeText = presenter.sizeText;
                    if (sizeText != null) {
                        flagMap.put(sizeText, Boolean.TRUE);
                    }
                }
                return;
            }
        }
    }

}
