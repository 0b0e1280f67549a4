/*
 * Routes RxJava `Observer` callbacks to one of seven behaviours, chosen by `kind`, each of which
 * casts `target` to a different type. Kind 0 sends a folder-statistics event built from stored
 * sort and display settings. Kind 1 delivers a photo-translation result to a pending presenter.
 * Kind 2 tracks a send in a shared flag. Kind 3 resets a scanner. Kind 4 feeds a `LiveData`. Kind
 * 5 returns picked photos from an `EasyPhotosActivity`. Any other kind shows banners. `kind` and
 * `target` must be paired correctly at construction, or the first callback throws
 * `ClassCastException`.
 */
package com.dorrador.bigbang.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.home.listener.PhotoSettingHolder;
import album.EasyPhotosConfig;
import app.docs.DocToolHolder;
import invitation.SharePresenter;
import app.log2.Logger;
import app.util2.AppUtils;
import app.util2.StringBuilderUtils;
import album.PhotoList;
import app.settings.MultiTargetHandler;
import app.share4.ShareDialogCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean;
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DeferredUiAction;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter2;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class CallbackAdapter implements Observer {
    /**
     * Selects the branch in every callback. Unlisted values fall to the `default` branch, which
     * treats `target` as a `SharePresenter`.
     */
    public final int kind;
    /**
     * Its expected type depends on `kind`: 0 `MainActivity`, 1 `MultiHandler`, 2 `boolean[]`, 3
     * `ScannerPresenter`, 4 `MainViewModel`, 5 `EasyPhotosActivity`, otherwise `SharePresenter`.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    private final void onFolderTraceComplete() {}
    private final void onTranslateComplete() {}
    private final void onSendComplete() {}
    private final void onScanResetComplete() {}
    private final void onUserGuideComplete() {}
    private final void onBannerComplete() {}
    private final void onPhotoPickError(Throwable error) {}
    private final void onFolderTraceSubscribe(Disposable disposable) {}
    private final void onTranslateSubscribe(Disposable disposable) {}
    private final void onScanResetSubscribe(Disposable disposable) {}
    private final void onUserGuideSubscribe(Disposable disposable) {}
    private final void onPhotoPickSubscribe(Disposable disposable) {}
    private final void onBannerSubscribe(Disposable disposable) {}

    @Override
    public final void onComplete() {
        // Only kind 5 reacts to completion, and only by posting the same deferred UI action that
        // `onNext` posts first; all other kinds ignore it.
        switch (kind) {
            case 0: case 1: case 2: case 3: case 4: return;
            case 5: {
                EasyPhotosActivity host = (EasyPhotosActivity) this.target;
                host.runOnUiThread(new DeferredUiAction(host, 2, false));
                return;
            }
            default: return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0:
                Logger.logErrorArgs(StringBuilderUtils.appendErrorMessage(error, new StringBuilder("traceFolderContent ")));
                return;
            case 1: {
                MultiHandler host = (MultiHandler) target;
                // The triple holds the presenter, the `ScanFile` and the source bitmap of one
                // pending translation. A null triple means nothing is pending, so the error is
                // dropped.
                kotlin.Triple pending = (kotlin.Triple) host.secondary;
                if (pending != null) {
                    String message = error.getMessage();
                    OfficeFilePresenter2 presenter = (OfficeFilePresenter2) pending.getFirst();
                    presenter.lastCheckTime = System.currentTimeMillis();
                    if (presenter.view != null) {
                        // Counts as a network error when the message contains "timeout" in any
                        // case or "java.lang". For example, "Read Timeout" gives true, while a
                        // null message gives false. The flag is passed in two argument positions.
                        boolean networkError = message != null && (message.toLowerCase().contains("timeout") || message.contains("java.lang"));
                        ((PhotoTranslateActivity) presenter.view).showTranslation(null, networkError, message, false, networkError, ((ScanFile) pending.getSecond()).getImageId());
                    }
                    // Frees the bitmap and clears the pending triple, so any later callback for
                    // this handler finds null and does nothing.
                    BitmapUtils.recycleBitmap((Bitmap) pending.getThird());
                    host.secondary = null;
                }
                return;
            }
            case 2:
                // Besides the toast, this resets the flag that `onSubscribe` set to true, so false
                // after an error is the only way the flag ends false.
                ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.send_fail, 0);
                ((boolean[]) target)[0] = false;
                return;
            case 3: {
                // The error path performs exactly the same reset as the success path in `onNext`:
                // clear the results, drop the photo list, clear `analyzing`, refresh the UI and
                // then restart the camera.
                ScannerPresenter presenter = (ScannerPresenter) target;
                presenter.resultFiles.clear();
                if (presenter.photos != null) {
                    presenter.photos.clear();
                    presenter.photos = null;
                }
                presenter.analyzing = false;
                ((ScannerActivity) presenter.view).postUiRefreshAndWait();
                ((ScannerActivity) presenter.view).startCameraIfGranted();
                return;
            }
            case 4:
                Logger.logErrorArgs(StringBuilderUtils.appendErrorMessage(error, new StringBuilder("requestUserGuide ")));
                ((MainViewModel) target).storageLiveData.setValue("");
                return;
            case 5:
                return;
            default: {
                // On failure, when a fragment is still bound (`data` is non-null), it receives the
                // default home banners instead of server ones.
                BaseMvpFragment bindFragmentLifecycle = (BaseMvpFragment) ((SharePresenter) this.target).data;
                if (bindFragmentLifecycle != null) {
                    (((ShareDialogCallback) bindFragmentLifecycle)).onShowBanner((ArrayList) DocToolHolder.docTools.getHomeBannerDefault());
                }
                return;
            }
        }
    }

    @Override
    public final void onNext(Object result) {
        Object host = target;
        int idx = -1;
        switch (this.kind) {
            case 0: {
                String result2 = (String) result;
                // Defaults to "create_time", ascending=false, when nothing is stored, which yields
                // sort code "ctno".
                String sortType = ((MMKV) MultiTargetHandler.sInstance.target).decodeString("file_sort_type", "create_time");
                boolean value = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("file_sort_asc", false);
                // An unknown stored value leaves `idx` at -1, which produces an empty sort code
                // below.
                switch (sortType) {
                    case "modify_time":
                        idx = 0;
                        break;
                    case "create_time":
                        idx = 1;
                        break;
                    case "name":
                        idx = 2;
                        break;
                }
                String sortCode;
                // For example, "modify_time" with ascending true gives "mton", and "name" with
                // ascending false gives "za".
                switch (idx) {
                    case 0: sortCode = value ? "mton" : "mtno"; break;
                    case 1: sortCode = value ? "cton" : "ctno"; break;
                    case 2: sortCode = value ? "az" : "za"; break;
                    default: sortCode = ""; break;
                }
                String displayType = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_grid_style", false) ? "thumb" : "list";
                int recordSize = BusinessFileManager.pictureManager().queryAllPicturesSize();
                MainActivity activity = (MainActivity) host;
                HashMap map = AppUtils.mapOfPairs("sort_type", sortCode, "display_type", displayType);
                // The two size keys are filled from the activity's `lastLoadTime` and
                // `lastRefreshTime` fields.
                map.put("ori_img_size", String.valueOf(activity.lastLoadTime));
                map.put("res_img_size", String.valueOf(activity.lastRefreshTime));
                map.put("folder_info", result2);
                map.put("scanfile_num", recordSize + "");
                VCodeTracker.INSTANCE.sendEvent("A553|13|1|14", map);
                // Records the send time under "last_trace_folder_content". It is written only
                // after the event has been handed to the tracker.
                MultiTargetHandler.sInstance.putLong(System.currentTimeMillis(), "last_trace_folder_content");
                return;
            }
            case 1: {
                PhotoTranslateTextBean result2 = (PhotoTranslateTextBean) result;
                Objects.toString(result2);
                MultiHandler handler = (MultiHandler) host;
                kotlin.Triple pending = (kotlin.Triple) handler.secondary;
                if (pending != null) {
                    long callTimeMillis = System.currentTimeMillis();
                    OfficeFilePresenter2 callbackTarget = (OfficeFilePresenter2) pending.getFirst();
                    // Stamps the presenter with the callback time, whether the result is empty or
                    // not.
                    callbackTarget.lastCheckTime = callTimeMillis;
                    ScanFile file = (ScanFile) pending.getSecond();
                    // A null bean, a null result or an empty result list shows a failure with a
                    // fixed message. The bitmap is recycled only in the non-empty branch, while
                    // the triple is cleared in both branches.
                    if (result2 == null || result2.getResult() == null || result2.getResult().isEmpty()) {
                        IBaseView presenter = callbackTarget.view;
                        if (presenter != null) {
                            ((PhotoTranslateActivity) presenter).showTranslation(null, false, "返回数据为空", true, false, file.getImageId());
                        }
                    } else {
                        IBaseView presenter = callbackTarget.view;
                        if (presenter != null) {
                            ((PhotoTranslateActivity) presenter).showTranslation(result2, false, null, true, false, file.getImageId());
                        }
                        BitmapUtils.recycleBitmap((Bitmap) pending.getThird());
                    }
                    handler.secondary = null;
                }
                return;
            }
            // Success leaves the flag true, the same value `onSubscribe` stored when the request
            // started.
            case 2:
                ((boolean[]) host)[0] = true;
                return;
            case 3: {
                ScannerPresenter presenter = (ScannerPresenter) host;
                presenter.resultFiles.clear();
                if (presenter.photos != null) {
                    presenter.photos.clear();
                    presenter.photos = null;
                }
                presenter.analyzing = false;
                ((ScannerActivity) presenter.view).postUiRefreshAndWait();
                ((ScannerActivity) presenter.view).startCameraIfGranted();
                return;
            }
            case 4: {
                // Forwards the server string unchanged. `setValue` requires the main thread, so
                // the source must emit there.
                String result2 = (String) result;
                ((MainViewModel) host).storageLiveData.setValue(result2);
                return;
            }
            case 5: {
                EasyPhotosActivity host4 = (EasyPhotosActivity) host;
                // Posts the UI action before building the result, and it runs whichever exit this
                // branch takes.
                host4.runOnUiThread(new DeferredUiAction(host4, 2, false));

                Intent resultData = new Intent();
                ArrayList<Photo> photos = PhotoList.items;

                // Replaces the selection with the shared `PhotoList.items`. The result extras
                // therefore carry that list, not the user's earlier selection.
                host4.selected.clear();
                host4.selected.addAll(photos);
                resultData.putParcelableArrayListExtra("keyOfEasyPhotosResult", host4.selected);
                resultData.putExtra("keyOfEasyPhotosResultSelectedOriginal", EasyPhotosConfig.keepOriginal);
                // With `finishAfterSelect`, the activity returns `RESULT_OK` (-1) and closes
                // immediately, skipping the analytics report and the callback handling below.
                if (EasyPhotosConfig.finishAfterSelect) {
                    host4.setResult(-1, resultData);
                    host4.finish();
                    return;
                }
                host4.setResult(-1, resultData);
                // The "CynoDex" source and the default path both report "finish". Only importPic
                // from another source reports "import_pic_finish".
                if (!TextUtils.isEmpty(EasyPhotosConfig.source) && EasyPhotosConfig.source.equals("CynoDex")) {
                    VCodeTracker.INSTANCE.reportFileAction(photos.size(), "finish", "", "");
                }
                else if (EasyPhotosConfig.importPic) {
                    VCodeTracker.INSTANCE.reportFileAction(photos.size(), "import_pic_finish", "", "");
                }
                else {
                    VCodeTracker.INSTANCE.reportFileAction(photos.size(), "finish", "", "");
                }
                // With a callback, a non-empty selection sets "erasure_import" and opens erase on
                // the first photo's path, and the activity stays open. An empty selection does
                // nothing. Without a callback, the activity simply finishes.
                PhotoSettingHolder callback = EasyPhotosConfig.callback;
                if (callback != null) {
                    if (host4.selected.size() > 0) {
                        MultiTargetHandler.sInstance.putBoolean("erasure_import", true);
                        Photo photo = (Photo) host4.selected.get(0);
                        HomeFragment.jumpToAIErase(callback.fragment, photo.path);
                    }
                }
                else {
                    host4.finish();
                }
                return;
            }
            default: {
                // The response body is expected to be a `BannersBean`, and its banners go to the
                // bound fragment when one exists.
                RspMsg msg = (RspMsg) result;
                BaseMvpFragment bindFragmentLifecycle = (BaseMvpFragment) ((SharePresenter) host).data;
                if (bindFragmentLifecycle != null) {
                    ((ShareDialogCallback) bindFragmentLifecycle).onShowBanner((ArrayList) ((BannersBean) msg.result).banners);
                }
                return;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Kind 2 raises its flag as soon as the request starts. The flag then stays true through
        // success and drops to false only in `onError`.
        switch (kind) {
            case 0: case 1: return;
            case 2:
                ((boolean[]) target)[0] = true;
                return;
            default: return;
        }
    }

}
