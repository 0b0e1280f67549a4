/*
 * Registers the file chooser activity as a FileChooseAdapter listener; the class declares no
 * callbacks of its own.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.FileChooseActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileChooseAdapter;

public class FileChooseHandler  implements FileChooseAdapter.FileChooseListener {
    public final FileChooseActivity activity;

    public FileChooseHandler(FileChooseActivity activity) {
        this.activity = activity;
    }
}
