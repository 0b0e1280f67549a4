/*
 * Runnable that aligns the correction image with its scroll container in the correction activity.
 * It looks up the cached correction view and its image view, then passes the scroll view's top
 * offset to changeToParentViewTop.
 */
package app.file.ui.listener;

import android.widget.ScrollView;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionScrollView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView;

import kotlin.jvm.internal.Intrinsics;

public final class CorrectionScrollRunnable3 implements Runnable {
    public final CorrectionActivity activity;

    public CorrectionScrollRunnable3(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CorrectionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CorrectionView correctionView = (CorrectionView) activity._$_findCachedViewById(R.id.correctionView);
        // If the correction view or its image view is null, the run does nothing.
        if (correctionView != null) {
            CorrectionImageView correctionImageView = correctionView.getCorrectionImageView();
            if (correctionImageView != null) {
                ScrollView scrollView = (CorrectionScrollView) activity._$_findCachedViewById(R.id.scrollView);
                // A missing scroll view falls back to a top of 0; getTop gives the view's top
                // position relative to its parent, in pixels.
                correctionImageView.changeToParentViewTop(scrollView == null ? 0 : scrollView.getTop());
            }
        }
    }
}
