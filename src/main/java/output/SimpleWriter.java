package output;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to one open log file at a time.
 */
public final class SimpleWriter {
    private File file;
    private BufferedWriter writer;

    public boolean open(File file) {
        close();
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            writer = new BufferedWriter(new FileWriter(file, true));
            this.file = file;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            writer = null;
            this.file = null;
            return false;
        }
    }

    public boolean isOpened() {
        return writer != null;
    }

    public File getOpenedFile() {
        return file;
    }

    public void append(String line) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(line);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean close() {
        boolean closed = true;
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
                closed = false;
            }
        }
        writer = null;
        file = null;
        return closed;
    }
}
