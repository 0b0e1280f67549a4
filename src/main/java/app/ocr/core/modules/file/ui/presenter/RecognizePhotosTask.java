package app.ocr.core.modules.file.ui.presenter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.api.banner.RecognitionNetUtils;
import app.ocr.core.modules.file.ui.contract.DocumentEditView;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

/**
 * Crops the pages (CropPhotosTask.cropPage) and has them recognized through RecognitionNetUtils:
 * as tables for table/excel documents and table retakes, as text otherwise. Progress goes to
 * onProgress; the text (or table) of each page is stored on it. Word/excel conversions end with
 * onRecognizeFinished, recognitions open the recognize result page. A cancel (presenter.canceled)
 * drops the result.
 */
public class RecognizePhotosTask implements Runnable, RecognitionNetUtils.RecognitionListener {
    private final DocumentEditPresenter presenter;
    private final ArrayList<ScanFile> scanFiles;
    private final String documentType;
    private final String retakeFrom;

    public RecognizePhotosTask(DocumentEditPresenter presenter, ArrayList<ScanFile> scanFiles, String documentType, String retakeFrom) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.documentType = documentType;
        this.retakeFrom = retakeFrom;
    }

    public final boolean isTable() {
        return "table".equals(documentType) || "excel".equals(documentType)
                || "retake_from_activity_table_recognition_on_text".equals(retakeFrom);
    }

    public final boolean isConversion() {
        return "word".equals(documentType) || "excel".equals(documentType);
    }

    public final DocumentEditView editView() {
        return presenter.view instanceof DocumentEditView ? (DocumentEditView) presenter.view : null;
    }

    @Override
    public void run() {
        for (ScanFile scanFile : scanFiles) {
            if (presenter.canceled) {
                return;
            }
            if (!CropPhotosTask.cropPage(scanFile)) {
                CropPhotosTask.post(new Runnable() {
                    @Override
                    public void run() {
                        DocumentEditView view = editView();
                        if (view != null) {
                            view.setLoadingVisible(false);
                            view.showCropError();
                        }
                    }
                });
                return;
            }
        }
        CropPhotosTask.post(new Runnable() {
            @Override
            public void run() {
                DocumentEditView view = editView();
                if (presenter.canceled || view == null) {
                    return;
                }
                if (!isConversion()) {
                    view.setLoadingVisible(false);
                    view.showRecognizing();
                }
                RecognitionNetUtils recognition = RecognitionNetUtils.getInstance();
                recognition.mListener = RecognizePhotosTask.this;
                recognition.recognizeFiles(isTable() ? "table" : "text", scanFiles, DocumentEditPresenter.RECOGNIZE_TAG);
            }
        });
    }

    @Override
    public void onProgress(int total, int completed) {
        DocumentEditView view = editView();
        if (view != null && !presenter.canceled) {
            view.onProgress(completed, total);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (presenter.canceled) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                if (isTable()) {
                    TableRecognizeResult tableResult = new Gson().fromJson(result, TableRecognizeResult.class);
                    if (tableResult != null && tableResult.getCode() == 0 && tableResult.getTableResults() != null) {
                        for (TableRecognizeResult.TableResult page : tableResult.getTableResults()) {
                            if (page.getIndex() >= 0 && page.getIndex() < scanFiles.size() && page.getTableRecg() != null) {
                                scanFiles.get(page.getIndex()).setExcelResult(page.getTableRecg().toString());
                            }
                        }
                    }
                } else {
                    UploadImageRecognizeResult textResult = new Gson().fromJson(result, UploadImageRecognizeResult.class);
                    if (textResult != null && textResult.getCode() == 0 && textResult.getResult() != null) {
                        for (UploadImageRecognizeResult.ResultBean page : textResult.getResult()) {
                            List<String> paragraphs = page.getParagraphs();
                            if (page.getIndex() < 0 || page.getIndex() >= scanFiles.size() || paragraphs == null) {
                                continue;
                            }
                            StringBuilder sb = new StringBuilder();
                            for (String paragraph : paragraphs) {
                                sb.append(paragraph).append("\n");
                            }
                            scanFiles.get(page.getIndex()).setRecognize(sb.toString());
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("RecognizePhotosTask: result does not parse: " + e.getMessage());
                onError2(e.getMessage());
                return;
            }
        }
        DocumentEditView view = editView();
        if (view == null) {
            return;
        }
        if (isConversion()) {
            view.onRecognizeFinished();
        } else {
            view.dismissProgressDialog();
            view.setNextEnabled(true);
            view.openRecognizeResultPage(scanFiles);
        }
    }

    @Override
    public void onError2(String errorMsg) {
        LogUtils.e("RecognizePhotosTask: recognition failed: " + errorMsg);
        DocumentEditView view = editView();
        if (view == null || presenter.canceled) {
            return;
        }
        view.dismissProgressDialog();
        view.setLoadingVisible(false);
        view.showCropError();
    }
}
