package com.dorrador.bigbang.ocr.file.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.LoopbackServer;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.views.CommonShareDialogTest;
import com.sun.net.httpserver.HttpServer;
import com.xiaojinzi.component.impl.Router;

import app.file.api.FilePaths;
import app.thread.HeavyworkThreadHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** Recognized text opened from a document's page list shows its page and can be corrected, exported as a Word file
 * under a new name, translated, and finishing hands the corrected pages back. */
public class TextRecognitionResultEditActivityTest {

    @Test
    public void correctedTextIsExportedAsWordAndHandedBackOnFinish() throws Exception {
        // The recognition server turns the text it is sent into a Word file.
        List<String> sent = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/server/gen_doc", ex -> {
            sent.add(URLDecoder.decode(LoopbackServer.request(ex), "UTF-8"));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"msg\":\"\",\"result\":{\"docx_b64\":\"UEstZG9jeA==\"}}"); // "PK-docx"
        });
        server.createContext("/server/translation", ex -> { // and translates it
            sent.add(LoopbackServer.request(ex));
            LoopbackServer.replyJson(ex, "{\"code\":0,\"result\":[{\"from\":\"zh-CHS\",\"to\":\"en\",\"translation\":\"Bonjour page 1\"}]}");
        });
        server.start();
        ModuleConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/server";
        Application app = BehindStartCheck.startModules("base", "login", "file", "main", "cloud");
        ComponentName docs = new ComponentName("com.example.docs", "com.example.docs.Import"); // an app that takes files
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(docs);
        IntentFilter takesFiles = new IntentFilter(Intent.ACTION_SEND);
        takesFiles.addCategory(Intent.CATEGORY_DEFAULT);
        takesFiles.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(docs, takesFiles);
        BehindStartCheck.goOnline(app);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access granted
        BitmapUtils.updateGlideCacheKey(); // as the page list stores it on resume
        Folder folder = new Folder();
        folder.setId("f1");
        folder.setName("Notes");
        folder.setType("recognize");
        BusinessFileManager.folderManager().insertFolder(folder);
        ArrayList<ScanFile> pages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ScanFile page = new ScanFile();
            page.setFileId("p" + i);
            page.setFileName("page" + i + ".jpg");
            page.setType("recognize");
            page.setParentFileId("f1");
            page.setRecognize("Helo page " + i);
            page.setCreateTime(1700000000000L);
            BusinessFileManager.pictureManager().insertPicture(page);
            pages.add(page);
        }

        // The first page's picture, 200 x 300.
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new File(FilePaths.tempPhotoPath(pages.get(0))).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(FilePaths.tempPhotoPath(pages.get(0)))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // As the document's page list opens its recognized pages.
        ScanFileListTransManager.INSTANCE.putDataList("text_recognition_result_edit_activity", pages);
        Router.with(app).host("file").path("text_recognition_result_edit_activity")
                .putInt("retake_pos", 0).putString("type", "recognize")
                .putString("document_type", "recognize").putBoolean("is_single_photo_from_scan", false)
                .putBoolean("is_normal_rec", true).putString("from_activity_path", "scan_file_list_activity")
                .putSerializable("folder", folder).forward();
        Intent intent = shadowOf(app).getNextStartedActivity();
        TextRecognitionResultEditActivity activity = Robolectric.buildActivity(TextRecognitionResultEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page's picture shows, as wide as the list, at the picture's proportions.
        ImageView image = activity.recyclerView.getChildAt(0).findViewById(R.id.iv_content);
        BehindStartCheck.waitFor(() -> image.getDrawable() != null); // Glide loads it on its own threads
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(activity.recyclerView.getWidth() * 3 / 2, image.getLayoutParams().height);

        // Opened from the page list the code empties the bottom bar's Finish: its word still shows. The selected
        // Full text reads on its highlight.
        TextView complete = activity.findViewById(R.id.tv_recognize_multi_complete);
        assertEquals("Finish", String.valueOf(complete.length() > 0 ? complete.getText() : complete.getHint()));
        TextView fullText = activity.findViewById(R.id.btn_full_text_mode);
        assertTrue(fullText.isSelected() && ColorUtils.calculateContrast(fullText.getCurrentTextColor(), ContextCompat.getColor(
                activity, com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight)) >= 4.5);

        SlideTextResultItem page = activity.slideFragment.getTextItem(0);
        assertEquals("Helo page 1", page.textEditView.getText().toString());
        page.textEditView.setText("Hello page 1");

        // Export > this page, renamed "Notes 2" in the export dialog, > "Word export" to the app: the text goes to the
        // server and its Word file to the app.
        activity.findViewById(R.id.tv_recognize_multi_export_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick(); // "this page"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.tv_file_edit).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_rename)).setText("Notes 2");
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_conform).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonShareDialogTest.tapExportRow(export, activity.getString(com.dorrador.bigbang.ocr.resource.R.string.word_export));
        Intent send = CommonShareDialogTest.sendToApp(app, docs);
        // Share > this page > "Text export" to the app: the .txt it is sent holds the page's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_recognize_multi_word_save_or_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick(); // "this page"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CommonShareDialogTest.tapExportRow(ShadowDialog.getLatestDialog(), activity.getString(com.dorrador.bigbang.ocr.resource.R.string.text_export));
        Uri shared = CommonShareDialogTest.sendToApp(app, docs).getParcelableExtra(Intent.EXTRA_STREAM);
        File txt = new File(Environment.getExternalStorageDirectory(), "ScanOfficer/zip/" + shared.getLastPathSegment());
        assertEquals("Hello page 1", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8).trim());
        // Translate > this page: the translation shows in the translation dialog; its language switch translates
        // the page's text the other way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_recognize_multi_translate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_btn).performClick(); // "this page"
        BehindStartCheck.waitFor(() -> activity.slideFragment.translateDialog.isAdded());
        View translation = activity.slideFragment.translateDialog.requireView();
        assertEquals("Bonjour page 1", ((TextView) translation.findViewById(R.id.tv_translation_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        translation.findViewById(R.id.iv_switch).performClick();
        BehindStartCheck.waitFor(() -> sent.size() >= 3);
        // The translation's Copy puts it on the clipboard; its Export > "Word export" sends the translation for the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        translation.findViewById(R.id.tv_copy_translate_content).performClick();
        assertEquals("Bonjour page 1", String.valueOf(app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        translation.findViewById(R.id.tv_export_translate_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CommonShareDialogTest.tapExportRow(ShadowDialog.getLatestDialog(), activity.getString(com.dorrador.bigbang.ocr.resource.R.string.word_export));
        CommonShareDialogTest.sendToApp(app, docs);
        BehindStartCheck.waitFor(() -> sent.size() >= 4);
        server.stop(0);
        assertTrue(sent.toString(), sent.get(3).contains("label=save_word") && sent.get(3).contains("Bonjour page 1"));
        assertTrue(sent.toString(), sent.get(0).contains("label=save_word") && sent.get(0).contains("Hello page 1"));
        assertEquals(docs, send.getComponent());
        File word = new File(Environment.getExternalStorageDirectory(), "ScanOfficer/word/Notes 2.docx");
        assertEquals("PK-docx", new String(Files.readAllBytes(word.toPath()), StandardCharsets.UTF_8));
        assertEquals("Notes 2", BusinessFileManager.folderManager().queryFoldersById("f1").getName());
        assertTrue(sent.toString(), sent.get(1).contains("\"text\":\"Hello page 1\\n\",\"from\":\"zh-CHS\""));
        assertTrue(sent.toString(), sent.get(2).contains("\"text\":\"Hello page 1\\n\",\"from\":\"en\""));
        activity.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pages are handed over on the heavy-work thread, then the screen returns to the list.
        shadowOf(HeavyworkThreadHolder.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("Hello page 1", activity.scanFiles.get(0).getRecognize());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("image_has_modify", false));
        assertEquals("Notes 2", shadowOf(activity).getResultIntent().getStringExtra("folder_rename"));
    }
}
