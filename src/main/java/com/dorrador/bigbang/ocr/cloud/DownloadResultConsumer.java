/*
 * RxJava consumer for recycle-bin downloads. Its two constructors differ only in parameter order,
 * which sets the type. On accept, type 0 treats the value as an RspMsg result and calls
 * onRecycleBinSortResult. Type 1 treats it as a Throwable and calls onRecycleBinThumbnailError.
 * Both pass on the stored module, path, name and listener.
 */
package com.dorrador.bigbang.ocr.cloud;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

public final class DownloadResultConsumer implements Consumer {
    public final int type;
    public final String path;
    public final CloudModule module;
    public final DownloadListener listener;
    public final String name;


    /**
     * The order (String, String, listener) selects type 1, the error path. A caller who swaps the
     * name and listener arguments gets the other constructor.
     */
    public DownloadResultConsumer(CloudModule module, String downloadPath, String name, DownloadListener listener) {
        this.type = 1;
        this.module = module;
        this.path = downloadPath;
        this.name = name;
        this.listener = listener;
    }

    /**
     * The order (String, listener, String) selects type 0, the result path.
     */
    public DownloadResultConsumer(CloudModule module, String path, DownloadListener listener, String name) {
        this.type = 0;
        this.module = module;
        this.path = path;
        this.listener = listener;
        this.name = name;
    }

    @Override
    public final void accept(Object value) {
        // The cast depends on type. Giving the result consumer a Throwable, or the reverse, throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                RspMsg msg = (RspMsg)value;
                CloudModule.onRecycleBinSortResult(this.module, this.path, this.listener, this.name, msg);
                break;
            default:
                Throwable error = (Throwable) value;
                CloudModule.onRecycleBinThumbnailError(this.module, this.path, this.name, this.listener, error);
        }

    }
}
