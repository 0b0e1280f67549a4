package com.dorrador.bigbang.ocr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Acts on a view when its animation ends; kind 2 hides it (GONE) after a fade-out. Other kinds
 * leave the view as it is.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public ViewAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2 && view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
