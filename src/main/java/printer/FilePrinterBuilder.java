package printer;

import app.log.format.Formatter;
import backup.SizeBackupStrategy;

/**
 * Settings of a FilePrinter: the folder, how files are named (a TimeFormatter, or a ThreadLocal of a
 * DateFormat), when a file is backed up, the writer, the clean strategy and how a line is formatted.
 */
public final class FilePrinterBuilder {
    public final int kind;
    public final boolean async;
    public String folderPath;
    public Object fileNameGenerator;
    public SizeBackupStrategy backupStrategy;
    public Object writer;
    public Object cleanStrategy;
    public Formatter flattener;

    public FilePrinterBuilder(int kind, boolean async) {
        this.kind = kind;
        this.async = async;
    }
}
