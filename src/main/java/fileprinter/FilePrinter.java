package fileprinter;

import app.log.format.Formatter;
import app.log3.LogPrinter;
import app.settings.TimeFormatter;
import backup.SizeBackupStrategy;
import output.SimpleWriter;
import printer.FilePrinterBuilder;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Writes each printed line, formatted, to a file in folderPath named for the current time; a file
 * that has reached the backup size is renamed to "<name>.bak" (replacing an older one) and a new
 * file is started.
 */
public final class FilePrinter implements LogPrinter {
    public final String folderPath;
    public final Object fileNameGenerator;
    public final SizeBackupStrategy backupStrategy;
    public final Formatter flattener;
    public final SimpleWriter writer;

    public FilePrinter(FilePrinterBuilder builder) {
        this.folderPath = builder.folderPath;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.backupStrategy = builder.backupStrategy;
        this.flattener = builder.flattener;
        this.writer = builder.writer instanceof SimpleWriter ? (SimpleWriter) builder.writer : new SimpleWriter();
    }

    @Override
    public synchronized void print(String content) {
        long now = System.currentTimeMillis();
        String line = flattener != null ? flattener.format(now, content) : content;
        String name = fileName(now);
        File opened = writer.getOpenedFile();
        if (opened == null || !opened.getName().equals(name)) {
            if (!writer.open(new File(folderPath, name))) {
                return;
            }
            opened = writer.getOpenedFile();
        }
        if (backupStrategy != null && backupStrategy.shouldBackup(opened)) {
            writer.close();
            File backup = new File(opened.getPath() + ".bak");
            if (backup.exists()) {
                backup.delete();
            }
            opened.renameTo(backup);
            if (!writer.open(opened)) {
                return;
            }
        }
        writer.append(line);
    }

    private String fileName(long time) {
        if (fileNameGenerator instanceof TimeFormatter) {
            return ((TimeFormatter) fileNameGenerator).format(time);
        }
        if (fileNameGenerator instanceof ThreadLocal) {
            return ((DateFormat) ((ThreadLocal) fileNameGenerator).get()).format(new Date(time));
        }
        return "log";
    }
}
