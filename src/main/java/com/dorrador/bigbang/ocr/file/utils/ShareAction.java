package com.dorrador.bigbang.ocr.file.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public final class ShareAction implements Action {
    public final ArrayList sourceFiles;
    public final ArrayList uris;
    public final boolean useWeChat;
    /**
     * Any value other than 0 takes the default branch, which repeats the mode 0 steps.
     */
    public final int mode;
    public final ShareHandler helper;

    public ShareAction(ShareHandler shareHandler, ArrayList uris, boolean useWeChat, ArrayList sourceFiles, int mode) {
        this.mode = mode;
        helper = shareHandler;
        this.uris = uris;
        this.useWeChat = useWeChat;
        this.sourceFiles = sourceFiles;
    }
    @Override
    public final void run() {
        Intent perfIntent;
        switch (mode) {
            case 0:
                ShareHandler shareHandler = this.helper;
                // uris must hold at least one entry. A size of 0 also takes this branch, and
                // get(0) then throws IndexOutOfBoundsException.
                if (uris.size() <= 1) {
                    perfIntent = new Intent("android.intent.action.SEND");
                    perfIntent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
                } else {
                    perfIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    perfIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                }

                if (useWeChat) {
                    perfIntent.setType("image/*");
                    // NEW_TASK lets startActivity work when the handler's context is not an
                    // Activity.
                    perfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    perfIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                    shareHandler.getContext().startActivity(perfIntent);
                } else {
                    perfIntent.setType("image/*");
                    // Otherwise the intent is passed to shareToQQ.
                    shareHandler.shareToQQ(perfIntent);
                }

                if (shareHandler.getProgressCallback() != null) {
                    // Progress is reported as sourceFiles.size() of itself, for example 3 of 3,
                    // before onError() is called.
                    shareHandler.getProgressCallback().onProgress(sourceFiles.size(), sourceFiles.size());
                    shareHandler.getProgressCallback().onError();
                }
                break;

            default:
                ShareHandler shareHandler2 = this.helper;
                // The default branch makes the same single-versus-multiple choice, with the same
                // requirement of at least one Uri.
                if (uris.size() <= 1) {
                    perfIntent = new Intent("android.intent.action.SEND");
                    perfIntent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
                } else {
                    perfIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    perfIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                }

                if (useWeChat) {
                    perfIntent.setType("image/*");
                    perfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    perfIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                    shareHandler2.getContext().startActivity(perfIntent);
                } else {
                    perfIntent.setType("image/*");
                    shareHandler2.shareToQQ(perfIntent);
                }

                if (shareHandler2.getProgressCallback() != null) {
                    shareHandler2.getProgressCallback().onProgress(sourceFiles.size(), sourceFiles.size());
                    shareHandler2.getProgressCallback().onError();
                }
        }
    }
}
