/*
 * Runs one follow-up step, chosen by mode, on a target whose type must match that mode: finishing
 * a folder move, completing a pull-to-refresh, opening the privilege screen through the router, or
 * putting a slide result host into edit mode. The move and refresh steps drive
 * FolderClassifyFragment and its OfficeFilePresenter. The edit-mode steps for modes 3 and 4 first
 * check that the host activity is still alive.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.ui.presenter.CheckDownloadTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import com.xiaojinzi.component.impl.Router;

import app.settings.MultiTargetHandler;
import handler.MainHandler;

public final class FolderTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public FolderTaskRunnable(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        FolderClassifyFragment fragment;
        // Mode targets are: 0 FolderClassifyMoveCallback, 1 FolderSyncCallback, 2
        // FolderClassifyRunnable, 3 SlideTableResultItem, 4 SlideTextEditRunnable, and anything
        // else TextPageChangeListener. A mismatch throws ClassCastException.
        switch (mode) {
            case 0:
                fragment = ((FolderClassifyMoveCallback) target).fragment;
                fragment.hideInputLoading();
                FolderClassifyFragment.onMoveFinished(fragment);
                // The move-all flag is cleared before going back, so a later move is not treated
                // as move-all. A normal move instead resets the adapter to its first-enter state
                // and reloads the folder list.
                if (fragment.isMoveAllFolds) {
                    fragment.isMoveAllFolds = false;
                    fragment.onBackPress();
                } else {
                    FolderClassifyFragment.getFolderAdapter(fragment).setFirstEnter(true);
                    FolderClassifyFragment.reloadFolders(fragment);
                }
                break;
            case 1:
                // Reads the user sync flag from the MMKV store held by MultiTargetHandler,
                // defaulting to false when it was never written.
                boolean hasSynced = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("get_sync_by_user", false);
                fragment = ((FolderSyncCallback) target).fragment;
                if (!hasSynced && FolderClassifyFragment.canExpandApp(fragment)) {
                    // Expands the app entry only when getAppExpandState returns 0; any other state
                    // collapses it.
                    FolderClassifyFragment.getFolderAdapter(fragment).setAppExpand(FolderClassifyFragment.getAppExpandState(fragment) == 0);
                }
                OfficeFilePresenter presenter = (OfficeFilePresenter) fragment.mPresenter;
                presenter.scheduleLoad(fragment.getOpenFolderId(), fragment.getOpenLocalStatus(), false, hasSynced);
                // The presenter keeps the pending CheckDownloadTask in resultHandler, replacing
                // any earlier one, before it is posted to the main handler.
                presenter.resultHandler = new CheckDownloadTask(presenter, 1);
                MainHandler.get().post(presenter.resultHandler);
                FolderClassifyFragment.getRefreshLayout(fragment).finishRefresh();
                // The refresh indicator is stopped and the user-refresh flag is set before user
                // info is requested.
                fragment.isUserRefreshInfo = true;
                fragment.needFreshUserInfo();
                break;
            case 2:
                Router.with(((FolderClassifyRunnable) target).fragment.getActivity())
                        .host("Router").path("privilege_activity").navigate();
                break;
            case 3:
                SlideTableResultItem slideTableResultItem = (SlideTableResultItem) target;
                FragmentActivity activity = slideTableResultItem.getActivity();
                // The runnable may execute after the screen has closed, so edit mode is switched
                // on only while the activity is neither finishing nor destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    slideTableResultItem.editActivity.setEditMode(true);
                }
                break;
            case 4:
                SlideTextResultItem slideTextResultItem = ((SlideTextEditRunnable) target).item;
                FragmentActivity hostActivity = slideTextResultItem.getActivity();
                if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    slideTextResultItem.resultHost.setEditMode(true);
                }
                break;
            default:
                ((TextPageChangeListener) target).item.resultHost.setEditMode(true);
        }
    }
}
