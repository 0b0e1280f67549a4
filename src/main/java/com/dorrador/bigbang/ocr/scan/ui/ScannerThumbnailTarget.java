/*
 * Glide target that puts each loaded drawable into ScannerActivity's thumbnail view.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ScannerThumbnailTarget extends SimpleTarget {

    public final int kind;
    public final ScannerActivity activity;

    public ScannerThumbnailTarget(ScannerActivity scannerActivity, int kind) {
        this.kind = kind;
        this.activity = scannerActivity;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // Every kind, listed or not, does the same thing: it casts the resource to Drawable and
        // sets it on ivThumbnail. The request feeding this target must therefore produce a
        // Drawable, or the cast fails.
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                this.activity.ivThumbnail.setImageDrawable(drawable);
                return;
            case 1:
                Drawable drawable2 = (Drawable) obj;
                this.activity.ivThumbnail.setImageDrawable(drawable2);
                return;
            case 2:
                Drawable drawable3 = (Drawable) obj;
                this.activity.ivThumbnail.setImageDrawable(drawable3);
                return;
            default:
                Drawable drawable4 = (Drawable) obj;
                this.activity.ivThumbnail.setImageDrawable(drawable4);
                return;
        }
    }
}
