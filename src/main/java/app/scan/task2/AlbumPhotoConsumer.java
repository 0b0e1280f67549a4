/*
 * Handles one processed album photo at a time, counting progress against the full selection and
 * finishing the batch once every photo is counted. Each emitted ScanFile clears the presenter's
 * loading and capturing flags, bumps processedCount and refreshes the view's size counter. When
 * the count reaches the selection size, either the sorted album files are shown with the last
 * file's path and corner points, or, if no album files were collected, an empty result is shown. A
 * follow-up task is then posted to the presenter's UI handler.
 */
package app.scan.task2;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.scanner.view.ScannerView;
import app.util2.AppUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import mvp.view.DialogView;

import java.util.ArrayList;
import java.util.Collections;

public final class AlbumPhotoConsumer implements Consumer {
    public final ScannerPresenter presenter;
    public final ArrayList photos;

    @Override
    public final void accept(Object obj) {
        ScannerPresenter presenter = this.presenter;
        ArrayList photos = this.photos;
        ScanFile scanFile = (ScanFile) obj;

        // Both flags are cleared on every emission, not only on the last, so the presenter leaves
        // its busy state as soon as any photo comes back.
        presenter.loading = false;
        presenter.capturing = false;

        // processedCount is shared presenter state, so the batch is complete only after exactly
        // photos.size() emissions; with 3 photos the third call yields 3 and triggers the finish
        // branch.
        int count = presenter.processedCount + 1;
        presenter.processedCount = count;

        DialogView dialogView = presenter.view;
        if (dialogView != null) {
            ((ScannerView) dialogView).updateSize(count, photos.size());
        }

        ArrayList<ScanFile> albumFiles = presenter.albumFiles;
        if (albumFiles != null && albumFiles.size() != 0) {
            // The finish step also needs a live view, because the result is shown through it.
            if (presenter.processedCount >= photos.size() && presenter.view != null) {
                // The sort runs before the last element is read, so lastFile is the last file in
                // comparator order, not the last one to arrive.
                Collections.sort(presenter.albumFiles, new ScanFileIndexComparator(presenter));
                StringBuilder builder = AppUtils.newBuilderWith("<dealAlbumPhoto> cost time: ");
                builder.append(System.currentTimeMillis() - presenter.albumStartTime);
                LogUtils.b("ScannerPresenter", builder.toString());
                ArrayList<ScanFile> sortedFiles = presenter.albumFiles;
                ScanFile lastFile = (ScanFile) sortedFiles.get(sortedFiles.size() - 1);

                // The last file's stored coordinate string is parsed into the corner list passed
                // along with its image path.
                PointList pointList = (PointList) JsonUtils.fromJson(lastFile.getCoords(), PointList.class);

                ArrayList<ScanFile> resultFiles = presenter.albumFiles;
                Intrinsics.checkNotNullParameter(lastFile, "scanFile");
                long createTime = lastFile.getCreateTime();
                String fileName = lastFile.getFileName();
                StringBuilder pathBuilder = new StringBuilder();
                // The image path is built from the root-directory entry, the file's create time
                // and the /photo/ segment, then the file name.
                AppUtils.appendConfigEntry("fileContentsManager().rootDir", pathBuilder, '/', createTime, "/photo/");
                pathBuilder.append(fileName);
                ((ScannerView) presenter.view).showRetakeResult(resultFiles, null, pathBuilder.toString(), pointList, "dealPhoto_2");
                presenter.uiHandler.post(new ProgressFinishTask(presenter, photos));
            }
        } else if (presenter.processedCount >= photos.size()) {
            DialogView currentView = presenter.view;
            if (currentView != null) {
                ((ScannerView) currentView).showRetakeResult(presenter.albumFiles, null, null, null, "dealPhoto_3");
                presenter.uiHandler.post(new ScanListUpdateTask(presenter, photos));
            }
        }
    }

    public AlbumPhotoConsumer(ScannerPresenter presenter, ArrayList photos) {
        this.presenter = presenter;
        this.photos = photos;
    }
}
