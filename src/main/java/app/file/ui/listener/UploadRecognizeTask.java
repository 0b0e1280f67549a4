/*
 * Runnable that runs text or table recognition for files on the scan file list. It gathers the
 * files that lack a result of the requested kind and registers a matching listener, with a
 * callback to the list activity, on the shared RecognitionNetUtils instance. If nothing is missing
 * it reports success at once; otherwise it sends the missing files for recognition.
 */
package app.file.ui.listener;

import android.text.TextUtils;

import app.api.banner.RecognitionNetUtils;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class UploadRecognizeTask implements Runnable {
    public final ScanFileListRecognizer.Callback callback;
    public final String type;
    public final ArrayList files;

    @Override
    public final void run() {
        ScanFileListActivity self = this.callback.this$0.activity;
        String type = this.type;
        ArrayList files = this.files;
        // Only "recognize" maps to "text"; any other type, including "table", is handled as
        // "table".
        String typeStr = type.equals("recognize") ? "text" : "table";
        LogUtils.info(true, self.TAG, "uploadImageAndRecognize type = " + typeStr);
        // The bitmap collection is given fresh lists that are not read afterwards.
        ScanFileUtils.collectScanBitmaps(files, new ArrayList(), new ArrayList());
        ArrayList missing = new ArrayList();
        if (typeStr.equals("table")) {
            Iterator iter = files.iterator();
            while (true) {
                if (iter.hasNext()) {
                    Object scan = iter.next();
                    // A file with a non-empty Excel result is skipped, and only files with a null
                    // or empty result are queued.
                    if (!TextUtils.isEmpty(((ScanFile) scan).getExcelResult())) continue;
                    missing.add(scan);
                    continue;
                }
                break;
            }
            // The listener is installed before any request is sent, even when nothing turns out to
            // be missing, and replaces whatever listener was set before.
            RecognitionNetUtils.getInstance().mListener = new TableRecognizeListener(missing, new ScanFileListCallback(self, files, typeStr), self.TAG);
        } else {
            Iterator iter2 = files.iterator();
            while (true) {
                if (iter2.hasNext()) {
                    Object scan = iter2.next();
                    // The text path mirrors the table path but tests the recognize text instead of
                    // the Excel result.
                    if (!TextUtils.isEmpty(((ScanFile) scan).getRecognize())) continue;
                    missing.add(scan);
                    continue;
                }
                break;
            }
            RecognitionNetUtils.getInstance().mListener = new TextRecognizeListener(missing, new ScanFileListCallback2(self, files, typeStr), self.TAG);
        }
        // When every file already has a result, loading and progress are hidden and
        // onRecognizeFinished gets success with the full list and no network call.
        if (missing.size() < 1) {
            self.setLoadingVisible(false);
            self.setProgressVisible(false);
            self.onRecognizeFinished(true, false, "", files, typeStr);
        } else {
            // Only the missing files go out, under the "scanfile_list_activity_tag" tag.
            RecognitionNetUtils.getInstance().recognizeFiles(typeStr, missing, "scanfile_list_activity_tag");
        }
    }

    public UploadRecognizeTask(ScanFileListRecognizer.Callback callback, String str, ArrayList arrayList) {
        this.callback = callback;
        this.type = str;
        this.files = arrayList;
    }
}
