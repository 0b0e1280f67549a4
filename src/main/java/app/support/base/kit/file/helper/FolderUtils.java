package app.support.base.kit.file.helper;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.FileUtils;
import app.file.share.task.FolderListUtils;
import app.util2.AppUtils;

/**
 * Folder steps of the classify dialog: unique names, the tab filter and order of a level, and
 * copying pages into a new folder the way the move dialog copies them.
 */
public final class FolderUtils {
    private FolderUtils() {
    }

    /** The name, or the first "name（n）" no folder in folders carries. */
    public static String getUniqueFolderName(String name, List<Folder> folders) {
        List<String> names = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder != null) {
                    names.add(folder.getName());
                }
            }
        }
        return FolderListUtils.uniqueName(names, name);
    }

    /** The folders of the given tab type; an empty list for null. */
    public static List<Folder> filterByTabType(List<Folder> folders, int tabType) {
        List<Folder> result = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder != null && folder.getTabType() == tabType) {
                    result.add(folder);
                }
            }
        }
        return result;
    }

    /** Newest first, by update time. */
    public static void sortFolders(List<Folder> folders) {
        Collections.sort(folders, (a, b) -> Long.compare(b.getUpdateTime(), a.getUpdateTime()));
    }

    /** A copy of the page under a new id in folder toFolderId, created at time and not yet synced. */
    public static ScanFile copyScanFile(long time, ScanFile source, String toFolderId) {
        ScanFile copy = source.clone();
        copy.setFileId(AppUtils.generateId());
        copy.setParentFileId(toFolderId);
        copy.setCreateTime(time);
        copy.setUpdateTime(time);
        copy.setSyncStatus(0);
        return copy;
    }

    /**
     * Page images live in a directory named by the creation time, so each source directory is
     * copied to the directory of the copies' time, as the move dialog does for a copied folder.
     */
    public static void updateRelatedIds(long time, List<ScanFile> sources, List<ScanFile> copies) {
        String rootDir = AppUtils.getServiceProvider().getRootDir();
        String newPath = rootDir + "/" + time;
        FileUtils.createDir(newPath);
        Set<Long> copied = new HashSet<>();
        for (ScanFile source : sources) {
            if (source != null && copied.add(source.getCreateTime()) && source.getCreateTime() != time) {
                com.dorrador.bigbang.ocr.common.utils.AppUtils2.copyFileOrDir(rootDir + "/" + source.getCreateTime(), newPath);
            }
        }
    }
}
