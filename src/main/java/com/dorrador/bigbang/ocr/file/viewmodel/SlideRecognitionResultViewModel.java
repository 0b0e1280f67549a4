/*
 * Holds the pages shown on the recognition-result editing screen and runs the screen's actions.
 * setFiles supplies the page list, and saveH5Content and copyTable read it by index. saveH5Content
 * writes edited table HTML or raw JSON back into a page's Excel result. convertToOffice sends text
 * or table data to the OCR manager for Word, PDF or Excel output; FileOperationCallback handles
 * the reply, and showConvertError turns failures into a toast and a report. Results and messages
 * reach the screen through the MutableLiveData fields.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.TableCell;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.ui.presenter.FileOperationCallback;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import app.file.share.task.TableCellData;
import app.scan.file.business.ScanFileUtils;
import app.file.task.CopyAllTablesTask;
import com.dorrador.bigbang.ocr.resource.R;
import ffpm.report.FfpmReportFactory;
import app.log2.Logger;

import app.common.helpers.CompositeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONTokener;

/**
 * 编辑内容Activity的viewModel
 */
public class SlideRecognitionResultViewModel extends BaseViewModel {

    public final HashSet selectedIds = new HashSet<>();
    public final MutableLiveData filesLiveData = new MutableLiveData<>();

    /**
     * Set by setFiles; copyTable(int) and saveH5Content index into it.
     */
    public ArrayList<ScanFile> files;

    public final MutableLiveData finishLiveData = new MutableLiveData<>();
    public final MutableLiveData toastLiveData = new MutableLiveData<>();

    public String filePath;
    public final MutableLiveData shareLiveData = new MutableLiveData<>();
    public final MutableLiveData convertLiveData = new MutableLiveData<>();
    public final MutableLiveData translateLiveData = new MutableLiveData<>();

    public final Gson gson = new Gson();
    /**
     * Start time of the current translation, from which reportTranslateEvent computes the elapsed
     * milliseconds.
     */
    public long startTime;

    public SlideRecognitionResultViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 根据生成类型展现对应的失败tips，并上报失败原因
     *
     * @param type 生成类型
     */
    public static void showConvertError(SlideRecognitionResultViewModel model, int type, int errorCode, String errorMsg) {
        Context appContext = model.appContext;
        MutableLiveData toastLiveData = model.toastLiveData;
        String typeName;
        // Types 1 and 2 toast a Word or PDF failure, and types 3 and 4 toast an Excel failure. Any
        // other type returns with no toast, log or report.
        switch (type) {
            case 1:
                toastLiveData.postValue(appContext.getString(R.string.toast_create_word_fail));
                typeName = "word";
                break;
            case 2:
                toastLiveData.postValue(appContext.getString(R.string.toast_create_pdf_fail));
                typeName = "pdf";
                break;
            case 3:
            case 4:
                toastLiveData.postValue(appContext.getString(R.string.toast_create_excel_fail));
                typeName = "excel";
                break;
            default:
                return;
        }
        String logTips = "generateOfficeFile(" + typeName + ") failed, " + errorMsg;
        Log.e("Slide", logTips);
        // Only type 3 uses the first report id; types 1, 2 and 4 share the second, even though
        // type 4 is an Excel conversion.
        String reportId = type == 3 ? "10094_8" : "10094_7";
        String reasonId;
        // Error codes 1001 to 1005 pick a reason id for the report. Any other code returns after
        // the toast and log without reporting. For example, type 3 with code 1003 reports 10094_8
        // with reason 10094_8_4.
        switch (errorCode) {
            case 1001:
                reasonId = type == 3 ? "10094_8_2" : "10094_7_6";
                break;
            case 1002:
                reasonId = type == 3 ? "10094_8_3" : "";
                break;
            case 1003:
                reasonId = type == 3 ? "10094_8_4" : "10094_7_4";
                break;
            case 1004:
                reasonId = type == 3 ? "10094_8_5" : "";
                break;
            case 1005:
                reasonId = type == 3 ? "10094_8_7" : "10094_7_2";
                break;
            default:
                return;
        }
        CompositeHelper report = FfpmReportFactory.newReportWithReason(reportId, reasonId);
        report.setData(1, logTips);
        report.report();
    }

    /**
     * 显示裁剪失败提示
     */
    public final void showClipFailed(String logInfo) {
        Log.e("Slide", logInfo);
        toastLiveData.postValue(appContext.getString(R.string.clip_failed));
    }

    /**
     * Copies the table result of one page to the clipboard (ViewModelTask's table copy); the toast
     * goes through toastLiveData.
     */
    public final void copyTable(ScanFile file) {
        postBackground(new ViewModelTask(this, file, 6));
    }

    public final void copyTable(int position) {
        copyTable(files.get(position));
    }

