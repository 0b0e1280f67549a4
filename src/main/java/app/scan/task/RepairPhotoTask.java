/*
 * Starts a colorize request for one scan file and routes its result to RepairPhotoCallback. It
 * decodes one bitmap from the file's temp photo path and one from its temp path, records a pending
 * id, shows loading and submits the bean to the repair model. The request is subscribed on the io
 * scheduler and observed on the Android main thread, and results and errors reach the callback
 * through consumer wrappers.
 */
package app.scan.task;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import app.photo.repair.facade.ErrorCallbackConsumer;
import app.photo.repair.facade.RepairPhotoFacade;
import app.photo.repair.facade.ResultForwardConsumer;
import app.photo.repair.service.RepairPhotoModel;
import app.scan.callback.ImagePreviewView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mvp.view.DialogView;

/**
 * 修复图片，完成后回调结果
 */
public class RepairPhotoTask implements Runnable {
    private final ScanFilePresenter2 presenter;
    private final ScanFile scanFile;

    public RepairPhotoTask(ScanFilePresenter2 presenter, ScanFile scanFile) {
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    public void run() {
        ScanFile fileModel;
        ScanFilePresenter2 that = presenter;
        fileModel = scanFile;
        if (null == fileModel) {
            return;
        }
        String path = FilePaths.tempPath(fileModel);
        // Both decodes use a bound computed from the image at the temp path, so the two bitmaps
        // are sampled to the same size bound.
        Bitmap outBitmap = BitmapUtil.decodeBitmapWithSampling(FilePaths.tempPhotoPath(fileModel),
                BitmapUtil.getBoundedSizeFromPath(path));
        // If the temp photo does not decode to a usable bitmap, the task ends here: no loading is
        // shown and no request is made.
        if (BitmapUtil.isBitmapAvailable(outBitmap)) {
            // The pending id is the decoded bitmap's hash code, not the scan file's id.
            that.pendingFileId = String.valueOf(outBitmap.hashCode());

            DialogView view = that.view;
            if (null != view) {
                ((ImagePreviewView) view).showLoading();
            }
            Bitmap inBitmap = BitmapUtil.decodeBitmapWithSampling(path,
                    BitmapUtil.getBoundedSizeFromPath(path));
            RepairPhotoResultBean photoResultBean = new RepairPhotoResultBean(inBitmap,
                    outBitmap, null, 0,
                    0L);
            RepairPhotoCallback callback = new RepairPhotoCallback(presenter, photoResultBean, outBitmap, fileModel);
            RepairPhotoModel repairModel = RepairPhotoFacade.model;
            // A missing model or any null observable stops the chain before subscription, so the
            // callback then receives nothing.
            if (null != repairModel) {
                Observable<RepairPhotoResultBean> observable = repairModel.colorize(photoResultBean);
                if (null != observable) {
                    Observable<RepairPhotoResultBean> ioObservable = observable.subscribeOn(Schedulers.io());
                    if (null != ioObservable) {
                        Observable mainObservable = ioObservable.observeOn(AndroidSchedulers.mainThread());
                        if (null != mainObservable) {
                            mainObservable.subscribe(new ResultForwardConsumer(callback), new ErrorCallbackConsumer(callback));
                        }
                    }
                }
            }
        }
    }
}
