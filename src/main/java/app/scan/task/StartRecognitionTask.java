/*
 * Starts recognition through the RecognitionNetUtils singleton. It records the start time on the
 * presenter reached through owner. It then installs a table or text listener built from the scan
 * pictures and a callback that wraps the crop bitmaps. Finally it requests recognition of type
 * "table" or "text" for the pictures in the folder.
 */
package app.scan.task;

import app.api.banner.RecognitionNetUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.util.ArrayList;

import ui.recognize.TableRecognizeListener;
import ui.recognize.TextRecognizeListener;

// 开始识别任务
public final class StartRecognitionTask implements Runnable {
    public final RecognizeStartTask owner;
    public final ArrayList scanPictures;
    public final ArrayList cropBitmaps;
    public final String folderId;
    public final boolean isTable;

    public StartRecognitionTask(RecognizeStartTask owner, ArrayList scanPictures, ArrayList cropBitmaps, String folderId, boolean isTable) {
        this.owner = owner;
        this.scanPictures = scanPictures;
        this.cropBitmaps = cropBitmaps;
        this.folderId = folderId;
        this.isTable = isTable;
    }

    @Override
    public final void run() {
        ScanFilePresenter presenter = owner.owner;

        LogUtils.a(true, presenter.className, "call OcrManager with file");
        presenter.startTime = System.currentTimeMillis();

        if (isTable) {///表格
            // The callback receives cropBitmaps as its own list and passes it to
            // onRecognizeFinished next to the recognizer's result list.
            RecognitionResultCallback recognitionCallback = new RecognitionResultCallback(presenter, cropBitmaps);
            // The listener is assigned before recognizeFiles is called; mListener is one field on
            // a shared instance, so it holds whichever listener was set most recently.
            RecognitionNetUtils.getInstance().mListener = new TableRecognizeListener(scanPictures, recognitionCallback, "RecognitionResultActivity");
            RecognitionNetUtils.getInstance().recognizeFiles("table", scanPictures, folderId);
        } else {///文本识别
            RecognitionNetUtils.getInstance().mListener = new TextRecognizeListener(scanPictures, new FolderCallbackAdapter(presenter, cropBitmaps), "RecognitionResultActivity");
            RecognitionNetUtils.getInstance().recognizeFiles("text", scanPictures, folderId);
        }
    }
}
