/*
 * Exports one recognized text through the view model's office save, as a Word file (type 1) when
 * isWord is true or a PDF (type 2) otherwise. A non-empty text is wrapped as a one-element list
 * inside a list and serialized with Gson. An empty text posts the matching failure toast and
 * clears loading.
 */
package app.file.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;
import java.util.List;

public final class GenerateSingleWordPdfTask implements Runnable {
    private final com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel viewModel;
    private final String text;
    private final boolean isWord;
    private final String fileName;

    public GenerateSingleWordPdfTask(com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel viewModel, String text, boolean isWord, String fileName) {
        this.viewModel = viewModel;
        this.text = text;
        this.isWord = isWord;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel vm = this.viewModel;
        String text = this.text;
        boolean isWord = this.isWord;
        String fileName = this.fileName;

        ArrayList<List<String>> jsons = new ArrayList<>();
        String shareContent = "";
        if (!TextUtils.isEmpty(text)) {
            ArrayList<String> arr = new ArrayList<>();
            arr.add(text);
            jsons.add(arr);
            // Gson writes a line break as a backslash followed by n. Replacing that pair with
            // quote, comma, quote splits the line into separate strings, so "ab" newline "cd"
            // becomes [["ab","cd"]].
            shareContent = new Gson().toJson(jsons).replace("\\n", "\",\"");
        }
        if (!TextUtils.isEmpty(shareContent)) {
            vm.saveAsOfficeFile(!isWord ? 2 : 1, shareContent, fileName);
        } else {
            Log.e("Slide", "generateWordOrPdf, shareContent is empty");
            vm.toastMessage2.postValue(vm.getString(isWord ? R.string.toast_create_word_fail : R.string.toast_create_pdf_fail));
            vm.loading.postValue(false);
        }
    }
}
