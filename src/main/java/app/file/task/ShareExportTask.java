/*
 * Builds share content from the given list and sends a text-conversion request for a Word or PDF
 * export, with a WordExportCallback carrying the chosen type and file name. A null or empty list
 * is replaced by a single " " item, so buildShareContent still runs. If the built content is
 * empty, a Word or PDF failure toast is posted and loading is turned off, and no request is sent.
 */
package app.file.task;

import android.text.TextUtils;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;

import app.scan.file.business.ScanFileUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShareExportTask implements Runnable {
  public final ScanFileListViewModel viewModel;
  public final List shareList;
  public final boolean isWord;
  public final String fileName;

  public ShareExportTask(
      ScanFileListViewModel viewModel, List shareList, boolean isWord, String fileName) {
    this.viewModel = viewModel;
    this.shareList = shareList;
    this.isWord = isWord;
    this.fileName = fileName;
  }

  @Override
  public final void run() {
    String content;
    if (shareList != null && shareList.size() >= 1) {
      content = viewModel.buildShareContent(shareList);
    } else {
      LogUtils.warn(true, "ScanFileListViewModel", "shareContentList is empty");
      ArrayList<String> placeholder = new ArrayList<>();
      placeholder.add(" ");
      content = viewModel.buildShareContent(placeholder);
    }
    if (!TextUtils.isEmpty(content)) {
      // 1: word, 2: pdf, 3: excel
      int exportType;
      // isWord true gives type 1 and label "save_word"; false gives type 2 and "save_pdf". Both of
      // these put the content under paragraphs_list.
      if (isWord) {
        exportType = 1;
      } else {
        exportType = 2;
      }
      String label;
      if (exportType != 1) {
        if (exportType != 2) {
          if (exportType != 3) {
            return;
          }
          label = "save_excel";
        } else {
          label = "save_pdf";
        }
      } else {
        label = "save_word";
      }
      TextConvertWordRequest request = new TextConvertWordRequest();
      request.addParamStringValue("label", label);
      if (exportType == 3) {
        request.addParamStringValue("input_list", content);
      } else {
        request.addParamStringValue("paragraphs_list", content);
      }
      // The same exportType is passed to the callback so that its result or failure report refers
      // to the export that was requested.
      ScanFileUtils.getTextConvertService().convertText(request, new WordExportCallback(viewModel, exportType, fileName));
    } else {
      Log.e("ScanFileListViewModel", "generateWordOrPdf, shareContent is empty");
      // The toast text is picked by isWord, matching the type the request would have had.
      viewModel.toastMessage.postValue(viewModel.getString(isWord ? R.string.toast_create_word_fail : R.string.toast_create_pdf_fail));
      viewModel.loading.postValue(Boolean.FALSE);
    }
  }
}
