/*
 * Binds import-file rows built from item_import_file into ImportFileHolder. getItemCount always
 * returns 0, so RecyclerView never asks this adapter to create or bind a row, and the list it
 * drives stays empty.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.holder.ImportFileHolder;

public class ImportFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImportFileHolder(LayoutInflater.from(null).inflate(R.layout.item_import_file, (ViewGroup) null));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImportFileHolder importFileHolder = (ImportFileHolder) holder;
        throw null;
    }
}
