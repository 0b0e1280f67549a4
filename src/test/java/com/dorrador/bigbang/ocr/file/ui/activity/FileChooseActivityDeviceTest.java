package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.ShadowPdfRenderer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.file.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
/** Choosing a file for doc reading: "My device" sends a PDF picked on the device to the doc-reading server and hands its
 * answer back to the doc-reading page. */
public class FileChooseActivityDeviceTest {

    @Test
    public void aPdfPickedOnTheDeviceIsUploadedForReading() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/reading/", ex -> {
            asked.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"data\":{\"file_id\":\"r1\"}}");
        });
        server.start();
        try {
            ModuleConfig.DOC_READING_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/reading/";
            Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                    "main", "base", "scanapi", "cloud", "cynodex", "pay");
            File pdf = ImportPdfActivityTest.pdfOnTheDevice(app);
            Intent intent = new Intent(app, FileChooseActivity.class).putExtra("doc_reading_sectionId", "s1");
            FileChooseActivity activity = Robolectric.buildActivity(FileChooseActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // "My device" opens the PDF picker; the user picks the PDF and imports it.
            activity.findViewById(R.id.my_device_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult picking = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ImportPdfActivity.class.getName(), picking.intent.getComponent().getClassName());
            ImportPdfActivity picker = Robolectric.buildActivity(ImportPdfActivity.class, picking.intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ImportPdfViewHolder row = (ImportPdfViewHolder) picker.mRecyclerView.findViewHolderForAdapterPosition(0);
            row.itemView.performClick();
            picker.findViewById(R.id.tv_import).performClick();
            shadowOf(activity).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

            // The PDF goes to the server once, with its name and the session; its answer goes back and the chooser closes.
            BehindStartCheck.waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals(1, asked.size());
            assertTrue(asked.get(0), asked.get(0).startsWith("POST /reading/") && asked.get(0).contains(pdf.getName())
                    && asked.get(0).contains("%PDF-1.4") && asked.get(0).contains("s1"));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("{\"file_id\":\"r1\"}", shadowOf(activity).getResultIntent().getStringExtra("response"));
        } finally {
            server.stop(0);
        }
    }
}
