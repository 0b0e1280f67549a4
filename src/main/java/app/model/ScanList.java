/*
 * Abstract list of scanned files addressed by position, where a position is a group in the grouped
 * subclass and a single file in the ungrouped one; create picks the subclass.
 */
package app.model;

import app.card.DeviceUtils2;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

//扫描文件列表的封装抽象类
public abstract class ScanList {

    public static ScanList create(ArrayList<ScanFile> scanFiles) {
        // Returns null for a null or empty input, so callers must check before use.
        if (scanFiles == null || scanFiles.isEmpty()) {
            return null;
        }
        //任一文件的卡片类型需要分组时使用分组列表
        for (ScanFile file : scanFiles) {
            // One supported card type anywhere switches the whole list to grouping.
            if (DeviceUtils2.isSupportedCardType(file.getCardType())) {
                return new GroupedScanList(scanFiles);
            }
        }
        return new UngroupedScanList(scanFiles);
    }

    public abstract void clear2();

    public abstract ArrayList<ScanFile> getFiles(int position);

    public abstract ArrayList<ScanFile> getAllFiles();

    public abstract ScanFile getFirstFile(int position);

    public abstract ArrayList<ScanFile> getRepresentatives();

    public abstract int indexOf(ScanFile file);

    public abstract boolean isEmpty();

    public abstract void removeAt(int position);

    public abstract void remove(final ScanFile file);

    public abstract int size2();

    public abstract void swap(int from, int to);
}
