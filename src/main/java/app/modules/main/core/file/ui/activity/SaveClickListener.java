package app.modules.main.core.file.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.RecognizeResultActivity;
import com.dorrador.bigbang.ocr.file.views.EditStyleDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.util2.AppUtils;

/**
 * Save button of the recognize result screen's save dialog: writes the current page's output
 * (word or excel file, else the recognized text as .txt) under the name typed into the dialog in
 * the storage root's inote folder, the path the dialog shows.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final RecognizeResultActivity activity;
    public final EditStyleDialog.Builder builder;

    public SaveClickListener(RecognizeResultActivity activity, EditStyleDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        String name = builder.getEditView().getText().toString().trim();
        ScanFile scanFile = activity.getCurrentFile();
        if (TextUtils.isEmpty(name) || scanFile == null) {
            return;
        }
        String dir = AppUtils.getExternalStoragePath() + "/inote/";
        AppUtils2.createDirectory(dir);
        boolean saved;
        String type = scanFile.getType();
        if ("word".equals(type) && !TextUtils.isEmpty(scanFile.getWordPath())) {
            saved = copy(scanFile.getWordPath(), dir + name + ".docx");
        } else if ("excel".equals(type) && !TextUtils.isEmpty(scanFile.getExcelPath())) {
            saved = copy(scanFile.getExcelPath(), dir + name + ".xlsx");
        } else {
            saved = writeText(dir + name + ".txt", scanFile.getRecognize());
        }
        builder.cancelDialog();
        if (saved) {
            ToastUtils.show(activity.getString(R.string.save_success));
        }
    }

    public static boolean copy(String source, String target) {
        AppUtils2.copyFileOrDir(source, target);
        return new File(target).exists();
    }

    public static boolean writeText(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
