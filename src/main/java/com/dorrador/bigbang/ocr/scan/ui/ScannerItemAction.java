/*
 * Reacts to the scanner's option pickers and to the end of a scan session, with one class serving
 * both roles. As an item-click listener, type 0 applies a countdown choice and swaps the counter
 * icon. Any other type applies a capture-size choice, either restarting the camera or rebinding
 * only the capture use case, depending on whether the aspect category changes. As an Action, run
 * hands task 13 to a background thread, decides whether the activity finishes, and stores a code
 * saying how much of the photo list became cards.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.os.Handler;
import android.util.Rational;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import app.scan2.ScanBitmapUtils;
import app.log2.Logger;
import option.SelectableItem;
import app.settings.MultiTargetHandler;
import app.resource.ThemeManager;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerActionTask;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerPresenter;
import com.dorrador.bigbang.ocr.scan.presenter.ScannerTouchListener;
import com.dorrador.bigbang.ocr.scan.ui.widget.ItemClickListener;
import com.xiaojinzi.component.support.Action;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScannerItemAction implements ItemClickListener, Action {
    public final int type;
    public final ScannerActivity activity;
    public final ArrayList items;

    public ScannerItemAction(ScannerActivity activity, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        ArrayList items = this.items;
        ScannerActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // 倒计时选项
                activity.countdownSeconds = ((SelectableItem) items.get(position)).count;
                ScannerActivity.selectOnlyItem(activity, items, position);
                // Icons exist for 5 and 3 seconds; any other count shows the default icon.
                if (5 == activity.countdownSeconds) {
                    activity.ivCounter.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_counter_selected));
                } else if (3 == activity.countdownSeconds) {
                    activity.ivCounter.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_counter_selected_3));
                } else {
                    activity.ivCounter.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_counter_default));
                }
                return;
            default:
                // 拍摄尺寸选项
                if (activity.cardSize != position) {
                    activity.cardSize = position;
                    ScannerActivity.selectOnlyItem(activity, items, position);
                    activity.previewSize = ((SelectableItem) items.get(position)).size;
                    AppUtils2.saveToPreferences(activity, ((SelectableItem) items.get(position)).path);
                    Size previewSize = activity.previewSize;
                    ScannerPresenter presenter = (ScannerPresenter) activity.presenter;
                    Size captureSize = presenter.previewSize;
                    // Sizes are compared by reference, then reduced to aspect categories, so only
                    // a change of category restarts the whole camera.
                    if (captureSize != previewSize) {
                        int oldRatio = ScanBitmapUtils.getAspectType(captureSize.getWidth(), presenter.previewSize.getHeight());
                        int newRatio = ScanBitmapUtils.getAspectType(previewSize.getWidth(), previewSize.getHeight());
                        boolean ratioChanged = oldRatio != newRatio;
                        presenter.previewSize = previewSize;
                        if (ratioChanged) {
                            // 宽高比变化时重新启动相机
                            presenter.preview.setSurfaceProvider(null);
                            presenter.unbindCamera();
                            Handler handler = presenter.handler;
                            handler.removeMessages(0);
                            presenter.checkPoints = null;
                            presenter.lastPoints = null;
                            handler.post(new ScannerActionTask(presenter, 1));
                        } else {
                            // 宽高比不变时只重新绑定拍照用例
                            ProcessCameraProvider provider = presenter.cameraProvider;
                            if (provider != null) {
                                ImageCapture imageCapture = presenter.imageCapture;
                                if (imageCapture != null) {
                                    provider.unbind(imageCapture);
                                }
                            }
                            // Capture mode 0 and flash mode 2 are CameraX's maximize-quality and
                            // flash-off constants, rotation 1 is ROTATION_90, and the new size
                            // caps the resolution.
                            ImageCapture.Builder builder = new ImageCapture.Builder().setCaptureMode(0)
                                    .setTargetAspectRatio(newRatio).setMaxResolution(presenter.previewSize).setFlashMode(2)
                                    .setIoExecutor(presenter.singleExecutor).setTargetRotation(1);
                            CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                            presenter.imageCapture = builder.build();
                            // Output is cropped to the chosen size's ratio, so a 1080x1440 size
                            // crops to 3:4.
                            presenter.imageCapture.setCropAspectRatio(
                                    new Rational(presenter.previewSize.getWidth(), presenter.previewSize.getHeight()));
                            IBaseView view = presenter.view;
                            if (view != null) {
                                ((ScannerActivity) view).getViewFinder()
                                        .setOnTouchListener(new ScannerTouchListener(presenter));
                            }
                            IBaseView lifecycleView = presenter.view;
                            if (lifecycleView != null) {
                                try {
                                    // Only the capture use case is bound here, with zoom reset to
                                    // 1x. If binding throws, the error is logged and
                                    // presenter.camera keeps its previous value.
                                    presenter.camera = presenter.cameraProvider.bindToLifecycle(
                                            (LifecycleOwner) lifecycleView, selector, presenter.imageCapture);
                                    presenter.camera.getCameraControl().setZoomRatio(1.0F);
                                } catch (Exception e) {
                                    Logger.e("ScannerPresenter", "setCameraSize: bind error", e);
                                }
                            }
                        }
                    }
                    ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("flashlight", false);
                    ScannerPresenter currentPresenter = (ScannerPresenter) activity.presenter;
                    // Flash state is reapplied whenever a capture use case exists, covering both
                    // branches above.
                    if (currentPresenter.imageCapture != null) {
                        currentPresenter.updateFlashlight();
                    }
                }
                return;
        }
    }

    @Override
    public void run() {
        ArrayList items = this.items;
        ScannerActivity activity = this.activity;
        // With more than one item, task 13 runs on a single-use background thread and Glide's
        // memory cache is cleared. shutdown lets the submitted task finish before the thread ends.
        if (items.size() > 1) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new ScannerActionRunnable(activity, 13));
            executor.shutdown();
            Glide.get(activity).clearMemory();
        }
        // The activity finishes in append mode, for a multi-item result when finishOnResult is
        // set, for signature mode with finishOnResult, and always in photo translation. finish
        // does not return early, so the code below still runs.
        if (activity.isAppendType()) {
            activity.finish();
        } else {
            if (activity.finishOnResult && items.size() > 1) {
                activity.finish();
            }
        }
        if ("signature".equalsIgnoreCase(activity.docMode) && activity.finishOnResult) {
            activity.finish();
        }
        if (activity.isPhotoTranslateMode()) {
            activity.finish();
        }

        ArrayList allPhotoList = activity.allPhotoList;
        if (allPhotoList != null && activity.cardList != null) {
            // Code 1 means every photo became a card, 0 means none did, and 2 means some did. With
            // 3 photos, 3 cards give 1, 0 cards give 0 and 2 cards give 2; two empty lists count
            // as equal and give 1.
            if (allPhotoList.size() == activity.cardList.size()) {
                MultiTargetHandler.sInstance.putString("key_vcode_pic_type", "1");
            } else {
                if (activity.cardList.size() == 0) {
                    MultiTargetHandler.sInstance.putString("key_vcode_pic_type", "0");
                } else {
                    MultiTargetHandler.sInstance.putString("key_vcode_pic_type", "2");
                }
            }
        }

    }
}
