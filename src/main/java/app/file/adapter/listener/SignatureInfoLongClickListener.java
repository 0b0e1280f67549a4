/*
 * Switches the signature adapter into selection mode on a long press. After that, item clicks
 * confirm signatures and the removing click handler stops acting.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureInfoLongClickListener implements View.OnLongClickListener {
    public final SignatureInfoAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        SignatureInfoAdapter adapter = this.adapter;
        int i = SignatureInfoAdapter.ViewHolder.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.setSelectionMode(true);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for the same touch.
        return true;
    }

    public SignatureInfoLongClickListener(SignatureInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
