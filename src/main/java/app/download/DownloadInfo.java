package app.download;

/**
 * One file to download: where it comes from.
 */
public final class DownloadInfo {
    public String url;
}
