/*
 * Lists the folders offered as move targets. Each row shows the private-folder icon when a
 * folder's localStatus is 1 and the standard folder logo otherwise, next to the folder name. The
 * dimmed flag fades every row to half alpha together. Taps go to ListItemClickListener with the
 * position and code 3. update() swaps in a new list and rebinds all rows.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.ui.holder.MoveFolderHolder;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialogBuilderHolder;

import app.resource.ThemeManager;

import java.util.List;

public class MoveFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List folders;
    /**
     * Unboxed on every bind, so it must be non-null; the Context constructor sets it to false, and
     * the no-argument constructor leaves it null.
     */
    public Boolean dimmed;
    public MoveFolderDialogBuilderHolder listener;
    public Activity activity;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoveFolderHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_move_folder, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List list = this.folders;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoveFolderHolder moveFolderHolder = (MoveFolderHolder) holder;
        // A null entry keeps whatever icon the recycled holder had and shows an empty name.
        if (this.folders.get(position) != null) {
            if (((Folder) this.folders.get(position)).getLocalStatus() == 1) {
                moveFolderHolder.folderCover.setImageDrawable(ThemeManager.getTheme().getDrawable(R.drawable.private_folder));
            } else {
                moveFolderHolder.folderCover.setImageDrawable(ThemeManager.getTheme().getDrawable(com.dorrador.bigbang.ocr.file.R.drawable.folder_logo));
            }
        }
        moveFolderHolder.folderName.setText(this.folders.get(position) != null ? ((Folder) this.folders.get(position)).getName() : "");
        // true fades both the icon and the name to 0.5 alpha for every row; false keeps them fully
        // opaque.
        moveFolderHolder.folderCover.setAlpha(this.dimmed.booleanValue() ? 0.5f : 1.0f);
        moveFolderHolder.folderName.setAlpha(this.dimmed.booleanValue() ? 0.5f : 1.0f);
        moveFolderHolder.itemView.setOnClickListener(new ListItemClickListener(this, position, 3));
    }

    /** The classify dialog's rows report the tapped folder here instead of to a move builder. */
    public interface OnItemClickListener {
        void onItemClick(Folder folder);
    }

    public OnItemClickListener onItemClickListener;

    public MoveFolderAdapter() {
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public MoveFolderAdapter(android.content.Context context) {
        this.activity = (Activity) context;
        this.dimmed = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void update(List folders) {
        this.folders = folders;
        // A full data-set change rebinds every visible row; a null list shows nothing.
        notifyDataSetChanged();
    }
}
