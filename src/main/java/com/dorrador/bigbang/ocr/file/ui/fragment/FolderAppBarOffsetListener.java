/*
 * Forwards each AppBarLayout offset change to FolderClassifyFragment.onAppBarOffsetChanged; the
 * layout argument is dropped, so the fragment only receives the offset value.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class FolderAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FolderClassifyFragment fragment;

    public FolderAppBarOffsetListener(FolderClassifyFragment folderClassifyFragment) {
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        FolderClassifyFragment.onAppBarOffsetChanged(this.fragment, offset);
    }
}
