/*
 * Saves the image at one path to the album through CommonUtils2, then posts SaveCompleteRunnable
 * on the main thread. The single path is wrapped in a list, and the handler's progress callback is
 * driven over that list. The context is held only through a WeakReference, and all work is skipped
 * if it has already been collected.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util3.CommonUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SaveImagesTask implements Runnable {
    public final ShareHandler handler;
    public final String path;

    public SaveImagesTask(ShareHandler shareHandler, String path) {
        this.handler = shareHandler;
        this.path = path;
    }

    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        String path = this.path;
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        WeakReference reference = new WeakReference<>(handler.getContext());
        if (!list.isEmpty() && reference.get() != null) {
            ContentValues[] valuesArray = new ContentValues[list.size()];
            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i);
                int last = list.size() - 1;
                if (handler.getProgressCallback() != null) {
                    // With one item, last is 0, so the only call made is onFinish, and it comes
                    // before the album save starts.
                    if (i == last) {
                        handler.getProgressCallback().onFinish();
                    } else {
                        handler.getProgressCallback().onProgress(i, last);
                    }
                }
            }
            CommonUtils2.saveImagesToAlbum((Context) reference.get(), list);
            // The completion runnable gets the weak reference rather than the context itself.
            new Handler(Looper.getMainLooper()).post(new SaveCompleteRunnable(reference));
        }
    }
}
