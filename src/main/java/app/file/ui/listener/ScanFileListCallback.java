/*
 * Relays table recognition callbacks to the scan file list screen. Results go to onRecognizeResult
 * with the files and tag this callback was built with. Progress updates the dialog text on the UI
 * thread.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;

import ui.recognize.TableRecognizeListener;

import java.util.ArrayList;

public class ScanFileListCallback implements TableRecognizeListener.TableResultCallback {

    public final ScanFileListActivity activity;
    public final ArrayList scanFiles;
    public final String tag;

    public ScanFileListCallback(ScanFileListActivity activity, ArrayList scanFiles, String tag) {
        this.activity = activity;
        this.scanFiles = scanFiles;
        this.tag = tag;
    }


    @Override
    public void onResult(boolean ok,boolean showCode, String error, String documentId, ArrayList<ScanFile> files) {
        // The documentId and files passed in are not used; the stored scanFiles and tag are sent
        // instead.
        activity.onRecognizeResult(ok, showCode, error, scanFiles, tag);
    }

    @Override
    public void onProgress(int total, int current) {
        // The progress text is set on the UI thread; e.g. total 5 and current 2 show "2/5".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.setProgressText(current+"/"+total);
            }
        });
    }
}
