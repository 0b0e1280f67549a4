/*
 * Runs one of several fragment UI updates chosen by type, so one class can be posted to handlers
 * or the UI thread for different jobs. Type 0 rebuilds the folder-level breadcrumb. Type 1
 * switches the header and content views between a folder view and the root view and sets whether
 * pull-to-refresh is allowed. Types 2 and 7 start a photo import, 3 and 6 refresh, 4 and 5 hide
 * loading. Any other type redraws the main adapter.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter;

import java.util.List;

public final class FolderClassifyRunnable implements Runnable {
    public final int type;
    public final FolderClassifyFragment fragment;

    public FolderClassifyRunnable(FolderClassifyFragment folderClassifyFragment, int type) {
        this.type = type;
        this.fragment = folderClassifyFragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        FolderClassifyFragment folderClassifyFragment = this.fragment;
        switch (type) {
            case 0:
                // A null list means no folder path is known yet; the method then returns and
                // leaves the level-updating flag as it was.
                List openedFolders = FolderClassifyFragment.getOpenedFolders(folderClassifyFragment);
                if (openedFolders != null) {
                    FolderNameLevelAdapter nameLevelAdapter = FolderClassifyFragment.getNameLevelAdapter(folderClassifyFragment);
                    nameLevelAdapter.levelList = openedFolders;
                    nameLevelAdapter.notifyDataSetChanged();
                    // One entry means only the root is open, so the breadcrumb is hidden; for
                    // example a path root > A > B has size 3 and shows it.
                    if (FolderClassifyFragment.getOpenedFolders(folderClassifyFragment).size() <= 1) {
                        FolderClassifyFragment.getFileNameRecyclerView(folderClassifyFragment).setVisibility(View.GONE);
                    } else {
                        FolderClassifyFragment.getFileNameRecyclerView(folderClassifyFragment).setVisibility(View.VISIBLE);
                    }
                    // Cleared only after the adapter and visibility are updated, so the flag stays
                    // set if the list was null.
                    FolderClassifyFragment.setLevelUpdating(folderClassifyFragment, false);
                    return;
                }
                return;
            case 1:
                if (!FolderClassifyFragment.isAtRoot(folderClassifyFragment)) {
                    // Inside a folder the app bar is collapsed without animation and the folder
                    // title replaces the main title.
                    FolderClassifyFragment.getAppBarLayout(folderClassifyFragment).setExpanded(false, false);
                    FolderClassifyFragment.callSetAppBarLayoutEnableScroll(folderClassifyFragment);
                    FolderClassifyFragment.getTitleTv(folderClassifyFragment).setVisibility(View.GONE);
                    FolderClassifyFragment.getIvBack(folderClassifyFragment).setVisibility(View.VISIBLE);
                    FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setVisibility(View.VISIBLE);
                    // An empty folder name leaves the title text as it was instead of blanking it.
                    if (!TextUtils.isEmpty(FolderClassifyFragment.getOpenedFolder(folderClassifyFragment).getName())) {
                        FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setText(FolderClassifyFragment.getOpenedFolder(folderClassifyFragment).getName());
                    }
                    // The title is disabled only when local status is 1 and the parent id is
                    // empty; status 1 with parent "x" or status 0 with parent "" both keep it
                    // clickable and underlined.
                    if (FolderClassifyFragment.getOpenedFolder(folderClassifyFragment).getLocalStatus() != 1 || !FolderClassifyFragment.getOpenedFolder(folderClassifyFragment).getParentFileId().equals("")) {
                        FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setClickable(true);
                        FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setBackgroundResource(R.drawable.bg_text_underline);
                    } else {
                        FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setClickable(false);
                        FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setBackground(null);
                    }
                    FolderClassifyFragment.getFolderContentView(folderClassifyFragment).setVisibility(View.VISIBLE);
                    FolderClassifyFragment.getRootContentView(folderClassifyFragment).setVisibility(View.GONE);
                } else {
                    // At the root the header's current height is saved before the views change.
                    FolderClassifyFragment.setHeaderHeight(folderClassifyFragment, FolderClassifyFragment.getHeaderView(folderClassifyFragment).getHeight());
                    FolderClassifyFragment.getTitleTv(folderClassifyFragment).setVisibility(View.VISIBLE);
                    FolderClassifyFragment.getIvBack(folderClassifyFragment).setVisibility(View.GONE);
                    FolderClassifyFragment.getFolderTitleTv(folderClassifyFragment).setVisibility(View.GONE);
                    // 8 is View.GONE, so the folder content is hidden only when it is not hidden
                    // already.
                    if (FolderClassifyFragment.getFolderContentView(folderClassifyFragment).getVisibility() != 8) {
                        FolderClassifyFragment.getFolderContentView(folderClassifyFragment).setVisibility(View.GONE);
                    }
                    // 0 is View.VISIBLE, so the root content is shown only when it is not shown
                    // already.
                    if (FolderClassifyFragment.getRootContentView(folderClassifyFragment).getVisibility() != 0) {
                        FolderClassifyFragment.getRootContentView(folderClassifyFragment).setVisibility(View.VISIBLE);
                    }
                    FolderClassifyFragment.callResetScollViewEnable(folderClassifyFragment);
                }
                // Without a cloud API the refresh setting is left untouched.
                ICloudApi cloudApi = FolderClassifyFragment.getCloudApi(folderClassifyFragment);
                if (cloudApi != null) {
                    // Refresh is disabled when the cloud is off or the opened folder has local
                    // status 1; otherwise it is enabled except on a test channel.
                    if (!cloudApi.isCloudEnable() || FolderClassifyFragment.getOpenedFolder(folderClassifyFragment).getLocalStatus() == 1) {
                        FolderClassifyFragment.getRefreshLayout(folderClassifyFragment).setEnableRefresh(false);
                        return;
                    } else {
                        FolderClassifyFragment.getRefreshLayout(folderClassifyFragment).setEnableRefresh(!AppUtils2.isTestChannel());
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                FolderClassifyFragment.invokeStartImportPhoto(folderClassifyFragment);
                return;
            case 3:
                FolderClassifyFragment.callRefresh(folderClassifyFragment);
                return;
            case 4:
                folderClassifyFragment.hideLoading();
                // Loading is hidden first, then a FolderTaskRunnable of type 2 is sent to the UI
                // thread.
                folderClassifyFragment.getActivity().runOnUiThread(new FolderTaskRunnable(this, 2));
                return;
            case 5:
                folderClassifyFragment.hideLoading();
                return;
            case 6:
                FolderClassifyFragment.callRefresh(folderClassifyFragment);
                return;
            case 7:
                FolderClassifyFragment.invokeStartImportPhoto(folderClassifyFragment);
                return;
            default:
                // Reached by any type other than 0 to 7, including negative values.
                FolderClassifyFragment.getAdapter(folderClassifyFragment).notifyDataSetChanged();
                return;
        }
    }
}
