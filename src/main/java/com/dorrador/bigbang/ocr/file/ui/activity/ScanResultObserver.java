/*
 * Observes RxJava results for two screens; the type code picks both the handler and the activity
 * the result is cast to. Type 0 turns a folder list into the save path line on the scan completion
 * screen, and type 1 shares a list of image paths to WeChat from that screen. Any other type swaps
 * a fresh scan list into the scan file list screen. On error, type 1 hides loading, types other
 * than 0 and 1 log the error, and type 0 does nothing.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFileListAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.log2.Logger;
import app.model.ScanList;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ShareTask;
import com.dorrador.bigbang.ocr.common.utils.SpanBuilder;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ScanResultObserver implements Observer {
    public final int type;
    public final BaseActivity activity;

    /**
     * The activity must match the type, ScanCompleteActivity for 0 and 1 and ScanFileListActivity
     * for others, or the casts in onError and onNext throw ClassCastException.
     */
    public ScanResultObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private final void prepareList() {}

    private final void prepareHint() {}

    private final void resetState() {}

    private final void reportError(Throwable throwable) {}

    private final void bindDisposable(Disposable disposable) {}

    private final void trackDisposable(Disposable disposable) {}

    private final void releaseDisposable(Disposable disposable) {}

    @Override
    public final void onComplete() {
        int type = this.type;
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                ((ScanCompleteActivity) this.activity).hideLoading();
                break;
            default:
                Logger.logErrorArgs("" + error.toString());
                return;
        }
    }

    @Override
    public final void onNext(Object baseBean) {
        BaseActivity baseActivity = this.activity;
        // The default branch is written before case 1, but Java still sends type 1 to its own
        // case; only other values reach default.
        switch (this.type) {
            case 0: {
                List<Folder> list = (List<Folder>) baseBean;
                ScanCompleteActivity scanCompleteActivity = (ScanCompleteActivity) baseActivity;
                // The path starts with the home label. For each folder of type normal it adds a
                // space, a next-folder icon, a space and the folder name, and folders of other
                // types are left out. Example: normal folders A then B read as home, icon, A,
                // icon, B.
                SpanBuilder spanBuilderCreate = SpanBuilder.create(scanCompleteActivity.savePathView);
                spanBuilderCreate.centeredFlag = 2;
                spanBuilderCreate.append(scanCompleteActivity.getString(R.string.file_home));
                for (Folder folder : list) {
                    if ("normal".equals(folder.getType())) {
                        spanBuilderCreate.append(" ");
                        int i = R.drawable.ic_next_folder;
                        spanBuilderCreate.applyPending();
                        spanBuilderCreate.lastSpanType = 1;
                        spanBuilderCreate.imageWidth = i;
                        spanBuilderCreate.imageHeight = 2;
                        spanBuilderCreate.append(" ");
                        spanBuilderCreate.append(folder.getName());
                    }
                }
                spanBuilderCreate.apply();
                return;
            }
            default: {
                ScanList scanList = (ScanList) baseBean;
                // A null or empty list is ignored, so the current list and adapter stay as they
                // are.
                if (scanList == null || scanList.size2() <= 0) {
                    return;
                }
                ScanFileListActivity scanFileListActivity = (ScanFileListActivity) baseActivity;
                ScanList oldList = scanFileListActivity.scanFileList;
                // Nothing changes unless the screen already has a list. The old size is read
                // before clear2 empties that list, because it decides where to scroll.
                if (oldList != null) {
                    int size = oldList.size2();
                    scanFileListActivity.scanFileList.clear2();
                    scanFileListActivity.scanFileList = scanList;
                    ScanFileListAdapter scanFileListAdapter = scanFileListActivity.adapter;
                    if (scanFileListAdapter != null) {
                        scanFileListAdapter.setData(scanList, true);
                    }
                    scanFileListActivity.updatePuzzleAndShareButtons();
                    if (scanFileListActivity.bigPicMode) {
                        // In big picture mode, with no pending index or an unchanged size, the
                        // pager moves to the old size if the list grew and otherwise stays on the
                        // current page. Example: old size 3 and new size 4 scrolls to and selects
                        // page 3, the first new page; old 3 and new 3 selects
                        // getCurrentPosition().
                        if (scanFileListActivity.pendingIndex < 0 || size == scanList.size2()) {
                            int position = size;
                            if (position < scanList.size2()) {
                                scanFileListActivity.mRecyclerView.smoothScrollToPosition(position);
                            } else {
                                position = scanFileListActivity.getCurrentPosition();
                            }
                            scanFileListActivity.onPageSelected(position);
                        } else {
                            // With a pending index and a changed size, the list scrolls to the
                            // page after pendingIndex.
                            scanFileListActivity.mRecyclerView.smoothScrollToPosition(scanFileListActivity.pendingIndex + 1);
                            scanFileListActivity.onPageSelected(size);
                        }
                        // The delete and add buttons are hidden each time big picture mode takes a
                        // new list.
                        scanFileListActivity.mDeleteTv.setVisibility(View.GONE);
                        scanFileListActivity.addTv.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 1: {
                List list = (List) baseBean;
                ScanCompleteActivity scanCompleteActivity2 = (ScanCompleteActivity) baseActivity;
                // A null path list stops the share: loading is hidden, the problem is logged and a
                // file-missing toast is shown.
                if (list == null) {
                    scanCompleteActivity2.hideLoading();
                    Logger.logError(scanCompleteActivity2.TAG, "shareImagePaths is null !");
                    ToastUtils.showToastById(R.string.file_does_not_exist, 0);
                    return;
                }
                // Sharing needs the WeChat package com.tencent.mm to be installed; without it a
                // toast is shown and loading is hidden.
                if (!AppUtils2.hasShareTarget(scanCompleteActivity2, "com.tencent.mm")) {
                    ToastUtils.showToastById(R.string.share_app_msg_not_install_wechat, 0);
                    scanCompleteActivity2.hideLoading();
                    return;
                }
                // A single image is shared directly, after loading is hidden, with the folder name
                // as its title.
                if (list.size() == 1) {
                    scanCompleteActivity2.hideLoading();
                    ShareHandler shareHandler = new ShareHandler(scanCompleteActivity2);
                    String title = scanCompleteActivity2.folderNameView.getText().toString();
                    shareHandler.shareToWeChat(scanCompleteActivity2, (String) list.get(0), title);
                    return;
                }
                if (!AppUtils2.hasShareTarget(scanCompleteActivity2, "com.tencent.mm")) {
                    ToastUtils.showToast(scanCompleteActivity2.getString(R.string.wechat_not_install));
                    return;
                }
                // Several images are shared by a ShareTask on a new thread, so the observer
                // returns at once.
                ShareTask shareTask = new ShareTask(scanCompleteActivity2, 0, list);
                new Thread(shareTask).start();
                return;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        int type = this.type;
    }
}
