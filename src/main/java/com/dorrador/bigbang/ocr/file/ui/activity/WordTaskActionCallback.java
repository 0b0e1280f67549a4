/*
 * Serves WordTaskActivity as both a rename callback and a close action chosen by the action code.
 * A rename updates the name in the title view, in the activity field and in the current folder.
 * For word task flows it also stores the folder JSON in the logged-in user's prompt. Action 0
 * tears down the whole scan flow; any other code closes the scanner and the activity only when the
 * scanner service is found.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;
import app.imaging2.ScanImageProcessor;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;

public final class WordTaskActionCallback implements Action, FolderRenameCallback {
    public final int action;
    public final WordTaskActivity activity;

    public WordTaskActionCallback(WordTaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onRenamed(String newName) {
        WordTaskActivity activity = this.activity;
        if (activity.folderNameView != null) {
            activity.folderNameView.setText(newName);
        }
        activity.folderName = newName;
        if (activity.currentFolder != null) {
            activity.currentFolder.setName(newName);
        }
        // The user is read, changed and written back through the login service; when there is no
        // user, nothing is saved.
        if (activity.isFromWordTask) {
            ILoginModuleApi loginModuleApi = ServiceManager.get(ILoginModuleApi.class);
            User userInfo = loginModuleApi.getUserInfo();

            if (userInfo != null) {
                userInfo.setPrompt(activity.buildFolderJson());

                ILoginModuleApi loginModuleApi1 = ServiceManager.get(ILoginModuleApi.class);
                loginModuleApi1.setUserInfo(userInfo);
            }
        }
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Clears the shared scan list and closes the scanner screen when that service
                // exists. It then closes WordTransformActivity and finally this activity.
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", null);

                ScanImageProcessor _scanImageProcessor1 = ServiceManager.get(ScanImageProcessor.class);
                if (_scanImageProcessor1 != null) {
                    _scanImageProcessor1.FinishScannerActivity();
                }
                ActivityStackManager.getInstance().finishByClass(WordTransformActivity.class);
                activity.finish();
                break;
            default:

                ScanImageProcessor _scanImageProcessor2 = ServiceManager.get(ScanImageProcessor.class);
                // Without the ScanImageProcessor service nothing happens and the activity stays
                // open, unlike action 0, which always finishes it.
                if (_scanImageProcessor2 == null) {
                } else {
                    _scanImageProcessor2.FinishScannerActivity();
                    activity.finish();
                }
        }
    }
}
