/*
 * Click listener that closes the unlock skin dialog fragment; it does exactly what
 * UnlockSkinCloseClickListener does.
 */
package app.ui.skin.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.dialog.UnlockSkinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UnlockSkinDismissClickListener implements View.OnClickListener {
    public final UnlockSkinDialogFragment fragment;

    public UnlockSkinDismissClickListener(UnlockSkinDialogFragment unlockSkinDialogFragment) {
        this.fragment = unlockSkinDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnlockSkinDialogFragment unlockSkinDialogFragment = this.fragment;
        // Throws if the fragment is null; dismissAllowingStateLoss still closes the fragment after
        // its state has been saved, where a plain dismiss would throw.
        Intrinsics.checkNotNullParameter(unlockSkinDialogFragment, "this$0");
        unlockSkinDialogFragment.dismissAllowingStateLoss();
    }
}
