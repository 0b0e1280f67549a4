/*
 * Starts text or table OCR of a list of scan pictures. A null or empty list posts a null recognize
 * result and reports a failure with zero files. With no network it reports failure code "3" and
 * posts the no-network event. Otherwise it puts a text or table listener, wrapping an adapter for
 * the view model, on the shared RecognitionNetUtils instance and asks it to recognize the files.
 * Results return through those adapters.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.protocol.UploadImgAndRecognizeRequest;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.banner.RecognitionNetUtils;
import app.scan.file.business.ScanFileUtils;
import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

public final class StartRecognitionTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final ArrayList files;
    public final String recognizeType;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        ArrayList scanPictures = this.files;
        String recognizeType = this.recognizeType;
        // Set before any check, so every branch, failures included, is timed from this point.
        vm.recognizeStartTime = System.currentTimeMillis();
        if (scanPictures != null && scanPictures.size() != 0) {
            boolean isNetworkConnected = ScanFileUtils.isNetworkConnected(vm.appContext);
            if (!isNetworkConnected) {
                String errorMessage = "Network is not Connected";
                LogUtils.a(true, "A4AdjustViewModel", errorMessage);
                boolean success = false;
                String errorCode = "3";
                String cFn = "";
                // Any type other than "table" is reported as "text"; recognizeType must not be
                // null, since equals is called on it.
                cFn = recognizeType.equals("table") ? "table" : "text";
                vm.reportRecognize(success, errorCode, cFn, scanPictures.size());
                vm.noNetworkEvent.postValue(BaseViewModel.sLock);
            } else if (scanPictures.size() < 1) {
                vm.recognizeResult.postValue(null);
            } else {
                ArrayList cropBitmaps = new ArrayList();
                ArrayList scanFiles = new ArrayList();
                ScanFileUtils.collectScanBitmaps(scanPictures, cropBitmaps, scanFiles);
                LogUtils.a(true, "A4AdjustViewModel", "call OcrManager with file:" + cropBitmaps);
                UploadImgAndRecognizeRequest request = new UploadImgAndRecognizeRequest();
                HashMap<String, String> params = new HashMap();
                params.put("recg_type", "text");
                if (!recognizeType.equals("table")) {
                    params.put("recg_type", "text");
                    // The listener is stored on the shared instance before recognizeFiles is
                    // called, so a later task replaces it for any results still pending.
                    RecognitionNetUtils.getInstance().mListener = new TextRecognizeListener(scanPictures, new TextRecognitionAdapter(vm), "A4AdjustActivity");
                    RecognitionNetUtils.getInstance().recognizeFiles("text", scanPictures, "a4_color_filter_activity_tag");
                } else {
                    params.put("recg_type", "table");
                    // The table path mirrors the text path, with a TableRecognizeListener and the
                    // "table" type.
                    RecognitionNetUtils.getInstance().mListener = new TableRecognizeListener(scanPictures, new TableRecognitionAdapter(vm), "A4AdjustActivity");
                    RecognitionNetUtils.getInstance().recognizeFiles("table", scanPictures, "a4_color_filter_activity_tag");
                }


            }
        } else {
            // This branch covers both a null and an empty list; it posts null before reporting the
            // failure with a count of zero.
            LogUtils.c(true, "A4AdjustViewModel", "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
            vm.recognizeResult.postValue(null);
            boolean tFlag = false;
            String errorCode = "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0";
            String cFun = "";
            cFun = recognizeType.equals("table") ? "table" : "text";
            vm.reportRecognize(tFlag, errorCode, cFun, 0);
        }
    }

    public StartRecognitionTask(A4AdjustViewModel viewModel, ArrayList files, String recognizeType) {
        this.viewModel = viewModel;
        this.files = files;
        this.recognizeType = recognizeType;
    }
}
