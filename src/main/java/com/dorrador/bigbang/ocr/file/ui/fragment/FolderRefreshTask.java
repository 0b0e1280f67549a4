/*
 * Runs one of three refresh steps on a FolderSyncCallback's FolderClassifyFragment, chosen by
 * caseIndex. Index 0 changes the Glide cache key and rebinds the folder list. Index 1 sets the
 * refresh header's status text. Any other index finishes the refresh and reloads the data.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import com.dorrador.bigbang.ocr.common.ui.views.MyClassicHeader;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.resource.R;

public final class FolderRefreshTask implements Runnable {
    public final int caseIndex;
    public final FolderSyncCallback owner;

    public FolderRefreshTask(FolderSyncCallback owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                // The key is updated first so that the rebind that follows already sees it.
                BitmapUtils.updateGlideCacheKey();
                FolderClassifyFragment.getAdapter(owner.fragment).notifyDataSetChanged();
                break;
            }
            case 1: {
                MyClassicHeader header = FolderClassifyFragment.getClassicsHeader(owner.fragment);
                header.statusText.setText(header.context.getString(R.string.header_refresh_6));
                break;
            }
            default: {
                // The refresh layout is finished before folder data is reloaded and fresh user
                // info is requested.
                FolderClassifyFragment f = owner.fragment;
                FolderClassifyFragment.getRefreshLayout(f).finishRefresh();
                FolderClassifyFragment.refreshFolderData(f);
                f.needFreshUserInfo();
                break;
            }
        }
    }
}
