package app.ocr.core.impl.file.ui.activity;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.controller.GalleryScanTask;
import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4DetailViewModel;

import app.api.banner.RecognitionNetUtils;
import app.report.VcodePrefs;
import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

import java.util.ArrayList;

/**
 * The recognize panel: text or table recognition of the current page's files, under the tag that
 * cancelServerRequest cancels. The result goes to the view model's resultLiveData.
 */
public final class A4DetailRecognizeCallback implements GalleryScanTask, TextRecognizeListener.TextResultCallback,
        TableRecognizeListener.TableResultCallback {
    public static final String TAG = "a4picture_detail_activity_tag";
    public final A4DetailActivity activity;

    public A4DetailRecognizeCallback(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick() {
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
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
        A4DetailViewModel model = activity.viewModel;
        activity.recognitionType = type;
        activity.isCancelled = false;
        model.requestCancelled = false;
        model.startTime = System.currentTimeMillis();
        ArrayList<ScanFile> files = new ArrayList<>(activity.scanFileGroup.getFiles(activity.currentIndex));
        RecognitionNetUtils utils = RecognitionNetUtils.getInstance();
        if ("table".equals(type)) {
            utils.mListener = new TableRecognizeListener(files, this, "A4DetailActivity");
            utils.recognizeFiles("table", files, TAG);
        } else {
            utils.mListener = new TextRecognizeListener(files, this, "A4DetailActivity");
            utils.recognizeFiles("text", files, TAG);
        }
        activity.loadingDialog.show();
    }

    @Override
    public void onResult(boolean success, boolean failed, String message, String type, ArrayList<ScanFile> files) {
        A4DetailViewModel model = activity.viewModel;
        if (model.requestCancelled) {
            return;
        }
        model.postResult(success, "table".equals(type), String.valueOf(VcodePrefs.getVcodeRecentDoc()), type,
                files != null ? files : new ArrayList<>());
    }

    @Override
    public void onProgress(int progress, int total) {
        activity.viewModel.progressLiveData.postValue(progress + "/" + total);
    }
}
