package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.login.BusinessLoginManager;
import com.sun.net.httpserver.HttpServer;

import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The sync page's "sync over" choice is stored, sent to the cloud server and read back by the page: chosen again it
 * shows checked, and Wi-Fi only asks before a sync without Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySyncTypeTest {

    @Test
    public void theChosenSyncTypeIsStoredSentAndObeyed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        List<String> sent = new CopyOnWriteArrayList<>();
        server.createContext("/cloud_storage/update_oss_user_config", ex -> {
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":{}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            BehindStartCheck.goOnline(app);
            ActivityController<MainActivity> main = BehindStartCheck.signInByPhone(app);
            main.get().findViewById(com.dorrador.bigbang.ocr.R.id.sync).performClick();
            SyncCloudActivity sync = Robolectric.buildActivity(SyncCloudActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            TextView type = sync.findViewById(R.id.select_cloud_type);
            assertEquals(app.getString(R.string.cloud_type_0), type.getText().toString()); // Wi-Fi only, as signed in

            // Wi-Fi and mobile data.
            type.performClick();
            Dialog choice = ShadowDialog.getLatestDialog();
            choice.findViewById(R.id.radio_1).performClick();
            BehindStartCheck.waitFor(() -> !sent.isEmpty());
            assertEquals(app.getString(R.string.cloud_type_1), type.getText().toString());
            assertTrue(sent.get(0), sent.get(0).endsWith(" {\"sync_type\":2}"));
            assertEquals(1, BusinessLoginManager.UserManager().queryCurUser().getOnlyWifiSync());
            type.performClick();
            assertTrue(((CompoundButton) choice.findViewById(R.id.radio_1)).isChecked());
            assertFalse(((CompoundButton) choice.findViewById(R.id.radio_0)).isChecked());

            // Back to Wi-Fi only: without Wi-Fi, "start sync" asks before using mobile data.
            choice.findViewById(R.id.radio_0).performClick();
            BehindStartCheck.waitFor(() -> sent.size() == 2);
            assertTrue(sent.get(1), sent.get(1).endsWith(" {\"sync_type\":1}"));
            app.getSystemService(WifiManager.class).setWifiEnabled(false);
            sync.findViewById(R.id.button_sync).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask != choice && ask.isShowing());
            assertEquals(app.getString(R.string.sync_file_notice),
                    ((TextView) ask.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.content)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
