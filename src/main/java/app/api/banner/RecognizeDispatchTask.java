/*
 * Runnable that splits the given scan files by whether they already carry recognition text. Only
 * the files without it are submitted to recognizeFiles as one batch under the given type and tag.
 */
package app.api.banner;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Iterator;

public class RecognizeDispatchTask implements Runnable {
    public final RecognitionNetUtils recognizer;
    public final ArrayList scanFiles;
    public final String recognizeType;
    public final Object tag;

    public RecognizeDispatchTask(RecognitionNetUtils recognizer, ArrayList scanFiles, String recognizeType, Object tag) {
        this.recognizer = recognizer;
        this.scanFiles = scanFiles;
        this.recognizeType = recognizeType;
        this.tag = tag;
    }

    @Override
    public void run() {
        ArrayList noRecgFiles = new ArrayList();
        ArrayList recgFiles = new ArrayList();

        Iterator iterator = this.scanFiles.iterator();

        while(iterator.hasNext()) {
            ScanFile scanFile = (ScanFile)iterator.next();
            // Null entries are dropped, so they do not count toward the batch size or indices.
            if (scanFile != null) {
                // A file counts as recognized only when getRecognize() is non-null and non-empty.
                if (scanFile.getRecognize() != null && !scanFile.getRecognize().isEmpty()) {
                    recgFiles.add(scanFile);
                } else {
                    noRecgFiles.add(scanFile);
                }
            }
        }
        // If every file is already recognized, the list is empty and recognizeFiles just logs and
        // returns.
        this.recognizer.recognizeFiles(this.recognizeType, noRecgFiles, this.tag);
    }
}
