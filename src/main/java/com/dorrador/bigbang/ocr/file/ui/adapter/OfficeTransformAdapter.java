/*
 * Lists office files as FileInfoBean rows, each with a type icon, name and time. Grid or line
 * layout comes from the MMKV flag "is_grid_style", read again on every getItemViewType and bind.
 * setSelectMode switches checkbox rows on or off and clears the selection when turning it off.
 * onSelectionChanged stores a new selection and reports it to callbackActivity by size. Taps go to
 * ItemClickListener in select mode and to ListItemClickListener with code 4 otherwise. activity
 * must be set before rows are created, and selectedFiles before select mode is used.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityCallback;
import com.dorrador.bigbang.ocr.file.ui.activity.OfficeTransformFolderActivity;
import com.dorrador.bigbang.ocr.file.ui.holder.ImportFileHolder;

import app.ocr.theme.ItemClickListener;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;

import java.util.ArrayList;

public class OfficeTransformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList files;
    public int gridViewType;
    public int lineViewType;
    /**
     * Read on each bind to pick checkbox rows over plain clickable rows.
     */
    public boolean selectMode;
    public ArrayList selectedFiles;
    public ActivityCallback listener;
    public OfficeTransformFolderActivity callbackActivity;
    /**
     * Used to inflate layouts and load icons, so it must be set before any row is created or
     * bound.
     */
    public OfficeTransformFolderActivity activity;

    public final void setSelectMode(boolean z) {
        this.selectMode = z;
        // Leaving select mode empties the current list in place; because onSelectionChanged keeps
        // the caller's list object, that caller's list is emptied too.
        if (!z) {
            this.selectedFiles.clear();
        }
        // Every row is rebound so that checkboxes appear or disappear together.
        notifyDataSetChanged();
    }

    public final void onSelectionChanged(ArrayList selectedFiles) {
        this.selectedFiles = selectedFiles;
        if (this.callbackActivity != null) {
            // Size decides the callback: 0 resets the selection state, 1 updates the
            // single-selection state, and 2 or more update the multi-selection state; nothing is
            // reported while callbackActivity is null.
            if (selectedFiles.size() == 0) {
                this.callbackActivity.resetSelectState();
            } else if (selectedFiles.size() == 1) {
                this.callbackActivity.updateSelectState(selectedFiles);
            } else {
                this.callbackActivity.updateMultiSelectState(selectedFiles);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.files;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // The flag defaults to false, so a missing value gives the line layout; since it is read
        // per row, changing it needs a full refresh to rebuild the rows.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false)) {
            return this.gridViewType;
        }
        return this.lineViewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImportFileHolder importFileHolder = (ImportFileHolder) holder;
        FileInfoBean fileInfoBean = (FileInfoBean) this.files.get(position);
        // A null entry returns early and leaves the recycled row's old contents in place.
        if (fileInfoBean == null) {
            return;
        }
        // folderCount and syncIcon are checked for null first, since the inflated layout may not
        // include them.
        View view = importFileHolder.folderCount;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ImageView imageView = importFileHolder.syncIcon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        importFileHolder.folderName.setText(fileInfoBean.getFileName());
        importFileHolder.folderDate.setVisibility(View.VISIBLE);
        importFileHolder.folderDate.setText(fileInfoBean.getTime());
        // Types are compared ignoring case; any type other than pdf, word, excel or ppt leaves the
        // icon unchanged.
        if ("pdf".equalsIgnoreCase(fileInfoBean.getType())) {
            importFileHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_pdf));
        } else if ("word".equalsIgnoreCase(fileInfoBean.getType())) {
            importFileHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_word));
        } else if ("excel".equalsIgnoreCase(fileInfoBean.getType())) {
            importFileHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_excel));
        } else if ("ppt".equalsIgnoreCase(fileInfoBean.getType())) {
            importFileHolder.normalFolderCover.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.type_ppt));
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the selection area keeps its space when
        // hidden.
        importFileHolder.selectLayout.setVisibility(this.selectMode ? 0 : 4);
        if (this.selectMode) {
            importFileHolder.folderItem.setOnLongClickListener(null);
            // Grid rows use the on-picture checkbox drawable, and line rows use the small one.
            if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false)) {
                importFileHolder.checkBox.setButtonDrawable(ThemeManager.getTheme().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.checkbox_select_selector_on_pic));
            } else {
                importFileHolder.checkBox.setButtonDrawable(ThemeManager.getTheme().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.checkbox_select_selector_small));
            }
            importFileHolder.checkBox.setVisibility(View.VISIBLE);
            // The checked state comes from contains(), which uses equals() on the FileInfoBean
            // entries.
            importFileHolder.checkBox.setChecked(this.selectedFiles.contains(this.files.get(position)));
            importFileHolder.folderItem.setOnClickListener(new ItemClickListener(this, position, importFileHolder));
        } else {
            importFileHolder.checkBox.setVisibility(View.GONE);
            // Enabled state and full alpha are restored for recycled holders before the normal
            // click listener is set.
            importFileHolder.folderItem.setEnabled(true);
            importFileHolder.folderItem.setAlpha(1.0f);
            importFileHolder.folderItem.setOnClickListener(new ListItemClickListener(this, position, 4));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid type inflates item_file_gride, and every other type inflates item_import_file;
        // both are bound through ImportFileHolder.
        return new ImportFileHolder(viewType == this.gridViewType ? LayoutInflater.from(this.activity).inflate(R.layout.item_file_gride, parent, false) : LayoutInflater.from(this.activity).inflate(R.layout.item_import_file, parent, false));
    }
}
