/*
 * Gson type token for a JSON list of FileInfoBean. Subclassing captures the generic type at
 * runtime.
 */
package app.file.ui.listener;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity.FileInfoLoader;

import java.util.ArrayList;

/**
 * TypeToken for parsing the file info JSON list.
 */
public class FileInfoListTypeToken extends TypeToken<ArrayList<FileInfoBean>> {
    /**
     * The loader argument is accepted and nothing is stored from it.
     */
    public FileInfoListTypeToken(FileInfoLoader loader) {
    }
}
