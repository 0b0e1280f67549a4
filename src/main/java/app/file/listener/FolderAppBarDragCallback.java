/*
 * Drag rule for an AppBarLayout: the bar may be dragged only while the fragment's recycler view
 * has nested scrolling enabled. Turning that flag on or off also unlocks or locks app bar
 * dragging.
 */
package app.file.listener;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderAppBarDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final FolderClassifyFragment f;

    public FolderAppBarDragCallback(FolderClassifyFragment folderClassifyFragment) {
        this.f = folderClassifyFragment;

    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        if (this.f.recyclerView.isNestedScrollingEnabled()) {
            return true;
        }
        return false;
    }
}
