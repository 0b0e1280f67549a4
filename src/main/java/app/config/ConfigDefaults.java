/*
 * Holds one shared DownloadState, DEFAULTS, whose fields are null apart from progress "0" and
 * completed false; since every reader gets the same object, changing a field changes it for all of
 * them.
 */
package app.config;

public abstract class ConfigDefaults {
    public static final DownloadState DEFAULTS;

    static {
        DownloadState download2 = new DownloadState();
        download2.url = null;
        download2.filePath = null;
        download2.fileName = null;
        download2.mimeType = null;
        download2.progress = "0";
        download2.status = null;
        download2.errorMessage = null;
        download2.completed = false;
        DEFAULTS = download2;
    }
}
