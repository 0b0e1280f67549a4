/*
 * Sends the current scan image for photo translation. It reads the ScanFile from the attached
 * TranslationView, decodes a sampled bitmap from its temp image, rotates it by the file's angle
 * and compresses it to JPEG. With no network it shows a no-network tip and makes no request.
 * Otherwise it installs a ScanFileBitmapResult as the HTTP client listener and builds request
 * parameters from device info and the stored language pair. It then uploads the bytes on an io
 * thread, and TranslateObserver receives the outcome on the main thread. Nothing happens if the
 * view is detached or the bitmap is not available.
 */
package app.scan.task;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.PicTranslationRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.device.DeviceInfo2;
import app.file.api.FilePaths;
import app.util2.AppUtils;
import app.network.task.HttpClientHolder;
import app.network.task.ParamsUploadSubscriber;
import app.network.task.TranslateObserver;
import app.report.VcodePrefs;
import app.scan.callback.TranslationView;
import mvp.view.DialogView;

public final class PicTranslateTask implements Runnable {
	public final OfficeExportPresenter presenter;
    public PicTranslateTask(OfficeExportPresenter officeExportPresenter) {
    	this.presenter = officeExportPresenter;
    }

    @Override
    public final void run() {
    	OfficeExportPresenter presenter = this.presenter;
        DialogView dialogView = presenter.view;
        if (dialogView != null) {
            ScanFile scanFile = ((TranslationView) dialogView).getScanFile();
            // The sample size for the decode comes from getScaledSizeFromPath, applied to the temp
            // image with a 3000 bound.
            Bitmap bitmap = BitmapUtil.decodeBitmapWithSampling(
                    FilePaths.tempPath(scanFile),
                    BitmapUtil.getScaledSizeFromPath(
                            scanFile.getTempPath(), 3000.0F
                    )
            );
            // Rotation happens before the availability check, so that check covers the rotated
            // bitmap.
            bitmap = BitmapUtil.rotateBitmapCentered(bitmap, scanFile.getAngle());
            if (BitmapUtil.isBitmapAvailable(bitmap)) {
                // These JPEG bytes, at quality 65, are what the upload below sends.
                byte[] bytes = BitmapUtil.toJpegBytesWithQuality(bitmap, 65);
                PicTranslationRequest picTranslationRequest;
                picTranslationRequest = new PicTranslationRequest();
                // The tip is shown only while the view is attached. It carries a null result and
                // is tagged with the file's image id.
                if (presenter.view != null && !FileUtils.isNetworkAvailable()) {
                    presenter.view.showTranslation(
                            null,
                            true,
                            AppUtils.application.getString(R.string.sync_no_net_tip),
                            false,
                            false,
                            scanFile.getImageId()
                    );
                } else {
                    // The listener is set before the upload starts. It holds the presenter, file
                    // and bitmap until onDestroy clears it.
                    HttpClientHolder.getInstance().listener =
                            new ScanFileBitmapResult(
                                    presenter,
                                    scanFile,
                                    bitmap
                            );
                    String translateModel = VcodePrefs.getPhotoTranslateModel();
                    String from;
                    String to;
                    // With no stored model, the pair defaults to zh-CHS as source and en as
                    // target.
                    if (FileUtils.isNullOrEmpty(translateModel)) {
                        from = "zh-CHS";
                        to = "en";
                    } else {
                        // the model is stored as "<from> <to>"
                        String[] languages = translateModel.split(" ");
                        from = languages[0];
                        to = languages[1];
                    }
                    // Marks the request start on the presenter, right before the parameters are
                    // built and sent.
                    presenter.translateStartTime = System.currentTimeMillis();
                    HttpClientHolder client = HttpClientHolder.getInstance();
                    String url = picTranslationRequest.getUrl();
                    HashMap params = new HashMap<>();
                    String id = "";
                    // On Android 10 (Q) and later, the id comes from DeviceInfo2.getMd5Mac.
                    // Earlier versions, or an empty result, fall back to the fixed literal below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ModuleApplication.getModuleApplication();
                        id = DeviceInfo2.getMd5Mac();
                    }
                    if (TextUtils.isEmpty(id)) {
                        id = "123456";
                    }
                    String marketName = DeviceInfo2.getMarketName();
                    String sysVer = DeviceInfo2.getSystemVersion();
                    DeviceInfo2.getPublicVersionTag(ModuleApplication.getModuleApplication());
                    String model = DeviceInfo2.getDeviceModel();
                    String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
                    ModuleApplication.getModuleApplication().getPackageName();
                    String appVer = String.valueOf(
                            DeviceInfo2.getPackageInfo2(
                                    ModuleApplication.getModuleApplication()
                            ).versionCode
                    );
                    String pkg = AppUtils.application.getPackageName();
                    // The package name fills userId, app and fr, while id fills both vaid and em.
                    params.put("userId", pkg);
                    params.put("sysVer", sysVer);
                    params.put("product", model);
                    params.put("model", marketName);
                    params.put("appVer", appVer);
                    params.put("app", AppUtils.application.getPackageName());
                    // A new UUID is generated on each run, so each request gets its own requestId.
                    params.put("requestId", AppUtils.generateUuid());
                    params.put("from", from);
                    params.put("to", to);
                    params.put("service", "translateOcr");
                    params.put("fr", AppUtils.application.getPackageName());
                    params.put("vaid", id);
                    params.put("token", "=");
                    params.put("em", id);
                    // The view is read again here, so it must still be attached; the photo path
                    // goes to the uploader together with the JPEG bytes.
                    String photoPath = FilePaths.tempPhotoPath(presenter.view.getScanFile());
                    // The upload runs on the io scheduler, and TranslateObserver receives its
                    // outcome on the main thread.
                    Observable.create(
                            new ParamsUploadSubscriber(
                                    client,
                                    params,
                                    bytes,
                                    url,
                                    photoPath
                            )
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TranslateObserver(client));
                }
            }
        }

    }
}
