/*
 * Implementation of FolderNameLevelAdapter.FolderLevelListener that keeps a final reference to the
 * FolderClassifyFragment supplied at construction.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderNameLevelListener implements FolderNameLevelAdapter.FolderLevelListener {
    public final FolderClassifyFragment f;

    public FolderNameLevelListener(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;
    }
}
