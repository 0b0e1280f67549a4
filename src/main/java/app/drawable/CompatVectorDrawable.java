/*
 * Supplies the handler base with animated vector drawables built through the compat library, each
 * resolved against a style theme and mutated before use; the callback hooks only log or do
 * nothing.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import app.settings.MultiTargetHandler;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * 兼容的向量动画Drawable
 */
public final class CompatVectorDrawable extends MultiTargetHandler {

    @Override
    public Drawable loadDrawable(Context context, int styleRes, int drawableRes) {
        // Wrapping the context applies styleRes as the theme, so theme attributes referenced in
        // the vector resource resolve against it.
        Context wrapper = new ContextThemeWrapper(context, styleRes);

        AnimatedVectorDrawableCompat drawable =
        AnimatedVectorDrawableCompat.create(wrapper, drawableRes);
        return (AnimatedVectorDrawableCompat)drawable.mutate();
    }

    @Override
    public Drawable getMutatedDrawable() {
        // The inherited target must hold a Drawable, or this cast throws.
        Drawable drawable = (Drawable)target;
        return (AnimatedVectorDrawableCompat)drawable.mutate();
    }

    @Override
    public void onDrawableReady(Drawable drawable) {

    }

    @Override
    public void setAnimationCallback(Drawable drawable) {
        com.torviria.core.utils.TorviRiaLog.logDebugTagged("VCustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=" + drawable);
    }

    public CompatVectorDrawable(Context context, int drawableRes, int nightDrawableId) {
        super(context, drawableRes, nightDrawableId);
    }
}
