/*
 * RxJava error consumer that sends a Throwable to one of two CloudModule handlers, picked by the
 * type given at construction. Both handlers receive the same listener.
 */
package com.dorrador.bigbang.ocr.cloud;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;

import io.reactivex.functions.Consumer;

public final class CloudErrorConsumer implements Consumer {
    public final int type;
    public final DownloadListener listener;

    public CloudErrorConsumer(DownloadListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void accept(Object error) {
        // Type 0 goes to onThumbnailError, and any other value goes to onThumbnailDownloadError.
        // The error is cast to Throwable, so other objects throw ClassCastException.
        switch (this.type) {
            case 0:
                CloudModule.onThumbnailError(this.listener, (Throwable)error);
                break;
            default:
                CloudModule.onThumbnailDownloadError(this.listener, (Throwable)error);
        }

    }
}
