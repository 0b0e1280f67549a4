/*
 * Scroll listener for the correction panel. On each scroll it moves the correction image by the
 * negative vertical offset so the image tracks the panel. It also stores that offset on the
 * activity and logs it.
 */
package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionView;

import kotlin.jvm.internal.Intrinsics;

public final class CorrectionScrollListener implements View.OnScrollChangeListener {
    public final CorrectionActivity activity;

    public CorrectionScrollListener(CorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CorrectionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The view is found through the activity's cached view lookup. Either the view or its
        // image view may be null; in that case only the offset is stored and logged.
        CorrectionView correctionView = (CorrectionView) activity._$_findCachedViewById(R.id.correctionView);
        if (correctionView != null) {
            CorrectionImageView correctionImageView = correctionView.getCorrectionImageView();
            if (correctionImageView != null) {
                // Negating scrollY moves the image up as the panel scrolls down; for example,
                // scrollY 120 gives a top margin of -120.
                correctionImageView.changeTopMargin(-scrollY);
            }
        }
        // panelScrollY holds the absolute offset rather than a sum of deltas, so the logged totalY
        // equals scrollY.
        activity.panelScrollY = scrollY;
        LogUtils.c(true, "CorrectionActivity",
                "<setOnScrollChangeListener> scrollY=" + scrollY + ", totalY=" + activity.panelScrollY);
    }
}
