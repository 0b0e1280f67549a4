package app.scan.ocr.core.file.utils;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.util.HashMap;

/**
 * Tells whether a file's image is still on disk. Answers are remembered per file id until
 * release().
 */
public final class ScanFileChecker {
    public final HashMap<String, Boolean> checked = new HashMap<>();

    public synchronized boolean isValid(ScanFile file) {
        if (file == null || TextUtils.isEmpty(file.getPath())) {
            return false;
        }
        Boolean known = checked.get(file.getFileId());
        if (known == null) {
            known = new File(file.getPath()).exists();
            checked.put(file.getFileId(), known);
        }
        return known;
    }

    public synchronized void release() {
        checked.clear();
    }
}
