package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel.SlidingUpPanelLayout;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.views.CommonShareDialog;
import com.dorrador.bigbang.ocr.file.views.oralcorrection.CorrectionImageView;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** A page of sums goes to the oral-correction server; the screen marks the wrong sum and counts the results;
 * the wrong sum's card leads to taking the page again; the export is named "Document <date time>". */
public class CorrectionActivityTest {

    @Test
    public void theServersMarksAreShown() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/oral_correction", ex -> {
            sent.add(LoopbackServer.request(ex));
            byte[] body = ("{\"code\":0,\"msg\":\"\",\"result\":{\"resList\":[{\"state\":0,\"expAreas\":["
                    + "{\"expType\":0,\"word\":\"1+1=2\",\"coordinate\":[10,10,60,30]," + corners(10, 10, 60, 30) + "},"
                    + "{\"expType\":2,\"word\":\"2+2=5\",\"rightAnswer\":\"4\",\"coordinate\":[10,50,60,70]," + corners(10, 50, 60, 70) + "}]}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            LoopbackServer.reply(ex, "application/json", body);
        });
        server.start();
        try {
            ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
            Application app = BehindStartCheck.startModules("app", "login", "vcode", "file", "person", "main", "base", "cloud", "pay");
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the export writes the page's picture
            ShadowEnvironment.addExternalDir("storage");
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access granted
            // The page the scanner took, kept as its temp photo.
            ScanFile page = new ScanFile();
            page.setFileId("p1");
            page.setFileName("page1.jpg");
            page.setCreateTime(1700000000000L);
            page.setType("photo_oral_correction");
            Bitmap sums = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            sums.eraseColor(Color.WHITE);
            for (String path : new String[]{FilePaths.tempPhotoPath(page), FilePaths.tempPath(page)}) {
                new File(path).getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(path)) {
                    sums.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            ArrayList<ScanFile> pages = new ArrayList<>();
            pages.add(page);

            // As the scanner hands on a page taken for oral correction.
            ScanFileListTransManager.INSTANCE.putDataList("oral_correction_activity", pages);
            Router.with(app).host("file").path("oral_correction_activity").putString("type", "scan")
                    .putString("document_type", "photo_oral_correction").putBoolean("is_single_photo_from_scan", true)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).forward();
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<CorrectionActivity> controller = Robolectric.buildActivity(CorrectionActivity.class, intent).setup();
            CorrectionActivity activity = controller.get();
            for (int i = 0; i < 200 && activity.resultLayout.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("POST /server/oral_correction "));
            assertTrue(sent.get(0), sent.get(0).contains("name=\"task_id\""));
            assertTrue(sent.get(0), sent.get(0).contains(".jpg\""));
            // Both sums are marked on the page, the wrong one is listed, and the panel counts 2 sums, 1 wrong.
            assertEquals(2, activity.cachedQuestions.size());
            assertEquals(1, activity.wrongAnswers.size());
            assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
            assertEquals(activity.getString(com.dorrador.bigbang.ocr.resource.R.string.question_result_result_1, 2) + "1 "
                    + activity.getString(com.dorrador.bigbang.ocr.resource.R.string.question_result_result_2), activity.resultText.getText().toString());
            assertEquals(View.VISIBLE, activity.wrongTipLayout.getVisibility());

            // Tapping the wrong sum's mark opens its card; the card's handle hides the panel, and "take again" is a paid
            // module: not signed in, it leads to sign-in first.
            CorrectionImageView image = activity.correctionView.getCorrectionImageView();
            RectF mark = activity.wrongAnswers.get(0).getRect();
            int[] at = new int[2];
            image.getLocationOnScreen(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A finger at the mark's place on the screen.
                MotionEvent tap = MotionEvent.obtain(0, 0, action, at[0] + mark.centerX(), at[1] + mark.centerY(), 0);
                tap.offsetLocation(-at[0], -at[1]);
                image.dispatchTouchEvent(tap);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, activity.cardView.getVisibility());
            activity.cardView.findViewById(R.id.fl_handle).performClick();
            assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, activity.slidingPanel.getPanelState());
            activity.cardView.findViewById(R.id.fl_take_again).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertTrue(String.valueOf(next), next.getComponent().getClassName().endsWith("LoginModuleMainDialogActivity"));

            // Export: the share dialog names the page "Document", one space, the date and time.
            activity.findViewById(R.id.flExport).performClick();
            BehindStartCheck.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonShareDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            String name = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name)).getText().toString();
            assertTrue(name, name.matches("Document \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
            controller.destroy();
        } finally {
            server.stop(0);
        }
    }

    /** The location of a sum on the page, as the server gives it: its four corners. */
    private static String corners(int left, int top, int right, int bottom) {
        return "\"location\":{\"top_left\":{\"x\":" + left + ",\"y\":" + top + "},\"top_right\":{\"x\":" + right + ",\"y\":" + top
                + "},\"down_right\":{\"x\":" + right + ",\"y\":" + bottom + "},\"down_left\":{\"x\":" + left + ",\"y\":" + bottom + "}}";
    }
}
