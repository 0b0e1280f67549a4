/*
 * Receives the outcome of a photo repair for one scanned file. On success it sets the file's crop
 * path and checks, on an io thread, whether the super-resolution bitmap is in color; the answer
 * goes to a saver on the main thread. On failure it shows the error and marks the file with repair
 * flag -1. Both paths record the presenter's last repair time and drop the result if that repair
 * was cancelled.
 */
package app.scan.task2;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import app.ServiceProvider;
import app.common.BitmapUtil;
import app.common.FileUtils;
import app.photo.repair.facade.ColorBooleanConsumer;
import app.photo.repair.facade.ColorErrorConsumer;
import app.photo.repair.facade.RepairPhotoFacade;
import app.photo.repair.facade.RepairPhotoListener;
import app.photo.repair.service.RepairPhotoModel;

public class RepairResultCallback implements RepairPhotoListener {

  public final ScannerPresenter presenter;
  public final Bitmap bitmap;
  public final ScanFile file;


  public RepairResultCallback(ScannerPresenter presenter, Bitmap bitmap, ScanFile file) {
    this.presenter = presenter;
    this.bitmap = bitmap;
    this.file = file;
  }

  @Override
  public void onSuccess(@NotNull RepairPhotoResultBean bean) {
    presenter.lastRepairTime = System.currentTimeMillis();
    // Cancellation is keyed by the source bitmap's hash code as a string. When cancelled, the
    // source bitmap and all three result bitmaps are recycled and nothing is shown.
    if (ScannerPresenter.isRepairCancelled(presenter, String.valueOf(bitmap.hashCode()))) {
      BitmapUtil.recycleBitmap(bitmap);
      BitmapUtil.recycleBitmaps(bean.getColorBitmap(), bean.getResBitmap(), bean.getSuperResolutionBitmap());
      return;
    }
    // The crop path is the crop directory for the file's creation time plus its file name; the
    // directory is created only when the scan type is not type_add.
    if (!"type_add".equals(presenter.view.getScanType())) {
      String dirPath = ServiceProvider.getInstance().getCropDirPath(file.getCreateTime());
      FileUtils.createDirectory(dirPath);
      file.setCropPhotoPath(
          dirPath + file.getFileName());
    } else {
      String dirPath = ServiceProvider.getInstance().getCropDirPath(file.getCreateTime());
      file.setCropPhotoPath(
          dirPath + file.getFileName());
    }
    Context context = presenter.context;
    Bitmap superResolutionBitmap = bean.getSuperResolutionBitmap();
    RepairResultSaver listener = new RepairResultSaver(this, bitmap, bean, file);
    // 在 io 线程判断是否彩色图片，主线程回调
    RepairPhotoModel model = RepairPhotoFacade.repairPhotoModel;
    // If the repair model or any step of the chain is null, no subscription is made, and neither
    // the saver nor the view hears back.
    if (model != null) {
      Observable<Boolean> observable = model.isColorPhoto(context, superResolutionBitmap);
      if (observable != null) {
        Observable<Boolean> ioObservable = observable.subscribeOn(Schedulers.io());
        if (ioObservable != null) {
          Observable<Boolean> mainObservable = ioObservable.observeOn(AndroidSchedulers.mainThread());
          if (mainObservable != null) {
            mainObservable.subscribe(new ColorBooleanConsumer(listener), new ColorErrorConsumer(listener));
          }
        }
      }
    }
  }

  @Override
  public void onFailure(int i, @NotNull String s) {
    presenter.lastRepairTime = System.currentTimeMillis();
    if (ScannerPresenter.isRepairCancelled(presenter, String.valueOf(bitmap.hashCode()))) {
      BitmapUtil.recycleBitmap(bitmap);
      return;
    }
    // The source bitmap is recycled before the view is updated, so it must not be used after this
    // point.
    BitmapUtil.recycleBitmap(bitmap);
    presenter.view.setScanEnabled(false);
    presenter.view.showRepairResult(false, s, false,
            file.getImageId());
    file.setRepairFlag(-1);

  }

}
