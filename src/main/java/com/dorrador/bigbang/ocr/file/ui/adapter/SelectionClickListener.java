/*
 * Click listener that toggles the selection of one item, in either the file chooser (kind 0,
 * ScanFolderFile items) or the folder adapter (any other kind, Folder items). Each toggle flips
 * the item's select flag and adds it to or removes it from the adapter's selected list. It also
 * mirrors the change into one of two pending lists, chosen by whether the entry at the position
 * has type doc_scan or certificate. Items of any other type touch only the selected list. The
 * holder's checkbox is then set from the new flag so the view matches the model.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;

import java.io.Serializable;

public final class SelectionClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Cast to ScanFolderFile or Folder according to kind; it should be the same object as the
    * adapter entry at the position.
    */
   public final Serializable item;
   public final RecyclerView.Adapter adapter;
   public final int position;
   public final FolderHolder holder;

   public SelectionClickListener(RecyclerView.Adapter adapter, Serializable item, int position, FolderHolder holder, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.item = item;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0: {
         FileChooseAdapter chooseAdapter = (FileChooseAdapter) this.adapter;
         ScanFolderFile file = (ScanFolderFile) this.item;
         boolean selected = file.isSelect();
         int index = this.position;
         if (selected) {
            file.setSelect(false);
            if (chooseAdapter.selectedFiles.contains(file)) {
               chooseAdapter.selectedFiles.remove(file);
            }

            // The type is read from the adapter list at the position, not from file itself, so
            // both must refer to the same entry for the pending lists to stay consistent.
            if ("doc_scan".equalsIgnoreCase(((ScanFolderFile) chooseAdapter.files.get(index)).getType())) {
               if (chooseAdapter.pendingFiles.contains(file)) {
                  chooseAdapter.pendingFiles.remove(file);
               }
            } else if ("certificate".equalsIgnoreCase(((ScanFolderFile) chooseAdapter.files.get(index)).getType()) && chooseAdapter.pendingFolders.contains(file)) {
               chooseAdapter.pendingFolders.remove(file);
            }
         } else {
            file.setSelect(true);
            // The contains check keeps repeated clicks from inserting the same item twice.
            if (!chooseAdapter.selectedFiles.contains(file)) {
               chooseAdapter.selectedFiles.add(file);
            }

            // Example: selecting a doc_scan file adds it to selectedFiles and pendingFiles, a
            // certificate goes to selectedFiles and pendingFolders, and any other type goes only
            // to selectedFiles.
            if ("doc_scan".equalsIgnoreCase(((ScanFolderFile) chooseAdapter.files.get(index)).getType())) {
               if (!chooseAdapter.pendingFiles.contains(file)) {
                  chooseAdapter.pendingFiles.add(file);
               }
            } else if ("certificate".equalsIgnoreCase(((ScanFolderFile) chooseAdapter.files.get(index)).getType()) && !chooseAdapter.pendingFolders.contains(file)) {
               chooseAdapter.pendingFolders.add(file);
            }
         }

         this.holder.checkBox.setChecked(file.isSelect());
         return;
      }
      default: {
         FolderAdapter folderAdapter = (FolderAdapter) this.adapter;
         Folder folder = (Folder) this.item;
         if (folder.isSelect()) {
            folder.setSelect(false);
            if (folderAdapter.selectedFolders.contains(folder)) {
               folderAdapter.selectedFolders.remove(folder);
            }

            // In this branch the mapping is reversed from kind 0: doc_scan folders use
            // pendingFolders and certificate folders use pendingFiles.
            if ("doc_scan".equalsIgnoreCase(((Folder) folderAdapter.folders.get(this.position)).getType())) {
               if (folderAdapter.pendingFolders.contains(folder)) {
                  folderAdapter.pendingFolders.remove(folder);
               }
            } else if ("certificate".equalsIgnoreCase(((Folder) folderAdapter.folders.get(this.position)).getType()) && folderAdapter.pendingFiles.contains(folder)) {
               folderAdapter.pendingFiles.remove(folder);
            }
         } else {
            folder.setSelect(true);
            if (!folderAdapter.selectedFolders.contains(folder)) {
               folderAdapter.selectedFolders.add(folder);
            }

            if ("doc_scan".equalsIgnoreCase(((Folder) folderAdapter.folders.get(this.position)).getType())) {
               if (!folderAdapter.pendingFolders.contains(folder)) {
                  folderAdapter.pendingFolders.add(folder);
               }
            } else if ("certificate".equalsIgnoreCase(((Folder) folderAdapter.folders.get(this.position)).getType()) && !folderAdapter.pendingFiles.contains(folder)) {
               folderAdapter.pendingFiles.add(folder);
            }
         }

         // Setting the checkbox from the flag after the lists change keeps the view aligned with
         // the model state.
         this.holder.checkBox.setChecked(folder.isSelect());
      }
      }

   }
}
