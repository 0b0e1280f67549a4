package com.dorrador.bigbang.ocr.file.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;

import io.reactivex.functions.Action;
import app.log2.Logger;

import java.util.ArrayList;

/**
 * Rx completion action that shares the collected Uris with another app and then signals the end
 * through progressCallback.
 */
public final class ShareAction implements Action {
    public final ArrayList sourceFiles;
    public final ArrayList uris;
    public final boolean useWeChat;
    public final int mode;
    public final ShareHandler helper;

    public ShareAction(ShareHandler shareHandler, ArrayList list, boolean z, ArrayList list2, int i) {
        this.mode = i;
        helper = shareHandler;
        uris = list;
        useWeChat = z;
        sourceFiles = list2;
    }
    @Override
    public final void run() {
        int mod = mode;
        ArrayList sourceFiles = this.sourceFiles;
        ArrayList list = uris;
        boolean z = useWeChat;
        Intent perfIntent;
        switch (mod) {
            case 0:
                ShareHandler shareHandler = this.helper;
                boolean z2 = z;
                ArrayList list2 = sourceFiles;
                ArrayList list3 = list;
                // Needs at least one Uri, because an empty list throws at get(0). One Uri is sent
                // with SEND; more are sent with SEND_MULTIPLE.
                if (list3.size() <= 1) {
                    perfIntent = new Intent("android.intent.action.SEND");
                    perfIntent.putExtra("android.intent.extra.STREAM", (Parcelable) list3.get(0));
                } else {
                    perfIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    perfIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", list3);
                }

                // With useWeChat, a fixed external component is started directly. startActivity
                // throws if that component is not installed.
                if (z2) {
                    perfIntent.setType("image/*");
                    // FLAG_ACTIVITY_NEW_TASK
                    perfIntent.addFlags(268435456);
                    perfIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                    shareHandler.getContext().startActivity(perfIntent);
                    String separator = Logger.lineSeparator;
                } else {
                    perfIntent.setType("image/*");
                    // Otherwise the intent is passed to shareToQQ.
                    shareHandler.shareToQQ(perfIntent);
                    String separator = Logger.lineSeparator;
                }

                // Reports sourceFiles.size() as both done and total, then calls onError(), the
                // same call ErrorNotifier makes, so the callback receives it after success and
                // failure alike.
                if (shareHandler.getProgressCallback() != null) {
                    shareHandler.getProgressCallback().onProgress(list2.size(), list2.size());
                    shareHandler.getProgressCallback().onError();
                }
                break;

            // Same steps as mode 0.
            default:
                ShareHandler shareHandler2 = this.helper;
                boolean z3 = z;
                ArrayList list4 = sourceFiles;
                ArrayList list5 = list;
                if (list5.size() <= 1) {
                    perfIntent = new Intent("android.intent.action.SEND");
                    perfIntent.putExtra("android.intent.extra.STREAM", (Parcelable) list5.get(0));
                } else {
                    perfIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    perfIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", list5);
                }

                if (z3) {
                    perfIntent.setType("image/*");
                    // FLAG_ACTIVITY_NEW_TASK
                    perfIntent.addFlags(268435456);
                    perfIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                    shareHandler2.getContext().startActivity(perfIntent);
                    String separator = Logger.lineSeparator;
                } else {
                    perfIntent.setType("image/*");
                    shareHandler2.shareToQQ(perfIntent);
                    String separator = Logger.lineSeparator;
                }

                if (shareHandler2.getProgressCallback() != null) {
                    shareHandler2.getProgressCallback().onProgress(list4.size(), list4.size());
                    shareHandler2.getProgressCallback().onError();
                }
        }
    }
}
