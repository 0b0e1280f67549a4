/*
 * Shows the state of a payment query: an image that can spin as a loading indicator, plus a status
 * line and a detail message. startLoading lazily creates one infinite, constant-speed rotation
 * animator on the image and starts it only when it is not running. stopLoading cancels it and
 * resets the image angle. showQueryResult replaces only the texts it receives non-empty.
 */
package com.vivo.wallet.pay.plugin.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.vivo.wallet.pay.plugin.R;

public class CashierQueryResultLayout extends LinearLayout {

    private ImageView mLoadingIv;

    private TextView mResultStatusTv;
    private TextView mResultMsgTv;

    private ObjectAnimator mArcAnimator;

    private Context mContext;

    public CashierQueryResultLayout(Context context) {
        this(context, null);
    }

    public CashierQueryResultLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashierQueryResultLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.pay_plugin_cashier_result_loading, this);
        mLoadingIv = (ImageView) contentView.findViewById(R.id.query_loading_iv);

        mResultStatusTv = (TextView) contentView.findViewById(R.id.result_query_status);
        mResultMsgTv = (TextView) contentView.findViewById(R.id.result_query_msg);
    }

    /**
     * Replaces the image that startLoading rotates.
     */
    public void setShowImage(@DrawableRes int resId) {
        mLoadingIv.setImageResource(resId);
    }


    /**
     * A null or empty argument leaves the previous text in place, so the status and message can be
     * updated independently.
     */
    public void showQueryResult(String status, String detailMsg) {
        if (!TextUtils.isEmpty(status)) {
            mResultStatusTv.setText(status);
        }
        if (!TextUtils.isEmpty(detailMsg)) {
            mResultMsgTv.setText(detailMsg);
        }
    }

    public void startLoading() {
        if (mArcAnimator == null) {
            // Created once and reused: a full 0 to 360 degree turn every 1000 ms, linear and
            // repeating forever.
            mArcAnimator = ObjectAnimator
                    .ofFloat(mLoadingIv, "rotation", 0, 360);
            mArcAnimator.setInterpolator(new LinearInterpolator());
            mArcAnimator.setDuration(1000);
            mArcAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Starting only when not running avoids restarting the turn from 0 on repeated calls.
        if (!mArcAnimator.isRunning()) {
            mArcAnimator.start();
        }
    }

    public void stopLoading() {
        // Does nothing if startLoading was never called. The rotation is reset because cancel
        // leaves the image at its current angle.
        if (mArcAnimator != null) {
            mArcAnimator.cancel();
            mLoadingIv.setRotation(0);
        }
    }
}
