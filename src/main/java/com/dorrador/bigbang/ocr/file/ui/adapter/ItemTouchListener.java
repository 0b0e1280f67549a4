/*
 * Touch listener that performs, on finger down, the same folder-selection bookkeeping and
 * drag-callback notification as the merge-scan long-click path. This lets a drag start as soon as
 * the item is pressed. It always returns false, so the event still reaches the view's own click
 * and long-click handling.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesAction;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

public final class ItemTouchListener implements View.OnTouchListener {
   public final MergeScanFilesAdapter adapter;
   public final int position;
   public final FolderHolder holder;

   public ItemTouchListener(MergeScanFilesAdapter adapter, int position, FolderHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Action 0 is MotionEvent.ACTION_DOWN; moves, ups and a null event fall through untouched.
      if (event != null && event.getAction() == 0) {
         MergeScanFilesAdapter mergeAdapter = this.adapter;
         MergeScanFilesAction dragAction = mergeAdapter.getDragCallback();
         if (dragAction != null) {
            boolean dragEnabled = mergeAdapter.getAttachListenerEnabled();
            FolderHolder folderHolder = this.holder;
            int index = this.position;
            // Position and holder are recorded only when the adapter is not already in drag mode,
            // so an active drag keeps its original selection.
            if (!dragEnabled) {
               mergeAdapter.setSelectedPosition(index);
               mergeAdapter.setSelectedHolder(folderHolder);
            }

            dragAction.onFolderItemTouch(folderHolder, index, dragEnabled);
         }
      }

      return false;
   }
}
