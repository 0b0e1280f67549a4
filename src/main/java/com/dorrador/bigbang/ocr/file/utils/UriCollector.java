/*
 * RxJava consumer that appends each emitted Uri to the shared results list. When a progress
 * callback is set, it reports how many Uris have arrived against the size of the total list. Mode
 * 0 and every other index value behave the same.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.net.Uri;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class UriCollector implements Consumer {
    public final int index;
    public final  ShareHandler helper;
    public final ArrayList results;
    public final ArrayList total;

    public UriCollector(ShareHandler shareHandler, ArrayList listUris, ArrayList filePaths, int i) {
        this.index = i;
        helper = shareHandler;
        results = listUris;
        total = filePaths;
    }

    @Override
    public final void accept(Object obj) {
        int i = index;
        Uri u = (Uri) obj;
        switch(i) {
            case 0:
                ShareHandler shareHandler = helper;
                ArrayList uris = results;
                // The list passed to the constructor is changed in place, so it fills as items
                // arrive. For example, the second Uri for three paths reports 2 of 3.
                uris.add(u);
                if (shareHandler.getProgressCallback() != null) {
                    shareHandler.getProgressCallback().onProgress(uris.size(), total.size());
                }
                break;

            default:
                ShareHandler shareHandler2 = helper;
                ArrayList uris1 = results;
                uris1.add(u);
                if (shareHandler2.getProgressCallback() != null) {
                    shareHandler2.getProgressCallback().onProgress(uris1.size(), total.size());
                }
        }
    }
}
