package com.dorrador.bigbang.ocr.file.ui.presenter;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import app.transform.ImageSlot;
import app.transform.TransformationModel;

/**
 * The page work RecognitionPresenter posts, picked by kind. Kind 18 applies repair mode value to
 * every file of the list (payload) and then refreshes the pages; kind 19 applies repair mode value
 * (0 none, 1 moire, 2 shadow) to one file; kind 0 undoes the file's last queued edit. Kinds 19
 * and 0 hand the rendered display slot back to the page. Results go through the presenter's
 * handler as TaskRunnable 9 (list) or 10 (one file).
 */
public final class RecognitionFileTask implements Runnable {
    public final RecognitionPresenter presenter;
    public final Object payload;
    public final int value;
    public final int kind;

    public RecognitionFileTask(RecognitionPresenter presenter, Object payload, int value, int kind) {
        this.presenter = presenter;
        this.payload = payload;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 18:
                for (ScanFile file : (List<ScanFile>) this.payload) {
                    repair(file);
                }
                presenter.handler.post(new TaskRunnable(presenter, (Object) null, 9));
                break;
            case 19:
                presenter.handler.post(new TaskRunnable(presenter, repair((ScanFile) this.payload), 10));
                break;
            default:
                ScanFile scanFile = (ScanFile) this.payload;
                // The queued edit is undone: handleTopTask applies the saved state, completeTask
                // restores the cached bytes and renders the display bytes onto the file.
                if (presenter.fileQueue.handleTopTask(scanFile)) {
                    presenter.fileQueue.completeTask(scanFile);
                }
                ImageSlot slot = ImageSlot.create(0);
                slot.data = scanFile.getTempByte();
                slot.done = slot.data != null;
                presenter.handler.post(new TaskRunnable(presenter, slot, 10));
                break;
        }
    }

    /**
     * On failure restoreToDisplay writes the previous repair setting back to the file.
     */
    private ImageSlot repair(ScanFile file) {
        TransformationModel session = presenter.getSession(file);
        file.setRepairFlag(this.value);
        ImageSlot slot = session.restoreToDisplay(file);
        if (slot.done) {
            file.setTempByte(slot.data);
            presenter.processedIds.add(file.getFileId());
        }
        return slot;
    }
}
