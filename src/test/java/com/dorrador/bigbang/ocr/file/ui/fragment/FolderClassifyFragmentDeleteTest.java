package com.dorrador.bigbang.ocr.file.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpServer;

import app.cloud.request.CloudConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A document deleted in the documents tab by a signed-in user (on Wi-Fi) is deleted on the cloud once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderClassifyFragmentDeleteTest {

    @Test
    public void aDeletedDocumentIsSentOnce() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cloud_storage/", ex -> {
            asked.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"desc\":\"\",\"data\":"
                    + (ex.getRequestURI().getPath().endsWith("incrsync") ? "[]}" : "{\"version\":1}}"));
        });
        server.start();
        try {
            CloudConfig.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/cloud_storage/");
            Application app = HomeScan.startApp();
            HomeScan.signIn();
            BehindStartCheck.onWifi(app);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AgentService.class),
                    Robolectric.setupService(AgentService.class).onBind(new Intent()));
            ModuleApplication.getInstance().bindCloudService();
            BehindStartCheck.insertDocument(new ArrayList<>(), 1);

            MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                    .findFragmentById(activity.getNavDestinationId()).getChildFragmentManager().getPrimaryNavigationFragment();
            main.mineTab.performClick(); // the documents tab
            FolderClassifyFragment documents = main.fileMainFragment.folderFragment;
            ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) ((RecyclerView) documents.getView()
                    .findViewById(R.id.file_list_recycler)).getAdapter();
            BehindStartCheck.waitFor(() -> adapter.getItems().stream().anyMatch(row -> "f1".equals(row.getId())));
            // Select (the bar's pick icon), tap the document, Delete.
            documents.getView().findViewById(R.id.choose_file_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int at = 0;
            while (!"f1".equals(adapter.getItems().get(at).getId())) {
                at++;
            }
            FolderHolder row = (FolderHolder) adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(at));
            adapter.bindViewHolder(row, at);
            row.folderItem.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the bar's double-tap guard
            documents.getView().findViewById(R.id.delete_tv).performClick();

            // The sync sends the delete; once nothing is left to send, it was sent once.
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/rmfile"))
                    && !BusinessFileManager.operationFlowManager().isExistsWaitUploadDeleteOperationFlowByUidAndFid("u1", "f1"));
            assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/rmfile")).count());
        } finally {
            server.stop(0);
        }
    }
}
