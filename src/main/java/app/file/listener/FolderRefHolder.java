/*
 * Holds a FolderClassifyFragment reference as a ViewStyleSelectListener and overrides none of that
 * interface's methods.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import file.ui.dialog.ViewStyleSelectDialog;

public class FolderRefHolder implements ViewStyleSelectDialog.ViewStyleSelectListener {
    public final FolderClassifyFragment fragment;

    public FolderRefHolder(FolderClassifyFragment ref) {
        this.fragment = ref;
    }
}
