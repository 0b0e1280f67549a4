/*
 * Exports a list of recognized texts as a Word file (type 1) or a PDF (type 2). Each non-empty
 * text becomes its own inner list in an array serialized with Gson. A null list, an empty list, or
 * a list holding only empty texts posts the failure toast for the chosen type and clears loading
 * instead of saving.
 */
package app.file.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成 Word 或 PDF 识别结果（JSON 分段导出）
 */
public final class GenerateWordPdfTask implements Runnable {
    private final SlideRecognitionResultViewModel viewModel;
    private final List textList;
    private final boolean isWord;
    private final String fileName;

    public GenerateWordPdfTask(SlideRecognitionResultViewModel viewModel, List textList, boolean isWord, String fileName) {
        this.viewModel = viewModel;
        this.textList = textList;
        this.isWord = isWord;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        SlideRecognitionResultViewModel vm = viewModel;
        List textList = this.textList;
        boolean isWord = this.isWord;
        String fileName = this.fileName;

        ArrayList<List<String>> jsons = new ArrayList<>();
        String shareContent = "";
        if (textList != null && textList.size() >= 1) {
            for (int i = 0; i < textList.size(); i++) {
                // Each element is cast to String, so an element of any other type throws
                // ClassCastException.
                String text = (String) textList.get(i);
                if (!TextUtils.isEmpty(text)) {
                    ArrayList<String> arr = new ArrayList<>();
                    arr.add(text.substring(0, text.length()));
                    jsons.add(arr);
                }
            }
            if (jsons.size() > 0) {
                // Line breaks are split the same way as in the single-text export: the texts "a"
                // newline "b", an empty text, and "c" give [["a","b"],["c"]].
                shareContent = new Gson().toJson(jsons).replace("\\n", "\",\"");
            }
        }

        if (!TextUtils.isEmpty(shareContent)) {
            vm.saveAsOfficeFile(isWord ? 1 : 2, shareContent, fileName);
        } else {
            Log.e("Slide", "generateWordOrPdf, shareContent is empty");
            int failToastId = isWord ? R.string.toast_create_word_fail : R.string.toast_create_pdf_fail;
            vm.toastMessage2.postValue(vm.getString(failToastId));
            vm.loading.postValue(Boolean.FALSE);
        }
    }
}
