/*
 * Keeps a flat file list where each position holds exactly one file, so the representatives and
 * all files are the list itself. getFiles wraps a position in a cached one-element list. Every
 * mutation clears that cache because positions shift.
 */
package app.model;

import android.util.SparseArray;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Collections;

//不用ScanGroupFile分组
public final class UngroupedScanList extends ScanList {

    public ArrayList<ScanFile> files = new ArrayList<>();
    public final SparseArray<ArrayList<ScanFile>> fileCache = new SparseArray<>();

    /**
     * Adopts the given list without copying, so later removals, swaps and clear2 also change the
     * caller's list.
     */
    public UngroupedScanList(ArrayList<ScanFile> files) {
        files.get(0).getCardType();
        this.files = files;
    }

    public UngroupedScanList(UngroupedScanList other) {
        // Copies the file references into this object's own list; the cache starts empty.
        files.addAll(other.files);
    }

    @Override
    public void clear2() {
        files.clear();
        fileCache.clear();
    }

    @Override
    public ArrayList<ScanFile> getFiles(int position) {
        // An invalid position yields a fresh empty list that is not cached; a valid position
        // reuses the same list until a mutation clears the cache.
        ArrayList<ScanFile> list = fileCache.get(position);
        if (list == null) {
            list = new ArrayList<>();
            if (AppUtils2.isValidIndex(position, files)) {
                list.add(files.get(position));
                fileCache.put(position, list);
            }
        }
        return list;
    }

    @Override
    public ArrayList<ScanFile> getAllFiles() {
        return files;
    }

    @Override
    public ScanFile getFirstFile(int position) {
        if (AppUtils2.isValidIndex(position, files)) {
            return files.get(position);
        }
        return null;
    }

    @Override
    public ArrayList<ScanFile> getRepresentatives() {
        return files;
    }

    @Override
    public int indexOf(ScanFile file) {
        return files.indexOf(file);
    }

    @Override
    public boolean isEmpty() {
        return files.isEmpty();
    }

    @Override
    public void removeAt(int position) {
        if (AppUtils2.isValidIndex(position, files)) {
            files.remove(position);
            fileCache.clear();
        }
    }

    @Override
    public void remove(final ScanFile file) {
        files.remove(file);
        // The cache is cleared even when the file was absent.
        fileCache.clear();
    }

    @Override
    public int size2() {
        return files.size();
    }

    @Override
    public void swap(int from, int to) {
        final int size = files.size();
        if (from < 0 || from >= size || to < 0 || to >= size) {
            return;
        }
        Collections.swap(files, from, to);
        fileCache.clear();
    }
}
