/*
 * Animation listener that makes a view visible as soon as its animation starts, so a show
 * animation plays on a visible view; end and repeat do nothing.
 */
package app.file.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public class ViewShowAnimationListener implements Animation.AnimationListener {
    public final View view;

    /**
     * The activity argument is not kept; only the view is stored, and a null view is ignored at
     * start.
     */
    public ViewShowAnimationListener(TextRecognitionResultEditActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
