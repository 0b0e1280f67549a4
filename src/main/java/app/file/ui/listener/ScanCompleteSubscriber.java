/*
 * ObservableOnSubscribe that builds the share image paths for the scan complete screen from the
 * activity's scan list. It walks the list, skips files whose card type is 20, and keeps one path
 * for each remaining file. A .vsc image is written as a copy into the share directory, and any
 * other image is shared from its own path. The list is emitted once, and then the stream
 * completes.
 */
package app.file.ui.listener;

import app.common.FileUtils;
import app.common.PathUtils;
import app.model.ScanList;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanCompleteActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.ScanCompletePresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds the list of image paths to share, or emits an empty list when there is no scanFileList.
 */
public class ScanCompleteSubscriber implements ObservableOnSubscribe<List<String>> {
    public final ScanCompleteActivity activity;

    public ScanCompleteSubscriber(ScanCompleteActivity scanCompleteActivity) {
        this.activity = scanCompleteActivity;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter<List<String>> observableEmitter) throws Exception {
        ScanCompleteActivity activity = this.activity;
        // The activity's presenter is cast to ScanCompletePresenter, and its logTag is used when
        // the scan list is missing.
        ScanCompletePresenter presenter = (ScanCompletePresenter) activity.presenter;
        ScanList scanFileList = activity.pictures;
        Objects.requireNonNull(presenter);
        ArrayList<String> list;
        if (scanFileList == null) {
            LogUtils.c(true, presenter.logTag, "scanFiles is null !");
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            // Each index i yields a single file from getFirstFile, so each entry adds at most one
            // path.
            for (int i = 0; i < scanFileList.size2(); i++) {
                ScanFile file = scanFileList.getFirstFile(i);
                // Entries with card type 20 add nothing, so the output can be shorter than the
                // list; for example, three entries with one of type 20 give two paths.
                if (20 != file.getCardType()) {
                    String fileName = file.getFileName();
                    if (FileUtils.isVscFile(fileName)) {
                        // The share name swaps .vsc for .jpg, so page1.vsc becomes page1.jpg;
                        // replace changes every occurrence of that text in the name.
                        fileName = fileName.replace(".vsc", ".jpg");
                    }
                    // The share directory is made on every loop pass before it is used.
                    String shareDir = AppUtils.getStorage().getShareDir();
                    PathUtils.mkdirs(shareDir);
                    // The path joins the directory and the name with no separator added, so any
                    // separator must come from the directory string.
                    String sharePath = shareDir + fileName;
                    String imagePath = ScanFileUtils.getImagePath(file);
                    // Whether to copy is decided by the image path, not by the file name checked
                    // above.
                    if (FileUtils.isVscFile(imagePath)) {
                        // .vsc images are written to the share path as a readable copy
                        FileUtils.writeFile(FileUtils.readVscFile(imagePath), sharePath);
                    } else {
                        // Images that are not .vsc are shared from their original location rather
                        // than from the share directory.
                        sharePath = imagePath;
                    }
                    list.add(sharePath);
                }
            }
        }
        // Exactly one item is emitted, the list (empty when there is no scanFileList), followed by completion.
        observableEmitter.onNext(list);
        // onComplete follows the single onNext, so an observer receives exactly one list per
        // subscription.
        observableEmitter.onComplete();
    }
}
