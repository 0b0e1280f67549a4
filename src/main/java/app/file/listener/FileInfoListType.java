/*
 * Gson type token that captures the generic type ArrayList of FileInfoBean past erasure; the
 * constructor ignores its callback argument.
 */
package app.file.listener;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.ArrayList;

public class FileInfoListType extends TypeToken<ArrayList<FileInfoBean>> {
    public FileInfoListType(FolderClassifyFragment.FileListCallback callback) {
    }
}
