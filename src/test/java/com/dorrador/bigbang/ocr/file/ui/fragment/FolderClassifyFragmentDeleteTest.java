package com.dorrador.bigbang.ocr.file.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.cloud.ModuleApplication;
import com.dorrador.bigbang.ocr.cloud.services.AgentService;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ScanFolderFileAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.FolderHolder;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.scan.ui.HomeScan;
import com.sun.net.httpserver.HttpServer;

import app.cloud.request.CloudConfig;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delete in the documents tab asks first; a document deleted by a signed-in user (on Wi-Fi) is deleted on the cloud once. */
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
            Dialog shown = ShadowDialog.getLatestDialog();
            documents.getView().findViewById(R.id.delete_tv).performClick();
            // The notice tells the recycle bin's days (10).
            Dialog notice = notice(shown);
            assertEquals("Delete here and in the cloud? Deleted files can be restored from the recycle bin within 10 days.",
                    ((TextView) notice.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.content)).getText().toString());
            notice.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();

            // The sync sends the delete; once nothing is left to send, it was sent once.
            BehindStartCheck.waitFor(() -> asked.stream().anyMatch(request -> request.contains("/rmfile"))
                    && !BusinessFileManager.operationFlowManager().isExistsWaitUploadDeleteOperationFlowByUidAndFid("u1", "f1"));
            assertEquals(asked.toString(), 1, asked.stream().filter(request -> request.contains("/rmfile")).count());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deleteAsksFirstThenCancelKeepsAndConfirmRemoves() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        ReflectionHelpers.setStaticField(ClickUtils2.class, "lastClickTime", 0L);
        Application app = HomeScan.startApp();
        BehindStartCheck.insertDocument(new ArrayList<>(), 1);
        Folder second = new Folder();
        second.setId("f2");
        second.setName("Invoice");
        second.setType("doc_scan");
        BusinessFileManager.folderManager().insertFolder(second);
        ScanFile page = new ScanFile(); // a document is listed once it holds a page
        page.setFileId("p2");
        page.setFileName("page2.jpg");
        page.setType("doc_scan");
        page.setParentFileId("f2");
        BusinessFileManager.pictureManager().insertPicture(page);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        try {
            MainActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                    .findFragmentById(activity.getNavDestinationId()).getChildFragmentManager().getPrimaryNavigationFragment();
            main.mineTab.performClick(); // the documents tab
            FolderClassifyFragment documents = main.fileMainFragment.folderFragment;
            ScanFolderFileAdapter adapter = (ScanFolderFileAdapter) ((RecyclerView) documents.getView()
                    .findViewById(R.id.file_list_recycler)).getAdapter();
            BehindStartCheck.waitFor(() -> rows(adapter) == 2);
            assertEquals(2, rows(adapter));
            documents.getView().findViewById(R.id.choose_file_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // One ticked: "Delete this file?"; Cancel keeps both.
            tick(activity, adapter, "f1");
            Dialog shown = ShadowDialog.getLatestDialog();
            documents.getView().findViewById(R.id.delete_tv).performClick();
            Dialog one = notice(shown);
            assertEquals(app.getString(R.string.delete_is_sync_notice_7, 10), ((TextView) one.findViewById(
                    com.dorrador.bigbang.ocr.common.ui.R.id.content)).getText().toString());
            one.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.negative).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(2, rows(adapter));
            assertNotNull(BusinessFileManager.folderManager().queryFoldersById("f1"));

            // Both ticked: the several-files text; Confirm removes both rows and both documents.
            tick(activity, adapter, "f2");
            documents.getView().findViewById(R.id.delete_tv).performClick();
            Dialog both = notice(one);
            assertEquals(app.getString(R.string.delete_is_sync_notice_6, 10), ((TextView) both.findViewById(
                    com.dorrador.bigbang.ocr.common.ui.R.id.content)).getText().toString());
            both.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive).performClick();
            BehindStartCheck.waitFor(() -> rows(adapter) == 0);
            assertEquals(0, rows(adapter));
            assertNull(BusinessFileManager.folderManager().queryFoldersById("f1"));
            assertNull(BusinessFileManager.folderManager().queryFoldersById("f2"));
        } finally {
            controller.destroy();
        }
    }

    private static long rows(ScanFolderFileAdapter adapter) {
        return adapter.getItems().stream().filter(row -> "f1".equals(row.getId()) || "f2".equals(row.getId())).count();
    }

    /** Taps the document's row, as the list shows it. */
    private static void tick(MainActivity activity, ScanFolderFileAdapter adapter, String id) {
        int at = 0;
        while (!id.equals(adapter.getItems().get(at).getId())) {
            at++;
        }
        FolderHolder row = (FolderHolder) adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(at));
        adapter.bindViewHolder(row, at);
        row.folderItem.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
    }

    /** The delete notice, once it shows (a dialog other than before, with a Confirm button). */
    private static Dialog notice(Dialog before) throws InterruptedException {
        BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive) != null);
        assertNotNull("no delete notice", ShadowDialog.getLatestDialog().findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.positive));
        return ShadowDialog.getLatestDialog();
    }
}
