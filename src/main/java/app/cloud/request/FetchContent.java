/*
 * Fetches a stored file by id through the downloadFile endpoint and returns its content as a UTF-8
 * string in RspMsg.data, without touching disk. subscribe emits one message and completes. The
 * message holds code -100 without a uid, the server's JSON for non-binary replies, or the HTTP
 * status and message when the call fails.
 */
package app.cloud.request;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;

import com.dorrador.bigbang.ocr.cloud.network.bean.RspMsg;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.ResponseBody;

public final class FetchContent implements ObservableOnSubscribe {
    public final String fid;

    public FetchContent(String fid) {
        this.fid = fid;
    }

    @Override
    public final void subscribe(ObservableEmitter emmit) throws IOException {
        String fid = this.fid;
        Intrinsics.checkNotNullParameter(fid, "$fid");
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        RspMsg msg;
        retrofit2.Response response;
        // A missing uid short-cuts before any network call.
        if (TextUtils.isEmpty(DeviceIdManager.getUid())) {
            msg = new RspMsg();
            msg.code = -100;
            msg.desc = CloudApi2.uidEmptyMsg;
            emmit.onNext(msg);
            emmit.onComplete();
            return;
        } else {
            response = CloudApi2.service.downloadFile(fid, DeviceIdManager.INSTANCE.getPhoneId(), AppUtils.generateUuid(), String.valueOf(System.currentTimeMillis())).execute();
            msg = new RspMsg();
            if (response.isSuccessful() && response.body() != null) {
                ResponseBody body = (ResponseBody) response.body();
                // Only an exact "application/octet-stream" type is read as content; anything else
                // is treated as a JSON reply.
                if (body != null && Intrinsics.areEqual(String.valueOf(body.contentType()), "application/octet-stream")) {
                    byte[] bytes = body.bytes();
                    msg.code = 0;
                    // Decoding with the String constructor replaces malformed UTF-8 sequences
                    // instead of throwing.
                    msg.data = new String(bytes, Charsets.UTF_8);
                    emmit.onNext(msg);
                    emmit.onComplete();
                    return;
                }

                // The JSON error body is relayed as the server sent it.
                ResponseBody errorBody = (ResponseBody) response.body();
                Intrinsics.checkNotNull(errorBody);
                emmit.onNext((RspMsg) JsonUtils.fromJson(errorBody.string(), RspMsg.class));
                emmit.onComplete();
                return;
            }

            msg.code = response.code();
            msg.desc = response.message();
            emmit.onNext(msg);
            emmit.onComplete();
        }
    }
}
