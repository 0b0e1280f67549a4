/*
 * Copies the table of one scan file to the clipboard as text. The Excel result is checked in
 * order: empty result, parse returning null, then zero rows or columns. Each of these stops the
 * task with its own clip error message. A valid table is converted by AppUtils.tableToText and
 * placed as a plain text clip, and a success toast is posted through toastMessage2.
 */
package app.file.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.base.bean.TableRecg;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import app.util2.AppUtils;

/**
 * 复制表格：解析 Excel 结果并写入系统剪贴板
 */
public final class CopySingleTableTask implements Runnable {
    private final SlideRecognitionResultViewModel viewModel;
    private final ScanFile scanFile;

    public CopySingleTableTask(SlideRecognitionResultViewModel viewModel, ScanFile scanFile) {
        this.viewModel = viewModel;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        SlideRecognitionResultViewModel vm = viewModel;
        ScanFile file = scanFile;

        String excelResult = file.getExcelResult();
        if (TextUtils.isEmpty(excelResult)) {
            vm.showClipError("copyTable failed, excel result is empty");
            return;
        }

        TableRecg tableRecg = TableRecg.parse(excelResult);
        if (tableRecg == null) {
            vm.showClipError("copyTable failed, parse tableRecg null");
            return;
        }

        int rows = tableRecg.hBox.size();
        int cols = tableRecg.vBox.size();
        if (rows == 0 || cols == 0) {
            vm.showClipError("copyTable failed, struct invalid");
            return;
        }

        // Any exception from the conversion or the clipboard calls is caught and reported as a
        // clip error with its text, and no success toast follows.
        try {
            String text = AppUtils.tableToText(tableRecg, rows, cols);
            ClipboardManager clipboard = (ClipboardManager) vm.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Without a clipboard service, the task ends with neither a toast nor an error.
            if (clipboard != null) {
                ClipData clipData = ClipData.newPlainText(null, text);
                clipboard.setPrimaryClip(clipData);
                vm.toastMessage2.postValue(vm.getString(R.string.clip_success));
            }
        } catch (Exception e) {
            String format = String.format("%s exception:%s",
                    "copyTable serializeTableRecg", e.toString());
            vm.showClipError(format);
        }
    }
}
