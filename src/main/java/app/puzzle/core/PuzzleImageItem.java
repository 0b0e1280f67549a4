/*
 * Wraps one picture placed in a PuzzleArea: its drawable, a bitmap with an ARGB_8888 thumbnail
 * copy, and the matrix that maps drawable coordinates onto the canvas. draw clips the picture to
 * the area's border path. Bitmap drawables are clipped with an offscreen layer and SRC_IN; other
 * drawables use clipPath. startDrag and each animateToFit frame restore matrix from savedMatrix
 * before applying an offset, so saveMatrix must run first; animateToFit calls it itself.
 * calculateScale supplies the target scale, taken either from a paper size or from fitting the
 * area.
 */
package app.puzzle.core;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.huantansheng.easyphotos.R;

import app.common.BitmapUtil;
import h.s.a.a.m1.paper.PaperSizes;
import app.resource.ThemeManager;
import app.common.DisplayUtils;
import app.util2.AppUtils;

/**
 * This class has the image information
 */
public class PuzzleImageItem {
	/**
	 * Shared by all items; keeps only the bitmap pixels that land where the border path was
	 * already drawn.
	 */
	public static final Xfermode SRC_IN_MODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	public float lastTouchX;
	public float lastTouchY;
	public boolean isMoved;
	/**
	 * Snapshot of the area's edges; it stays stale after the area changes until updateLayoutBounds
	 * runs again.
	 */
	public RectF layoutBounds;
	public float minScale;
	public float maxScale;
	public int animDuration = 300;
	public String tag = "";

	public Drawable drawable;// 原图
	public Bitmap bitmap;

	public Bitmap thumbnail;

	public boolean useSizeF;
	public PuzzleArea area;

	public Matrix matrix;
	public Matrix savedMatrix;

	public int pieceSize;
	public int spacing;
	public int pieceType;

	public Rect drawRect;
	public final RectF tempRect;// 临时变量
	public final PointF center;

	public ValueAnimator animator;
	public Matrix animMatrix;
	public Paint borderPaint;

