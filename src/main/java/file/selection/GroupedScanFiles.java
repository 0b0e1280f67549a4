/*
 * Arranges scan files into ordered groups, where a group index addresses a ScanGroupFile and each
 * group's first file stands for the group. The constructor sorts files into groups by group id,
 * and each file of card type 20 or with a blank id gets a new group of its own. The flat list of
 * all files and the list of first files are built on demand and cached. removeGroup, swap and
 * clear drop both caches through invalidateCache, and removeFile removes the file's whole group.
 */
package file.selection;

import android.text.TextUtils;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanGroupFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GroupedScanFiles extends ScanFileList {
    /**
     * Groups keep the order in which they were first created while walking the input.
     */
    public final ArrayList<ScanGroupFile> groups = new ArrayList<>();
    /**
     * Null means the list must be rebuilt on the next call; the same holds for firstFilesCache.
     */
    public ArrayList<ScanFile> allFilesCache = null;
    public ArrayList<ScanFile> firstFilesCache = null;

    public GroupedScanFiles(GroupedScanFiles groupedScanFiles) {
        this.cardType = groupedScanFiles.cardType;
        // Shares the ScanGroupFile objects with the source list; both caches start null.
        this.groups.addAll(groupedScanFiles.groups);
    }

    public GroupedScanFiles(ArrayList<ScanFile> scanFiles) {
        this.groups.clear();
        // Empty input leaves no groups and leaves cardType at 0.
        if (scanFiles.isEmpty()) {
            return;
        }
        this.cardType = scanFiles.get(0).getCardType();
        // Maps each group id to its group. For example, ids "a", "", "a", "b" give three groups:
        // [files 1 and 3], [file 2] and [file 4]. A file of card type 20 skips the map even if it
        // has an id.
        HashMap hashMap = new HashMap();
        for (ScanFile scanFile : scanFiles) {
            ScanGroupFile scanGroupFile = null;
            if (20 == scanFile.getCardType()) {
                // Card type 20 always gets a group of its own
                ScanGroupFile cardGroup = new ScanGroupFile();
                this.groups.add(cardGroup);
                cardGroup.getScanFiles().add(scanFile);
            } else {
                String groupId = scanFile.getGroupId();
                if (TextUtils.isEmpty(groupId)) {
                    scanGroupFile = new ScanGroupFile();
                    this.groups.add(scanGroupFile);
                } else {
                    ScanGroupFile existingGroup = (ScanGroupFile) hashMap.get(groupId);
                    if (existingGroup == null) {
                        existingGroup = new ScanGroupFile();
                        this.groups.add(existingGroup);
                        hashMap.put(groupId, existingGroup);
                    }
                    scanGroupFile = existingGroup;
                }
                scanGroupFile.getScanFiles().add(scanFile);
            }
        }
    }

    @Override // file.selection.ScanFileList
    public void clear() {
        Iterator<ScanGroupFile> it = this.groups.iterator();
        while (it.hasNext()) {
            // Each group's file list is emptied before the groups themselves are dropped.
            it.next().getScanFiles().clear();
        }
        this.groups.clear();
        invalidateCache();
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getGroupFiles(int groupIndex) {
        // Returns the group's own list, or null for a bad index, where FlatScanFiles returns an
        // empty list.
        if (AppUtils.isIndexValid(groupIndex, this.groups)) {
            return this.groups.get(groupIndex).getScanFiles();
        }
        return null;
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getAllFiles() {
        // Files appear in group order, and in their order within each group.
        if (this.allFilesCache == null) {
            this.allFilesCache = new ArrayList<>();
            Iterator<ScanGroupFile> it = this.groups.iterator();
            while (it.hasNext()) {
                this.allFilesCache.addAll(it.next().getScanFiles());
            }
        }
        return this.allFilesCache;
    }

    @Override // file.selection.ScanFileList
    public ScanFile getFirstFile(int groupIndex) {
        // Returns null both for an invalid index and for an empty group.
        if (AppUtils.isIndexValid(groupIndex, this.groups) && getGroupFiles(groupIndex).size() > 0) {
            return getGroupFiles(groupIndex).get(0);
        }
        return null;
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getFirstFiles() {
        if (this.firstFilesCache == null) {
            this.firstFilesCache = new ArrayList<>();
            Iterator<ScanGroupFile> it = this.groups.iterator();
            while (it.hasNext()) {
                List<ScanFile> scanFiles = it.next().getScanFiles();
                // Empty groups add nothing, so this list can be shorter than size().
                if (scanFiles.size() != 0) {
                    this.firstFilesCache.add(scanFiles.get(0));
                }
            }
        }
        return this.firstFilesCache;
    }

    @Override // file.selection.ScanFileList
    public int indexOfFile(ScanFile scanFile) {
        // Linear search; returns the index of the first group holding the file, or -1 if none
        // does.
        int size = this.groups.size();
        for (int i = 0; i < size; i++) {
            if (this.groups.get(i).getScanFiles().contains(scanFile)) {
                return i;
            }
        }
        return -1;
    }

    @Override // file.selection.ScanFileList
    public boolean isEmpty() {
        // Counts groups, not files, so groups that hold no files still make the list non-empty.
        return this.groups.isEmpty();
    }

    @Override // file.selection.ScanFileList
    public void removeGroup(int groupIndex) {
        if (AppUtils.isIndexValid(groupIndex, this.groups)) {
            this.groups.remove(groupIndex);
            invalidateCache();
        }
    }

    @Override // file.selection.ScanFileList
    public void removeFile(ScanFile scanFile) {
        // Removing one file drops its entire group, including every other file in that group.
        int indexOfFile = indexOfFile(scanFile);
        if (indexOfFile >= 0) {
            removeGroup(indexOfFile);
        }
    }

    @Override // file.selection.ScanFileList
    public int size() {
        return this.groups.size();
    }

    @Override // file.selection.ScanFileList
    public void swap(int first, int second) {
        int size = size();
        if (first < 0 || first >= size || second < 0 || second >= size) {
            return;
        }
        ScanGroupFile scanGroupFile = this.groups.get(first);
        ArrayList<ScanGroupFile> arrayList = this.groups;
        arrayList.set(first, arrayList.get(second));
        this.groups.set(second, scanGroupFile);
        invalidateCache();
    }

    public final void invalidateCache() {
        // Each cached list is cleared before it is dropped, so any list a caller got earlier from
        // getAllFiles or getFirstFiles is emptied too.
        ArrayList<ScanFile> allFiles = this.allFilesCache;
        if (allFiles != null) {
            allFiles.clear();
            this.allFilesCache = null;
        }
        ArrayList<ScanFile> firstFiles = this.firstFilesCache;
        if (firstFiles != null) {
            firstFiles.clear();
            this.firstFilesCache = null;
        }
    }
}
