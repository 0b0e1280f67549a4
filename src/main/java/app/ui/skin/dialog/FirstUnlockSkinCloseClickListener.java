/*
 * Click listener that closes the first-unlock skin dialog fragment; it does exactly what
 * FirstUnlockSkinDismissClickListener does.
 */
package app.ui.skin.dialog;

import android.view.View;

import com.dorrador.bigbang.ocr.dialog.FirstUnlockSkinDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FirstUnlockSkinCloseClickListener implements View.OnClickListener {
    public final FirstUnlockSkinDialogFragment fragment;

    public FirstUnlockSkinCloseClickListener(FirstUnlockSkinDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FirstUnlockSkinDialogFragment firstUnlockSkinDialogFragment = this.fragment;
        // Throws if the fragment is null; dismissAllowingStateLoss then closes it even after its
        // state was saved, where a plain dismiss would throw.
        Intrinsics.checkNotNullParameter(firstUnlockSkinDialogFragment, "this$0");
        firstUnlockSkinDialogFragment.dismissAllowingStateLoss();
    }
}
