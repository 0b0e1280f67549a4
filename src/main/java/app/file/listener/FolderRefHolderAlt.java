/*
 * Holds a FolderClassifyFragment reference as an AddPopupWindow.Listener and overrides none of
 * that interface's methods.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.file.ui.popup.AddPopupWindow;

public class FolderRefHolderAlt implements AddPopupWindow.Listener {
    public final FolderClassifyFragment fragment;

    public FolderRefHolderAlt(FolderClassifyFragment ref) {
        this.fragment = ref;
    }
}
