/*
 * Serves as one callback object for file uploads, payment-count changes and file downloads across
 * several activities. The activity field is cast to whichever screen the called interface serves.
 * The upload callbacks drive FileChooseActivity's progress and finish it with the server response.
 * onChanged fills ColorAdjustActivity's list and recognition fragment. The download callbacks
 * (start, progress, end, error) target SearchActivity for most modes and ScanFileListActivity for
 * mode 2. payload changes type by path: a scan-file list, a map of event parameters, a search file
 * list or a CompletionCallback.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.common.base.bean.FileUploadData;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.net.uploader.TranslationCallback;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import app.common.DialogHolder;
import app.common.ShowNoSpaceDialogTask;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.resource.R;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import settings.SettingsStore;
import payment.ChangeCallback;
import app.util3.CommonUtils2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

public final class FileTaskCallback implements TranslationCallback, ChangeCallback, DownloadListener {
    /**
     * Picks the target screen in the download callbacks. Only 2 is matched; every other value, 0
     * and 1 included, takes the default SearchActivity branch. The upload and onChanged callbacks
     * ignore it.
     */
    public final int mode;
    public final BaseActivity activity;
    /**
     * Cast at the point of use. It is an ArrayList in onChanged and in end's default branch, a
     * HashMap in onSuccess, and a CompletionCallback in end for mode 2. A mismatched payload
     * throws ClassCastException there.
     */
    public final Object payload;

    public FileTaskCallback(BaseActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }


    private void logMessage(String msg) {
    }

    private void logPair(String key, String value) {
    }

    private void logError(String msg) {
    }

    @Override
    public void onFailure() {
        // The upload callbacks assume the activity is a FileChooseActivity, whatever the mode.
        FileChooseActivity currentActivity = (FileChooseActivity) activity;
        LogUtils.log(currentActivity.TAG, " <uploadFile>  onFailure：");
        // DialogRunnable kind 3 is the same task that onSuccess posts, so the dialog is handled
        // the same way on success and on failure.
        currentActivity.runOnUiThread(new DialogRunnable(currentActivity, 3));
        ToastUtils.showToast(AppUtils.getStringRes(R.string.uploud_fail));
    }

    @Override
    public void onProgress(long current, long total) {
        FileChooseActivity currentActivity = (FileChooseActivity) activity;
        // current is multiplied by 100 before the division so the integer percent keeps precision.
        // For example, 512 of 2048 gives 51200 / 2048 = 25. A total of zero makes this long
        // division throw ArithmeticException.
        int percent = (int) ((current * 100) / total);
        // ChooseProgressRunnable gets the percent with 120 and kind 0 here; onSuccess passes 100,
        // 100 and kind 1.
        currentActivity.runOnUiThread(new ChooseProgressRunnable(currentActivity, percent, 120, 0));
    }

    @Override
    public void onChanged(boolean isAdd) {
        // The flag is stored before any list check, so it is saved even when the list is null or
        // empty or the fragment is gone.
        SettingsStore.instance.putBoolean("Pay_is_add_count_in_recognize_or_table", isAdd);
        ColorAdjustActivity currentActivity = (ColorAdjustActivity) activity;
        ArrayList scanFileList = ((ArrayList) payload);
        // A null or empty list leaves the screen untouched.
        if (scanFileList != null && scanFileList.size() >= 1) {
            TextSlideRecognitionResultFragment fragment = currentActivity.textResultFragment;
            // The fragment must be attached and not being removed; otherwise nothing on screen
            // changes.
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                currentActivity.recyclerView.setVisibility(View.VISIBLE);
                currentActivity.colorAdapter.setItems(scanFileList);
                currentActivity.previewLayout.setVisibility(View.VISIBLE);
                // scanFiles is pointed at the payload list itself, the same object handed to the
                // adapter.
                currentActivity.scanFiles = scanFileList;
                // The fragment's status and pager are refreshed before any recognition text is set
                // on it.
                fragment.setStatus(1);
                fragment.refreshPagerAndShow();

                // A single file shows its recognition text directly. Several files go to the
                // fragment as a list, and the pages scroll to the current file. They scroll to
                // position 0 when the current file is null or not in the list.
                if (scanFileList.size() == 1 && AppUtils.isValidIndex(0, scanFileList)) {
                    fragment.updateRecognizeResult(((ScanFile) scanFileList.get(0)).getRecognize(), false);
                } else {
                    fragment.syncRecognizeResults(scanFileList);
                    ScanFile currentScanFile = currentActivity.getCurrentFile();
                    int scrollToPosition = 0;
                    if (currentScanFile != null) {
                        int index = scanFileList.indexOf(currentScanFile);
                        scrollToPosition = index >= 0 ? index : 0;
                    }
                    currentActivity.recyclerView.scrollToPosition(scrollToPosition);
                }
            }
        }
    }

    @Override
    public void start(Disposable disposable) {
        // Mode 2 targets ScanFileListActivity. Every other mode falls to default and targets
        // SearchActivity.
        switch (mode) {
            default:
                SearchActivity currentActivity = (SearchActivity) activity;
                // The Disposable is stored on the activity before the UI runnable is posted.
                currentActivity.disposable = disposable;
                currentActivity.runOnUiThread(new ActionRunnable2(this, 10));
                break;
            case 2:
                ScanFileListActivity currentActivity2 = (ScanFileListActivity) activity;
                currentActivity2.disposable = disposable;
                currentActivity2.runOnUiThread(new ActivityActionRunnable(this, 9));
                break;

        }
    }

    @Override
    public void progress(int totalNum, int downIndex) {
        switch (mode) {
            default:
                SearchActivity currentActivity = (SearchActivity) activity;
                // The percent is computed in float and truncated. For example, downIndex 3 of
                // totalNum 8 gives 0.375 * 100 = 37.5, shown as "37%".
                currentActivity.downloadDialog.setMessage(AppUtils.getStringFormatted(R.string.download_dsp, new Object[]{new StringBuilder().append((int) (((downIndex * 1.0f) / totalNum) * 100f)).append("%").toString()}));
                break;
            case 2:
                ScanFileListActivity currentActivity2 = (ScanFileListActivity) activity;
                // Uses the same percent formula as the default branch, formatted through the
                // activity's getString instead of AppUtils.
                currentActivity2.downloadDialog.setMessage(currentActivity2.getString(R.string.download_dsp, new StringBuilder().append((int) (((downIndex * 1.0f) / totalNum) * 100f)).append("%").toString()));
                break;

        }
    }

    @Override
    public void end() {
        switch (mode) {
            default:
                SearchActivity currentActivity = (SearchActivity) activity;
                currentActivity.downloadDialog.dismiss();
                currentActivity.searchAdapter.notifyDataSetChanged();
                // The payload must be the file list. It goes to ActivityActionRunnable3 kind 12
                // after the dialog is closed and the adapter has redrawn.
                ArrayList files = ((ArrayList) payload);
                currentActivity.runOnUiThread(new ActivityActionRunnable3(currentActivity, files, 12));
                break;
            case 2:
                ScanFileListActivity currentActivity2 = (ScanFileListActivity) activity;
                currentActivity2.downloadDialog.dismiss();
                CompletionCallback callBack = (CompletionCallback) payload;
                // Both flags are cleared. ScanFileListRefreshTask reads needDownloadBeforeShare to
                // decide whether to call downloadThen again.
                currentActivity2.needDownloadBeforeOcr = false;
                currentActivity2.needDownloadBeforeShare = false;
                // The Glide cache key is updated before the folder's files are reloaded.
                BitmapUtils.updateGlideCacheKey();
                ((ScanFileListViewModel) currentActivity2.viewModel).loadFolderFiles(currentActivity2.mFolder);
                // The completion callback is optional and runs last, after the reload has been
                // requested.
                if (callBack != null) {
                    callBack.onComplete();
                }
                break;

        }
    }

    @Override
    public void error(int status, String msg) {
        switch (mode) {
            default:
                SearchActivity currentActivity = (SearchActivity) activity;
                // Only the default branch can show the low-space dialog; mode 2 below only logs.
                long rootDirAvailableSpace = CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks();
                // less than 10 MB left
                if (rootDirAvailableSpace >= 10485760L || currentActivity.searchPending) {
                    // Status 200404 leaves the dialog message unchanged.
                    if (status != 200404) {
                        currentActivity.downloadDialog.setMessage(AppUtils.getStringRes(R.string.download_error));
                    }
                } else {
                    // The flag is set before the checks below, so it stays set even when no dialog
                    // appears because one is already showing or no activity is on top.
                    currentActivity.searchPending = true;
                    ActivityCallback activityCallback = new ActivityCallback(this, 15);
                    Dialog dialog = DialogHolder.dialog;
                    // A shared dialog that is already visible stops a second one from being
                    // queued.
                    if (dialog != null && dialog.isShowing()) return;
                    // The dialog is shown on the top activity of the stack, which need not be this
                    // SearchActivity.
                    Activity top = ActivityStackManager.getInstance().top();
                    if (top != null) {
                        // Confirming the low-storage dialog stops the download (kind 15's onStart); cancelling
                        // only closes the progress dialog (onStop).
                        top.runOnUiThread(new ShowNoSpaceDialogTask(top, new DialogHolder.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                activityCallback.onStart();
                            }

                            @Override
                            public void onCancel() {
                                activityCallback.onStop();
                            }
                        }));
                    }


                }
                break;
            case 2:
                ScanFileListActivity currentActivity2 = (ScanFileListActivity) activity;
                // When space is unavailable, only a log line is written and the dialog message is
                // not changed.
                // Less than 10 MB left counts as no space.
                if (CommonUtils2.getFileContentsManager().getRootDirAvailableBlocks() < 10485760) {
                    LogUtils.log("ScanFileListActivity", "space unavailable");
                } else {
                    // As in the default branch, status 200404 keeps the current message.
                    if (status != 200404) {
                        currentActivity2.downloadDialog.setMessage(currentActivity2.getString(R.string.download_error));
                    }
                }
                break;

        }
    }

    @Override
    public void onScanFileSyncSuccess(String localId, String remoteId) {
        switch (mode) {
            case 2:
                // Only mode 2 forwards sync success to ScanFileListActivity; other modes ignore
                // it.
                ScanFileListActivity.updateSyncStatus((ScanFileListActivity) activity, localId, remoteId);
                break;
            default:
                break;

        }
    }

    @Override
    public void onFolderSyncSuccess(String localId) {
    }

    @Override
    public void onSuccess(String response) {
        FileChooseActivity currentActivity = (FileChooseActivity) activity;
        // Progress is forced to 100 and the dialog task is posted before the response is parsed,
        // so both are queued even when parsing throws.
        currentActivity.runOnUiThread(new ChooseProgressRunnable(currentActivity, 100, 100, 1));
        currentActivity.runOnUiThread(new DialogRunnable(currentActivity, 3));
        LogUtils.logWarn(new Object[]{Boolean.TRUE, currentActivity.TAG, " <uploadFile>  onSuccess：" + response});
        // A malformed response makes Gson throw; a null or empty response yields null, which the
        // else branch reports as a failed upload.
        FileUploadData data = new Gson().fromJson(response, new TypeToken<FileUploadData>() {
        }.getType());
        if (data != null) {
            // Code 0 counts as success, and only then is the payload read as the HashMap of event
            // parameters for the tracker.
            if (data.getCode() == 0) {
                //文件上传完毕上报埋点
                VCodeTracker.INSTANCE.sendEvent("A553|24|1|3394", ((HashMap) payload));
                Intent intent = new Intent();
                // Only the data part is serialized back to JSON and returned as the "response"
                // extra with RESULT_OK.
                intent.putExtra("response", new Gson().toJson(data.getData()));
                currentActivity.setResult(Activity.RESULT_OK, intent);
                currentActivity.finish();
            } else {
                if (!TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils.showToast(AppUtils.getStringRes(R.string.uploud_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getStringRes(R.string.uploud_fail));
                }
            }
        } else {
            ToastUtils.showToast(AppUtils.getStringRes(R.string.uploud_fail));
        }
    }

}
