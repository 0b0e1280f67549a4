/*
 * Shared no-op progress callback for image saving; INSTANCE can be passed where a callback is
 * required but progress is not shown.
 */
package app.file.ui.listener;

import app.file.share.task.ImageSaveUtils;

public final class ScanFileListCallback3 implements ImageSaveUtils.ProgressCallback {
    public static final ScanFileListCallback3 INSTANCE = new ScanFileListCallback3();

    @Override
    public void onProgress(int current, int count) {
        // Progress updates are ignored.
    }

}
