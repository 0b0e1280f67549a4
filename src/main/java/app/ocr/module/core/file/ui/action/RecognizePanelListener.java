package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.controller.GalleryScanTask;

import app.api.banner.RecognitionNetUtils;
import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

import java.util.ArrayList;

/**
 * The recognize panel of PictureDetailActivity: text or table recognition of the current page (of
 * every page when the batch box is checked) under the tag cancelServerRequest cancels; the result
 * goes to onRecognizeResult.
 */
public final class RecognizePanelListener implements GalleryScanTask, TextRecognizeListener.TextResultCallback,
        TableRecognizeListener.TableResultCallback {
    public static final String TAG = "picture_detail_activity_tag";
    public final PictureDetailActivity activity;
    public ArrayList<ScanFile> files;

    public RecognizePanelListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick() {
        activity.restoreMainPanel();
        activity.hideRecognizeBar();
    }

    @Override
    public void onSureClick() {
        onTextRecognize();
    }

    @Override
    public void onTableRecognize() {
        startRecognize("table");
    }

    @Override
    public void onTextRecognize() {
        startRecognize("recognize");
    }

    /** type "table" or "recognize", as cancelServerRequest reads it. */
    public void startRecognize(String type) {
        if (activity.scanFiles == null || activity.scanFiles.isEmpty()) {
            return;
        }
        activity.requestType = type;
        activity.isRequestCancelled = false;
        activity.startTime = System.currentTimeMillis();
        files = new ArrayList<>();
        if (activity.ckRecognizeBatch != null && activity.ckRecognizeBatch.isChecked()) {
            files.addAll(activity.scanFiles);
        } else {
            files.add(activity.scanFiles.get(activity.getCurrentIndex()));
        }
        RecognitionNetUtils utils = RecognitionNetUtils.getInstance();
        if ("table".equals(type)) {
            utils.mListener = new TableRecognizeListener(files, this, "PictureDetailActivity");
            utils.recognizeFiles("table", files, TAG);
        } else {
            utils.mListener = new TextRecognizeListener(files, this, "PictureDetailActivity");
            utils.recognizeFiles("text", files, TAG);
        }
        activity.recognizeDialog.show();
    }

    @Override
    public void onResult(boolean success, boolean failed, String message, String type, ArrayList<ScanFile> list) {
        int total = files != null ? files.size() : 0;
        activity.onRecognizeResult(success, !activity.isRequestCancelled, String.valueOf(total),
                String.valueOf(list != null ? list.size() : 0), list);
    }

    @Override
    public void onProgress(int progress, int total) {
        activity.runOnUiThread(() -> {
            if (activity.recognizeDialog != null) {
                activity.recognizeDialog.showTip(progress + "/" + total);
            }
        });
    }
}
