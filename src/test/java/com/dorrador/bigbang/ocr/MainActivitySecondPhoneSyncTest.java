package com.dorrador.bigbang.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.application.ModuleManager;

import app.cloud.request.CloudConfig;
import app.common2.AppUtils2;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivitySecondPhoneSyncTest {

    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process: the start sets and locks them
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L); // no earlier tap
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** On a second phone the account's documents come down with the sign-in's sync: the documents tab lists the
     * document by its name with its page count, and each page's picture is fetched. */
    @Test
    public void anAccountsDocumentsComeDownToASecondPhone() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BehindStartCheck.servePhoneSignIn(server, -1);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/download") || path.endsWith("/download_with_scale")) {
                LoopbackServer.reply(ex, "application/octet-stream", jpeg.toByteArray());
            } else if (path.endsWith("incrsync")) {
                // The account's document "Invoice" (f9, at the top) and its two pages, as another phone uploaded them.
                LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"max_synctime\":103,\"data\":["
                        + "{\"fid\":\"f9\",\"pid\":\"0\",\"uid\":\"u1\",\"title\":\"Invoice\",\"optype\":\"add\",\"ftype\":2,"
                        + "\"sub_type\":0,\"mtime\":1765000000000,\"utime\":1765000000000,\"synctime\":101,\"version\":1,\"content\":\"{}\"},"
                        + "{\"fid\":\"q1\",\"pid\":\"f9\",\"uid\":\"u1\",\"title\":\"q1.jpg\",\"optype\":\"add\",\"ftype\":3,"
                        + "\"sub_type\":0,\"mtime\":1765000000001,\"utime\":1765000000001,\"synctime\":102,\"version\":1,\"content\":\"{}\"},"
                        + "{\"fid\":\"q2\",\"pid\":\"f9\",\"uid\":\"u1\",\"title\":\"q2.jpg\",\"optype\":\"add\",\"ftype\":3,"
                        + "\"sub_type\":0,\"mtime\":1765000000002,\"utime\":1765000000002,\"synctime\":103,\"version\":1,\"content\":\"{}\"}]}");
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

            MainActivity activity = BehindStartCheck.signInByPhone(app).get();
            BehindStartCheck.waitFor(() -> asked.stream().filter(request -> request.contains("/download")).count() >= 2
                    && BusinessFileManager.pictureManager().queryScanFileByFileId("q2") != null);
            MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                    .findFragmentById(activity.getNavDestinationId()).getChildFragmentManager().getPrimaryNavigationFragment();
            main.mineTab.performClick(); // the documents tab
            ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) ((RecyclerView) main.fileMainFragment.folderFragment.getView()
                    .findViewById(com.dorrador.bigbang.ocr.file.R.id.file_list_recycler)).getAdapter();
            BehindStartCheck.waitFor(() -> adapter.getItems().stream().anyMatch(row -> "f9".equals(row.getId()) && row.getFileCount() == 2));
            ScanFolderFile row = adapter.getItems().stream().filter(item -> "f9".equals(item.getId())).findFirst().get();
            // Its row reads its name, its kind (a document scan, as it was made) and its two pages.
            int at = adapter.getItems().indexOf(row);
            FolderHolder shown = (FolderHolder) adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(at));
            adapter.bindViewHolder(shown, at);
            assertEquals("Invoice", shown.folderName.getText().toString());
            assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.doc_scan), shown.folderType.getText().toString());
            assertEquals("2", shown.folderCount.getText().toString());
            // Each page's picture was asked for once, and is on the phone.
            for (String page : new String[]{"q1", "q2"}) {
                assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/download")
                        && request.contains("fid=" + page + "-ocr")).count());
                File picture = new File(AppUtils2.getTempPhotoPath(BusinessFileManager.pictureManager().queryScanFileByFileId(page)));
                BehindStartCheck.waitFor(() -> picture.length() > 0); // written once its answer is in, after it was asked for
                assertTrue(page, picture.length() > 0);
            }
        } finally {
            server.stop(0);
        }
    }
}