	public PuzzleImageItem(Drawable drawable, Bitmap bitmap, PuzzleArea area, Matrix transformMatrix,
			int pieceSize, int spacing, int pieceType, boolean useSizeF) {
		this.drawable = drawable;
		this.bitmap = bitmap;
		thumbnail = BitmapUtil.copyToArgb8888(bitmap);
		this.useSizeF = useSizeF;

		this.area = area;
		updateLayoutBounds();

		// The caller's Matrix object itself is kept and mutated here.
		matrix = transformMatrix;
		savedMatrix = new Matrix();

		this.pieceSize = pieceSize;
		this.spacing = spacing;
		this.pieceType = pieceType;
		// Drawable coordinates run from 0 to the intrinsic size; draw and getCenter map this rect
		// through matrix.
		drawRect = new Rect(0, 0, getDrawableWidth(), getDrawableHeight());

		getDrawableWidth();
		getDrawableWidth();
		getDrawableHeight();
		getDrawableHeight();
		tempRect = new RectF();
		new PointF(area.getCenterX(), area.getCenterY());
		center = new PointF();

		this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
		this.animator.setInterpolator(new DecelerateInterpolator());
		animMatrix = new Matrix();

		borderPaint = new Paint();
		borderPaint.setColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(DisplayUtils.dpToPx(2.0f));

		final DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 10, 5 }, 1);
		borderPaint.setPathEffect(dashPathEffect);
	}

	public boolean isInLayoutRange(float x, float y, final float expandRatio) {
		return area.isPointNearEdge(x, y, expandRatio);
	}

	/**
	 * Starts dragging this photo.
	 */
	public void startDrag(float x, float y, MotionEvent event) {
		// x and y are applied on top of savedMatrix, so they are the total offset since the last
		// saveMatrix, not a step from the previous call.
		lastTouchX = event.getX();
		lastTouchY = event.getY();

		matrix.set(savedMatrix);
		isMoved = false;
		matrix.postTranslate(x, y);
	}

	/**
	 * Draws itself on canvas
	 */
	public final void draw(Canvas canvas, int elapsedFraction, boolean clipping, boolean bypassUserDrawableBitmap,
			boolean withAntiAlias) {

		// elapsedFraction goes straight to setAlpha, so it is an alpha from 0 to 255. The layer
		// confines SRC_IN to the border shape drawn into it, leaving the rest of the canvas
		// untouched.
		if (drawable instanceof BitmapDrawable && !bypassUserDrawableBitmap) {// BitmapDrawable本身也使用bitmap实现
			final int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

			final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			final Paint paint = ((BitmapDrawable) drawable).getPaint();
			// setColor also sets the alpha to 255, so setAlpha has to come after it.
			paint.setColor(Color.WHITE);
			paint.setAlpha(elapsedFraction);

			if (clipping) {
				canvas.drawPath(area.getBorderPath(), paint);
				paint.setXfermode(SRC_IN_MODE);
			}

			// Smooths the bitmap edges and filtering when requested.
			if (withAntiAlias) {
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
			}
			canvas.drawBitmap(bitmap, this.matrix, paint);
			// The paint belongs to the drawable and is reused on later draws, so the transfer mode
			// is cleared; the anti-alias and filter flags stay set.
			paint.setXfermode(null);
			canvas.restoreToCount(saveCount);
		} else {
			canvas.save();
			if (clipping)
				canvas.clipPath(area.getBorderPath()); // clip image to draw

			canvas.concat(matrix);// 叠加额外的matrix偏移
			drawable.setBounds(drawRect);
			drawable.setAlpha(elapsedFraction);
			drawable.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Returns the shared center field, which the next call overwrites; callers that keep it copy
	 * it first, as animateToFit does.
	 */
	public PointF getCenter() {
		matrix.mapRect(tempRect, new RectF(drawRect));
		center.x = tempRect.centerX();
		center.y = tempRect.centerY();
		return center;
	}

	public int getDrawableHeight() {
		return drawable.getIntrinsicHeight();
	}

	/**
	 * sqrt(values[0]^2 + values[3]^2) gives the x-axis scale even under rotation: scale 2 rotated
	 * 90 degrees gives values 0 and 2, so 2. The values pass through the static MatrixCache
	 * buffer.
	 */
	public float getScale() {
		// [0] is MSCALE_X, [3] is MSKEW_Y
		final float[] values = MatrixCache.matrixValues;
		matrix.getValues(values);
		final double scaleXSquared = Math.pow(values[0], 2);
		matrix.getValues(values);
		return (float) Math.sqrt(Math.pow(values[3], 2) + scaleXSquared);
	}

	public int getDrawableWidth() {
		return drawable.getIntrinsicWidth();
	}

	/**
	 * @return whether this photo is dragged out of layout range.
	 */
	public boolean isOutOfBounds(PointF p) {
		// The comparisons are strict, so a point exactly on an edge counts as inside.
		return p.x < area.getLeft() || p.y < area.getTop() || p.x > area.getRight() ||
				p.y > area.getBottom();
	}

	/**
	 * Translates this photo by given distances.
	 *
	 * @param dx
	 *            horizontal distance
	 * @param dy
	 *            vertical distance
	 */
	public void translate(float dx, float dy) {
		isMoved = false;
		matrix.postTranslate(dx, dy);
	}

	public void saveMatrix() {
		savedMatrix.set(matrix);
	}

	public void updateLayoutBounds() {
		if (layoutBounds == null) {
			layoutBounds = new RectF();
		}
		layoutBounds.left = area.getLeft();
		layoutBounds.right = area.getRight();
		layoutBounds.top = area.getTop();
		layoutBounds.bottom = area.getBottom();
	}

	/**
	 * 自动贴合初始位置
	 *
	 * @param target
	 *            view for animation
	 * @param noAnimate
	 *            whether to finish immediately
	 */
	public void animateToFit(View target, boolean noAnimate) {
		// Saved first because every frame rebuilds matrix from savedMatrix.
		saveMatrix();

		float scaleSource = getScale();
		float scaleTarget = calculateScale(bitmap);

		// 1.先按中心缩放
		// 2.然后计算平移距离
		final PointF center = new PointF();
		center.set(getCenter());

		animMatrix.set(matrix);
		animMatrix.postScale(scaleTarget / scaleSource, scaleTarget / scaleSource, center.x, center.y);

		final RectF targetDrawRect = new RectF();
		// mapRect maps the empty rect at the origin in place, so its left and top become the point
		// where (0,0) lands under animMatrix.
		animMatrix.mapRect(targetDrawRect);

		final float drawW = area.getWidth();
		float destLeft = AppUtils.solveLinear(bitmap.getWidth(), scaleTarget, drawW, 2f);
		float destTranslateX = area.getLeft() + (destLeft - targetDrawRect.left);

		final float drawH = area.getHeight();
		float destTop = AppUtils.solveLinear(bitmap.getHeight(), scaleTarget, drawH, 2f);
		float destTranslateY = area.getTop() + (destTop - targetDrawRect.top);
		// end() jumps any running animation to its final value, firing the old listener once more,
		// before that listener is removed.
		animator.end();
		animator.removeAllUpdateListeners();
		final float finalX = destTranslateX;
		final float finalY = destTranslateY;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				// t is this frame's scale relative to savedMatrix: source 0.5, target 1.0 and
				// value 0.5 give 0.75 / 0.5 = 1.5. The translation grows linearly up to finalX and
				// finalY.
				float t = scaleSource + (scaleTarget - scaleSource) * value;
				t /= scaleSource;
				float propX = finalX * value;
				float propY = finalY * value;

				isMoved = false;
				// Restoring savedMatrix each frame stops the scales and offsets from compounding
				// across frames.
				matrix.set(savedMatrix);
				isMoved = false;
				matrix.postScale(t, t, center.x, center.y);
				translate(propX, propY);

				if (target != null) {
					target.invalidate();
				}
				isMoved = true;
			}
		});

		if (noAnimate) {
			animator.setDuration(0);
		} else {
			animator.setDuration(animDuration);
		}
		animator.start();
	}

	/**
	 * With useSizeF, pieceType picks a paper size, and any value not listed uses defaultSize.
	 * pieceSize is scaled on each axis by that size's ratio to a4Size, and the larger ratio to the
	 * bitmap is returned. Otherwise an unavailable bitmap gives 1. An available bitmap gives the
	 * smaller of the area-to-bitmap ratios: bounds 300 by 200 with a 600 by 800 bitmap give
	 * min(0.5, 0.25) = 0.25.
	 */
	public final float calculateScale(Bitmap bitmap) {

		final float scale;
		if (useSizeF) {
			final SizeF type;
			if (pieceType == 2) {
				type = PaperSizes.defaultSize;
			} else if (pieceType == 7) {
				type = PaperSizes.typeSevenSize;
			} else if (pieceType == 5) {
				type = PaperSizes.typeFiveSize;
			} else if (pieceType == 1) {
				type = PaperSizes.defaultSize;
			} else if (pieceType == 3) {
				type = PaperSizes.typeThreeSize;
			} else if (pieceType == 4) {
				type = PaperSizes.typeFourSize;
			} else if (pieceType == 6) {
				type = PaperSizes.typeFiveSize;
			} else if (pieceType == 8) {
				type = PaperSizes.defaultSize;
			} else if (pieceType == 10) {
				type = PaperSizes.defaultSize;
			} else {
				type = PaperSizes.defaultSize;
			}

			final float size = pieceSize;
			final SizeF sizeA4 = PaperSizes.a4Size;
			final float sizeX = type.getWidth() / sizeA4.getWidth() * size;
			// sizeY is derived from size, like sizeX.
			final float sizeY = type.getHeight() / sizeA4.getHeight() * size;
			// If type matched a4Size, pieceSize 1000 and a 500 by 800 bitmap would give max(2,
			// 1.25) = 2.
			scale = Math.max(sizeX / bitmap.getWidth(), sizeY / bitmap.getHeight());

		} else if (!BitmapUtil.isBitmapAvailable(bitmap)) {
			scale = 1;
		} else {
			final RectF bounds = area.getBounds();
			scale = Math.min(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
		}
		return scale;

	}

	/**
	 * Replaces bitmap, thumbnail and drawable with ARGB_8888 copies, recomputes drawRect for the
	 * new size and resets matrix to identity. savedMatrix is left unchanged, so saveMatrix should
	 * run before the next drag.
	 */
	public void setBitmap(Bitmap bitmap, Resources resources) {
		this.bitmap = BitmapUtil.copyToArgb8888(bitmap);
		thumbnail = BitmapUtil.copyToArgb8888(this.bitmap);

		BitmapDrawable bitmapdrawable = new BitmapDrawable(resources, this.bitmap);
		bitmapdrawable.setAntiAlias(true);    //抗锯齿
		bitmapdrawable.setFilterBitmap(true);
		this.drawable = bitmapdrawable;
		drawRect = new Rect(0, 0, getDrawableWidth(), getDrawableHeight());

		getDrawableWidth();
		getDrawableWidth();
		getDrawableHeight();
		getDrawableHeight();

		matrix.reset();

	}
}
