/*
 * Holds the LiveData a file-list screen observes, and reports failures in generating office
 * documents. loadFolderFiles passes a folder to a FolderLoadRunnable run through runOnMainThread.
 * The static report methods post a failure toast through toastLive; for office files they also log
 * the failure and send a report whose id and reason come from the document type and a format code.
 * toJsonLines turns recognised texts into a JSON array of arrays.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.common.helpers.CompositeHelper;
import ffpm.report.FfpmReportFactory;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;

/**
 * 文件列表 ViewModel
 */
public class ScanFileListViewModel extends BaseViewModel {

    /**
     * The LiveData fields are untyped, so observers cast whatever value they receive.
     */
    public final MutableLiveData loadingLive = new MutableLiveData<>();
    public final MutableLiveData fileListLive = new MutableLiveData<>();
    public final MutableLiveData folderLive = new MutableLiveData<>();
    public final MutableLiveData selectedLive = new MutableLiveData<>();

    public final MutableLiveData searchLive = new MutableLiveData<>();
    public final MutableLiveData renameLive = new MutableLiveData<>();
    public final MutableLiveData deleteLive = new MutableLiveData<>();
    public final MutableLiveData toastLive = new MutableLiveData<>();
    public final MutableLiveData shareLive = new MutableLiveData<>();
    public final MutableLiveData sortLive = new MutableLiveData<>();
    public final MutableLiveData exportLive = new MutableLiveData<>();
    public final MutableLiveData progressLive = new MutableLiveData<>();
    public final MutableLiveData resultLive = new MutableLiveData<>();

    public ScanFileListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null folder is ignored and nothing is posted.
     */
    public void loadFolderFiles(Folder folder) {
        if (folder == null) return;
        FolderLoadRunnable folderLoadRunnable = new FolderLoadRunnable(this, folder, 1);
        runOnMainThread(folderLoadRunnable);
    }

    public static void reportExcelFailure(ScanFileListViewModel scanFileListViewModel, String message) {
        Log.e("ScanFileListViewModel", message);
        // postValue lets this be called from any thread.
        scanFileListViewModel.toastLive.postValue(scanFileListViewModel.appContext.getString(R.string.toast_create_excel_fail));
    }

    public static void reportOfficeFailure(ScanFileListViewModel scanFileListViewModel, int mimeType, int formatCode, String message) {

        Context context = scanFileListViewModel.appContext;
        String pdf = "pdf";
        MutableLiveData scanFileListViewModelToastLive = scanFileListViewModel.toastLive;
        // mimeType 1 is word, 2 pdf and 3 excel; it picks the toast and the label used in the log.
        // Any other value returns after nothing is posted, logged or reported.
        switch (mimeType) {
            case 1:
                scanFileListViewModelToastLive.postValue(context.getString(R.string.toast_create_word_fail));
                pdf = "word";
                break;
            case 2:
                scanFileListViewModelToastLive.postValue(context.getString(R.string.toast_create_pdf_fail));
                break;
            case 3:
                scanFileListViewModelToastLive.postValue(context.getString(R.string.toast_create_excel_fail));
                pdf = "excel";
                break;
            default:
                return;
        }

        // For example, mimeType 1 with the message "timeout" logs "generateOfficeFile(word)
        // failed, timeout".
        message = "generateOfficeFile(" + pdf + ") failed, " + message;
        Log.e("ScanFileListViewModel", message);
        // The report id is 10094_8 for excel and 10094_7 for word and pdf.
        String excel = "10094_7";
        String error = "";
        if (mimeType == 3) {
            excel = "10094_8";
        }
        // The reason depends on both the code and the type: excel with 1003 gives 10094_8_4, and
        // word or pdf with 1003 gives 10094_7_4. 1002 and 1004 assign a reason only for excel, so
        // word and pdf keep the initial one. An unknown formatCode returns after the log, with no
        // report sent.
        switch (formatCode) {
            case 1005:
                if (mimeType == 3) {
                    error = "10094_8_7";
                } else {
                    error = "10094_7_2";
                }
                break;
            case 1003:
                if (mimeType == 3) {
                    error = "10094_8_4";
                    break;
                } else {
                    error = "10094_7_4";
                }
                break;
            case 1002:
                if (mimeType == 3) {
                    error = "10094_8_3";
                }
                break;
            case 1004:
                if (mimeType == 3) {
                    error = "10094_8_5";
                }
                break;
            case 1001:
                if (mimeType == 3) {
                    error = "10094_8_2";
                } else {
                    error = "10094_7_6";
                }
                break;
            default:
                return;
        }

        CompositeHelper compositeHelper = FfpmReportFactory.newReportWithReason(excel, error);
        // Data slot 1 carries the full log message, including the document label.
        compositeHelper.setData(1, message);
        compositeHelper.report();
    }

    public static String toJsonLines(ArrayList<String> recognitionResultTexts) {
        ArrayList<ArrayList<String>> lineByLine = new ArrayList<>();
        // An empty list gives an empty string; a null list throws a NullPointerException here.
        if (recognitionResultTexts.size() < 1) {
            return "";
        }
        for (int i = 0; i < recognitionResultTexts.size(); i++) {
            ArrayList<String> data = new ArrayList<>();
            String text = recognitionResultTexts.get(i);
            // Null or empty texts are dropped, so a non-empty input of only blank entries still
            // returns an empty string.
            if (!TextUtils.isEmpty(text)) {
                data.add(text.substring(0, text.length()));
                lineByLine.add(data);
            }
        }
        if (lineByLine.size() > 0) {
            // Gson writes a newline inside a text as the escape \n. Replacing that escape with ","
            // splits the text into separate JSON strings within its own array, so ["a\nb"] becomes
            // [["a","b"]].
            return new Gson().toJson(lineByLine).replace("\\n", "\",\"");
        }
        return "";
    }
}
