package com.dorrador.bigbang.ocr.cloud.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.api.CloudManager;
import app.cloud.request.CloudApi2;
import app.cloud.request.CloudConfig;
import com.dorrador.bigbang.ocr.cloud.network.CloudRetrofitManager;
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi;
import com.xiaojinzi.component.impl.service.ServiceManager;
import io.reactivex.plugins.RxJavaPlugins;
import com.dorrador.bigbang.ocr.cloud.R;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.pay.ui.activity.StorageDetailActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The sync settings page, for a user not signed in, shows sync ready to start on a button that reads, and its storage
 * row leads to the storage details. */
public class SyncCloudActivityTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
    }

    @Test
    public void theSyncPageShowsSyncReadyAndOpensTheStorageDetails() {
        Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay");

        // As the Mine page opens it.
        Router.with(app).host("Router").path("sync_activity").forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SyncCloudActivity activity = Robolectric.buildActivity(SyncCloudActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TitleView title = activity.findViewById(R.id.title_view);
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.sync), title.getTitleTextView().getText().toString());
        assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.start_sync), activity.syncButton.titleView.getText().toString());
        assertEquals(100, activity.syncButton.progressBar.getProgress());
        // Its word on the dark raised colour, clear of the button's edges.
        int background = ((ColorDrawable) activity.syncButton.getBackground()).getColor();
        assertEquals(activity.getColor(R.color.Secondary_raised_background), background);
        assertTrue(ColorUtils.calculateContrast(activity.syncButton.titleView.getCurrentTextColor(), background) >= 3);
        assertTrue(((View) activity.syncButton.titleView.getParent()).getLeft() > 0);

        activity.findViewById(R.id.cloud_detail_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StorageDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A signed-in user's Start sync brings down the document another phone added: the button counts the pages done
     * in percent of the sync's work and ends at 100%. */
    @Test
    public void startSyncShowsItsProgressInPercentToTheEnd() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        AtomicBoolean addedElsewhere = new AtomicBoolean();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/download") || path.endsWith("/download_with_scale")) {
                LoopbackServer.reply(ex, "application/octet-stream", new byte[]{1, 2, 3});
            } else if (path.endsWith("incrsync")) {
                // Once the sign-in's sync is over, another phone adds a document of four pages to the account.
                StringBuilder added = new StringBuilder();
                for (int i = 1; addedElsewhere.get() && i <= 4; i++) {
                    added.append(",{\"fid\":\"q").append(i).append("\",\"pid\":\"f9\",\"uid\":\"u1\",\"title\":\"q").append(i)
                            .append(".jpg\",\"optype\":\"add\",\"ftype\":3,\"mtime\":1765000000000,\"utime\":1765000000000,")
                            .append("\"synctime\":").append(200 + i).append(",\"version\":1,\"content\":\"{}\"}");
                }
                LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":[" + (addedElsewhere.get()
                        ? "{\"fid\":\"f9\",\"pid\":\"0\",\"uid\":\"u1\",\"title\":\"Invoice\",\"optype\":\"add\",\"ftype\":2,"
                        + "\"mtime\":1765000000000,\"utime\":1765000000000,\"synctime\":200,\"version\":1,\"content\":\"{}\"}" + added : "")
                        + "]}");
            } else {
                LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":{\"version\":1}}");
            }
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person", "main", "base", "scanapi");
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class),
                    Robolectric.setupService(AgentService.class).onBind(new Intent()));
            ModuleManager.getInstance().registerArr("cloud", "cynodex", "pay");
            BehindStartCheck.onWifi(app);
            ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18); // 1 GiB free
            BehindStartCheck.signInByPhone(app);
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/incrsync")));
            addedElsewhere.set(true);

            // As the Mine page opens it; Start sync.
            Router.with(app).host("Router").path("sync_activity").forward();
            SyncCloudActivity activity = Robolectric.buildActivity(SyncCloudActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> shown = new CopyOnWriteArrayList<>();
            activity.syncButton.titleView.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                public void afterTextChanged(Editable text) {
                    shown.add(text.toString());
                }
            });
            activity.syncButton.performClick();
            BehindStartCheck.waitFor(() -> BusinessFileManager.pictureManager().queryScanFileByFileId("q4") != null
                    && shown.contains("100%"));

            // Each page done moves the button by a quarter; it ends at 100%, full.
            assertTrue(shown.toString(), shown.contains("25%") && shown.contains("50%") && shown.contains("75%"));
            assertTrue(shown.toString(), shown.stream().filter(title -> title.endsWith("%"))
                    .allMatch(title -> Arrays.asList("25%", "50%", "75%", "100%").contains(title)));
            assertEquals("100%", activity.syncButton.titleView.getText().toString());
            assertEquals(100, activity.syncButton.progressBar.getProgress());
        } finally {
            server.stop(0);
        }
    }

    /** The download dialog's cancel stops the downloads under way; a download started after it is not cancelled. */
    @Test
    public void aDownloadStartedAfterACancelGoesOut() {
        BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay");
        ServiceManager.get(CloudManager.class).initialize(); // the cancel
        assertTrue(CloudRetrofitManager.cloudEnabled);
        CloudApi2.INSTANCE.downloadFile("p1", "p1.jpg");
        // RequestCancelInterceptor cancels "/download" requests only while this is set.
        assertFalse(CloudRetrofitManager.cloudEnabled);
        ServiceManager.get(ICloudApi.class).cancelDownloadRequest(); // the file list's cancel
        assertTrue(CloudRetrofitManager.cloudEnabled);
    }
}
