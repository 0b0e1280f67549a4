package com.dorrador.bigbang.ocr.file.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void draggingACornerMovesItInPicturePixelsInsideThePicture() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        // A 200x100 picture in a 400x200 view is drawn at scale 2.
        view.setImageToCrop(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        assertArrayEquals(new Point[]{new Point(0, 0), new Point(200, 0), new Point(200, 100), new Point(0, 100)},
                view.getCropPoints());

        final Point[][] moved = new Point[1][];
        view.setMoveListener(points -> moved[0] = points);
        assertFalse(view.getIsHandleChangeCropPoints());

        // The left-top corner dragged 40,20 view pixels lands on 20,10 picture pixels.
        touch(view, MotionEvent.ACTION_DOWN, 2, 2);
        touch(view, MotionEvent.ACTION_MOVE, 42, 22);
        touch(view, MotionEvent.ACTION_UP, 42, 22);
        assertEquals(new Point(20, 10), moved[0][0]);
        assertEquals(new Point(200, 0), moved[0][1]);
        assertTrue(view.getIsHandleChangeCropPoints());

        // The right-bottom corner dragged past the view's edge stays on the picture's corner.
        touch(view, MotionEvent.ACTION_DOWN, 398, 198);
        touch(view, MotionEvent.ACTION_MOVE, 398, 150);
        touch(view, MotionEvent.ACTION_MOVE, 600, 400);
        touch(view, MotionEvent.ACTION_UP, 600, 400);
        assertEquals(new Point(200, 100), view.getCropPoints()[2]);
        assertEquals(new Point(20, 10), view.getCropPoints()[0]);

        Bitmap clip = view.getClipResult();
        // The longer of the top (about 180) and bottom (200) edges gives the width.
        assertEquals(200, clip.getWidth());
        assertEquals(100, clip.getHeight());
    }
}
