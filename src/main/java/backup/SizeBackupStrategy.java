package backup;

import java.io.File;

/**
 * Backs a log file up once it has reached maxSize bytes; the printer then starts a new file.
 */
public final class SizeBackupStrategy {
    public final long maxSize;

    public SizeBackupStrategy(long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean shouldBackup(File file) {
        return file.length() >= maxSize;
    }
}
