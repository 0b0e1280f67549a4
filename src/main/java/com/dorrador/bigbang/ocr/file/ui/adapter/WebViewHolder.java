/*
 * RecyclerView holder with a mutable WebView field that stays null until a caller assigns it.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

public final class WebViewHolder extends RecyclerView.ViewHolder {
    public WebView webView;

    public WebViewHolder(View itemView) {
        super(itemView);
    }

}
