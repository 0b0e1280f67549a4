/*
 * RxJava consumer that passes an RspMsg result to one of two CloudModule callbacks. The meaning of
 * the three untyped fields depends on the type given at construction. The constructor takes type
 * third, between second and third, so callers must watch the argument order.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.Activity;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.login.bean.User;

import io.reactivex.functions.Consumer;

public final class CloudResultConsumer implements Consumer {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public CloudResultConsumer(Object first, Object second, int type, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            // Type 0 needs first as a ScanFile, second as a String and third as a
            // DownloadListener.
            case 0:
                RspMsg msg = (RspMsg)value;
                CloudModule.onThumbnailDownloadResult((ScanFile) this.first, (String) this.second, (DownloadListener)this.third, msg);
                break;
            // Any other type needs first as a CloudModule, second as an Activity and third as a
            // User. A mismatch throws ClassCastException when a result arrives.
            default:
                RspMsg rspMsg = (RspMsg)value;
                CloudModule.onCheckDonateSpaceResult((CloudModule)this.first, (Activity)this.second, (User)this.third, rspMsg);
        }

    }
}
