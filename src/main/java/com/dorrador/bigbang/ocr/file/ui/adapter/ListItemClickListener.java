/*
 * Single click listener reused by several list adapters, dispatching on type to each adapter's own
 * click behavior. Depending on type, it forwards a popup item click, opens a folder from a
 * breadcrumb level, or trims a classify-fragment folder path. It can also open a folder in the
 * move dialog, open or return an office file, toggle a share-preview check and report the count,
 * or delegate to a data-binding click callback. Target is cast to the class matching type, so the
 * type given at construction must agree with the object passed. Position is fixed when the
 * listener is created and refers to the index at bind time.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialogBuilderHolder;
import com.dorrador.bigbang.ocr.resource.R;

import app.ui.click.ClickCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ListItemClickListener implements View.OnClickListener {
   // Selects which adapter (or binding callback) this listener serves.
   public final int type;
   /**
    * Holds an adapter for types 0 to 6 or the ClickCallback binding for type 7; every branch casts
    * it without checking.
    */
   public final Object target;
   public final int position;

   public ListItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
      this.type = type;
      this.target = adapter;
      this.position = position;
   }

   public ListItemClickListener(ClickCallback callback, int position) {
      // Type 7 falls to the default branch, which calls the binding's click hook.
      this.type = 7;
      this.target = (ViewDataBinding) callback;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
      case 0:
         ((CustomPopupAdapter) this.target).listener.onItemClick(this.position);
         return;
      case 1: {
         FileNameLevelAdapter levelAdapter = (FileNameLevelAdapter) this.target;
         // The dialog-builder listener takes priority, and the plain item listener is used only
         // when no builder is set; both require the position to index the folder list.
         if (levelAdapter.itemClickListener != null && AppUtils2.isValidIndex(this.position, levelAdapter.folders)) {
            MoveFolderDialogBuilderHolder builderHolder = levelAdapter.itemClickListener;
            Folder folder = (Folder) levelAdapter.folders.get(this.position);
            builderHolder.builder.openFolderAtLevel(folder, this.position);
         } else if (levelAdapter.onItemClickListener != null && AppUtils2.isValidIndex(this.position, levelAdapter.folders)) {
            levelAdapter.onItemClickListener.onItemClick((Folder) levelAdapter.folders.get(this.position), this.position);
         }

         return;
      }
      case 2: {
         FolderNameLevelAdapter levelAdapter = (FolderNameLevelAdapter) this.target;
         if (levelAdapter.fragmentHost != null && AppUtils2.isValidIndex(this.position, levelAdapter.levelList)) {
            FolderClassifyCallback callback = levelAdapter.fragmentHost;
            ScanFolderFile file = (ScanFolderFile) levelAdapter.levelList.get(this.position);
            FolderClassifyFragment fragment = callback.fragment;
            // When the opened-folder list is null or empty, the click does nothing.
            List openedFolders = FolderClassifyFragment.getOpenedFolders(fragment);
            if (openedFolders != null && openedFolders.size() != 0) {
               FolderClassifyFragment.openFolder(fragment, file);
               // Keep only the levels up to and including the clicked one.
               ArrayList remaining = new ArrayList();

               // Example: with opened levels A, B, C, D and position 1, the loop copies A and B,
               // and the list becomes A, B. Position must be below the list's size for the get
               // calls to succeed.
               for (int i = 0; i <= this.position; ++i) {
                  remaining.add((ScanFolderFile) FolderClassifyFragment.getOpenedFolders(fragment).get(i));
               }

               // The prefix is copied before clearing, because clearing first would discard the
               // levels that must stay.
               FolderClassifyFragment.getOpenedFolders(fragment).clear();
               FolderClassifyFragment.getOpenedFolders(fragment).addAll(remaining);
               FolderClassifyFragment.refreshFolderLevels(fragment);
            }
         }

         return;
      }
      case 3: {
         MoveFolderAdapter moveAdapter = (MoveFolderAdapter) this.target;
         // Clicks are ignored while the adapter is dimmed; otherwise the builder listener wins
         // over the plain item listener.
         if (moveAdapter.listener != null && !moveAdapter.dimmed) {
            MoveFolderDialogBuilderHolder builderHolder = moveAdapter.listener;
            Folder folder = (Folder) moveAdapter.folders.get(this.position);
            builderHolder.builder.openFolder(folder);
         } else if (moveAdapter.onItemClickListener != null && !moveAdapter.dimmed) {
            moveAdapter.onItemClickListener.onItemClick((Folder) moveAdapter.folders.get(this.position));
         }

         return;
      }
      case 4: {
         OfficeTransformAdapter transformAdapter = (OfficeTransformAdapter) this.target;
         // A null entry at the position or a missing listener skips the click.
         if (transformAdapter.files.get(this.position) != null && transformAdapter.listener != null) {
            String filePath = ((FileInfoBean) transformAdapter.files.get(this.position)).getFilePath();
            boolean empty = TextUtils.isEmpty(filePath);
            OfficeTransformFolderActivity activity = (OfficeTransformFolderActivity) transformAdapter.listener.target;
            if (empty) {
               ToastUtils.showToast(activity.getString(R.string.no_file));
            } else {
               // In document-reading import, the path is handed back to the caller with result
               // code -1 (RESULT_OK) instead of opening a viewer.
               if (activity.isDocReadingImport) {
                  Intent intent = new Intent();
                  intent.putExtra("filePath", filePath);
                  activity.setResult(-1, intent);
                  activity.finish();
               } else {
                  Intent intent = UploadHelper.createOpenFileIntent(ModuleApplication.getApplication(), new File(filePath));
                  intent.setAction("android.intent.action.VIEW");
                  // resolveActivity returns null when no installed app handles the view intent;
                  // the toast is shown instead of calling startActivity, which would throw
                  // ActivityNotFoundException.
                  if (intent.resolveActivity(activity.getPackageManager()) == null) {
                     ToastUtils.showToast(activity.getString(R.string.activity_no_found));
                  } else {
                     activity.startActivity(intent);
                  }
               }
            }
         }

         return;
      }
      case 5: {
         ShareFolderPreviewAdapter folderAdapter = (ShareFolderPreviewAdapter) this.target;
         boolean[] checked = folderAdapter.checked;
         int index = this.position;
         // A missing array or an out-of-range index is treated as unchecked, so such a click goes
         // to the check branch.
         if (checked == null || index < 0 || index >= checked.length) {
            checked = null;
         }

         // Example: with checked = {true, false}, clicking index 0 unchecks it, clicking index 1
         // checks it, and index 5 takes the check branch.
         if (checked != null && checked[index]) {
            ShareFolderPreviewAdapter.setItemChecked(folderAdapter, index, false);
         } else {
            ShareFolderPreviewAdapter.setItemChecked(folderAdapter, index, true);
         }

         FolderSelectedCountListener countListener = folderAdapter.listener;
         if (countListener != null) {
            // The count is read after setItemChecked has run for this click.
            countListener.updateItemSelectedCount(folderAdapter.checkedCount);
         }

         return;
      }
      case 6: {
         ShareImagePreviewAdapter imageAdapter = (ShareImagePreviewAdapter) this.target;
         boolean[] checked = imageAdapter.checked;
         int index = this.position;
         // Same bounds handling and toggle as type 5, applied to the image preview adapter and its
         // listener.
         if (checked == null || index < 0 || index >= checked.length) {
            checked = null;
         }

         if (checked != null && checked[index]) {
            ShareImagePreviewAdapter.setItemChecked(imageAdapter, index, false);
         } else {
            ShareImagePreviewAdapter.setItemChecked(imageAdapter, index, true);
         }

         ImageSelectedCountListener countListener = imageAdapter.listener;
         if (countListener != null) {
            countListener.updateItemSelectedCount(imageAdapter.checkedCount);
         }

         return;
      }
      default:
         ((ClickCallback) this.target)._internalCallbackOnClick(this.position, view);
      }
   }
}
