/*
 * Computes the vertical range for the correction screen's scan animation and starts it. It stores
 * the scroll view's top as scrollTopOffset, then aims for a point scrollDistance below the status
 * bar plus that top. That target is clamped to the content layout's height.
 */
package app.file.ui.listener;

import android.widget.LinearLayout;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.activity.CorrectionActivity;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionScrollView;

import app.common.DisplayUtils;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CorrectionScrollRunnable implements Runnable {
    public final CorrectionActivity activity;
    public final int scrollDistance;

    public CorrectionScrollRunnable(CorrectionActivity activity, int scrollDistance) {
        this.activity = activity;
        this.scrollDistance = scrollDistance;
    }

    @Override
    public final void run() {
        CorrectionActivity activity = this.activity;
        int i = this.scrollDistance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int top = ((CorrectionScrollView) activity._$_findCachedViewById(R.id.scrollView)).getTop();
        activity.scrollTopOffset = top;
        int i2 = DisplayUtils.getStatusBarHeight() + top + i;
        int i4;
        // Example: status bar 60, top 100 and distance 500 give toYDelta 660. With a content
        // height of 600, toYDelta is clamped to 600 and fromYDelta becomes 60+100=160. With a
        // height of 800, toYDelta stays 660 and fromYDelta is 660-500=160.
        if (i2 >= ((LinearLayout) activity._$_findCachedViewById(R.id.contentLayout)).getHeight()) {
            i2 = ((LinearLayout) activity._$_findCachedViewById(R.id.contentLayout)).getHeight();
            int i3 = activity.scrollTopOffset;
            i4 = DisplayUtils.getStatusBarHeight() + i3;
        } else {
            i4 = i2 - i;
        }
        // The start can only be negative when the scroll view's top is below zero by more than the
        // status bar height; it is floored at 0.
        if (i4 < 0) {
            i4 = 0;
        }
        LogUtils.a(true, "CorrectionActivity", AppUtils.concatMixedFour("fromYDelta=", i4, ", toYDelta=", i2));
        activity.startScanAnimation(i4, i2);
    }
}
