/*
 * Renders one A4 image per file group and stores its path on every file of the group. Loading is
 * shown first. For each group index, the matching page record is rendered and the JPEG is either
 * written over an existing A4 file or saved to a newly generated path; the bitmap is then
 * recycled. Afterwards the image cache time is recorded, the images-ready signal is posted and
 * loading is cleared.
 */
package app.file.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.List;

import app.model.ScanList;
import ui.layout.PageCard;
import app.file.api.FilePaths;
import app.common.BitmapUtil;
import app.common.FileUtils;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

/**
 * 为每组文件生成 A4 图片
 */
public final class GenerateA4ImagesTask implements Runnable {
    private final A4AdjustViewModel viewModel;
    private final ScanList fileGroups;
    private final List pageRecords;

    public GenerateA4ImagesTask(A4AdjustViewModel viewModel, ScanList fileGroups, List pageRecords) {
        this.viewModel = viewModel;
        this.fileGroups = fileGroups;
        this.pageRecords = pageRecords;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        ScanList fileGroups = this.fileGroups;
        List pageRecords = this.pageRecords;

        viewModel.loadingState.postValue(Boolean.TRUE);
        int fileCount = fileGroups.size2();

        for (int i = 0; i < fileCount; ++i) {
            ArrayList files = fileGroups.getFiles(i);
            // Groups and page records are matched by index, so pageRecords needs at least size2()
            // entries. Each group also needs a first file, because that file's card type decides
            // the skip.
            PageCard pageCard = (PageCard) pageRecords.get(i);
            // Groups whose first file has card type 20, or that have no page card, keep their A4
            // paths unchanged.
            if (20 == ((ScanFile) files.get(0)).getCardType() || pageCard == null) {
                continue;
            }
            Bitmap bitmap = ScanFileUtils.renderScanFilesBitmap(pageCard, files, 3);
            String uri = null;
            if (bitmap != null) {
                uri = FilePaths.resolveA4Path((ScanFile) files.get(0));
                if (!FileUtils.fileExists(uri)) {
                    String formattedTime = AppUtils.getServiceProvider().formatTime(((ScanFile) files.get(0)).getCreateTime());
                    uri = viewModel.generateA4Path(bitmap, formattedTime, ((ScanFile) files.get(0)).getFileName());
                } else {
                    BitmapUtil.saveBitmapToJpg(bitmap, uri);
                }
                BitmapUtil.recycleBitmap(bitmap);
            }
            // When rendering returned no bitmap, uri is still null here, so every file of the
            // group gets a null A4 path.
            for (Object file : files) {
                ((ScanFile) file).setA4ImgPath(uri);
            }
        }

        BitmapUtil.recordGlideCacheTime();
        viewModel.imagesReady.postValue(BaseViewModel.SIGNAL);
        viewModel.loadingState.postValue(Boolean.FALSE);
    }
}
