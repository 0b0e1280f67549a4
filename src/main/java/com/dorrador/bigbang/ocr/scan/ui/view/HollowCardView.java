/*
 * Lays out and draws a paper-shaped scan frame with slots for captured card images. onMeasure
 * sizes the view to the A4 proportions held in PaperSizes, fitted to the screen width minus
 * padding. onLayout then uses cardType to place either a top and a bottom slot (types 2, 5 and 7)
 * or one center slot, scaling each paper size by the same factor. Callers pass bitmaps in through
 * the setters, some of which recycle the bitmaps of other slots. onDraw fills the background,
 * labels the frame and draws each bitmap into its slot, and release recycles all the bitmaps.
 */
package com.dorrador.bigbang.ocr.scan.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import api.PaperSizes;

import org.jetbrains.annotations.NotNull;

public class HollowCardView extends View {

    /**
     * Corner radius for roundPath; onLayout sets it to 6 for types 2 and 5 and to 0 for type 7.
     */
    public int roundAngle = 6;

    /**
     * Null until onMeasure sets it; scaledWidth divides by its width, so measuring must come
     * before layout.
     */
    public SizeF cardSize;
    public int viewWidth;
    public int viewHeight;

    /**
     * Drawable resource for getBitmapForSVG, where 0 means none; setCardType resets it to 0 for
     * every type except 5.
     */
    public int holeDrawableRes = 0;

    /**
     * Unlike the other setters, this one recycles nothing. For types 2, 5 and 7, a non-null bottom
     * bitmap also switches the background from dim to opaque.
     */
    public void setBottomBitmap(Bitmap bottomBitmap) {
        this.bottomBitmap = bottomBitmap;
        invalidate();
    }

    public Bitmap topBitmap, centerBitmap, bottomBitmap;
    /**
     * Frame rectangle for types 2, 5 and 7, set in onLayout and read by getLinePath; it stays all
     * zeros for other types.
     */
    public final Rect cardRect = new Rect();

    public final Rect topBitmapRect = new Rect();
    public Rect getTopBitmapRect() {
        return topBitmapRect;
    }

    public final Rect centerBitmapRect = new Rect();
    public Rect getCenterBitmapRect() {
        return centerBitmapRect;
    }

    public final Rect bottomBitmapRect = new Rect();
    public Rect getBottomBitmapRect() {
        return bottomBitmapRect;
    }

    /**
     * Stores the center image and recycles and clears the top and bottom images, so a caller must
     * not use those bitmaps afterwards.
     */
    public void setCenterBitmap(Bitmap centerBitmap) {
        this.centerBitmap = centerBitmap;
        if (topBitmap != null) {
            topBitmap.recycle();
            topBitmap = null;
        }
        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        invalidate();
    }
    /**
     * Stores the top image and recycles and clears the center one; the bottom bitmap is left as it
     * is.
     */
    public void setTopBitmap(Bitmap topBitmap) {
        this.topBitmap = topBitmap;
        if (centerBitmap != null) {
            centerBitmap.recycle();
            centerBitmap = null;
        }
        invalidate();
    }
    public void setShowHole(boolean showHole) {
        invalidate();
    }

    public CardScanTextTipsView tipsView;

