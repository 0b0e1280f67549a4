/*
 * Glide bitmap transformation that rotates images by a fixed number of degrees. Equality, hash
 * code and the disk cache key depend only on degrees, so Glide reuses cached results between
 * instances with the same angle and keeps different angles apart.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class RotateTransformation extends BitmapTransformation {
    /**
     * Class name bytes in Glide's key charset, written first so these disk keys differ from those
     * of other transformations.
     */
    public final byte[] cacheKeyBytes = "com.dorrador.bigbang.ocr.common.utils.RotateTransformation".getBytes(Key.CHARSET);
    public final float degrees;

    public RotateTransformation(float degrees, int type) {
        this.degrees = degrees;
    }

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof RotateTransformation) && this.degrees == ((RotateTransformation) other).degrees;
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(-817328676, Util.hashCode(this.degrees));
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(this.degrees);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.cacheKeyBytes);
        // The full float value of degrees enters the disk key. For example, 45.7 writes 45.7.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(this.degrees).array());
    }
}
