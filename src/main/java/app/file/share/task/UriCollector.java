/*
 * Adds each emitted Uri to a shared list and reports progress as the list's size against the total
 * item count, e.g. the third of five uris reports (3, 5). The uri is added even when there is no
 * listener, and only the report is skipped.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;

import android.net.Uri;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class UriCollector implements Consumer {
    public final ShareHandler handler;
    public final ArrayList uris;
    public final List allItems;

    public UriCollector(ShareHandler shareHandler, ArrayList arrayList, List list) {
        this.handler = shareHandler;
        this.uris = arrayList;
        this.allItems = list;
    }


    @Override
    public final void accept(Object obj) {
        ShareHandler handler = this.handler;
        ArrayList uris = this.uris;
        List allItems = this.allItems;
        Uri uri = (Uri) obj;
        uris.add(uri);
        OperationListener listener = handler.getProgressCallback();
        if (listener != null) {
            listener.onProgress(uris.size(), allItems.size());
        }
    }
}
