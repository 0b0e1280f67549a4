/*
 * Runnable that records the scroll view's top edge on the correction activity and hands that value
 * to the correction image view's changeToParentViewTop.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionScrollView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView;

public final class CorrectionScrollTask implements Runnable {
    public final CorrectionActivity activity;

    @Override
    public final void run() {
        CorrectionActivity correctionActivity = this.activity;
        // Throws NullPointerException if the stored activity is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(correctionActivity, "this$0");
        // getTop is the view's offset in pixels within its parent, and it reads 0 until the view
        // has been laid out.
        correctionActivity.scrollTopOffset = ((CorrectionScrollView) correctionActivity._$_findCachedViewById(R.id.scrollView)).getTop();
        CorrectionView correctionView = (CorrectionView) correctionActivity._$_findCachedViewById(R.id.correctionView);
        // If the correction view or its image view is missing, the offset is still stored but
        // nothing else happens.
        CorrectionImageView correctionImageView = correctionView != null ? correctionView.getCorrectionImageView() : null;
        if (correctionImageView != null) {
            correctionImageView.changeToParentViewTop(correctionActivity.scrollTopOffset);
        }
    }

    public CorrectionScrollTask(CorrectionActivity correctionActivity) {
        this.activity = correctionActivity;
    }
}
