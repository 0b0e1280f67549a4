/*
 * Holds a result row that shows an image, caching a scroll container, the image view and a content
 * layout found by id in the constructor.
 */
package com.dorrador.bigbang.ocr.file.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class RecognitionResultImageHolder extends RecyclerView.ViewHolder {

    public final ViewGroup scrollView;
    public final ImageView contentImage;
    public final ViewGroup contentLayout;

    public RecognitionResultImageHolder(View itemView) {
        super(itemView);

        // Typed as ViewGroup, so any container class with this id in the layout fits.
        scrollView = itemView.findViewById(R.id.scroll_view);
        contentImage = itemView.findViewById(R.id.iv_content);
        contentLayout = itemView.findViewById(R.id.content_layout);
    }

}
