/*
 * Hides the fragment's slide-up text layout as soon as the animation starts, if that layout
 * exists; the end and repeat events do nothing.
 */
package app.file.listener;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class TextSlideAnimationListener implements Animation.AnimationListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideAnimationListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.mTextSlidUpLayout != null) {
            // GONE rather than INVISIBLE also frees the layout's space, so surrounding views can
            // take it while the animation plays.
            fragment.mTextSlidUpLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
