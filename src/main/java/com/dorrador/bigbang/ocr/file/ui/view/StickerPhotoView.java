package com.dorrador.bigbang.ocr.file.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.common.views.photoview.PhotoView;
import com.dorrador.bigbang.ocr.file.bean.ImageSignature;
import com.dorrador.bigbang.ocr.file.bean.Sticker;

import app.file.dao2.SignatureCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the photo, keeps at most one focused sticker, and routes single-pointer
 * touches to it. Anything it does not consume is left to PhotoView.
 */
public class StickerPhotoView extends PhotoView implements Sticker.StickerListener {

    public final ArrayList<Sticker> stickers = new ArrayList<>();

    public boolean showBorder = false;

    // touch mode handed to Sticker.onTouch: 0 = focused via delete area, 1 = drag handle, 2 = sticker body
    public int touchMode = 0;

    @Nullable
    public Sticker focusedSticker;

    @Nullable
    public Point imageSize;

    @Nullable
    public StickerActionListener listener = null;

    public String pageId = "";

    public int docRotation = 0;

    public StickerPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The field initializer (-1) runs before this line, so a constructed view always starts at
        // 1.
        systemSmallestScale = 1f;
    }

    public StickerPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field initializer (-1) runs before this line, so a constructed view always starts at
        // 1.
        systemSmallestScale = 1f;
    }

    public float systemSmallestScale = -1f;

    /**
     * Keeps the previous size when there is no drawable. A drawable without an intrinsic size
     * reports -1, which onSizeChanged screens out.
     */
    public final void updateImageSize() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageSize = new Point(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            LogUtils.debug("StickerPhotoView", "updateImageSize: w = " + imageSize.x + ", h = " + imageSize.y);
        }
    }

    /**
     * Rebuilds every Sticker from its signature. Signatures whose bitmap is not in SignatureCache
     * are skipped. Null or empty input clears the stickers but leaves focusedSticker unchanged.
     */
    public void loadStickers(List<ImageSignature> signatures, int width, int height, long focusTimeId) {
        if (signatures == null || signatures.size() == 0) {
            stickers.clear();
            invalidate();
            return;
        }
        List<Sticker> fresh = new ArrayList<>();
        for (ImageSignature it : signatures) {
            Bitmap image = SignatureCache.Companion.getInstance().getBitmap(it.getId(), it.getUuid());
            if (image == null) {
                continue;
            }
            // Order matters: display scale, then rotation, then corners from the image matrix,
            // then scale limits, because each step uses the state set before it.
            it.updateDisplayScale(width, height);
            Sticker sticker = new Sticker(this.getContext(), it, image, this, getSystemSmallestScale());
            sticker.correctDocRotation(width, height, docRotation);
            sticker.updateImageCorners(width, height, getImageMatrix());
            sticker.updateScaleLimit(width, height, getWidth(), getHeight());

            // A scale of 0 or less means the sticker has never been placed, so it gets an initial
            // position and size.
            if (it.getScale() <= 0) {
                sticker.prepareFirstShow(width, height, getWidth(), getHeight(), getImageMatrix());
            }
            fresh.add(sticker);

            if (it.getTimeId() == focusTimeId) {
                setFocusedSticker(sticker);
            } else if (focusedSticker != null && focusedSticker.getSignature().getTimeId() == it.getTimeId()) {
                setFocusedSticker(sticker);
            }
        }
        // -999 requests that no sticker keeps the focus
        if (focusTimeId == -999) {
            setFocusedSticker(null);
        }

        // The list is swapped only after all stickers are built, so a draw never sees a partial
        // list.
        stickers.clear();
        stickers.addAll(fresh);
        invalidate();
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The focused sticker is drawn last so it sits on top. The hit test in interceptTouchEvent
        // checks it first for the same reason.
        Sticker focusCopy = focusedSticker;
        for (Sticker it : stickers) {
            if (focusCopy != null && it == focusCopy) {
                continue;
            }
            it.dispatchDraw(canvas, getImageMatrix(), showBorder, imageSize);
        }

        if (focusCopy != null) {
            focusCopy.dispatchDraw(canvas, getImageMatrix(), showBorder, imageSize);
            // Ticks on every redraw while the dragged sticker reports alignment.
            if (focusCopy.isDragToAligned()) {
                performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
        }
    }

    @Nullable
    public Point getImageSize() {
        return imageSize;
    }

    public ArrayList<Sticker> getStickers() {
        return stickers;
    }

    public float getSystemSmallestScale() {
        if (systemSmallestScale < 0f) {
            systemSmallestScale = 1f;
        }
        return systemSmallestScale;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent ev) {
        boolean isFocusStickerConsume = false;
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();

        // Multi-touch drops the focus and returns false so PhotoView can handle the pinch.
        if (ev.getPointerCount() > 1) {
            setFocusedSticker(null);
            return false;
        }

        // Hit testing runs on ACTION_DOWN only, with priority: delete area, then drag handle, then
        // body. Later events go to whichever sticker holds focus.
        if (action == MotionEvent.ACTION_DOWN) {
            boolean focusSucc = false;
            // index == size stands for the focused sticker, which is hit-tested first
            for (int i = stickers.size(); i >= 0; i--) {
                Sticker current = null;
                if (i == stickers.size()) {
                    if (focusedSticker == null) {
                        continue;
                    }
                    current = focusedSticker;
                } else {
                    current = stickers.get(i);
                    if (current == focusedSticker) {
                        //已经获取过了
                        continue;
                    }
                }
                // The first tap on an unfocused sticker's delete area only focuses it. A second
                // tap while it is focused removes it.
                if (current.innerDel(x, y)) {
                    if (focusedSticker != current) {
                        //点中删除区域但是没有获取焦点时，获取焦点
                        setFocusedSticker(current);
                        touchMode = 0;
                        focusSucc = true;
                        break;
                    } else {
                        //点中删除区域且已获取焦点时，把sticker移除
                        stickers.remove(current);
                        LogUtils.debug("StickerPhotoView", "deleteSticker: sticker = [" + current.getSignature().getTimeId() + "]"
                                + ", afterSize = " + stickers.size());
                        // With focus cleared, the onTouch step below is skipped for this event.
                        setFocusedSticker(null);
                        if (listener != null) {
                            listener.onStickerDeleted(current.getSignature());
                        }
                        break;
                    }
                }

                if (current.innerDrag(x, y)) {
                    setFocusedSticker(current);
                    touchMode = 1;
                    focusSucc = true;
                    break;
                }

                if (current.inner(x, y)) {
                    setFocusedSticker(current);
                    touchMode = 2;
                    focusSucc = true;
                    break;
                }
            }
            if (!focusSucc) {
                setFocusedSticker(null);
            }
        }

        // Returns true only when the focused sticker consumes the event. Move and up events are
        // then reported with the page id.
        if (focusedSticker != null && focusedSticker.onTouch(ev, touchMode, getImageMatrix(), imageSize)) {
            invalidate();
            if (action == MotionEvent.ACTION_MOVE && listener != null) {
                listener.onTouchMoved(pageId, focusedSticker.getSignature());
            }
            if (action == MotionEvent.ACTION_UP && focusedSticker != null && listener != null) {
                listener.onTouchEnded(pageId, focusedSticker.getSignature());
            }
            return true;
        }

        return isFocusStickerConsume;
    }

    @Override
    public void onEnlargeSticker() {
        if (listener != null) {
            listener.onEnlargeRequested();
        }
    }

    @Override
    public void onShrinkSticker() {
        if (listener != null) {
            listener.onShrinkRequested();
        }
    }

    @Override
    public void onRotateSticker() {
        if (listener != null) {
            listener.onRotateRequested();
        }
    }

    /**
     * Scale limits depend on the view size, so they are recomputed here. This is skipped while the
     * image size is unknown or not positive.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Point imageS = getImageSize();
        if (imageS != null && imageS.x > 0 && imageS.y > 0) {
            for (Sticker it : stickers) {
                it.updateScaleLimit(imageS.x, imageS.y, w, h);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Focus identity is the signature timeId, with -1 for none. The listener fires only when that
     * id changes.
     */
    public void setFocusedSticker(@Nullable Sticker focusedSticker) {
        long oldFocusId = this.focusedSticker == null ? -1 : this.focusedSticker.getSignature().getTimeId();
        long newFocusId = focusedSticker == null ? -1 : focusedSticker.getSignature().getTimeId();
        if (focusedSticker != null) {
            focusedSticker.updateFocus(true);
        }
        if (this.focusedSticker != null) {
            this.focusedSticker.updateFocus(false);
        }
        this.focusedSticker = focusedSticker;
        // Re-applied because passing the already-focused sticker would otherwise leave it
        // unfocused by the call above.
        if (this.focusedSticker != null) {
            this.focusedSticker.updateFocus(true);
        }
        invalidate();

        if (oldFocusId != newFocusId && listener != null) {
            ImageSignature sg = focusedSticker == null ? null : focusedSticker.getSignature();
            listener.onFocusChanged(pageId, sg);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Every image setter refreshes imageSize, which drawing and touch handling pass to each
        // sticker.
        super.setImageBitmap(bitmap);
        updateImageSize();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageSize();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageSize();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        updateImageSize();
    }


    public interface StickerActionListener {
        void onTouchMoved(String page, ImageSignature signature);
        void onTouchEnded(String page, ImageSignature signature);
        void onFocusChanged(String page, @Nullable ImageSignature signature);
        void onStickerDeleted(ImageSignature signature);

        void onEnlargeRequested();
        void onShrinkRequested();
        void onRotateRequested();
    }

}