    /** Copies the tables of every page to the clipboard as one clip. */
    public final void copyAllTables() {
        postBackground(new CopyAllTablesTask(this));
    }

    public final void setFiles(ArrayList files) {
        this.files = files;
        // A null or empty list signals finishLiveData and leaves filesLiveData unchanged. Because
        // setValue is used, this must be called on the main thread.
        if (this.files == null || this.files.isEmpty()) {
            Log.e("Slide", "mFiles is null, finish Activity");
            finishLiveData.setValue(sCallbackLock);
            return;
        }
        filesLiveData.setValue(this.files);
    }

    public final boolean saveH5Content(int pos, String htmlRecg, boolean isTxt) {
        TableRecg tableRecg;
        // A null list, or an index outside 0 to size minus 1, gives a null file, so the call logs
        // and returns false.
        ScanFile file = (null == files || pos < 0 || pos >= files.size()) ? null : (ScanFile) files.get(pos);
        if (null == file) {
            Log.e("Slide", "saveH5Content get null file");
            return false;
        }

        if (isTxt) {
            // The text is parsed with JSONTokener, and the parsed value's toString is stored in
            // place of the raw text. Any parse exception returns false and keeps the old result.
            try {
                // 校验并格式化json文本
                String json = new JSONTokener(htmlRecg).nextValue().toString();
                file.setExcelResult(json);
                return true;
            } catch (Exception e) {
                Logger.logError("Slide", "saveH5Content parse json exception: " + e.toString());
                return false;
            }
        }

        // Saving a table needs the existing result. The box lists, blank rows and columns, header
        // and footer are copied from it, and only the cell map is rebuilt from the HTML.
        TableRecg orgTable = TableRecg.parse(file.getExcelResult());
        if (null == orgTable) {
            Log.e("Slide", "saveH5Content failed, parse tableRecg null");
            return false;
        }

        String orgExcelRes = file.getExcelResult();
        try {
            tableRecg = new TableRecg();
            tableRecg.vBox = orgTable.vBox;
            tableRecg.hBox = orgTable.hBox;
            tableRecg.blank_rows = orgTable.blank_rows;
            tableRecg.blank_cols = orgTable.blank_cols;
            tableRecg.footer_text = orgTable.footer_text;
            tableRecg.header_text = orgTable.header_text;
            HashMap<Point, TableCell> tempMap = new HashMap<>();
            // The bounds are one less than the entry count, so an hBox of 5 entries gives xlen 4.
            // A missing list gives 0, so no new cell can be created in that direction.
            int xlen = tableRecg.hBox == null ? 0 : tableRecg.hBox.size() - 1;
            int ylen = tableRecg.vBox == null ? 0 : tableRecg.vBox.size() - 1;

            LinkedHashMap<Point, TableCellData> rangeMap = ScanFileUtils.parseTableH5Content(htmlRecg, tableRecg);

            for (Point point : rangeMap.keySet()) {
                boolean merge = false;
                TableCellData range = rangeMap.get(point);
                if (range == null) {
                    continue;
                }
                int cSpan = range.colSpan, rSpan = range.rowSpan;
                String text = range.text;
                if (rSpan > 1 || cSpan > 1) {
                    merge = true;
                }
                // A cell is kept only if it has text or spans more than one row or column; all
                // other cells are left out of the new map.
                if (!TextUtils.isEmpty(text) || merge) {
                    int _x = point.x;
                    int _xx = (cSpan + point.x - 1);
                    int _y = point.y;
                    int _yy = (rSpan + point.y - 1);
                    // A cell missing from the original table is created only when it is not merged
                    // and its end indices lie inside the bounds; otherwise it is dropped. A cell
                    // that does exist is taken from the freshly parsed original and changed in
                    // place.
                    Point key = new Point(point.x, point.y);
                    // 获取该单元格原始内容
                    TableCell tableCell = orgTable.map.get(key);
                    // 判断原始值，若无则初始赋值
                    if (tableCell == null && !merge && (_xx < xlen && _yy < ylen)) {
                        tableCell = new TableCell();
                    } else if (tableCell == null) {
                        continue;
                    }
                    // 判断 loc 是否有值，若无则赋默认值
                    if (tableCell.loc == null) {
                        tableCell.loc = Arrays.asList(0, 0, 0, 0);
                    }
                    // 重置 row_col 值
                    tableCell.merge = merge;
                    // Start and end column come first, then start and end row. A cell at (2, 1)
                    // with colSpan 2 and rowSpan 1 gets [2, 3, 1, 1].
                    tableCell.row_col = Arrays.asList(_x, _xx, _y, _yy);
                    // 重置 word list
                    tableCell.word = new ArrayList<>();
                    if (!TextUtils.isEmpty(text)) {
                        List<String> stringList = new ArrayList<>();
                        int textLen = text.length();
                        // i marks the start of the current line. Every newline ends a line and
                        // empty lines are kept, so a\n\nb gives a, an empty line, then b, and a
                        // trailing newline in a\n yields a final empty line.
                        int i = 0;
                        // 换行截取
                        for (int j = 0; j < textLen; j++) {
                            if ('\n' == text.charAt(j)) {
                                if (i >= j) {
                                    stringList.add("");
                                } else {
                                    stringList.add(text.substring(i, j));
                                }
                                i = j + 1;
                            }
                        }
                        if (i >= textLen) {
                            stringList.add("");
                        } else {
                            stringList.add(text.substring(i, textLen));
                        }
                        // 每行文字右侧加\n追加word
                        for (String words : stringList) {
                            words += "\n";
                            // Each entry is four zero coordinates, the line with its newline, and
                            // that line's length, so ab becomes [0, 0, 0, 0, ab\n, 3].
                            List<Object> wordsList = Arrays.asList(0, 0, 0, 0, words, words.length());
                            tableCell.word.add(wordsList);
                        }
                    }
                    tempMap.put(key, tableCell);
                }
            }
            tableRecg.map = tempMap;

            // If serialization gives null, the old result is kept, but the method still returns
            // true.
            String excelString = TableRecg.toJsonString(tableRecg);
            if (excelString != null) {
                file.setExcelResult(excelString);
            }
        } catch (Exception e) {
            Logger.logError("Slide", "saveH5Content exception: " + e.toString());
            return false;
        }
        return true;
    }

