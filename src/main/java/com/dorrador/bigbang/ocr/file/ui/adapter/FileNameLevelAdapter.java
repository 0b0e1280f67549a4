/*
 * Shows one row per Folder in folders, each with its name and a next-folder arrow, forming a level
 * path. Tapping a name hands this adapter and the row position to a ListItemClickListener, and
 * update swaps the list and redraws every row.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.holder.FileNameLevelHolder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialogBuilderHolder;

import java.util.List;

public class FileNameLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list; each element is cast to Folder when bound, and a null list shows no rows.
     */
    public List folders;
    public Activity context;
    public MoveFolderDialogBuilderHolder itemClickListener;

    @Override
    public final int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileNameLevelHolder fileNameHolder = (FileNameLevelHolder) holder;
        Folder folder = (Folder) folders.get(position);
        fileNameHolder.folderNameText.setText(folder.getName());
        fileNameHolder.folderPathIcon.setImageResource(R.drawable.ic_next_folder);
        // Only the name text is clickable, and the listener keeps the position the row had at bind
        // time.
        fileNameHolder.folderNameText.setOnClickListener(new ListItemClickListener(this, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_name_level, parent, false);
        FileNameLevelHolder holder = new FileNameLevelHolder(view);
        return holder;
    }

    /** The classify dialog's breadcrumb reports the tapped level here instead of to a move builder. */
    public interface OnItemClickListener {
        void onItemClick(Folder folder, int position);
    }

    public OnItemClickListener onItemClickListener;

    public FileNameLevelAdapter() {
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public FileNameLevelAdapter(android.content.Context context) {
        this.context = (Activity) context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    public void update(List folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }
}
