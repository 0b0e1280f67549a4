/*
 * Splits scanned files into ScanGroupFile groups and addresses them by group position. The
 * constructor builds the groups in first-seen order. getAllFiles and getRepresentatives build
 * flattened views lazily and cache them. Every structural change (clear2, removeAt, swap) calls
 * clearCaches so that those views are rebuilt on the next read.
 */
package app.model;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanGroupFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//使用ScanGroupFile分组
public final class GroupedScanList extends ScanList {
    /**
     * Positions used by every accessor index into this list.
     */
    public final ArrayList<ScanGroupFile> groups = new ArrayList<>();
    /**
     * Lazy caches built from groups; null means stale, and the cache is rebuilt on the next read.
     */
    public ArrayList<ScanFile> allFiles;
    public ArrayList<ScanFile> representatives;

    public GroupedScanList(ArrayList<ScanFile> files) {
        groups.clear();
        if (files.isEmpty()) {
            return;
        }
        files.get(0).getCardType();
        HashMap<String, ScanGroupFile> temporaryMap = new HashMap<>();
        // Example: A(id g1), B(no id), C(id g1), D(type 20) gives the groups [A, C], [B], [D].
        for (ScanFile file : files) {
            //卡片类型为20的文件每个单独成组
            if (20 == file.getCardType()) {
                ScanGroupFile group = new ScanGroupFile();
                groups.add(group);
                group.getScanFiles().add(file);
                continue;
            }
            String groupId = file.getGroupId();
            ScanGroupFile group;

            // Files without a group id never share a group, even with each other.
            if (TextUtils.isEmpty(groupId)) {
                group = new ScanGroupFile();
                groups.add(group);
            } else {
                // A repeated id joins the group created for its first file, keeping that group's
                // position.
                group = temporaryMap.get(groupId);
                if (group == null) {
                    group = new ScanGroupFile();
                    groups.add(group);
                    temporaryMap.put(groupId, group);
                }
            }

            group.getScanFiles().add(file);
        }
    }

    /**
     * Shares the same group objects rather than copying them; the caches start null.
     */
    public GroupedScanList(GroupedScanList other) {
        groups.addAll(other.groups);
    }

    @Override
    public void clear2() {
        // Empties each group's own file list before dropping the groups, so anything else holding
        // these group objects also sees them emptied.
        for (ScanGroupFile group : groups) {
            group.getScanFiles().clear();
        }
        groups.clear();
        clearCaches();
    }

    @Override
    public ArrayList<ScanFile> getFiles(int position) {
        if (AppUtils2.isValidIndex(position, groups)) {
            return groups.get(position).getScanFiles();
        }
        return null;
    }

    @Override
    public ArrayList<ScanFile> getAllFiles() {
        if (allFiles == null) {
            allFiles = new ArrayList<>();
            for (ScanGroupFile group : groups) {
                allFiles.addAll(group.getScanFiles());
            }
        }
        return allFiles;
    }

    @Override
    public ScanFile getFirstFile(int position) {
        // Returns null for a bad position or for a group with no files.
        if (AppUtils2.isValidIndex(position, groups) && getFiles(position).size() > 0) {
            return getFiles(position).get(0);
        }
        return null;
    }

    @Override
    public ArrayList<ScanFile> getRepresentatives() {
        if (representatives == null) {
            representatives = new ArrayList<>();
            for (ScanGroupFile group : groups) {
                List<ScanFile> files = group.getScanFiles();
                // Empty groups contribute no representative, so this list can be shorter than
                // size2.
                if (files.size() == 0)
                    continue;
                // Prefers the first file whose getHaveA4Image equals 1 and falls back to the first
                // file: in [X(0), Y(1), Z(1)], Y is chosen.
                if (files.size() > 1) {
                    boolean added = false;
                    for (int i = 0; i < files.size(); i++) {
                        ScanFile file = files.get(i);
                        if (file.getHaveA4Image() == 1) {
                            representatives.add(file);
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        representatives.add(files.get(0));
                    }
                } else {
                    representatives.add(files.get(0));
                }
            }
        }
        return representatives;
    }

    @Override
    public int indexOf(ScanFile file) {
        // Returns the position of the group that contains the file, or -1 if none does.
        for (int i = 0, size = groups.size(); i < size; i++) {
            if (groups.get(i).getScanFiles().contains(file)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return groups.isEmpty();
    }

    @Override
    public void removeAt(int position) {
        if (AppUtils2.isValidIndex(position, groups)) {
            groups.remove(position);
            clearCaches();
        }
    }

    @Override
    public void remove(final ScanFile file) {
        // Removes the whole group containing the file, not just that file.
        int index = indexOf(file);
        if (index >= 0) {
            removeAt(index);
        }
    }

    @Override
    public int size2() {
        return groups.size();
    }

    @Override
    public void swap(int from, int to) {
        final int size = groups.size();
        // Out-of-range indices are ignored, and the caches stay intact.
        if (from < 0 || from >= size || to < 0 || to >= size) {
            return;
        }
        final ScanGroupFile temp = groups.get(from);
        groups.set(from, groups.get(to));
        groups.set(to, temp);
        clearCaches();
    }

    public void clearCaches() {
        // Clears the cached lists before dropping them, so a list returned earlier by getAllFiles
        // or getRepresentatives is emptied too.
        if (allFiles != null) {
            allFiles.clear();
            allFiles = null;
        }
        if (representatives != null) {
            representatives.clear();
            representatives = null;
        }
    }
}
