/*
 * Overlays repeated, rotated watermark text on an activity's rl_card group or on the laid-out
 * items of a RecyclerView. One shared Watermark holds the text, colour, size and rotation set
 * through chained setters. Each show call copies those values into a new WatermarkDrawable and
 * adds a MATCH_PARENT FrameLayout with that drawable as its background. Settings therefore have to
 * be changed before show to take effect. clearWatermark removes from rl_card the FrameLayout most
 * recently created by a show call.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.R;

public class Watermark {

    private FrameLayout layout;

    public void show(Activity activity) {
        // Uses whatever text setText last stored.
        show(activity, mText);
    }

    public void show(Activity activity, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = text;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;

        // rl_card must exist in the activity's layout. The overlay is added as the last child, so
        // it draws above the group's existing children.
        ViewGroup group = activity.findViewById(R.id.rl_card);
        layout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setBackground(drawable);

        group.addView(layout);
    }

    /**
     * Only items whose views are currently laid out get an overlay: positions off screen return
     * null and are skipped. All overlays share one drawable, and each item view must be a
     * ViewGroup for the cast to hold.
     */
    public void show(RecyclerView recyclerView, String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = text;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;

        final int count = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            ViewGroup group = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(i);
            if (group == null) {
                continue;
            }
            layout = new FrameLayout(recyclerView.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            layout.setBackground(drawable);

            group.addView(layout);
        }
    }

    public class WatermarkDrawable extends Drawable {
        private Paint mPaint = new Paint();
        private String mText;
        private float mTextSize;
        private float mRotation;
        private int mTextColor;

        private WatermarkDrawable() {
        }

        @Override
        public void draw(@NonNull Canvas canvas) {

            // The right and bottom of the bounds serve as width and height, which assumes the
            // bounds start at the origin. The diagonal sets the row range so the text still covers
            // the corners after rotation. For 1080 x 1920 bounds the diagonal is 2202, giving a
            // row step of 220 and ten rows from y = 220 to 2200.
            int maxWidth = getBounds().right;
            int maxHeight = getBounds().bottom;
            int max = (int) Math.sqrt(maxHeight * maxHeight + maxWidth * maxWidth);

            mPaint.setColor(mTextColor);
            // Converts the size from sp to pixels with rounding; for example, 12 at a scaled
            // density of 3 gives 36.
            mPaint.setTextSize(
                    (int) (mTextSize * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f));
            mPaint.setAntiAlias(true);

            float mTextWidth = mPaint.measureText(mText);

            // Without a text width or a row step the tiling loops below would never end
            if (mTextWidth <= 0 || max / 10 <= 0) {
                return;
            }

            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            // The rotation is in degrees clockwise about the canvas origin, so the default 315
            // tilts the rows up to the right.
            canvas.rotate(mRotation);

            for (int y = max / 10, i = 0; y <= max; y += (max / 10), i++) {
                // Odd rows start one text width further right, and each copy is followed by a gap
                // of one text width, which staggers the pattern. Starting at minus the width lets
                // rows reach the parts of the bounds that lie at negative x after rotation.
                for (float x = (-maxWidth + (i % 2) * mTextWidth); x < maxWidth;
                        x = x + (2 * mTextWidth)) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }

            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the text is painted and the rest stays
            // transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    private static Watermark sInstance;

    private Watermark() {
    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    public void clearWatermark(Activity activity) {
        ViewGroup group = activity.findViewById(R.id.rl_card);
        // Removes only the FrameLayout currently held in layout, which each show call overwrites.
        group.removeView(layout);
    }

    private String mText = "";
    /**
     * An ARGB colour for Paint.setColor; the high byte is alpha, so the default is partly
     * transparent black.
     */
    private int mTextColor = 0x73000000;
    /**
     * In sp; draw converts it to pixels.
     */
    private float mTextSize = 12;
    private float mRotation = 315;

    public Watermark setText(String text) {
        mText = text;
        return sInstance;
    }

    public Watermark setTextColor(int color) {
        mTextColor = color;
        return sInstance;
    }

    public Watermark setTextSize(float textSize) {
        mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }
}
