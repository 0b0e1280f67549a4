/*
 * Copies every table found in the view model's files to the clipboard as one text. Each file's
 * Excel result is parsed. Files with no result, a result that does not parse, or a table with zero
 * rows or columns are skipped. The remaining tables are converted and appended back to back with
 * no separator. A conversion error is reported for that file and the loop moves on.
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
 * 复制当前识别结果中全部表格到剪贴板
 */
public final class CopyAllTablesTask implements Runnable {
    private final SlideRecognitionResultViewModel viewModel;

    public CopyAllTablesTask(SlideRecognitionResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        SlideRecognitionResultViewModel vm = viewModel;
        StringBuilder ts = new StringBuilder();
        for (ScanFile file : vm.files) {
            String excelResult = file.getExcelResult();
            if (TextUtils.isEmpty(excelResult)) {
                continue;
            }
            TableRecg tableRecg = TableRecg.parse(excelResult);
            if (tableRecg == null) {
                continue;
            }

            // Rows come from the horizontal boxes and columns from the vertical boxes; both counts
            // must be nonzero.
            int rows = tableRecg.hBox.size();
            int cols = tableRecg.vBox.size();
            if (rows == 0 || cols == 0) {
                continue;
            }

            try {
                String text = AppUtils.tableToText(tableRecg, rows, cols);
                ts.append(text);
            } catch (Exception e) {
                String format = String.format("%s exception:%s",
                        "copyTable serializeTableRecg", e.toString());
                vm.showClipFailed(format);
            }
        }
        String s = ts.toString();
        ClipboardManager
                cmb = (ClipboardManager) vm.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip and the success toast are set even when nothing was appended, which gives an
        // empty clip. No toast is posted if the clipboard service is unavailable.
        if (cmb != null) {
            ClipData clipData = ClipData.newPlainText(null, s);
            cmb.setPrimaryClip(clipData);
            vm.toastLiveData.postValue(vm.appContext.getString(R.string.clip_success));
        }
    }
}
