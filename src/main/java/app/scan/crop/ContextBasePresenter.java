package app.scan.crop;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * 一个抽象的基类，用于处理与上下文相关的操作。
 * 继承自此类的具体实现可以访问 Activity 的引用以及一些通用方法。
 */
public abstract class ContextBasePresenter {

    /**
     * 持有对 `FragmentActivity` 实例的引用。
     */
    public FragmentActivity activity;

    /**
     * 构造函数，用于初始化 `ContextBasePresenter` 对象及其所绑定的 `FragmentActivity`。
     *
     * @param fragmentActivity 关联的 FragmentActivity 实例。
     */
    public ContextBasePresenter(FragmentActivity fragmentActivity) {
        // activity is public and mutable, so getDrawable and getString use whatever it holds when
        // called.
        this.activity = fragmentActivity;
    }

    /**
     * 通过资源 ID 获取 Drawable 对象。
     *
     * @param i Drawable 资源的 ID。
     * @return 返回对应的 Drawable 对象。
     */
    public Drawable getDrawable(@DrawableRes int i) {
        // ContextCompat resolves the drawable against the activity's theme on every supported API
        // level.
        return ContextCompat.getDrawable(activity, i);
    }

    /**
     * 通过资源 ID 获取字符串值。
     *
     * @param i 字符串资源的 ID。
     * @return 返回对应的字符串值。
     */
    public String getString(@StringRes int i) {
        return this.activity.getString(i);
    }
}
