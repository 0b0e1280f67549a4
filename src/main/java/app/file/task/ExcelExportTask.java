/*
 * Builds the input_list for a "save_excel" text-conversion request from the table inputs collected
 * from the scan files, and sends it with an ExcelExportCallback for the view model and file name.
 * The inputs are joined into one bracketed, comma-separated list; if none are collected, or
 * collectTableInputs returns no file, a fixed single-table layout is used instead.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class ExcelExportTask implements Runnable {
  public final ScanFileListViewModel viewModel;
  public final List scanFiles;
  public final String fileName;

  public ExcelExportTask(
      ScanFileListViewModel viewModel, List scanFiles, String fileName) {
    this.viewModel = viewModel;
    this.scanFiles = scanFiles;
    this.fileName = fileName;
  }

  @Override
  public final void run() {
    ArrayList<String> tableInputs = new ArrayList<>();
    // collectTableInputs fills tableInputs as a side effect; the file it returns is only checked
    // for null.
    ScanFile file = ScanFileUtils.collectTableInputs((ArrayList) scanFiles, tableInputs);
    StringBuilder builder;
    if (!tableInputs.isEmpty() && file != null) {
      builder = null;
      for (String input : tableInputs) {
        // The first input opens the list with "[" and each later one is prefixed with ", ". For
        // example, inputs A and B become "[A, B" before the closing bracket is added.
        if (builder == null) {
          builder = AppUtils.newBuilderAppending("[", input);
          continue;
        }
        builder.append(", ");
        builder.append(input);
      }
    } else {
      // Fall back to a default table layout
      builder = new StringBuilder("[{\"h_box\":[88,182,368],\"v_box\":[1,975,1878],\"blank_cols\":[],\"blank_rows\":[]}");
    }
    String inputList = builder.append("]").toString();
    TextConvertWordRequest request = new TextConvertWordRequest();
    request.addParamStringValue("label", "save_excel");
    request.addParamStringValue("input_list", inputList);
    ScanFileUtils.getTextConvertService().convertText(request, new ExcelExportCallback(viewModel, fileName));
  }
}
