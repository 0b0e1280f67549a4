/*
 * Confirms a signature when its item is clicked, but only while the adapter is in selection mode;
 * otherwise the click is ignored. The adapter's selectionListener receives the signature through
 * onSignatureConfirmed, and when no listener is set the click has no effect. Selection mode is
 * switched on by the long-click handler, and the removing click works only when the mode is off.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureInfoClickListener implements View.OnClickListener {
    public final SignatureInfoAdapter adapter;
    public final SignatureInfo signatureInfo;

    @Override
    public final void onClick(View view) {
        SignatureInfoAdapter adapter = this.adapter;
        SignatureInfo signatureInfo = this.signatureInfo;
        int i = SignatureInfoAdapter.ViewHolder.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(signatureInfo, "$signatureInfo");
        if (adapter.selectionMode) {
            SignatureCallback selectionListener = adapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSignatureConfirmed(signatureInfo);
            }
        }
    }

    public SignatureInfoClickListener(SignatureInfoAdapter adapter, SignatureInfo signatureInfo) {
        this.adapter = adapter;
        this.signatureInfo = signatureInfo;
    }
}
