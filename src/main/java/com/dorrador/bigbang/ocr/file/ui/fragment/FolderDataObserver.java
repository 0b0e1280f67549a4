/*
 * Whenever the observed adapter reports a full data change, this runs the fragment's
 * callResetScollViewEnable after the default handling.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderDataObserver extends RecyclerView.AdapterDataObserver {
    public final FolderClassifyFragment fragment;

    public FolderDataObserver(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        FolderClassifyFragment.callResetScollViewEnable(fragment);
    }
}
