package app.callback2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.person.ui.activity.RewardCenterActivity;
import com.xiaojinzi.component.impl.Router;

import jsbridge.CommonJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A web screen's receivers: the network one tells the page that asked for it of a network change; the close one
 * closes the screen shortly after the home key closes the system dialogs (other reasons leave it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemEventReceiverTest {

    @Test
    public void aNetworkChangeCallsThePageBackAndTheHomeKeyClosesTheScreen() {
        Application app = BehindStartCheck.startModules("app", "login", "person", "base");
        Router.with(app).host("person_host").path("reward_points_center_activity").forward();
        RewardCenterActivity activity = Robolectric.buildActivity(RewardCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The page asks the app's bridge to be told of network changes.
        CommonJsInterface bridge = (CommonJsInterface) shadowOf(activity.systemWebView).getJavascriptInterface("SMGJSSDK");
        bridge.invokeLocal("onNetChange", "", "page.onNet");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(activity.systemWebView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:page.onNet('") && script.contains("type"));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
