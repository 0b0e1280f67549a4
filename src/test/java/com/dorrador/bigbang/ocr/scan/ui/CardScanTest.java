package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real decoding: the guide is decoded as a bitmap (legacy graphics decodes any resource as a blank picture).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** The scanner opened from the home page's card entry draws the card's guide over its preview grid. */
public class CardScanTest {

    @Test
    public void theCardScannerDrawsItsCardGuide() {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan", "scanapi");

        // As the home page's card entry opens the scanner.
        Router.with(app).hostAndPath("scan/main").putString("document_type", "card_scan").putInt("document_position", -1).forward();
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, activity.surfaceview.guideResId);

        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(screen));
        // The guide picture was drawn: its place on the preview is known.
        assertNotNull(activity.surfaceview.bitmapRect);

        // A two-sided card's frame shows both captured sides: the front in its top slot, the back in its bottom one.
        HollowCardView card = new HollowCardView(activity, null);
        card.setCardType(2);
        Bitmap front = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        front.eraseColor(Color.RED);
        Bitmap back = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        back.eraseColor(Color.BLUE);
        card.setTopBitmap(front);
        card.setBottomBitmap(back);
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        Bitmap frame = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(frame));
        assertEquals(Color.RED, frame.getPixel(card.getTopBitmapRect().centerX(), card.getTopBitmapRect().centerY()));
        assertEquals(Color.BLUE, frame.getPixel(card.getBottomBitmapRect().centerX(), card.getBottomBitmapRect().centerY()));
    }
}
