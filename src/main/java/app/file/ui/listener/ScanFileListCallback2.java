/*
 * Relays text recognition callbacks for the file list screen. Results go to the activity together
 * with the file list and keyword captured at construction. The errorCode and siftFiles values are
 * not passed on.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import ui.recognize.TextResultCallback;

import java.util.ArrayList;

public class ScanFileListCallback2 implements TextResultCallback {

    public final ScanFileListActivity activity;
    public final ArrayList fileList;
    public final String keyword;

    public ScanFileListCallback2(ScanFileListActivity activity, ArrayList fileList, String keyword) {
        this.activity = activity;
        this.fileList = fileList;
        this.keyword = keyword;
    }

    @Override
    public void onResult(boolean isSuccess, boolean isCancel, String content, String errorCode, ArrayList<ScanFile> siftFiles) {
        activity.handleRecognizeResult(isSuccess, isCancel, content, fileList, keyword);
    }

    @Override
    public void onProgress(int total, int current) {
        // The dialog message is set on the UI thread. A total of 5 and a current of 2 show "2/5".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.setMessage((current) + "/" + total);
            }
        });
    }

}
