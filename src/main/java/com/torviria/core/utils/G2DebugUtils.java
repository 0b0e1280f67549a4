/*
 * Debug-only helpers driven by one system property read at class load: they outline G2 round-rect
 * drawing, pick a label and colour for a debug label, and post overlay badges onto views. The
 * property selects at most one mode: "1" general, "11" G2, "2" GridView. postDebugOverlay
 * schedules a DeferredViewAction, which calls back into getDebugLabel and getDebugColor when it
 * runs.
 */
package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;

public abstract class G2DebugUtils {
    public static final boolean debugEnabled;
    public static final boolean debugG2;
    public static final boolean debugGridView;

    static {
        // With the default "0", every flag stays false; the three flags compare against different
        // strings, so at most one can be true.
        String systemPropertyString = DrawUtils.getSystemPropertyString("persist.sys.torviria.debug", "0");
        debugEnabled = systemPropertyString.equalsIgnoreCase("1");
        debugG2 = systemPropertyString.equalsIgnoreCase("11");
        debugGridView = systemPropertyString.equalsIgnoreCase("2");
    }

    public static void drawG2DebugOutline(Canvas canvas, float left, float top, float right, float bottom, float topLeftRadius) {
        // Draws only in G2 mode and only for shapes with a positive corner radius; the text goes
        // at (20,20) in canvas coordinates, using the same stroke paint as the rectangle.
        if (debugG2 && topLeftRadius > 0.0f) {
            Paint paint = new Paint(1);
            paint.setColor(getDebugColor("G2"));
            paint.setTextSize(16.0f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText("G2", 20.0f, 20.0f, paint);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    public static int getDebugColor(String debugText) {
        if (!TextUtils.isEmpty(debugText)) {
            if (debugText.startsWith("6.")) {
                return -16776961;
            }
            if (debugText.startsWith("G2")) {
                return -16711936;
            }
            if (debugText.startsWith("GridView")) {
                return -256;
            }
        }
        return -65536;
    }

    public static String getDebugLabel(String debugText) {
        // Outside general mode the label is empty, even in G2 or GridView mode, so badges posted
        // in those modes carry no text.
        if (!debugEnabled) {
            return "";
        }
        if (!TextUtils.isEmpty(debugText)) {
            if (debugText.startsWith("G2")) {
                return "G2";
            }
            if (debugText.startsWith("GridView")) {
                return "GridView";
            }
        }
        return debugText;
    }

    public static void postDebugOverlay(View view, String label, boolean g2Enabled) {
        if (view == null) {
            return;
        }
        // && binds tighter than ||. General mode covers every label except "G2", which needs G2
        // mode, and "GridView" also shows in GridView mode. Example: property "1" with label "G2"
        // posts nothing.
        if (debugEnabled && !"G2".equals(label) || debugG2 && "G2".equals(label) || debugGridView && "GridView".equals(label)) {
            // Posted with a 33 ms delay on the view's queue; g2Enabled becomes the runnable's
            // switch between adding a badge and clearing the overlay.
            view.postDelayed(new DeferredViewAction(view, label, g2Enabled), 33L);
        }
    }

    public static Drawable wrapWithDebugStroke(Drawable originalDrawable) {
        if (originalDrawable == null) {
            return null;
        }
        if (!debugEnabled) {
            return originalDrawable;
        }
        // The "6." prefix selects the first colour branch of getDebugColor.
        int debugColor = getDebugColor("6.1.0.1");
        if (!debugEnabled) {
            return originalDrawable;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(5, debugColor);
        // LayerDrawable draws its layers in order, so the stroked outline sits on top of the
        // original, and both layers share the wrapper's bounds.
        return new LayerDrawable(new Drawable[]{originalDrawable, gradientDrawable});
    }
}
