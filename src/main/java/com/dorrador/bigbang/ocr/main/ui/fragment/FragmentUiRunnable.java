/*
 * Runnable whose action code picks one home-fragment UI task. Action 0 styles the banner
 * indicator, 1 closes the bubble popup, 2 refreshes the fragment, and any other value reports a
 * tracking event and opens the cloud sign dialog. Each branch reads fields or static helpers of
 * the stored HomeFragment, so the runnable must run while that fragment still has an activity and
 * a context.
 */
package com.dorrador.bigbang.ocr.main.ui.fragment;

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.dorrador.bigbang.ocr.common.utils.ThemeColors;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.main.R;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.youth.banner.indicator.RectangleIndicator;

import app.task.TaskRunnable;

public final class FragmentUiRunnable implements Runnable {
    public final int action;
    public final HomeFragment fragment;

    public FragmentUiRunnable(HomeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
            HomeFragment homeFragment = this.fragment;
            // setIndicatorWidth takes the unselected width and then the selected width. Unselected
            // marks reuse indicator_height, which makes them as wide as they are tall, while the
            // selected mark stretches to indicator_select_width. Both colours come from
            // ThemeColors.
            homeFragment.banner.setIndicator(new RectangleIndicator(homeFragment.getActivity()))
            .setIndicatorHeight(homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_height))
            .setIndicatorWidth(homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_height), homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_select_width))
            .setIndicatorRadius(homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_radius))
            .setIndicatorSpace(homeFragment.getContext().getResources().getDimensionPixelSize(R.dimen.indicator_margin)).setIndicatorNormalColor(ThemeColors.getDisabledThemeColor())
            .setIndicatorSelectedColor(ThemeColors.getThemeColor());
            break;
            case 1:
            // The popup may not exist yet, and the isShowing check skips popups that are already
            // hidden.
            if (this.fragment.bubblePopup != null && this.fragment.bubblePopup.isShowing()) {
                this.fragment.bubblePopup.dismiss();
            }
            break;
            case 2:
            // The home entries follow the current theme again.
            this.fragment.refresh();
            break;
            default:
            // The same isSignInMark test sets both the report label and the dialog mode. When it
            // returns false, the label is "sign_for_storage_received" and the mode is 1; when it
            // returns true, the label is "sign_for_storage" and the mode is 0.
            VCodeTracker.INSTANCE.reportRenamePopup(!HomeFragment.isSignInMark(this.fragment) ? "sign_for_storage_received" : "sign_for_storage", false);
            // The cloud API is found through ServiceManager at call time, and this runnable,
            // wrapped in a TaskRunnable, is handed to the dialog.
            ServiceManager.get(ICloudApi.class).showDonateSignDialog(!HomeFragment.isSignInMark(this.fragment) ? 1 : 0, this.fragment.getActivity(), new TaskRunnable(this, 24));
            break;
        }
    }
}
