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
/** Renaming a document on its page list, as a signed-in user whose account holds it: the sync sends the new name (one test a class: a phone sign-in runs once a process). */
public class ScanFileListActivityRenameSyncTest {

    @Before
    public void noEarlierTap() {
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A document the account holds, renamed on its page list, is renamed on the cloud once, by its id, to the new name. */
    @Test
    public void aRenamedDocumentIsRenamedOnTheCloudOnce() throws Exception {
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
            Folder folder = BehindStartCheck.insertDocument(new ArrayList<>(), 1);
            BehindStartCheck.signInByPhone(app); // its sync uploads the document
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/createfile"))
                    && BusinessFileManager.operationFlowManager().queryByUid("u1").isEmpty());

            // The document's page list: a tap on its name, a new name, confirm.
            Router.with(app).host("file").path("scan_file_list_activity").putSerializable("folder",
                    BusinessFileManager.folderManager().queryFoldersById(folder.getId())).forward();
            ActivityController<ScanFileListActivity> list = Robolectric.buildActivity(ScanFileListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            BehindStartCheck.waitFor(() -> list.get().adapter.getItemCount() == 2); // the page and the add tile
            list.get().findViewById(R.id.tv_doc_name).performClick();
            Dialog rename = list.get().renameHelper.editDialog;
            ((EditText) rename.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.edit_rename)).setText("Lease");
            rename.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.edit_dialog_conform).performClick();

            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/rename"))
                    && BusinessFileManager.operationFlowManager().queryByUid("u1").isEmpty());
            List<String> renames = asked.stream().filter(request -> request.contains("/rename")).collect(Collectors.toList());
            assertEquals(asked.toString(), 1, renames.size());
            assertTrue(renames.get(0), renames.get(0).contains("\"fid\":\"f1\"") && renames.get(0).contains("\"title\":\"Lease\""));
            assertEquals("Lease", BusinessFileManager.folderManager().queryFoldersById("f1").getName());
            list.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
