/*
 * Cleans up the scan root directory. It collects the create times of all folders whose type is not
 * "normal", then deletes each child entry whose name parses to a positive number not among those
 * times. The emitter is checked but never signalled, so this source emits nothing and never
 * completes.
 */
package app.scan.sync.task;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.Folder;

import app.common.FileUtils;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanFileSyncCheck implements ObservableOnSubscribe {
    /**
     * Single shared instance; the class has no fields, so one instance can serve every
     * subscription.
     */
    public static final ScanFileSyncCheck INSTANCE = new ScanFileSyncCheck();

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        File file = new File(AppUtils.getServiceProvider().getScanRootDir());
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            List<Folder> allFolders = ScanFileUtils.getFolderDao().queryFolders();
            ArrayList folderTimes = new ArrayList();
            if (allFolders != null) {
                for (Folder folder : allFolders) {
                    if (!Intrinsics.areEqual(folder.getType(), "normal")) {
                        // The times are kept as strings so they compare directly with entry names;
                        // a folder created at 1700 matches an entry named "1700" but not "01700",
                        // which parses to the same value.
                        folderTimes.add(String.valueOf(folder.getCreateTime()));
                    }
                }
            }
            // directories named by a timestamp without a matching folder are deleted
            if (listFiles != null) {
                int index = 0;
                int length = listFiles.length;
                while (index < length) {
                    File child = listFiles[index];
                    index++;
                    try {
                        String name = child.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                        // A name that does not parse throws NumberFormatException, which the catch
                        // below swallows, so that entry is kept; names that parse to zero or less
                        // are kept too.
                        if (Long.parseLong(name) > 0) {
                            if (!folderTimes.contains(child.getName())) {
                                LogUtils.c(true, "ScanFileSyncDataManager", Intrinsics.stringPlus("checkDataAndSync find loss,delete it :", child.getName()));
                                FileUtils.deleteFile(child);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
