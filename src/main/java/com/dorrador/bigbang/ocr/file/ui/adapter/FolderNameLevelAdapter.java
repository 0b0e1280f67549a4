/*
 * Shows the levels of a folder path as a horizontal list of names. Each row shows one
 * ScanFolderFile name with a "next folder" icon, which is hidden on the first entry only, so
 * levels A, B, C show the icon on B and C. Tapping a name creates a ListItemClickListener with
 * this adapter, the position and code 2.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyCallback;
import com.dorrador.bigbang.ocr.file.ui.holder.FileNameLevelHolder;

import java.util.List;

public class FolderNameLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ScanFolderFile entries in path order; a null list counts as empty.
     */
    public List levelList;
    public FolderClassifyCallback fragmentHost;
    public Context context;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileNameLevelHolder(LayoutInflater.from(this.context).inflate(R.layout.item_folder_name_level, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.levelList;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileNameLevelHolder fileNameLevelHolder = (FileNameLevelHolder) holder;
        fileNameLevelHolder.folderNameText.setText(((ScanFolderFile) this.levelList.get(position)).getName());
        fileNameLevelHolder.folderPathIcon.setImageResource(R.drawable.ic_next_folder);
        // 8 is View.GONE and 0 is View.VISIBLE, so only position 0 loses the icon.
        fileNameLevelHolder.folderPathIcon.setVisibility(position == 0 ? 8 : 0);
        fileNameLevelHolder.folderNameText.setOnClickListener(new ListItemClickListener(this, position, 2));
    }
}
