/*
 * A zoomable photo view that holds a list of page bitmaps for a long stitched image and can export
 * its current drawable at a larger size. Setup in init fixes the zoom range at 1x, 1.75x and 10x
 * and installs a tap listener and a scale listener. Replacing a page updates a running height
 * difference, marks the view as modified and posts a redraw runnable. Each draw fills the theme
 * background before the parent paints the image, and records the current zoom in scale.
 */
package com.huantansheng.easyphotos.models.puzzle.piiic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.huantansheng.easyphotos.models.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import attach.ApiClient;
import bus.CallbackDispatcher;
import app.resource.ThemeManager;

import app.update.PendingUpdate;

import java.util.ArrayList;

import listeners.PieceSelectedListener;
import listeners.PuzzleCallback;

import zoom.ScaleUtils;

public class LongPuzzleView extends PhotoView {

    public float lastTouchX;
    public float lastTouchY;
    public Bitmap bitmap;
    public ArrayList bitmaps;
    /**
     * Running sum of height changes made by replaceBitmap; a positive value means the replaced
     * pages are taller in total.
     */
    public int totalHeightOffset = 0;
    public int selectedIndex = -1;
    /**
     * Posted by replaceBitmap, so work after a replacement runs on a later pass of the message
     * queue rather than inside the call.
     */
    public final PendingUpdate invalidateRunnable = new PendingUpdate(this, 9);
    public boolean modified = false;
    public Paint paint;
    /**
     * A 6dp stroke converted to pixels once, shared by every instance.
     */
    public static int strokeWidth = AppUtils2.dpToPx(6.0f);


    public PuzzleCallback callback;
    public PieceSelectedListener onPieceSelectedListener;
    public RectF pieceRect = new RectF();
    public int measuredWidth;
    public float scale;
    public ArrayList pieces;

    public LongPuzzleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public LongPuzzleView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.init();
    }

    // Sets up the stroke paint, the zoom levels and the tap and scale listeners.
    public final void init() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
        paint.setStrokeWidth((float) strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
        ApiClient attacher = this.attacher;
        // The three levels are checked before they are assigned, so the attacher never holds an
        // out-of-order min, mid and max.
        ScaleUtils.checkZoomLevels(1.0F, 1.75F, 10.0F);
        attacher.minScale = 1.0F;
        attacher.midScale = 1.75F;
        attacher.maxScale = 10.0F;
        this.setOnViewTapListener(new CallbackDispatcher(this, 26));
        this.setOnScaleChangeListener(new dispatch.CallbackDispatcher(this, 27));
    }

    public final void replaceBitmap(Bitmap bitmap, int index) {

        // The old page must be read before the set on the next line. Example: replacing an 800px
        // page with a 1000px one adds 200 to the offset.
        this.totalHeightOffset = bitmap.getHeight() - ((Bitmap) bitmaps.get(index)).getHeight() + this.totalHeightOffset;
        bitmaps.set(index, bitmap);
        // A zero delay still defers the runnable until the current call stack unwinds.
        this.postDelayed(this.invalidateRunnable, 0L);
        this.modified = true;
    }

    // Renders the current drawable and scales the result up by 2.5x.
    public Bitmap getBitmap() {
        Drawable drawable = this.getDrawable();

        // Needs a drawable with positive intrinsic width and height, because createBitmap rejects
        // zero or negative sizes.
        Bitmap rendered = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rendered);

        drawable.draw(canvas);

        int width = rendered.getWidth();
        float factor = 2.5F;
        int scaledWidth = (int) (width * factor);

        // A 400x1000 render becomes 1000x2500, with filtering on so the upscale is smoothed.
        return Bitmap.createScaledBitmap(rendered, scaledWidth, (int) (rendered.getHeight() * factor), true);
    }

    public void setOnPieceSelectedListener(PieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Cached on every frame so the current zoom is available between draws.
        this.scale = this.getScale();
        // The background is filled first so the image drawn by the parent sits on top of it.
        canvas.drawColor(ThemeManager.getInstance().getColor(R.color.Primary_background));
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the parent's measured width in a field; the dimensions set below are the same
        // values the parent measured.
        measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCallback(PuzzleCallback puzzleCallback) {
        this.callback = puzzleCallback;
    }
}
