/*
 * Click listener that closes the first-unlock skin dialog fragment; it does exactly what
 * FirstUnlockSkinCloseClickListener does.
 */
package app.ui.skin.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.dialog.FirstUnlockSkinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FirstUnlockSkinDismissClickListener implements View.OnClickListener {
    public final FirstUnlockSkinDialogFragment fragment;

    public FirstUnlockSkinDismissClickListener(FirstUnlockSkinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FirstUnlockSkinDialogFragment firstUnlockSkinDialogFragment = this.fragment;
        // Throws if the fragment is null; dismissAllowingStateLoss still closes the fragment after
        // its state has been saved, where a plain dismiss would throw.
        Intrinsics.checkNotNullParameter(firstUnlockSkinDialogFragment, "this$0");
        firstUnlockSkinDialogFragment.dismissAllowingStateLoss();
    }
}
