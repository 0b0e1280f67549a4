/*
 * Builds the JSON payload for an Excel export from a list of files and passes it to the view
 * model's office save with type 3. ScanFileUtils.buildExcelResults fills the JSON list and returns
 * a file. If the list is empty or no file comes back, a failure toast is posted and loading is
 * cleared.
 */
package app.file.task;

import android.util.Log;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;

import app.scan.file.business.ScanFileUtils;

/**
 * 生成 Excel 结果：构建 JSON 并触发保存为 Office 文件
 */
public final class GenerateExcelTask implements Runnable {
    private final SlideRecognitionResultViewModel viewModel;
    private final ArrayList fileList;
    private final String fileName;

    public GenerateExcelTask(SlideRecognitionResultViewModel viewModel, ArrayList fileList, String fileName) {
        this.viewModel = viewModel;
        this.fileList = fileList;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        SlideRecognitionResultViewModel vm = viewModel;
        ArrayList filelist = fileList;
        String fileName = this.fileName;

        ArrayList<String> jsons = new ArrayList<>();
        ScanFile pdfScanFile = ScanFileUtils.buildExcelResults(filelist, jsons);

        if (jsons.isEmpty() || pdfScanFile == null) {
            Log.e("Slide", "generateExcelFile, josn is empty or file is null, end");
            vm.toastMessage2.postValue(vm.getString(R.string.toast_create_excel_fail));
            vm.loading.postValue(Boolean.FALSE);
            return;
        }

        String shareExcel = null;
        // The strings are joined verbatim into a JSON array, so each must already be a JSON value:
        // for "{a}" and "{b}", the result is "[{a}, {b}]".
        for (String json : jsons) {
            if (shareExcel == null) {
                shareExcel = "[" + json;
            } else {
                shareExcel += ", " + json;
            }
        }
        shareExcel += "]";
        vm.saveAsOfficeFile(3, shareExcel, fileName);
    }
}
