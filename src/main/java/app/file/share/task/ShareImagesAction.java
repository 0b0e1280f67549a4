/*
 * Finishes an image share. It builds a send intent from the collected URIs and routes it either to
 * a fixed share component or to the handler's own launcher method, then reports completion to the
 * progress callback. The uris list must hold at least one Uri when run is called.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ShareImagesAction implements Action {
    public final ShareHandler controller;
    public final ArrayList uris;
    public final boolean wechatShare;
    public final List items;

    public ShareImagesAction(ShareHandler controller, ArrayList uris, boolean wechatShare, List items) {
        this.controller = controller;
        this.uris = uris;
        this.wechatShare = wechatShare;
        this.items = items;
    }

    @Override
    public final void run() {
        ShareHandler shareHandler = this.controller;
        ArrayList uris = this.uris;
        boolean wechatShare = this.wechatShare;
        List items = this.items;
        Objects.requireNonNull(shareHandler);
        // A single URI uses the SEND action with one stream extra; two or more use SEND_MULTIPLE
        // with the whole list as a parcelable array list.
        Intent intent = uris.size() <= 1 ? new Intent("android.intent.action.SEND") : new Intent("android.intent.action.SEND_MULTIPLE");
        if (uris.size() <= 1) {
            // The list must not be empty here: size 0 also reaches this branch, and get(0) would
            // throw.
            intent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
        } else {
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        }
        if (wechatShare) {
            intent.setType("image/*");
            intent.addFlags(268435456);
            // The explicit component sends the intent straight to that package's activity rather
            // than to a chooser, and startActivity uses the handler's context.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            shareHandler.getContext().startActivity(intent);
            LogUtils.a(true, "ShareHandler", "share multi image to wechat");
        } else {
            intent.setType("image/*");
            shareHandler.launchQqShare(intent);
            LogUtils.a(true, "ShareHandler", "share images to qq");
        }
        OperationListener shareProgressListener = shareHandler.getProgressCallback();
        if (shareProgressListener != null) {
            // Progress is set to full, items.size() of items.size(), just before onFinish; with no
            // callback set, nothing is reported.
            shareProgressListener.onProgress(items.size(), items.size());
            shareHandler.getProgressCallback().onFinish();
        }
    }
}
