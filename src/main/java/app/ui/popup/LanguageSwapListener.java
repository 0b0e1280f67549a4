/*
 * Handles the swap button of a LanguageSelectView. Fast repeat taps are ignored, and the network
 * is checked only when the view asks for it. The two language labels then slide toward each
 * other's places over 500 ms. The animators are stored on the view. Finally the view's from and to
 * language strings are swapped and its listener, if set, gets the new pair.
 */
package app.ui.popup;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;

import app.common.ClickThrottle;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public final class LanguageSwapListener implements View.OnClickListener {
    public final LanguageSelectView selectView;

    public LanguageSwapListener(LanguageSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isWithinInterval(1000L)) {
            // ignore click if it's too fast
            return;
        }
        // When offline, a toast is shown and neither the labels nor the languages change.
        if (selectView.needCheckNet && !FileUtils.isNetworkConnected()) {
            ToastUtils.show(FileUtils.getString(R.string.sync_no_net_tip));
            return;
        }

        View mFromLanguageTv, mToLanguageTv;

        mFromLanguageTv = selectView.mFromLanguageTv;
        mToLanguageTv = selectView.mToLanguageTv;

        //带有符号的两个控件的距离差
        float fromLocationX = mToLanguageTv.getX() - mFromLanguageTv.getX();
        //带有符号的两个控件的宽度差
        float widthOffset, lastDistance;

        widthOffset = mFromLanguageTv.getWidth() - mToLanguageTv.getWidth();

        // A negative distance means the from label sits right of the to label. Example: from at
        // x=300, width 100; to at x=100, width 60. That gives fromLocationX=-200, widthOffset=40,
        // fromTranslation=240. So from moves 240 to 0 and to moves -200 to 0.
        if (fromLocationX < 0) {
            lastDistance = Math.abs(fromLocationX) - Math.abs(widthOffset);
            float fromTranslation = widthOffset > 0F ? Math.abs(fromLocationX) + widthOffset : lastDistance;

            // 按上面算法算出来的距离就是退回去的距离
            selectView.rotateAnimator = ObjectAnimator.ofFloat(mFromLanguageTv, "translationX", fromTranslation, 0);

            selectView.fadeAnimator = ObjectAnimator.ofFloat(mToLanguageTv, "translationX", -Math.abs(fromLocationX), 0);
        } else {
            // From label on the left. Example: from at x=0, width 80; to at x=200, width 120. That
            // gives fromLocationX=200, widthOffset=-40, lastDistance=240. So from slides right 200
            // and to slides left 240.
            lastDistance = widthOffset > 0F ? fromLocationX - widthOffset : Math.abs(widthOffset) + fromLocationX;

            selectView.rotateAnimator = ObjectAnimator.ofFloat(mFromLanguageTv, "translationX", 0, fromLocationX);
            selectView.fadeAnimator = ObjectAnimator.ofFloat(mToLanguageTv, "translationX", 0, -lastDistance);
        }

        selectView.rotateAnimator.setDuration(500);
        selectView.rotateAnimator.start();
        selectView.fadeAnimator.setDuration(500);
        selectView.fadeAnimator.start();

        selectView.fadeAnimator.addListener(new SwapAnimatorListener(selectView));

        // swap the two languages and notify the listener
        String newToLanguage = selectView.fromLanguage;
        // The chained assignment gives fromLanguage the old toLanguage, and the saved old
        // fromLanguage becomes toLanguage, right away while the animation is still running.
        String newFromLanguage = selectView.fromLanguage = selectView.toLanguage;
        selectView.toLanguage = newToLanguage;
        LanguageSelectView.OnLanguageChangedListener listener = selectView.languageChangedListener;
        if (listener != null) {
            listener.onLanguageChanged(newFromLanguage, newToLanguage);
        }
    }
}
