/*
 * Handles a click in a FolderClassifyFragment by opening a dialog for the captured list. When
 * caseIndex is 0 it opens the select-move dialog, and otherwise it opens the move dialog.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

import java.util.List;

public final class FolderClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final FolderClassifyFragment fragment;
    public final List list;

    public FolderClickListener(int caseIndex, FolderClassifyFragment fragment, List list) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                FolderClassifyFragment.callShowSelectMoveDialog(fragment, list, v);
                break;
            // Any non-zero index falls through to the move dialog, not just 1.
            default:
                FolderClassifyFragment.callShowMoveDialog(fragment, list, v);
                break;
        }
    }
}
