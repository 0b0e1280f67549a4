package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.xiaojinzi.component.impl.application.ModuleManager;
import app.cloud.request.CloudConfig;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.Router;

import app.common2.AppUtils2;
import app.resource.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import settings.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Deleting a page on a document's page list, as a signed-in user whose account holds it: the sync sends the delete (one test a class: a phone sign-in runs once a process). */
public class ScanFileListActivityDeleteSyncTest {

    @Before
    public void noEarlierTap() {
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A page deleted from a document the account holds (Select, the page, Delete, confirm) is deleted on the cloud once,
     * by its id; the other page stays. */
    @Test
    public void aDeletedPageIsDeletedOnTheCloudOnce() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":"
                    + (ex.getRequestURI().getPath().endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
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
            Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 2);
            BehindStartCheck.signInByPhone(app); // its sync uploads the document
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/createfile"))
                    && BusinessFileManager.operationFlowManager().queryByUid("u1").isEmpty());

            Router.with(app).host("file").path("scan_file_list_activity").putSerializable("folder",
                    BusinessFileManager.folderManager().queryFoldersById(folder.getId())).forward();
            ActivityController<ScanFileListActivity> list = Robolectric.buildActivity(ScanFileListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            ScanFileListActivity activity = list.get();
            BehindStartCheck.waitFor(() -> activity.adapter.getItemCount() == 3); // the two pages and the add tile
            activity.findViewById(R.id.select_ib).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder first = activity.adapter.createViewHolder(new FrameLayout(activity), activity.adapter.getItemViewType(0));
            activity.adapter.bindViewHolder(first, 0);
            ((DocListHolder) first).detailItem.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the bar's double-tap guard
            activity.findViewById(R.id.delete_tv).performClick();
            // The delete confirmation (the delete's loading dialog may show first).
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive) != null);
            ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();

            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/rmscanfile"))
                    && BusinessFileManager.operationFlowManager().queryByUid("u1").isEmpty());
            List<String> deletes = asked.stream().filter(request -> request.contains("/rmscanfile") || request.contains("/rmfile")
                    || request.contains("/rmdir")).collect(Collectors.toList());
            assertEquals(asked.toString(), 1, deletes.size());
            assertTrue(deletes.get(0), deletes.get(0).contains("/rmscanfile") && deletes.get(0).contains("\"fid\":\"p1\""));
            assertEquals(null, BusinessFileManager.pictureManager().queryScanFileByFileId("p1"));
            assertEquals("f1", BusinessFileManager.pictureManager().queryScanFileByFileId("p2").getParentFileId());
            list.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
