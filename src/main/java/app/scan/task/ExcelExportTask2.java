/*
 * Builds the JSON list of per-page table results and asks the scan file service to turn it into an
 * Excel file. ScanFileUtils.buildExcelResults fills a list of result strings and returns a
 * ScanFile. The strings are joined into a bracketed, comma-separated list, or replaced by a fixed
 * default entry when there are no results or no file. The content goes out as a "save_excel" text
 * conversion request, and ExcelGenerateCallback receives the answer together with the save path
 * and the original file list.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import app.scan.file.business.ScanFileUtils;
import helper.outline.StringBuilderOutline;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件导出为Excel
 *
 */
public final class ExcelExportTask2 implements Runnable {
    public final OfficeFilePresenter presenter;
    /**
     * Must really be an ArrayList at run time, because run() casts it before passing it to
     * buildExcelResults.
     */
    public final List files;
    public final String savePath;

    public ExcelExportTask2(OfficeFilePresenter officeFilePresenter, List files, String savePath) {
        this.presenter = officeFilePresenter;
        this.files = files;
        this.savePath = savePath;
    }

    @Override
    public final void run() {
        OfficeFilePresenter officeFilePresenter = this.presenter;
        List list = this.files;
        String savePath = this.savePath;
        LogUtils.a(true, officeFilePresenter.tag, "generateExcelFile start");
        ArrayList<String> results = new ArrayList<>();
        ScanFile excelFile = ScanFileUtils.buildExcelResults((ArrayList) list, results);
        StringBuilder builder = null;
        if (results.isEmpty() || excelFile == null) {
            builder = new StringBuilder("[{\"h_box\":[88,182,368],\"v_box\":[1,975,1878],\"blank_cols\":[],\"blank_rows\":[]}");
        } else {
            for (String result : results) {
                if (builder == null) {
                    // The first result starts the list after the opening bracket and each later
                    // one is preceded by ", ". For example, results "A" and "B" give "[A, B]" once
                    // the bracket is closed below.
                    builder = StringBuilderOutline.newBuilderPair("[", result);
                } else {
                    builder.append(", ");
                    builder.append(result);
                }
            }
        }
        String content = builder.append("]").toString();
        LogUtils.a(true, officeFilePresenter.tag, "generateExcelFile content:" + content);
        TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
        textConvertWordRequest.addParamStringValue("label", "save_excel");
        textConvertWordRequest.addParamStringValue("input_list", content);
        // The request is handed off asynchronously; the outcome arrives in ExcelGenerateCallback,
        // not in this method.
        ScanFileUtils.getScanFileService().convertText(textConvertWordRequest, new ExcelGenerateCallback(officeFilePresenter, savePath, list));
    }
}
