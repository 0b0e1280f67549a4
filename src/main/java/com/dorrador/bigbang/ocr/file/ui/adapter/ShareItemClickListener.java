package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.views.RecognitionShareFileDialog;
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog;

/**
 * Routes a share-target click, with its bean and position, to the listener the owning dialog set
 * on the adapter.
 */
public final class ShareItemClickListener implements View.OnClickListener {
    public final ShareTargetAdapter adapter;
    public final ShareBean shareBean;
    public final int position;

    public ShareItemClickListener(ShareTargetAdapter shareTargetAdapter, ShareBean shareBean, int position) {
        this.adapter = shareTargetAdapter;
        this.shareBean = shareBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The dialog that owns the adapter set the listener; without one the tap is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onShareTargetClick(this.shareBean, this.position);
        }
    }
}
