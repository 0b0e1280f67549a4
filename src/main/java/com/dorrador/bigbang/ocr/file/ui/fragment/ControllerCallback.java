/*
 * Routes clicks from several buttons to static handlers on FolderClassifyFragment, choosing the
 * handler by a mode number fixed in the constructor, so one listener class serves every button.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.view.View;

public final class ControllerCallback implements View.OnClickListener {
    public final int mode;
    public final FolderClassifyFragment fragment;

    public ControllerCallback(FolderClassifyFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 4 call the back, search, sort, select-all and more handlers; any other value,
        // negative ones included, falls through to the cancel handler.
        switch (mode) {
            case 0: {
                FolderClassifyFragment.onBackClick(fragment,view);
                return;
            }
            case 1: {
                FolderClassifyFragment.onSearchClick(fragment,view);
                return;
            }
            case 2: {
                FolderClassifyFragment.onSortClick(fragment,view);
                return;
            }
            case 3: {
                FolderClassifyFragment.onSelectAllClick(fragment,view);
                return;
            }
            case 4:
                FolderClassifyFragment.onMoreClick(fragment,view);
                return;
            default: {
                FolderClassifyFragment.onCancelClick(fragment,view);
            }
        }
    }
}
