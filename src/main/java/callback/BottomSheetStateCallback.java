package callback;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Closes the bottom-sheet dialog once its sheet has been swiped away (hidden). */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final BottomSheetDialogFragment fragment;

    public BottomSheetStateCallback(BottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
