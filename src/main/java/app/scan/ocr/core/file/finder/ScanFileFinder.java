package app.scan.ocr.core.file.finder;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

/**
 * Source of the files a screen filters, by date range type.
 */
public interface ScanFileFinder {
    List<ScanFile> find(int dateType);
}
