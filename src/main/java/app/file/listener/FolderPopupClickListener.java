package app.file.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

/**
 * Marks the fragment's progressDialog as cancelable and then asks its syncStatus to update,
 * reaching the fragment through the FolderSyncHolder given at construction.
 */
public final class FolderPopupClickListener implements View.OnClickListener {
    public final FolderSyncHolder holder;

    public FolderPopupClickListener(FolderSyncHolder h) {
        this.holder = h;
    }

    @Override
    public final void onClick(View v) {
        FolderClassifyFragment fm = this.holder.fragment;
        fm.progressDialog.cancelable = true;
        fm.syncStatus.update();
    }
}
