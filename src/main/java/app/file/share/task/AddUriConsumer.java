/*
 * Collects share URIs one at a time as an RxJava consumer. Each accepted Uri is appended to the
 * shared uris list, and the handler's progress callback, if one is set, gets the collected count
 * against the size of the source list.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import android.net.Uri;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AddUriConsumer implements Consumer {
    public final ShareHandler controller;
    public final ArrayList uris;
    public final List sourceList;

    public AddUriConsumer(ShareHandler controller, ArrayList uris, List sourceList) {
        this.controller = controller;
        this.uris = uris;
        this.sourceList = sourceList;
    }

    @Override
    public final void accept(Object obj) {
        ShareHandler shareHandler = this.controller;
        ArrayList uris = this.uris;
        List sourceList = this.sourceList;
        // The cast throws ClassCastException if the stream emits anything other than a Uri.
        Uri uri = (Uri) obj;
        Objects.requireNonNull(shareHandler);
        uris.add(uri);
        OperationListener shareProgressListener = shareHandler.getProgressCallback();
        if (shareProgressListener != null) {
            // The add above runs first, so with 2 URIs already collected and 5 source items this
            // reports 3 of 5.
            shareProgressListener.onProgress(uris.size(), sourceList.size());
        }
    }
}
