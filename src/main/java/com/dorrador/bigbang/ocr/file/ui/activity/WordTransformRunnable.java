/*
 * Runs one of four actions on a WordTransformActivity, picked by mode. Mode 0 shows the loading
 * dialog if it is not already showing. Mode 1 hands the pages to the word task screen. Mode 2
 * shows or hides the adjust button. Any other value opens the adjust popup. In mode 1 the checks
 * run in a fixed order: the pending login flag, then null pages, then the network. The page list
 * is then stored in ScanFileListTransManager before routing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.tencent.mmkv.MMKV;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.resource.R;
import com.xiaojinzi.component.impl.Router;

import settings.SettingsStore;

public final class WordTransformRunnable implements Runnable {

    public final int mode;
    public final WordTransformActivity activity;

    public WordTransformRunnable(WordTransformActivity wordTransformActivity, int i) {
        this.mode = i;
        activity = wordTransformActivity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                return;
            case 1:
                // The "Pay_join_login_page" flag is consumed: it is reset to false and the pages
                // are moved to the user folder once.
                if (((MMKV) SettingsStore.instance.mmkv).decodeBool("Pay_join_login_page", false)) {
                    SettingsStore.instance.putBoolean("Pay_join_login_page", false);
                    BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(activity.scanFiles);
                }
                // A null page list or a missing network connection stops with a toast, and nothing
                // is routed.
                if (activity.scanFiles == null) {
                    ToastUtils.showToastCharSequence("图片为空", 0);
                    return;
                }
                if (!AppUtils.isNetworkConnected()) {
                    ToastUtils.showToastById(R.string.sync_no_net_tip, 0);
                    return;
                }
                activity.scanFiles.size();
                // The list is stored under the same key as the route path.
                ScanFileListTransManager.INSTANCE.putDataList("word_task_activity", activity.scanFiles);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                Router.with(activity).host("file").path("word_task_activity").addIntentFlags(67108864).forward();
                return;
            case 2:
                // The adjust button is hidden for scan-list and single-edit sessions and shown
                // otherwise.
                if (activity.isFromScanList() || activity.isSingleEdit()) {
                    activity.adjustButton.setVisibility(View.GONE);
                }else {
                    activity.adjustButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                final int size = activity.scanFiles.size();
                // Retake is disabled only when the current position equals the page count: with 3
                // pages, position 3 disables it and positions 0 to 2 enable it.
                if (activity.getCurrentPosition() == size) {
                    activity.adjustPopupWindow.setRetakeEnabled(false);
                }else {
                    activity.adjustPopupWindow.setRetakeEnabled(true);
                }
                // The popup drops below adjustButton, shifted -150 px horizontally and -10 dp
                // vertically.
                activity.adjustPopupWindow.showAsDropDown(activity.adjustButton, -150, AppUtils.dpToPx(-10.0f));
                return;
        }
    }
}
