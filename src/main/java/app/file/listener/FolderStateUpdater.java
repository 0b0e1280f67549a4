/*
 * Switches the folder screen's header between its collapsed and expanded layouts according to
 * isExpanded, then sets the sync flag from the cloud login state. When collapsed, the app bar
 * closes without animation and the title view is hidden. The folder name, right button and more
 * button appear, and the bottom bar is removed. When expanded, the header height is recorded, the
 * opposite set of views is toggled, and onHeaderExpanded finishes the update.
 */
package app.file.listener;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import app.cloud.api.CloudManager;

public class FolderStateUpdater implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderStateUpdater(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final FolderClassifyFragment f = fragment;
        if (!f.isExpanded()) {
            // The second false makes the collapse immediate, with no animation.
            f.appBarLayout.setExpanded(false, false);
            f.setTitleVisible(false);
            f.toolbarTitle.setVisibility(View.GONE);
            f.rightButton.setVisibility(View.VISIBLE);
            f.folderNameView.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null as empty, so a null or empty folder name leaves the
            // previous text in place.
            if (!TextUtils.isEmpty(f.folder.getName())) {
                f.folderNameView.setText(f.folder.getName());
            }
            // A folder with local status 1 and an empty parent id gets a name view that cannot be
            // clicked and has no underline background; every other folder gets a clickable,
            // underlined name. equals is called on getParentFileId, so that id must not be null
            // here.
            if (f.folder.getLocalStatus() == 1 && f.folder.getParentFileId().equals("")) {
                f.folderNameView.setClickable(false);
                f.folderNameView.setBackground(null);
            } else {
                f.folderNameView.setClickable(true);
                f.folderNameView.setBackgroundResource(R.drawable.bg_text_underline);
            }
            f.moreButton.setVisibility(View.VISIBLE);
            f.bottomBar.setVisibility(View.GONE);
        } else {
            // headerHeight is read again from the header view each time this branch runs.
            f.headerHeight = f.headerView.getHeight();
            f.toolbarTitle.setVisibility(View.VISIBLE);
            f.rightButton.setVisibility(View.GONE);
            f.folderNameView.setVisibility(View.GONE);
            // Visibility is changed only when it differs from the wanted value, for both the more
            // button and the bottom bar.
            if (f.moreButton.getVisibility() != View.GONE) {
                f.moreButton.setVisibility(View.GONE);
            }
            if (f.bottomBar.getVisibility() != View.VISIBLE) {
                f.bottomBar.setVisibility(View.VISIBLE);
            }
            FolderClassifyFragment.onHeaderExpanded(f);
        }
        CloudManager cloudManager = f.cloudManager;
        // With no cloud manager, the syncing flag keeps its previous value. Otherwise it becomes
        // true only for a logged-in user and a folder whose local status is not 1.
        if (cloudManager != null) {
            if (cloudManager.isLoggedIn() && f.folder.getLocalStatus() != 1) {
                f.syncStatus.syncing = true;
            } else {
                f.syncStatus.syncing = false;
            }
        }
    }
}
