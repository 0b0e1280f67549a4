/*
 * Declares folder and scan-file helpers marked @MainThread: folder lookups by an id list, by name
 * or by user and type, and the scan files of a folder. It also covers folder removal by id or
 * name, cache clearing, reset and refresh, type checks, label text, and a folder dialog shown from
 * a Context.
 */
package app.file.store;

import android.content.Context;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

@MainThread
public interface ScanFileService {
    void clearCache();

    void reset();

    long countFolderFiles(Folder bean);

    Folder findFolderByIds(List<Long> ids);

    String getLabelText(Context context, int type);

    List<Folder> queryFolders(String userId, int type);

    void removeFolder(String folderId);

    void refresh();

    List<ScanFile> getScanFilesByFolder(String folderId);

    void showFolderDialog(Context context, @Nullable View.OnClickListener listener, boolean showCancel);

    boolean isValidType(int type);

    List<Folder> getFoldersByName(String name);

    Folder getFolderByName(String name);

    void removeFolderByName(String name);
}
