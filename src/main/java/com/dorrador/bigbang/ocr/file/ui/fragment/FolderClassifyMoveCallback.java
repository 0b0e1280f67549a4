/*
 * Passes the three MoveFolderDialog.CopyCallBack events to a FolderClassifyFragment. Completion is
 * handed to ThreadUtils.post as a FolderTaskRunnable built with code 0. A new folder triggers two
 * EventBus messages and a refresh. Progress counts are forwarded unchanged.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

import org.greenrobot.eventbus.EventBus;

public final class FolderClassifyMoveCallback implements MoveFolderDialog.CopyCallBack {
    public final FolderClassifyFragment fragment;

    public FolderClassifyMoveCallback(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void finishCopyCallBack() {
        ThreadUtils.post(new FolderTaskRunnable(this, 0));
    }

    @Override
    public final void onNewFolderSuccess(Folder folder) {
        EventBus.getDefault().post(new EventMessage("main_show_bottom_tab", 1006));
        EventBus.getDefault().post(new EventMessage("cancel_select", 1003));
        FolderClassifyFragment fragment = this.fragment;
        // Marks the fragment's opened folder as first entered before refreshAfterNewFolder runs,
        // so the refresh already sees the flag.
        FolderClassifyFragment.getOpenedFolder(fragment).setFirstEnter(true);
        FolderClassifyFragment.refreshAfterNewFolder(fragment);
    }

    @Override
    public final void updateProgress(int current, int total) {
        fragment.updateInputLoadProgress(current, total);
    }
}
