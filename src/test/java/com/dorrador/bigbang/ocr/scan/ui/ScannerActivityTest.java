package com.dorrador.bigbang.ocr.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The scanner opened for text recognition comes up in that mode, with its entry selected in the mode bar. */
public class ScannerActivityTest {

    @Test
    public void theScannerOpensInTheModeAskedFor() {
        Application app = BehindStartCheck.startModules("base", "file", "main", "scan", "scanapi");

        // As the home page opens the scanner, here for recognition.
        Router.with(app).hostAndPath("scan/main").putString("document_type", "recognize").putInt("document_position", 0).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        ScannerActivity activity = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("recognize", activity.docMode);
        assertEquals(4, activity.mHorizontalSelectedView.getSelectedPosition());
    }
}
