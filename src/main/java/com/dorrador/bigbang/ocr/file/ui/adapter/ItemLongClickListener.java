/*
 * Long-click handler shared by two adapters, with kind telling which one: 0 for the merge-scan
 * folder list, 1 for the scan file list. Each path acts only when the adapter has a drag or
 * long-press receiver. It records the pressed position and holder on the adapter only when drag or
 * select mode is off, then notifies the receiver with the current mode. The roles of the fields
 * swap between constructors: holder holds the adapter for kind 0 but the DocListHolder for kind 1,
 * and source holds the reverse.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.MergeScanFilesAction;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final Object holder;
   public final int position;
   public final Object source;

   public ItemLongClickListener(MergeScanFilesAdapter adapter, int position, FolderHolder folderHolder) {
      this.kind = 0;
      this.holder = adapter;
      this.position = position;
      this.source = folderHolder;
   }

   public ItemLongClickListener(ScanFileListAdapter adapter, int position, DocListHolder docHolder) {
      this.kind = 1;
      this.source = adapter;
      this.position = position;
      this.holder = docHolder;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (this.kind) {
      case 0: {
         MergeScanFilesAdapter mergeAdapter = (MergeScanFilesAdapter) this.holder;
         MergeScanFilesAction dragAction = mergeAdapter.getDragCallback();
         if (dragAction != null) {
            boolean dragEnabled = mergeAdapter.getAttachListenerEnabled();
            FolderHolder folderHolder = (FolderHolder) this.source;
            int index = this.position;
            if (!dragEnabled) {
               mergeAdapter.setSelectedPosition(index);
               mergeAdapter.setSelectedHolder(folderHolder);
            }

            dragAction.onFolderItemTouch(folderHolder, index, dragEnabled);
         }

         // Returning true consumes the long press, so no click fires after it, even when no drag
         // callback is set.
         return true;
      }
      default: {
         ScanFileListAdapter listAdapter = (ScanFileListAdapter) this.source;
         if (listAdapter.dragActivity != null) {
            boolean selectMode = listAdapter.isInSelectMode();
            DocListHolder docHolder = (DocListHolder) this.holder;
            int index = this.position;
            if (!selectMode) {
               listAdapter.pressedPosition = index;
               listAdapter.touchedHolder = docHolder;
            }

            // Select mode is queried again here rather than reusing selectMode, so the receiver
            // gets whatever the adapter reports at this moment.
            listAdapter.dragActivity.onItemLongPress(docHolder, index, listAdapter.isInSelectMode());
         }

         return true;
      }
      }
   }
}
