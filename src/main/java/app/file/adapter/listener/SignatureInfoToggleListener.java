/*
 * Removes a signature when clicked, but only while the adapter is not in selection mode; in
 * selection mode the click is ignored. It mirrors the confirming click handler, which acts only
 * when selection mode is on. The signature goes to the adapter's selectionListener through
 * onSignatureRemoved if a listener is set.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureInfoToggleListener implements View.OnClickListener {
    public final SignatureInfoAdapter adapter;
    public final SignatureInfo signatureInfo;

    @Override
    public final void onClick(View view) {
        SignatureInfoAdapter adapter = this.adapter;
        SignatureInfo signatureInfo = this.signatureInfo;
        int i = SignatureInfoAdapter.ViewHolder.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(signatureInfo, "$signatureInfo");
        if (!adapter.selectionMode) {
            SignatureCallback selectionListener = adapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSignatureRemoved(signatureInfo);
            }
        }
    }

    public SignatureInfoToggleListener(SignatureInfoAdapter adapter, SignatureInfo signatureInfo) {
        this.adapter = adapter;
        this.signatureInfo = signatureInfo;
    }
}
