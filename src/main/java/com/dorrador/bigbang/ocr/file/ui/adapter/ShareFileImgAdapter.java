package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;

public class ShareFileImgAdapter extends RecyclerView.Adapter {


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_share_file_img, parent, false);

        AppUtils2.getScreenRealWidth();
        // Density comes from the system display metrics, not from the parent's context.
        float density = Resources.getSystem().getDisplayMetrics().density;

        ViewHolder viewHolder = new ViewHolder(itemView);
        ImageView mIvCover = itemView.findViewById(R.id.iv_cover);
        return viewHolder;
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
