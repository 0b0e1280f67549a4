package app.ocr.core.impl.file.ui.panel;

import android.animation.ValueAnimator;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the running rotate animation of each file (by file id); release ends them all.
 */
public final class RotateAnimHelper {
    public final A4DetailActivity activity;
    public final HashMap<String, ValueAnimator> animatorMap = new HashMap<>();

    public RotateAnimHelper(A4DetailActivity activity) {
        this.activity = activity;
    }

    public void release() {
        for (ValueAnimator animator : new ArrayList<>(animatorMap.values())) {
            if (animator.isRunning()) {
                animator.end();
            }
        }
        animatorMap.clear();
    }
}
