/*
 * Copies each new vertical offset reported by an AppBarLayout into the fragment's appBarOffset
 * field, so the fragment can read the latest collapse position whenever it needs it.
 */
package app.file.listener;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FolderClassifyFragment fragment;

    public FolderAppBarOffsetListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        fragment.appBarOffset = offset;
    }
}
