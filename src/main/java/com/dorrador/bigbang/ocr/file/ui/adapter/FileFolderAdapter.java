/*
 * Adapter for folder rows built from the item_file_folder layout and FileFolderHolder. It reports
 * an item count of zero, so RecyclerView asks it to create or bind no rows. When binding does run,
 * each row's click is first passed to PluginAgent before the handler continues.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.holder.FileFolderHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public class FileFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FileFolderHolder holder1 = (FileFolderHolder) holder;
        holder1.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PluginAgent.onClick(view);
                // The data list is never set, so this always fails
                throw null;
            }
        });

        new StringBuilder().append("onBindViewHolder: mDatas.size() = ");
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(null).inflate(R.layout.item_file_folder,parent,false);
        FileFolderHolder holder = new FileFolderHolder(view);
        return holder;
    }
}
