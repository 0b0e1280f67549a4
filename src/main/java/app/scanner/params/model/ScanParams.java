/*
 * Holds scan settings. The constructor sets path, page count and enabled, and leaves category and
 * previewSize null until they are assigned.
 */
package app.scanner.params.model;

import android.util.Size;

public class ScanParams {
    public String path;
    public int pageCount;
    public String category;
    public Size previewSize;
    public boolean enabled;
    public ScanParams(String path, int pageCount, boolean enabled) {
        this.path = path;
        this.pageCount = pageCount;
        this.enabled = enabled;
    }
}
