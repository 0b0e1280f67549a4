/*
 * Runs the camera scanning screen. It reads the launch Intent to pick a mode (photo repair,
 * document, text, table or certificate card) and drives a ScanPresenter that owns the camera,
 * detection and cropping. It turns the presenter's ScanView callbacks into UI changes, mostly by
 * posting small tasks through runOnUiThread. Pages from the shutter or the album collect in
 * scannedFiles. Detection then either animates the preview into the thumbnail or opens the manual
 * crop panel, whose Next button crops or accepts the page before goToNextPage passes the list to
 * processScanFiles. The click handler, the detection callbacks and the page-count arithmetic share
 * documentType, isCertificateMode, isCardMode, captureCount and certificateOffset, so a mode
 * switch must keep these fields in step, while guide and toggle states persist through
 * MultiTargetHandler keys.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.ImageCapture;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.neumorphism.NeumorphCardView;
import com.dorrador.bigbang.ocr.common.ui.widget.LongTextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter;
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView;
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import com.dorrador.bigbang.ocr.scan.ui.view.StringScrollPicker;
import com.xiaojinzi.component.anno.RouterAnno;

import shared.display.util.DialogHelper;
import app.scanner.core.base.common.dialog.LoadingDialog;
import app.settings.MultiTargetHandler;
import com.tencent.mmkv.MMKV;
import handler.MainHandler;
import app.ocr.scanner.core.common.stats.Analytics;
import app.scanner.core.base.common.report.ReportHelper;
import app.scanner.core.base.common.utils.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.scanner.core.base.common.widget.dialog.DialogKeyListener;
import app.scanner.core.base.common.widget.dialog.NegativeClickListener;
import app.scanner.core.base.common.widget.dialog.PositiveClickListener;
import app.scanner.core.base.common.widget.dialog.ScanDialogHelper;
import app.scanner.core.base.common.widget.guide.GuideTip;
import app.ocr.core.base.file.config.Constants;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import app.ocr.scan.core.file.util.PointUtils;
import app.ocr.core.modules.common.ui.dialog.PermissionHelper;
import app.scanner.core.base.scan.contract.ScanView;
import app.scanner.core.base.scan.engine.AlbumEngine;
import app.scanner.core.base.scan.model.ScanModel;
import app.scanner.core.base.scan.model.bean.OptionItem;
import app.scanner.core.base.scan.presenter.AlbumImportTask;
import app.scanner.core.base.scan.presenter.CaptureCallback;
import app.scanner.core.base.scan.presenter.CropTask;
import app.scanner.core.base.scan.presenter.ScanPresenter;
import app.scanner.core.base.scan.support.A4NoticeListener;
import app.scanner.core.base.scan.support.AbandonCancelListener;
import app.scanner.core.base.scan.support.AbandonConfirmListener;
import app.scanner.core.base.scan.support.CaptureStateTask;
import app.scanner.core.base.scan.support.CardDetectedTask;
import app.scanner.core.base.scan.support.CardSelectListener;
import app.scanner.core.base.scan.support.CloseCancelListener;
import app.scanner.core.base.scan.support.CloseCardCancelListener;
import app.scanner.core.base.scan.support.CloseCardConfirmListener;
import app.scanner.core.base.scan.support.CloseConfirmListener;
import app.scanner.core.base.scan.support.CropImageTarget;
import app.scanner.core.base.scan.support.CropMoveListener;
import app.scanner.core.base.scan.support.CropResultTask;
import app.scanner.core.base.scan.support.FlashStateTask;
import app.scanner.core.base.scan.support.GrantedCameraTask;
import app.scanner.core.base.scan.support.HideCardTipsTask;
import app.scanner.core.base.scan.support.HideLoadingTask;
import app.scanner.core.base.scan.support.ImportProgressTask;
import app.scanner.core.base.scan.support.ModeSelectedListener;
import app.scanner.core.base.scan.support.PreviewPointsUpdater;
import app.scanner.core.base.scan.support.PreviewShotTask;
import app.scanner.core.base.scan.support.PreviewStateTask;
import app.scanner.core.base.scan.support.ProcessFilesTask;
import app.scanner.core.base.scan.support.ProgressTask;
import app.scanner.core.base.scan.support.RotateUpdateListener;
import app.scanner.core.base.scan.support.ScanFilesReadyTask;
import app.scanner.core.base.scan.support.ShowLoadingTask;
import app.scanner.core.base.scan.support.SingleCropResultTask;
import app.scanner.core.base.scan.support.SizeSelectedListener;
import app.scanner.core.base.scan.support.StartCameraLegacyTask;
import app.scanner.core.base.scan.support.StartCameraTask;
import app.scanner.core.base.scan.support.SwitchCancelListener;
import app.scanner.core.base.scan.support.SwitchConfirmListener;
import app.scanner.core.base.scan.support.ThumbnailAnimationListener;
import app.scanner.core.base.scan.support.ThumbnailUpdateTask;
import app.scanner.core.base.scan.support.menu.size.SizeMenu;
import app.scanner.core.base.scan.support.popup.A4NoticePopup;
import app.scanner.core.base.scan.support.popup.ShowPopupTask;

import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 文件描述：照片处理、扫描界面
 */

