package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTableResultItem;
import com.sun.net.httpserver.HttpServer;

import app.common2.AppUtils2;
import app.settings.MultiTargetHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** The page list's "Extract table" sends the page to table recognition and opens the edit screen, which shows the table in its page. */
public class ScanFileListActivityTableTest {

    @Test
    public void tableGetShowsTheRecognizedTableOnTheEditScreen() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        CountDownLatch editScreenOpen = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/table_recg", ex -> {
            sent.add(LoopbackServer.request(ex));
            try {
                editScreenOpen.await(20, TimeUnit.SECONDS); // the answer comes while the edit screen waits for it
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"html\":\"<table><tr><td>42</td></tr></table>\"}}");
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud");
            // What a phone sign-in stores.
            MultiTargetHandler.sInstance.putString("phone", "13800000000");
            MultiTargetHandler.sInstance.putString("uid", "u1");
            MultiTargetHandler.sInstance.putString("last_login_type", "phone");
            MultiTargetHandler.sInstance.putBoolean("user_login_status", true);
            ArrayList<ScanFile> pages = new ArrayList<>();
            Folder folder = BehindStartCheck.insertDocument(pages, 1);
            for (String path : new String[] {AppUtils2.getPhotoPath(pages.get(0)), AppUtils2.getTempPhotoPath(pages.get(0))}) {
                new File(path).getParentFile().mkdirs(); // the page's picture as shot and as processed
                try (FileOutputStream out = new FileOutputStream(path)) {
                    Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }

            // The document's page list: more > "Extract table".
            Intent list = new Intent(app, ScanFileListActivity.class).putExtra("from_activity", 1).putExtra("folder", folder);
            ScanFileListActivity pageList = Robolectric.buildActivity(ScanFileListActivity.class, list).setup().get();
            BehindStartCheck.waitFor(() -> pageList.adapter.getItemCount() == 2); // the page and the add tile
            pageList.findViewById(R.id.more_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView more = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_1);
            RecyclerView.ViewHolder tableGet = more.getAdapter().createViewHolder(more, 0);
            more.getAdapter().bindViewHolder(tableGet, 1); // extract text, extract table, add sign
            tableGet.itemView.performClick();
            // On mobile data a notice asks first; "Continue" goes on.
            Dialog tip = null;
            for (int i = 0; i < 300 && (tip == null || tip.findViewById(R.id.positive) == null); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                tip = ShadowDialog.getLatestDialog();
            }
            tip.findViewById(R.id.positive).performClick();
            Intent edit = null;
            for (int i = 0; i < 500 && edit == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                edit = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(TextRecognitionResultEditActivity.class.getName(), edit.getComponent().getClassName());
            TextRecognitionResultEditActivity activity = Robolectric.buildActivity(TextRecognitionResultEditActivity.class, edit).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            editScreenOpen.countDown();

            SlideTableResultItem page = (SlideTableResultItem) activity.slideFragment.pagerAdapter.getFragment(0);
            assertEquals(View.VISIBLE, page.loadingView.getVisibility()); // waiting for the table
            BehindStartCheck.waitFor(() -> page.webView.getVisibility() == View.VISIBLE);
            assertEquals(1, sent.size());
            assertEquals("<table><tr><td>42</td></tr></table>", new JSONObject(page.getTableData()).getString("html"));
            assertEquals(View.VISIBLE, page.webView.getVisibility());
            assertEquals(View.GONE, page.loadingView.getVisibility());
            // The table's page ships with the app and, once loaded, is asked to take the table from the bridge.
            String url = shadowOf(page.webView).getLastLoadedUrl();
            assertEquals("file:///android_asset/table_recognition_template2.html", url);
            String template = new String(app.getAssets().open("table_recognition_template2.html").readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(template.contains("function initData() {") && template.contains("jsBridge.getTableData()"));
            shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
            assertEquals("javascript:initData()", shadowOf(page.webView).getLastEvaluatedJavascript());
            assertEquals(page, shadowOf(page.webView).getJavascriptInterface("jsBridge"));

            // A cell edited (the page tells the bridge), then Complete: the page is asked for the edited table, which the
            // screen keeps in the table's form and hands back to the page list.
            page.notifyOnfocus();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_recognize_multi_complete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:getHTML()", shadowOf(page.webView).getLastEvaluatedJavascript());
            shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"html\":\"<table><tr><td>43</td></tr></table>\"}");
            BehindStartCheck.waitFor(activity::isFinishing);
            assertEquals("<table><tr><td>43</td></tr></table>", new JSONObject(activity.scanFiles.get(0).getExcelResult()).getString("html"));

            // A page kept as a table of cells (its result names no blank rows or columns) opened on the edit screen
            // again, a cell edited, then Complete: the edited cell is kept in the table's cell form.
            ScanFile kept = activity.scanFiles.get(0);
            kept.setExcelResult("{\"(0, 0)\":{\"loc\":[0,0,0,0],\"merge\":false,\"row_col\":[0,0,0,0],"
                    + "\"word\":[[0,0,0,0,\"43\\n\",3]]},\"h_box\":[0,10],\"v_box\":[0,10]}");
            ArrayList<ScanFile> again = new ArrayList<>();
            again.add(kept);
            ScanFileListTransManager.INSTANCE.putDataList("text_recognition_result_edit_activity", again);
            TextRecognitionResultEditActivity cellsScreen = Robolectric.buildActivity(TextRecognitionResultEditActivity.class, edit).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            SlideTableResultItem cells = (SlideTableResultItem) cellsScreen.slideFragment.pagerAdapter.getFragment(0);
            BehindStartCheck.waitFor(() -> cells.webView.getVisibility() == View.VISIBLE);
            assertEquals("file:///android_asset/table_recognition_template.html", shadowOf(cells.webView).getLastLoadedUrl());
            cells.notifyOnfocus();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the screen's tap guard
            cellsScreen.findViewById(R.id.tv_recognize_multi_complete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:getHTML()", shadowOf(cells.webView).getLastEvaluatedJavascript());
            shadowOf(cells.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<table><tr><td>44</td></tr></table>\"");
            BehindStartCheck.waitFor(cellsScreen::isFinishing);
            JSONObject table = new JSONObject(cellsScreen.scanFiles.get(0).getExcelResult());
            assertEquals("44\n", table.getJSONObject("(0, 0)").getJSONArray("word").getJSONArray(0).getString(4));
            assertEquals(0, table.getJSONArray("blank_cols").length());
        } finally {
            server.stop(0);
        }
    }
}
