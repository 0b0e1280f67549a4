/*
 * Declares two requests, an oral correction submission and a text-to-word conversion, each
 * answering through its own callback type. The interface is marked @MainThread and extends
 * Releasable.
 */
package app.file.store;

import androidx.annotation.MainThread;

import com.dorrador.bigbang.ocr.file.bean.CorrectionBean;
import com.dorrador.bigbang.ocr.file.protocol.OralCorrectionRequest;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import java.util.ArrayList;

import h.s.a.a.m1.net.callback.Releasable;
import h.s.a.a.m1.net.callback.TypedResponseCallback;

@MainThread
public interface OralCorrectionService extends Releasable {

    /**
     * Takes a list of Strings and a list of byte arrays alongside the request and the URL.
     */
    void submitOralCorrection(OralCorrectionRequest param, String oralCorrectionUrl,
                              ArrayList<String> okUrls, ArrayList<byte[]> badrUrls,
                              OralCorrectionCallback callback);

    void correctText(TextConvertWordRequest param, TextConvertCallback callback);

    interface TextConvertCallback extends TypedResponseCallback {
    }

    /**
     * On failure it delivers an int code with a message; on success, a CorrectionBean.
     */
    interface OralCorrectionCallback {
        void onSuccess(CorrectionBean data);

        void onFailure(int code, String message);
    }
}
