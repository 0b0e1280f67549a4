/*
 * Approves every source and destination pair, so a copy given INSTANCE is never vetoed by this
 * callback.
 */
package app.share.dialog2;

import java.io.File;

import app.common.FileCopyCallback;

public final class FileCopyFilter implements FileCopyCallback {

    public static final FileCopyFilter INSTANCE = new FileCopyFilter();

    @Override
    public final boolean isCopyAllowed(File file, File file2) {
        return true;
    }
}
