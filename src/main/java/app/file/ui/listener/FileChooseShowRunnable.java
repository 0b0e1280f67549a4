/*
 * Runnable that shows the activity's permission dialog if one has been created; while the field is
 * null, running it has no effect.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;

public final class FileChooseShowRunnable implements Runnable {
    public final FileChooseActivity activity;

    public FileChooseShowRunnable(FileChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.permissionDialog != null){
            activity.permissionDialog.show();
        }
    }
}
