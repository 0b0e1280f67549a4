/*
 * Sends the first selected scan file to photo repair, but only while a network is available.
 * Offline, it records the attempt time, disables scanning, reports a repair failure carrying the
 * first file's image id when one exists, and shows a no-network toast. Online, it enables
 * scanning, decodes a bounded, sampled bitmap from the file's temp path and passes it to
 * RepairPhotoFacade. The repair result arrives in RepairResultCallback along with the bitmap and
 * file. The view is dereferenced unconditionally, so it must be set before this runs.
 */
package app.scan.task2;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.scan.R;

import app.common.BitmapUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.photo.repair.facade.RepairPhotoFacade;
import app.scanner.view.ScannerView;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ScanFileLoadTask implements Runnable {
    public final ScannerPresenter presenter;
    public final List scanFiles;

    @Override
    public final void run() {
        ScannerPresenter presenter = this.presenter;
        List scanFiles = this.scanFiles;
        Objects.requireNonNull(presenter);
        if (!FileUtils.isNetworkAvailable()) {
            presenter.lastLoadTime = System.currentTimeMillis();
            ((ScannerView) presenter.view).setScanEnabled(false);
            // The same empty or null-first check guards both branches, so only element 0 is ever
            // read.
            if (scanFiles == null || scanFiles.isEmpty() || scanFiles.get(0) == null) {
                ((ScannerView) presenter.view).showRepairResult(false, FileUtils.getString(R.string.new_error), true, null);
            } else {
                ((ScannerView) presenter.view).showRepairResult(false, FileUtils.getString(R.string.new_error), true, ((ScanFile) scanFiles.get(0)).getImageId());
            }
            ToastUtils.show(FileUtils.getString(R.string.sync_no_net_tip));
            return;
        }
        ((ScannerView) presenter.view).setScanEnabled(true);
        // With a network but an empty list, scanning stays enabled and no repair is started.
        if (scanFiles != null && !scanFiles.isEmpty() && scanFiles.get(0) != null) {
            ScanFile scanFile = (ScanFile) scanFiles.get(0);
            Intrinsics.checkNotNullParameter(scanFile, "scanFile");
            long createTime = scanFile.getCreateTime();
            String fileName = scanFile.getFileName();
            StringBuilder builder = new StringBuilder();
            AppUtils.appendConfigEntry("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
            String path = builder.append(fileName).toString();
            // The decoded size is bounded from the file at path, which keeps large album images
            // from being decoded at full resolution.
            Bitmap bitmap = BitmapUtil.decodeBitmapWithSampling(path, BitmapUtil.getBoundedSizeFromPath(path));
            // A failed decode disables scanning again and starts no repair.
            if (bitmap == null) {
                ((ScannerView) presenter.view).setScanEnabled(false);
                return;
            }
            // The bitmap's identity hash and the start time are recorded before the repair call,
            // so the callback can match and time this request.
            presenter.bitmapHash = String.valueOf(bitmap.hashCode());
            presenter.startTime = System.currentTimeMillis();
            RepairPhotoFacade facade = RepairPhotoFacade.instance;
            RepairPhotoFacade.INSTANCE.repairPhoto(bitmap, new RepairResultCallback(presenter, bitmap, scanFile));
        }
    }

    public ScanFileLoadTask(ScannerPresenter presenter, List scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }
}
