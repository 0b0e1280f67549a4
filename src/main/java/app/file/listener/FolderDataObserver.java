/*
 * Adapter data observer for the folder list. After the base onChanged runs, it passes its fragment
 * to the static FolderClassifyFragment.onFolderDataChanged whenever the adapter reports a full
 * data change.
 */
package app.file.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderDataObserver extends RecyclerView.AdapterDataObserver {
    public final FolderClassifyFragment f;

    public FolderDataObserver(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onChanged() {
        super.onChanged();
        FolderClassifyFragment.onFolderDataChanged(this.f);
    }
}
