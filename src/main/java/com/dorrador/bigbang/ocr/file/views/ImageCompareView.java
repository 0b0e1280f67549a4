/*
 * Draws two bitmaps on top of each other so they can be compared. Each bitmap is scaled to fit the
 * view and centred. The bottom one is drawn whole, and the top one only from a vertical divider at
 * mCurCompareDot rightwards, so the left part shows the bottom image and the right part the top
 * image. setSrc supplies the bitmaps and recycles the ones they replace, and compareByX moves the
 * divider and redraws. onDraw rebuilds all geometry from the size that onMeasure records, and it
 * draws the divider, drag icon and both labels only when both images are present.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.R;
import app.log2.Logger;
import app.resource.ThemeManager;

import java.math.BigDecimal;

public class ImageCompareView extends androidx.appcompat.widget.AppCompatImageView {

    private String TAG = "ImageCompareView";

    private Paint mPaint = null;

    /**
     * The CanvasRect fields are destination rects in view pixels, and the BitmapRect fields are
     * source rects in bitmap pixels. All four are rebuilt on each draw and set to null by clear.
     */
    private Rect mTopCanvasRect = new Rect();
    private Rect mBottomCanvasRect = new Rect();
    private Rect mTopBitmapRect = new Rect();
    private Rect mBottomBitmapRect = new Rect();

    private Rect mBottomTextBitmapRect = new Rect();
    private Rect mTopTextBitmapRect = new Rect();
    private Bitmap mTopTextBitmap;
    private Bitmap mBottomTextBitmap;

    /**
     * Scale factors from bitmap pixels to view pixels. They stay 1 until the first draw computes
     * them from the measured size.
     */
    private BigDecimal mBottomRatio = new BigDecimal(1);
    private BigDecimal mTopRatio = new BigDecimal(1);
    private Bitmap mTopBitmap;
    private Bitmap mBottomBitmap;
    private int height;
    private int width;
    /**
     * Stroke width of the divider line in pixels. It is also added to the top label's resting left
     * edge.
     */
    private int mLineWidth = 2;
    private Bitmap mMidMoveBitmap;
    /**
     * X position of the divider in view pixels. Any value below mRange counts as not yet placed
     * and is replaced by half the view width.
     */
    private int mCurCompareDot = 0;
    private int mTopMid;
    private Canvas mCanvas;
    /**
     * Gap in pixels that the divider must keep from the bottom image's left and right edges. It is
     * also the half-width of the band returned by getRange.
     */
    int mRange = AppUtils2.dpToPx(30.0F);
    /**
     * When true, setSrc keeps a single image, so canCompare is false and no divider or labels are
     * drawn.
     */
    private boolean mIsSingle = false;

    public ImageCompareView(Context context) {
        this(context, null);
    }

    public ImageCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean canCompare() {
        return mTopBitmap != null && mBottomBitmap != null;
    }

    private int getRealHeight(int height, BigDecimal ratio) {
        return new BigDecimal(height).multiply(ratio).intValue();
    }

    private int getRealWidth(int width, BigDecimal ratio) {
        return new BigDecimal(width).multiply(ratio).intValue();
    }

    private void init() {
        initPaint();
        // The top label and the drag icon are taken from drawables cast to BitmapDrawable. The
        // bottom label is decoded into a new bitmap, and it is the only one of the three that
        // clear recycles.
        mTopTextBitmap = ((BitmapDrawable) ThemeManager.getInstance().getDrawable(R.drawable.svg_repair_after)).getBitmap();
        mBottomTextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.svg_repair_before);
        mMidMoveBitmap = ((BitmapDrawable) ThemeManager.getInstance().getDrawable(R.drawable.ic_move)).getBitmap();
    }

    private void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(mLineWidth);
    }

    private void onBottomMeasureRatio() {
        if (mBottomBitmap != null) {
            int bottomBitmapWidth = mBottomBitmap.getWidth();
            int bottomBitmapHeight = mBottomBitmap.getHeight();
            Logger.d(TAG,"console:  width ="+width+",height ="+height+
                    ",bottomBitmapWidth ="+bottomBitmapWidth+",bottomBitmapHeight ="+bottomBitmapHeight);
            // Fit-inside scale, taken as the smaller of the two axis ratios so the whole bitmap
            // fits. For example, a 1080x1920 view and a 540x720 bitmap give min(2.0, 2.67) = 2.0.
            float ratio = Math.min(width * 1.0f / bottomBitmapWidth, height * 1.0f / bottomBitmapHeight);
            mBottomRatio = new BigDecimal(ratio);
        }
    }

    private void onMeasureBitmapLocation() {
        if (BitmapUtils.isBitmapValid(mBottomBitmap)) {
            int bottomBitmapWidth = mBottomBitmap.getWidth();
            int bottomBitmapHeight = mBottomBitmap.getHeight();
            mBottomBitmapRect.right = bottomBitmapWidth;
            mBottomBitmapRect.bottom = bottomBitmapHeight;
            mBottomBitmapRect.left = 0;
            mBottomBitmapRect.top = 0;
        }
        if (BitmapUtils.isBitmapValid(mTopBitmap)) {
            int topBitmapWidth = mTopBitmap.getWidth();
            int topBitmapHeight = mTopBitmap.getHeight();
            mTopBitmapRect.top = 0;
            // The divider's offset from the bottom image's left edge, converted to top-bitmap
            // pixels by dividing by mTopRatio; it is rounded up at four decimals and then
            // truncated by intValue. With bottom left 0, divider 540 and ratio 2.0, the top bitmap
            // is cropped from x = 270, so only its right part is drawn.
            mTopBitmapRect.left = new BigDecimal(mCurCompareDot - mBottomCanvasRect.left).divide(mTopRatio, 4, BigDecimal.ROUND_UP).intValue();
            mTopBitmapRect.right = topBitmapWidth;
            mTopBitmapRect.bottom = topBitmapHeight;
        }
    }

    private void onMeasureCanvasSize() {
        if (mBottomBitmap != null) {
            int oriBottomWidth = mBottomBitmap.getWidth();
            int realBottomHeight = getRealHeight(mBottomBitmap.getHeight(), mBottomRatio);
            int realBottomWidthRatio = getRealWidth(oriBottomWidth, mBottomRatio);

            // Centres the scaled bitmap; the variable holds the top edge. For a 1080x1920 view and
            // a scaled size of 1080x1440, left is 0 and the top edge is 240.
            int bottom = (height - realBottomHeight) / 2;
            int left = (width - realBottomWidthRatio) / 2;

            mBottomCanvasRect.left = left;
            mBottomCanvasRect.right = left + realBottomWidthRatio;
            mBottomCanvasRect.top = bottom;
            mBottomCanvasRect.bottom = bottom + realBottomHeight;
        }

        if (mTopBitmap != null) {
            int oriTopWidth = mTopBitmap.getWidth();
            int realTopHeight = getRealHeight(mTopBitmap.getHeight(), mTopRatio);
            int realTopWidthRatio = getRealWidth(oriTopWidth, mTopRatio);
            int left = (width - realTopWidthRatio) / 2;
            int top = (height - realTopHeight) / 2;
            mTopMid = left + realTopWidthRatio / 2;

            // The top destination starts at the divider rather than at its centred left edge,
            // which matches the source rect cropped in onMeasureBitmapLocation. Its right edge is
            // the centred right edge.
            mTopCanvasRect.left = mCurCompareDot;
            mTopCanvasRect.right = left + realTopWidthRatio;
            mTopCanvasRect.top = top;
            mTopCanvasRect.bottom = top + realTopHeight;
        }
    }

    private void onTopMeasureRatio() {
        if (mTopBitmap != null) {
            int topBitmapWidth = mTopBitmap.getWidth();
            int topBitmapHeight = mTopBitmap.getHeight();
            Logger.d(TAG,"console:  width ="+width+",height ="+height+
                    ",bottomBitmapWidth ="+topBitmapWidth+",bottomBitmapHeight ="+topBitmapHeight);
            float ratio = Math.min(width * 1.0f / topBitmapWidth, height * 1.0f / topBitmapHeight);
            mTopRatio = new BigDecimal(ratio);
        }
    }

    public void clear() {
        // Recycles both images and the bottom label, then nulls the rects. onDraw, compareByX and
        // getRange all read those rects, so they must not run after this.
        BitmapUtils.recycleBitmaps(mTopBitmap, mBottomBitmap, mBottomTextBitmap);
        mTopCanvasRect = null;
        mBottomCanvasRect = null;
        mTopBitmapRect = null;
        mBottomBitmapRect = null;
    }

    public void compareByX(int upX, int moveX) {
        // A move is ignored unless upX lies within the vertical span of the top destination rect
        // and moveX stays at least mRange pixels inside both edges of the bottom image. Both rects
        // come from the last draw.
        if (upX > mTopCanvasRect.bottom || upX < mTopCanvasRect.top) {
            return;
        }
        if (moveX < (mBottomCanvasRect.left + mRange) || moveX > mBottomCanvasRect.right - mRange) {
            return;
        }
        mCurCompareDot = moveX;
        invalidate();
    }

    public int[] getRange() {
        // Returns the band [divider - mRange, divider + mRange] around the top rect's left edge,
        // which onDraw sets to the divider. For example, divider 540 with mRange 90 gives [450,
        // 630].
        int[] clickRange = new int[2];
        int upDot = mTopCanvasRect.left;
        clickRange[0] = upDot - mRange;
        clickRange[1] = upDot + mRange;
        return clickRange;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        mCanvas = canvas;
        super.onDraw(canvas);

        // The order matters: the canvas rects need both ratios, and the top source rect needs the
        // bottom canvas rect and the top ratio.
        onBottomMeasureRatio();
        onTopMeasureRatio();
        onMeasureCanvasSize();
        onMeasureBitmapLocation();

        if (BitmapUtils.isBitmapValid(mBottomBitmap)) {
            canvas.drawBitmap(mBottomBitmap, mBottomBitmapRect, mBottomCanvasRect, null);
            canvas.save();
        }

        // The bottom label sits 8 dp in from the bottom image's left edge and 8 dp below the top
        // image's top edge.
        if (BitmapUtils.isBitmapValid(mBottomTextBitmap) && canCompare()) {
            int margin = AppUtils2.dpToPx(8.0F);
            int textWidth = mBottomTextBitmap.getWidth();
            int textHeight = mBottomTextBitmap.getHeight();
            mBottomTextBitmapRect.left = mBottomCanvasRect.left + margin;
            mBottomTextBitmapRect.right = mBottomCanvasRect.left + textWidth + margin;
            mBottomTextBitmapRect.bottom = mTopCanvasRect.top + textHeight + margin;
            mBottomTextBitmapRect.top = mTopCanvasRect.top + margin;
            canvas.drawBitmap(mBottomTextBitmap, new Rect(0, 0, textWidth, textHeight), mBottomTextBitmapRect, null);
            canvas.save();
        }
        if (BitmapUtils.isBitmapValid(mTopBitmap)) {
            canvas.drawBitmap(mTopBitmap, mTopBitmapRect, mTopCanvasRect, null);
            canvas.save();
        }

        if (canCompare()) {
            if (mPaint == null) {
                initPaint();
            }
            int moveHWidth = mMidMoveBitmap.getWidth();
            int moveHeight = mMidMoveBitmap.getHeight();
            int margin = AppUtils2.dpToPx(24.0F);
            int bottom = mTopCanvasRect.bottom;
            // Vertical centre of the drag icon, chosen so the icon's lower edge sits 24 dp above
            // the top image's bottom edge. The icon is centred horizontally on the divider.
            int textTop = bottom - margin - (moveHeight / 2);

            canvas.drawLine(mTopCanvasRect.left, mTopCanvasRect.top, mTopCanvasRect.left, bottom, mPaint);
            Rect iconRect = new Rect(mCurCompareDot - moveHWidth / 2, textTop - moveHeight / 2, mCurCompareDot + moveHWidth / 2, textTop + moveHeight / 2);
            canvas.drawBitmap(mMidMoveBitmap, new Rect(0, 0, moveHWidth, moveHeight), iconRect, null);
            canvas.save();
        }

        if (BitmapUtils.isBitmapValid(mTopTextBitmap) && canCompare()) {
            int margin = AppUtils2.dpToPx(8.0F);
            int textWidth = mTopTextBitmap.getWidth();
            int textHeight = mTopTextBitmap.getHeight();

            // dx becomes positive once the divider passes the label's resting left edge, which is
            // the bottom right edge minus the margin and the label width. The label then starts at
            // the divider and its source skips dx pixels, so the divider appears to cut it.
            // Example: right edge 1080, margin 24 and width 200 put the resting edge at 856, and a
            // divider at 900 gives dx 44 and a source of 44..200.
            int dx = mCurCompareDot - (mBottomCanvasRect.right - margin - textWidth);
            int rectLeft = 0;
            if (dx > 0){
                mTopTextBitmapRect.left = mCurCompareDot;
                rectLeft = dx;
            }else {
                mTopTextBitmapRect.left = mBottomCanvasRect.right - margin - textWidth + mLineWidth;
                rectLeft = 0;
            }
            // When the bottom image is centred, width minus its left edge is its right edge to
            // within a pixel, so this is that right edge minus the margin.
            mTopTextBitmapRect.right = width - margin - mBottomCanvasRect.left;
            mTopTextBitmapRect.bottom = mTopCanvasRect.top + textHeight + margin;
            mTopTextBitmapRect.top = mTopCanvasRect.top + margin;
            canvas.drawBitmap(mTopTextBitmap, new Rect(rectLeft, 0, textWidth, textHeight), mTopTextBitmapRect, null);
            canvas.save();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the measured size that onDraw uses for all its geometry.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // center the divider while it has not been placed yet
        mCurCompareDot = mCurCompareDot < mRange? width/2 : mCurCompareDot;
    }

    public void setIsSingle(boolean isSingle){
        mIsSingle = isSingle;
    }

    public void setSrc(Bitmap topBitmap, Bitmap bottomBitmap, String path) {
        if (mIsSingle) {
            // Single mode keeps the top bitmap as the only image when it is valid and the bottom
            // one otherwise. It then recycles and drops the previous top bitmap.
            mBottomBitmap = !BitmapUtils.isBitmapValid(topBitmap) ? bottomBitmap : topBitmap;
            BitmapUtils.recycleBitmap(mTopBitmap);
            mTopBitmap = null;
        } else {
            // The view owns the bitmaps it holds, so the previous pair is recycled before being
            // replaced and must not be used again.
            BitmapUtils.recycleBitmaps(mTopBitmap, mBottomBitmap);
            mTopBitmap = topBitmap;
            mBottomBitmap = bottomBitmap;
        }
        // center the divider while it has not been placed yet
        mCurCompareDot = mCurCompareDot < mRange? width/2 : mCurCompareDot;
        invalidate();
    }
}
