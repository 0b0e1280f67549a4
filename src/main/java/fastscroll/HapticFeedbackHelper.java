package fastscroll;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroller: a thumb drawn along the right edge of a list that can be dragged to scroll
 * it, its haptic side (the context it runs in, the system vibrator it ticks when the thumb starts
 * moving, and whether haptic feedback is on for it: on unless turned off), and whether it is
 * enabled and shown even while the list rests (alwaysShow).
 */
public class HapticFeedbackHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public final Context context;
    public final Vibrator vibrator;
    public boolean hapticEnabled = true;
    public boolean alwaysShow;
    public boolean fastScrollEnabled;
    public RecyclerView recyclerView;
    public FastViewHelper viewHelper;
    public boolean dragging;
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF thumbRect = new RectF();

    public HapticFeedbackHelper(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        updateColors();
    }

    public void attach(RecyclerView view, FastViewHelper helper) {
        recyclerView = view;
        viewHelper = helper;
        view.addItemDecoration(this);
        view.addOnItemTouchListener(this);
    }

    public void setFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        refresh();
    }

    /** Thumb colour for the current day or night mode. */
    public void updateColors() {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        thumbPaint.setColor(night == Configuration.UI_MODE_NIGHT_YES ? 0x66FFFFFF : 0x4D000000);
    }

    public void refresh() {
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }

    private float dp(float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }

    /** Places thumbRect for the list's current scroll; false when the list does not scroll. */
    private boolean layoutThumb(View parent) {
        int range = viewHelper.getScrollRange();
        int extent = viewHelper.getScrollExtent();
        int height = parent.getHeight();
        if (range <= extent || height <= 0) {
            return false;
        }
        float thumbHeight = Math.max(dp(36), (float) height * extent / range);
        float top = (height - thumbHeight) * viewHelper.getScrollOffset() / (range - extent);
        float right = parent.getWidth() - dp(2);
        thumbRect.set(right - dp(4), top, right, top + thumbHeight);
        return true;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!fastScrollEnabled || viewHelper == null || !(alwaysShow || dragging || parent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)) {
            return;
        }
        if (layoutThumb(parent)) {
            canvas.drawRoundRect(thumbRect, dp(2), dp(2), thumbPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && fastScrollEnabled && viewHelper != null
                && layoutThumb(rv) && e.getX() >= rv.getWidth() - dp(24)
                && e.getY() >= thumbRect.top - dp(12) && e.getY() <= thumbRect.bottom + dp(12)) {
            dragging = true;
            if (hapticEnabled) {
                rv.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (rv.getHeight() > 0) {
                    viewHelper.scrollToFraction(e.getY() / rv.getHeight());
                    rv.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                rv.invalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
