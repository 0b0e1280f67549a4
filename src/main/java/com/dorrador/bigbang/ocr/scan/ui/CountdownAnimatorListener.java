/*
 * Reacts to the end of a NoticePopupWindow animation by showing the host's iKnowLayout and
 * starting a five-second close countdown on the host's handler; the cancel, repeat and start
 * callbacks do nothing.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.animation.Animator;
import android.view.View;

import com.dorrador.bigbang.ocr.resource.R;

import app.scan.NoticePopupWindow;

public final class CountdownAnimatorListener implements Animator.AnimatorListener {

    public final NoticePopupWindow host;

    public CountdownAnimatorListener(NoticePopupWindow host) {
        this.host = host;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NoticePopupWindow h = this.host;
        if (h.iKnowLayout != null) {
            h.iKnowLayout.setVisibility(View.VISIBLE);
        }
        // Without a handler no countdown starts and the label keeps its old text; otherwise the
        // count is set to 5 and the label updated before the first tick is posted one second
        // later.
        if (h.handler != null) {
            h.closeSeconds = 5;
            h.timeToCloseView.setText(h.context.getString(R.string.time_to_close, 5));
            h.handler.postDelayed(h.closeRunnable, 1000);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
