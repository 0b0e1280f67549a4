package com.dorrador.bigbang.ocr.file.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderDataObserver extends RecyclerView.AdapterDataObserver {
    public final FolderClassifyFragment f;

    public FolderDataObserver(FolderClassifyFragment f) {
        this.f = f;
    }

    /**
     * After any full data change, the scroll-enable state is reset from the new contents.
     */
    @Override
    public final void onChanged() {
        super.onChanged();
        FolderClassifyFragment.callResetScollViewEnable(f);
    }
}
