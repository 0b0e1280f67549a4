/*
 * Runs one of several deferred UI actions on the A4 adjust screen, picked by the type given at
 * construction, so one Runnable class can be posted for many jobs. The types reveal the crop
 * pager, place and show the printer guide tip, drop a popup under the adjust button, finish with
 * recognition or save and exit, launch the retake flow in the scan screen, or collapse or expand
 * the bottom bar with a 200 ms linear height animation. Every branch reads and writes the host
 * activity's fields directly, so it has to run on the main thread once the activity's views exist.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.xiaojinzi.component.impl.Router;

import app.dialog3.GuideDialog;
import app.log2.Logger;
import settings.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pairs the host activity with a type code; run switches on the code, and any value outside 0 to 6
 * falls to the bottom bar expansion in the default branch.
 */
public final class A4AdjustRunnable2 implements Runnable {
    public final A4AdjustActivity activity;
    public final int type;

    public A4AdjustRunnable2(A4AdjustActivity a4AdjustActivity, int type) {
        this.type = type;
        this.activity = a4AdjustActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String unused;
        switch (this.type) {
            case 0:
                this.activity.mCropPagerRecyclerView.setVisibility(View.VISIBLE);
                return;
            case 1:
                // The guide needs the printer button's on-screen position; when the activity has
                // no such view, nothing is shown.
                View view = this.activity.mTvPrinter;
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    int screenRealHeight = AppUtils2.getScreenRealHeight();
                    // The tip's x sits 11 dp right of the button's left edge, and its y is the gap
                    // from the button's top to the screen bottom, less 60 dp. For example, a 2400
                    // px screen, a button top at 2200 and 3 px per dp give tipY = 200 - 180 = 20.
                    int tipX = x + AppUtils2.dpToPx(11.0f);
                    int distanceToBottom = screenRealHeight - y;
                    int tipY = distanceToBottom - AppUtils2.dpToPx(60.0f);
                    unused = Logger.lineSeparator;
                    GuideDialog guideDialog = this.activity.printerGuide;
                    ClickDispatcher3 clickDispatcher = new ClickDispatcher3(this, 0);
                    // Positioning is queued on the dialog root view's message loop, so on the main
                    // thread it runs after show() below has returned.
                    guideDialog.rootView.post(new UiUpdateRunnable(tipY, tipX, 4, guideDialog));
                    guideDialog.listener = clickDispatcher;
                    guideDialog.show();
                    this.activity.printerGuide.setOnDismissListener(new DismissGuideListener(0));
                    return;
                }
                return;
            case 2:
                // Anchors the popup to the adjust button, shifted 150 px left and 10 dp up from
                // the button's bottom-left corner.
                this.activity.emptyView.showAsDropDown(this.activity.adjustButton, -150, AppUtils2.dpToPx(-10.0f));
                return;
            case 3: {
                // A one-shot flag: it is cleared before the scan files move into the user folder,
                // so each time it is set yields one move.
                if (((MMKV) SettingsStore.instance.mmkv).decodeBool("Pay_join_login_page", false)) {
                    SettingsStore.instance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(this.activity.scanFiles);
                }
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                this.activity.finishWithRecognize();
                return;
            }
            case 4: {
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                this.activity.saveAndExit(true);
                return;
            }
            case 5:
                // Stores the activity start time in a shared static before leaving for the retake
                // screen.
                DrawUtils.cacheTime = this.activity.startTime;
                // By default the target is the first file of the current group; while the crop
                // controller is showing, repairChanged instead indexes the full file list.
                ScanFile scanFile = this.activity.fileList.getFirstFile(this.activity.currentIndex);
                int indexOf = this.activity.scanFiles.indexOf(scanFile);
                A4AdjustActivity a4AdjustActivity = this.activity;
                if (a4AdjustActivity.cropController.isShowing) {
                    indexOf = a4AdjustActivity.repairChanged;
                    scanFile = (ScanFile) a4AdjustActivity.fileList.getAllFiles().get(this.activity.repairChanged);
                }
                // Opened from the scan list, the target comes from the current group: the
                // repairChanged entry when cropping and in range, otherwise the first file.
                // indexOf is recomputed against scanFiles, so retake_pos points into that list, or
                // is -1 when the file is absent.
                if (this.activity.isFromScanList()) {
                    A4AdjustActivity a4AdjustActivity2 = this.activity;
                    ArrayList groupFiles = a4AdjustActivity2.fileList.getFiles(a4AdjustActivity2.currentIndex);
                    A4AdjustActivity a4AdjustActivity3 = this.activity;
                    if (a4AdjustActivity3.cropController.isShowing) {
                        if (groupFiles != null && groupFiles.size() > 0 && groupFiles.size() > this.activity.repairChanged) {
                            scanFile = (ScanFile) groupFiles.get(this.activity.repairChanged);
                            indexOf = this.activity.scanFiles.indexOf(scanFile);
                        }
                    } else if (groupFiles != null && groupFiles.size() > 0) {
                        scanFile = (ScanFile) groupFiles.get(0);
                        indexOf = this.activity.scanFiles.indexOf(scanFile);
                    }
                }
                // Decoded original bitmaps are cached by file id, so a file is decoded only the
                // first time it is retaken.
                if (this.activity.repairBitmaps == null) {
                    this.activity.repairBitmaps = new HashMap<>();
                }
                if (this.activity.repairBitmaps.get(scanFile.getFileId()) == null) {
                    this.activity.repairBitmaps.put(scanFile.getFileId(), BitmapUtils.decodeBitmapFile(scanFile.getPath()));
                }
                A4AdjustActivity a4AdjustActivity4 = this.activity;
                int currentIndex = a4AdjustActivity4.currentIndex;
                unused = Logger.lineSeparator;
                ArrayList retakeFiles = a4AdjustActivity4.fileList.getFiles(currentIndex);
                // retake_size is the current group's file count, or 1 when the group is null or
                // empty.
                int size = (retakeFiles == null || retakeFiles.isEmpty()) ? 1 : retakeFiles.size();
                // The file list goes through the transfer manager under the same key as the route
                // path, and is stored before forward() starts the scan screen.
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", this.activity.scanFiles);
                Router.with(this.activity).hostAndPath("scan/main").putString("type", "type_retake").putInt("retake_pos", indexOf).putInt("card_step", this.activity.repairChanged).putInt("card_type", scanFile.getCardType()).putInt("retake_size", size).putString("retake_from", "from_color_adjust_activity").putString("document_type", this.activity.bizType).putParcelable("retake", scanFile).putBoolean("is_from_detail", this.activity.isFromScanList()).forward();
                return;
            case 6:
                // Collapse animates from the root view's measured height down to 0 over 200 ms;
                // the listener classes receive each height and the end of the run.
                this.activity.mTvRepair.setVisibility(View.GONE);
                int measuredHeight = this.activity.rootView.getMeasuredHeight();
                ValueAnimator ofInt = ValueAnimator.ofInt(measuredHeight, 0);
                ofInt.setInterpolator(new LinearInterpolator());
                ofInt.addUpdateListener(new BottomBarAnimationListener(this, measuredHeight, 1));
                ofInt.addListener(new ViewVisibilityAnimatorListener(this, 0));
                ofInt.setDuration(200L);
                ofInt.start();
                return;
            default:
                // The second line is set to height 0 before being made visible, so it starts
                // collapsed when the expansion begins.
                this.activity.bottomBarSecondLine.getLayoutParams().height = 0;
                this.activity.bottomBarSecondLine.requestLayout();
                this.activity.bottomBarSecondLine.setVisibility(View.VISIBLE);
                int measuredHeight2 = this.activity.rootView.getMeasuredHeight();
                A4AdjustActivity a4AdjustActivity5 = this.activity;
                // The target is the root's measured height less two dp_1 units; with 300 px
                // measured and dp_1 at 3 px, the animation runs from 0 to 294.
                int targetHeight = measuredHeight2 - a4AdjustActivity5.getResources().getDimensionPixelOffset(R.dimen.dp_1) * 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) a4AdjustActivity5.rootView.getLayoutParams();
                ValueAnimator ofInt2 = ValueAnimator.ofInt(0, targetHeight);
                ofInt2.setInterpolator(new LinearInterpolator());
                ofInt2.addUpdateListener(new BottomBarAnimatorUpdateListener(this, layoutParams, 1));
                ofInt2.addListener(new ActivityAnimatorListener(this, layoutParams, 0));
                ofInt2.setDuration(200L);
                ofInt2.start();
                return;
        }
    }
}
