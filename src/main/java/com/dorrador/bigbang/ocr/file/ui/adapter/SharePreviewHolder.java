/*
 * RecyclerView holder for a share preview item. It looks up its image and text views once, when
 * created, so binding can set them without further findViewById calls.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

/**
 * 图片分享预览holder
 */
public final class SharePreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;


    public SharePreviewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.share_preview_item_image);
        textView = view.findViewById(R.id.share_preview_item_text);
    }

}
