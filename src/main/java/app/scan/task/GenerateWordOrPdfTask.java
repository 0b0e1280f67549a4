/*
 * Asks the remote conversion service to build a Word or PDF file from recognized paragraphs. run
 * has the presenter turn the content list into a JSON paragraph string and picks a request label
 * from isWord. It then hands the response to an OfficeConvertCallback that carries the file type
 * number and the tag. If the JSON comes back empty, loading is hidden and a failure toast matching
 * the target format is shown.
 */
package app.scan.task;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.protocol.TextConvertWordRequest;

import app.scan.file.business.ScanFileUtils;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GenerateWordOrPdfTask implements Runnable {
    public GenerateWordOrPdfTask(OfficeFilePresenter officeFilePresenter, List list, boolean z, String str) {
        this.presenter = officeFilePresenter;
        this.contentList = list;
        this.isWord = z;
        this.tag = str;
    }

    @Override
    public final void run() {
        OfficeFilePresenter presenter2 = this.presenter;
        List list = this.contentList;
        boolean z = this.isWord;
        String str = this.tag;
        Objects.requireNonNull(presenter2);
        String str2 = null;
        // A null or empty list becomes a list holding one space, so a blank one-paragraph document
        // is still requested instead of failing.
        if (list == null || list.size() < 1) {
            LogUtils.warn(true, presenter2.tag, "shareContentList is empty");
            ArrayList arrayList = new ArrayList();
            arrayList.add(" ");
            str2 = presenter2.toJsonParagraphs(arrayList);
        } else {
            str2 = presenter2.toJsonParagraphs(list);
        }
        // Only reached when toJsonParagraphs returns null or "". isWord picks the Word or PDF
        // failure text.
        if (TextUtils.isEmpty(str2)) {
            LogUtils.error(presenter2.tag, "generateWordOrPdf, shareContent is empty");
            presenter2.showToast(presenter2.getStringById(z ? R.string.toast_create_word_fail : R.string.toast_create_pdf_fail));
            presenter2.view.hideLoading();
            return;
        }
        LogUtils.debug(presenter2.tag, StringUtil.concatTwo("generateWordOrPdf content:", str2));
        // The file type number picks the label and goes on to the callback. For example, isWord
        // false gives 2 and "save_pdf", while isWord true gives 1 and "save_word".
        int i = !z ? 2 : 1;
        String str3;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return;
                }
                str3 = "save_excel";
            } else {
                str3 = "save_pdf";
            }
        } else {
            str3 = "save_word";
        }
        TextConvertWordRequest textConvertWordRequest = new TextConvertWordRequest();
        textConvertWordRequest.addParamStringValue("label", str3);
        // Word and PDF requests carry the JSON under "paragraphs_list".
        if (i == 3) {
            textConvertWordRequest.addParamStringValue("input_list", str2);
        } else {
            textConvertWordRequest.addParamStringValue("paragraphs_list", str2);
        }
        ScanFileUtils.getScanFileService().correctText(textConvertWordRequest, new OfficeConvertCallback(presenter2, i, str));
    }

    public final List contentList;
    public final boolean isWord;
    public final OfficeFilePresenter presenter;
    public final String tag;
}
