package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A document's pages go to the server as a Word task, the counter telling which page is uploaded; the finished .docx is downloaded and the complete screen opens on it. */
public class WordTaskActivityTest {

    @Test
    public void thePagesComeBackAsAWordFile() throws Exception {
        byte[] docx = "PK-docx".getBytes(StandardCharsets.UTF_8);
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:";
        // The task is created once the test watches the upload counter; the uploads are answered when the test says.
        CountDownLatch watching = new CountDownLatch(1);
        CountDownLatch answerUploads = new CountDownLatch(1);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/server/create_word_task", ex -> {
            await(watching);
            reply(ex, sent, "{\"code\":0,\"msg\":\"\",\"result\":{\"wid\":\"w1\",\"status\":0}}");
        });
        server.createContext("/server/to_word/upload_image", ex -> {
            sent.add(LoopbackServer.request(ex));
            await(answerUploads);
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{}}");
        });
        server.createContext("/server/query_word_task", ex -> reply(ex, sent, "{\"code\":0,\"msg\":\"\",\"result\":{\"wid\":\"w1\",\"status\":4,"
                + "\"ret_word_url\":\"" + base + server.getAddress().getPort() + "/files/w1.docx\"}}"));
        server.createContext("/files/w1.docx", ex -> {
            sent.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            LoopbackServer.reply(ex, "application/octet-stream", docx);
        });
        server.start();
        ActivityController<WordTaskActivity> controller = null;
        try {
            ModuleConfig.BASE_URL = base + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud");
            ArrayList<ScanFile> pages = new ArrayList<>();
            Folder folder = BehindStartCheck.insertDocument(pages, 3);
            for (int i = 0; i < 3; i++) {
                File image = new File(FilePaths.tempPhotoPath(pages.get(i)));
                image.getParentFile().mkdirs();
                Files.write(image.toPath(), ("JPEG-page-" + (i + 1)).getBytes(StandardCharsets.UTF_8));
            }

            // As the document's page list sends its pages to Word.
            ScanFileListTransManager.INSTANCE.putDataList("word_task_activity", pages);
            Router.with(app).host("file").path("word_task_activity").addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putSerializable("folder", folder).putString("from_activity_path", "scan_file_list_activity").forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            controller = Robolectric.buildActivity(WordTaskActivity.class, intent).setup();
            WordTaskActivity activity = controller.get();
            // While the document is being made, the page's tip tells what comes when it is finished.
            assertEquals("The Word document opens as soon as it is finished",
                    ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
            // Every text the counter beside "Uploading images" takes.
            List<String> counter = new ArrayList<>();
            ((TextView) activity.findViewById(R.id.right_tv)).addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) { counter.add(s.toString()); }
            });
            watching.countDown();
            // Once all three pages are being uploaded, they are answered and the main thread runs nothing until the
            // three have finished, so the progress they posted shows only after the last one (as on a busy phone).
            OkHttpClient client = RecognitionNetUtils.getInstance().mOkHttpClient;
            Intent next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                Thread.sleep(20);
                if (sent.stream().filter(r -> r.startsWith("POST /server/to_word/upload_image")).count() == 3) {
                    answerUploads.countDown();
                }
                if (answerUploads.getCount() == 1 || client.dispatcher().runningCallsCount() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                next = shadowOf(activity).getNextStartedActivity();
            }

            // The task is created for three pages, each page's image is uploaded under the task id, the task is queried.
            assertTrue(sent.toString(), sent.get(0).startsWith("POST /server/create_word_task {\"image_count\":3}"));
            for (int i = 1; i <= 3; i++) {
                assertTrue(sent.toString(), sent.get(i).startsWith("POST /server/to_word/upload_image"));
                assertTrue(sent.get(i), sent.get(i).contains("name=\"wid\"") && sent.get(i).contains("w1") && sent.get(i).contains("name=\"image\""));
                assertTrue(sent.toString(), sent.toString().contains("JPEG-page-" + i));
            }
            assertTrue(sent.toString(), sent.get(4).startsWith("GET /server/query_word_task?wid=w1"));
            // The counter went up to "3/3" and never beyond the page count.
            assertTrue(counter.toString(), counter.contains("3/3"));
            for (String text : counter) {
                assertTrue(counter.toString(), !text.contains("/") || Integer.parseInt(text.substring(0, text.indexOf('/'))) <= 3);
            }
            // The Word file is saved and the complete screen opens on its folder.
            assertNotNull(sent.toString(), next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("WordCompleteActivity"));
            Folder done = (Folder) next.getSerializableExtra("folder");
            assertEquals("Contract", done.getName());
            List<ScanFile> word = BusinessFileManager.pictureManager().queryScanFileByParentId(done.getId());
            assertEquals(1, word.size());
            assertEquals("transform_word", word.get(0).getType());
            assertTrue(word.get(0).getWordPath(), word.get(0).getWordPath().endsWith("/word/Contract.docx"));
            assertArrayEquals(docx, Files.readAllBytes(new File(word.get(0).getWordPath()).toPath()));
        } finally {
            if (controller != null) controller.destroy();
            server.stop(0);
        }
    }

    private static void await(CountDownLatch latch) throws IOException {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange ex, List<String> sent, String json) throws IOException {
        sent.add(LoopbackServer.request(ex));
        LoopbackServer.replyJson(ex, json);
    }
}
