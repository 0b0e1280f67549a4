/*
 * Common base for a scan-file selection addressed by group index, with a factory that chooses
 * between grouped and flat layouts.
 */
package file.selection;

import app.card.DeviceUtils2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ScanFileList {
    /**
     * Taken from the first file when a subclass is built from a list, and copied by the copy
     * constructors.
     */
    public int cardType;

    public abstract void clear();

    public abstract ArrayList<ScanFile> getAllFiles();

    public abstract ArrayList<ScanFile> getFirstFiles();

    public abstract ArrayList<ScanFile> getGroupFiles(int groupIndex);

    public abstract ScanFile getFirstFile(int groupIndex);

    public abstract int indexOfFile(ScanFile scanFile);

    public abstract boolean isEmpty();

    public abstract void removeFile(ScanFile scanFile);

    public abstract void removeGroup(int groupIndex);

    public abstract int size();

    public abstract void swap(int first, int second);

    public static ScanFileList create(ArrayList<ScanFile> arrayList) {
        // Null or empty input gives null rather than an empty selection.
        if (arrayList == null || arrayList.isEmpty()) {
            return null;
        }
        Iterator<ScanFile> it = arrayList.iterator();
        // A single file whose card type DeviceUtils2 reports as supported is enough to group the
        // whole list; otherwise every file stands alone.
        while (it.hasNext()) {
            if (DeviceUtils2.isSupportedCardType(it.next().getCardType())) {
                return new GroupedScanFiles(arrayList);
            }
        }
        return new FlatScanFiles(arrayList);
    }
}
