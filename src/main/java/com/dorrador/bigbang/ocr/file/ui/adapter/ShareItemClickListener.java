package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.views.RecognitionShareFileDialog;
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog;

/**
 * Routes a share-target click, with its bean and position, to the dialog builder held by the
 * adapter's dispatcher.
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
        androidx.camera.core.impl.b_2 dispatcher = this.adapter.selectionManager;
        ShareBean bean = this.shareBean;
        int position = this.position;
        // When r is 28, s is cast to RecognitionShareFileDialog.Builder; any other value casts s
        // to ShareFileDialog.Builder, so a different type throws ClassCastException.
        int kind = dispatcher.r;
        Object tag = dispatcher.s;
        switch(kind) {
            case 28:
                RecognitionShareFileDialog.Builder.dispatchItemClick((RecognitionShareFileDialog.Builder)tag, bean, position);
                break;
            default:
                ShareFileDialog.Builder.invokeItemClick((ShareFileDialog.Builder)tag, bean, position);
                break;
        }
    }
}
