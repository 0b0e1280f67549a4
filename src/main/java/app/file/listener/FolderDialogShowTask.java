package app.file.listener;

import app.ui.dialog2.LoadingProgressDialog;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderDialogShowTask implements Runnable {

    public final FolderClassifyFragment fragment;

    public FolderDialogShowTask(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LoadingProgressDialog dialog = fragment.recycleBinBeans;
        // Runnable that shows the loading progress dialog held in the fragment's recycleBinBeans
        // field; when that field is null it does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }
}
