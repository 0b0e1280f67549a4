/*
 * Serves three callbacks for the word completion screen. As an RxJava source, it walks from the
 * screen's folder up through its parents, emits the whole path once with the top folder first,
 * then completes. As a rename callback, it pushes the new name to the screen and the share helper
 * and broadcasts a folder update. As an action, it closes the screen.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.xiaojinzi.component.support.Action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public final class FolderPathLoader implements ObservableOnSubscribe, FolderRenameCallback, Action {
    public final int type;
    public final WordCompleteActivity activity;

    public FolderPathLoader(WordCompleteActivity wordCompleteActivity, int i) {
        this.type = i;
        this.activity = wordCompleteActivity;
    }

    @Override // com.dorrador.bigbang.ocr.file.utils.FolderRenameCallback
    public void onRenamed(String name) {
        WordCompleteActivity activity = this.activity;
        if (activity.folderNameText != null) {
            activity.folderNameText.setText(name);
        }
        ShareHandler shareHandler = activity.fileHelper;
        if (shareHandler != null) {
            shareHandler.setFileName2(name);
        }
        EventBus.getDefault().post(new com.dorrador.bigbang.ocr.common.base.bean.EventMessage("update_folder_data", 1024));
    }

    @Override // java.lang.Runnable
    public void run() {
        // Types 2, 3 and all others end in finish(), so the type does not change what this action
        // does.
        switch (this.type) {
            case 2:
                this.activity.finish();
                return;
            case 3: {
                int defaultInt = WordCompleteActivity.DEFAULT_INDEX;
                this.activity.finish();
                return;
            }
            default: {
                int defaultInt = WordCompleteActivity.DEFAULT_INDEX;
                this.activity.finish();
                return;
            }
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        int defaultInt = WordCompleteActivity.DEFAULT_INDEX;
        WordCompleteActivity wordCompleteActivity = this.activity;
        wordCompleteActivity.getClass();
        ArrayList arrayList = new ArrayList();
        Folder folder = BusinessFileManager.folderManager().queryFoldersById(wordCompleteActivity.folder.getId());
        arrayList.add(folder);
        // Each pass adds the parent of the last added folder, and the loop stops once that
        // folder's parent id is empty; a folder with no parent gives a one-item list. Example: C
        // with parent B, and B with parent A at the top, gives [C, B, A].
        do {
            if (!TextUtils.isEmpty(folder.getParentFileId())) {
                folder = BusinessFileManager.folderManager().queryFoldersById(folder.getParentFileId());
                arrayList.add(folder);
            }
        } while (!TextUtils.isEmpty(folder.getParentFileId()));
        // Reversing puts the top folder first, so [C, B, A] becomes [A, B, C].
        Collections.reverse(arrayList);
        // The path is emitted once as a single list, then the stream completes.
        observableEmitter.onNext(arrayList);
        observableEmitter.onComplete();
    }
}
