/*
 * Plain holder for one file to download; the result and failure consumers read its fid and
 * downloadType for logging, event reports and downloadingIds removal.
 */
package app.file.download;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public class FileDownloadBean {
    /**
     * 下载类型
     */
    public DownloadType downloadType;
    /**
     * 下载的fid
     */
    public String fid;
    /**
     * 下载后的路径信息
     */
    public String path;
    /**
     * 下载前的数据封装
     */
    public ScanFile scanFile;

    public FileDownloadBean(DownloadType downloadType, String fid, String path, ScanFile scanFile) {
        this.downloadType = downloadType;
        this.fid = fid;
        this.path = path;
        this.scanFile = scanFile;
    }
}
