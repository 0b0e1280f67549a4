/*
 * Immutable holder that carries a download's type, cloud file id, target path and related ScanFile
 * together as one object.
 */
package com.dorrador.bigbang.ocr.cloud.file;

import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * 封装下载文件需要的参数
 */
public final class DownloadParams {
    /**
     * 下载类型
     */
    public final DownloadType downloadType;
    /**
     * 云端文件标识
     */
    public final String fileId;
    /**
     * 下载文件的目标路径
     */
    public final String targetPath;
    public final ScanFile scanFile;

    /**
     * Assigns each argument exactly as given, with no null or empty checks.
     */
    public DownloadParams(DownloadType downloadType, String fileId, String targetPath, ScanFile scanFile) {
        this.downloadType = downloadType;
        this.fileId = fileId;
        this.targetPath = targetPath;
        this.scanFile = scanFile;
    }
}
