/*
 * Pushes the fragment's folder level list into the level adapter, shows the level bar only when
 * there is more than one level, and clears the pull-refresh flag. It does nothing while the list
 * is null.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.FolderNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderListUpdateRunnable implements Runnable {
    public final FolderClassifyFragment fragment;

    public FolderListUpdateRunnable(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.folderLevels != null) {
            FolderNameLevelAdapter adapter = fragment.levelAdapter;
            // The adapter receives the same list object, not a copy.
            adapter.levels = fragment.folderLevels;
            adapter.notifyDataSetChanged();
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty list or a single level hides the
            // bar.
            if (fragment.folderLevels.size() <= 1) {
                fragment.levelContainer.setVisibility(8);
            } else {
                fragment.levelContainer.setVisibility(0);
            }
            fragment.pullRefreshing = false;
        }
    }
}
