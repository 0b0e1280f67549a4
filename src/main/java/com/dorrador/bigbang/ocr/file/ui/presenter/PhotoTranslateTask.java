/*
 * Serves the photo-translate screen, with the job chosen by taskType. Mode 0 loads the current
 * page's temp image, scaled and rotated by its angle, and encodes it as JPEG. It then checks the
 * network and stores the presenter, file and bitmap in MultiHandler's secondary slot. Finally it
 * uploads the image with language and device fields through ParamsUploadSubscriber on the io
 * scheduler, and the reply goes to CallbackAdapter on the main thread. Mode 1 refreshes the
 * current page in the adapter. Any other mode hides loading and runs activity action 9.
 */
package com.dorrador.bigbang.ocr.file.ui.presenter;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.CallbackAdapter;
import app.network.task.HttpClientHolder;
import app.network.task.ParamsUploadSubscriber;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.protocol.PicTranslationRequest;
import com.dorrador.bigbang.ocr.file.ui.activity.ActionRunnable2;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.resource.R;
import app.device.DeviceUtils2;
import app.fileview.UploadView;
import network.OralCorrectionSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class PhotoTranslateTask implements Runnable {
    public final int taskType;
    public final OfficeFilePresenter2 presenter;

    public PhotoTranslateTask(OfficeFilePresenter2 officeFilePresenter2, int i) {
        this.taskType = i;
        this.presenter = officeFilePresenter2;
    }

    @Override
    public final void run() {
        OfficeFilePresenter2 officeFilePresenter2 = this.presenter;
        switch (this.taskType) {
            case 0:
                if (officeFilePresenter2.view != null) {
                    ScanFile file = ((PhotoTranslateActivity) (UploadView) officeFilePresenter2.view).getCurrentScanFile();
                    // The decode size is found from the file's temp path with a bound of 3000
                    // passed to getScaledSizeFromPath.
                    Bitmap bitmapDecodeBitmapScaled = BitmapUtils.decodeBitmapScaled(app.common2.AppUtils2.getTempPath(file), BitmapUtils.getScaledSizeFromPath(file.getTempPath(), 3000.0F));
                    bitmapDecodeBitmapScaled = BitmapUtils.rotateBitmap(bitmapDecodeBitmapScaled, file.getAngle());
                    // An invalid bitmap stops the job silently, with no message and no request.
                    if (BitmapUtils.isBitmapValid(bitmapDecodeBitmapScaled)) {
                        // These bytes form the upload body.
                        byte[] jpegBytes = BitmapUtils.toJpegBytes(bitmapDecodeBitmapScaled, 65);
                        PicTranslationRequest picTranslationRequest = new PicTranslationRequest();
                        boolean zIsNetworkConnected = true;
                        if (officeFilePresenter2.view != null) {
                            // The view was already checked above, so the live network state is
                            // always read here.
                            zIsNetworkConnected = AppUtils2.isNetworkConnected();
                        }
                        // Offline, the translation area shows the no-network tip for this image
                        // and nothing is sent.
                        if (!zIsNetworkConnected) {
                            ((PhotoTranslateActivity) (UploadView) officeFilePresenter2.view).showTranslation(null, true, AppUtils2.appContext.getString(R.string.sync_no_net_tip), false, false, file.getImageId());
                        } else {
                            // Set before the upload so the reply handler can find the presenter,
                            // file and bitmap. A later request replaces them.
                            MultiHandler.getInstance().secondary = new kotlin.Triple<>(officeFilePresenter2, file, bitmapDecodeBitmapScaled);
                            String strPhotoTranslateModel = VCodePrefs.getPhotoTranslateModel();
                            String fromLanguage = "zh-CHS";
                            String toLanguage = "en";
                            // the stored model is "<from> <to>"
                            if (!AppUtils2.isEmptySequence(strPhotoTranslateModel)) {
                                String[] strArrSplit = strPhotoTranslateModel.split(" ");
                                fromLanguage = strArrSplit[0];
                                toLanguage = strArrSplit[1];
                            }
                            officeFilePresenter2.lastUpdateTime = System.currentTimeMillis();
                            MultiHandler multiHandler = MultiHandler.getInstance();
                            String url = picTranslationRequest.getUrl();
                            HashMap map = new HashMap();
                            String deviceId;
                            // On API 29 and above the id is the MD5 of the wifi MAC info. Below
                            // that, or when the result is empty, the fixed value below is used.
                            if (Build.VERSION.SDK_INT >= 29) {
                                ModuleApplication.getModuleApplication();
                                deviceId = DeviceUtils2.md5((String) DeviceUtils2.getWifiMacInfo().value);
                            } else {
                                deviceId = "";
                            }
                            if (TextUtils.isEmpty(deviceId)) {
                                deviceId = "123456";
                            }
                            String marketName = DeviceUtils2.getMarketName();
                            String osVersion = DeviceUtils2.getOsVersion();
                            DeviceUtils2.getVersionTag(ModuleApplication.getModuleApplication());
                            String deviceModel = DeviceUtils2.getDeviceModel();
                            String previewSdkInt = String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
                            String packageName = ModuleApplication.getModuleApplication().getPackageName();
                            String versionCode = String.valueOf(DeviceUtils2.getPackageInfo2(ModuleApplication.getModuleApplication()).versionCode);
                            // The package name fills several fields, and the device id is sent as
                            // both vaid and em.
                            map.put("userId", AppUtils2.appContext.getPackageName());
                            map.put("sysVer", osVersion);
                            map.put("product", deviceModel);
                            map.put("model", marketName);
                            map.put("appVer", versionCode);
                            map.put("app", AppUtils2.appContext.getPackageName());
                            map.put("requestId", ToastUtils.randomUuid());
                            map.put("from", fromLanguage);
                            map.put("to", toLanguage);
                            map.put("service", "translateOcr");
                            map.put("fr", AppUtils2.appContext.getPackageName());
                            map.put("vaid", deviceId);
                            map.put("token", "=");
                            map.put("em", deviceId);
                            // The current scan file is read from the activity again here to get
                            // its temp photo path.
                            String tempPhotoPath = app.common2.AppUtils2.getTempPhotoPath(((PhotoTranslateActivity) (UploadView) officeFilePresenter2.view).getCurrentScanFile());
                            multiHandler.getClass();
                            // The request is built and sent on the io scheduler, and the reply
                            // reaches CallbackAdapter mode 1 on the main thread.
                            Observable.create(new ParamsUploadSubscriber(HttpClientHolder.getInstance(), map, jpegBytes, url, tempPhotoPath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(multiHandler, 1));
                        }
                    }
                }
                break;
            case 1:
                if (officeFilePresenter2.view != null) {
                    PhotoTranslateActivity photoTranslateActivity = (PhotoTranslateActivity) (UploadView) officeFilePresenter2.view;
                    int currentPosition = photoTranslateActivity.getCurrentPosition();
                    // Refreshes only when the position lies inside the list and an adapter exists.
                    // For example, -1, or a position equal to the list size, does nothing.
                    if (photoTranslateActivity.scanFiles != null && currentPosition >= 0 && currentPosition < photoTranslateActivity.scanFiles.size() && photoTranslateActivity.adjustAdapter != null) {
                        photoTranslateActivity.adjustAdapter.notifyItemChanged(currentPosition);
                    }
                }
                break;
            default:
                if (officeFilePresenter2.view != null) {
                    ((UploadView) officeFilePresenter2.view).hideLoading();
                    PhotoTranslateActivity photoTranslateActivity2 = (PhotoTranslateActivity) (UploadView) officeFilePresenter2.view;
                    photoTranslateActivity2.getClass();
                    // Loading is hidden first, then action 9 runs through runOnUiThread.
                    photoTranslateActivity2.runOnUiThread(new ActionRunnable2(photoTranslateActivity2, 9));
                }
                break;
        }
    }
}
