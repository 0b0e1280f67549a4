/*
 * Searches folders by keyword and posts the matches to the presenter's main handler as a
 * ResultDeliverTask. Null entries and the folder with ignoreFolderId are left out, and an empty
 * ignoreFolderId excludes nothing. The keyword is escaped before it reaches the query.
 */
package app.scan.task;

import android.os.Handler;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import java.util.ArrayList;
import java.util.List;

import app.file.share.task.FolderListUtils;
import app.scan.file.business.ScanFileUtils;
import kotlin.text.StringsKt;

public final class SearchFolderTask implements Runnable {
    public final ScanFileSavePresenter presenter;
    public final String keyword;
    public final String ignoreFolderId;

    public SearchFolderTask(ScanFileSavePresenter presenter, String keyword, String str) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.ignoreFolderId = str;
    }

    @Override
    public final void run() {
        ScanFileSavePresenter scanFileSavePresenter = this.presenter;
        String str = this.keyword;
        String str2 = this.ignoreFolderId;
        // escape the characters that are special in the search query, '/' being the escape character
        List<ScanFolderFile> folders = FolderListUtils.folderTransformFolderFileBean(ScanFileUtils.folderManager().querySearchFolder(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "/", "//", false), "'", "''", false), "[", "/[", false), "]", "/]", false), "%", "/%", false), "&", "/&", false), "_", "/_", false), "(", "/(", false), ")", "/)", false)));
        // The cast relies on the transform returning an ArrayList.
        ArrayList<ScanFolderFile> folderList = (ArrayList<ScanFolderFile>) folders;
        ArrayList arrayList = new ArrayList(folderList.size());
        if (!folderList.isEmpty()) {
            for (ScanFolderFile scanFolderFile : folderList) {
                if (scanFolderFile == null || !TextUtils.isEmpty(str2) && scanFolderFile.getId().equals(str2)) {
                    continue;
                }
                arrayList.add(scanFolderFile);
            }
        }
        // Nothing is delivered when the handler is null.
        Handler handler = scanFileSavePresenter.mainHandler;
        if (handler != null) {
            handler.post(new ResultDeliverTask(scanFileSavePresenter, arrayList));
        }
    }
}
