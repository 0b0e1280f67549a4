/*
 * RecyclerView adapter whose rows are built from the item_recognition_image layout wrapped in a
 * RecognitionResultImageHolder. getItemCount returns 0, so the RecyclerView shows an empty list
 * and creates or binds no rows.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.holder.RecognitionResultImageHolder;

public class TableRecognitionResultEditImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public final int getItemCount() {
      return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RecognitionResultImageHolder itemHolder = (RecognitionResultImageHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Rows are inflated with the parent and attachToRoot set to false, so the parent supplies
        // the layout params while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(null).inflate(R.layout.item_recognition_image, parent, false);
        RecognitionResultImageHolder recognitionResultImageHolder = new RecognitionResultImageHolder(view);
        return recognitionResultImageHolder;
    }

}
