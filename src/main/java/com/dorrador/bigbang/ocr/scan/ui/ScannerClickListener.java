/*
 * Action 3 opens the app's system settings page and 2 removes the latest photo and resets the
 * screen. Action 1 confirms a scan-type switch and 0 cancels it; any other value ends a retake
 * session or clears the scan cache. Actions 0 and 1 pair with ScannerCallback.onScanTypeSelected,
 * which leaves the tab to restore in cropIndex and the tab to switch to in captureCount.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * 扫描页各按钮与对话框的点击监听器，根据 action 执行对应的处理。
 */
public final class ScannerClickListener implements View.OnClickListener {
    private final int action;
    private final ScannerActivity activity;

    public ScannerClickListener(ScannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScannerActivity self = activity;
        switch (this.action) {
            case 3: {
                Uri packageUri = Uri.fromParts("package", self.getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(packageUri);
                self.startActivityForResult(intent, 995);
                return; // 权限设置
            }
            case 2: {
                ArrayList<ScanFile> arrayList = self.allPhotoList;
                // Only the last photo is removed; a null or empty list is left as it is, and
                // resetOnBack runs either way.
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList.remove(arrayList.size() - 1);
                }
                self.resetOnBack();
                return;
            }
            case 1: {
                // Confirming resets capture and append counters, hides and releases the card
                // frame, clears the presenter's scan files, then selects and switches to the tab
                // saved in captureCount.
                self.captureIndex = 0;
                self.appendCount = 0;
                ViewUtils2.setVisibility(View.GONE, self.hollowCardView);
                self.hollowCardView.release();
                self.setScanAlbumVisibility(0);
                self.setBottomBarVisible(4, "showSwitchSingleDialog");
                ((ScannerPresenter) self.presenter).clearScanFiles();
                self.mHorizontalSelectedView.setSelectedPosition(self.captureCount);
                self.switchScanMode(self.captureCount);
                ((ScannerPresenter) self.presenter).clearPendingCallbacks();
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_switch_scantype_define");
                ((ScannerPresenter) self.presenter).scheduleReset();
                ((ScannerPresenter) self.presenter).resetScanRequests();
                ScannerPresenter presenter = (ScannerPresenter) self.presenter;
                // All recognition callbacks are removed and upload requests are cancelled. Then
                // every file whose request value is 99 is set back to 0.
                RecognitionNetUtils.getInstance().removeAllOnRequestCallback();
                RecognitionNetUtils.getInstance().cancelTag(UploadImgAndRecognizeRequest.REQUEST_TAG);
                ArrayList<ScanFile> all = presenter.scanFileList;
                if (all != null) {
                    Iterator<ScanFile> it2 = all.iterator();
                    while (it2.hasNext()) {
                        ScanFile n = it2.next();
                        if (n.getRequest() == 99) {
                            n.setRequest(0);
                        }
                    }
                }
                self.clearScanCache(false);
                return; // 切换拍摄模式
            }
            case 0: { // 取消切换对话框
                // Puts the selector back on the tab saved in cropIndex, so it matches the mode
                // that stays active.
                self.mHorizontalSelectedView.setSelectedPosition(self.cropIndex);
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_switch_scantype_cancel");
                return;
            }
            default: {
                // In a "type_retake" session the screen reports exit reason "3" and finishes;
                // otherwise it only clears the scan cache with true.
                if ("type_retake".equals(self.retakeType)) {
                    String reason = "3";
                    self.reportExit(reason);
                    self.finish();
                } else {
                    self.clearScanCache(true);
                }
                return;
            }
        }
    }

}