    public HollowCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HollowCardView);
        // Without the attribute the type is 1, a single centered slot sized from
        // PaperSizes.idCardSize.
        cardType = typedArray.getInt(R.styleable.HollowCardView_card_type, 1);
        typedArray.recycle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(AppUtils2.appContext, R.color.Brand_function));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 12dp text that onDraw uses for the paper label.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(AppUtils2.appContext, R.color.Tertiary_info));
        textPaint.setTextSize(AppUtils2.dpToPx(12f));
    }

    /**
     * Rasterizes the hole drawable at its intrinsic size into a new ARGB_8888 bitmap. Returns null
     * when no resource is set or when getDrawable gives null.
     */
    private Bitmap getBitmapForSVG() {
        if (holeDrawableRes == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), holeDrawableRes);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @NotNull
    private Paint getLinePaint() {
        // Dashed stroke 4px wide, alternating 5px dashes and 5px gaps, starting 1px into the
        // pattern.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0F);
        paint.setColor(ContextCompat.getColor(AppUtils2.appContext, R.color.Brand_function));
        paint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F, 5.0F, 5.0F}, 1.0F));
        return paint;
    }

    @NotNull
    private Path getLinePath() {
        // Horizontal line across cardRect at its vertical middle; >> 1 halves the sum, so a top of
        // 100 and a bottom of 301 give y = 200.
        Path path = new Path();
        path.moveTo(cardRect.left, (cardRect.bottom + cardRect.top) >> 1);
        path.lineTo(cardRect.right, (cardRect.bottom + cardRect.top) >> 1);
        return path;
    }

    /**
     * Creates and inflates the tips view once and caches it in tipsView. Every call then resets
     * its text and rotation and a two-step counter at step 0. Type 5 rotates it 90 degrees, while
     * type 7 and all other types keep it upright, each with its own text.
     */
    private CardScanTextTipsView getTipsTextView() {
        if (tipsView == null) {
            Context context = getContext();
            CardScanTextTipsView view = new CardScanTextTipsView(context);
            LayoutInflater.from(context).inflate(R.layout.card_scan_text_tips, view);
            view.tipsText = (TextView) view.findViewById(R.id.tv_tips_text);
            view.stepText = (TextView) view.findViewById(R.id.tv_step);
            tipsView = view;
        }
        if (cardType == 5) {
            tipsView.setRotation(90);
            tipsView.setTipsText(getContext().getString(R.string.please_frame_your_id_card_and_divide_two_pages));
            tipsView.setStepCount(2);
            tipsView.updateStep(0);
        } else if (cardType == 7) {
            tipsView.setRotation(0);
            tipsView.setTipsText(getContext().getString(R.string.please_frame_your_id_card_personage));
            tipsView.setStepCount(2);
            tipsView.updateStep(0);
        } else {
            tipsView.setRotation(0);
            tipsView.setTipsText(getContext().getString(R.string.please_frame_your_id_card));
            tipsView.setStepCount(2);
            tipsView.updateStep(0);
        }
        return tipsView;
    }

    /**
     * Recycles and nulls all three bitmaps, so later draws skip them, and drops tipsView so that
     * getTipsTextView rebuilds it.
     */
    public final void release() {
        if (topBitmap != null) {
            topBitmap.recycle();
            topBitmap = null;
        }
        if (centerBitmap != null) {
            centerBitmap.recycle();
            centerBitmap = null;
        }
        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        tipsView = null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height spec is read here; the width comes from the real screen width instead.
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        float scanRectPadding = 16.0F;
        cardSize = PaperSizes.a4Size;
        // Example: a 1080px screen at 3px per dp gives 1080 - 48 * 2 = 984.
        viewWidth = AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(scanRectPadding) * 2;
        float aspectRatio = cardSize.getHeight() / cardSize.getWidth();
        viewHeight = (int) (viewWidth * aspectRatio);
        // If the paper shape is too tall for the offered height (or exactly as tall), the height
        // is fitted instead. With a ratio of 1.5, a width of 984 gives a height of 1476; against
        // 1400 offered, the height becomes 1400 - 96 = 1304 and the width 1304 / 1.5 = 869.
        if (viewHeight >= measureHeight) {
            viewHeight = measureHeight - AppUtils2.dpToPx(scanRectPadding) * 2;
            viewWidth = (int) (viewHeight * (cardSize.getWidth() / cardSize.getHeight()));
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every coordinate starts at 0, so any slot a type does not use becomes an empty rect at
        // the origin, and types outside the chain get all-empty slots.
        int topLeft = 0,  topTop = 0, topRight = 0, topBottom = 0;
        int cLeft = 0,  cTop = 0, cRight = 0, cBottom = 0;
        int bLeft = 0,  bTop = 0, bRight = 0, bBottom = 0;
        // Types 2 and 7 stack two equal slots, centered horizontally, with their centers at 2/7
        // and 5/7 of the height. The division truncates first, so a height of 1304 gives 372 and
        // 930.
        if (cardType == 2) {
            int bitmapWidth = scaledWidth(PaperSizes.idCardSize);
            int bitmapHeight = heightForWidth(PaperSizes.idCardSize, bitmapWidth);
            // 顶部
            topLeft = viewWidth / 2 - bitmapWidth / 2;
            topRight = topLeft + bitmapWidth;
            topTop = viewHeight / 7 * 2 - bitmapHeight / 2;
            topBottom = topTop + bitmapHeight;
            // 底部
            bLeft = topLeft;
            bRight = topRight;
            bTop = viewHeight / 7 * 5 - bitmapHeight / 2;
            bBottom = bTop + bitmapHeight;
        } else if (cardType == 7) {
            int bitmapWidth = scaledWidth(PaperSizes.photoSmallSize);
            int bitmapHeight = heightForWidth(PaperSizes.photoSmallSize, bitmapWidth);
            // 顶部
            topLeft = viewWidth / 2 - bitmapWidth / 2;
            topRight = topLeft + bitmapWidth;
            topTop = viewHeight / 7 * 2 - bitmapHeight / 2;
            topBottom = topTop + bitmapHeight;
            // 底部
            bLeft = topLeft;
            bRight = topRight;
            bTop = viewHeight / 7 * 5 - bitmapHeight / 2;
            bBottom = bTop + bitmapHeight;
        } else if (cardType == 5) {
            // Type 5 places the slots side by side on the vertical center: the top slot centered
            // at 5/7 of the width and the bottom slot at 2/7.
            int bitmapWidth = scaledWidth(PaperSizes.narrowPhotoSize);
            int bitmapHeight = heightForWidth(PaperSizes.narrowPhotoSize, bitmapWidth);
            // 顶部
            topLeft = viewWidth / 7 * 5 - bitmapWidth / 2;
            topRight = topLeft + bitmapWidth;
            topTop = viewHeight / 2 - bitmapHeight / 2;
            topBottom = topTop + bitmapHeight;
            // 底部
            bLeft = viewWidth / 7 * 2 - bitmapWidth / 2;
            bRight = bLeft + bitmapWidth;
            bTop = viewHeight / 2 - bitmapHeight / 2;
            bBottom = bTop + bitmapHeight;
        } else if (cardType == 1) {
            // Types 1, 3, 4, 6 and 8 each use one slot centered both ways, sized from their own
            // paper size.
            int bitmapWidth = scaledWidth(PaperSizes.idCardSize);
            int bitmapHeight = heightForWidth(PaperSizes.idCardSize, bitmapWidth);
            // 中心
            cLeft = viewWidth / 2 - bitmapWidth / 2;
            cRight = cLeft + bitmapWidth;
            cTop = viewHeight / 2 - bitmapHeight / 2;
            cBottom = cTop + bitmapHeight;
        } else if (cardType == 3) {
            int bitmapWidth = scaledWidth(PaperSizes.passportSize);
            int bitmapHeight = heightForWidth(PaperSizes.passportSize, bitmapWidth);
            // 中心
            cLeft = viewWidth / 2 - bitmapWidth / 2;
            cRight = cLeft + bitmapWidth;
            cTop = viewHeight / 2 - bitmapHeight / 2;
            cBottom = cTop + bitmapHeight;
        } else if (cardType == 4) {
            int bitmapWidth = scaledWidth(PaperSizes.photoMediumSize);
            int bitmapHeight = heightForWidth(PaperSizes.photoMediumSize, bitmapWidth);
            // 中心
            cLeft = viewWidth / 2 - bitmapWidth / 2;
            cRight = cLeft + bitmapWidth;
            cTop = viewHeight / 2 - bitmapHeight / 2;
            cBottom = cTop + bitmapHeight;
        } else if (cardType == 6) {
            int bitmapWidth = scaledWidth(PaperSizes.narrowPhotoSize);
            int bitmapHeight = heightForWidth(PaperSizes.narrowPhotoSize, bitmapWidth);
            // 中心
            cLeft = viewWidth / 2 - bitmapWidth / 2;
            cRight = cLeft + bitmapWidth;
            cTop = viewHeight / 2 - bitmapHeight / 2;
            cBottom = cTop + bitmapHeight;
        } else if (cardType == 8) {
            int bitmapWidth = scaledWidth(PaperSizes.idCardSize);
            int bitmapHeight = heightForWidth(PaperSizes.idCardSize, bitmapWidth);
            // 中心
            cLeft = viewWidth / 2 - bitmapWidth / 2;
            cRight = cLeft + bitmapWidth;
            cTop = viewHeight / 2 - bitmapHeight / 2;
            cBottom = cTop + bitmapHeight;
        } else if (cardType == 10) {
            // 中心
            int diffH = AppUtils2.dpToPx(33f);
            // Type 10 stretches the center slot from the origin to 33dp past the view's width and
            // height, so it reaches beyond the view's bounds; the other slots are zeroed.
            int diffW = AppUtils2.dpToPx(33f);
            cRight = viewWidth + diffW;
            cLeft = 0;
            cTop = 0;
            bLeft = 0;
            bTop = 0;
            cBottom = viewHeight + diffH;
            bRight = 0;
            bBottom = 0 ;
            topLeft = 0;
            topRight = 0;
            topTop = 0;
            topBottom = 0;
        }
        // The values are copied into the existing final rects, so the objects returned by the
        // getters always hold the latest layout.
        topBitmapRect.top = topTop;
        topBitmapRect.left = topLeft;
        topBitmapRect.right = topRight;
        topBitmapRect.bottom = topBottom;
        bottomBitmapRect.top = bTop;
        bottomBitmapRect.left = bLeft;
        bottomBitmapRect.right = bRight;
        bottomBitmapRect.bottom = bBottom;
        centerBitmapRect.top = cTop;
        centerBitmapRect.left = cLeft;
        centerBitmapRect.right = cRight;
        centerBitmapRect.bottom = cBottom;

        // The frame rect is set only for types 2, 5 and 7; for types 2 and 7 it starts at the
        // vertical middle and extends downward by the paper height.
        int rectLeft = 0;
        int rectTop = 0;
        int rectRight = 0;
        int rectBottom = 0;
        if (cardType == 2) {
            int bitmapWidth = scaledWidth(PaperSizes.landscapeSize);
            int bitmapHeight = heightForWidth(PaperSizes.landscapeSize, bitmapWidth);
            // 中心
            rectLeft = viewWidth / 2 - bitmapWidth / 2;
            rectRight = rectLeft + bitmapWidth;
            rectTop = viewHeight / 2;
            rectBottom = rectTop + bitmapHeight;
            setRoundAngle(6);
        } else if (cardType == 7) {
            int bitmapWidth = scaledWidth(PaperSizes.bookletSize);
            int bitmapHeight = heightForWidth(PaperSizes.bookletSize, bitmapWidth);
            // 中心
            rectLeft = viewWidth / 2 - bitmapWidth / 2;
            rectRight = rectLeft + bitmapWidth;
            rectTop = viewHeight / 2;
            rectBottom = rectTop + bitmapHeight;
            setRoundAngle(0);
        } else if (cardType == 5) {
            int bitmapWidth = scaledWidth(PaperSizes.portraitSize);
            int bitmapHeight = heightForWidth(PaperSizes.portraitSize, bitmapWidth);
            // 中心
            rectLeft = viewWidth / 7 * 2 - bitmapWidth / 2;
            rectRight = rectLeft + bitmapWidth;
            rectTop = viewHeight / 2 - bitmapHeight / 2;
            rectBottom = rectTop + bitmapHeight;
            setRoundAngle(6);
        }
        cardRect.left = rectLeft;
        cardRect.top = rectTop;
        cardRect.right = rectRight;
        cardRect.bottom = rectBottom;
    }

    /**
     * Height that keeps the paper's aspect at the given width, truncated; a paper 1.5 times wider
     * than tall gives 200 for a width of 300.
     */
    public static int heightForWidth(SizeF origins, int width) {
        return (int) ((origins.getHeight() / origins.getWidth()) * width);
    }

    /**
     * On-screen width of a paper at the same scale that maps cardSize onto viewWidth. A paper half
     * as wide as cardSize at a viewWidth of 984 gives 492.
     */
    public final int scaledWidth(SizeF origins) {
        return (int) (origins.getWidth() / cardSize.getWidth() * viewWidth);
    }

    /**
     * Opaque white, and white at alpha 217 (about 85%) for two-slot types that are still missing
     * their bottom image.
     */
    public final int cardBackgroundColor = Color.argb(255, 255, 255, 255);
    public final int dimColor = Color.argb(217, 255, 255, 255);
    public final Paint textPaint;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Types 2, 5 and 7 show the dim white until a bottom bitmap arrives. The listed
        // single-slot types always get opaque white, and any other type gets no fill.
        if (cardType == 2) {
            if (bottomBitmap == null) {
                canvas.drawColor(dimColor);
            } else {
                canvas.drawColor(cardBackgroundColor);
            }
        } else if (cardType == 7) {
            if (bottomBitmap == null) {
                canvas.drawColor(dimColor);
            } else {
                canvas.drawColor(cardBackgroundColor);
            }
        } else if (cardType == 5) {
            if (bottomBitmap == null) {
                canvas.drawColor(dimColor);
            } else {
                canvas.drawColor(cardBackgroundColor);
            }
        } else if (cardType == 1) {
            canvas.drawColor(cardBackgroundColor);
        } else if (cardType == 3) {
            canvas.drawColor(cardBackgroundColor);
        } else if (cardType == 4) {
            canvas.drawColor(cardBackgroundColor);
        } else if (cardType == 6) {
            canvas.drawColor(cardBackgroundColor);
        } else if (cardType == 8) {
            canvas.drawColor(cardBackgroundColor);
        } else if (cardType == 10) {
            canvas.drawColor(cardBackgroundColor);
        }
        // The label sits textMargin from the left edge and 7dp above the bottom of the view.
        canvas.drawText(getContext().getString(R.string.a4_paper), textMargin, viewHeight - AppUtils2.dpToPx(7f),
                textPaint);
        // 绘制内容区域
        int rectLeft = cardRect.left;
        int rectTop = cardRect.top;
        int rectRight = cardRect.right;
        int rectBottom = cardRect.bottom;
        // Two-slot types draw the top bitmap and then the bottom one into their slots; single-slot
        // types go through drawCenterBitmap.
        if (cardType == 2) {
            RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            roundPath.reset();
            roundPath.addRoundRect(rect, roundAngle, roundAngle, Path.Direction.CW);
            drawSlotBitmap(canvas, topBitmap, topBitmapRect);
            drawSlotBitmap(canvas, bottomBitmap, bottomBitmapRect);
        } else if (cardType == 7) {
            RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            roundPath.reset();
            roundPath.addRoundRect(rect, roundAngle, roundAngle, Path.Direction.CW);
            drawSlotBitmap(canvas, topBitmap, topBitmapRect);
            drawSlotBitmap(canvas, bottomBitmap, bottomBitmapRect);
        } else if (cardType == 5) {
            RectF rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
            roundPath.reset();
            roundPath.addRoundRect(rect, roundAngle, roundAngle, Path.Direction.CW);
            drawSlotBitmap(canvas, topBitmap, topBitmapRect);
            drawSlotBitmap(canvas, bottomBitmap, bottomBitmapRect);
        } else if (cardType == 1) {
            drawCenterBitmap(canvas);
        } else if (cardType == 3) {
            drawCenterBitmap(canvas);
        } else if (cardType == 4) {
            drawCenterBitmap(canvas);
        } else if (cardType == 6) {
            drawCenterBitmap(canvas);
        } else if (cardType == 8) {
            drawCenterBitmap(canvas);
        } else if (cardType == 10) {
            drawCenterBitmap(canvas);
        }
    }
    public int cardType;
    /**
     * Only stores the type, and the slot rects follow at the next onLayout. Any type other than 5
     * also clears the hole drawable.
     */
    public void setCardType(int type) {
        this.cardType = type;
        if (type != 5) {
            setHoleDrawable(0);
        }
    }
    public void setHoleDrawable(int resId) {
        this.holeDrawableRes = resId;
    }
    private void setRoundAngle(int roundAngle) {
        this.roundAngle = roundAngle;
    }


    public final Path roundPath = new Path();

    /**
     * The two-sided types 2, 5 and 7 draw their top and bottom bitmaps into those slots, stretched;
     * a null or recycled bitmap is skipped.
     */
    public final void drawSlotBitmap(Canvas canvas, Bitmap bitmap, Rect dst) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }

    /**
     * Does nothing when the center bitmap is null or recycled.
     */
    public final void drawCenterBitmap(Canvas canvas) {
        if (centerBitmap != null && !centerBitmap.isRecycled()) {
            Rect src = new Rect(0, 0, centerBitmap.getWidth(), centerBitmap.getHeight());
            Rect dst = centerBitmapRect;
            // fHeightScale is the slot's width-to-height ratio, and fBitmapScale is the bitmap's.
            float fHeightScale = (dst.right - dst.left) * 1f / (dst.bottom - dst.top);
            float fBitmapScale = (1f * centerBitmap.getWidth()) / centerBitmap.getHeight();
            int centerX = (dst.right - dst.left) / 2 + dst.left;
            int centerY = (dst.bottom - dst.top) / 2 + dst.top;
            // For every type except 10, both branches come back to the slot's own size shifted
            // right by 16dp. A 300x200 slot has a ratio of 1.5: with a 400x200 bitmap (ratio 2),
            // newW = 300 / 1.5 = 200, the slot height; with a 200x200 bitmap, newH = 200 * 1.5 =
            // 300, the slot width.
            if (cardType != 10) {
                int offset = AppUtils2.dpToPx(16);
                if (fBitmapScale > fHeightScale) {
                    float newW = ((dst.right - dst.left) / fHeightScale);
                    dst = new Rect(dst.left + offset, centerY - (int) newW / 2, dst.right + offset, centerY + (int) newW / 2);
                } else {
                    float newH = ((dst.bottom - dst.top) * fHeightScale);
                    dst = new Rect(centerX - (int) newH / 2 + offset, dst.top, centerX + (int) newH / 2 + offset, dst.bottom);
                }
            }
            // src covers the whole bitmap, so the bitmap is stretched to dst whatever its own
            // shape; type 10 uses its oversized center slot unchanged.
            canvas.drawBitmap(centerBitmap, src, dst, null);
        }
    }

    /**
     * Computed once, when the class is initialized.
     */
    public final static int textMargin = AppUtils2.dpToPx(10f);
}
