/*
 * Observable source that, when subscribed, saves the file through the owner's image saver if it
 * still has unsaved changes, then completes without emitting any item.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FileRemoveTask implements ObservableOnSubscribe {
    public final ColorFilterPresenter owner;
    public final ScanFile file;

    public FileRemoveTask(ColorFilterPresenter owner, ScanFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (owner.imageSaver.isUnsaved(file)) {
            owner.imageSaver.save(file);
        }
        emitter.onComplete();
    }
}
