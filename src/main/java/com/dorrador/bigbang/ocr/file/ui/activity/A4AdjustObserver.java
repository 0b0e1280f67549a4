/*
 * Routes observed data changes into A4AdjustActivity. Each instance is bound to one activity and a
 * fixed mode, and onChanged switches on that mode to decide how to read the emitted value and
 * which activity state to change. The modes cover removing the current page, handling recognition
 * results and failures, leaving after a folder save, toggling three tip dialogs, per-page filter
 * status, a deferred action, progress display, navigation to sorting and pager refreshes. The
 * observer reads and writes the activity's fields directly, so branches that don't null-check a
 * field, such as recognizeDialog in mode 1, assume it is already set when the source emits.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Intent;
import android.util.Pair;

import androidx.lifecycle.Observer;

import org.greenrobot.eventbus.EventBus;
import event.ImageUpdateEvent;
import app.tasks.DialogUtils;
import app.ui2.TipDialog;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ProgressBean;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.StatusItemBean;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode values 0 to 19 each select one branch below; any other value falls to the default branch,
 * which treats the emitted value as a progress Pair.
 */
public final class A4AdjustObserver implements Observer {
    public final int mode;
    public final A4AdjustActivity activity;

    public A4AdjustObserver(A4AdjustActivity a4AdjustActivity, int i) {
        this.mode = i;
        this.activity = a4AdjustActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        A4AdjustActivity a4AdjustActivity = this.activity;
        // Starting index for the result fragment in mode 1; it stays 0 unless the result count
        // differs from the current page's file count.
        int i = 0;
        switch (this.mode) {
            case 0:
                // Mode 0 removes the page at the current position; if that empties the list, a
                // ClearDataEvent with clearData set is posted on EventBus and the activity
                // finishes before any adapter work.
                a4AdjustActivity.fileList.removeAt(a4AdjustActivity.getCurrentPosition());
                if (a4AdjustActivity.fileList.size2() == 0) {
                    ClearDataEvent clearDataEvent = new ClearDataEvent();
                    clearDataEvent.setClearData(true);
                    EventBus.getDefault().post(clearDataEvent);
                    a4AdjustActivity.finish();
                    return;
                }
                // The adapter is rebound to the shortened list, then a follow-up runnable is
                // queued on the pager view so it runs after this callback returns rather than
                // inside it.
                a4AdjustActivity.pagerAdapter.updatePages(a4AdjustActivity.fileList);
                a4AdjustActivity.mPagerRecyclerView.post(new A4AdjustRunnable(a4AdjustActivity, 2));
                if (a4AdjustActivity.fileList.size2() == 1) {
                    a4AdjustActivity.includeIndex.setVisibility(8);
                }
                // Arrow state is reset only when the item count now equals currentIndex, e.g.
                // currentIndex 2 after deletion leaves 2 items; every other count leaves the
                // arrows as they were.
                if (a4AdjustActivity.pagerAdapter.getItemCount() == a4AdjustActivity.currentIndex) {
                    a4AdjustActivity.setArrowState(1.0f, true, 0.25f, false);
                    return;
                }
                return;
            case 1: {
                // Mode 1 receives a Pair of a result list and a Boolean; the recognition dialog is
                // cancelled first, in every outcome.
                Pair pair = (Pair) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                a4AdjustActivity.recognizeDialog.cancel();
                ArrayList firstList;
                // The success path needs a non-null, non-empty first list; a null Pair, null list
                // or empty list drops to the failure handling below.
                if (pair != null && (firstList = (ArrayList) pair.first) != null && firstList.size() > 0) {
                    a4AdjustActivity.cancelRecognizeEdit();
                    a4AdjustActivity.showTopBottomBars();
                    ArrayList results = (ArrayList) pair.first;
                    if (results == null || results.size() < 1) {
                        return;
                    }
                    a4AdjustActivity.mFragmentContainer.setVisibility(0);
                    // Any earlier result fragment is removed and told to sync its files back
                    // before a new one replaces it; commitAllowingStateLoss lets the removal go
                    // ahead even after the activity state has been saved.
                    if (a4AdjustActivity.tableFragment != null) {
                        a4AdjustActivity.getSupportFragmentManager().beginTransaction().remove(a4AdjustActivity.tableFragment).commitAllowingStateLoss();
                        a4AdjustActivity.tableFragment.syncFilesToActivity();
                    }
                    // When the result count differs from the file count of the current page, the
                    // fragment starts at the index in scanFiles of that page's first file. For
                    // example, 3 results for a 1-file page start at that file's index, while a
                    // matching count starts at 0.
                    if (results.size() != a4AdjustActivity.fileList.getFiles(a4AdjustActivity.currentIndex).size()) {
                        i = a4AdjustActivity.scanFiles.indexOf(a4AdjustActivity.fileList.getFiles(a4AdjustActivity.getCurrentPosition()).get(0));
                    }
                    String str = a4AdjustActivity.pendingTag;
                    // A pendingTag of "table" selects display type 2 and any other value selects
                    // type 1; calling equals on the literal keeps a null tag from throwing.
                    if ("table".equals(str)) {
                        a4AdjustActivity.tableFragment = TableSlideRecognitionResultFragment.show(a4AdjustActivity.getSupportFragmentManager(), R.id.fragment_container, results, i, 2);
                    } else {
                        a4AdjustActivity.tableFragment = TableSlideRecognitionResultFragment.show(a4AdjustActivity.getSupportFragmentManager(), R.id.fragment_container, results, i, 1);
                    }
                    a4AdjustActivity.appendedFiles = results;
                    return;
                }
                // Failure path: a user cancellation only clears recognitionCancelled and shows no
                // toast. Otherwise a second value of true picks the server-error message, and a
                // null or false second picks the general sync error.
                if (a4AdjustActivity.recognitionCancelled) {
                    a4AdjustActivity.recognitionCancelled = false;
                } else if (pair == null || pair.second == null || !((Boolean) pair.second).booleanValue()) {
                    ToastUtils.showToast(a4AdjustActivity.getString(R.string.sync_error_tip));
                } else {
                    ToastUtils.showToast(a4AdjustActivity.getString(R.string.sync_server_error_tip));
                }
                // After any failure, an existing result fragment shows its panel again.
                if (a4AdjustActivity.tableFragment != null) {
                    a4AdjustActivity.tableFragment.showPanel();
                    return;
                }
                return;
            }
            case 2: {
                // Mode 2 runs with the saved Folder. A pending upload just finishes the activity.
                // When the screen was not opened from the scan list, it routes to the completion
                // screen with the folder and posts a sync tip event. Otherwise it returns result
                // code 301 with a from_modify_activity extra.
                Folder bean = (Folder) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                if (VCodePrefs.pendingUpload) {
                    a4AdjustActivity.finish();
                    return;
                } else if (!a4AdjustActivity.isFromScanList()) {
                    Router.with(a4AdjustActivity).host("file").path("scan_file_complete_activity").putSerializable("folder", bean).putInt("key_is_show_free_count", 10).addIntentFlags(67108864).afterAction(new A4AdjustActionHandler(a4AdjustActivity, 9)).forward();
                    EventBus.getDefault().post(new com.dorrador.bigbang.ocr.common.base.bean.EventMessage("sync_tip_dialog", 1014));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("from_modify_activity", true);
                    a4AdjustActivity.setResult(301, intent);
                    a4AdjustActivity.finish();
                    return;
                }
            }
            case 3: {
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // Mode 3 handles a missing network by closing the recognition dialog and showing
                // the no-network tip.
                a4AdjustActivity.recognizeDialog.cancel();
                ToastUtils.showToast(a4AdjustActivity.getString(R.string.sync_no_net_tip));
                return;
            }
            case 4: {
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // Mode 4 updates the Glide cache key before broadcasting ImageUpdateEvent and
                // closing the screen.
                BitmapUtils.updateGlideCacheKey();
                EventBus.getDefault().post(new ImageUpdateEvent());
                a4AdjustActivity.finish();
                return;
            }
            case 5:
                // Mode 5 appends to touchedList rather than replacing it, so entries build up
                // across emissions.
                a4AdjustActivity.touchedList.addAll((List) obj);
                return;
            case 6:
                a4AdjustActivity.recognizeSource = (String) obj;
                return;
            case 7: {
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                a4AdjustActivity.finishWithResult();
                return;
            }
            case 8: {
                // Modes 8, 9 and 10 share one pattern for fullScreenDialog, saveDialog and
                // defaultDialog: true shows the dialog, false dismisses it, and a null dialog
                // ignores the value. A null Boolean throws when unboxed.
                boolean show = (Boolean) obj;
                TipDialog tipDialog = a4AdjustActivity.fullScreenDialog;
                if (tipDialog != null) {
                    if (show) {
                        tipDialog.show();
                        return;
                    } else {
                        tipDialog.dismiss();
                        return;
                    }
                }
                return;
            }
            case 9: {
                boolean show = (Boolean) obj;
                TipDialog tipDialog = a4AdjustActivity.saveDialog;
                if (tipDialog != null) {
                    if (show) {
                        tipDialog.show();
                        return;
                    } else {
                        tipDialog.dismiss();
                        return;
                    }
                }
                return;
            }
            case 10: {
                boolean show = (Boolean) obj;
                TipDialog tipDialog = a4AdjustActivity.defaultDialog;
                if (tipDialog != null) {
                    if (show) {
                        tipDialog.show();
                        return;
                    } else {
                        tipDialog.dismiss();
                        return;
                    }
                }
                return;
            }
            case 11: {
                StatusItemBean statusItem = (StatusItemBean) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // Status 100 switches the filter controller off and makes its confirm button
                // unclickable; any other status turns both back on.
                if (statusItem.status == 100) {
                    a4AdjustActivity.filterController.enabled = false;
                    a4AdjustActivity.filterController.sureButton.setClickable(false);
                } else {
                    a4AdjustActivity.filterController.enabled = true;
                    a4AdjustActivity.filterController.sureButton.setClickable(true);
                }
                A4PagerAdapter a4PagerAdapter = a4AdjustActivity.pagerAdapter;
                int position = statusItem.position;
                int status = statusItem.status;
                // The status is written to every ScanFile of that page, and only that one adapter
                // item is redrawn.
                for (ScanFile scanFile : a4PagerAdapter.pageProvider.getFiles(position)) {
                    scanFile.setApplyColorStatus(status);
                }
                a4PagerAdapter.notifyItemChanged(position);
                return;
            }
            case 12: {
                // The deferred action runs at most once: the field is cleared after it runs, so a
                // second emission with nothing pending does nothing.
                A4AdjustRunnable2 pendingAction = a4AdjustActivity.pendingAction;
                if (pendingAction != null) {
                    pendingAction.run();
                    a4AdjustActivity.pendingAction = null;
                    return;
                }
                return;
            }
            case 13: {
                String errorMsg = (String) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // The error text is shown in a dialog with re_try and jump buttons, each wired to
                // an A4AdjustClickListener3 variant (0 and 2) on the activity.
                DialogUtils.buildDialog(a4AdjustActivity, "", errorMsg, a4AdjustActivity.getString(R.string.re_try), a4AdjustActivity.getString(R.string.jump), null, 0, new A4AdjustClickListener3(a4AdjustActivity, 0), new A4AdjustClickListener3(a4AdjustActivity, 2), false);
                return;
            }
            case 14: {
                ProgressBean bean = (ProgressBean) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // runOnUiThread applies the progress bean at once when already on the UI thread
                // and posts it otherwise.
                a4AdjustActivity.runOnUiThread(new UiUpdateRunnable2(a4AdjustActivity, bean, 0));
                return;
            }
            case 15: {
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                // scanFiles is stored under the same key as the sort route's path before forward()
                // navigates there.
                ScanFileListTransManager.INSTANCE.putDataList("sort_activity", a4AdjustActivity.scanFiles);
                Router.with(a4AdjustActivity).host("file").path("sort_activity").addIntentFlags(67108864).forward();
                return;
            }
            case 16: {
                List files = (List) obj;
                // Mode 16 redraws the whole pager; the emitted list itself is not used.
                a4AdjustActivity.pagerAdapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                List files = (List) obj;
                A4AdjustActivity.refreshScanFiles(a4AdjustActivity, files);
                return;
            }
            case 18: {
                ScanFile file = (ScanFile) obj;
                int flag = A4AdjustActivity.DEFAULT_FLAG;
                a4AdjustActivity.refreshFile(file);
                return;
            }
            case 19: {
                A4PagerAdapter a4PagerAdapter = a4AdjustActivity.pagerAdapter;
                if (a4PagerAdapter != null) {
                    a4PagerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                // The default mode formats the Pair as first/second, so (3, 10) shows "3/10". It
                // updates the dialog only while that dialog exists and is showing.
                Pair progress = (Pair) obj;
                if (a4AdjustActivity.recognizeDialog != null && a4AdjustActivity.recognizeDialog.isShowing()) {
                    a4AdjustActivity.recognizeDialog.updateProgress(progress.first + "/" + progress.second);
                    return;
                }
                return;
            }
        }
    }
}
