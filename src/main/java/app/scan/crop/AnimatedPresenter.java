/*
 * Presenter base that adds a string-keyed map of ValueAnimator instances to the activity access
 * inherited from ContextBasePresenter.
 */
package app.scan.crop;

import android.animation.ValueAnimator;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * 持有动画实例的 Presenter 基类
 */
public class AnimatedPresenter extends ContextBasePresenter {

    // 按键存储的动画实例
    public HashMap<String, ValueAnimator> animators = new HashMap();

    /**
     * 构造函数
     */
    public AnimatedPresenter(AppCompatActivity activity) {
        super(activity);
    }
}