    public final void convertToOffice(final int type, String imgStr, String fileName) {
        String label;
        switch (type) {
            case 1:
                label = "save_word";
                break;
            case 2:
                label = "save_pdf";
                break;
            case 3:
            case 4:
                label = "save_excel";
                break;
            default:
                return;
        }
        TextConvertWordRequest request = new TextConvertWordRequest();
        request.addParamStringValue("label", label);
        // Type 4 sends one page of table JSON as excel_data with URL type 1, type 3 sends
        // input_list, and types 1 and 2 send paragraphs_list. Other types have already returned at
        // the label switch without a request.
        if (type == 4) {
            request.setUrlType(1);
            request.addParamStringValue("excel_data", imgStr);     // 一页表格传json格式数据
        } else if (type == 3) {
            request.addParamStringValue("input_list", imgStr);
        } else {
            request.addParamStringValue("paragraphs_list", imgStr);
        }

        BusinessFileManager.ocrManager().textConvertWord(request, new FileOperationCallback(fileName, type, 2, this));
    }

    /**
     * 分享内容列表
     */
    public final void shareContent(String title, List shareContentList, boolean isWord) {
        // A null or empty list is reported and returns before loading is shown.
        if (shareContentList == null || shareContentList.size() < 1) { // 说明分享的内容有问题
            Logger.logError("Slide", "shareContentList is empty");
            CompositeHelper report = FfpmReportFactory.newReportWithReason("10094_7", "10094_7_1");
            report.setData(1, "is word =" + isWord);
            report.report();
            return;
        }
        loadingLiveData.setValue(true);

        // The texts go out as paragraphs for a Word (1) or PDF (2) file named title.
        runWithLoading(() -> convertToOffice(isWord ? 1 : 2, OfficeFilePresenter.listToJson(shareContentList), title));
    }

    public final void translate(String sourceLang, String targetLang, String sourceStr, List resultFiles) {
        // A null file list returns silently, while a missing network posts a toast; both return
        // before the loading message is set.
        if (resultFiles == null) {
            return;
        }
        if (!app.common.FileUtils.isNetworkAvailable(appContext)) {
            toastLiveData.postValue(appContext.getString(R.string.sync_no_net_tip));
            return;
        }
        // The listener on the shared BatchTranslator is replaced with a MultiHandler for this
        // model before the translation task starts.
        BatchTranslator.getInstance().listener = new MultiHandler(this, sourceLang, 10);
        messageLiveData.setValue(appContext.getString(R.string.translating)); // 显示loading
        runWithLoading(new MultiTaskRunnable(this, sourceLang, targetLang, sourceStr, 8));
    }

    public static void reportTranslateEvent(SlideRecognitionResultViewModel model, boolean result, String failReason, List resultFiles) {
        // Every file gets its own report with the same elapsed time, which is passed for both time
        // fields.
        long cost = System.currentTimeMillis() - model.startTime;
        for (ScanFile resultFile : (List<ScanFile>) resultFiles) {
            VCodeTracker.INSTANCE.reportRecognizeOutcome(result, failReason, "translate",
                    String.valueOf(1), String.valueOf(cost), String.valueOf(cost), resultFile.getImageId());

        }
    }
}
