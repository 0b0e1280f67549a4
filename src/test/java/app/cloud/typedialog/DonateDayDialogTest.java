package app.cloud.typedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.app.Application;
import org.robolectric.annotation.Config;

// Runs the main looper, where App's start check would end the process (StartTest): begins behind it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DonateDayDialogTest {

    @Test
    public void backDoesNotCloseTheDialogAndTheAnimationWaitsHidden() {
        // The router starts the main module this way when the app starts.
        new com.dorrador.bigbang.ocr.main.ModuleApplication().onCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DonateDayDialog dialog = new DonateDayDialog(activity);

        dialog.show();
        dialog.onBackPressed();

        // Not cancellable: only its own 2500 ms timer closes it.
        assertTrue(dialog.isShowing());
        // The lottie view stays hidden until the 600 ms runnable shows it.
        assertEquals(View.GONE, dialog.lottieView.getVisibility());
    }
}
