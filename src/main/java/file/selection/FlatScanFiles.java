/*
 * Treats each scan file as its own group, so a group index and a file index are the same, and
 * getFirstFiles returns the same list as getAllFiles. One-file group lists are built when first
 * asked for and cached per index in a SparseArray. Every change that can shift indices clears that
 * cache.
 */
package file.selection;

import android.util.SparseArray;

import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Collections;

public class FlatScanFiles extends ScanFileList {
    public ArrayList<ScanFile> files = new ArrayList<>();
    /**
     * Only valid indices are cached. An out-of-range index gets a new empty list on each call, not
     * null.
     */
    public final SparseArray<ArrayList<ScanFile>> groupCache = new SparseArray<>();

    public FlatScanFiles(FlatScanFiles flatScanFiles) {
        // Copies the list of files but shares the ScanFile objects; the group cache starts empty.
        this.cardType = flatScanFiles.cardType;
        this.files.addAll(flatScanFiles.files);
    }

    public FlatScanFiles(ArrayList<ScanFile> files) {
        // Takes cardType from the first file, so the list must not be empty. The caller's list is
        // kept itself rather than copied.
        this.cardType = files.get(0).getCardType();
        this.files = files;
    }

    @Override // file.selection.ScanFileList
    public void clear() {
        this.files.clear();
        this.groupCache.clear();
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getGroupFiles(int groupIndex) {
        ArrayList<ScanFile> groupFiles = this.groupCache.get(groupIndex);
        if (groupFiles == null) {
            groupFiles = new ArrayList<>();
            if (AppUtils.isIndexValid(groupIndex, this.files)) {
                groupFiles.add(this.files.get(groupIndex));
                this.groupCache.put(groupIndex, groupFiles);
            }
        }
        return groupFiles;
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getAllFiles() {
        // Returns the backing list itself, not a copy.
        return this.files;
    }

    @Override // file.selection.ScanFileList
    public ScanFile getFirstFile(int groupIndex) {
        if (AppUtils.isIndexValid(groupIndex, this.files)) {
            return this.files.get(groupIndex);
        }
        return null;
    }

    @Override // file.selection.ScanFileList
    public ArrayList<ScanFile> getFirstFiles() {
        return this.files;
    }

    @Override // file.selection.ScanFileList
    public int indexOfFile(ScanFile scanFile) {
        return this.files.indexOf(scanFile);
    }

    @Override // file.selection.ScanFileList
    public boolean isEmpty() {
        return this.files.isEmpty();
    }

    @Override // file.selection.ScanFileList
    public void removeGroup(int groupIndex) {
        if (AppUtils.isIndexValid(groupIndex, this.files)) {
            this.files.remove(groupIndex);
            this.groupCache.clear();
        }
    }

    @Override // file.selection.ScanFileList
    public void removeFile(ScanFile scanFile) {
        // Even removing a file that is not in the list clears the cache.
        this.files.remove(scanFile);
        this.groupCache.clear();
    }

    @Override // file.selection.ScanFileList
    public int size() {
        return this.files.size();
    }

    @Override // file.selection.ScanFileList
    public void swap(int first, int second) {
        int size = size();
        // Indices out of range are ignored and nothing is swapped.
        if (first < 0 || first >= size || second < 0 || second >= size) {
            return;
        }
        Collections.swap(this.files, first, second);
        this.groupCache.clear();
    }
}
