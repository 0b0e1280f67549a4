package app.ocr.core.modules.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.xiaojinzi.component.support.Action;

/**
 * Runs after DocumentEditActivity.onSaveToFolder opened the folder's file list: the pre-edit
 * screen is done and closes.
 */
public class FolderSelectCallback implements Action {
    public final DocumentEditActivity activity;

    public FolderSelectCallback(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