@RouterAnno(path = "egg")
public class ScannerEggActivity
        extends BaseMvpActivity<ScanPresenter>
        implements ScanView, EasyPermissions.PermissionCallbacks {

    /**
     * Page limit for one session. It is static, so every instance shares it, and the shutter
     * branch rewrites it on each press (20 in certificate card mode, otherwise 10) before
     * comparing getPageCount against it.
     */
    public static int maxPageCount = 1;

    //最大支持照片数量
    public static int defaultMaxPageCount = 10;

    /**
     * Set when the launch type is certificate or when card setup runs in initData. It picks which
     * close-confirm listeners onBackPressed uses and whether the grid toggle hides or restores the
     * card guide.
     */
    public boolean isCertificateMode;
    public Dialog switchScanTypeDialog;
    /**
     * Last raw angle from orientationListener, handed to the presenter through getOrientation;
     * updates stop while the activity is paused.
     */
    public int orientation;
    public OrientationEventListener orientationListener;
    //规格尺寸项
    public List<OptionItem> sizeOptions;
    public Size previewSize;
    public long shootEndTime;
    public long shootStartTime;
    public String retakeFrom;
    public List<OptionItem> cardOptions;
    public CardsSelectAdapter cardsAdapter;
    /**
     * Number of retakes goToNextPage requires before it continues in retake mode; read from the
     * retake_size extra, default 1.
     */
    public int retakeSize;
    /**
     * This pair holds the before and after mode values that showSwitchScanTypeDialog stores from
     * its two arguments each time it is called.
     */
    public int switchFromType;
    public int switchToType;
    /**
     * Set in onResume; reportShotDuration subtracts it from the current time to report how long
     * the page was open.
     */
    public long pageStartTime;
    public String fromActivityPath;
    /**
     * Last ProcessFilesTask queued on the main handler, kept so onDestroy can remove it if it has
     * not run yet.
     */
    public Runnable processRunnable;
    public LoadingDialog tipDialog;
    public boolean isCapturing;
    public long captureTime;
    /**
     * pendingScanFiles, pendingTitle and pendingImagePath hold the latest presenter result.
     * pendingImagePath is the uncropped image that the crop panel loads and that the Next button
     * decodes again when it has to crop.
     */
    public ArrayList<ScanFile> pendingScanFiles;
    public String pendingTitle;
    /**
     * True for card types 2, 5 and 7 (see updateCardMode). In certificate mode it doubles the
     * finished-card page count, raises the page limit to 20 and makes the thumbnail ask before
     * abandoning a half-captured card.
     */
    public boolean isCardMode;
    public String pendingImagePath;
    @BindView(3733)
    public ImageView cameraPxIv;
    @BindView(3460)
    public CropImageView cropOriginPhotoView;
    @BindView(3461)
    public ConstraintLayout cropOriginPictureRootLayout;
    /**
     * Created lazily by initData or showA4PhotoNotice and shared with the A4 popup; all its queued
     * callbacks are removed in onDestroy.
     */
    public ActivityWeakHandler handler;
    /**
     * One of the four bounds (left, top, right, bottom) that outlineProvider widens into the view
     * outline.
     */
    public int outlineLeft;
    public int outlineTop;
    @BindView(3597)
    public FrameLayout flStartRepair;
    public int outlineRight;
    @BindView(3396)
    public CardScanTextTipsView groupCardTips;
    public int outlineBottom;
    @BindView(3659)
    public HollowCardView hollowCardView;//镂空模版view
    /**
     * The next-page light sweep, created on first use in playThumbnailLight and reset in
     * onDestroy.
     */
    public TranslateAnimation arrowAnimation;
    @BindView(3696)
    public ImageView ivA4PhotoNoticeArrow;
    @BindView(3703)
    public View ivBottomBack;
    @BindView(3708)
    public ImageView ivCardGuide;
    @BindView(3726)
    public ImageView ivFileDetection;
    @BindView(3728)
    public ImageView ivFlashlight;
    @BindView(3732)
    public ImageView ivGridLine;
    @BindView(3748)
    public FrameImageView ivPreview;
    @BindView(3749)
    public ImageView ivPreviewWhite;
    @BindView(3768)
    public ImageView ivShoot;
    @BindView(3781)
    public ImageView ivThumbnail;
    @BindView(3782)
    public ImageView ivThumbnailNextLight;
    /**
     * JSON of a PointList with the crop corners currently chosen in the crop panel (see
     * saveFullImgCrop). The Next button and isPointsChanged compare it with the last page's own
     * crop coords to detect manual edits.
     */
    public String cropPointsKey;
    /**
     * Map returned and reused by getShotModeParams; created on first call.
     */
    public HashMap<String, String> shotStatParams;
    @BindView(3817)
    public LinearLayout llBottomMenu;
    @BindView(3833)
    public NeumorphCardView llScanAlbum;
    public LoadingDialog progressDialog;
    @BindView(4502)
    public StringScrollPicker mHorizontalSelectedView;
    @BindView(4175)
    public RelativeLayout mSinglePhotoModeNoticeView;
    /**
     * Current rotation animation of the crop image. rotateView ends it before starting another,
     * and onDestroy cancels it.
     */
    public ValueAnimator rotateAnimator;
    public int originalWidth;
    public int originalHeight;
    public ScanFile retakeFile;
    public SurfaceHolder surfaceHolder;
    @BindView(4061)
    public RelativeLayout rlCameraTip;
    @BindView(4064)
    public RelativeLayout rlCardTips;
    @BindView(4069)
    public NeumorphCardView rlScanThumbnail;
    @BindView(4084)
    public RecyclerView rvCardMenu;
    /**
     * Index into appendFiles of the page being retaken or appended after. It comes from retake_pos
     * and is recomputed by goToNextPage in append mode.
     */
    public int currentPosition;
    @BindView(4224)
    public GridSurfaceView surfaceview;
    public long timeStamp;
    @BindView(4317)
    public FrameLayout topBar;
    @BindView(4353)
    public TextView tvCropModeSelect;
    @BindView(4380)
    public TextView tvIKnow;
    @BindView(4393)
    public TextView tvMoveCropPointNotice;
    @BindView(4396)
    public TextView tvNextPage;
    @BindView(4404)
    public TextView tvPicCount;
    @BindView(4438)
    public TextView tvScanTips;
    public long taskId;
    /**
     * True when the current page came from the album rather than the shutter; getCropPicStat
     * reports it as 1 versus 0.
     */
    public boolean isAlbumSource;
    /**
     * Pages handed in through path_data_list. The first one sets the session time stamp and type
     * in initData, and onDestroy deletes each one's temp file.
     */
    public ArrayList<ScanFile> appendFiles;
    @BindView(4499)
    public PreviewView viewFinder;
    public ScanDialogHelper cameraHelper;
    /**
     * Card number from the document_position extra. In card setup it becomes currentCardType, and
     * position minus one picks the menu entry.
     */
    public int documentPosition;
    /**
     * While true, dispatchTouchEvent consumes every touch on the screen. Detection results,
     * detection failure and the end of the fly-to-thumbnail animation set it back to false.
     */
    public boolean isTouchBlocked = false;
    /**
     * Captures made toward the current card; isEvenCardPage tests its parity. onDetectFailed
     * decrements it, and the bottom back button, the end of a certificate flight and onClearData
     * reset it to 0.
     */
    public int captureCount = 0;
    /**
     * Correction used by the certificate page-count formulas in calcCertificateCount and
     * getPageCount; onClearData resets it with captureCount.
     */
    public int certificateOffset = 0;
    public List<String> typeNames = new ArrayList<>();
    /**
     * Pages collected this session, newest last. Crop, rotate, cancel, retake-back and
     * detection-failure paths all act on the last element as the page in progress.
     */
    public ArrayList<ScanFile> scannedFiles = new ArrayList<>();
    /**
     * Seeded from the stored check_document flag when the activity is constructed; the detection
     * button flips it and writes it back.
     */
    public boolean isDocumentDetection = MultiTargetHandler.sInstance.getBoolean("check_document", true);
    public boolean isGridLineOn = MultiTargetHandler.sInstance.getBoolean("grid_line_repair", false);
    public String scanType = "type_default";
    public String documentType = "doc_scan";
    //存储从相册选择的图片
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    //已选中的尺寸项
    public int selectedSizeIndex = -1;
    /**
     * Stays -1 until initData reads card_type (default 1). selectCardType later replaces it with
     * the type mapped from a menu position.
     */
    public int currentCardType = -1;
    public int retakeCount = 0;
    public boolean showSingleA4Tip = MultiTargetHandler.sInstance.getBoolean("first_show_single_a4_guide__tips", true);
    public boolean showMultiA4Tip = MultiTargetHandler.sInstance.getBoolean("first_show_multi_a4_guide__tips", true);
    //是否为单拍模式
    public boolean isSingleShotMode = true;
    //裁剪前提示
    public boolean showCropDialogTip = MultiTargetHandler.sInstance.getBoolean("first_show_Crop_picture_dialog", true);
    /**
     * Gson instance that converts crop corners between PointList objects and the JSON strings kept
     * on ScanFile and in cropPointsKey.
     */
    public Gson dataCache = new Gson();
    /**
     * Set by a rotation, or by onClearData keeping the crop panel open. When set, the Next button
     * crops the page even if the corners did not move.
     */
    public boolean isCropMode = false;
    @Nullable
    public GuideTip shootGuide = null;
    @Nullable
    public GuideTip nextPageGuide = null;
    /**
     * Time the crop panel opened; cancel and continue events report the time elapsed since then.
     */
    public long cropStartTime = 0L;
    /**
     * While true, initData shows the start-repair panel in place of the bottom menu, and the
     * camera waits until tv_start_repair is tapped.
     */
    public boolean isFirstRepairTip = MultiTargetHandler.sInstance.getBoolean("is_first_show_repair_tip", true);
    // Outline around the stored rectangle, widened by 1dp on every side
    public ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // dp2px turns 1dp into pixels for the screen density. At 3px per dp, a stored left of
            // 10 and right of 100 give an outline running from 7 to 103.
            int inset = DialogHelper.dp2px(1.0F);
            outline.setRect(outlineLeft - inset, outlineTop - inset, outlineRight + inset, outlineBottom + inset);
        }
    };

    @Override
    public void showCameraTip() {
        rlCameraTip.setVisibility(View.VISIBLE);
    }

    /**
     * Points retakeFile at appendFiles[currentPosition + offset] and takes over its creation time
     * as timeStamp. An index at or past the end leaves both fields as they were.
     */
    @Override
    public void selectFile(int offset) {
        if ((currentPosition + offset) < appendFiles.size()) {
            retakeFile = appendFiles.get((currentPosition + offset));
            timeStamp = retakeFile.getCreateTime();
        }
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    /**
     * Returns false while the shutter view is not yet bound, otherwise the shutter's enabled
     * state, which the shutter branch and onCaptureFinished toggle.
     */
    @Override
    public boolean isShootEnabled() {
        if (ivShoot == null) {
            return false;
        }
        return ivShoot.isEnabled();
    }

    /**
     * The crop info and string arguments are not used; only the list goes to CropResultTask on the
     * UI thread.
     */
    @Override
    public void onCropResult(ArrayList<ScanFile> list, PointList cropInfo, String str) {
        runOnUiThread(new CropResultTask(this, list));
    }

    @Override
    public int getCardType() {
        return currentCardType;
    }

    @Override
    public boolean isCapturingPhoto() {
        return isCapturing;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public long getTaskId() {
        return taskId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_repair_photo;
    }

    @Override
    public void onSingleCropResult(boolean from, boolean nearly, String uri, ArrayList<ScanFile> list, String uriOri) {
        runOnUiThread(new SingleCropResultTask(this, uri, from, list, uriOri, nearly));
    }

    /**
     * The camera starts here only if the first-run repair tip was already dismissed; otherwise the
     * tv_start_repair click starts it.
     */
    @Override
    public void initCameraIfNeeded(@Nullable Bundle savedInstanceState) {
        if (!isFirstRepairTip) {
            checkCameraPermission();
        }
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void initListener() {
        // Creates the presenter with a fresh ScanModel. initData dereferences presenter
        // (autoDetect, refresh) during card setup, so the presenter has to exist before that runs.
        presenter = new ScanPresenter(this, new ScanModel(), this);
    }

    @Override
    public StringScrollPicker getModePicker() {
        return mHorizontalSelectedView;
    }

    @Override
    public void initData() {
        // Reads the launch extras. When both are present, the retake file's creation time and type
        // override those of the first append file, and both override time_stamp and document_type.
        Intent intent = getIntent();
        if (intent != null) {
            scanType = intent.getStringExtra("type");
            currentPosition = intent.getIntExtra("retake_pos", 0);
            documentType = intent.getStringExtra("document_type");
            currentCardType = intent.getIntExtra("card_type", 1);
            retakeFrom = intent.getStringExtra("retake_from");
            retakeSize = intent.getIntExtra("retake_size", 1);
            documentPosition = intent.getIntExtra("document_position", 0);
            retakeFile = intent.getParcelableExtra("retake");
            timeStamp = intent.getLongExtra("time_stamp", 0L);
            appendFiles = intent.getParcelableArrayListExtra("path_data_list");
            if (appendFiles != null && appendFiles.size() > 0) {
                timeStamp = appendFiles.get(0).getCreateTime();
                documentType = appendFiles.get(0).getType();
            }
            if (retakeFile != null) {
                timeStamp = retakeFile.getCreateTime();
                documentType = retakeFile.getType();
            }
            // Certificate launches enter certificate mode here; card setup further down also sets
            // the flag for add and append launches.
            if (documentType.equals("certificate")) {
                isCertificateMode = true;
            }
            fromActivityPath = intent.getStringExtra("from_activity_path");
            LogUtils.log(Log.DEBUG, scanType, currentPosition, retakeFile, timeStamp, appendFiles);
            intent.getBooleanExtra("is_single_photo_from_scan", false);
        }

        // Registers for ClearDataEvent delivery to onClearData; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // The dialog can be closed neither by back nor by an outside touch, so it stays up until
        // hideLoading dismisses it.
        LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(this);
        builder.cancelable = false;
        builder.cancelOnTouchOutside = false;
        progressDialog = builder.create();

        // Mode names for the horizontal picker. Their order has to match positions 0 to 3 in
        // switchScanMode and in the documentType mapping below.
        typeNames.addAll(Arrays.asList(getResources().getStringArray(R.array.scan_type_newyear)));
        //通过 Preference 拿状态
        boolean isChecked = MultiTargetHandler.sInstance.getBoolean("check_document", true);
        boolean isFlashlightOn = MultiTargetHandler.sInstance.getBoolean("flashlight_repair", false);
        if (isChecked) {
            this.ivFileDetection.setImageResource(R.drawable.svg_scan_on);
        } else {
            this.ivFileDetection.setImageResource(R.drawable.svg_scan_off);
        }
        if (isFlashlightOn) {
            this.ivFlashlight.setImageResource(R.drawable.svg_flashlight_on);
        } else {
            this.ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
        }

        // First-run users see the start-repair panel, and the bottom menu is kept invisible rather
        // than gone so the layout keeps its space.
        if (isFirstRepairTip) {
            flStartRepair.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.INVISIBLE);
        } else {
            flStartRepair.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.VISIBLE);
        }

        // The grid overlay surface is drawn above the camera preview with a transparent pixel
        // format, so only the grid lines it paints cover the preview.
        surfaceview.setZOrderOnTop(true);
        surfaceview.getHolder().setFormat(PixelFormat.TRANSPARENT);
        this.surfaceHolder = surfaceview.getHolder();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCardMenu.setLayoutManager(layoutManager);
        List<OptionItem> cardOptions = new ArrayList<>();
        // The seven icons pair index by index with R.array.card_name. If the counts differ, no
        // items are built and cardOptions becomes null, which updateCardSelection then skips.
        int[] iconIds = {
                R.drawable.ic_a4_single_card,
                R.drawable.ic_a4_multi_card,
                R.drawable.ic_household_register,
                R.drawable.ic_household_register_joint,
                R.drawable.ic_passport,
                R.drawable.ic_driving_licence,
                R.drawable.ic_vehicle_license,
        };
        String[] cardNames = getResources().getStringArray(R.array.card_name);
        if (iconIds.length != cardNames.length) {
            cardOptions = null;
        } else {
            for (int i = 0; i < cardNames.length; i++) {
                // Entry 1 starts selected in the menu. Outside retake mode, selectCardType(1,
                // true) also makes card type 2 current without touching the adapter.
                if (i == 1) {
                    cardOptions.add(new OptionItem(cardNames[i], iconIds[i], true));
                    if (!"type_retake".equals(scanType)) {
                        selectCardType(i, true);
                    }
                } else {
                    cardOptions.add(new OptionItem(cardNames[i], iconIds[i], false));
                }
            }
        }
        this.cardOptions = cardOptions;
        // The adapter gets its selection listener only after it is attached to the RecyclerView.
        cardsAdapter = new CardsSelectAdapter(this, cardOptions);
        rvCardMenu.setAdapter(cardsAdapter);
        cardsAdapter.listener = new CardSelectListener(this);

        //设置横向滚动布局的数据
        List<String> typeItems = this.typeNames;
        this.mHorizontalSelectedView.setData(typeItems);
        // The mode-change listener is attached only when at least one mode name exists.
        if (typeItems.size() >= 1) {
            mHorizontalSelectedView.setOnSelectedListener(new ModeSelectedListener(this));
        }

        // Outside retake mode the picker position follows documentType. Any other type, such as
        // certificate, selects position 0 and configures card scanning from documentPosition.
        if (!"type_retake".equals(scanType)) {
            if ("photo_repair_scan".equals(documentType)) {
                mHorizontalSelectedView.setSelectedPosition(0);
            } else if ("doc_scan".equals(documentType)) {
                mHorizontalSelectedView.setSelectedPosition(1);
                updateGridLine();
            } else if ("recognize".equals(documentType)) {
                mHorizontalSelectedView.setSelectedPosition(2);
                updateGridLine();
            } else if ("table".equals(documentType)) {
                mHorizontalSelectedView.setSelectedPosition(3);
                updateGridLine();
            } else {
                mHorizontalSelectedView.setSelectedPosition(0);
                currentCardType = documentPosition;
                // documentPosition is 1-based here. For example, 3 calls selectCardType(2), making
                // card type 3 current, and selects menu index 2.
                selectCardType(currentCardType - 1, true);
                updateCardSelection(cardsAdapter, this.cardOptions, documentPosition - 1);
                updateCardTips(documentPosition);
                surfaceview.hideGrid();
                // Only add and append launches show the card menu and switch fully into
                // certificate mode, with auto-detection off and the grid hidden.
                if ("type_add".equals(scanType) || "type_append".equals(scanType)) {
                    rvCardMenu.setVisibility(View.VISIBLE);
                    if (MultiTargetHandler.sInstance.getBoolean("first_show_a4_card_scan_tips", true)) {
                        rlCardTips.setVisibility(View.VISIBLE);
                        // The one-time card tip hides itself after 2000 ms. The handler is created
                        // and the hide task posted only when no handler exists yet.
                        if (handler == null) {
                            handler = new ActivityWeakHandler(this);
                            handler.postDelayed(new HideCardTipsTask(this), 2000L);
                        }
                    }
                    showCardGuide(currentCardType);
                    ivFileDetection.setVisibility(View.GONE);
                    ivGridLine.setVisibility(View.GONE);
                    isCertificateMode = true;
                    ivCardGuide.setVisibility(View.VISIBLE);
                    groupCardTips.setVisibility(View.VISIBLE);
                    presenter.autoDetect = false;
                    documentType = "certificate";
                    surfaceview.hideGrid();
                    ivGridLine.setImageResource(R.drawable.svg_grid_black_off);
                    presenter.refresh();
                }
            }
        }

        cameraHelper = new ScanDialogHelper(this, false);
    }

    @Override
    public TextView getScanTipsView() {
        return tvScanTips;
    }

    /**
     * Hides the next-page guide. A manual dismissal stores 0 under user_guide_to_edit, and since
     * showNextPageGuideIfNeeded needs 1, the guide does not return.
     */
    public final void dismissNextPageGuide(boolean manual) {
        if (nextPageGuide != null) {
            nextPageGuide.dismiss(tvNextPage);
            if (manual) {
                MultiTargetHandler.sInstance.putInt("user_guide_to_edit", 0);
            }
        }
    }

    /**
     * Same as dismissNextPageGuide for the shutter guide. Storing 0 under user_guide_take_photo
     * stops onResume from showing it again.
     */
    public final void dismissShootGuide(boolean manual) {
        if (shootGuide != null) {
            shootGuide.dismiss(ivShoot);
            if (manual) {
                MultiTargetHandler.sInstance.putInt("user_guide_take_photo", 0);
            }
        }
    }

    /**
     * Leaves the crop panel. It reports the cancel with whether the corners moved and how long the
     * panel was open, then drops the last scanned page, the one being cropped. With no pages it
     * only hides the panel.
     */
    public final void cancelCrop() {
        if (scannedFiles != null && scannedFiles.size() > 0) {
            String costTime = String.valueOf(System.currentTimeMillis() - cropStartTime);
            reportCropEvent("crop_pic",
                    "crop_pic_cancel",
                    isPointsChanged() ? "1" : "0",
                    costTime,
                    getCropPicStat());
            scannedFiles.remove(scannedFiles.size() - 1);
            updateThumbnail();
        }
        cropOriginPictureRootLayout.setVisibility(View.GONE);
        isCropMode = false;
    }

    /**
     * Allocates one Point at (0, 0) per input corner without copying any values.
     * animatePreviewCrop passes this array, together with the originals, to PreviewPointsUpdater.
     */
    @NotNull
    public final Point[] createPointArray(DocumentPoint[] from) {
        Point[] to = new Point[from.length];
        for (int i = 0; i < from.length; i++) {
            to[i] = new Point();
        }
        return to;
    }

    /**
     * Maps a card menu position to a card type: 0 and unknown positions give 1, then 1→2, 2→3,
     * 3→7, 4→4, 5→6, 6→5. For example, position 6 gives type 5, which also swaps in the car hole
     * drawable on the hollow template.
     */
    public final void selectCardType(int position, boolean force) {
        int cardType = 1;

        switch (position) {
            case 1:
                cardType = 2;
                break;
            case 2:
                cardType = 3;
                break;
            case 3:
                cardType = 7;
                break;
            case 4:
                cardType = 4;
                break;
            case 5:
                cardType = 6;
                break;
            case 6:
                cardType = 5;
                break;
            default:
                break;
        }
        currentCardType = cardType;
        hollowCardView.setCardType(cardType);
        if (5 == currentCardType) {
            hollowCardView.setHoleDrawable(R.drawable.svg_yellow_car);
        }

        // With force set, the adapter selection is left alone; initData relies on this while it
        // updates the menu itself.
        if (!force) {
            updateCardSelection(cardsAdapter, cardOptions, position);
        }

        updateCardTips(currentCardType);
        updateCardMode(currentCardType);
    }

    /**
     * Each call returns the same map, so pic_type, which the shutter and album branches add, stays
     * in it for later reports. shot_mode is 1 in single-shot mode and 2 otherwise.
     */
    public final HashMap<String, String> getShotModeParams() {
        if (shotStatParams == null) {
            shotStatParams = new HashMap<>();
        }
        shotStatParams.put("shot_mode", isSingleShotMode ? "1" : "2");
        return shotStatParams;
    }

    @Override
    public int getScannedCount() {
        if (scannedFiles == null) {
            return 0;
        }
        return scannedFiles.size();
    }

    /**
     * Works out to scannedFiles.size() - certificateOffset. For example, 6 files with offset 2
     * give 6 - 4 + 2 = 4.
     */
    public final int calcCertificateCount() {
        return (this.scannedFiles.size() - (this.certificateOffset * 2)) + this.certificateOffset;
    }

    /**
     * Types 2, 5 and 7 count as card mode; these are also the types for which updateCardTips shows
     * the page indicator.
     */
    public final boolean updateCardMode(int cardType) {
        if (cardType == 2 || cardType == 5 || cardType == 7) {
            isCardMode = true;
        } else {
            isCardMode = false;
        }
        return isCardMode;
    }

    /**
     * Every grant is broadcast as an event. The camera starts only for request code 0, the code
     * checkCameraPermission uses, and only when camera and both storage permissions are in the
     * granted list.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        PermissionGrantedEvent.send(perms);
        if (requestCode == 0
                && perms.contains(Manifest.permission.CAMERA)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            viewFinder.post(new GrantedCameraTask(this));
        }
    }

    /**
     * Returns 1 for album pages and 0 for camera pages, matching the pic_type codes in
     * reportCropEvent.
     */
    public final String getCropPicStat() {
        return isAlbumSource ? "1" : "0";
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Stores IS_SHOW_NEXT_TIPS, asks the presenter to prepare the next page, and reports the view
     * (with the card type name only in certificate mode). It then processes scannedFiles. In
     * retake mode a toast blocks it until retakeCount reaches retakeSize.
     */
    public final void goToNextPage() {
        MultiTargetHandler.sInstance.putBoolean("IS_SHOW_NEXT_TIPS", true);
        presenter.prepareNextPage();
        if (documentType.equals("certificate")) {
            Analytics.instance.reportView("pic_view", true,
                    String.valueOf(scannedFiles.size()),
                    String.valueOf(selectedPhotos.size()),
                    ReportHelper.getCardTypeName(currentCardType),
                    getShotModeParams());
        } else {
            Analytics.instance.reportView("pic_view", true,
                    String.valueOf(scannedFiles.size()),
                    String.valueOf(selectedPhotos.size()), "", getShotModeParams());
        }
        if ("type_retake".equals(scanType)) {
            if (retakeCount < retakeSize) {
                ToastUtils.show(getString(R.string.retake_err_msg));
            } else {
                processScanFiles(scannedFiles, "type_default");
            }
        } else {
            // In append mode currentPosition moves past the existing pages. For example, 3 append
            // files and 5 scanned give 3, while 3 append files and 2 scanned give 2, the last
            // existing index.
            if ("type_append".equals(scanType)) {
                if (appendFiles != null && !appendFiles.isEmpty()) {
                    int before = appendFiles.size();
                    currentPosition = before < scannedFiles.size() ? before : (before - 1);
                }
            }
            processScanFiles(scannedFiles, "type_default");
        }
    }

    /**
     * Keeps the presenter's result as the pending crop input, adds the new pages to scannedFiles
     * and unlocks the mode picker. Once the activity is finishing, the UI task is skipped but the
     * pages are still recorded.
     */
    @Override
    public void onScanFilesReady(ArrayList<ScanFile> list, String path, String uriOri) {
        pendingScanFiles = list;
        pendingTitle = path;
        pendingImagePath = uriOri;
        mHorizontalSelectedView.setDisallowTouch(false);
        scannedFiles.addAll(list);
        if (!isFinishing()) {
            runOnUiThread(new ScanFilesReadyTask(this));
        }
    }

    /**
     * Hides the single-shot notice for this visit only; unlike dismissSinglePhotoNotice, it does
     * not store the dismissal.
     */
    public final void hideSinglePhotoNotice() {
        if (showCropDialogTip && mSinglePhotoModeNoticeView != null
                && mSinglePhotoModeNoticeView.getVisibility() == View.VISIBLE) {
            mSinglePhotoModeNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        runOnUiThread(new ProgressTask(this, progress, max));
    }

    /**
     * Hides the notice and stores first_show_Crop_picture_dialog as false, so switchScanMode stops
     * showing it on later launches.
     */
    public final void dismissSinglePhotoNotice() {
        if (showCropDialogTip && mSinglePhotoModeNoticeView != null
                && mSinglePhotoModeNoticeView.getVisibility() == View.VISIBLE) {
            mSinglePhotoModeNoticeView.setVisibility(View.GONE);
            showCropDialogTip = false;
            MultiTargetHandler.sInstance.putBoolean("first_show_Crop_picture_dialog", false);
        }
    }

    @Override
    public void showImportProgress() {
        runOnUiThread(new ImportProgressTask(this));
    }

    @Override
    public PreviewView getPreviewView() {
        return viewFinder;
    }

    /**
     * Applies isGridLineOn to both the overlay and the grid button icon.
     */
    public final void updateGridLine() {
        if (isGridLineOn) {
            surfaceview.showGrid();
            ivGridLine.setImageResource(R.drawable.svg_grid_black_on);
        } else {
            surfaceview.hideGrid();
            ivGridLine.setImageResource(R.drawable.svg_grid_black_off);
        }
    }

    @Override
    public void refreshPreviewState() {
        runOnUiThread(new PreviewStateTask(this));
    }

    /**
     * True for the card-mode types 2, 5 and 7 after an even number of captures. For example, type
     * 2 with captureCount 0 or 2 gives true and captureCount 1 gives false; any other type gives
     * false.
     */
    public boolean isEvenCardPage() {
        return (currentCardType == 2 || currentCardType == 7 || currentCardType == 5) && captureCount % 2 == 0;
    }

    @Override
    public void refreshCaptureState() {
        runOnUiThread(new CaptureStateTask(this));
    }

    /**
     * Parses cropPointsKey and the last page's crop coords through the presenter and reports
     * whether the corner sets differ. With no page or no presenter it returns false.
     */
    public final boolean isPointsChanged() {
        if (scannedFiles != null && scannedFiles.size() > 0) {
            ScanFile scanFile = DialogHelper.getOrDefault(
                    scannedFiles.size() - 1,
                    scannedFiles,
                    null);
            if (scanFile != null && presenter != null) {
                Point[] credentialPoints = presenter.getCropPoints(scanFile.getCropCoords());
                return !PointUtils.isSamePoints(presenter.getCropPoints(cropPointsKey), credentialPoints);
            }
        }
        return false;
    }

    /**
     * Returning true without calling super consumes the event, so no view receives touches while
     * isTouchBlocked is set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isTouchBlocked) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void showNoNetworkTip() {
        ToastUtils.show(getString(R.string.sync_no_net_tip));
    }

    @Override
    public boolean isRepairSingleShot() {
        return "photo_repair_scan".equals(documentType) && isSingleShotMode;
    }

    @Override
    public boolean inCertificateMode() {
        return isCertificateMode;
    }

    /**
     * Shows the loading dialog only while the presenter still has tasks in flight, then queues a
     * ProcessFilesTask on the main handler. The runnable is kept so onDestroy can remove it.
     */
    public void processScanFiles(ArrayList files, String type) {
        if (presenter.taskCounter.get() > 0) {
            showLoading();
        }

        processRunnable = new ProcessFilesTask(this, files, type);
        MainHandler.getHandler().post(processRunnable);
    }

    /**
     * Below API 23 permissions are granted at install time, so the legacy start task runs
     * directly. From API 23 up, missing permissions are requested with code 0 and the camera
     * starts later from onPermissionsGranted.
     */
    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionHelper.hasPermissions(this, ModuleConfig.Permission.SCAN_PERMISSIONS)) {
                viewFinder.post(new StartCameraTask(this));
            } else {
                PermissionHelper.requestPermissions(this,
                        getString(R.string.permission_title),
                        0,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            viewFinder.post(new StartCameraLegacyTask(this));
        }
    }

    /**
     * Releases the presenter before finishing, so every exit that goes through finish frees it.
     */
    @Override
    public void finish() {
        presenter.release();
        super.finish();
    }

    @Override
    public void refreshFlashState() {
        runOnUiThread(new FlashStateTask(this));
    }

    /**
     * Reports the page count and the time since onResume; a back press with no pages passes
     * exitType "3".
     */
    public final void reportShotDuration(String exitType) {
        String duration = String.valueOf(System.currentTimeMillis() - pageStartTime);
        Analytics.instance.reportShotExit(
                String.valueOf(scannedFiles == null ? 0 : scannedFiles.size()), duration, exitType);
    }

    /**
     * With more than one thumbnail the sweep stops. Otherwise the light slides 90dp to the right
     * in 1300 ms and repeats without end.
     */
    public final void playThumbnailLight(int num) {
        if (arrowAnimation == null) {
            arrowAnimation = new TranslateAnimation(0.0F, DialogHelper.dp2px(90.0F), 0.0F, 0.0F);
        }
        if (num > 1) {
            arrowAnimation.cancel();
            return;
        }
        long animationTime = 1300L;
        long pauseTime = 1000L;

        arrowAnimation.cancel();
        arrowAnimation.setDuration(animationTime);
        arrowAnimation.setRepeatCount(-1);
        arrowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // After the first cycle, each repeat waits 1000 ms; the offset is set once and
                // left alone on later repeats.
                if (animation.getStartOffset() == pauseTime) {
                    return;
                }
                animation.setStartOffset(pauseTime);
            }
        });
        ivThumbnailNextLight.startAnimation(arrowAnimation);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceview;
    }

    /**
     * Sets the arrow's left margin to the template's left plus the hole's left plus 18dp, and its
     * bottom margin to the template's top plus 30dp. It then builds a popup that is neither
     * focusable nor closed by outside touches.
     */
    public final void showA4PhotoNotice(Bitmap bitmap, String tip, boolean isMulti) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivA4PhotoNoticeArrow.getLayoutParams();
        int left = hollowCardView.getLeft() + HollowCardView.holeLeft;
        int marginLeft = DialogHelper.dp2px(18.0F) + left;
        int top = hollowCardView.getTop();
        layoutParams.setMargins(marginLeft, 0, 0, DialogHelper.dp2px(30.0F) + top);
        ivA4PhotoNoticeArrow.setLayoutParams(layoutParams);
        ivA4PhotoNoticeArrow.setVisibility(View.VISIBLE);
        A4NoticePopup popup = new A4NoticePopup(this, ivA4PhotoNoticeArrow, tip);
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        popup.listener = new A4NoticeListener(this, isMulti, bitmap);
        // The show task is posted to the anchor, so it runs after the arrow's new margins have
        // been applied.
        popup.anchorView.post(new ShowPopupTask(popup));
        if (handler == null) {
            handler = new ActivityWeakHandler(this);
        }
        // The popup shares the activity's weak handler, which is created here if initData did not
        // create it.
        popup.handler = handler;
        // Blink the arrow twice before the popup content appears
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivA4PhotoNoticeArrow, "alpha",
                1.0F, 0.0F, 1.0F, 0.0F, 1.0F);
        // Five alpha keyframes over 2000 ms: visible, hidden, visible, hidden, visible.
        animator.setDuration(2000L);
        animator.addListener(new Animator.AnimatorListener() {
            // The popup content becomes visible, and showPopup runs, only once the blink has
            // finished.
            @Override
            public void onAnimationEnd(Animator animation) {
                LinearLayout contentLayout = popup.contentLayout;
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                popup.showPopup();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        animator.start();
    }

    @Override
    public ScanFile getRetakeFile() {
        return retakeFile;
    }

    public final void showCardGuide(int n) {
        ivCardGuide.setVisibility(View.VISIBLE);
        groupCardTips.setVisibility(View.VISIBLE);
        updateCardTips(n);
    }

    /**
     * Opens the manual crop panel for pendingImagePath. It sets the label to select_auto, hides
     * the preview, pauses detection and starts the crop timer. It does nothing once the activity
     * is finishing or destroyed, because Glide.with rejects a destroyed activity.
     */
    public final void startAutoCrop() {
        if (!isFinishing() && !isDestroyed()) {
            tvCropModeSelect.setText(R.string.select_auto);
            tvCropModeSelect.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_crop_auto), null, null);
            if (ivPreview != null) {
                ivPreview.setVisibility(View.GONE);
            }
            cropStartTime = System.currentTimeMillis();
            presenter.pauseDetection();
            cropOriginPictureRootLayout.setVisibility(View.VISIBLE);
            reportPopup("crop_pic");
            // A new ObjectKey built from the current time gives each load its own cache key, so a
            // file rewritten at the same path is decoded again rather than served from Glide's
            // cache.
            Glide.with(this).asBitmap().load(pendingImagePath)
                    .signature(new ObjectKey(System.currentTimeMillis())).into(new CropImageTarget(this));
            cropOriginPhotoView.setMoveListener(new CropMoveListener(this));
            isTouchBlocked = false;
            // The panel is clickable and routes clicks to onViewClicked, so taps on it are
            // consumed instead of reaching the camera views underneath.
            cropOriginPictureRootLayout.setOnClickListener(this::onViewClicked);
            cropOriginPictureRootLayout.setClickable(true);
            showNextPageGuideIfNeeded();
        }
    }

    @Override
    public View getThumbnailView() {
        return ivThumbnail;
    }

    @Override
    public int getModeCount() {
        return typeNames == null ? 0 : typeNames.size();
    }

    /**
     * Shows the edit guide over tvNextPage only while user_guide_to_edit equals 1; a missing key
     * reads as -1.
     */
    public final void showNextPageGuideIfNeeded() {
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_to_edit", -1) == 1) {
            if (nextPageGuide == null) {
                nextPageGuide = new GuideTip();
            }
            nextPageGuide.show(tvNextPage);
        }
    }

    /**
     * In certificate mode a failure undoes the capture: touches unlock, both previews hide,
     * captureCount drops, the last page is removed, and the card menu returns when no capture is
     * left. Other types still move on: retake flies the preview to the thumbnail, single-shot
     * document or repair opens manual crop, and everything else flies.
     */
    @Override
    public void onDetectFailed(PointList cropInfo) {
        if (documentType.equals("certificate")) {
            hideLoading();
            isTouchBlocked = false;
            ivPreview.setVisibility(View.GONE);
            ivPreviewWhite.setVisibility(View.GONE);
            // Checked before captureCount is decremented; the guide is shown again unless
            // isEvenCardPage holds at that point.
            if (!isEvenCardPage()) {
                showCardGuide(currentCardType);
            }
            ToastUtils.show(getString(R.string.uncheck_card_tips));
            captureCount--;
            if (scannedFiles != null) {
                scannedFiles.remove(scannedFiles.size() - 1);
            }
            if (captureCount == 0 && !"type_retake".equals(scanType)) {
                rvCardMenu.setVisibility(View.VISIBLE);
            }
            return;
        }
        if ("type_retake".equals(scanType)) {
            startFlightAnimation(ivPreview, null);
        } else if ("doc_scan".equals(documentType) && isSingleShotMode || isRepairSingleShot()) {
            presenter.autoDetect = false;
            startAutoCrop();
        } else {
            startFlightAnimation(ivPreview, null);
        }
    }

    /**
     * A count of zero or less resets the session. Album picks and pages are dropped and the album
     * button comes back. scanType and retakeFrom are emptied, which takes later branches out of
     * retake, add and append behaviour.
     */
    @Override
    public void onFileCountChanged(int count) {
        if (count <= 0) {
            llScanAlbum.setVisibility(View.VISIBLE);
            if (selectedPhotos != null) {
                selectedPhotos.clear();
            }
            if (scannedFiles != null) {
                scannedFiles.clear();
                if ("doc_scan".equals(documentType)) {
                    runOnUiThread(this::updateThumbnail);
                }
                mHorizontalSelectedView.setDisallowTouch(false);
            }
            retakeFrom = "";
            scanType = "";
        }
    }

    /**
     * Shows the captured frame and runs a 300 ms animation over its detected corners, passing the
     * surface's bounds as the reference frame. At the end, auto-detection is restored from
     * check_document (onDocumentDetected had switched it off) and the frame flies to the
     * thumbnail.
     */
    public final void animatePreviewCrop(DocumentPoint[] documentPoints) {
        ivPreview.setImageBitmap(presenter.previewBitmap);
        ivPreview.setVisibility(View.VISIBLE);
        int originTop = surfaceview.getTop();
        int originLeft = surfaceview.getLeft();
        int originRight = surfaceview.getRight();
        int originBottom = surfaceview.getBottom();
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        Point[] newPoints = createPointArray(documentPoints);
        progressAnim.addUpdateListener(new PreviewPointsUpdater(this, documentPoints, newPoints,
                originTop, originLeft, originRight, originBottom));
        progressAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boolean autoDetection = MultiTargetHandler.sInstance.getBoolean("check_document", true);
                presenter.autoDetect = autoDetection;
                startFlightAnimation(ivPreview, null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        progressAnim.setDuration(300L);
        progressAnim.start();
    }

    /**
     * In certificate mode, found corners go to CardDetectedTask, and no corners only unlocks
     * touches. Other modes switch auto-detection off and then animate the corners, or open manual
     * crop in single-shot document mode; retake always animates.
     */
    @Override
    public void onDocumentDetected(DocumentPoint[] points, PointList cropInfo) {
        if (documentType.equals("certificate")) {
            if (points != null && points.length != 0) {
                // The white overlay stays hidden on even card pages and shows otherwise.
                ivPreviewWhite.setVisibility(isEvenCardPage() ? View.GONE : View.VISIBLE);
                ivPreviewWhite.post(new CardDetectedTask(this, points));
            } else {
                isTouchBlocked = false;
            }
        } else {
            presenter.autoDetect = false;
            if ("type_retake".equals(scanType)) {
                animatePreviewCrop(points);
            } else if ("doc_scan".equals(documentType) && isSingleShotMode) {
                startAutoCrop();
            } else {
                animatePreviewCrop(points);
            }
        }
    }

    @Override
    public boolean isDocSingleShot() {
        return "doc_scan".equals(documentType) && isSingleShotMode;
    }

    /**
     * Shrinks the view to nothing around a pivot placed from the thumbnail: x is its horizontal
     * centre in the window, and y is its window top minus its height minus 20dp. For example, a
     * 100px thumbnail at (40, 1800) at 3px per dp gives the pivot (90, 1640).
     */
    public final void startFlightAnimation(View view, Bitmap hollowBitmap) {
        if (ivThumbnail == null) {
            LogUtils.log(Log.DEBUG, "cz", "startFlightAnimation : error : ivThumbnail is null ");
            return;
        }
        int[] cameraLocation = new int[2];
        ivThumbnail.getLocationInWindow(cameraLocation);
        float toXDelta = ivThumbnail.getWidth() / 2.0F + cameraLocation[0];
        float toYDelta = cameraLocation[1] - ivThumbnail.getHeight() - DialogHelper.dp2px(20.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.ABSOLUTE, toXDelta,
                Animation.ABSOLUTE, toYDelta);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.log(Log.DEBUG, "cz", "startFlightAnimation : onAnimationStart");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.log(Log.DEBUG, "cz", "startFlightAnimation : onAnimationEnd");
                // When the flight ends, touches unlock, the animated view hides and the preview is
                // reset to white before the thumbnail animations start.
                isTouchBlocked = false;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ivPreview.setImageDrawable(ContextCompat.getDrawable(ScannerEggActivity.this,
                        R.color.white));

                // If the hollow card template flew, the card guide and tips come back for the
                // current type and the template resets for the next capture.
                if (view instanceof HollowCardView) {
                    int n = currentCardType;
                    ivCardGuide.setVisibility(View.VISIBLE);
                    groupCardTips.setVisibility(View.VISIBLE);
                    updateCardTips(n);
                    hollowCardView.reset();
                }

                Animation thumbnailScale = AnimationUtils.loadAnimation(ScannerEggActivity.this,
                        R.anim.thumbnail_scale_animation);
                Animation picNumScale = AnimationUtils.loadAnimation(ScannerEggActivity.this,
                        R.anim.pic_num_scale_animation);
                thumbnailScale.setAnimationListener(new ThumbnailAnimationListener(ScannerEggActivity.this));
                rlScanThumbnail.startAnimation(thumbnailScale);
                tvPicCount.startAnimation(picNumScale);
                // ThumbnailUpdateTask receives the template bitmap, which is null for ordinary
                // previews.
                runOnUiThread(new ThumbnailUpdateTask(ScannerEggActivity.this, hollowBitmap));
                // Outside retake mode, a certificate flight ends the card: the type menu returns
                // and captureCount restarts at 0.
                if (documentType.equals("certificate") && !"type_retake".equals(scanType)) {
                    rvCardMenu.setVisibility(View.VISIBLE);
                    captureCount = 0;
                }
            }
        });
        view.startAnimation(scaleAnimation);
    }

    /**
     * Applies a picker position. 0 sets sub mode time with detection off. 1, 2 and 3 leave
     * certificate mode, hide the card views, restore detection from check_document and set
     * documentType to doc_scan, recognize or table. Any other position does nothing.
     */
    public final void switchScanMode(int index) {
        switch (index) {
            case 0:
                CardSizeUtils.setSubMode("time");
                // Position 0 leaves documentType and the card views untouched, so a certificate
                // launch that selects position 0 keeps its card state.
                ivFileDetection.setVisibility(View.GONE);
                cameraPxIv.setVisibility(View.GONE);
                updateGridLine();
                presenter.autoDetect = false;
                break;
            case 1:
                CardSizeUtils.setSubMode("doc");
                boolean isDetectionEnabled = MultiTargetHandler.sInstance.getBoolean("check_document", true);
                rvCardMenu.setVisibility(View.GONE);
                rlCardTips.setVisibility(View.GONE);
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                ivFileDetection.setVisibility(View.VISIBLE);
                ivGridLine.setVisibility(View.VISIBLE);
                isCertificateMode = false;
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                presenter.autoDetect = isDetectionEnabled;
                documentType = "doc_scan";
                updateGridLine();
                updateCardMode(1);
                // The single-shot notice appears only in document mode, while it has not been
                // dismissed and user_guide_change_single equals 1.
                if (showCropDialogTip && ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_change_single", -1) == 1) {
                    mSinglePhotoModeNoticeView.setVisibility(View.VISIBLE);
                    reportPopup("shot_mode");
                }
                break;
            case 2:
                CardSizeUtils.setSubMode("text");
                LogUtils.log(Log.DEBUG, "TextRecognitionMode selected");
                boolean documentEnabled = MultiTargetHandler.sInstance.getBoolean("check_document", true);
                rvCardMenu.setVisibility(View.GONE);
                rlCardTips.setVisibility(View.GONE);
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                ivFileDetection.setVisibility(View.VISIBLE);
                ivGridLine.setVisibility(View.VISIBLE);
                isCertificateMode = false;
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                presenter.autoDetect = documentEnabled;
                documentType = "recognize";
                updateGridLine();
                updateCardMode(1);
                hideSinglePhotoNotice();
                break;
            case 3:
                CardSizeUtils.setSubMode("table");
                LogUtils.log(Log.DEBUG, "ExcelRecognitionMode selected");
                boolean documentEnabled2 = MultiTargetHandler.sInstance.getBoolean("check_document", true);
                rvCardMenu.setVisibility(View.GONE);
                rlCardTips.setVisibility(View.GONE);
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                ivFileDetection.setVisibility(View.VISIBLE);
                ivGridLine.setVisibility(View.VISIBLE);
                isCertificateMode = false;
                ivCardGuide.setVisibility(View.GONE);
                groupCardTips.setVisibility(View.GONE);
                presenter.autoDetect = documentEnabled2;
                documentType = "table";
                updateGridLine();
                updateCardMode(1);
                hideSinglePhotoNotice();
                break;
            default:
                break;
        }
    }

    /**
     * Handles album results with request code 23. The chosen photos replace selectedPhotos, the
     * presenter is paused and its captured list cleared, and an AlbumImportTask with a new time
     * stamp is queued on the main handler. Other codes, a cancelled pick or a missing result list
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 23) {
            ArrayList<Photo> result = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (result != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(result);
                ScanPresenter scanPresenter = this.presenter;
                scanPresenter.paused = true;
                if (scanPresenter.view != null) {
                    ((ScanView) scanPresenter.view).showImportProgress();
                }
                scanPresenter.capturedFiles.clear();
                scanPresenter.albumPhotos = result;
                LogUtils.log(Log.DEBUG, result);
                long newTimeStamp = scanPresenter.createTimeStamp();
                MainHandler.getHandler().post(new AlbumImportTask(scanPresenter, newTimeStamp));
            }
        }
    }

    /**
     * An open crop panel is cancelled first. With pages present, back asks for confirmation (card
     * listeners in certificate mode). With none, it reports the exit (and a retake cancel) before
     * closing.
     */
    @Override
    public void onBackPressed() {
        if (cropOriginPictureRootLayout != null && cropOriginPictureRootLayout.getVisibility() == View.VISIBLE) {
            cancelCrop();
            return;
        }

        if (scannedFiles != null && scannedFiles.size() > 0) {
            if (isCertificateMode) {
                if (scannedFiles != null && scannedFiles.size() > 0) {
                    DialogHelper.showConfirmDialog(this, getString(R.string.take_pic_close_tips),
                            getString(R.string.cancel),
                            getString(R.string.sure),
                            CloseCardCancelListener.INSTANCE,
                            new CloseCardConfirmListener(this));
                }
            } else {
                DialogHelper.showConfirmDialog(this, getString(R.string.take_pic_close_tips),
                        getString(R.string.cancel),
                        getString(R.string.sure),
                        CloseCancelListener.INSTANCE,
                        new CloseConfirmListener(this));
            }
        } else {
            if ("type_retake".equals(scanType)) {
                Analytics.instance.reportClick("cancel_rephoto", true, getShotModeParams());
            }
            reportShotDuration("3");
            super.onBackPressed();
        }
    }

    /**
     * Handles ClearDataEvent. In document mode with the crop panel open, an event that is null or
     * does not clear data keeps the panel, marks crop mode so Next will crop, restarts the camera
     * and stops there. Otherwise the presenter is released and restarted and the card template
     * hidden, and certificate mode also restores its menu, guide and counters.
     */
    @Subscribe
    public void onClearData(ClearDataEvent eventData) {
        if ("doc_scan".equals(documentType)) {
            if (cropOriginPictureRootLayout != null
                    && cropOriginPictureRootLayout.getVisibility() == View.VISIBLE) {
                if (eventData == null || !eventData.getIsClearData()) {
                    isCropMode = true;
                    checkCameraPermission();
                    return;
                }
                cropOriginPictureRootLayout.setVisibility(View.GONE);
                isCropMode = false;
            }
        }
        presenter.release();
        checkCameraPermission();
        presenter.refresh();
        hollowCardView.reset();
        hollowCardView.setVisibility(View.GONE);
        if (documentType.equals("certificate")) {
            rvCardMenu.setVisibility(View.VISIBLE);
            showCardGuide(currentCardType);
            captureCount = 0;
            certificateOffset = 0;
        }
    }

    /**
     * The orientation listener only stores the raw angle; onResume enables it again and onPause
     * disables it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                ScannerEggActivity.this.orientation = orientation;
            }
        };
        orientationListener.enable();

        // COMPATIBLE mode makes PreviewView render through a TextureView instead of a SurfaceView.
        viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        // Stores 0 under user_guide_scan once this screen has opened; nothing is written if it
        // already holds 0.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_scan", -1) != 0) {
            MultiTargetHandler.sInstance.putInt("user_guide_scan", 0);
        }
    }

    /**
     * Tears down dialogs, the event subscription, queued runnables and animations, and deletes the
     * temp file of every scanned and appended page before clearing the lists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (typeNames != null) {
            typeNames.clear();
        }
        if (scannedFiles != null) {
            for (ScanFile item : scannedFiles) {
                BitmapDecoder.deleteFile(item.getTempPath());
            }
            scannedFiles.clear();
        }
        if (appendFiles != null) {
            for (ScanFile item : appendFiles) {
                BitmapDecoder.deleteFile(item.getTempPath());
            }
            appendFiles.clear();
        }

        if (selectedPhotos != null) {
            selectedPhotos.clear();
            selectedPhotos = null;
        }
        if (sizeOptions != null) {
            sizeOptions.clear();
            sizeOptions = null;
        }
        if (processRunnable != null) {
            MainHandler.getHandler().removeCallbacks(processRunnable);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ivThumbnailNextLight != null) {
            ivThumbnailNextLight.clearAnimation();
        }
        if (arrowAnimation != null) {
            arrowAnimation.reset();
        }
    }

    /**
     * Pauses the presenter and stops orientation updates. The guides hide without storing a
     * dismissal, so onResume can show them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.paused = true;

        if (orientationListener != null) {
            orientationListener.disable();
        }
        dismissShootGuide(false);
        dismissNextPageGuide(false);
    }

    /**
     * Passes the results to PermissionHelper along with this activity, which implements the
     * EasyPermissions callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Restarts the page timer, reports the page view with the current shot mode, resumes the
     * presenter and unlocks the shutter and picker. It shows the shutter guide while
     * user_guide_take_photo equals 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("sub_mode", "time");
        params.put("exp_type", "2");
        params.put("shot_mode", isSingleShotMode ? "1" : "2");
        Analytics.instance.reportPageShow(StringUtils.getString(R.string.vcode_page_pic),
                params);
        params.clear();
        if (orientationListener != null) {
            orientationListener.enable();
        }

        presenter.paused = false;
        ivShoot.setEnabled(true);
        mHorizontalSelectedView.setDisallowTouch(false);
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeInt("user_guide_take_photo", -1) == 1) {
            if (shootGuide == null) {
                shootGuide = new GuideTip();
            }
            shootGuide.show(ivShoot);
        }
        showNextPageGuideIfNeeded();
    }

    /**
     * One handler for every bound control, dispatched on view id; taps that follow the previous
     * one within 100 ms are ignored.
     */
    @OnClick({3700, 3728, 3781, 4069, 3768, 3833, 3726, 4065, 3733, 4338, 4401, 3732, 3703, 4380, 3372, 4396, 4353,
            4435, 4436, 4174, 4455, 3710})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        if (viewId == R.id.iv_back) {
            Analytics.instance.reportClick("back", false, getShotModeParams());
            onBackPressed();
        } else if (viewId == R.id.iv_shoot) {
            // Shutter press: the page is marked as a camera page, and a rephoto or photo click is
            // reported depending on retake mode.
            isAlbumSource = false;
            if ("type_retake".equals(scanType)) {
                Analytics.instance.reportClick("rephoto", true, getShotModeParams());
            } else {
                HashMap<String, String> param = getShotModeParams();
                param.put("pic_type", "0");
                Analytics.instance.reportClickWithMode("photo", true, ReportHelper.getModeName(), param);
            }
            dismissShootGuide(true);
            shootStartTime = System.currentTimeMillis();
            LogUtils.log(Log.DEBUG, "janedoe", "start click time :" + shootStartTime);
            // The shutter and the picker lock for the capture. If the picker is still scrolling,
            // the lock is undone and the shot is abandoned.
            ivShoot.setEnabled(false);
            mHorizontalSelectedView.setDisallowTouch(true);
            if (mHorizontalSelectedView.isScrolling()) {
                ivShoot.setEnabled(true);
                mHorizontalSelectedView.setDisallowTouch(false);
                return;
            }
            // The page limits are written to the static fields before the check: 20 for
            // certificate card mode, 10 otherwise.
            if (documentType.equals("certificate") && isCardMode) {
                maxPageCount = 20;
                defaultMaxPageCount = 20;
            } else {
                maxPageCount = 10;
                defaultMaxPageCount = 10;
            }
            // At the limit a centred toast is shown, the controls unlock and no capture is taken.
            if (getPageCount() >= maxPageCount) {
                hideLoading();
                if (presenter != null) {
                    String maxTips = getString(R.string.scan_file_max_tips);
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.backgroundRes = R.drawable.custom_toast_bg;
                    ToastUtils.textColor = presenter.context.getResources().getColor(R.color.white, null);
                    ToastUtils.show(maxTips);
                }
                mHorizontalSelectedView.setDisallowTouch(false);
                ivShoot.setEnabled(true);
            } else {
                ivPreview.setVisibility(View.VISIBLE);
                ivPreview.post(new PreviewShotTask(this));
                ScanPresenter scanPresenter = this.presenter;
                long shotTimeStamp = this.timeStamp;
                ArrayList<ScanFile> files = this.appendFiles;
                if (scanPresenter.view != null) {
                    scanPresenter.pauseDetection();
                    // The scan directory follows the session time stamp. A zero time stamp gets a
                    // new one from the presenter for this directory only; the field stays 0 and
                    // CaptureCallback receives 0.
                    String dir;
                    if (shotTimeStamp == 0L) {
                        long newTimeStamp = scanPresenter.createTimeStamp();
                        dir = DialogHelper.getFileManager().getScanDir(newTimeStamp);
                    } else {
                        dir = DialogHelper.getFileManager().getScanDir(shotTimeStamp);
                    }
                    StringUtils.ensureDir(dir);
                    // Naming: add mode with appended pages, and every non-retake mode, use the
                    // current millis plus .jpg. Add mode without appended pages uses 0.jpg, and
                    // retake reuses the retake file's name.
                    String fileName;
                    if (scanPresenter.view != null
                            && "type_add".equals(((ScanView) scanPresenter.view).getScanType())) {
                        if (files != null) {
                            fileName = new StringBuilder().append(System.currentTimeMillis()).append(".jpg").toString();
                        } else {
                            fileName = "0.jpg";
                        }
                    } else if (scanPresenter.view == null
                            || !"type_retake".equals(((ScanView) scanPresenter.view).getScanType())) {
                        fileName = new StringBuilder().append(System.currentTimeMillis()).append(".jpg").toString();
                    } else if (scanPresenter.view != null) {
                        fileName = ((ScanView) scanPresenter.view).getRetakeFile().fileName;
                    } else {
                        fileName = "0.jpg";
                    }
                    File file = new File(dir, fileName);
                    ((ScanView) scanPresenter.view).getOrientation();
                    ImageCapture imageCapture = scanPresenter.imageCapture;
                    if (imageCapture != null) {
                        // takePicture runs on the presenter's executor and reports back through
                        // CaptureCallback. Without an ImageCapture the press takes no picture, and
                        // the shutter stays disabled until onCaptureFinished or onResume
                        // re-enables it.
                        imageCapture.takePicture(scanPresenter.executor,
                                new CaptureCallback(scanPresenter, shotTimeStamp, file, fileName));
                    }
                }
            }
            // Any shutter press that reaches here stores the single-shot notice as dismissed,
            // including a press rejected by the page limit.
            dismissSinglePhotoNotice();
            shootEndTime = System.currentTimeMillis();
        } else if (viewId == R.id.ll_scan_album) {
            // Album press: reports the click with pic_type 1 and, unless the picker is still
            // scrolling, configures and opens the album picker.
            isAlbumSource = true;
            HashMap<String, String> param = getShotModeParams();
            param.put("pic_type", "1");
            Analytics.instance.reportClick("album", true, param);
            if (!mHorizontalSelectedView.isScrolling()) {
                AlbumBuilder builder = DialogHelper.createAlbum(this, false, true, AlbumEngine.getInstance());
                Setting.d = 1;
                Analytics.instance.reportPage(StringUtils.getString(R.string.vcode_page_pic_chopic));
                Setting.o = false;
                Setting.t = false;
                Setting.x = "certificate".equals(documentType) ? isCardMode : false;
                Setting.v = null;
                builder.b(23);
            }
        } else if (viewId == R.id.iv_thumbnail ||
                viewId == R.id.tv_pic_count ||
                viewId == R.id.rl_scan_thumbnail) {
            // In certificate card mode, a half-captured card (captureCount not zero) asks before
            // it is abandoned; every other case goes straight to goToNextPage.
            if (documentType.equals("certificate") && isCardMode) {
                if (captureCount == 0) {
                    goToNextPage();
                } else {
                    DialogHelper.showConfirmDialog(this, getString(R.string.abandon_pic_tips),
                            getString(R.string.cancel),
                            getString(R.string.sure),
                            AbandonCancelListener.INSTANCE,
                            new AbandonConfirmListener(this));
                }
            } else {
                goToNextPage();
            }
        } else if (viewId == R.id.iv_flashlight) {
            // The stored flashlight_repair flag, not the icon, decides the new state, which is
            // then written back and passed to the presenter.
            Analytics.instance.reportClick("fls", false, getShotModeParams());
            if (MultiTargetHandler.sInstance.getBoolean("flashlight_repair", false)) {
                MultiTargetHandler.sInstance.putBoolean("flashlight_repair", false);
                ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
                presenter.setFlashlight(false);
                presenter.showTip(getString(R.string.flashlight_close));
            } else {
                MultiTargetHandler.sInstance.putBoolean("flashlight_repair", true);
                ivFlashlight.setImageResource(R.drawable.svg_flashlight_on);
                presenter.setFlashlight(true);
                presenter.showTip(getString(R.string.flashlight_open));
            }
        } else if (viewId == R.id.iv_file_detection) {
            Analytics.instance.reportClick("doc_dect", false, getShotModeParams());
            // Flips the detection field, stores it under check_document and applies it to the
            // presenter's auto-detection straight away.
            isDocumentDetection = !isDocumentDetection;
            if (isDocumentDetection) {
                MultiTargetHandler.sInstance.putBoolean("check_document", true);
                ivFileDetection.setImageResource(R.drawable.svg_scan_on);
                presenter.showTip(getString(R.string.document_detection_open));
                presenter.autoDetect = true;
            } else {
                MultiTargetHandler.sInstance.putBoolean("check_document", false);
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                presenter.showTip(getString(R.string.document_detection_close));
                ivFileDetection.setImageResource(R.drawable.svg_scan_off);
                presenter.autoDetect = false;
            }
        } else if (viewId == R.id.iv_hd) {
            // Builds the picture-size menu from up to three presenter lookups, labels each entry
            // width x height with its pixel text, and opens it under the top bar.
            Analytics.instance.reportClick("hd", false, getShotModeParams());
            Size[] pictureSizes = presenter.getPictureSizes(this);
            ScanPresenter scanPresenter = this.presenter;
            ArrayList<OptionItem> options = new ArrayList<>();
            if (pictureSizes != null && pictureSizes.length != 0) {
                String savedSize = (String) DialogHelper.getPreference(this, "size", "");
                // findSize is asked for 12000000, 8000000 and 5000000 in turn for the super, HD
                // and SD entries; each resulting name is also stored on the presenter.
                Size superSize = scanPresenter.findSize(scanPresenter.context, 12000000);
                if (superSize != null) {
                    String superName = scanPresenter.superSize = superSize.getWidth() + "x" + superSize.getHeight();
                    OptionItem item = new OptionItem(superName, -1, false);
                    item.description = getString(R.string.super_clear_pixels)
                            + CardSizeUtils.formatPixels(superSize.getHeight(), superSize.getWidth())
                            + getString(R.string.pixels);
                    item.size = superSize;
                    // Super and SD are selected only when their name contains the saved size. HD
                    // is selected when nothing is saved or its name matches, so it is the default.
                    if (!TextUtils.isEmpty(savedSize) && item.name.contains(savedSize)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    options.add(item);
                }
                Size hdSize = scanPresenter.findSize(scanPresenter.context, 8000000);
                if (hdSize != null) {
                    String hdName = scanPresenter.hdSize = hdSize.getWidth() + "x" + hdSize.getHeight();
                    OptionItem item = new OptionItem(hdName, -1, false);
                    item.description = getString(R.string.hd_clear_pixels)
                            + CardSizeUtils.formatPixels(hdSize.getHeight(), hdSize.getWidth())
                            + getString(R.string.pixels);
                    item.size = hdSize;
                    if (!TextUtils.isEmpty(savedSize) && !item.name.contains(savedSize)) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }
                    // HD is listed only if it differs from super, and SD only if it differs from
                    // HD. For example, if super and HD both resolve to 4000x3000, only one entry
                    // is shown for them.
                    if (!scanPresenter.superSize.equalsIgnoreCase(scanPresenter.hdSize)) {
                        options.add(item);
                    }
                }
                Size sdSize = scanPresenter.findSize(scanPresenter.context, 5000000);
                if (sdSize != null) {
                    String sdName = scanPresenter.sdSize = sdSize.getWidth() + "x" + sdSize.getHeight();
                    OptionItem item = new OptionItem(sdName, -1, false);
                    item.description = getString(R.string.sd_clear_pixels)
                            + CardSizeUtils.formatPixels(sdSize.getHeight(), sdSize.getWidth())
                            + getString(R.string.pixels);
                    item.size = sdSize;
                    if (!TextUtils.isEmpty(savedSize) && item.name.contains(savedSize)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    if (!scanPresenter.hdSize.equalsIgnoreCase(scanPresenter.sdSize)) {
                        options.add(item);
                    }
                }
            }
            sizeOptions = options;

            // The menu index is resolved once, while it is -1. It becomes the position of the
            // option whose name equals the saved size, or 0, and later presses keep it.
            if (selectedSizeIndex == -1) {
                String selectedRes = (String) DialogHelper.getPreference(this, "size", "");
                int index = 0;
                if (!TextUtils.isEmpty(selectedRes) && options.size() != 0) {
                    for (OptionItem option : options) {
                        if (option != null && selectedRes.equals(option.name)) {
                            index = options.indexOf(option);
                            break;
                        }
                    }
                }
                selectedSizeIndex = index;
            }
            List<OptionItem> sizeList = sizeOptions;
            SizeMenu sizeMenu = new SizeMenu();
            sizeMenu.context = this;
            sizeMenu.items = sizeList;
            sizeMenu.listener = new SizeSelectedListener(this, sizeList);
            sizeMenu.show(this, topBar, false);
        } else if (viewId == R.id.iv_grid_line) {
            // The branch follows whether the overlay grid is hidden, while isGridLineOn flips on
            // its own. In certificate mode the card guide hides whenever the grid shows and
            // returns when it hides.
            isGridLineOn = !isGridLineOn;
            Analytics.instance.reportClick("gird", false, getShotModeParams());
            if (surfaceview.isGridHidden) {
                surfaceview.showGrid();
                MultiTargetHandler.sInstance.putBoolean("grid_line_repair", true);
                presenter.showTip(getString(R.string.gridlines_open));
                ivGridLine.setImageResource(R.drawable.svg_grid_black_on);
                if (isCertificateMode) {
                    ivCardGuide.setVisibility(View.GONE);
                    groupCardTips.setVisibility(View.GONE);
                }
            } else {
                surfaceview.hideGrid();
                MultiTargetHandler.sInstance.putBoolean("grid_line_repair", false);
                presenter.showTip(getString(R.string.gridlines_close));
                ivGridLine.setImageResource(R.drawable.svg_grid_black_off);
                if (isCertificateMode) {
                    ivCardGuide.setVisibility(View.VISIBLE);
                    groupCardTips.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewId == R.id.iv_bottom_back) {
            // Drops the last page and returns to a fresh card: the template hides and resets, and
            // the guide and album button come back. Retake mode points retakeFile at the current
            // position again and keeps the card menu hidden.
            captureCount = 0;
            ivCardGuide.setVisibility(View.VISIBLE);
            groupCardTips.setVisibility(View.VISIBLE);
            hollowCardView.setVisibility(View.GONE);
            hollowCardView.reset();
            llScanAlbum.setVisibility(View.VISIBLE);
            ivBottomBack.setVisibility(View.INVISIBLE);
            if (scannedFiles != null) {
                scannedFiles.remove(scannedFiles.size() - 1);
            }
            if ("type_retake".equals(this.scanType)) {
                selectFile(0);
                rvCardMenu.setVisibility(View.GONE);
            } else {
                rvCardMenu.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_i_know) {
            rlCardTips.setVisibility(View.GONE);
            MultiTargetHandler.sInstance.putBoolean("first_show_a4_card_scan_tips", false);
        } else if (viewId == R.id.tv_next_page) {
            // Next in the crop panel: it reports whether the corners moved and then either crops
            // the last page or accepts it as it is.
            dismissNextPageGuide(true);
            if (scannedFiles != null && scannedFiles.size() > 0) {
                ScanFile scanFile = scannedFiles.get(scannedFiles.size() - 1);
                Point[] credentialPoints = presenter.getCropPoints(scanFile.getCropCoords());
                boolean isPointChange = !PointUtils.isSamePoints(presenter.getCropPoints(cropPointsKey),
                        credentialPoints);
                LogUtils.log(Log.DEBUG, "ScannerEggActivity", "<onclick tv_next_page>, isPointChange=" + isPointChange);
                reportCropEvent("crop_pic",
                        "crop_pic_continue",
                        isPointChange ? "1" : "0",
                        String.valueOf(System.currentTimeMillis() - cropStartTime),
                        getCropPicStat());
                // Moved corners or a rotation mean the page must be cropped. The original image is
                // decoded again, and a CropTask carrying the chosen corners is queued on the main
                // handler; this branch returns without calling goToNextPage.
                if (isPointChange || isCropMode) {
                    LogUtils.log(Log.DEBUG, "ScannerEggActivity", "<onclick tv_next_page>, crop file");
                    isCropMode = false;
                    ArrayList<ScanFile> scanFiles = new ArrayList<>();
                    scanFiles.add(scanFile);
                    ArrayList<String> croppedImagePaths = new ArrayList<>();
                    croppedImagePaths.add(cropPointsKey);
                    ArrayList croppedBitmaps = new ArrayList<>();
                    croppedBitmaps.add(BitmapDecoder.decodeFile(pendingImagePath));
                    ScanPresenter scanPresenter = this.presenter;
                    if (scanPresenter.view != null) {
                        ((ScanView) scanPresenter.view).showLoading();
                    }
                    scanPresenter.cropTask = new CropTask(scanPresenter,
                            scanFiles,
                            croppedBitmaps,
                            croppedImagePaths);
                    MainHandler.getHandler().post(scanPresenter.cropTask);
                    return;
                }
                LogUtils.log(Log.DEBUG, "ScannerEggActivity", "<onclick tv_next_page>, need not crop file");
                // Unchanged corners are still copied onto the page when a key exists, so a
                // full-image choice made with the mode button is kept.
                if (!TextUtils.isEmpty(cropPointsKey)) {
                    scanFile.setCropCoords(cropPointsKey);
                }
                goToNextPage();
            }
        } else if (viewId == R.id.btn_back) {
            cancelCrop();
        } else if (viewId == R.id.tv_crop_mode_select) {
            // The label names what the next tap does. "Select all" applies the full image and
            // switches the label to auto; otherwise the detected corners are restored and the
            // label switches to select all.
            reportCropEvent("crop_pic",
                    "auto_selected",
                    isPointsChanged() ? "1" : "0",
                    "",
                    getCropPicStat());
            String text = tvCropModeSelect.getText().toString();
            int selectAll = R.string.select_all;
            if (TextUtils.equals(text, StringUtils.getString(selectAll))) {
                LogUtils.log(Log.DEBUG, "dealCropSelectEdit11");
                tvCropModeSelect.setText(R.string.select_auto);
                tvCropModeSelect.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.svg_edit_crop_auto), null, null);
                if (cropOriginPhotoView != null) {
                    cropOriginPhotoView.setFullImgCrop();
                    saveFullImgCrop();
                }
            } else {
                tvCropModeSelect.setText(selectAll);
                LogUtils.log(Log.DEBUG, "dealCropSelectEdit22");
                tvCropModeSelect.setCompoundDrawablesWithIntrinsicBounds(null,
                        getDrawable(R.drawable.svg_edit_select_all), null, null);
                if (scannedFiles != null && scannedFiles.size() > 0) {
                    ScanFile file = scannedFiles.get(scannedFiles.size() - 1);
                    // The page's detected coords are restored unless they are missing or equal
                    // Constants.DEFAULT_POINTS, in which case the full image is used instead.
                    Point[] croppedPoints = dataCache.fromJson(file.getCoords(), PointList.class).getPoints();
                    if (croppedPoints != null && !Arrays.equals(Constants.DEFAULT_POINTS,
                            croppedPoints)) {
                        if (cropOriginPhotoView != null) {
                            cropOriginPhotoView.setCropPoints(croppedPoints);
                            cropPointsKey = file.getCoords();
                        }
                    } else {
                        if (cropOriginPhotoView != null) {
                            cropOriginPhotoView.setFullImgCrop();
                            saveFullImgCrop();
                        }
                    }
                }
            }
        } else if (viewId == R.id.tv_rotate_left) {
            // Both rotation buttons report the event with the current corner-change state and then
            // rotate the crop image by 90 degrees.
            reportCropEvent("crop_pic",
                    "left_rotation",
                    isPointsChanged() ? "1" : "0",
                    "",
                    getCropPicStat());
            rotateView(cropOriginPhotoView, true);
        } else if (viewId == R.id.tv_rotate_right) {
            reportCropEvent("crop_pic",
                    "right_rotation",
                    isPointsChanged() ? "1" : "0",
                    "",
                    getCropPicStat());
            rotateView(cropOriginPhotoView, false);
        } else if (viewId == R.id.single_photo_know) {
            dismissSinglePhotoNotice();
        } else if (viewId == R.id.tv_start_repair) {
            Analytics.instance.reportClickWithMode("past", true, ReportHelper.getModeName(), getShotModeParams());
            MultiTargetHandler.sInstance.putBoolean("is_first_show_repair_tip", false);
            flStartRepair.setVisibility(View.GONE);
            llBottomMenu.setVisibility(View.VISIBLE);
            checkCameraPermission();
        } else if (viewId == R.id.iv_close_tip) {
            rlCameraTip.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the tip text, the indicator and the guide image for a card type. Types 0 and 1 share
     * one case, and values outside 0 to 7 change nothing.
     */
    public final void updateCardTips(int n) {
        switch (n) {
            case 0:
            case 1:
                groupCardTips.setRotation(0);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card));
                groupCardTips.setIndicatorVisibility(View.GONE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_only_card);
                break;
            case 2:
                groupCardTips.setRotation(0);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card));
                groupCardTips.setHighlightIndex(1);
                groupCardTips.setIndicatorVisibility(View.VISIBLE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_only_card);
                break;
            case 3:
                groupCardTips.setRotation(0);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                groupCardTips.setIndicatorVisibility(View.GONE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_household_multi);
                break;
            case 4:
                groupCardTips.setRotation(0);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                groupCardTips.setIndicatorVisibility(View.GONE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_passport);
                break;
            case 5:
                // Types 5 and 6 rotate the tip by 90 degrees; types 2, 5 and 7 show the indicator
                // with index 1 highlighted.
                groupCardTips.setRotation(90);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                groupCardTips.setHighlightIndex(1);
                groupCardTips.setIndicatorVisibility(View.VISIBLE);
                ivCardGuide.setImageResource(R.drawable.ic_vehicle_licence1);
                break;
            case 6:
                groupCardTips.setRotation(90);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                groupCardTips.setIndicatorVisibility(View.GONE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_driving_licence);
                break;
            case 7:
                groupCardTips.setRotation(0);
                groupCardTips.setTipText(getString(R.string.please_frame_your_id_card_protagonist));
                groupCardTips.setHighlightIndex(1);
                groupCardTips.setIndicatorVisibility(View.VISIBLE);
                ivCardGuide.setImageResource(R.drawable.ic_guide_household);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the full-image corners as JSON in cropPointsKey, so the Next button and
     * isPointsChanged compare against the whole frame.
     */
    public final void saveFullImgCrop() {
        Point[] croppedPoints = cropOriginPhotoView.getFullImgCropPoints();
        PointList cropInfo = new PointList();
        cropInfo.setPoints(croppedPoints);
        cropPointsKey = dataCache.toJson(cropInfo);
    }

    /**
     * Marks only the given index as selected; an index out of range clears every item, and a null
     * list or adapter skips the update.
     */
    public final void updateCardSelection(CardsSelectAdapter adapter, List<OptionItem> options, int position) {
        if (options != null && adapter != null) {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).selected = (position == i);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setTaskId(long value) {
        taskId = value;
    }

    /**
     * Undoes the shutter and picker lock that the shutter branch set.
     */
    @Override
    public void onCaptureFinished() {
        mHorizontalSelectedView.setDisallowTouch(false);
        ivShoot.setEnabled(true);
    }

    public final void updateThumbnail() {
        if (!"type_retake".equals(scanType)) {
            if (scannedFiles != null) {
                scannedFiles.size();
            }
        }
    }

    /**
     * Moves the four corners towards their final positions: the left/right and
     * top/bottom edges of the original frame are the fixed references.
     */
    public final void computeScaledPoints(DocumentPoint[] originals, Point[] scaled,
                                          int originTop, int originLeft,
                                          int originRight, int originBottom,
                                          float scale) {
        final float sx = (float) originLeft;
        final float sy = (float) originTop;
        final float oxr = (float) originRight;
        final float yb = (float) originBottom;

        // Each corner moves relative to its own frame corner: top-left to (left, top), top-right
        // to (right, top), bottom-right to (right, bottom), bottom-left to (left, bottom). For
        // example, with left 0 and scale 0.5, x 200 becomes 100.
        scaled[0].x = (int) ((originals[0].getX() - sx) * scale + sx);
        scaled[0].y = (int) ((originals[0].getY() - sy) * scale + sy);

        // For the right-hand corners, with right 1080 and scale 0.5, x 900 becomes (900 - 1080) *
        // 0.5 + 1080 = 990. Both arrays need at least four entries in this corner order.
        scaled[1].x = (int) ((originals[1].getX() - oxr) * scale + oxr);
        scaled[1].y = (int) ((originals[1].getY() - sy) * scale + sy);

        scaled[2].x = (int) ((originals[2].getX() - oxr) * scale + oxr);
        scaled[2].y = (int) ((originals[2].getY() - yb) * scale + yb);

        scaled[3].x = (int) ((originals[3].getX() - sx) * scale + sx);
        scaled[3].y = (int) ((originals[3].getY() - yb) * scale + yb);
    }

    @Override
    public String getScanType() {
        return scanType;
    }

    @Override
    public void onNextPage() {
        goToNextPage();
    }

    /**
     * Builds a new map on each call with sub mode and shot mode, adds the crop-change flag, the
     * duration and the source only when they are non-empty, then reports and clears the map.
     */
    public final void reportCropEvent(String actionId,
                                      String eventCodeId, String corRefair, String duration, String corPath) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sub_mode", CardSizeUtils.getSubMode());
        hashMap.put("popup_type", actionId);
        hashMap.put("shot_mode", isSingleShotMode ? "1" : "2");
        // corRefair  1:发生切边   0:未发生切边
        if (!TextUtils.isEmpty(corRefair)) {
            hashMap.put("crop_pic_stat", corRefair);
        }
        // duration  单位毫秒
        if (!TextUtils.isEmpty(duration)) {
            hashMap.put("duration", duration);
        }
        // 0: 相机 1:相册
        if (!TextUtils.isEmpty(corPath)) {
            hashMap.put("pic_type", corPath);
        }
        Analytics.instance.reportEvent(eventCodeId, hashMap);
        hashMap.clear();
    }

    /**
     * Posts the hide task only while the dialog is showing; showLoading mirrors this check.
     */
    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            runOnUiThread(new HideLoadingTask(this));
        }
    }

    /**
     * Builds the switch-mode dialog on first use, with its confirm and cancel listeners bound to
     * this activity, and caches it in switchScanTypeDialog.
     */
    @Override
    public void showSwitchScanTypeDialog(int beforeSwitchType, int afterSwitchType) {
        this.switchFromType = beforeSwitchType;
        switchToType = afterSwitchType;
        if (switchScanTypeDialog == null) {
            String msg = getString(R.string.switch_single_dialog_msg);
            String confirm = getString(R.string.sure);
            String cancel = getString(R.string.cancel);
            SwitchConfirmListener positiveListener = new SwitchConfirmListener(this);
            SwitchCancelListener negativeListener = new SwitchCancelListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
            View contentView = LayoutInflater.from(this)
                    .inflate(com.dorrador.bigbang.ocr.common.ui.R.layout.dialog_tip_layout, null);
            ((TextView) contentView.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.tv_content)).setText(msg);
            LongTextButton positiveButton = contentView.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.ltb_positive);
            positiveButton.setText(confirm);
            LongTextButton negativeButton = contentView.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.ltb_negative);
            negativeButton.setText(cancel);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogKeyListener());
            dialog.show();
            // The content view is set after show(), because AlertDialog installs its own layout
            // when it is first shown and would replace a view set earlier.
            dialog.setContentView(contentView);
            positiveButton.setOnClickListener(new PositiveClickListener(positiveListener, dialog));
            negativeButton.setOnClickListener(new NegativeClickListener(negativeListener, dialog));
            Window window = dialog.getWindow();
            window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is 90% of the screen width, e.g. 972px on a 1080px screen, centred and
            // shifted down 40px.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9F);
            params.y = 40;
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            switchScanTypeDialog = dialog;
        }
        // Later calls reuse the cached dialog and only show it if it is hidden; the shown event is
        // reported on every call.
        if (!switchScanTypeDialog.isShowing()) {
            switchScanTypeDialog.show();
        }
        Analytics.instance.reportDialogShow("switch_scantype", true);
    }

    public final void reportPopup(String action) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("shot_mode", isSingleShotMode ? "1" : "2");
        Analytics.instance.reportPopupShow(action, true, parms);
        parms.clear();
    }

    /**
     * Rotates the crop image by 90 degrees over 100 ms and marks crop mode, so Next will crop the
     * page.
     */
    public final void rotateView(ImageView view, boolean isLeft) {
        if (view == null) {
            return;
        }
        isCropMode = true;
        // Ending a running rotation first fires its end listener, so its angle change is applied
        // before the next rotation begins.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
        }

        int startWidth = view.getWidth();
        int startHeight = view.getHeight();

        // 90/180/270度旋转时需要交换宽高
        int targetWidth, targetHeight;
        // For example, at rotation 90: 90 / 90 = 1 and 1 % 2 = 1, so width and height are swapped;
        // rotation 180 gives 0 and keeps them.
        if (view.getRotation() / 90.0F % 2.0F == 0.0F) {
            targetWidth = originalWidth;
            targetHeight = originalHeight;
        } else {
            targetWidth = originalHeight;
            targetHeight = originalWidth;
        }
        float rotation = view.getRotation();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        view.setLayoutParams(layoutParams);

        LogUtils.log(
                Log.DEBUG,
                "viewRotate: viewWidth=" + startWidth + ", viewHeight=" + startHeight
                        + "viewRotate: rotation=" + rotation);

        rotateAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        rotateAnimator.addUpdateListener(new RotateUpdateListener(startWidth, targetWidth,
                startHeight, targetHeight, isLeft, view, rotation));
        rotateAnimator.setDuration(100L);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            // Each finished rotation changes the last page's angle by 90: minus for left, plus for
            // right.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (scannedFiles != null && scannedFiles.size() > 0) {
                    ScanFile scanFile = scannedFiles.get(scannedFiles.size() - 1);
                    if (scanFile != null) {
                        if (isLeft) {
                            scanFile.setAngle(scanFile.getAngle() - 90);
                        } else {
                            scanFile.setAngle(scanFile.getAngle() + 90);
                        }
                    }
                }
            }
        });
        rotateAnimator.start();
    }

    @Override
    public void showLoading() {
        if (!progressDialog.isShowing()) {
            runOnUiThread(new ShowLoadingTask(this));
        }
    }

    /**
     * Certificate counts take certificateOffset into account. In card mode a finished card
     * (captureCount 0) counts double, and an unfinished one leaves out the pending capture. For
     * example, with 5 files and offset 1, captureCount 1 gives 5 - 1 - 2 + 1 = 3, and captureCount
     * 0 gives (5 - 2 + 1) * 2 = 8.
     */
    @Override
    public int getPageCount() {
        if (scannedFiles == null) {
            return 0;
        }
        if (documentType.equals("certificate")) {
            if (isCardMode) {
                if (captureCount != 0) {
                    return this.scannedFiles.size() - 1
                            - (this.certificateOffset * 2) + this.certificateOffset;
                }
                return calcCertificateCount() * 2;
            }
            return calcCertificateCount();
        }
        return this.scannedFiles.size();
    }

    /**
     * Records the title and image path as the pending crop input before posting the result; the
     * crop info and result string are not used.
     */
    @Override
    public void onCropResultWithImage(ArrayList<ScanFile> list, String str, String uri, PointList cropInfo, String result) {
        pendingTitle = str;
        pendingImagePath = uri;
        runOnUiThread(new CropResultTask(this, list));
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public boolean isContinuousShoot() {
        return false;
    }

    @Override
    public void onCameraOpened() {
    }

    @Override
    public TextView getCountTipView() {
        return null;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRepairCompleted(Bitmap bitmap, Bitmap correctedBitmap) {
    }

    /**
     * Handler that holds its activity through a WeakReference, so delayed posts do not keep a
     * finished activity alive. Messages are ignored; only posted runnables do any work.
     */
    public static class ActivityWeakHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public ActivityWeakHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
        }
    }
}
