/*
 * Drives a camera document-scanning screen: initCamera picks a capture size and asks CameraX for
 * its provider, and bindCamera, which needs previewSize and cameraProvider to be set first, binds
 * preview, frame analysis and still capture to the activity's lifecycle. Each analysis frame
 * passes through analyzeImage, which runs document corner detection and either sends the corners
 * to the message handler or clears the outline on the activity's overlay surface. Chosen pictures
 * go through dealPhoto, which hands each photo to a ScanFileCreator on a pool of four threads with
 * RxJava and delivers results on the main thread, while processScanFiles and cropAndSave post
 * follow-up tasks to the shared scanner thread. Flags such as processing, singleShot,
 * checkDocument and autoCapture are shared between these paths. onDestroy removes posted tasks,
 * shuts down both executors and releases the camera, and leaves the executors null, so it must
 * come last.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Message;
import android.text.TextUtils;
import android.util.Rational;
import android.util.Size;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.LoginCallback;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.ThrowableConsumer;
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphImageView;
import com.dorrador.bigbang.ocr.common.utils.R;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.FileModule;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.MultiTaskRunnable;
import com.dorrador.bigbang.ocr.cloud.CloudDialogTask;
import com.dorrador.bigbang.ocr.cloud.ScanResultConsumer;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.login.ui.fragment.MultiCallbackAdapter;
import com.dorrador.bigbang.ocr.scan.ModuleApp;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.dorrador.bigbang.ocr.scan.ai.airegion.manager.IDocumentRegionManager;
import com.dorrador.bigbang.ocr.scan.ai.utils.YuvUtils;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity;
import com.dorrador.bigbang.ocr.scan.ui.ScannerUiRunnable;
import com.dorrador.bigbang.ocr.scan.ui.ScannerActionRunnable;
import com.dorrador.doc.jni.DocPoint;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.card.DeviceUtils2;
import app.helpers.StickerHelper;
import app.imaging2.ScanImageProcessor;
import app.log2.Logger;
import app.resource.ThemeManager;
import app.scan2.ScanBitmapUtils;
import app.scanutil.ScanUtils;
import app.tasks.TaskMessageHandler;
import app.settings.MultiTargetHandler;
import grid.GridManager;
import app.thread.ScannerThreadHolder;
import app.ui2.TipDialog;
import presenter.BasePresenter;
import handler.MainHandler;
import ui.tips.TipsPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

// scanner main logic
public final class ScannerPresenter extends BasePresenter implements ScaleGestureDetector.OnScaleGestureListener {
    // number of presenters using the shared camera provider
    public static int cameraUseCount;
    public ScanFile scanFile;
    /**
     * Cleared by stopCapture and set back to true by the constructor and by every clearOverlay
     * call.
     */
    public boolean autoCapture;
    public ScanTaskRunnable captureRunnable;
    public final Gson gson;
    public TipsPopupWindow tipWindow;

    /**
     * While true, analyzeImage clears the outline and skips corner detection for each incoming
     * frame.
     */
    public boolean processing;
    /**
     * While true, analyzeImage still detects corners but does not send them to the handler.
     */
    public boolean singleShot;
    /**
     * Read from the stored "check_document" setting (true when unset) and toggled by startDetect
     * and stopDetect; analyzeImage forwards corners only while it is true and the screen is not in
     * append mode.
     */
    public boolean checkDocument;
    /** Set by ScannerCallback when the screen enters card capture in append mode, or photo repair. */
    public boolean isCardMode;
    public boolean isPhotoRepair;
    /**
     * Both lists are emptied by clearScanFiles and onDestroy; resultFiles is also emptied at the
     * start of dealPhoto and handed to postCardPoints when there are no pictures.
     */
    public final ArrayList pendingPhotos = new ArrayList<>();
    public final ArrayList resultFiles = new ArrayList<>();
    /**
     * The picture list of the latest dealPhoto call; onDestroy clears and drops it.
     */
    public ArrayList photos;
    public int pageCount;
    public boolean debugLog;
    public boolean showTable;
    public boolean cropped;
    /**
     * Its items list is emptied by resetScanRequests and by onDestroy.
     */
    public final GridManager requestQueue;
    /**
     * In photo repair mode, detected corners are forwarded only when this is true.
     */
    public boolean landscape;
    /**
     * When true, analyzeImage clears the outline instead of forwarding corners.
     */
    public boolean skipTips;
    public boolean analyzing;
    /**
     * The last linear zoom requested by a pinch, kept within 0 to 1 by the clamping in onScale.
     */
    public float linearZoom;
    public float lastZoomRatio;
    /**
     * Receives the detected corners as messages with what 0 and runs the tip-hiding runnables and
     * scheduleReset; it holds this presenter only through a weak reference.
     */
    public final TaskMessageHandler handler;

    public final ILoginModuleApi loginApi;
    /**
     * Runs the frame analyzer and the still-capture I/O on one thread, so frames are analyzed one
     * after another; the pool of four threads below runs dealPhoto's per-photo work. onDestroy
     * shuts both down and sets them to null.
     */
    public ExecutorService singleExecutor;
    public ExecutorService threadPool;
    public ArrayList scanFileList;
    /**
     * Runnables posted to the main handler; onDestroy removes each one before clearing the list.
     */
    public final ArrayList pendingRunnables;

    /**
     * The latest task of each kind posted to the scanner thread is kept here so onDestroy can
     * remove it if it has not run yet.
     */
    public MultiTaskRunnable saveRunnable;
    public ImageProcessTask hintRunnable;
    public CloudDialogTask cropRunnable;

    /**
     * Delivers pinch gestures to this presenter's onScale and onScaleBegin.
     */
    public final ScaleGestureDetector scaleDetector;
    public final ScannerActivity activity;
    public Preview preview;
    public ImageAnalysis imageAnalysis;
    public ImageCapture imageCapture;
    public CameraSelector cameraSelector;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /** How many times a camera provider has been obtained for this screen. */
    public static int cameraUsers;
    public ProcessCameraProvider cameraProvider;
    /**
     * Set by bindCamera; zoom, torch and pinch handling act on it and do nothing while it is null.
     */
    public Camera camera;
    public final IDocumentRegionManager regionManager;
    public Canvas canvas;
    public Paint paint;

    public final AtomicInteger processingCount = new AtomicInteger(0);

    public int[] xCoords;
    public int[] yCoords;
    public final int[] cropOffsets = new int[]{0, 0, 0, 0};
    public final int[] defaultPoints = new int[]{-98, -98, -98, -98};
    public String lastRequestId;
    public String fileId;
    public String parentId;

    /**
     * Chosen by initCamera; bindCamera uses it as the analysis resolution, the capture's maximum
     * resolution and the crop aspect ratio, and derives the preview aspect type from it.
     */
    public Size previewSize;

    /**
     * Reset to 0 right before dealPhoto subscribes to the merged photo work.
     */
    public int saveCount;
    /**
     * Time when processScanFiles sent the user to sign in.
     */
    public long loginTime;
    public final ScannerTipsRunnable hideRunnable;
    public final ScannerTipsRunnable hideTipRunnable;

    /**
     * Used by getStartTime when the screen has no crop start time; once set it stays for the
     * presenter's life.
     */
    public long fallbackTime = 0;
    /** Identity of the last bitmap sent to super-resolution. */
    public String sizeText;
    public boolean needMoveToFolder; // need to move scan file to user folder after login

    public final ScanImageProcessor userService;
    /**
     * Size of the latest analysis frame; convertPoints scales corners by the width.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Flags read by getFlag; a key that is absent reads as false.
     */
    public final ConcurrentHashMap flagMap;
    /**
     * Corners found in the latest analysis frame, computed even when they are not forwarded.
     */
    public DocPoint[] checkPoints;
    public DocumentPoint[] lastPoints = null;
    /**
     * Set to 90 for every frame before detection.
     */
    public int rotation;
    public long startTime;
    public ValueAnimator animator;
    /**
     * Set when dealPhoto starts.
     */
    public boolean dealingPhotos;
    public long lastCaptureTime;
    /**
     * Together with an ID-photo screen type, selects the front camera, the capture built without a
     * target rotation, and the mirrored debug frame.
     */
    public boolean useFrontCamera = true;
    public String sizeSpec;
    /**
     * The merged photo work started by dealPhoto; disposed in onDestroy.
     */
    public Disposable subscription;
    /**
     * JPEG of the one frame taken while debugLog was set, turned 90 degrees, or 270 degrees and
     * mirrored for the front camera on ID-photo screens.
     */
    public byte[] jpegBytes;

    // State the scanner screen (ScannerActivity.kt) reads and writes around a capture.
    public boolean isCameraPreviewReady;
    public boolean isTakingPicture;
    public boolean pendingCapture;
    public int captureOrientation;
    public boolean isBackSide;
    public boolean isCardChecking;
    public boolean isCertificateRetake;
    public boolean isGuideShowing;
    public boolean tableV2;
    /** 1 for a document or text page, otherwise the card type being scanned. */
    public int captureType = 1;
    /** Whether frames may be checked for a document, and whether a found one is shot automatically. */
    public boolean canDetect = true;
    public boolean autoDetect;
    public long mPageLoadTime;
    public long mCaptureAfterEnabled;
    /** The resolutions offered in the resolution popup ("WxH"). */
    public String superResolution;
    public String hdResolution;
    public String sdResolution;

    /** Marks the time the shutter was pressed. */
    public final void prepareCapture() {
        lastCaptureTime = System.currentTimeMillis();
    }

    /** A new folder is keyed by its creation time, which also names its photo directory. */
    public final long createFolderId() {
        return System.currentTimeMillis();
    }

    /** Stops automatic capture and drops queued capture messages. */
    public final void stopCapture() {
        autoCapture = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Document detection on the preview frames stops, and the drawn outline is cleared. */
    public final void stopDetect() {
        checkDocument = false;
        clearOverlay();
    }

    /**
     * Same as stopDetect, under a second name.
     */
    public final void stopDetection() {
        stopDetect();
    }

    /**
     * Only sets the flag; the outline comes back when a later frame's corners are forwarded.
     */
    public final void startDetect() {
        checkDocument = true;
    }

    /**
     * True while processingCount is above zero.
     */
    public final boolean hasRunningTask() {
        return processingCount.get() > 0;
    }

    /** Table recognition needs the network and a signed-in user. */
    public final boolean canRecognizeTable() {
        return checkNetAndLogin();
    }

    /**
     * Table photos go through the same processing as other captures; the result screen then
     * starts the table recognition for the mode.
     */
    public final void recognizeTable(ArrayList list, String docMode, String docTitle, String openType, int openPosition) {
        // The mode is folded into the source tag passed on, so docMode "excel" gives
        // "recognizeTable_excel"; nothing happens once the view is gone.
        if (view != null) {
            ((ScannerActivity) view).processImages(openType, "recognizeTable_" + docMode, list);
        }
    }

    /**
     * Same check as canRecognizeTable: false with a toast when offline, false after starting
     * sign-in when signed out.
     */
    public final boolean canTakeTablePhoto() {
        return checkNetAndLogin();
    }

    /**
     * Builds the executors, handler and helpers up front; no camera work starts here, that waits
     * for initCamera.
     */
    public ScannerPresenter(ScannerActivity activity, StickerHelper scannerInterface, ScannerActivity view) {
        super(scannerInterface, view);
        this.view = view;
        this.gson = new Gson();
        requestQueue = new GridManager(2);
        pendingRunnables = new ArrayList();
        loginApi = ServiceManager.get(ILoginModuleApi.class);
        this.singleExecutor = Executors.newSingleThreadExecutor();
        this.threadPool = Executors.newFixedThreadPool(4);
        regionManager = AIManager.documentRegionManager();
        // Detection is on unless the stored setting turns it off.
        checkDocument = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("check_document", true);
        userService = ServiceManager.get(ScanImageProcessor.class);
        this.autoCapture = true;
        startTime = 0;
        processing = false;
        singleShot = false;
        debugLog = false;
        showTable = true;
        cropped = false;
        landscape = false;
        skipTips = false;
        analyzing = false;
        saveCount = 0;
        fileId = "";
        parentId = "";
        lastRequestId = "";
        needMoveToFolder = false;
        useFrontCamera = true;
        imageWidth = 0;
        imageHeight = 0;
        rotation = 0;
        // The two tip runnables differ only in their code; showNextTips posts the first with a
        // delay, and both are removed together elsewhere.
        hideTipRunnable = new ScannerTipsRunnable(this, 1);
        hideRunnable = new ScannerTipsRunnable(this, 2);
        flagMap = new ConcurrentHashMap();
        checkPoints = null;
        this.activity = activity;
        this.scaleDetector = new ScaleGestureDetector(activity, this);
        // The weak reference lets the presenter be collected even while messages for it are still
        // queued.
        TaskMessageHandler handler = new TaskMessageHandler(3);
        handler.ref = new WeakReference<>(this);
        this.handler = handler;
    }

    /**
     * Removes queued handler and scanner-thread work before shutting down the executors and
     * releasing the camera objects, and leaves both executors null, so no method that uses them
     * may run afterwards.
     */
    @Override // dealloc
    public final void onDestroy() {

        startTime = 0;

        scheduleReset();

        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (hideTipRunnable != null) {
            handler.removeCallbacks(hideTipRunnable);
        }
        handler.removeCallbacksAndMessages(null);
        if (hintRunnable != null) {
            ScannerThreadHolder.getHandler().removeCallbacks(hintRunnable);
        }
        if (cropRunnable != null) {
            ScannerThreadHolder.getHandler().removeCallbacks(cropRunnable);
        }
        if (captureRunnable != null) {
            ScannerThreadHolder.getHandler().removeCallbacks(captureRunnable);
        }
        if (saveRunnable != null) {
            ScannerThreadHolder.getHandler().removeCallbacks(saveRunnable);
        }
        if (flagMap != null) {
            flagMap.clear();
        }
        // shutdown lets tasks already submitted finish but refuses new ones.
        if (this.singleExecutor != null) {
            this.singleExecutor.shutdown();
            this.singleExecutor = null;
        }
        if (this.threadPool != null) {
            this.threadPool.shutdown();
            this.threadPool = null;
        }
        // cameraUseCount is shared by all presenters: the provider is unbound here but shut down
        // only when the count reaches zero, so a screen still counted keeps it.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
            cameraUseCount--;
            if (cameraUseCount == 0) {
                cameraProvider.shutdown();
            }
            cameraProvider = null;
        }
        if (imageAnalysis != null) {
            imageAnalysis.clearAnalyzer();
            imageAnalysis = null;
        }
        if (imageCapture != null) {
            imageCapture = null;
        }
        if (pendingPhotos != null) {
            pendingPhotos.clear();
        }
        if (resultFiles != null) {
            resultFiles.clear();
        }
        if (preview != null) {
            preview = null;
        }
        if (photos != null) {
            photos.clear();
            photos = null;
        }
        // RxJava cancel subscription
        if (subscription != null) {
            subscription.dispose();
        }
        ((ArrayList) requestQueue.items).clear();
        // Each runnable is removed from the main handler before the list itself is cleared.
        for (Runnable runnable : (ArrayList<Runnable>) pendingRunnables) {
            MainHandler.getHandler().removeCallbacks(runnable);
        }
        this.pendingRunnables.clear();

        if (scanFileList != null) {
            scanFileList.clear();
        }
    }

    /**
     * Needs previewSize and cameraProvider to be set, which initCamera arranges; each call builds
     * new use cases from the current flags.
     */
    public final void bindCamera() {
        Objects.toString(previewSize);
        // The aspect type derived from the chosen size is the target ratio for both preview and
        // capture.
        int ratio = ScanBitmapUtils.getAspectType(previewSize.getWidth(), previewSize.getHeight());
        // The front camera is used only for ID-photo screens with useFrontCamera set; every other
        // case uses the back camera.
        if (((ScannerActivity) view).isIdPhotoType() && useFrontCamera) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        preview = new Preview.Builder()
                .setTargetAspectRatio(ratio)
                .setTargetRotation(Surface.ROTATION_0)
                .build();

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so detection works
        // on the newest frame instead of a growing queue.
        imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(previewSize) // 直接传递原始尺寸
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetRotation(Surface.ROTATION_90)
                .build();

        // Analysis runs on the single-thread executor, so each frame finishes before the next
        // starts.
        imageAnalysis.setAnalyzer(singleExecutor, new MultiCallbackAdapter(this, 9));

        // The front-camera capture leaves the target rotation unset, while the back-camera
        // capture, like analysis, uses ROTATION_90.
        if (((ScannerActivity) view).isIdPhotoType() && useFrontCamera) {
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetAspectRatio(ratio)
                    .setMaxResolution(previewSize)
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .setIoExecutor(singleExecutor)
                    .build();
        } else {
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                    .setTargetAspectRatio(ratio)
                    .setMaxResolution(previewSize)
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .setIoExecutor(singleExecutor)
                    .setTargetRotation(Surface.ROTATION_90)
                    .build();
        }
        // The crop keeps the chosen size's shape, so a 4000x3000 size crops to 4:3.
        imageCapture.setCropAspectRatio(new Rational(previewSize.getWidth(), previewSize.getHeight()));

        if (view != null) {
            ((ScannerActivity) view).getViewFinder().setOnTouchListener(new ScannerTouchListener(this));
        }

        // rebind
        cameraProvider.unbindAll();
        if (view != null) {
            this.camera = cameraProvider.bindToLifecycle((LifecycleOwner) view,
                    this.cameraSelector, this.preview, this.imageCapture, this.imageAnalysis);
            this.preview.setSurfaceProvider(((ScannerActivity) view).getViewFinder().getSurfaceProvider());
            // Each bind resets zoom to 1 and reapplies the stored torch setting.
            this.camera.getCameraControl().setZoomRatio(1f);
            updateFlashlight();
        }
    }

    /**
     * Stops preview, analysis and capture but keeps the camera reference, then sends the stored
     * torch setting to it.
     */
    public final void unbindCamera() {
        if (cameraProvider != null) {
            this.cameraProvider.unbindAll();
        }
        updateFlashlight();
    }


    /**
     * toastDuration and toastColor are static fields on ToastUtils, so the style set here stays in
     * place for later toasts shown through it.
     */
    public static void showToast(String message) {
        ToastUtils.setToastParams(17, 0, 0);
        ToastUtils.toastDuration = R.drawable.custom_toast_bg;
        ToastUtils.toastColor = ContextCompat.getColor(AppUtils2.appContext, R.color.white);
        ToastUtils.showToast(message);
    }


    /**
     * True only in "transform_word" mode for a signed-in user whose last task id is not empty; a
     * null mode, other modes or no user give false.
     */
    public final boolean hasPendingTask() {
        boolean hasTask = false;
        if (((ScannerActivity) view).docMode != null) {
            if ("transform_word".equals(((ScannerActivity) view).docMode)) {
                User user = loginApi.getUserInfo();
                if (user != null && !TextUtils.isEmpty(user.getLastTaskId())) {
                    hasTask = true;
                }
            }
        }

        return hasTask;
    }

    /**
     * An absent key or missing map gives false; stored values are read as Boolean.
     */
    public static boolean getFlag(ScannerPresenter presenter, String key) {
        ConcurrentHashMap flagMap = presenter.flagMap;
        if (flagMap != null) {
            if (flagMap.containsKey(key)) {
                return (Boolean) flagMap.get(key);
            }
        }
        return false;
    }

    /**
     * Without a signed-in user, sign-in is started instead, needMoveToFolder is set so cropAndSave
     * moves the files later, loading is hidden and the first file's image id, if any, is reported;
     * the files are not queued. With a user, or with no login service, a ScanTaskRunnable is
     * posted to the scanner thread.
     */
    public final void processScanFiles(ArrayList scanFiles) {
        if (!Objects.isNull(loginApi) && !loginApi.hasLogin()) { // 判断是否登陆过
            needMoveToFolder = true;
            final LoginCallback callback = new LoginCallback(21);
            loginApi.toLogin(activity, callback);
            loginTime = System.currentTimeMillis();
            ((ScannerActivity) view).updateLoadingState(false);
            String imageId = null;
            if (scanFiles != null && !scanFiles.isEmpty() && scanFiles.get(0) != null) {
                imageId = (((ScanFile) scanFiles.get(0)).getImageId());
                ((ScannerActivity) view).reportRepicStats("", false, imageId, true);
            } else {
                ((ScannerActivity) view).reportRepicStats("", false, null, true);
            }
            return;
        }
        // Kept in captureRunnable so onDestroy can remove it if it has not run.
        captureRunnable = new ScanTaskRunnable(this, scanFiles, 0);
        ScannerThreadHolder.getHandler().post(captureRunnable);
    }

    /**
     * The same task is both posted to the main thread and registered with the recognition
     * utilities.
     */
    public final void postTableRecognition(ScanFile scanFile) {
        RecognizeTask task = new RecognizeTask(this, scanFile, 1);
        MainHandler.getHandler().post(task);
        RecognitionNetUtils.getInstance().addRecognitionTableRunnable(task);
    }

    /**
     * No tips in document scan, photo repair, retake flows or when appending a supported card
     * type.
     */
    public final void showNextTips() {
        if (view != null) {
            ScannerActivity scannerActivity = (ScannerActivity) view;
            if (scannerActivity.isDocScanMode() || scannerActivity.isPhotoRepairMode()
                    || (scannerActivity.isAppendMode && DeviceUtils2.isSupportedCardType(scannerActivity.cardType))
                    || scannerActivity.isRetakeFlow()) {
                return;
            }
        }

        // Only when the stored "IS_SHOW_NEXT_TIPS" flag is false: both tip runnables are removed,
        // the first is posted again to run after 3 seconds, any open tip window is closed and the
        // thumbnail stroke is set to transparent.
        final boolean decodeBool = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("IS_SHOW_NEXT_TIPS", false);
        if (!decodeBool) {
            handler.removeCallbacks(hideTipRunnable);
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideTipRunnable, 3000L);
            if (tipWindow != null) tipWindow.dismiss();
            if (view != null) {
                final View thumbnailView = ((ScannerActivity) view).getThumbnailView();
                if (thumbnailView instanceof NeumorphImageView) {
                    final ColorStateList brandFunction2 = ModuleApp.getApplication()
                            .getResources().getColorStateList(com.dorrador.bigbang.ocr.common.utils.R.color.transparent);
                    thumbnailView.post(new StrokeColorTask((NeumorphImageView) thumbnailView, brandFunction2, 1));
                }
            }
        }
    }

    /**
     * Queued requests are dropped and erasure calls cancelled; files whose request is 99 are set
     * back to 0, other request values are left as they are.
     */
    public final void resetScanRequests() {
        final GridManager requestQueue = this.requestQueue;
        ((ArrayList) requestQueue.items).clear();
        requestQueue.cancelErasureCalls();
        if (this.scanFileList != null) {
            for (int i = 0; i < scanFileList.size(); i++) {
                final ScanFile scanFile = (ScanFile) scanFileList.get(i);
                if (scanFile.getRequest() == 99) {
                    scanFile.setRequest(0);
                }
            }
        }
    }

    /**
     * Posts the thumbnail stroke task with code 2, removes both tip runnables and closes the tip
     * window.
     */
    public final void clearPendingCallbacks() {
        if (view != null) {
            final View thumbnailView = ((ScannerActivity) view).getThumbnailView();
            if (thumbnailView instanceof NeumorphImageView) {
                final ColorStateList brandFunction = ModuleApp.getApplication()
                        .getResources().getColorStateList(com.dorrador.bigbang.ocr.common.utils.R.color.transparent);
                thumbnailView.post(new StrokeColorTask(((NeumorphImageView) thumbnailView), brandFunction, 2));
            }
        }

        if (handler != null) {
            handler.removeCallbacks(this.hideTipRunnable);
            handler.removeCallbacks(this.hideRunnable);
        }

        if (tipWindow != null) {
            tipWindow.dismiss();
        }
    }


    // process captured scan files according to different mode
    public final void cropAndSave(ArrayList scanPictures, String mode, String source, String mainTaskId,
                                  int filterIndex) {
        // A null or empty list is logged and nothing is posted.
        if (scanPictures == null || scanPictures.size() == 0) {
            Logger.logErrorArgs("cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
            return;
        }

        // The flag is set by processScanFiles when sign-in was needed; the files are moved once
        // and the flag cleared.
        if (needMoveToFolder) {
            needMoveToFolder = false;
            BusinessFileManager.fileSyncManager().moveScanFileToUserFolder(scanPictures);
        }

        if (view != null) {
            // For table mode, or a retake from table recognition on text, action 5 runs on the UI
            // thread only when showTable is false.
            if ("table".equals(mode) || "retake_from_activity_table_recognition_on_text".equals(source)) {
                if (!showTable) {
                    ScannerActivity scannerActivity = (ScannerActivity) view;
                    scannerActivity.runOnUiThread(new ScannerActionRunnable(scannerActivity, 5));
                }
            }
        }


        // The crop and save work runs on the scanner thread; the task is kept in cropRunnable for
        // onDestroy.
        this.cropRunnable = new CloudDialogTask(this, scanPictures,
                mainTaskId, mode, source, filterIndex);
        ScannerThreadHolder.getHandler().post(this.cropRunnable);
    }


    /**
     * With no stored size, the size search tries several pixel targets and closes the scanner with
     * a toast if none fits; a stored size is parsed instead. Either way the result is stored, then
     * the provider is requested.
     */
    public final void initCamera(Context context) {
        String savedSize = (String) AppUtils2.getFromPreferences(context, "");
        if (TextUtils.isEmpty(savedSize)) {
            // The number is the target pixel count; with uiTheme3 true only 4:3 sizes qualify, and
            // the next target is tried only when the previous search returned null.
            previewSize = findPreviewSize(context, 8000000, true);
            if (previewSize == null) {
                previewSize = findPreviewSize(context, 5000000, true);
            }
            if (previewSize == null) {
                previewSize = findPreviewSize(context, 12000000, true);
            }
            if (previewSize == null) {
                ToastUtils.showToast(context.getString(R.string.camera_exception));
                AppUtils2.finishActivities(ScannerActivity.class);
                return;
            }
        } else {
            Size parsedSize = null;
            if (savedSize != null) {
                try {
                    // A stored value such as "4000x3000" splits on "x" into width 4000 and height
                    // 3000.
                    if (savedSize.contains("x")) {
                        String[] sizeArray = savedSize.split("x");
                        parsedSize = new Size(Integer.valueOf(sizeArray[0]), Integer.valueOf(sizeArray[1]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            previewSize = parsedSize;
        }
        // The chosen size is saved in the same "WxH" form, so the next start skips the search.
        AppUtils2.saveToPreferences(context, previewSize.getWidth() + "x" + previewSize.getHeight());
        final ScannerActivity activity = this.activity;
        // The provider arrives asynchronously; ScannerActionTask with code 0 handles it on the
        // main thread.
        cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
        cameraProviderFuture.addListener(new ScannerActionTask(this, 0),
                ContextCompat.getMainExecutor(activity));
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // 不需要实现
    }

    /**
     * Turns the pinch factor into a step of linear zoom; both branches add the factor's distance
     * from 1 to the current zoom. With current zoom 0.3, a factor of 1.2 gives 0.5 and a factor of
     * 0.8 gives 0.1; results are clamped to 0..1, and errors leave the zoom unchanged. Returning
     * true marks each event handled, so the detector measures the next factor from this event.
     */
    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        // Gestures before the camera is bound are consumed without effect.
        if (camera == null) {
            return true;
        }
        try {
            final float scaleFactor = detector.getScaleFactor();
            final ZoomState zoomState = (ZoomState) camera.getCameraInfo().getZoomState().getValue();
            float currentZoom = zoomState.getLinearZoom(); //当前线性缩放
            linearZoom = currentZoom;
            if (scaleFactor > 1.0F) {
                linearZoom = scaleFactor - 1.0F + currentZoom;
            } else {
                linearZoom = currentZoom - (1.0F - scaleFactor);
            }
            if (linearZoom < 0.0F) {
                linearZoom = 0.0F;
            }
            if (linearZoom > 1.0F) {
                linearZoom = 1.0F;
            }
            camera.getCameraControl().setLinearZoom(linearZoom);
        } catch (Exception e) {
            // zoom update failed, keep the current zoom
        }
        return true;
    }
    /**
     * Returning true lets the detector go on reporting this gesture to onScale.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    /**
     * Null or empty text gives null; otherwise the JSON is read as a PointList and its points
     * returned.
     */
    public final Point[] parsePoints(final String json) {
        Point[] points = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            PointList pointList = gson.fromJson(json, PointList.class);
            if (pointList != null) {
                points = pointList.getPoints();
            }
        }

        return points;
    }

    /**
     * Only one file's cache is kept: if the stored create time is set and differs from this
     * file's, all cached scan files are cleared first. With 100 stored and a file created at 200,
     * the cache is cleared and 200 stored; a file created at 100 keeps it. A null file does
     * nothing.
     */
    public static void cacheScanFile(ScanFile scanFile) {
        if (scanFile != null) {
            long cacheSave = ((MMKV) MultiTargetHandler.sInstance.target).decodeLong("image_cache_create_time", 0L);
            if (cacheSave != 0 && cacheSave != scanFile.getCreateTime()) {
                ServiceManager.get(FileModule.class).clearScanFileCaches();
            }

            MultiTargetHandler.sInstance.putLong(scanFile.getCreateTime(),
                    "image_cache_create_time");
            scanFile.setUpdateTime(System.currentTimeMillis());
            ServiceManager.get(FileModule.class).insertScanFileCache(scanFile);
        }
    }


    // rotate bitmap
    public final Bitmap rotateForOrientation(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        } else if (this.view == null) {
            return null;
        } else {
            if (((ScannerActivity) this.view).isAppendMode) {
                if (degree != 6 && degree != 5
                        && degree != 3 && degree != 4
                        && degree != 10) {
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        bitmap = BitmapUtils.rotateBitmapAroundCenter(bitmap, 270);
                    }
                } else {
                    if (bitmap.getHeight() < bitmap.getWidth()) {
                        bitmap = BitmapUtils.rotateBitmapAroundCenter(bitmap, 270);
                    }
                }
            }

            return bitmap;
        }
    }

    /**
     * Maps corners from frame pixels to overlay pixels, taking the preview width as three quarters
     * of the view height. The scale is viewHeight / imageWidth, and x is first shifted by half the
     * gap between that width and the real width. For a 1080 by 1440 view and a 1920-wide frame,
     * the width is 1080, the shift 0, the scale 0.75, and (400, 800) becomes (300, 600).
     */
    public final DocumentPoint[] convertPoints(DocPoint[] points) {
        if (points == null) {
            Logger.logErrorArgs("points is null");
            return null;
        }
        final int length = points.length;
        final int[] x = new int[length];
        final int[] y = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            x[i] = (int) points[i].getX();
            y[i] = (int) points[i].getY();
        }

        final int screenWidth;
        final int screenHeight;
        // Without a view or surface both sizes are 0, so the scale is 0 and every point comes out
        // at (0, 0).
        if (view == null || ((ScannerActivity) view).getGLSurfaceView() == null) {
            screenWidth = 0;
            screenHeight = 0;
        } else {
            screenWidth = ((ScannerActivity) view).getGLSurfaceView().getWidth();
            screenHeight = ((ScannerActivity) view).getGLSurfaceView().getHeight();
        }

        final int i = screenHeight * 3 / 4; // 4:3 预览框
        DocumentPoint[] result = new DocumentPoint[length];
        final float scale = (float) screenHeight / imageWidth;
        for (int j = 0; j < length; j++) {
            // With a zero frame width the scale has no meaning, so points are set to 0 and an
            // error is logged.
            if (imageWidth != 0) {
                x[j] = (int) ((x[j] - (i - screenWidth) / 2) * scale);
                y[j] = (int) (y[j] * scale);
            } else {
                Logger.logErrorArgs("ScannerPresenter", "get width equals zero");
                x[j] = 0;
                y[j] = 0;
            }

            DocumentPoint point = new DocumentPoint(x[j], y[j]);
            result[j] = point;
        }

        Arrays.toString(result);

        return result;
    }

    // calculate point placement after orientation rotation
    public static void rotatePoints(Bitmap bitmap, DocumentPoint[] documentPoints, DocPoint[] checkPoints, float imgWidth, float imgHeight) {

        double theta = Math.toRadians(90);

        // 将弧度值封装为Float对象
        Float result = new Float(theta);
        // documentPoints is used when it has points; otherwise checkPoints is transformed, so it
        // must be non-null then.
        if (documentPoints != null && documentPoints.length != 0) {
            DocumentPoint[] tempPoints = new DocumentPoint[documentPoints.length];

            // rotate the corner points by 90 degrees
            for (int i = 0; i < documentPoints.length; i++) {

                float tempX = new Float(Math.cos(result) * (documentPoints[i].getX() - imgWidth)
                        - Math.sin(result) * (documentPoints[i].getY() - imgHeight) + imgHeight);
                float tempY = new Float(Math.cos(result) * (documentPoints[i].getY() - imgHeight)
                        - Math.sin(result) * (documentPoints[i].getX() - imgWidth) + imgWidth);
                tempPoints[i] = new DocumentPoint(tempX, tempY);
            }


            for (int i = 0; i < tempPoints.length; i++) {
                documentPoints[(tempPoints.length * 3 / 4 + i) % tempPoints.length] = tempPoints[i];
            }
            // Each coordinate is clamped into the bitmap, 0 to width for x and 0 to height for y.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            for (DocumentPoint point : documentPoints) {
                if (point.getX() < 0) {
                    point.setX(0);
                }
                if (point.getY() < 0) {
                    point.setY(0);
                }
                if (point.getX() > width) {
                    point.setX(width);
                }
                if (point.getY() > height) {
                    point.setY(height);
                }
            }
        } else {
            DocPoint[] tempPoints = new DocPoint[checkPoints.length];
            for (int i = 0; i < checkPoints.length; i++) {
                // 计算顶点坐标
                float tempX = new Float(Math.cos(result) * (checkPoints[i].getX() - imgWidth)
                        - Math.sin(result) * (checkPoints[i].getY() - imgHeight) + imgHeight);
                float tempY = new Float(Math.cos(result) * (checkPoints[i].getY() - imgHeight)
                        - Math.sin(result) * (checkPoints[i].getX() - imgWidth) + imgWidth);
                tempPoints[i] = new DocPoint(tempX, tempY);
            }

            for (int i = 0; i < tempPoints.length; i++) {
                checkPoints[(tempPoints.length * 3 / 4 + i) % tempPoints.length] = tempPoints[i];
            }
            // In this branch the bounds are left to ScanUtils.clampCornerPoints.
            ScanUtils.clampCornerPoints(bitmap, checkPoints);
        }
    }

    /**
     * Copies only when both arrays have the same length; otherwise the target is left untouched.
     */
    public static void copyArray(int[] target, int[] source) {

        if (target.length != source.length) {
            return;
        }
        System.arraycopy(source, 0, target, 0, source.length);
    }

    /**
     * Draws a closed polygon on the overlay surface: each point joins the next and the last joins
     * the first, so four points give edges 0-1, 1-2, 2-3 and 3-0, with a small dot at each edge
     * end. yCoordinates must be at least as long as xCoordinates.
     */
    public final void drawPolygon(int[] xCoordinates, int[] yCoordinates) {

        canvas = ((ScannerActivity) view).surfaceHolder.lockCanvas();
        if (canvas == null) {
            // A null canvas means the surface is not ready, and this outline is skipped.
            return;
        }

        if (paint == null) {
            paint = new Paint();
        }

        paint.setColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
        // The dot radius is 1 dp and the line twice that; the stroke width is switched back and
        // forth because dots and lines share one paint.
        final int circleRadius = AppUtils2.dpToPx(1.0F);
        final float lineWidth = circleRadius * 2;
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        // Clearing first removes the previous outline.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        for (int i = 0; i < xCoordinates.length; i++) {
            float startX = xCoordinates[i];
            float startY = yCoordinates[i];
            float endX, endY;

            if (i == xCoordinates.length - 1) {
                endX = xCoordinates[0];
                endY = yCoordinates[0];
            } else {
                endX = xCoordinates[i + 1];
                endY = yCoordinates[i + 1];
            }

            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(startX, startY, endX, endY, paint);

            paint.setStrokeWidth(circleRadius);
            canvas.drawCircle(endX, endY, circleRadius, paint);
        }
        ((ScannerActivity) view).surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Reads the stored "flashlight" setting (off when unset) and applies it only when a camera
     * exists.
     */
    public final void updateFlashlight() {
        MMKV mmkv = (MMKV) MultiTargetHandler.sInstance.target;
        boolean flashlight = mmkv.decodeBool("flashlight", false);
        if (camera != null) {
            camera.getCameraControl().enableTorch(flashlight);
        }
    }

    /**
     * Runs for each analysis frame on the single analysis thread. The debug branch handles one
     * frame per debugLog request, storing JPEG bytes and posting UI runnable 0. Detection is
     * skipped while processing; otherwise corners are found and, by the rules below, either sent
     * to the handler, cleared or left alone.
     */
    public final void analyzeImage(ImageProxy image) {
        // The frame is read as one byte array, which the debug branch hands to YuvImage as NV21.
        byte[] bytesArray = YuvUtils.getBytesFromImageAsType(image, 2);
        if (debugLog) {
            String.format("checkPointsForImage image format: %08x, planss: %d, width: %d, height: %d",
                    image.getFormat(), image.getPlanes().length, image.getWidth(), image.getHeight());

            // gen byte array in jpeg format:
            if (((ScannerActivity) view).isIdPhotoType() && useFrontCamera) {
                YuvImage yuvImage = new YuvImage(bytesArray, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
                ByteArrayOutputStream out1 = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, out1);
                byte[] imageBytes = out1.toByteArray();
                Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // Front-camera ID-photo frames are turned 270 degrees and mirrored; the other
                // branch turns frames 90 degrees.
                Bitmap rotatedBitmap = BitmapUtils.rotateBitmapAroundCenter(bmp, 270);
                Bitmap flipBitmap = BitmapUtils.flipHorizontal(rotatedBitmap);
                byte[] jpeg = BitmapUtils.compressToBytes(flipBitmap, Bitmap.CompressFormat.JPEG, 100);
                // The intermediate bitmaps are recycled once the JPEG bytes exist.
                BitmapUtils.recycleBitmap(bmp);
                BitmapUtils.recycleBitmap(rotatedBitmap);
                BitmapUtils.recycleBitmap(flipBitmap);
                this.jpegBytes = jpeg;
            } else {
                YuvImage yuvImage = new YuvImage(bytesArray, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
                ByteArrayOutputStream out1 = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 100, out1);
                byte[] imageBytes = out1.toByteArray();
                Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                Bitmap rotatedBitmap = BitmapUtils.rotateBitmapAroundCenter(bmp, 90);
                byte[] jpeg = BitmapUtils.compressToBytes(rotatedBitmap, Bitmap.CompressFormat.JPEG, 100);
                BitmapUtils.recycleBitmap(bmp);
                BitmapUtils.recycleBitmap(rotatedBitmap);
                this.jpegBytes = jpeg;
            }

            // debugLog is cleared through the screen's presenter so only one frame is stored per
            // request.
            ScannerActivity scannerActivity = (ScannerActivity) view;
            ((ScannerPresenter) scannerActivity.presenter).debugLog = false;
            scannerActivity.runOnUiThread(new ScannerUiRunnable(scannerActivity, 0));
        }

        // While a capture is being processed, no detection runs and the outline stays cleared.
        if (processing) {
            clearOverlay();
            return;
        }

        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        rotation = 90;
        boolean fast = false;
        // Detection runs on every remaining frame even when its result is then dropped, so
        // checkPoints holds the latest corners.
        checkPoints = AIManager.documentRegionManager().documentCheckPoints(bytesArray,
                imageWidth, imageHeight, rotation, fast);
        ScannerActivity scannerView = (ScannerActivity) view;
        // Outside append mode, with detection on and no single shot, corners are forwarded unless
        // a mode rule below clears the outline; in append mode the outline is cleared while
        // cropped is false; in the remaining cases the overlay is left as it is.
        if (!singleShot && checkDocument && !scannerView.isAppendMode) {
            if (scannerView.isPhotoRepairMode() && !landscape) {
                clearOverlay();
                return;
            }

            if (scannerView.isIdPhotoType()) {
                // 证件照模式，不判断文档边框
                clearOverlay();
                return;
            }

            if (skipTips) {
                clearOverlay();
                return;
            }
            // The corners are handed over in a message with what 0 instead of being drawn on the
            // analysis thread.
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = checkPoints;
            handler.sendMessage(msg);
            return;
        } else if (scannerView.isAppendMode && !cropped) {
            clearOverlay();
            return;
        }
    }

    // 清空所有图片
    public final void clearScanFiles() {
        if (pendingPhotos != null && resultFiles != null && view != null) {
            pendingPhotos.clear();
            resultFiles.clear();
            int size = pendingPhotos.size();
            ((ScannerActivity) view).onPhotoCountChanged(size);
        }
    }

    // clear the detected document outline and re-enable auto capture
    public final void clearOverlay() {
        autoCapture = true;
        if (view == null) {
            return;
        }
        if (((ScannerActivity) view).surfaceHolder == null) {
            return;
        }
        Canvas overlayCanvas = ((ScannerActivity) view).surfaceHolder.lockCanvas();
        if (overlayCanvas == null) {
            return;
        }
        overlayCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        ((ScannerActivity) view).surfaceHolder.unlockCanvasAndPost(overlayCanvas);
    }


    /**
     * cropStartTime holds the crop start time. When it is 0, a timestamp taken on first use is stored
     * back, so every later call returns the same value.
     */
    public final long getStartTime() {
        long cropStartTime = ((ScannerActivity) this.view).cropStartTime;
        if (cropStartTime == 0) {
            // The fallback is taken once per presenter, so if the screen later resets its start
            // time to 0, the same earlier timestamp comes back.
            if (this.fallbackTime == 0) {
                this.fallbackTime = System.currentTimeMillis();
            }
            cropStartTime = this.fallbackTime;
            ((ScannerActivity) this.view).cropStartTime = cropStartTime;

        }
        return cropStartTime;

    }

    /**
     * Posts ScannerActionTask with code 2 to this presenter's handler, so it runs after messages
     * already queued there.
     */
    public final void scheduleReset() {
        ScannerActionTask task = new ScannerActionTask(this, 2);
        handler.post(task);
    }

    /**
     * Picks the listed size whose pixel count is closest to the second argument: only exact 4:3
     * sizes count when uiTheme3 is true, 16:9 ones too when it is false, and on equal distance the
     * later size wins. With 8,000,000 as target, 3264x2448 (7,990,272 pixels) beats 4000x3000
     * (12,000,000). Without a size list, 800x600 is returned.
     */
    public static Size findPreviewSize(Context context, int ratio, boolean uiTheme3) {
        Size[] sizeSpec = AppUtils2.getCameraSizes(context);
        Size previewSize = null;
        if (sizeSpec == null) {
            previewSize = new Size(800, 600);
        } else {
            // The start delta is larger than any distance, so the closest qualifying size is
            // picked; null is returned only when no size qualifies.
            int delta = Integer.MAX_VALUE;
            int foundIndex = -1;
            float sizeRatio;
            for (int i = 0; i < sizeSpec.length; i++) {
                if (sizeSpec[i] != null) {
                    sizeRatio = (float) sizeSpec[i].getWidth() / sizeSpec[i].getHeight();
                    // The float comparison matches only sizes whose ratio gives the same float as
                    // 4/3, such as 4000x3000 or 1440x1080.
                    boolean flag = ((sizeRatio == (4f / 3)) ? true : false);
                    if (!uiTheme3) {
                        flag = flag || sizeRatio == (16f / 9);
                    }
                    if (!flag) {
                        continue;
                    }
                    int candidateWH = sizeSpec[i].getHeight() * sizeSpec[i].getWidth();
                    int candidateDelta = Math.abs(candidateWH - ratio);
                    if (candidateDelta <= delta) {
                        delta = candidateDelta;
                        foundIndex = i;
                    }
                }
            }
            if (foundIndex >= 0) {
                previewSize = sizeSpec[foundIndex];
            }
        }
        return previewSize;
    }

    /**
     * Opens the result screen through the activity, with the first flag fixed to true and the last
     * to false.
     */
    public final void openScanResult(boolean cardChanged, boolean finishCurrent, String mainTaskId,
                                     ArrayList files, String bizSuffix) {
        if (view != null) {
            ((ScannerActivity) view).showPhotoResult(true, cardChanged, finishCurrent, mainTaskId,
                    files, bizSuffix, false);
        }
    }

    /**
     * Reports cost as the time since startTime, and bitmap-saving time as the time since saveTime
     * minus the bean's recorded save time: with now at 10,000, saveTime 7,000 and 1,000 recorded,
     * that gives 2,000.
     */
    public static void reportPaperErasure(ScannerPresenter presenter, long startTime, long saveTime, PaperErasureBean bean,
                                          boolean success, String costType, String imageId) {
        long costTime = (System.currentTimeMillis() - startTime);
        long saveBitmapTime = (System.currentTimeMillis() - saveTime - bean.getSaveBitmapTimeMillis());
        VCodeTracker.INSTANCE.reportRecognizeOutcome(success, costType, "paper_erasure",
                String.valueOf(1), String.valueOf(costTime),
                String.valueOf(saveBitmapTime), imageId);
    }

    /**
     * Offline gives a toast and false; signed out with a login service starts sign-in and gives
     * false; a missing login service counts as signed in.
     */
    public final boolean checkNetAndLogin() {
        boolean networkConnected = AppUtils2.isNetworkConnected();
        if (!networkConnected) {
            ToastUtils.showToast(AppUtils2.getStringRes(R.string.sync_no_net_tip));
            return false;
        } else {
            ILoginModuleApi api = loginApi;
            if (api != null && !api.hasLogin()) {
                final LoginCallback callback = new LoginCallback(20);
                api.toLogin(activity, callback);
                return false;
            }
        }
        return true;
    }


    /**
     * Shows "progress/count", so 3 of 10 reads "3/10", only while the tip dialog is open.
     */
    public static void showDownloadProgress(ScannerPresenter presenter, int count, int progress) {
        if (presenter.view != null) {
            ScannerActivity scannerActivity = (ScannerActivity) presenter.view;
            Dialog dialog = scannerActivity.cardSizeSpec;
            if (dialog != null && dialog.isShowing()) {
                ((TipDialog) scannerActivity.cardSizeSpec).showTip(progress + "/" + count);
            }
        }
    }


    /**
     * Hides the camera and turns the pictures into scan files: the UI runs action 11 and the
     * camera is unbound, the shared crop start time is taken and the "bitmap_too_long" flag reset.
     * Each photo gets its own Observable from ScanFileCreator with its index, the same start time,
     * parent id and timestamp, subscribed on the pool of four threads. Merged results arrive on
     * the main thread in the order the photos finish.
     */
    public final void dealPhoto(ArrayList pictures,
                                ArrayList scanFiles) {
        dealingPhotos = true;
        if (view != null) {
            ScannerActivity scannerActivity = (ScannerActivity) view;
            scannerActivity.runOnUiThread(new ScannerActionRunnable(scannerActivity, 11));
            ((ScannerPresenter) ((ScannerActivity) view).presenter).unbindCamera();
        }

        resultFiles.clear();
        this.photos = pictures;

        // 记录图片预处理开始时间
        long cropTime = this.getStartTime();
        MultiTargetHandler.sInstance.putBoolean("bitmap_too_long",
                false);
        // With no pictures, the screen gets the just-emptied resultFiles right away.
        if (pictures.isEmpty()) {
            if (view != null) {
                ArrayList appendFiles = ((ScannerActivity) view).appendFiles;
                ((ScannerActivity) view).postCardPoints(resultFiles, null, "dealPhoto_1");
            }
        } else {
            // 图片不为空
            String parentId = scanFiles != null && scanFiles.size() > 0 ? ((ScanFile) scanFiles.get(0)).getParentFileId() : "";
            // The array is sized to the picture count so toArray fills it in place.
            ObservableSource[] sources = new ObservableSource[pictures.size()];
            ArrayList observables = new ArrayList();
            long now = System.currentTimeMillis();

            for (int i = 0; i < pictures.size(); ++i) {

                Photo photo = (Photo) pictures.get(i);
                final Observable create = Observable.create(new ScanFileCreator(this, cropTime, i, parentId, photo, now));

                observables.add(create.subscribeOn(Schedulers.from(threadPool)));
            }

            observables.toArray(sources);
            saveCount = 0;
            System.currentTimeMillis();

            // Results go to ScanResultConsumer and errors to ThrowableConsumer; the Disposable is
            // kept so onDestroy can cancel unfinished work.
            subscription = Observable.mergeArray(sources).subscribeOn(Schedulers.from(threadPool)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ScanResultConsumer(this, pictures, 2), new ThrowableConsumer(3));
        }
    }

}
