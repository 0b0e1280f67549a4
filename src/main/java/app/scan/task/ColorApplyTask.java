/*
 * Sets one color on every scan file in the list and rebuilds each file's display bytes through the
 * owner's transformation model. Each file's id goes into the owner's changed set. After the whole
 * list is done, a single view refresh is posted to the main handler.
 */
package app.scan.task;

import app.scan.signature.TransformationModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public final class ColorApplyTask implements Runnable {
    public final ScanFilePresenter owner;
    public final List files;
    public final int color;

    public ColorApplyTask(ScanFilePresenter owner, List files, int color) {
        this.owner = owner;
        this.files = files;
        this.color = color;
    }

    @Override
    public final void run() {
        for (int i = 0; i < files.size(); i++) {
            ScanFile file = (ScanFile) files.get(i);
            TransformationModel model = owner.obtainFileItem(file);
            file.setColor(color);
            model.updateTransformation(3, file);
            // The bytes are rebuilt only after the color is stored and the model updated, so the
            // preview shows the new color.
            file.setTempByte(model.applyToDisplay(file, false));
            // ImageSaveSubscriber later writes back only files whose ids are in this set.
            owner.changedFileIds.add(file.getFileId());
        }
        owner.mainHandler.post(() -> {
            if (owner.view != null) {
                owner.view.refreshView();
            }
        });
    }
}
