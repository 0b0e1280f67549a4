/*
 * Runs a camera scanning screen. Launch extras choose a document mode in documentType and an
 * origin in fromType (type_default, type_add, type_append, type_retake), and each mode selector
 * rewires the views, the static ScanSettings flags and the presenter's detection switch. Shutter
 * and album clicks reach takePicture or openAlbum. ScannerPresenter answers through the
 * ScannerView callbacks here, which open the crop view, fly the shot into the thumbnail, or pass
 * the pages to editing through goToEdit. scanFiles holds the session's pages, retakeScanFiles the
 * pages handed in, and cardPageCount with cardDeleteCount track certificate sides for the photo
 * limits. initView must run before the rest, because it sets the state they read.
 */
package com.dorrador.bigbang.ocr.scan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus;
import com.dorrador.bigbang.ocr.common.base.bean.DocumentPoint;
import com.dorrador.bigbang.ocr.common.base.bean.ImportPdfEvent;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.views.ReboundHScrollView;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.CropSingleView;
import com.dorrador.bigbang.ocr.scan.R;
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter;
import com.dorrador.bigbang.ocr.scan.ui.view.CardScanTextTipsView;
import com.dorrador.bigbang.ocr.scan.ui.view.DocClassificationView;
import com.dorrador.bigbang.ocr.scan.ui.view.FrameImageView;
import com.dorrador.bigbang.ocr.scan.ui.view.GridSurfaceView;
import com.dorrador.bigbang.ocr.scan.ui.view.HollowCardView;
import com.dorrador.bigbang.ocr.scan.ui.view.StringScrollPicker;
import com.dorrador.bigbang.ocr.scan.ui.widget.CommonGuideView;
import com.xiaojinzi.component.anno.RouterAnno;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import app.storage.KeyValueStore;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.BaseView;
import app.thread.ScannerThreadHolder;
import app.ocr.scan.core.common.dialog.ProgressTipsDialog;
import app.ocr.scan.core.common.dialog.TipsDialog;
import app.ocr.scan.core.common.event.OralRedDotEvent;
import app.ocr.scan.core.common.glide.LocalImageModel;
import app.ocr.scan.core.common.guide.ShootGuideTips;
import app.thread.lite.LiteThreadPool;
import app.report.EventReporter;
import app.ocr.scan.core.common.report.ReportConfig;
import app.common.BitmapUtil;
import app.common.ClickThrottle;
import app.common.DisplayUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.common.util.ResUtils;
import app.common.ShowNoSpaceDialogTask;
import app.ocr.scan.core.common.util.StorageDialog;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import card.CardTypeUtils;
import app.ocr.scan.core.file.cache.DataCache;
import app.file.share.task.PdfImporter;
import app.ocr.scan.core.file.task.delete.DeleteObserver;
import app.ocr.scan.core.file.task.delete.DeleteScanFileSource;
import app.ocr.scan.core.file.task.delete.DeleteScanFilesSource;
import app.ocr.scan.core.file.util.PointUtils;
import app.ocr.scan.core.scanner.callback.ModelLoadCallback;
import app.scanner.view.ScannerView;
import app.ocr.scan.core.scanner.handler.AbandonCancelListener;
import app.scan.handlers.AbandonPicClickListener;
import app.scan.handlers.AlbumPictureTask;
import app.ocr.scan.core.scanner.handler.CameraInitTask;
import app.ocr.scan.core.scanner.handler.CameraResumeTask;
import app.scan.handlers.CameraSizeSelectListener;
import app.ocr.scan.core.scanner.handler.CardCloseCancelListener;
import app.ocr.scan.core.scanner.handler.CardCloseConfirmListener;
import app.scan.handlers.CardsSelectCallback;
import app.ocr.scan.core.scanner.handler.CloseCancelListener;
import app.ocr.scan.core.scanner.handler.CloseConfirmListener;
import app.scan.handlers.CommonGuideCallback;
import app.scan.handlers.DismissDialogTask;
import app.scan.handlers.DismissProgressTask;
import app.scan.handlers.DocumentPointsTask;
import app.scan.handlers.GuideClickListener;
import app.ocr.scan.core.scanner.handler.LanguageSelectListener;
import app.scan.handlers.OpenEditTask;
import app.scan.handlers.PreviewFadeRunnable;
import app.scan.handlers.PreviewResultTask;
import app.scan.handlers.RecognizeFinishTask;
import app.ocr.scan.core.scanner.handler.RefreshCardGuideTask;
import app.ocr.scan.core.scanner.handler.RefreshCardTask;
import app.ocr.scan.core.scanner.handler.RetakeResultTask;
import app.scan.handlers.ScanDialogCancelListener;
import app.ocr.scan.core.scanner.handler.ScannerConfigListener;
import app.scan.handlers.ScannerSizeTask;
import app.scan.handlers.ScannerStartTask;
import app.scan.handlers.ScrollPickerListener;
import app.ocr.scan.core.scanner.handler.ShowLoadingTask;
import app.scan.handlers.ShowProgressTask;
import app.scan.handlers.ShowRecognizingDialogTask;
import app.scan.handlers.ShowThumbnailTask;
import app.ocr.scan.core.scanner.handler.TabSelectListener;
import app.ocr.scan.core.scanner.handler.TakePictureResultTask;
import app.ocr.scan.core.scanner.handler.ThumbnailAnimationListener;
import app.ocr.scan.core.scanner.handler.TipsDialogListener;
import app.ocr.scan.core.scanner.handler.popup.ResolutionPopup;
import app.scanner.popup.ScannerConfigPopup;
import app.ocr.scan.core.scanner.model.ScannerModel;
import app.scanner.params.model.ScanParams;
import app.scanner.params.model.ScanSettings;
import app.scanner.params.model.TitledItem;
import app.scan.task2.CropScanFilesTask;
import app.scan.task2.PhotoCaptureCallback;
import app.scan.task2.ScanFileLoadTask;
import app.ocr.scan.core.scanner.presenter.ScannerPresenter;
import app.ocr.scan.core.scanner.util.ScanUtils;
import app.album.picker.AlbumHelper;
import photo.image.glide.engine.GlideEngine;
import util.text.outline.helper.StringOutlines;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@RouterAnno(path = "main")
public class ScannerActivity extends BaseMvpActivity<ScannerPresenter> implements ScannerView, EasyPermissions.PermissionCallbacks {
    public static final int NO_VALUE = 0;
    /**
     * Read from the is_from_detail extra. For a retake, prepareRetakeFiles copies the old page's
     * metadata onto the new shot when this is true. When it is false, it deletes the old page
     * before showing the result.
     */
    public boolean isFromDetail;
    //重拍选中的位置
    public int retakePosition;
    /**
     * Creation time of the document being built. It starts from the time_stamp extra, then
     * initView replaces it with the create time of the first handed-in page or of retakeFile.
     * takePicture picks the photo directory from it, and 0 makes the presenter create a new
     * timestamp instead.
     */
    public long timeStamp;
    /**
     * Import folder made by importAlbumFromApp under the import temp dir, named by the current
     * milliseconds; onDestroy deletes it when set.
     */
    public String tempDir;
    /**
     * Stored through setPictureTime and returned by getPictureTime.
     */
    public long pictureTime;
    /**
     * Start of crop processing, set when Next is pressed in the crop view; onRepairResult reports
     * the time elapsed since then.
     */
    public long cropStartTime;
    public TipsDialog tipsDialog;
    /**
     * True while certificate shooting is active. It is set by selectCardScanMode or by a
     * certificate documentType in initView and cleared by the other mode selectors. It picks the
     * card branches in openAlbum, showCloseDialog, prepareRetakeFiles and the retake handling.
     */
    public boolean isCardMode;
    public Dialog shownDialog;
    /**
     * Latest device angle written by orientationListener; takePicture copies it into the presenter
     * just before capture.
     */
    public int orientation;
    public OrientationEventListener orientationListener;
    public ProgressTipsDialog progressTipsDialog;
    /**
     * Resolution choices rebuilt on each HD click, at most three entries; cleared and nulled in
     * onDestroy.
     */
    public List<ScanParams> resolutionItems;
    public ScannerConfigPopup scannerConfigPopup;
    public Size previewSize;
    public long shootStartTime;
    /**
     * retake_from extra, passed through to startRecognize.
     */
    public String retakeFrom;
    /**
     * The nine card menu entries (name plus icon), or null when the card name array from resources
     * does not hold exactly nine names.
     */
    public List<ScanParams> cardItems;
    public CardsSelectAdapter cardsSelectAdapter;
    /**
     * retake_size extra, default 1; initView forces it to 2 when card_retake_more asks for both
     * sides of a card.
     */
    public int retakeSize;
    public int cardPageIndex;
    public int retakeCount;
    /**
     * Set on every onResume; reportExit sends the milliseconds since then as the duration.
     */
    public long resumeTime;
    /**
     * from_activity_path extra. onNextClicked replaces it with scan/main unless this is a retake
     * that came from scan_file_list_activity.
     */
    public String fromActivityPath;
    /**
     * The last OpenEditTask posted to the scanner thread; onDestroy removes it so a pending jump
     * does not run after the screen is gone.
     */
    public Runnable jumpRunnable;
    /**
     * Import dialog whose message updateImportProgress sets to current/total, but only while it is
     * showing.
     */
    public LoadingDialog importProgressDialog;
    @BindView(5593)
    public CropSingleView cropSingleView;
    /**
     * Page limit of the current mode. initView and updateMaxNum derive it from allowedPhotoNum,
     * and a PDF import click overwrites it with 300 or 30.
     */
    public int maxPhotoNum;
    /**
     * Cleared by onNextClicked right before recognition starts.
     */
    public boolean isRecognizing;
    public long recognizeStartTime;
    /**
     * Batch from the most recent capture or album pick. Its last element is the page the crop view
     * edits, the page backFromCrop deletes, and the source of the error thumbnail.
     */
    public ArrayList<ScanFile> lastTakenFiles;
    @BindView(5465)
    public CardScanTextTipsView groupCardTips;
    /**
     * Newest preview frame from onPreviewResult. When present and not recycled, the crop view and
     * the preview animation load it instead of decoding picturePath.
     */
    public Bitmap previewBitmap;
    @BindView(5868)
    public HollowCardView hollowCardView;
    /**
     * Unprocessed frame delivered together with previewBitmap; recycled with it in onDestroy.
     */
    public Bitmap originalPreviewBitmap;
    @BindView(5944)
    public ImageView ivA4PhotoNoticeArrow;
    @BindView(5952)
    public View ivBottomBack;
    @BindView(5958)
    public ImageView ivCardGuide;
    @BindView(5977)
    public ImageView ivFileDetection;
    @BindView(5980)
    public ImageView ivFlashlight;
    @BindView(5986)
    public ImageView ivGridLine;
    @BindView(6002)
    public FrameImageView ivPreview;
    @BindView(6003)
    public ImageView ivPreviewWhite;
    @BindView(6025)
    public ImageView ivShoot;
    @BindView(6037)
    public ImageView ivThumbnail;
    @BindView(6038)
    public ImageView ivThumbnailNextLight;
    @BindView(5970)
    public DocClassificationView iv_docClassification;
    /**
     * Recent preview frames. initData creates the queue with capacity 200, but onPreviewResult
     * trims it back to two and recycles the frame it evicts.
     */
    public LinkedBlockingQueue<Bitmap> previewBitmapQueue;
    /**
     * Same two-entry trim for the unprocessed frames.
     */
    public LinkedBlockingQueue<Bitmap> originalBitmapQueue;
    /**
     * Path of the captured or imported picture. The crop view decodes it when no preview frame is
     * held, and its rotation degree is read before cropping.
     */
    public String picturePath;
    @BindView(6088)
    public LinearLayout llBottomMenu;
    @BindView(6870)
    public View llScanAlbum;
    @BindView(6944)
    public View llScanPdf;
    /**
     * Created once by selectCardScanMode to enable the card tips button after a delay; onDestroy
     * clears its queue.
     */
    public TipsHandler tipsHandler;
    @BindView(6331)
    public CommonGuideView mCommonGuideView;
    @BindView(5793)
    public ImageView mFocusView;
    @BindView(7088)
    public StringScrollPicker mHorizontalSelectedView;
    @BindView(6048)
    public LanguageSelectView mLanguageSelectView;
    @BindView(6332)
    public TextView mOralCorrectTipView;
    @BindView(6552)
    public ImageView mScannerConfig;
    /**
     * Horizontal layout for the card menu; applyCardType scrolls it to the chosen position.
     */
    public LinearLayoutManager cardLayoutManager;
    /**
     * Single-photo (tab 0) versus multi-photo (tab 1) shooting. It is restored from
     * single_photo_select or single_photo_recognize_select and forced true for doc and recognize
     * retakes. The repair, erasure, oral and translate modes force it false, and so does a
     * recognition error.
     */
    public boolean isSinglePhoto;
    @BindView(5873)
    public ReboundHScrollView reboundHScrollView;
    @BindView(6479)
    public View rightAlbum;
    @BindView(6491)
    public RelativeLayout rlCardTips;
    @BindView(6492)
    public FrameLayout rlCompletedPic;
    @BindView(6517)
    public RecyclerView rvCardMenu;
    /**
     * Map reused by getReportParams; shot_mode is rewritten on every call.
     */
    public HashMap<String, String> reportParams;
    @BindView(6718)
    public GridSurfaceView surfaceview;
    public LoadingDialog loadingDialog;
    @BindView(6212)
    public CommonTabLayout tabLayout;
    @BindView(6838)
    public FrameLayout topBar;
    @BindView(6916)
    public TextView tvIKnow;
    @BindView(6946)
    public TextView tvPicCount;
    @BindView(6986)
    public TextView tvScanTips;
    @BindView(6987)
    public TextView tvScanTips2;
    /**
     * Loading dialog the user can close; its cancel goes to ScanDialogCancelListener. The crop
     * listener shows it for photo repair.
     */
    public LoadingDialog cancelableLoadingDialog;
    /**
     * is_single_photo_from_scan extra. It is used as isSinglePhoto for retakes outside doc_scan
     * and recognize, and is cleared when the crop view is left with its Back button.
     */
    public boolean isSinglePhotoFromScan;
    /**
     * Screen launched to import from the album at once. initView opens the album immediately, and
     * cancelling the picker or backing out of the crop view finishes the screen.
     * reportPageExposure skips its report while this is set.
     */
    public boolean isHomeAlbumImport;
    @BindView(7083)
    public PreviewView viewFinder;
    /**
     * Screen launched with image URIs in is_import_album_from_app_list. initData skips the camera
     * permission, and initView runs importAlbumFromApp after pending presenter tasks.
     */
    public boolean isImportAlbumFromApp;
    /**
     * True from an album click until the picker returns. openAlbum reads it for its settings.
     * takePicture, switchMode, onBackPressed, onClearData and a cancelled result clear it.
     * unCheckCardPoint then opens the crop view only when exactly one page exists.
     */
    public boolean albumPicking;
    /**
     * Page being retaken, from the retake extra. Its create time and type override timeStamp and
     * documentType, and its metadata is copied onto the new shot.
     */
    public ScanFile retakeFile;
    /**
     * Holder of the transparent overlay surface, handed out through getSurfaceHolder.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * setCardModeStep stores a requested step of 0 as 1.
     */
    public int step = 1; //证件扫描第一张、第二张
    /**
     * Selected card menu position, 0 to 8, which applyCardType turns into cardType. onDestroy
     * saves it under card_type when leaving in certificate mode, and add or append launches read
     * it back.
     */
    public int cardPosition = 1;
    /**
     * Import count kept while storage permission with request code 777 is pending;
     * onPermissionsGranted posts it in an ImportPdfEvent.
     */
    public int pendingImportCount = 0;
    /**
     * Handles the crop view's Back and Next buttons. Back drops the last shot and resumes the
     * camera. Next either carries on with the stored crop or sends the adjusted corners to
     * CropScanFilesTask.
     */
    public CropSingleView.ICropListener cropListener = new CropSingleView.ICropListener() {
        // Recycles the frame shown in the crop view, discards the page through backFromCrop, and
        // resumes the camera.
        @Override
        public void onBackClicked() {
            BitmapUtil.recycle(ScannerActivity.this.previewBitmap);
            ScannerActivity.this.backFromCrop();
            ScannerActivity.this.startCamera();
            ScannerActivity activity = ScannerActivity.this;
            activity.isSinglePhotoFromScan = false;
            // Certificate shooting restarts at the first side, so the guide is redrawn for step 1.
            if (activity.isCardMode) {
                activity.setCardModeStep(1, "onBackClicked");
                ScannerActivity activity1 = ScannerActivity.this;
                activity1.surfaceview.setGuideType(activity1.cardType, activity1.getCurrentStep());
            }
        }

        // Next button: recognize, reload or edit directly when the crop is unchanged; otherwise
        // crop again first, with the presenter continuing the flow.
        @Override
        public void onNextClicked() {
            ScannerActivity activity = ScannerActivity.this;
            LogUtils.d("console:  ===processCrop");
            activity.cropStartTime = System.currentTimeMillis();
            // Next does nothing while scanFiles is empty.
            ArrayList<ScanFile> files = activity.scanFiles;
            if (files != null && files.size() > 0) {
                ScanFile scanFile = activity.cropSingleView.getScanFile();
                Point[] points = activity.presenter.toPoints(scanFile.getCropCoords());
                // The crop counts as changed when the corners differ from the page's stored crop
                // coordinates. A rotation now or earlier (cropRotated), or a page flagged as
                // crop-edited, also counts. Any of these sends the page through a new crop task
                // below.
                boolean cropChanged = !PointUtils.isSame(activity.presenter.toPoints(activity.cropSingleView.getCropPoints()), points);
                boolean cropEdit = scanFile.isCropEdit();
                boolean rotated;
                if (!activity.cropRotated && !activity.cropSingleView.hasRotated()) {
                    rotated = false;
                } else {
                    rotated = true;
                }
                activity.cropRotated = rotated;
                // Unchanged crop: recognize and table go straight to recognition, photo repair
                // reloads the pages through ScanFileLoadTask, and the other modes open the editor.
                if (!cropChanged && !rotated && !cropEdit) {
                    if (!"recognize".equals(activity.documentType) && !"table".equals(activity.documentType)) {
                        if (activity.isPhotoRepairMode()) {
                            ScannerPresenter scannerPresenter = activity.presenter;
                            ArrayList<ScanFile> list = activity.scanFiles;
                            scannerPresenter.loadTask = new ScanFileLoadTask(scannerPresenter, list);
                            ScannerThreadHolder.getHandler().post(scannerPresenter.loadTask);
                        } else {
                            activity.goToEdit("jumpToNextActivityFromCropPicture");
                        }
                    } else {
                        // A retake started from the file list keeps its path, so results return
                        // there; every other source returns to scan/main.
                        if (!"type_retake".equals(activity.fromType) || !"scan_file_list_activity".equals(activity.fromActivityPath)) {
                            activity.fromActivityPath = "scan/main";
                        }
                        activity.recognizeStartTime = System.currentTimeMillis();
                        activity.isRecognizing = false;
                        if ("type_retake".equals(activity.fromType)) {
                            activity.presenter.startRecognize(activity.retakeScanFiles, activity.documentType, activity.retakeFrom, "type_retake", -1);
                        } else {
                            // In append mode the position moves to the first appended page, whose
                            // index equals the handed-in count, or to the last page when nothing
                            // was appended. For example, 3 handed-in pages with 5 in scanFiles
                            // give retakePosition 3.
                            if (activity.isAppendMode()) {
                                ArrayList<ScanFile> list = activity.retakeScanFiles;
                                if (list != null && !list.isEmpty()) {
                                    int size = activity.retakeScanFiles.size();
                                    if (size < activity.scanFiles.size()) {
                                        activity.retakePosition = size;
                                    } else {
                                        activity.retakePosition = size - 1;
                                    }
                                }
                            }
                            activity.presenter.startRecognize(activity.scanFiles, activity.documentType, activity.retakeFrom, "type_default", activity.appendIndex);
                        }
                    }
                } else {
                    // Changed crop: clear the rotation and edit flags first, so the next Next
                    // compares against the new result. Then crop this one page with its corners
                    // and the picture's rotation on the scanner thread.
                    activity.recognizeStartTime = System.currentTimeMillis();
                    activity.cropRotated = false;
                    scanFile.setCropEdit(false);
                    ArrayList cropFiles = new ArrayList<>();
                    cropFiles.add(scanFile);
                    ArrayList cropPoints = new ArrayList<>();
                    cropPoints.add(activity.cropSingleView.getCropPoints());
                    ArrayList degrees = new ArrayList<>();
                    degrees.add(BitmapUtil.readDegree(activity.picturePath));
                    ScannerPresenter scannerPresenter = activity.presenter;
                    BaseView view = scannerPresenter.view;
                    if (view != null) {
                        // Photo repair shows the cancelable loading dialog, the other modes the
                        // plain one.
                        if (((ScannerView) view).isPhotoRepairMode()) {
                            scannerPresenter.view.showCancelableLoading(true);
                        } else {
                            scannerPresenter.view.showLoading();
                        }
                    }
                    scannerPresenter.cropTask = new CropScanFilesTask(scannerPresenter, cropFiles, degrees, cropPoints);
                    ScannerThreadHolder.getHandler().post(scannerPresenter.cropTask);
                }
            }
        }
    };
    /**
     * Whether cardType needs two sides; updateDoubleSide refreshes it, and the card counters and
     * limits read it.
     */
    public boolean isDoubleSide = false;
    /**
     * When true, dispatchTouchEvent swallows every touch. It is set during capture handling and
     * cleared once a result is shown or an animation ends.
     */
    public boolean disableAllClick = false;
    public int cardPageCount = 0; //身份证图片的序列，单号为一，双号为二
    /**
     * Number of cards deleted; getFinalCardNum and getPhotoNum subtract it once from the page
     * count.
     */
    public int cardDeleteCount = 0;
    //卡证文稿菜单列表
    public List<String> menuTitles = new ArrayList<>();
    /**
     * Page ceiling: updateMaxNum sets 100 for double-sided certificates and 200 otherwise.
     */
    public int maxNumber = 200;
    public int maxCardNum = 100;
    public int maxRecognizeNum = 20; //识别类型最大图片数量
    public int maxPaperErasureNum = 10; //擦除类型最大图片数量
    /**
     * Pages of the current session, in order. In append mode it starts as a copy of
     * retakeScanFiles, and new shots are inserted after appendIndex.
     */
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /**
     * Origin of the launch, from the type extra. A missing extra makes it null, which
     * setScanEntryVisibility treats like type_default.
     */
    public String fromType = "type_default";
    /**
     * append_index extra: new shots in append mode are inserted into scanFiles after this index.
     */
    public int appendIndex = -1;
    public boolean cardAppendAll = true; //添加图片时，是否是全部正反面
    /**
     * Pages handed in through DataCache under scan/main, which are the pages being retaken or
     * appended to. initView replaces this initial list with the cached value, which may be null.
     */
    public ArrayList<ScanFile> retakeScanFiles = new ArrayList<>();
    /**
     * Current mode key, compared against scan mode strings throughout; doc_scan until the intent
     * or a mode switch changes it.
     */
    public String documentType = "doc_scan";
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Index of the chosen resolution in resolutionItems; -1 until the first HD popup looks up the
     * saved size.
     */
    public int selectedResolutionIndex = -1;
    /**
     * Card type code that applyCardType maps from cardPosition. Type 2 is one of the two types
     * whose group tips stay visible.
     */
    public int cardType = 2;
    /**
     * Count of slots replaced by updateRetakeFiles; goToEdit logs it against retakeSize.
     */
    public int currentRetakeSize = 0;
    /**
     * Set when recognize pages come from the album, which makes isSinglePhotoMode false outside
     * retakes; a new capture clears it.
     */
    public boolean isRecognizeFromAlbum = false;
    public boolean showMultiA4Guide;
    public boolean isTabEnabled;
    //裁剪是否翻转
    public boolean cropRotated;
    /**
     * number_of_photos_allowed extra, default maxNumber; every maxPhotoNum computation is clamped
     * to it.
     */
    public int allowedPhotoNum;
    /**
     * Free space from the file manager, read in initView. Shooting and album import show the
     * no-space dialog below 10485760. The default equals that threshold, so nothing is blocked
     * before the real value is read.
     */
    public long availableSize;
    @Nullable
    public ShootGuideTips shootGuide;
    /**
     * card_retake_more extra: retake both sides of a card, using cardRetakeSources for each side's
     * metadata.
     */
    public boolean cardRetakeMore;
    public ArrayList<ScanFile> cardRetakeSources;
    /**
     * Batches added in this append session. Each new batch is inserted at appendIndex plus this
     * count, and backFromCrop resets it.
     */
    public int takePicAppendSize;
    public Animation thumbnailAnimation;
    public Animation focusExitAnimation;
    /**
     * Posted to fade out the focus indicator; built in the constructor.
     */
    public final Runnable hideFocusRunnable;
    public AlertDialog closeDialog;
    /**
     * Set when recognition fails. showRecognizeError restarts the camera, and onPreviewResult then
     * passes new frames to PreviewResultTask in single-photo mode. takePicture and album clicks
     * clear it.
     */
    public boolean recognizeFailed;
    /**
     * Whether the flashlight setting was on when the crop view opened; showCropPhotoView switches
     * the light off and records the old state here.
     */
    public boolean flashlightWasOn;
    /**
     * Weak references to bitmaps made by getViewBitmap and the flight animation.
     */
    public List<WeakReference<Bitmap>> recycledBitmaps;

    /**
     * Field defaults run before onCreate. Of the preference reads, only the multi-A4 guide flag
     * keeps its value.
     */
    public ScannerActivity() {
        KeyValueStore.getBoolean("first_show_single_a4_guide__tips", true);
        showMultiA4Guide = KeyValueStore.getBoolean("first_show_multi_a4_guide__tips", true);
        KeyValueStore.getBoolean("user_guide_change_auto_crop", true);
        KeyValueStore.getBoolean("first_enter_scanner", true);
        KeyValueStore.getBoolean("first_scanner", true);
        isTabEnabled = true;
        cropRotated = false;
        allowedPhotoNum = 0;
        availableSize = 10485760L;
        shootGuide = null;
        cardRetakeMore = false;
        cardRetakeSources = new ArrayList<>();
        takePicAppendSize = 0;
        thumbnailAnimation = null;
        focusExitAnimation = null;
        // Fades out the focus indicator. The exit animation is loaded on first use and reused, and
        // its end hides mFocusView. Nothing runs once the activity is finishing.
        hideFocusRunnable = new Runnable() {
            @Override
            public void run() {
                if (!ScannerActivity.this.isFinishing()) {
                    ScannerActivity activity = ScannerActivity.this;
                    if (activity.focusExitAnimation == null) {
                        activity.focusExitAnimation = AnimationUtils.loadAnimation(activity, R.anim.focus_anim_exit);
                        ScannerActivity.this.focusExitAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ScannerActivity.this.mFocusView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                    }
                    ScannerActivity activity1 = ScannerActivity.this;
                    activity1.mFocusView.startAnimation(activity1.focusExitAnimation);
                }
            }
        };
        closeDialog = null;
        recognizeFailed = false;
        flashlightWasOn = false;
        new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int offset = AppUtils.dp2px(1.0F);
                int start = 0 - offset;
                int end = 0 + offset;
                outline.setRect(start, start, end, end);
            }
        };
        recycledBitmaps = new ArrayList<>();
    }

    /**
     * 设置取景框背景颜色
     */
    public final void updateSurfaceBackground() {
        // The translucent mask is drawn only when auto crop and the mask option are both on;
        // otherwise the grid is hidden. drawGuide is cleared in the same pass as invalidate, so
        // the scheduled redraw already sees it off.
        if (ScanSettings.autoCropEnabled ? ScanSettings.maskEnabled : false) {
            GridSurfaceView surfaceview = this.surfaceview;
            surfaceview.maskPaint.setColor(ResUtils.getColor(R.color.translucence));
            surfaceview.invalidate();
            surfaceview.drawGuide = false;
        } else {
            this.surfaceview.hideGrid();
        }
    }

    /**
     * Enables the single/multi tab only while nothing new has been shot. In append mode with 3
     * handed-in pages, a scanFiles size of 3 enables it and 4 disables it. Retakes lock it.
     */
    public final void refreshNextStepButton() {
        if ("type_retake".equals(fromType)) {
            updateModeTab(false);
        } else if (isAppendMode()) {
            ArrayList<ScanFile> list = retakeScanFiles;
            int retakeSize = list != null && list.size() > 0 ? retakeScanFiles.size() : 0;
            ArrayList<ScanFile> files = scanFiles;
            if (files != null && files.size() > retakeSize) {
                updateModeTab(false);
            } else {
                updateModeTab(true);
            }
        } else {
            ArrayList<ScanFile> files = scanFiles;
            if (files != null && files.size() > 0) {
                updateModeTab(false);
            } else {
                updateModeTab(true);
            }
        }
    }

    /**
     * Posts ShowFocusRunnable with the tap point to the UI thread.
     */
    @Override
    public void showFocus(float x, float y) {
        runOnUiThread(new ShowFocusRunnable(this, x, y));
    }

    /**
     * @param labels   需要显示的列表
     * @param fromInit 是否是初始化标定
     */
    public final void initTabView(List<String> labels, boolean fromInit, String funName) {
        // Refills the mode picker and selects the position for documentType. A null list gives an
        // empty picker. With a single label no scroll listener is attached, and certificate, table
        // and repair hide the tab layout.
        LogUtils.d("console\uff1ainitTabView == fun name = " + funName + ", from type =" + fromType);
        StringScrollPicker picker = this.mHorizontalSelectedView;
        if (labels == null) {
            picker.dataList = new ArrayList<>();
        } else {
            picker.dataList.clear();
            picker.dataList.addAll(labels);
        }
        // Start on the middle label (9 labels give index 4) until setSelectedPosition below moves
        // it.
        picker.selectedIndex = picker.dataList.size() / 2;
        if (picker.lastSelectedItem != null) {
            picker.lastSelectedItem = null;
        }
        picker.invalidate();
        if (labels.size() > 1) {
            this.mHorizontalSelectedView.setOnSelectedListener(new ScrollPickerListener(this));
        } else {
            LogUtils.d("console\uff1ainitTabView == data == 1");
            if ("certificate".equals(documentType) || "table".equals(documentType) || isPhotoRepairMode()) {
                setTabLayoutVisible(false);
            }
        }
        // Picker positions match switchMode: 0 oral, 1 erasure, 2 doc scan, 3 recognize, 4
        // certificate, 5 table, 6 translate, 7 photo repair. Retakes only reapply the erasure or
        // table setup, since their picker holds one label.
        if ("type_retake".equals(fromType)) {
            if (isPaperErasureMode()) {
                selectedPaperErasureMode();
            } else if ("table".equals(documentType)) {
                selectedExcelRecognitionMode();
            }
        } else if ("doc_scan".equals(documentType)) {
            this.mHorizontalSelectedView.setSelectedPosition(2);
            updateSurfaceBackground();
        } else if ("recognize".equals(documentType)) {
            this.mHorizontalSelectedView.setSelectedPosition(3);
            updateSurfaceBackground();
        } else if ("table".equals(documentType)) {
            this.mHorizontalSelectedView.setSelectedPosition(5);
            selectedExcelRecognitionMode();
        } else if (isPhotoRepairMode()) {
            if (isAddMode()) {
                selectedOldPicScanMode();
            } else {
                this.mHorizontalSelectedView.setSelectedPosition(7);
                updateSurfaceBackground();
            }
        } else if (isOralCorrectionMode()) {
            this.mHorizontalSelectedView.setSelectedPosition(0);
            selectedPicOralCorrectionMode();
        } else if (isPhotoTranslateMode()) {
            this.mHorizontalSelectedView.setSelectedPosition(6);
            selectedPicTranslateScanMode();
        } else if (isPaperErasureMode()) {
            this.mHorizontalSelectedView.setSelectedPosition(1);
            selectedPaperErasureMode();
        } else {
            // Certificate mode. The first init applies the saved card type. Add and append with
            // all sides start normal card mode unless the presenter is ready. Appending a single
            // side shows the card tips directly with the shutter enabled and auto crop off.
            this.mHorizontalSelectedView.setSelectedPosition(4);
            if (fromInit) {
                applyCardType(cardPosition, true, "initTabView");
            }
            surfaceview.hideGrid();
            if ("type_add".equals(fromType) || isAppendMode()) {
                if (cardAppendAll) {
                    if (!presenter.ready) {
                        selectCardScanMode("initTabView");
                    }
                } else {
                    // Appending one side: reset the side counters and show the card hole for this
                    // type; type 5 uses its own hole drawable.
                    cardPageCount = 0;
                    cardDeleteCount = 0;
                    updateDoubleSide(cardType);
                    hollowCardView.setCardType(cardType);
                    if (cardType == 5) {
                        hollowCardView.setHoleDrawable(R.drawable.svg_yellow_car);
                    }
                    surfaceview.hideGrid();
                    presenter.setDetectEnable(false, "setCardModeAppendViewShow");
                    viewFinder.setEnabled(false);
                    setScanEntryVisibility(View.GONE);
                    showCardTipsView(cardType, "setCardModeAppendViewShow");
                    initMenuTitles();
                    AppUtils.setViewsVisibility(View.GONE, rlCompletedPic, mOralCorrectTipView, mCommonGuideView, tabLayout);
                    ScanSettings.autoCropEnabled = false;
                    ScanSettings.docClassifyEnabled = false;
                    AppUtils.setViewsVisibility(View.VISIBLE, rightAlbum, ivShoot);
                }
                presenter.refreshFrame();
            }
        }
    }

    public final void reportShotMode(String page) {
        // shot_mode is 1 for single-photo and 2 for multi-photo.
        HashMap<String, String> map = new HashMap<>();
        map.put("shot_mode", isSinglePhoto ? "1" : "2");
        EventReporter.instance.reportPageShow(page, true, map);
        map.clear();
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    public boolean isAddMode() {
        return "type_add".equals(fromType);
    }

    /**
     * Recognition result from the presenter; RecognizeFinishTask handles it on the UI thread.
     */
    @Override
    public void showScanResult(boolean fromScan, boolean isSuccess, boolean isManual, String fromType, ArrayList<ScanFile> scanFiles, String filterType) {
        LogUtils.d("finishRecognition  mDocumentType= " + documentType + ",retakeFrom =" + retakeFrom
                + " isSuccess:" + isSuccess);
        runOnUiThread(new RecognizeFinishTask(this, fromType, isSuccess, scanFiles, filterType, isManual, fromScan));
    }

    public boolean isAppendMode() {
        return "type_append".equals(fromType);
    }

    /**
     * A count of zero or less means the session was emptied. Pages and album picks are cleared,
     * the album entries return (certificate mode leaves them alone), doc scan re-enables the tab,
     * and the picker unlocks.
     */
    @Override
    public void updatePhotoCount(int count) {
        if (count <= 0) {
            if (!isCertificateMode()) {
                if (rlCompletedPic != null) {
                    rlCompletedPic.setVisibility(View.INVISIBLE);
                }
                setScanEntryVisibility(View.VISIBLE);
            }
            ArrayList<Photo> list = selectedPhotos;
            if (list != null) {
                list.clear();
            }
            ArrayList<ScanFile> files = scanFiles;
            if (files != null) {
                files.clear();
                if ("doc_scan".equals(documentType)) {
                    runOnUiThread(this::refreshNextStepButton);
                }
                mHorizontalSelectedView.setDisallowTouch(false);
            }
        }
    }

    /**
     * The next shot is a front side when the card is double-sided and an even number of sides was
     * taken: counts 0 and 2 give true, 1 gives false. The call also refreshes isDoubleSide.
     */
    public boolean isCardFrontSide() {
        return updateDoubleSide(cardType) && cardPageCount % 2 == 0;
    }

    /**
     * Single-photo handling applies to table and recognize retakes, and to recognize shooting in
     * single mode unless the pages came from the album.
     */
    @Override
    public boolean isSinglePhotoMode() {
        if ("table".equals(documentType) && "type_retake".equals(fromType)) {
            return true;
        } else if ("recognize".equals(documentType) && "type_retake".equals(fromType)) {
            return true;
        }
        return "recognize".equals(documentType) && isSinglePhoto && !isRecognizeFromAlbum;
    }

    @Override
    public int getRetakeIndex() {
        return retakePosition;
    }

    public final boolean isCertificateMode() {
        return "certificate".equals(documentType);
    }

    /**
     * Page count of the session, 0 when scanFiles is null; reportExit sends it as pic_num.
     */
    @Override
    public int getMode() {
        return scanFiles == null ? 0 : scanFiles.size();
    }

    @Override
    public boolean isRetake() {
        return "type_retake".equals(fromType);
    }

    public boolean isPhotoTranslateMode() {
        return "photo_translate".equalsIgnoreCase(documentType);
    }

    /**
     * True for doc scan in single-photo mode.
     */
    @Override
    public boolean isCapturing() {
        return "doc_scan".equals(documentType) && isSinglePhoto;
    }

    /**
     * Posts OpenEditTask to the scanner thread, keeping it in jumpRunnable, and dismisses
     * closeDialog, if any, one second later.
     */
    public void jumpToImageEdit(ArrayList<ScanFile> list, String fromType, String funName) {
        LogUtils.d("ScannerActivity", " =jumpToImageEdit= fun name =" + funName);
        viewFinder.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppCompatDialog dialog = ScannerActivity.this.closeDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 1000L);
        jumpRunnable = new OpenEditTask(this, list, fromType);
        ScannerThreadHolder.getHandler().post(jumpRunnable);
    }

    /**
     * Bottom-left back: remove the card hole, show the album entries again and, in certificate
     * mode, return to card selection with zeroed side counters. Outside add and append, it also
     * rebuilds the full mode list.
     */
    public final void onBottomLeftBack() {
        cardPageCount = 0;
        if (hollowCardView != null) {
            hollowCardView.setVisibility(View.GONE);
        }
        hollowCardView.recycleBitmaps();
        setScanEntryVisibility(View.VISIBLE);
        setBottomBackVisibility(View.INVISIBLE, "onBottomLeftBack");
        if ("type_retake".equals(fromType)) {
            setRvCardMenuShow(View.GONE, "onB ottomLeftBack");
        }
        if ("certificate".equals(documentType)) {
            if (!isAddMode() && !isAppendMode()) {
                if (menuTitles != null) {
                    menuTitles.clear();
                } else {
                    menuTitles = new ArrayList<>();
                }
                menuTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.scan_type)));
                initTabView(menuTitles, false, "onBottomLeftBack");
            }
            surfaceview.resetGuide();
            refreshCardGuide();
            presenter.setHollowVisible(false);
            selectCardScanMode("onBottomLeftBack");
            cardPageCount = 0;
            cardDeleteCount = 0;
        }
    }

    /**
     * Restores shooting: hide loading, unlock the picker, touches and shutter, clear the preview,
     * and resync page state when pages exist.
     */
    @Override
    public void resetShootState() {
        hideLoading();
        mHorizontalSelectedView.setDisallowTouch(false);
        setDisableAllClick(false);
        setShootEnable(true);
        ivPreview.setImageBitmap(null);
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            presenter.syncPhotoState();
        }
    }

    /**
     * Cancels presenter work before opening the editor with all pages.
     */
    public final void goToEditAfterClear() {
        presenter.cancelTask();
        jumpToImageEdit(scanFiles, "type_default", "");
    }

    public final void jumpToEdit() {
        jumpToImageEdit(scanFiles, "type_default", "");
    }

    /**
     * Shows or hides the cancelable dialog on the UI thread; does nothing before initView has
     * built it.
     */
    @Override
    public void showCancelableLoading(boolean show) {
        if (cancelableLoadingDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        ScannerActivity.this.cancelableLoadingDialog.show();
                    } else if (ScannerActivity.this.cancelableLoadingDialog.isShowing()) {
                        ScannerActivity.this.cancelableLoadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * A preview frame is usable only when it exists and has not been recycled.
     */
    public final boolean hasPreviewBitmap() {
        Bitmap bitmap = previewBitmap;
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * After a recognition failure: switch to multi-photo, hide the tab and restart the camera. If
     * pages exist, show the count and a thumbnail. The given bitmap is preferred; otherwise the
     * last taken page's file is loaded from the photo folder of its create time, through
     * LocalImageModel when that file is encrypted.
     */
    public final void showRecognizeError(Bitmap bitmap, String funName) {
        LogUtils.d(" recognizeError1 =" + funName);
        isSinglePhoto = false;
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
        recognizeFailed = true;
        startCamera();
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && !files.isEmpty()) {
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.VISIBLE);
            }
            tvPicCount.setText(String.valueOf(scanFiles.size()));
            scanFiles.size();
            refreshThumbnailView();
            ArrayList<ScanFile> takenFiles = this.lastTakenFiles;
            ScanFile file = takenFiles.get(takenFiles.size() - 1);
            long createTime = file.getCreateTime();
            String fileName = file.getFileName();
            StringBuilder builder = new StringBuilder();
            StringOutlines.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/photo/");
            String path = builder.append((Object) fileName).toString();
            Object pathModel = path;
            if (BitmapUtil.isValid(bitmap)) {
                Glide.with(this).load(bitmap).into(ivThumbnail);
            } else {
                Object model = BitmapUtil.isEncryptedFile(path) ? new LocalImageModel(path) : pathModel;
                Glide.with(this).load(model).into(ivThumbnail);
            }
        }
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public long getPictureTime() {
        return pictureTime;
    }

    @Override
    public void jumpToNextActivityFromCropPicture() {
        goToEdit("jumpToNextActivityFromCropPicture");
    }

    /**
     * Same as showRecognizeError without a bitmap, so the thumbnail comes from the page file.
     */
    public final void onRecognizeError(String funName) {
        LogUtils.d(" recognizeError =" + funName);
        showRecognizeError(null, "recognizeError");
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    /**
     * Page-enter report with the experiment type and shot mode; skipped for home album imports.
     */
    public final void reportPageExposure() {
        if (isHomeAlbumImport) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("exp_type", KeyValueStore.getString("_vcode_exp_photo_type", "1"));
        map.put("shot_mode", !isSinglePhoto ? "2" : "1");
        EventReporter.instance.reportPageEnter(ResUtils.getString(R.string.vcode_page_pic), map);
        map.clear();
    }

    /**
     * Starts the camera through CameraInitTask when permission is held. Otherwise it shows the
     * tips and requests with code 0, which onPermissionsGranted answers with ScannerStartTask.
     */
    public void requestCameraPermission() {
        String[] permissions = ModuleConfig.Permissions.CAMERA;
        if (ScanUtils.hasPermissions(this, permissions)) {
            viewFinder.post(new CameraInitTask(this));
        } else {
            AppUtils.showPermissionTips(this);
            requestPermissions(permissions, 0);
        }
    }

    @Override
    public TextView getScanTipsView() {
        return tvScanTips;
    }

    /**
     * Replaces menuTitles with the single title of the current mode; unknown types get the doc
     * scan title.
     */
    public final void initMenuTitles() {
        menuTitles.clear();
        String type = documentType;
        switch (type) {
            case "photo_repair_scan":
                menuTitles.add(ResUtils.getString(R.string.pic_repair));
                break;
            case "paper_erasure":
                menuTitles.add(ResUtils.getString(R.string.paper_erasure));
                break;
            case "table":
                menuTitles.add(getString(R.string.table_recognize));
                break;
            case "doc_scan":
                menuTitles.add(getString(R.string.scan_file));
                break;
            case "photo_oral_correction":
                menuTitles.add(ResUtils.getString(R.string.pic_oral_correction));
                break;
            case "recognize":
                menuTitles.add(getString(R.string.recognize));
                break;
            case "photo_translate":
                menuTitles.add(ResUtils.getString(R.string.pic_translate));
                break;
            case "certificate":
                menuTitles.add(getString(R.string.menu_card));
                break;
            default:
                menuTitles.add(getString(R.string.scan_file));
                break;
        }
    }

    @Override
    public PreviewView getPreviewView() {
        return viewFinder;
    }

    /**
     * Keeps the imported picture's path for the crop view, then passes the batch and points to
     * AlbumPictureTask on the UI thread.
     */
    @Override
    public void onTakePictureForAlbum(ArrayList<ScanFile> list, String fromType, String picturePath, PointList pointList, String funName) {
        this.picturePath = picturePath;
        LogUtils.d("   onTakePictureForAlbum =" + funName + ", size = " + list.size() + ",all = " + scanFiles.size());
        onTakePictureForAlbumResult(list, pointList, funName);
    }

    /**
     * Swaps the slot at retakePosition in retakeScanFiles for the first new shot and marks it
     * retaken. For double-sided certificates the next slot takes the second shot, and the first
     * slot keeps the group id of the original first page. retakePosition 2 with two shots replaces
     * indexes 2 and 3. A position outside the list changes nothing.
     */
    public final void updateRetakeFiles(String funName) {
        LogUtils.d("   cur = " + currentRetakeSize + "\uff0cpic index = " + retakePosition + ",fun = " + funName
                + ",mAllPhotoList = " + scanFiles.size());
        ArrayList<ScanFile> list = retakeScanFiles;
        if (list != null) {
            int index = retakePosition;
            if (index >= 0 && index < list.size()) {
                String groupId = retakeScanFiles.get(0).getGroupId();
                ArrayList<ScanFile> files = scanFiles;
                if (files != null && files.size() > 0) {
                    retakeScanFiles.set(retakePosition, scanFiles.get(0));
                    retakeScanFiles.get(retakePosition).setRetake(true);
                    if (isCertificateMode() && isDoubleSide) {
                        retakeScanFiles.get(retakePosition).setGroupId(groupId);
                    }
                }
                if (documentType.equals("certificate") && isDoubleSide) {
                    ArrayList<ScanFile> files1 = scanFiles;
                    if (files1 != null && files1.size() > 1) {
                        retakeScanFiles.set(retakePosition + 1, scanFiles.get(1));
                        retakeScanFiles.get(retakePosition + 1).setRetake(true);
                    }
                }
                currentRetakeSize++;
            }
        }
    }

    /**
     * Any denial closes the screen, whatever the request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        AppUtils.dismissPermissionTips();
        finish();
    }

    /**
     * Completes a retake before RetakeResultTask runs. From the detail screen, the new page
     * inherits parent, user, sequence, group, color and A4 flag from the old page, side by side
     * for a two-side card retake. Otherwise only the color is copied, and the old page is deleted
     * on an io thread first. Other origins go straight to the task.
     */
    public final void prepareRetakeFiles(ArrayList<ScanFile> files, String editType, String source) {
        if ("type_retake".equals(fromType)) {
            if (isFromDetail) {
                if (files != null && files.size() > 0) {
                    ArrayList<ScanFile> sources;
                    if (isCardMode && cardRetakeMore && (sources = cardRetakeSources) != null && sources.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            ScanFile file = files.get(i);
                            ArrayList<ScanFile> list = cardRetakeSources;
                            ScanFile sourceFile;
                            if (list != null && list.size() > i) {
                                sourceFile = cardRetakeSources.get(i);
                            } else {
                                sourceFile = retakeFile;
                            }
                            file.setParentFileId(sourceFile.getParentFileId());
                            file.setUser(sourceFile.getUser());
                            file.setSeq(sourceFile.getSeq());
                            file.setGroupId(sourceFile.getGroupId());
                            file.setColor(sourceFile.getColor());
                            file.setHaveA4Image(sourceFile.getHaveA4Image());
                        }
                    } else {
                        // The new page is the one at retakePosition, or the first when the list is
                        // shorter.
                        ScanFile file = retakePosition < files.size() ? files.get(retakePosition) : files.get(0);
                        file.setParentFileId(retakeFile.getParentFileId());
                        file.setUser(retakeFile.getUser());
                        file.setSeq(retakeFile.getSeq());
                        file.setGroupId(retakeFile.getGroupId());
                        file.setColor(retakeFile.getColor());
                        file.setHaveA4Image(retakeFile.getHaveA4Image());
                    }
                }
                runOnUiThread(new RetakeResultTask(this, files, source, editType));
            } else {
                if (files != null && files.size() > 0) {
                    (retakePosition < files.size() ? files.get(retakePosition) : files.get(0)).setColor(retakeFile.getColor());
                }
                ScanFile oldFile = retakeFile;
                Observable.create(new DeleteScanFileSource(oldFile)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteObserver() {
                    @Override
                    public void onDeleted() {
                        ScannerActivity activity = ScannerActivity.this;
                        activity.runOnUiThread(new RetakeResultTask(activity, files, source, editType));
                    }
                });
            }
        } else {
            runOnUiThread(new RetakeResultTask(this, files, source, editType));
        }
    }

    /**
     * Switches to certificate shooting: detection off, the card menu shown, auto crop,
     * classification and multi crop off, the card type applied from cardPosition, and the card
     * guide shown. First-time tips enable their button after 2000 ms; only the first call creates
     * tipsHandler.
     */
    public final void selectCardScanMode(String funName) {
        LogUtils.d("console : selectCardScanMode\uff1a fun name =  " + funName);
        presenter.setDetectEnable(false, "selectCardScanMode");
        // Drops every queued presenter handler message before the mode changes.
        presenter.handler.removeCallbacksAndMessages(null);
        presenter.pauseDetect();
        setRvCardMenuShow(View.VISIBLE, "selectCardScanMode");
        if (KeyValueStore.getBoolean("first_show_a4_card_scan_tips", true)) {
            if (rlCardTips != null) {
                rlCardTips.setVisibility(View.VISIBLE);
            }
            if (tipsHandler == null) {
                tipsHandler = new TipsHandler(this);
                tipsHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScannerActivity.this.tvIKnow.setEnabled(true);
                        ScannerActivity.this.tvIKnow.setTextColor(ResUtils.getColor(R.color.Brand_function));
                    }
                }, 2000L);
            }
        }
        ScanSettings.docClassifyEnabled = false;
        ScanSettings.autoCropEnabled = false;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.GONE);
        setTabLayoutVisible(false);
        isCardMode = true;
        documentType = "certificate";
        KeyValueStore.putString("currentDocMode", "certificate");
        surfaceview.hideGrid();
        ivGridLine.setImageResource(R.drawable.svg_grid_black_off);
        applyCardType(cardPosition, false, "selectCardScanMode");
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide(documentType, cardType, guideView);
        setCardCertificateViewShow(true, "selectCardScanMode");
        if (mLanguageSelectView != null) {
            mLanguageSelectView.setVisibility(View.GONE);
        }
        isAddMode();
    }

    /**
     * Sets the static Setting fields and opens the album picker with request code 23, which
     * onActivityResult checks. Other launches first refuse with a tip when the mode's limit is
     * reached, then compute how many more pictures fit.
     */
    public final void openAlbum() {
        GlideEngine engine = GlideEngine.getInstance();
        boolean notPicking = false;
        AlbumBuilder builder = AlbumHelper.createAlbum(this, false, true, engine);
        boolean retake = isRetake();
        int doubleSideCount = 2;
        // Retakes skip the limit checks and use a fixed count: 2 for a two-side card retake,
        // otherwise 1.
        if (retake) {
            if (isCardMode && isDoubleSide && cardRetakeMore) {
                Setting.d = 2;
                Setting.x = false;
            } else {
                Setting.d = 1;
                Setting.x = false;
            }
        } else {
            // Limits are recomputed first. Certificate, recognize, table and erasure compare
            // getFinalCardNum against maxPhotoNum; the other modes compare getPhotoNum.
            updateMaxNum();
            int photoNum = getPhotoNum();
            int cardNum = getFinalCardNum();
            if ("certificate".equals(documentType)) {
                if (cardNum >= maxPhotoNum) {
                    presenter.showMaxTips(getString(R.string.card_photo_max_num_tips));
                    return;
                }
            } else if ("recognize".equals(documentType)) {
                if (cardNum >= maxPhotoNum) {
                    presenter.showMaxTips(getString(R.string.add_recognize_photo_max_num_tips));
                    return;
                }
            } else if ("table".equals(documentType)) {
                if (cardNum >= maxPhotoNum) {
                    presenter.showMaxTips(getString(R.string.add_table_photo_max_num_tips));
                    return;
                }
            } else if (isPaperErasureMode()) {
                if (cardNum >= maxPhotoNum) {
                    presenter.showMaxTips(getString(R.string.scan_file_max_tips_4));
                    return;
                }
            } else if (photoNum >= maxPhotoNum) {
                // A count of exactly 200 gets the add-photo tip; any other full count gets the
                // generic one.
                presenter.showMaxTips(getString(photoNum == 200 ? R.string.add_photo_max_num_tips : R.string.max_num_tips));
                return;
            }
            // Double-sided certificates count sides: maxPhotoNum 2 with one card taken gives limit
            // 4 minus 2 sides, so max is 2. That path still uses the constant 2.
            if (isCertificateMode()) {
                int finalCardNum = getFinalCardNum();
                int limit;
                if (isDoubleSide) {
                    limit = maxPhotoNum * 2;
                    finalCardNum *= 2;
                } else {
                    limit = maxPhotoNum;
                }
                int max = Math.max(limit - finalCardNum, 0);
                Setting.d = !isDoubleSide ? max : doubleSideCount;
                Setting.x = false;
            } else {
                int max;
                if (isAppendMode()) {
                    // Append mode counts only new pages: maxPhotoNum 200 with 8 pages, 3 of them
                    // handed in, leaves 195.
                    max = Math.max(0, maxPhotoNum - (scanFiles.size() - retakeScanFiles.size()));
                } else {
                    max = Math.max(0, maxPhotoNum - scanFiles.size());
                }
                if (max == 0) {
                    if ("certificate".equals(documentType)) {
                        presenter.showMaxTips(getString(R.string.card_photo_max_num_tips));
                    } else if ("recognize".equals(documentType)) {
                        presenter.showMaxTips(getString(R.string.add_recognize_photo_max_num_tips));
                    } else {
                        presenter.showMaxTips(getString(photoNum == 200 ? R.string.add_photo_max_num_tips : R.string.max_num_tips));
                    }
                    return;
                }
                Setting.d = max;
                Setting.x = false;
            }
        }
        EventReporter.instance.reportPage(ResUtils.getString(R.string.vcode_page_pic_chopic));
        Setting.o = false;
        Setting.t = false;
        Setting.A = "certificate".equals(documentType) ? isDoubleSide : false;
        Setting.z = isRetake();
        Setting.v = documentType;
        Setting.w = !this.albumPicking ? isHomeAlbumImport : notPicking;
        builder.start(23);
    }

    /**
     * Resumes the camera through CameraResumeTask only when camera permission is held; otherwise
     * nothing happens.
     */
    @Override
    public void startCamera() {
        if (ScanUtils.hasPermissions(this, ModuleConfig.Permissions.CAMERA)) {
            viewFinder.post(new CameraResumeTask(this));
        }
    }

    @Override
    public TextView getScanTipsView2() {
        return tvScanTips2;
    }

    /**
     * Table mode: card UI and tabs hidden, auto crop on, multi crop and classification off, and
     * detection follows the document-check setting.
     */
    public final void selectedExcelRecognitionMode() {
        if (mLanguageSelectView != null) {
            mLanguageSelectView.setVisibility(View.GONE);
        }
        LogUtils.d("ExcelRecognitionMode selected");
        setRvCardMenuShow(View.GONE, "selectedExcelRecognitionMode");
        if (rlCardTips != null) {
            rlCardTips.setVisibility(View.GONE);
        }
        ScanSettings settings = ScanSettings.INSTANCE;
        ScanSettings.docClassifyEnabled = false;
        setTabLayoutVisible(false);
        ScanSettings.autoCropEnabled = true;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.VISIBLE);
        isCardMode = false;
        if (ivCardGuide != null) {
            ivCardGuide.setVisibility(View.INVISIBLE);
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(View.GONE);
        }
        boolean checkDocument = settings.isCheckDocument();
        presenter.setDetectEnable(checkDocument, "selectedExcelRecognitionMode");
        documentType = "table";
        KeyValueStore.putString("currentDocMode", "table");
        updateSurfaceBackground();
        setCardCertificateViewShow(false, "selectedExcelRecognitionMode");
        setOralCorrectionDialogViewShow(false, "selectedExcelRecognitionMode");
        surfaceview.resetGuide();
    }

    /**
     * Photo repair mode: multi-photo, tabs off and detection off. Auto shoot is allowed only while
     * its guide is hidden.
     */
    public final void selectedOldPicScanMode() {
        isSinglePhoto = false;
        if (mLanguageSelectView != null) {
            mLanguageSelectView.setVisibility(View.GONE);
        }
        isTabEnabled = false;
        selectPhotoTab(false);
        setRvCardMenuShow(View.GONE, "selectedOldPicScanMode");
        if (rlCardTips != null) {
            rlCardTips.setVisibility(View.GONE);
        }
        ScanSettings.docClassifyEnabled = false;
        setTabLayoutVisible(false);
        ScanSettings.autoCropEnabled = true;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.VISIBLE);
        isCardMode = false;
        if (ivCardGuide != null) {
            ivCardGuide.setVisibility(View.INVISIBLE);
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(View.GONE);
        }
        presenter.setDetectEnable(false, "selectedOldPicScanMode");
        documentType = "photo_repair_scan";
        KeyValueStore.putString("currentDocMode", "photo_repair_scan");
        updateSurfaceBackground();
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide(documentType, -1, guideView);
        boolean guideShow = this.mCommonGuideView.getGuideShow();
        setCardCertificateViewShow(false, "selectedOldPicScanMode");
        setOralCorrectionDialogViewShow(guideShow, "selectedOldPicScanMode");
        presenter.allowAutoShoot = !guideShow;
        surfaceview.resetGuide();
    }

    /**
     * Paper erasure. Its guide never shows for add, append or retake. Detection runs only while
     * the guide is hidden, and auto shoot stays off.
     */
    @SuppressLint("CheckResult")
    public final void selectedPaperErasureMode() {
        LogUtils.d("  selectedPaperErasureMode ");
        isSinglePhoto = false;
        isTabEnabled = false;
        if (mLanguageSelectView != null) {
            mLanguageSelectView.setVisibility(View.GONE);
        }
        selectPhotoTab(false);
        setRvCardMenuShow(View.GONE, "selectedPaperErasureMode");
        if (rlCardTips != null) {
            rlCardTips.setVisibility(View.GONE);
        }
        ScanSettings.docClassifyEnabled = false;
        setTabLayoutVisible(false);
        ScanSettings.autoCropEnabled = true;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.VISIBLE);
        isCardMode = false;
        if (ivCardGuide != null) {
            ivCardGuide.setVisibility(View.INVISIBLE);
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(View.GONE);
        }
        documentType = "paper_erasure";
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide("paper_erasure", -1, guideView);
        boolean guideShow = this.mCommonGuideView.getGuideShow();
        if (isAppendMode() || isAddMode() || isRetake()) {
            guideShow = false;
        }
        presenter.setDetectEnable(!guideShow, "selectedPaperErasureMode");
        setCardCertificateViewShow(false, "selectedPaperErasureMode");
        setOralCorrectionDialogViewShow(guideShow, "selectedPaperErasureMode");
        KeyValueStore.putString("currentDocMode", "paper_erasure");
        updateSurfaceBackground();
        presenter.allowAutoShoot = false;
        surfaceview.resetGuide();
        presenter.refreshFrame();
    }

    /**
     * False before the shutter view is bound.
     */
    @Override
    public boolean isShootEnabled() {
        ImageView shootView = this.ivShoot;
        if (shootView == null) {
            return false;
        }
        return shootView.isEnabled();
    }

    /**
     * Oral correction. The first selection stores should_show_oral_red_dot and posts
     * OralRedDotEvent once. Detection and auto shoot stay off, and the tip view appears once the
     * guide is closed.
     */
    @SuppressLint("CheckResult")
    public final void selectedPicOralCorrectionMode() {
        LogUtils.d("  selectedPicOralCorrectionMode ");
        if (!KeyValueStore.getBoolean("should_show_oral_red_dot", false)) {
            KeyValueStore.putBoolean("should_show_oral_red_dot", true);
            EventBus.getDefault().post(new OralRedDotEvent());
        }
        isSinglePhoto = false;
        isTabEnabled = false;
        if (mLanguageSelectView != null) {
            mLanguageSelectView.setVisibility(View.GONE);
        }
        selectPhotoTab(false);
        setRvCardMenuShow(View.GONE, "selectedPicOralCorrectionMode");
        if (rlCardTips != null) {
            rlCardTips.setVisibility(View.GONE);
        }
        ScanSettings.docClassifyEnabled = false;
        setTabLayoutVisible(false);
        ScanSettings.autoCropEnabled = true;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.VISIBLE);
        isCardMode = false;
        if (ivCardGuide != null) {
            ivCardGuide.setVisibility(View.INVISIBLE);
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(View.GONE);
        }
        documentType = "photo_oral_correction";
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide("photo_oral_correction", -1, guideView);
        boolean guideShow = this.mCommonGuideView.getGuideShow();
        presenter.setDetectEnable(false, "selectedPicOralCorrectionMode");
        setCardCertificateViewShow(false, "selectedPicOralCorrectionMode");
        setOralCorrectionDialogViewShow(guideShow, "selectedPicOralCorrectionMode");
        KeyValueStore.putString("currentDocMode", "photo_oral_correction");
        updateSurfaceBackground();
        presenter.allowAutoShoot = false;
        surfaceview.resetGuide();
        presenter.refreshFrame();
    }

    /**
     * Photo translate: classification on. The language selector and detection (per the
     * document-check setting) are enabled only while the guide is hidden.
     */
    public final void selectedPicTranslateScanMode() {
        LogUtils.d("  selectedPicTranslateScanMode ");
        isSinglePhoto = false;
        isTabEnabled = false;
        selectPhotoTab(false);
        setRvCardMenuShow(View.GONE, "selectedPicTranslateScanMode");
        if (rlCardTips != null) {
            rlCardTips.setVisibility(View.GONE);
        }
        ScanSettings settings = ScanSettings.INSTANCE;
        ScanSettings.docClassifyEnabled = true;
        setTabLayoutVisible(false);
        ScanSettings.autoCropEnabled = true;
        ScanSettings.multiCropEnabled = false;
        mScannerConfig.setVisibility(View.VISIBLE);
        isCardMode = false;
        if (ivCardGuide != null) {
            ivCardGuide.setVisibility(View.INVISIBLE);
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(View.GONE);
        }
        documentType = "photo_translate";
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide("photo_translate", -1, guideView);
        boolean guideShow = this.mCommonGuideView.getGuideShow();
        if (guideShow) {
            presenter.setDetectEnable(false, "selectedPaperErasureMode");
            if (mLanguageSelectView != null) {
                mLanguageSelectView.setVisibility(View.GONE);
            }
        } else {
            boolean checkDocument = settings.isCheckDocument();
            presenter.setDetectEnable(checkDocument, "selectedPicTranslateScanMode");
            if (mLanguageSelectView != null) {
                mLanguageSelectView.setVisibility(View.VISIBLE);
            }
        }
        KeyValueStore.putString("currentDocMode", "photo_translate");
        updateSurfaceBackground();
        setCardCertificateViewShow(false, "selectedPicTranslateScanMode");
        setOralCorrectionDialogViewShow(guideShow, "selectedPicTranslateScanMode");
        presenter.allowAutoShoot = false;
        surfaceview.resetGuide();
    }

    /**
     * Dismisses the progress dialog on the UI thread.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(new DismissProgressTask(this));
        ClickThrottle.isFastClick(300L);
    }

    /**
     * Unbinds all CameraX use cases when a provider exists, then has the presenter release its own
     * resources.
     */
    @Override
    public void releaseCamera() {
        ScannerPresenter scannerPresenter = presenter;
        ProcessCameraProvider provider = scannerPresenter.cameraProvider;
        if (provider != null) {
            provider.unbindAll();
        }
        scannerPresenter.releaseResources();
    }

    /**
     * Reports the page count, the time since resume and the given exit type.
     */
    public final void reportExit(String exitType) {
        String duration = String.valueOf(System.currentTimeMillis() - resumeTime);
        EventReporter reporter = EventReporter.instance;
        String picNum = String.valueOf(getMode());
        HashMap<String, String> map = new HashMap<>();
        map.put("pic_num", picNum);
        map.put("duration", duration);
        map.put("exit_type", exitType);
        reporter.reportEvent("A553|6|1|14", map);
    }

    @Override
    public void showProgress() {
        runOnUiThread(new ShowProgressTask(this));
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceview;
    }

    /**
     * Creates the shared map on first use; certificate mode also adds the card type name.
     */
    public final HashMap<String, String> getReportParams() {
        if (reportParams == null) {
            reportParams = new HashMap<>();
        }
        if (isCertificateMode()) {
            reportParams.put("sub_mode_type", CardTypeUtils.getCardTypeName(cardType));
        }
        reportParams.put("shot_mode", isSinglePhoto ? "1" : "2");
        return reportParams;
    }

    public final void setBottomBackVisibility(int visibility, String funName) {
        LogUtils.d("console:setBottomBackShow   vis = " + visibility + ", fun name = " + funName);
        if (ivBottomBack != null) {
            ivBottomBack.setVisibility(visibility);
        }
    }

    /**
     * Resizes the preview on the UI thread through ScannerSizeTask.
     */
    @Override
    public void updatePreviewSize(int width, int height) {
        runOnUiThread(new ScannerSizeTask(this, width, height));
    }

    /**
     * Handles a shot with no points found. A failed recognition short-circuits to the error path.
     * Certificate mode drops that shot from scanFiles and from the side count and shows a toast.
     * The other modes choose crop, editor or the thumbnail animation by mode and origin.
     */
    @Override
    public void unCheckCardPoint(PointList pointList, String funName) {
        LogUtils.d(" console : unCheckCardPoint = " + funName);
        if (recognizeFailed) {
            hideProgress();
            onRecognizeError("unCheckCardPoint_2");
            return;
        }
        if (documentType.equals("certificate")) {
            hideLoading();
            setDisableAllClick(false);
            if (ivPreview != null) {
                ivPreview.setVisibility(View.GONE);
            }
            if (ivPreviewWhite != null) {
                ivPreviewWhite.setVisibility(View.GONE);
            }
            if (!isCardFrontSide()) {
                showCardTipsView(cardType, "unCheckCardPoint_1");
            }
            ToastUtils.show(getString(R.string.uncheck_card_tips));
            cardPageCount--;
            ArrayList<ScanFile> files = scanFiles;
            if (files != null) {
                // Remove the rejected shot so the page list matches the decremented count.
                files.remove(files.size() - 1);
            }
        } else if (isPhotoRepairMode()) {
            showCropPhotoView(pointList, "unCheckCardPoint");
        } else if (isPhotoTranslateMode()) {
            jumpToEdit();
        } else if (isOralCorrectionMode()) {
            goToEditAfterClear();
        } else if ("type_retake".equals(fromType)) {
            if (!"doc_scan".equals(documentType) && !"recognize".equals(documentType) && !"table".equals(documentType)
                    && !isPaperErasureMode()) {
                startFlightAnimation(this.ivPreview, null, "unCheckCardPoint");
            } else {
                presenter.setDetectEnable(false, "unCheckCardPoint1");
                showCropPhotoView(pointList, "unCheckCardPoint");
            }
        } else {
            if (isHomeAlbumImport) {
                presenter.setDetectEnable(false, "unCheckCardPoint2");
                if (!recognizeFailed) {
                    showCropPhotoView(pointList, "unCheckCardPoint2");
                }
                return;
            }
            // Album picks in doc scan or recognize open the crop view only for a lone page.
            // Single-photo shooting always crops, and multi-photo flies to the thumbnail.
            if (!"doc_scan".equals(documentType) && !"recognize".equals(documentType)) {
                if (isPaperErasureMode()) {
                    startFlightAnimation(this.ivPreview, null, "isPaperErasureModel");
                } else {
                    startFlightAnimation(this.ivPreview, null, "unCheckCardPoint_3");
                }
            } else if (albumPicking) {
                if (scanFiles.size() == 1) {
                    presenter.setDetectEnable(false, "unCheckCardPoint3");
                    showCropPhotoView(pointList, "unCheckCardPoint3");
                }
            } else if (isSinglePhoto) {
                presenter.setDetectEnable(false, "unCheckCardPoint4");
                showCropPhotoView(pointList, "unCheckCardPoint4");
            } else {
                startFlightAnimation(this.ivPreview, null, "unCheckCardPoint_2");
            }
        }
    }

    /**
     * show true brings the mode guide forward: the preview stops taking touches, the shutter and
     * scan entries hide, and the album button follows the certificate rules. false reverses this.
     * The completed box is hidden either way, GONE in certificate mode and INVISIBLE otherwise.
     */
    public final void setCardCertificateViewShow(boolean show, String funName) {
        boolean hide = !show;
        this.viewFinder.setEnabled(hide);
        LogUtils.d("console: setCardCertificateViewShow =" + funName + ", ==>" + show);
        if (mCommonGuideView != null) {
            mCommonGuideView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mOralCorrectTipView != null) {
            mOralCorrectTipView.setVisibility(View.GONE);
        }
        if (isCertificateMode()) {
            setRightAlbumShow(hide, "setCardCertificateViewShow1");
        } else {
            setRightAlbumShow(false, "setCardCertificateViewShow2");
        }
        if (ivShoot != null) {
            ivShoot.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        setScanEntryVisibility(show ? View.GONE : View.VISIBLE);
        if (isCertificateMode()) {
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.GONE);
            }
        } else {
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Dismisses only while the dialog is showing.
     */
    @Override
    public void hideLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            runOnUiThread(new DismissDialogTask(this));
        }
    }

    /**
     * Stores the step (0 becomes 1) and updates the album and thumbnail buttons. Retakes always
     * offer the album. Single-sided cards show the newest page's thumbnail once pages exist.
     * Double-sided cards offer the album except on step 2.
     */
    public final void setCardModeStep(int step, String funName) {
        LogUtils.d("console : step = " + step + ", fun name = " + funName);
        this.step = step == 0 ? 1 : step;
        boolean retake = isRetake();
        if (retake) {
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.GONE);
            }
            setRightAlbumShow(true, "setCardModeStep_retake");
        } else if (!isDoubleSide) {
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.GONE);
            }
            if (rightAlbum != null) {
                rightAlbum.setVisibility(scanFiles.size() <= 0 ? View.VISIBLE : View.GONE);
            }
            if (scanFiles.size() > 0) {
                ArrayList<ScanFile> files = scanFiles;
                ScanFile file = files.get(files.size() - 1);
                if (rlCompletedPic != null) {
                    rlCompletedPic.setVisibility(View.VISIBLE);
                }
                setPicNum(getFinalCardNum(), "showThumbnail_scanfile");
                long createTime = file.getCreateTime();
                String fileName = file.getFileName();
                StringBuilder builder = new StringBuilder();
                StringOutlines.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
                String path = builder.append((Object) fileName).toString();
                Object model = BitmapUtil.isEncryptedFile(path) ? new LocalImageModel(path) : path;
                // A time-based signature makes Glide reload the thumbnail even when the path
                // repeats.
                Glide.with(this).load(model).signature(new ObjectKey(System.currentTimeMillis())).into(ivThumbnail);
            }
        } else {
            setRightAlbumShow(step != 2, "setCardModeStep");
        }
    }

    /**
     * While disableAllClick is set, every touch is consumed here and never reaches a view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!disableAllClick) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public String getFromType() {
        return fromType;
    }

    @Override
    public boolean isOralCorrectionMode() {
        return "photo_oral_correction".equalsIgnoreCase(documentType);
    }

    @Override
    public void onTakePictureForAlbumResult(ArrayList<ScanFile> list, PointList pointList, String funName) {
        LogUtils.d("console   onTakePictureForAlbum fun name =" + funName);
        runOnUiThread(new AlbumPictureTask(this, list, pointList));
    }

    public final void setCardType(String funName, int type) {
        LogUtils.d("console: setCardType =" + funName + ",type =" + type);
        cardType = type;
    }

    @Override
    public void onPointResult(String path, Bitmap bitmap) {
        LogUtils.d("  onPointResult");
    }

    /**
     * Marks the capture as finished, shows an empty preview and posts PreviewFadeRunnable after
     * it.
     */
    @Override
    public void onShootFinished() {
        presenter.isShooting = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScannerActivity activity = ScannerActivity.this;
                activity.ivPreview.setImageDrawable(null);
                if (activity.ivPreview != null) {
                    activity.ivPreview.setVisibility(View.VISIBLE);
                }
                activity.ivPreview.post(new PreviewFadeRunnable(activity));
            }
        });
    }

    /**
     * Tells the presenter whether a guide is up, swaps the guide with the bottom menu, and shows
     * the oral tip only in oral mode with the guide closed.
     */
    public final void setOralCorrectionDialogViewShow(boolean show, String funName) {
        LogUtils.d("console: setOralCorrectionDialogViewShow =" + funName + ", ==>" + show);
        presenter.guideShowing = show;
        if (mCommonGuideView != null) {
            mCommonGuideView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (llBottomMenu != null) {
            llBottomMenu.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (!show && isOralCorrectionMode()) {
            if (mOralCorrectTipView != null) {
                mOralCorrectTipView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mOralCorrectTipView != null) {
                mOralCorrectTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears presenter data before the normal finish.
     */
    @Override
    public void finish() {
        presenter.clearData();
        super.finish();
    }

    @Override
    public void updateImportProgress(int total, int current) {
        Dialog dialog = importProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            importProgressDialog.setMessage(current + "/" + total);
        }
    }

    public void setDisableAllClick(boolean disableAllClick) {
        LogUtils.d("ScannerActivity", "<setDisableAllClick> disableAllClick=" + disableAllClick);
        this.disableAllClick = disableAllClick;
    }

    /**
     * Skipped while finishing, before the dialog exists, or when it is already showing.
     */
    @Override
    public void showLoading() {
        if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
            runOnUiThread(new ShowLoadingTask(this));
        }
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    /**
     * The album entry always follows visibility. The PDF entry follows it only in doc scan or
     * recognize for a normal (null or type_default) or add launch, and is hidden otherwise.
     */
    public final void setScanEntryVisibility(int visibility) {
        if (llScanAlbum != null) {
            llScanAlbum.setVisibility(visibility);
        }
        if ((documentType.equals("doc_scan") || documentType.equals("recognize"))
                && (isAddMode() || fromType == null || "type_default".equals(fromType))) {
            if (llScanPdf != null) {
                llScanPdf.setVisibility(visibility);
            }
            return;
        }
        if (llScanPdf != null) {
            llScanPdf.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecognizingDialog() {
        runOnUiThread(new ShowRecognizingDialogTask(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_main;
    }

    public final void setTabLayoutVisible(boolean visible) {
        if (tabLayout != null) {
            tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showNoNetTip() {
        ToastUtils.show(getString(R.string.sync_no_net_tip));
    }

    @Override
    public View getThumbnailView() {
        return ivThumbnail;
    }

    /**
     * Camera permission is requested only for live shooting, not for the two import launches.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        if (!isImportAlbumFromApp && !isHomeAlbumImport) {
            requestCameraPermission();
        }
        // Bounded at 200, though onPreviewResult keeps only two.
        previewBitmapQueue = new LinkedBlockingQueue<>(200);
        originalBitmapQueue = new LinkedBlockingQueue<>(200);
    }

    public final void setPicNum(int num, String funName) {
        LogUtils.d("ScannerActivity", "setPicNum -->" + num + ", fun name =" + funName);
        tvPicCount.setText(String.valueOf(num));
    }

    @Override
    public void refreshCardView() {
        runOnUiThread(new RefreshCardTask(this));
    }

    /**
     * Routes a shot whose document points were found. In certificate mode, a single-card retake
     * goes to crop, double-sided cards alternate sides by cardPageCount, and other cards animate
     * the white overlay with the points. Other modes stop detection, then crop, edit or fly to the
     * thumbnail by mode and origin.
     */
    @Override
    public void setDocumentPoints(DocumentPoint[] points, PointList pointList) {
        int visibility = View.VISIBLE;
        LogUtils.d("ScannerActivity", " console: setDocumentPoints = mDocumentType = " + documentType + ",fromType = " + fromType);
        if (documentType.equals("certificate")) {
            LogUtils.d("ScannerActivity",
                    "console: onTakePicResultInCardModel = mDocumentType = " + documentType + ",fromType = " + fromType);
            setDisableAllClick(false);
            if (isRetake() && !cardRetakeMore) {
                setBottomBackVisibility(isRetake() ? View.GONE : visibility, "onTakePicResultInCardModel");
                showCropPhotoView(pointList, "onTakePicResultInCardModel");
            } else if (updateDoubleSide(cardType)) {
                // An even count sends the pages to editing and an odd count moves to step 2 for
                // the other side. For example, count 1 prompts for side two and count 2 opens the
                // editor.
                if (cardPageCount % 2 == 0) {
                    goToEdit("setDocumentPoints1");
                    setCardModeStep(2, "onTakePicResultInCardModel1");
                    surfaceview.setGuideType(cardType, getCurrentStep());
                    updateGroupCardTips(cardType, getCurrentStep(), "onTakePicResultInCardModel1");
                } else {
                    LogUtils.d("ScannerActivity",
                            "console: setDocumentPoints = mDocumentType = " + documentType + ",fromType 1= " + fromType);
                    setBottomBackVisibility(isRetake() ? View.GONE : visibility, "onTakePicResultInCardModel2");
                    setScanEntryVisibility(View.INVISIBLE);
                    setCardModeStep(2, "onTakePicResultInCardModel2");
                    surfaceview.setGuideType(cardType, getCurrentStep());
                    updateGroupCardTips(cardType, getCurrentStep(), "onTakePicResultInCardModel2");
                }
            } else {
                if (scanFiles.size() <= 1) {
                    if (rlCompletedPic != null) {
                        rlCompletedPic.setVisibility(View.INVISIBLE);
                    }
                }
                // No points: the shot stays and touches are unlocked.
                if (points != null && points.length != 0) {
                    if (isCardFrontSide()) {
                        visibility = View.GONE;
                    }
                    if (ivPreviewWhite != null) {
                        ivPreviewWhite.setVisibility(visibility);
                    }
                    // Appending a single side hides the album button and keeps the completed box
                    // invisible rather than gone.
                    if (isAppendMode() && !cardAppendAll) {
                        if (rightAlbum.getVisibility() == View.INVISIBLE || rightAlbum.getVisibility() == View.VISIBLE) {
                            rightAlbum.setVisibility(View.GONE);
                        }
                        if (this.rlCompletedPic.getVisibility() == View.GONE) {
                            if (rlCompletedPic != null) {
                                rlCompletedPic.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    this.ivPreviewWhite.post(new DocumentPointsTask(this, points));
                } else {
                    setDisableAllClick(false);
                }
            }
        } else {
            presenter.setDetectEnable(false, "setDocumentPoints");
            if ("type_retake".equals(fromType)) {
                if (!"doc_scan".equals(documentType) && !"recognize".equals(documentType) && !isPaperErasureMode()) {
                    LogUtils.d("   setDocumentPoints2");
                    showPreviewFrameAnim();
                } else {
                    LogUtils.d("   setDocumentPoints1");
                    showCropPhotoView(pointList, "setDocumentPoints2");
                }
            } else if ("doc_scan".equals(documentType) && isSinglePhoto) {
                showCropPhotoView(pointList, "setDocumentPoints3");
            } else if (isPhotoRepairMode()) {
                showCropPhotoView(pointList, "isOldPhotoModel = true");
            } else if (isPhotoTranslateMode()) {
                jumpToEdit();
            } else if (isOralCorrectionMode()) {
                goToEditAfterClear();
            } else if (isPaperErasureMode()) {
                showPreviewFrameAnim();
            } else {
                LogUtils.d("  setDocumentPoints -> showPreviewFrameAnim");
                showPreviewFrameAnim();
            }
        }
    }

    /**
     * Request 0 with camera starts the scanner. Request 666 with both storage permissions imports
     * the app's URI list, and request 777 posts the stored PDF import count.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        PermissionGrantedEvent.send(perms);
        if (requestCode == 0 && perms.contains("android.permission.CAMERA")) {
            AppUtils.dismissPermissionTips();
            viewFinder.post(new ScannerStartTask(this));
        } else if (requestCode == 666 && perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            AppUtils.dismissPermissionTips();
            importAlbumFromApp();
        } else if (requestCode == 777 && perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            AppUtils.dismissPermissionTips();
            EventBus.getDefault().post(new ImportPdfEvent(documentType, pendingImportCount, isAddMode()));
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ScannerPresenter(this, new ScannerModel(), this);
    }

    /**
     * Runs on the UI thread. Outside certificate mode the album button is gone. In certificate
     * mode, show true makes it visible only while the completed box is not visible. show false
     * gives GONE when that box is INVISIBLE and INVISIBLE when it is GONE.
     */
    public final void setRightAlbumShow(boolean show, String funName) {
        LogUtils.d("console  is show = " + show + ", fun name =" + funName + ", card =" + isCertificateMode());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScannerActivity activity = ScannerActivity.this;
                boolean certificate = activity.isCertificateMode();
                if (certificate) {
                    if (show) {
                        int visibility = View.GONE;
                        if (activity.rlCompletedPic.getVisibility() != View.VISIBLE) {
                            visibility = View.VISIBLE;
                        }
                        if (activity.rightAlbum != null) {
                            activity.rightAlbum.setVisibility(visibility);
                        }
                    } else {
                        if (activity.rlCompletedPic.getVisibility() == View.INVISIBLE) {
                            if (activity.rightAlbum != null) {
                                activity.rightAlbum.setVisibility(View.GONE);
                            }
                        }
                        if (activity.rlCompletedPic.getVisibility() == View.GONE) {
                            if (activity.rightAlbum != null) {
                                activity.rightAlbum.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    if (activity.rightAlbum != null) {
                        activity.rightAlbum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean isPhotoRepairMode() {
        return "photo_repair_scan".equalsIgnoreCase(documentType);
    }

    /**
     * Builds the screen from the launch intent: mode, origin, limits and retake data, then
     * dialogs, tabs, the card menu, guides and, for import launches, the first album step. Later
     * steps read the documentType, fromType and cardType set earlier here.
     */
    @Override
    public void initView() {
        // Free space decides whether shooting and album import are allowed.
        availableSize = AppUtils.getFileManager().getAvailableSize();
        LogUtils.log(true, "ScannerActivity", "availableSize " + availableSize);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Tab 0 is single mode and tab 1 multi mode; selectPhotoTab relies on this order.
        tabs.add(new TitledItem(getString(R.string.single_mode), 0, 0));
        tabs.add(new TitledItem(getString(R.string.multi_mode), 0, 0));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        Intent intent = getIntent();
        if (intent == null) {
            LogUtils.e(" intent == null");
        } else {
            // A missing type extra leaves fromType null.
            fromType = intent.getStringExtra("type");
            appendIndex = intent.getIntExtra("append_index", -1);
            cardAppendAll = intent.getBooleanExtra("card_append_all_type", true);
            retakePosition = intent.getIntExtra("retake_pos", -1);
            documentType = intent.getStringExtra("document_type");
            if (documentType == null) {
                documentType = "doc_scan";
            }
            setCardType("getIntentData", intent.getIntExtra("card_type", cardType));
            // Step from the intent plus one: with no card_step extra, 1 + 1 = 2; card_step 0 gives
            // 1.
            setCardModeStep(intent.getIntExtra("card_step", step) + 1, "getIntentData");
            retakeFrom = intent.getStringExtra("retake_from");
            retakeSize = intent.getIntExtra("retake_size", 1);
            cardRetakeMore = intent.getBooleanExtra("card_retake_more", false);
            // Normal launches take the card position from card_type. Add and append start from the
            // saved card_type preference and prefer document_position.
            if (!isAddMode() && !isAppendMode()) {
                int position = intent.getIntExtra("card_type", -1);
                if (position >= 0) {
                    cardPosition = position;
                }
            } else {
                cardPosition = KeyValueStore.getInt("card_type", 1);
                int position = intent.getIntExtra("document_position", -1);
                if (position >= 0) {
                    cardPosition = position;
                }
            }
            retakeFile = (ScanFile) intent.getParcelableExtra("retake");
            if (cardRetakeMore) {
                cardRetakeSources = (ArrayList) intent.getSerializableExtra("card_retake_more_source");
                retakeSize = 2;
            }
            isFromDetail = intent.getBooleanExtra("is_from_detail", false);
            timeStamp = intent.getLongExtra("time_stamp", 0L);
            // Pages handed over by the caller; may be null.
            retakeScanFiles = DataCache.get("scan/main");
            allowedPhotoNum = intent.getIntExtra("number_of_photos_allowed", maxNumber);
            // With no extra, allowedPhotoNum and maxPhotoNum are both 200. Recognize and table cap
            // at 20 and photo repair at 1. Certificates cap at 2 for a fresh double-sided card
            // (page count 0) and at 100 otherwise.
            maxPhotoNum = Math.min(allowedPhotoNum, maxNumber);
            if (!"recognize".equals(documentType) && !"table".equals(documentType)) {
                if ("certificate".equals(documentType)) {
                    if (isCardFrontSide()) {
                        maxPhotoNum = Math.min(allowedPhotoNum, 2);
                    } else {
                        maxPhotoNum = Math.min(allowedPhotoNum, maxCardNum);
                    }
                } else if (isPhotoRepairMode()) {
                    maxPhotoNum = 1;
                }
            } else {
                maxPhotoNum = Math.min(allowedPhotoNum, maxRecognizeNum);
            }
            isImportAlbumFromApp = intent.getBooleanExtra("is_import_album_from_app", false);
            isHomeAlbumImport = intent.getBooleanExtra("is_home_album_import", false);
            if (isHomeAlbumImport && "recognize".equals(documentType)) {
                isRecognizeFromAlbum = true;
            }
            // Handed-in pages and a retake page override the intent's timestamp and mode; the
            // retake page wins when both exist.
            ArrayList<ScanFile> oldFiles = retakeScanFiles;
            if (oldFiles != null && oldFiles.size() > 0) {
                timeStamp = retakeScanFiles.get(0).getCreateTime();
                documentType = retakeScanFiles.get(0).getType();
            }
            ScanFile oldFile = retakeFile;
            if (oldFile != null) {
                timeStamp = oldFile.getCreateTime();
                documentType = retakeFile.getType();
            }
            if (documentType.equals("certificate")) {
                isCardMode = true;
            }
            fromActivityPath = intent.getStringExtra("from_activity_path");
            isSinglePhotoFromScan = intent.getBooleanExtra("is_single_photo_from_scan", false);
            intent.getBooleanExtra("guide", false);
            PaintTask paintTask = (PaintTask) intent.getSerializableExtra("paint_task");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(this);
        // Plain loading dialog, without text or progress, that cannot be cancelled.
        loadingBuilder.showText = false;
        loadingBuilder.showProgress = false;
        loadingBuilder.setCancelable(false);
        loadingDialog = loadingBuilder.create();
        LoadingDialog.Builder cancelableBuilder = new LoadingDialog.Builder(this);
        // Second dialog the user can close or tap outside; cancelling goes to
        // ScanDialogCancelListener.
        cancelableBuilder.showClose = true;
        cancelableBuilder.cancelOnTouchOutside = true;
        cancelableBuilder.setCancelable(true);
        cancelableBuilder.cancelListener = new ScanDialogCancelListener(this);
        cancelableLoadingDialog = cancelableBuilder.create();
        // Doc and recognize retakes are single-photo, and other retakes follow the scan flag.
        // Other launches use the saved choice for the mode, default single.
        if ("type_retake".equals(fromType)) {
            if (!"recognize".equals(documentType) && !"doc_scan".equals(documentType)) {
                isSinglePhoto = isSinglePhotoFromScan;
            } else {
                isSinglePhoto = true;
            }
        } else if ("recognize".equals(documentType)) {
            isSinglePhoto = KeyValueStore.getBoolean("single_photo_recognize_select", true);
        } else {
            isSinglePhoto = KeyValueStore.getBoolean("single_photo_select", true);
        }
        selectPhotoTab(isSinglePhoto);
        // Setup by origin. Retakes lock the tab and, for certificates, show the card hole with
        // correction, auto crop and classification off. Add shows one title. Append seeds
        // scanFiles with the handed-in pages and shows the last one's thumbnail. A normal launch
        // loads the full mode list.
        if ("type_retake".equals(fromType)) {
            initMenuTitles();
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.INVISIBLE);
            }
            setTabLayoutVisible(false);
            if (documentType.equals("certificate")) {
                presenter.setDetectEnable(false, "setCardRetakeView");
                cardPageCount = 0;
                cardDeleteCount = 0;
                updateDoubleSide(cardType);
                hollowCardView.setCardType(cardType);
                if (cardType == 5) {
                    hollowCardView.setHoleDrawable(R.drawable.svg_yellow_car);
                }
                ScanSettings.docClassifyEnabled = false;
                ScanSettings.autoCropEnabled = false;
                // A card retake also turns image correction off and saves that choice.
                ScanSettings.imageCorrectionEnabled = false;
                KeyValueStore.putBoolean("image_correction", false);
                mScannerConfig.setVisibility(View.GONE);
                surfaceview.hideGrid();
                setBottomBackVisibility(View.GONE, "setCardRetakeView");
                setScanEntryVisibility(View.INVISIBLE);
                if (rlCompletedPic != null) {
                    rlCompletedPic.setVisibility(View.GONE);
                }
                setRightAlbumShow(true, "setCardRetakeView");
                presenter.setHollowVisible(true);
                initMenuTitles();
                showCardTipsView(cardType, "setCardRetakeView");
            } else if ("doc_scan".equals(documentType) || "recognize".equals(documentType) || isPaperErasureMode()) {
                refreshNextStepButton();
                setCardCertificateViewShow(false, "initView_retake");
            }
        } else if (isAddMode()) {
            initMenuTitles();
            setCardCertificateViewShow(false, "initView_add");
        } else if (isAppendMode()) {
            ArrayList<ScanFile> oldFiles = retakeScanFiles;
            if (oldFiles != null && oldFiles.size() >= 1) {
                ArrayList<ScanFile> files = scanFiles;
                if (files != null) {
                    // scanFiles starts as the handed-in pages, so new shots can be inserted among
                    // them.
                    files.addAll(retakeScanFiles);
                }
                ArrayList<ScanFile> list = retakeScanFiles;
                ScanFile file = list.get(list.size() - 1);
                if (!isFinishing() && !isDestroyed() && !"certificate".equals(documentType)) {
                    if (isAppendMode()) {
                        if (rlCompletedPic != null) {
                            rlCompletedPic.setVisibility(View.INVISIBLE);
                        }
                        if (rightAlbum != null) {
                            rightAlbum.setVisibility(View.GONE);
                        }
                    } else {
                        if (rlCompletedPic != null) {
                            rlCompletedPic.setVisibility(View.VISIBLE);
                        }
                    }
                    getFinalCardNum();
                    setPicNum(getFinalCardNum(), "showThumbnail_scanfile");
                    long createTime = file.getCreateTime();
                    String fileName = file.getFileName();
                    StringBuilder builder = new StringBuilder();
                    StringOutlines.appendRootDirPath("fileContentsManager().rootDir", builder, '/', createTime, "/tempPath/");
                    String path = builder.append((Object) fileName).toString();
                    Object model = BitmapUtil.isEncryptedFile(path) ? new LocalImageModel(path) : path;
                    Glide.with(this).load(model).signature(new ObjectKey(System.currentTimeMillis())).into(ivThumbnail);
                }
            }
            initMenuTitles();
            if (cardAppendAll) {
                setCardCertificateViewShow(false, "initView_append");
            }
        } else {
            List<String> titles = menuTitles;
            if (titles != null) {
                titles.addAll(Arrays.asList(getResources().getStringArray(R.array.scan_type)));
            }
        }
        if (KeyValueStore.getBoolean("flashlight", false)) {
            ivFlashlight.setImageResource(R.drawable.svg_flashlight_on);
        } else {
            ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
        }
        // The overlay surface sits above the preview and uses the transparent pixel format (-2),
        // so only the guide and mask draw over the camera image.
        surfaceview.setZOrderOnTop(true);
        surfaceview.getHolder().setFormat(-2);
        surfaceHolder = surfaceview.getHolder();
        // Horizontal (0), not reversed.
        cardLayoutManager = new LinearLayoutManager(this, 0, false);
        ArrayList<ScanParams> cards = new ArrayList<>();
        int[] icons = {R.drawable.ic_a4_single_card, R.drawable.ic_id, R.drawable.ic_a4_multi_card,
                R.drawable.ic_household_register, R.drawable.ic_household_register_joint, R.drawable.ic_business_card,
                R.drawable.ic_passport, R.drawable.ic_driving_licence, R.drawable.ic_vehicle_license};
        String[] cardNames = getResources().getStringArray(R.array.card_name_scanner);
        // 名称与图标数量不一致时不显示卡证菜单数据
        if (9 != cardNames.length) {
            cards = null;
        } else {
            // Pair each name with the icon in the same position.
            for (int i = 0; i < 9; i++) {
                cards.add(new ScanParams(cardNames[i], icons[i], false));
            }
        }
        cardItems = cards;
        cardsSelectAdapter = new CardsSelectAdapter(this, cards);
        if (rvCardMenu != null) {
            rvCardMenu.setLayoutManager(cardLayoutManager);
            this.rvCardMenu.setAdapter(cardsSelectAdapter);
        }
        // Card taps go to CardsSelectCallback.
        cardsSelectAdapter.onItemClickListener = new CardsSelectCallback(this);
        CommonGuideView guideView = this.mCommonGuideView;
        guideView.updateGuide(documentType, -1, guideView);
        this.mCommonGuideView.setStartCallBack(new CommonGuideCallback(this));
        mOralCorrectTipView.setOnClickListener(new GuideClickListener(this));
        // Runs after the card menu exists, because the certificate branch applies the card type to
        // it.
        initTabView(menuTitles, true, "initView");
        tipsDialog = new TipsDialog(this, true, false, new TipsDialogListener(this));
        // Home album import opens the album at once when the picker is still and space suffices.
        // Otherwise it shows the no-space dialog on the top activity unless that dialog is already
        // up.
        if (isHomeAlbumImport) {
            EventReporter.instance.reportClick("album", true, getReportParams());
            if (!mHorizontalSelectedView.isMoving() && availableSize >= 10485760L) {
                openAlbum();
            } else {
                Dialog noSpaceDialog = StorageDialog.dialog;
                if (noSpaceDialog == null || !noSpaceDialog.isShowing()) {
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                    }
                }
            }
        }
        cropSingleView.setListener(cropListener);
        String model = ReportConfig.getTranslateModel();
        mLanguageSelectView.setModel(model);
        mLanguageSelectView.setListener(new LanguageSelectListener(this));
        // App import waits for the presenter's pending tasks before reading the URI list.
        if (isImportAlbumFromApp) {
            ScannerPresenter scannerPresenter = presenter;
            if (scannerPresenter != null) {
                scannerPresenter.waitForTasks(scannerPresenter.getPendingTasks(), new Runnable() {
                    @Override
                    public void run() {
                        ScannerActivity.this.importAlbumFromApp();
                    }
                });
            } else {
                importAlbumFromApp();
            }
        }
    }

    /**
     * 0 is View.VISIBLE. Any other value hides both the menu and its scroll container and makes
     * the container fully transparent.
     */
    public final void setRvCardMenuShow(int visibility, String funName) {
        LogUtils.d("console   setRvCardMenuShow = " + funName + ",vis = " + (visibility == 0));
        if (visibility == 0) {
            if (rvCardMenu != null) {
                rvCardMenu.setVisibility(View.VISIBLE);
            }
            if (reboundHScrollView != null) {
                reboundHScrollView.setVisibility(View.VISIBLE);
            }
            this.reboundHScrollView.setAlpha(1.0F);
        } else {
            if (rvCardMenu != null) {
                rvCardMenu.setVisibility(View.GONE);
            }
            if (reboundHScrollView != null) {
                reboundHScrollView.setVisibility(View.GONE);
            }
            this.reboundHScrollView.setAlpha(0.0F);
        }
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    public void addWeakBitmap(Bitmap bitmap) {
        recycledBitmaps.add(new WeakReference<>(bitmap));
    }

    public final void setShootEnable(boolean enable) {
        if (ivShoot != null) {
            ivShoot.setEnabled(enable);
        }
    }

    /**
     * finishGuide stores 0 for user_guide_take_photo, and onResume shows the guide only while that
     * value is 1.
     */
    public final void hideShootGuide(boolean finishGuide) {
        ShootGuideTips guide = shootGuide;
        if (guide != null) {
            guide.hide(ivShoot);
            if (finishGuide) {
                KeyValueStore.putInt("user_guide_take_photo", 0);
            }
        }
    }

    /**
     * Tabs are shown only in recognize and doc scan. When disabled, the current tab still follows
     * isSinglePhoto.
     */
    public final void updateModeTab(boolean enabled) {
        isTabEnabled = enabled;
        if ("recognize".equals(documentType) || "doc_scan".equals(documentType)) {
            setTabLayoutVisible(enabled);
        }
        if (enabled) {
            selectPhotoTab(isSinglePhoto);
        } else if (isSinglePhoto) {
            tabLayout.setCurrentTab(0);
        } else {
            tabLayout.setCurrentTab(1);
        }
    }

    /**
     * Leaves the crop view and discards the page it showed. The last taken page is deleted on an
     * io thread and removed from scanFiles. Afterwards home album imports finish and other
     * launches return to the camera. With no pages, the deletion is skipped.
     */
    public final void backFromCrop() {
        if (isAppendMode()) {
            takePicAppendSize = 0;
        }
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            reportPageExposure();
            ArrayList<ScanFile> takenFiles = this.lastTakenFiles;
            ScanFile lastFile = takenFiles.get(takenFiles.size() - 1);
            Observable.create(new DeleteScanFileSource(lastFile)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteObserver() {
                @Override
                public void onDeleted() {
                    // Append mode empties the batch, so a later showCloseDialog finishes without
                    // asking.
                    if (ScannerActivity.this.isAppendMode()) {
                        ArrayList<ScanFile> taken = ScannerActivity.this.lastTakenFiles;
                        if (taken != null) {
                            taken.clear();
                        }
                    }
                    ArrayList<ScanFile> list = ScannerActivity.this.scanFiles;
                    if (list != null && list.size() > 0) {
                        ScannerActivity.this.cropSingleView.cancelCrop();
                        ScannerActivity.this.scanFiles.remove(lastFile);
                        ScannerActivity.this.refreshNextStepButton();
                    }
                    ScannerActivity activity = ScannerActivity.this;
                    if (activity.isHomeAlbumImport) {
                        activity.finish();
                    } else {
                        activity.hideCropViewAndContinue();
                    }
                }
            });
            return;
        }
        if (isHomeAlbumImport) {
            finish();
        } else {
            reportPageExposure();
            hideCropViewAndContinue();
        }
    }

    /**
     * Result -1 (RESULT_OK) for request 23 restores the document-check setting and imports the
     * picked photos along with the handed-in pages. Result 0 (RESULT_CANCELED) ends album picking
     * and, for a home album import from the picker, closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (-1 == resultCode) {
            if (requestCode == 23) {
                ScanSettings.INSTANCE.setCheckDocument(KeyValueStore.getBoolean("check_document", true));
                ArrayList photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null) {
                    if ("recognize".equals(documentType)) {
                        isRecognizeFromAlbum = true;
                    }
                    ArrayList<Photo> list = selectedPhotos;
                    if (list != null) {
                        list.clear();
                        selectedPhotos.addAll(photos);
                    }
                    if (photos.size() > 0) {
                        presenter.isEditing = true;
                    }
                    presenter.importAlbumPhotos(photos, retakeScanFiles);
                    BitmapUtil.recycle(previewBitmap);
                }
            }
        } else if (resultCode == 0) {
            albumPicking = false;
            refreshNextStepButton();
            if (isHomeAlbumImport && requestCode == 23) {
                ScanSettings.INSTANCE.setCheckDocument(KeyValueStore.getBoolean("check_document", true));
                finish();
            }
        }
    }

    /**
     * Back first closes the crop view the way its Back button does. With pages it asks before
     * leaving; otherwise it reports exit type 3 and leaves.
     */
    @Override
    public void onBackPressed() {
        albumPicking = false;
        if (cropSingleView != null && cropSingleView.getVisibility() == View.VISIBLE) {
            BitmapUtil.recycle(previewBitmap);
            backFromCrop();
            startCamera();
            if (isCardMode) {
                setCardModeStep(1, "onBackPressed");
                surfaceview.setGuideType(cardType, getCurrentStep());
            }
            return;
        }
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            showCloseDialog(true);
        } else {
            if ("type_retake".equals(fromType)) {
                EventReporter.instance.reportClick("cancel_rephoto", true, getReportParams());
            }
            reportExit("3");
            super.onBackPressed();
        }
    }

    /**
     * Resets the session after a ClearDataEvent. In doc scan with the crop view open, an event not
     * asking to clear only marks the crop rotated and restarts the camera. Otherwise the crop view
     * closes, presenter data is cleared, and certificate mode returns to step 1 with the card
     * menu.
     */
    @Subscribe
    public void onClearData(ClearDataEvent event) {
        albumPicking = false;
        if (cropSingleView != null && cropSingleView.getVisibility() != View.VISIBLE) {
            BitmapUtil.recycle(previewBitmap);
        }
        if ("doc_scan".equals(documentType)) {
            if (cropSingleView != null && cropSingleView.getVisibility() == View.VISIBLE) {
                if (event == null || !event.getIsClearData()) {
                    // Marking it rotated makes the next Next run a fresh crop.
                    cropRotated = true;
                    requestCameraPermission();
                    return;
                }
                hideCropViewAndContinue();
            }
        }
        presenter.clearData();
        requestCameraPermission();
        presenter.refreshFrame();
        this.hollowCardView.recycleBitmaps();
        if (hollowCardView != null) {
            hollowCardView.setVisibility(View.GONE);
        }
        if (isCertificateMode()) {
            if (rvCardMenu != null) {
                rvCardMenu.setVisibility(View.VISIBLE);
            }
            setCardModeStep(1, "onClearData");
            setBottomBackVisibility(View.VISIBLE, "onClearData");
            setScanEntryVisibility(View.GONE);
            cardPageCount = 0;
            cardDeleteCount = 0;
            if (rlCompletedPic != null) {
                rlCompletedPic.setVisibility(View.GONE);
            }
            updateCardNameAndGuideLine(cardType);
        }
        initMenuTitles();
    }

    /**
     * Full screen, orientation tracking, a compatible preview mode, a reset scan state and no
     * cached PDF import list.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.enterFullScreen(this);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                ScannerActivity.this.orientation = orientation;
            }
        };
        orientationListener.enable();
        // COMPATIBLE makes PreviewView render through a TextureView.
        viewFinder.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        if (KeyValueStore.getInt("user_guide_scan", -1) != 0) {
            KeyValueStore.putInt("user_guide_scan", 0);
        }
        ScanUtils.setScanState(0);
        DataCache.put("import_pdf_activity", null);
    }

    /**
     * Saves flashlight off, the card position in certificate mode and that the scanner has been
     * used. Then it releases dialogs, lists, handler callbacks, Glide's memory cache, kept bitmaps
     * and the temp import folder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyValueStore.putBoolean("flashlight", false);
        if (isCertificateMode()) {
            KeyValueStore.putInt("card_type", cardPosition);
        }
        KeyValueStore.putBoolean("first_scanner", false);
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
        List<String> titles = menuTitles;
        if (titles != null) {
            titles.clear();
        }
        ArrayList<Photo> photos = selectedPhotos;
        if (photos != null) {
            photos.clear();
            selectedPhotos = null;
        }
        List<ScanParams> items = resolutionItems;
        if (items != null) {
            items.clear();
            resolutionItems = null;
        }
        if (jumpRunnable != null) {
            ScannerThreadHolder.getHandler().removeCallbacks(jumpRunnable);
        }
        LoadingDialog progressDialog = importProgressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            importProgressDialog = null;
        }
        Handler handler = tipsHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ivThumbnailNextLight != null) {
            ivThumbnailNextLight.clearAnimation();
        }
        Glide.get(this).clearMemory();
        BitmapUtil.recycleAll(originalPreviewBitmap, previewBitmap);
        if (!TextUtils.isEmpty(tempDir)) {
            ResUtils.deleteDir(tempDir);
        }
        LogUtils.d("ScannerActivity", "<clearQueue>");
        // Recycle every frame still queued.
        for (Bitmap bitmap : previewBitmapQueue) {
            BitmapUtil.recycle(bitmap);
        }
        for (Bitmap bitmap : originalBitmapQueue) {
            BitmapUtil.recycle(bitmap);
        }
    }

    /**
     * A closing DialogStatus hides the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEventBus bus) {
        if (bus instanceof DialogStatus && ((DialogStatus) bus).isClose()) {
            hideLoading();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Marks the presenter paused, stops orientation updates and hides the shoot guide without
     * finishing it.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.isPaused = true;
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.disable();
        }
        hideShootGuide(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ScanUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Re-enables shooting. It reports crop or page exposure depending on whether the crop view is
     * up, and shows the shoot guide when flagged. It also syncs the detection toggle with the
     * document-check setting, then updates the flashlight.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        if (cropSingleView != null) {
            presenter.isEditing = cropSingleView.getVisibility() == View.VISIBLE;
            if (presenter.isEditing) {
                reportShotMode("crop_pic");
            } else {
                reportPageExposure();
            }
        } else {
            presenter.isEditing = false;
            reportPageExposure();
        }
        ScannerPresenter scannerPresenter = presenter;
        scannerPresenter.isJumping = false;
        scannerPresenter.isProcessing = false;
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.enable();
        }
        presenter.isPaused = false;
        setShootEnable(true);
        mHorizontalSelectedView.setDisallowTouch(false);
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            presenter.syncPhotoState();
        }
        if (KeyValueStore.getInt("user_guide_take_photo", -1) == 1) {
            if (shootGuide == null) {
                shootGuide = new ShootGuideTips();
            }
            shootGuide.show(ivShoot);
        }
        // Doc scan, recognize and certificate follow the detection toggle here; the other modes
        // set detection themselves.
        if (!isPhotoRepairMode() && !isOralCorrectionMode() && !isPaperErasureMode() && !isPhotoTranslateMode()
                && !"table".equals(documentType)) {
            if (ScanSettings.INSTANCE.isCheckDocument()) {
                KeyValueStore.putBoolean("check_document", true);
                ivFileDetection.setImageResource(R.drawable.svg_scan_on);
                presenter.setDetectEnable(true, "updateDocumentCheckUI");
            } else {
                KeyValueStore.putBoolean("check_document", false);
                ivFileDetection.setImageResource(R.drawable.svg_scan_off);
                presenter.setDetectEnable(false, "updateDocumentCheckUI");
            }
        }
        presenter.updateFlashlight();
    }

    /**
     * One handler for the bound views, ignoring clicks within 500 ms of the last one. Because of
     * the negated id tests, album and right album land in the final else, and the completed box
     * and thumbnail in the else before it.
     */
    @OnClick({5949, 5980, 6037, 6025, 6870, 6944, 6479, 5977, 6492, 5987, 5986, 5952, 6916, 6552})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (id == R.id.iv_back) {
            EventReporter.instance.reportClick("back", false, getReportParams());
            onBackPressed();
        } else if (id == R.id.iv_shoot) {
            LogUtils.d("dealBitmapByC takePicture start click time :" + shootStartTime);
            // Shutter: refused when space is low; otherwise it shoots after any pending presenter
            // tasks and a model check.
            if (availableSize < 10485760L) {
                Dialog noSpaceDialog = StorageDialog.dialog;
                if (!(noSpaceDialog != null && noSpaceDialog.isShowing())) {
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                    }
                }
            } else if (presenter.hasPendingTask()) {
                ScannerPresenter scannerPresenter = presenter;
                scannerPresenter.waitForTasks(scannerPresenter.getPendingTasks(), new Runnable() {
                    @Override
                    public void run() {
                        ScannerActivity.this.checkModelAndTakePicture();
                    }
                });
            } else {
                checkModelAndTakePicture();
            }
        } else if (id != R.id.tv_album && R.id.right_album != id) {
            if (id == R.id.tv_pdf) {
                // PDF import: the same steps run now, or after the pending tasks finish.
                if (presenter.hasPendingTask()) {
                    ScannerPresenter scannerPresenter = presenter;
                    scannerPresenter.waitForTasks(scannerPresenter.getPendingTasks(), new Runnable() {
                        @Override
                        public void run() {
                            DataCache.put("import_pdf_activity", ScannerActivity.this.scanFiles);
                            if ("doc_scan".equals(ScannerActivity.this.documentType)) {
                                ScannerActivity.this.maxPhotoNum = 300;
                            } else {
                                ScannerActivity.this.maxPhotoNum = 30;
                            }
                            ScannerActivity activity = ScannerActivity.this;
                            int max = Math.max(0, activity.maxPhotoNum - activity.scanFiles.size());
                            if (ScannerActivity.this.isAddMode()) {
                                ArrayList<ScanFile> list = new ArrayList<>();
                                list.addAll(ScannerActivity.this.retakeScanFiles);
                                list.addAll(ScannerActivity.this.scanFiles);
                                DataCache.put("import_pdf_activity", list);
                                max = "doc_scan".equals(ScannerActivity.this.documentType)
                                        ? Math.max(0, ScannerActivity.this.maxPhotoNum - list.size())
                                        : Math.min(max, Math.max(0, 300 - list.size()));
                                if (!ScannerActivity.this.retakeScanFiles.isEmpty()) {
                                    PdfImporter.getInstance();
                                    PdfImporter.parentFileId = ScannerActivity.this.retakeScanFiles.get(0).getParentFileId();
                                }
                            } else {
                                String folderId = AppUtils.getDefaultFolderId();
                                PdfImporter.getInstance();
                                PdfImporter.parentFileId = folderId;
                            }
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (!AppUtils.checkManageStoragePermission(ScannerActivity.this)) {
                                    return;
                                }
                            } else if (!ScanUtils.hasPermissions(ScannerActivity.this,
                                    "android.permission.READ_EXTERNAL_STORAGE")) {
                                AppUtils.showPermissionTips(ScannerActivity.this);
                                ScannerActivity.this.requestPermissions(ModuleConfig.Permissions.STORAGE, 777);
                                ScannerActivity.this.pendingImportCount = max;
                                return;
                            }
                            ScannerActivity activity1 = ScannerActivity.this;
                            EventBus.getDefault().post(new ImportPdfEvent(activity1.documentType, max, activity1.isAddMode()));
                        }
                    });
                } else {
                    // Publish the pages for the PDF importer and set a limit of 300 for doc scan
                    // and 30 otherwise.
                    DataCache.put("import_pdf_activity", scanFiles);
                    if ("doc_scan".equals(documentType)) {
                        maxPhotoNum = 300;
                    } else {
                        maxPhotoNum = 30;
                    }
                    int max = Math.max(0, maxPhotoNum - scanFiles.size());
                    // Add mode counts handed-in pages too. In doc scan, 10 handed in and 5 new
                    // give 300 - 15 = 285; another mode gives min(30 - 5, 300 - 15) = 25. Imports
                    // go under the first handed-in page's parent, or under the default folder
                    // outside add mode.
                    if (isAddMode()) {
                        ArrayList<ScanFile> list = new ArrayList<>();
                        list.addAll(retakeScanFiles);
                        list.addAll(scanFiles);
                        DataCache.put("import_pdf_activity", list);
                        if ("doc_scan".equals(documentType)) {
                            max = Math.max(0, maxPhotoNum - list.size());
                        } else {
                            max = Math.min(max, Math.max(0, 300 - list.size()));
                        }
                        if (!retakeScanFiles.isEmpty()) {
                            PdfImporter.getInstance();
                            PdfImporter.parentFileId = retakeScanFiles.get(0).getParentFileId();
                        }
                    } else {
                        String folderId = AppUtils.getDefaultFolderId();
                        PdfImporter.getInstance();
                        PdfImporter.parentFileId = folderId;
                    }
                    // API 30 and up uses the manage-storage check. Older versions request storage
                    // with code 777 and keep the count for onPermissionsGranted.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (!AppUtils.checkManageStoragePermission(this)) {
                            return;
                        }
                    } else if (!ScanUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                        AppUtils.showPermissionTips(this);
                        requestPermissions(ModuleConfig.Permissions.STORAGE, 777);
                        pendingImportCount = max;
                        return;
                    }
                    EventBus.getDefault().post(new ImportPdfEvent(documentType, max, isAddMode()));
                }
            } else if (id != R.id.rl_completed_pic && id != R.id.iv_thumbnail) {
                if (id == R.id.iv_flashlight) {
                    // Toggles the saved flashlight flag, the icon and the presenter's light, with
                    // a toast.
                    EventReporter.instance.reportClick("fls", false, getReportParams());
                    if (KeyValueStore.getBoolean("flashlight", false)) {
                        KeyValueStore.putBoolean("flashlight", false);
                        ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
                        presenter.updateFlashlight();
                        presenter.showToast(getString(R.string.flashlight_close));
                    } else {
                        KeyValueStore.putBoolean("flashlight", true);
                        ivFlashlight.setImageResource(R.drawable.svg_flashlight_on);
                        presenter.updateFlashlight();
                        presenter.showToast(getString(R.string.flashlight_open));
                    }
                } else if (id != R.id.iv_file_detection) {
                    if (id == R.id.iv_hd) {
                        EventReporter.instance.reportClick("hd", false, getReportParams());
                        // Resolution popup: the supported sizes closest to 12, 8 and 5 million
                        // pixels become the super, HD and SD items. When a pick is missing or two
                        // are equal, all three are picked again by pixel cap.
                        Size[] sizes = AppUtils.getCameraSizes(this);
                        ScannerPresenter scannerPresenter = presenter;
                        ArrayList<ScanParams> list = new ArrayList<>();
                        if (sizes != null && sizes.length != 0) {
                            String savedSize = (String) AppUtils.getSpValue(this, "size", "");
                            Size superSize = scannerPresenter.getClosestSize(scannerPresenter.supportedSizes, 12000000);
                            Size hdSize = scannerPresenter.getClosestSize(scannerPresenter.supportedSizes, 8000000);
                            Size sdSize = scannerPresenter.getClosestSize(scannerPresenter.supportedSizes, 5000000);
                            // 尺寸缺失或重复时改用像素上限方式重新选取
                            if (superSize == null || hdSize == null || sdSize == null || superSize.equals(hdSize)
                                    || hdSize.equals(sdSize)) {
                                superSize = scannerPresenter.getSizeByPixels(scannerPresenter.supportedSizes, 12000000, false);
                                hdSize = scannerPresenter.getSizeByPixels(scannerPresenter.supportedSizes, 8000000, false);
                                sdSize = scannerPresenter.getSizeByPixels(scannerPresenter.supportedSizes, 5000000, false);
                            }
                            if (superSize != null) {
                                scannerPresenter.superSize = superSize.getWidth() + "x" + superSize.getHeight();
                                String sizeText = scannerPresenter.superSize;
                                ScanParams item = new ScanParams(sizeText, -1, false);
                                item.description = getString(R.string.super_clear_pixels)
                                        + AppUtils.formatPixels(superSize.getHeight(), superSize.getWidth()) + getString(R.string.pixels);
                                item.size = superSize;
                                // A saved size selects the item whose name contains it; with no
                                // saved size, HD is preselected.
                                if (!TextUtils.isEmpty(savedSize) && item.name.contains(savedSize)) {
                                    item.selected = true;
                                } else {
                                    item.selected = false;
                                }
                                list.add(item);
                            }
                            if (hdSize != null) {
                                scannerPresenter.hdSize = hdSize.getWidth() + "x" + hdSize.getHeight();
                                String sizeText = scannerPresenter.hdSize;
                                ScanParams item = new ScanParams(sizeText, -1, false);
                                item.description = getString(R.string.hd_clear_pixels)
                                        + AppUtils.formatPixels(hdSize.getHeight(), hdSize.getWidth())
                                        + getString(R.string.pixels);
                                item.size = hdSize;
                                if (!TextUtils.isEmpty(savedSize) && !item.name.contains(savedSize)) {
                                    item.selected = false;
                                } else {
                                    item.selected = true;
                                }
                                // HD is left out when its text equals the super text; SD is left
                                // out when it equals HD.
                                if (!scannerPresenter.superSize.equalsIgnoreCase(scannerPresenter.hdSize)) {
                                    list.add(item);
                                }
                            }
                            if (sdSize != null) {
                                scannerPresenter.sdSize = sdSize.getWidth() + "x" + sdSize.getHeight();
                                String sizeText = scannerPresenter.sdSize;
                                ScanParams item = new ScanParams(sizeText, -1, false);
                                item.description = getString(R.string.sd_clear_pixels)
                                        + AppUtils.formatPixels(sdSize.getHeight(), sdSize.getWidth())
                                        + getString(R.string.pixels);
                                item.size = sdSize;
                                if (!TextUtils.isEmpty(savedSize) && item.name.contains(savedSize)) {
                                    item.selected = true;
                                } else {
                                    item.selected = false;
                                }
                                if (!scannerPresenter.hdSize.equalsIgnoreCase(scannerPresenter.sdSize)) {
                                    list.add(item);
                                }
                            }
                        }
                        resolutionItems = list;
                        // The first popup finds the saved size in the list, defaulting to index 0;
                        // later popups keep the stored index.
                        if (selectedResolutionIndex == -1) {
                            String savedSize = (String) AppUtils.getSpValue(this, "size", "");
                            int index = 0;
                            if (!TextUtils.isEmpty(savedSize) && list.size() != 0) {
                                for (ScanParams item : list) {
                                    if (item != null && savedSize.equals(item.name)) {
                                        index = list.indexOf(item);
                                        break;
                                    }
                                }
                            }
                            selectedResolutionIndex = index;
                        }
                        List<ScanParams> items = resolutionItems;
                        FrameLayout anchor = this.topBar;
                        ResolutionPopup.Builder popupBuilder = new ResolutionPopup.Builder();
                        popupBuilder.context = this;
                        popupBuilder.items = items;
                        popupBuilder.listener = new CameraSizeSelectListener(this, items);
                        popupBuilder.show(this, anchor, false);
                    } else if (id != R.id.iv_grid_line) {
                        if (id == R.id.iv_bottom_back) {
                            // Bottom back: in append mode with no new pages, or with no pages at
                            // all, return straight to card selection; otherwise confirm first.
                            if (isAppendMode()) {
                                ArrayList<ScanFile> list = retakeScanFiles;
                                if (list != null && scanFiles != null && list.size() == scanFiles.size()) {
                                    onBottomLeftBack();
                                    return;
                                }
                            }
                            ArrayList<ScanFile> files = scanFiles;
                            if (files != null && files.size() > 0) {
                                showCloseDialog(false);
                            } else {
                                onBottomLeftBack();
                            }
                        } else if (id == R.id.tv_i_know) {
                            // Closing the card tips stores that they were seen.
                            if (rlCardTips != null) {
                                rlCardTips.setVisibility(View.GONE);
                            }
                            KeyValueStore.putBoolean("first_show_a4_card_scan_tips", false);
                        } else if (id == R.id.scannerConfig) {
                            EventReporter.instance.reportClick("more", false, getReportParams());
                            // The config popup is built once, then refreshed each time before
                            // dropping below the top bar.
                            if (scannerConfigPopup == null) {
                                scannerConfigPopup = new ScannerConfigPopup(this, new ScannerConfigListener(this));
                            }
                            scannerConfigPopup.setWidth(DisplayUtils.getScreenWidth());
                            scannerConfigPopup.refresh();
                            scannerConfigPopup.showAsDropDown(this.topBar);
                        }
                    }
                }
            } else {
                // Thumbnail or completed box: ignored while the card hole shows. A double-sided
                // card with a side in progress asks before discarding it; otherwise the editor
                // opens.
                if ("certificate".equals(documentType)) {
                    if (hollowCardView != null && hollowCardView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                }
                if (documentType.equals("certificate") && isDoubleSide) {
                    if (cardPageCount == 0) {
                        goToEdit("click_CERTIFICATE");
                    } else {
                        AppUtils.showConfirmDialog(this, getString(R.string.abandon_pic_tips), getString(R.string.cancel),
                                getString(R.string.sure), AbandonCancelListener.INSTANCE, new AbandonPicClickListener(this));
                    }
                } else {
                    goToEdit("click");
                }
            }
        } else {
            // Album: clear the failure flag and start picking, subject to the same space check as
            // the shutter.
            recognizeFailed = false;
            albumPicking = true;
            EventReporter.instance.reportClick("album", true, getReportParams());
            if (!mHorizontalSelectedView.isMoving() && availableSize >= 10485760L) {
                if (presenter.hasPendingTask()) {
                    ScannerPresenter scannerPresenter = presenter;
                    scannerPresenter.waitForTasks(scannerPresenter.getPendingTasks(), new Runnable() {
                        @Override
                        public void run() {
                            ScannerActivity.this.openAlbum();
                        }
                    });
                } else {
                    openAlbum();
                }
            } else {
                Dialog noSpaceDialog = StorageDialog.dialog;
                if (!(noSpaceDialog != null && noSpaceDialog.isShowing())) {
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ShowNoSpaceDialogTask(activity, null));
                    }
                }
            }
        }
    }

    /**
     * New pages from a capture. Report the timing, keep the batch and path, add the pages to
     * scanFiles and update retake slots. Certificate mode also counts the side.
     * TakePictureResultTask then runs on the UI thread.
     */
    @Override
    public void onTakePictureResult(ArrayList<ScanFile> takenFiles, String fromType, String picturePath) {
        if (isDestroyed()) {
            return;
        }
        LogUtils.d(" console: onTakePictureResult ");
        long duration = Math.abs(System.currentTimeMillis() - shootStartTime);
        HashMap<String, String> map = getReportParams();
        map.put("photo_dur", "" + duration);
        if ("type_retake".equals(this.fromType)) {
            EventReporter.instance.reportClickWithSource("rephoto", true, CardTypeUtils.getShootSource(), map);
        } else {
            EventReporter.instance.reportClickWithSource("photo", true, CardTypeUtils.getShootSource(), map);
        }
        this.lastTakenFiles = takenFiles;
        this.picturePath = picturePath;
        mHorizontalSelectedView.setDisallowTouch(false);
        if (scanFiles != null) {
            if (isAppendMode()) {
                takePicAppendSize++;
                LogUtils.d(" console: onTakePictureResult append size =" + scanFiles.size() + ", appendIndex =" + appendIndex
                        + ",takePicAppendSize =" + takePicAppendSize + ",takePicAppendSize =" + takenFiles.size());
                // Append inserts the reversed batch after the batches added so far: with
                // appendIndex 2, a first batch goes in at index 3 and a second at 4.
                Collections.reverse(takenFiles);
                scanFiles.addAll(appendIndex + takePicAppendSize, takenFiles);
            } else {
                LogUtils.d(" console: onTakePictureResult other");
                scanFiles.addAll(takenFiles);
            }
        }
        // Retakes of these types replace their slots in retakeScanFiles.
        if (isRetake() && ("table".equals(documentType) || "recognize".equals(documentType) || "doc_scan".equals(documentType)
                || isCardMode || isPaperErasureMode())) {
            updateRetakeFiles("onTakePictureResult");
        }
        if (!isFinishing()) {
            if (documentType.equals("certificate")) {
                cardPageCount++;
            }
            runOnUiThread(new TakePictureResultTask(this));
        }
    }

    /**
     * Loads the OCR model first when needed, with a toast, and shoots once loading reports back.
     */
    public final void checkModelAndTakePicture() {
        if (!ScanUtils.getOcrEngine().isModelLoaded()) {
            ToastUtils.show(R.string.model_loading);
            ScanUtils.loadModel(new ModelLoadCallback() {
                @Override
                public void onLoaded() {
                    ScannerActivity.this.takePicture();
                }
            });
        } else {
            takePicture();
        }
    }

    public final void showCardTipsView(int cardType, String funName) {
        LogUtils.d("console : showCardTipsView card type = " + cardType + ",fun name = " + funName);
        updateCardNameAndGuideLine(cardType);
    }

    /**
     * Reports the repair outcome with the crop time and the presenter's repair time. stay keeps
     * the user here; otherwise the editor opens.
     */
    @Override
    public void onRepairResult(boolean success, String result, boolean stay, String extra) {
        long duration = System.currentTimeMillis() - cropStartTime;
        EventReporter reporter = EventReporter.instance;
        String durationText = String.valueOf(duration);
        ScannerPresenter scannerPresenter = presenter;
        reporter.reportFunctionResult(success, result, "repic", "1", durationText,
                String.valueOf(scannerPresenter.repairEndTime - scannerPresenter.repairStartTime), extra);
        if (stay) {
            return;
        }
        goToEdit("onRepairPic");
    }

    /**
     * Imports the URIs passed in the intent. More than maxPhotoNum shows the mode's tip. Otherwise
     * a pool thread decodes each image, saves it as a jpg in a new temp folder and builds Photo
     * entries, which go to the presenter on the UI thread.
     */
    public final void importAlbumFromApp() {
        ArrayList paths = getIntent().getStringArrayListExtra("is_import_album_from_app_list");
        if (paths != null && paths.size() > 0) {
            if (paths.size() > maxPhotoNum) {
                if ("recognize".equals(documentType)) {
                    presenter.showMaxTips(getString(R.string.scan_file_max_tips_2));
                } else {
                    presenter.showMaxTips(getString(R.string.scan_file_max_tips));
                }
                return;
            }
            showLoading();
            Runnable importTask = new Runnable() {
                @Override
                public void run() {
                    ScannerActivity.this.tempDir = AppUtils.getFileManager().getImportTempDir() + "/" + System.currentTimeMillis() + "/";
                    ResUtils.makeDir(ScannerActivity.this.tempDir);
                    ArrayList list = new ArrayList<>();
                    for (String path : (ArrayList<String>) paths) {
                        try {
                            Bitmap bitmap = BitmapUtil.decodeUri(Uri.parse(path));
                            String savePath = ScannerActivity.this.tempDir + System.currentTimeMillis() + ".jpg";
                            BitmapUtil.save(bitmap, savePath);
                            list.add(new Photo("" + System.currentTimeMillis(), Uri.parse(savePath), savePath,
                                    System.currentTimeMillis(), 0, 0, 0L, 0L, "jpg"));
                            BitmapUtil.recycle(bitmap);
                        } catch (IOException e) {
                            // One unreadable image stops the whole import after hiding loading,
                            // and nothing is handed on.
                            ScannerActivity.this.hideLoading();
                            return;
                        }
                    }
                    if (list.size() > 0) {
                        ScannerActivity.this.presenter.isEditing = true;
                    }
                    ScannerActivity.this.hideLoading();
                    ScannerActivity activity = ScannerActivity.this;
                    // Marked as a home import, so cancelling or leaving the crop view finishes the
                    // screen.
                    activity.isHomeAlbumImport = true;
                    activity.selectedPhotos.addAll(list);
                    ScannerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScannerActivity activity1 = ScannerActivity.this;
                            activity1.presenter.importAlbumPhotos(list, activity1.retakeScanFiles);
                        }
                    });
                }
            };
            LiteThreadPool.EXECUTOR.execute(importTask);
        }
    }

    /**
     * Opens the crop view for the last taken page. It switches the flashlight off, stops
     * detection, and loads the image (the usable preview frame, else the file) with no caching and
     * a time signature, so a reused path still reloads.
     */
    public final void showCropPhotoView(PointList pointList, String funName) {
        LogUtils.d(" showCropPhotoView =  " + funName);
        hideProgress();
        if (!isFinishing() && !isDestroyed()) {
            flashlightWasOn = KeyValueStore.getBoolean("flashlight", false);
            if (flashlightWasOn) {
                KeyValueStore.putBoolean("flashlight", false);
                if (ivFlashlight != null) {
                    ivFlashlight.setImageResource(R.drawable.svg_flashlight_off);
                }
                ScannerPresenter scannerPresenter = presenter;
                if (scannerPresenter != null) {
                    scannerPresenter.updateFlashlight();
                }
            }
            presenter.pauseDetect();
            presenter.setDetectEnable(false, "showCropPhotoView");
            reportShotMode("crop_pic");
            cropSingleView.hidePic();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: reads the file's size for Glide's override without loading
            // pixels.
            options.inJustDecodeBounds = true;
            if (!hasPreviewBitmap()) {
                BitmapUtil.decodeFile(picturePath, options);
            }
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            Glide.with(this).asDrawable()
                    .load((Object) (hasPreviewBitmap() ? previewBitmap : picturePath)).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(outWidth, outHeight).signature(new ObjectKey(System.currentTimeMillis()))
                    .into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    ScannerActivity.this.cropSingleView.hide();
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ArrayList<ScanFile> files = ScannerActivity.this.scanFiles;
                    if (files != null && files.size() > 0) {
                        // Auto crop is used for repair and table, off for erasure, and for other
                        // modes only when document checking is off.
                        boolean autoCrop;
                        if (!ScannerActivity.this.isPhotoRepairMode()) {
                            if (ScannerActivity.this.isPaperErasureMode()) {
                                autoCrop = false;
                            } else if (!"table".equals(ScannerActivity.this.documentType)) {
                                autoCrop = !ScanSettings.INSTANCE.isCheckDocument();
                            } else {
                                autoCrop = true;
                            }
                        } else {
                            autoCrop = true;
                        }
                        ScannerActivity.this.hideProgress();
                        ScannerActivity activity = ScannerActivity.this;
                        activity.presenter.isEditing = true;
                        if (activity.ivPreview != null) {
                            activity.ivPreview.setVisibility(View.GONE);
                        }
                        AppUtils.exitFullScreen(ScannerActivity.this);
                        ScannerActivity.this.cropSingleView.show();
                        // The crop view gets the points as JSON along with the last page of the
                        // batch.
                        if (pointList != null) {
                            CropSingleView cropView = ScannerActivity.this.cropSingleView;
                            String pointsJson = JsonUtils.toJson(pointList);
                            ArrayList<ScanFile> takenFiles = ScannerActivity.this.lastTakenFiles;
                            cropView.setCropPicture(resource, autoCrop, pointsJson, takenFiles.get(takenFiles.size() - 1));
                        }
                    }
                }
            });
            setDisableAllClick(false);
        }
    }

    /**
     * Keeps the newest frames. After a failed recognition in single-photo mode, PreviewResultTask
     * shows the new frame.
     */
    @Override
    public void onPreviewResult(Bitmap originalBitmap, Bitmap bitmap) {
        LogUtils.d("  onPreviewResult");
        // Queue the new pair; the trims below bring each queue back to its two newest, so a third
        // offer evicts and recycles the first.
        previewBitmapQueue.offer(bitmap);
        originalBitmapQueue.offer(originalBitmap);
        // 队列只保留最近两张，旧的及时回收
        if (previewBitmapQueue.size() > 2) {
            Bitmap old = previewBitmapQueue.poll();
            if (old != null) {
                LogUtils.d("ScannerActivity", "<onPreviewResult> recycle old bitmap object");
                BitmapUtil.recycle(old);
            }
        }
        if (originalBitmapQueue.size() > 2) {
            Bitmap old = originalBitmapQueue.poll();
            if (old != null) {
                LogUtils.d("ScannerActivity", "<onPreviewResult> recycle old bitmap object");
                BitmapUtil.recycle(old);
            }
        }
        originalPreviewBitmap = originalBitmap;
        previewBitmap = bitmap;
        // Give the frame the display density so it draws at screen scale.
        bitmap.setDensity(getResources().getDisplayMetrics().densityDpi);
        if (recognizeFailed && isSinglePhotoMode()) {
            runOnUiThread(new PreviewResultTask(this));
        }
    }

    /**
     * Maps a menu position to a card type (0→1, 2→2, 3→3, 4→7, 5→10, 6→4, 7→6, 8→5, any other,
     * including 1, →9). It marks and scrolls to the item, resyncs pages and the double-side flag,
     * and refreshes the guide.
     */
    public final void applyCardType(int position, boolean isInitValue, String funName) {
        cardPosition = position;
        LogUtils.d("console: dealCardTypeSelected\uff1aposition= " + position + ",isInitValue =" + isInitValue + ",fun name =" + funName);
        int type;
        if (position != 0) {
            switch (position) {
                case 2:
                    type = 2;
                    break;
                case 3:
                    type = 3;
                    break;
                case 4:
                    type = 7;
                    break;
                case 5:
                    type = 10;
                    break;
                case 6:
                    type = 4;
                    break;
                case 7:
                    type = 6;
                    break;
                case 8:
                    type = 5;
                    break;
                default:
                    type = 9;
                    break;
            }
        } else {
            type = 1;
        }
        setCardType("dealCardTypeSelected", type);
        RecyclerView.Adapter adapter = cardsSelectAdapter;
        List<ScanParams> items = cardItems;
        LogUtils.d("console  updateMenuSelectStatus");
        if (items != null && adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                // Exactly one item, the one at position, ends up selected.
                items.get(i).selected = position == i;
            }
            adapter.notifyDataSetChanged();
            cardLayoutManager.scrollToPosition(position);
        }
        ArrayList<ScanFile> files = scanFiles;
        if (files != null && files.size() > 0) {
            presenter.syncPhotoState();
        }
        updateDoubleSide(cardType);
        CommonGuideView guideView = this.mCommonGuideView;
        if (guideView != null) {
            guideView.updateGuide(documentType, cardType, guideView);
        }
    }

    public void refreshCardGuide() {
        runOnUiThread(new RefreshCardGuideTask(this));
    }

    @Override
    public void setPictureTime(long time) {
        pictureTime = time;
    }

    /**
     * Deletes only the pages shot here: handed-in pages are removed from the list first, and the
     * rest are deleted on an io thread. Exit type 3 is then reported and the screen optionally
     * finishes. An empty list does nothing.
     */
    public final void deleteAllAndExit(boolean finishAfter) {
        if (!scanFiles.isEmpty()) {
            ArrayList<ScanFile> list = retakeScanFiles;
            if (list != null && !list.isEmpty()) {
                scanFiles.removeAll(retakeScanFiles);
            }
            ArrayList<ScanFile> files = scanFiles;
            Observable.create(new DeleteScanFilesSource(files)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteObserver() {
                @Override
                public void onDeleted() {
                    ScannerActivity.this.reportExit("3");
                    ScannerActivity.this.scanFiles.clear();
                    if (finishAfter) {
                        ScannerActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Shows the shot in the preview and re-enables detection per the document-check setting (never
     * for table), then flies the shot to the thumbnail.
     */
    public final void showPreviewFrameAnim() {
        if (!isFinishing() && !isDestroyed()) {
            boolean checkDocument = ScanSettings.INSTANCE.isCheckDocument();
            Object model = new LocalImageModel(picturePath);
            Glide.with(this.ivPreview).load(hasPreviewBitmap() ? previewBitmap : model).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(this.ivPreview);
            if (ivPreview != null) {
                ivPreview.setVisibility(View.VISIBLE);
            }
            boolean detect = "table".equals(documentType) ? false : checkDocument;
            presenter.setDetectEnable(detect, "startFlightAnimation1");
            startFlightAnimation(this.ivPreview, null, "showPreviewFrameAnim");
        }
    }

    @Override
    public boolean isPaperErasureMode() {
        return "paper_erasure".equalsIgnoreCase(documentType);
    }

    /**
     * Snapshots a visible card hole view by copying its drawing cache, rebuilding the cache after
     * measure and layout when it is missing, or drawing into a new ARGB_8888 bitmap. The cache
     * flags are restored afterwards. Returns null for a missing or hidden view.
     */
    public final Bitmap getViewBitmap(HollowCardView view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
            boolean willNotCacheDrawing = view.willNotCacheDrawing();
            view.setDrawingCacheEnabled(true);
            view.setWillNotCacheDrawing(false);
            Bitmap drawingCache = view.getDrawingCache();
            Bitmap bitmap;
            if (drawingCache == null) {
                // Specs of size 0 in UNSPECIFIED mode let the view choose its own size.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.buildDrawingCache();
                Bitmap rebuiltCache = view.getDrawingCache();
                if (rebuiltCache != null) {
                    bitmap = Bitmap.createBitmap(rebuiltCache);
                } else {
                    bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                            Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
            } else {
                bitmap = Bitmap.createBitmap(drawingCache);
            }
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCacheDrawing);
            view.setDrawingCacheEnabled(drawingCacheEnabled);
            addWeakBitmap(bitmap);
            return bitmap;
        }
        return null;
    }

    /**
     * Shrinks the target to nothing over 400 ms toward a point by the thumbnail. At the end it
     * re-enables clicks, hides the target, whitens the preview, animates the counter and shows the
     * thumbnail. For erasure or after a failure it also turns detection back on. With no thumbnail
     * view or taken pages, nothing happens.
     */
    public final void startFlightAnimation(View targetView, Bitmap bitmap, String funName) {
        LogUtils.d("console :  startFlightAnimation \uff1afunName = " + funName);
        if (ivThumbnail == null) {
            LogUtils.d("cz", "startFlightAnimation : error : ivThumbnail is null ");
            return;
        }
        ArrayList<ScanFile> takenFiles = this.lastTakenFiles;
        if (takenFiles != null && takenFiles.size() != 0) {
            int[] location = new int[2];
            ivThumbnail.getLocationInWindow(location);
            float left = location[0];
            float pivotX = ivThumbnail.getWidth() / 2.0F + left;
            // Pivot from the thumbnail's window position: its centre x, and its top minus its
            // height minus 20 dp; pivot type 0 is ABSOLUTE.
            float pivotY = location[1] - ivThumbnail.getHeight() - AppUtils.dp2px(20.0F);
            Animation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 0, pivotX, 0, pivotY);
            animation.setDuration(400L);
            animation.setFillBefore(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    LogUtils.d("cz", "startFlightAnimation : onAnimationEnd");
                    ScannerActivity.this.setDisableAllClick(false);
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                    ScannerActivity activity = ScannerActivity.this;
                    if (targetView == activity.iv_docClassification) {
                        if (activity.ivPreview != null) {
                            activity.ivPreview.setVisibility(View.GONE);
                        }
                    }
                    activity.ivPreview.setImageDrawable(ContextCompat.getDrawable(activity, R.color.white));
                    if (targetView instanceof HollowCardView) {
                        activity.showCardTipsView(activity.cardType, "startFlightAnimation");
                        activity.hollowCardView.recycleBitmaps();
                    }
                    Animation thumbnailScale = AnimationUtils.loadAnimation(activity, R.anim.thumbnail_scale_animation);
                    Animation picNumScale = AnimationUtils.loadAnimation(activity, R.anim.pic_num_scale_animation);
                    thumbnailScale.setAnimationListener(new ThumbnailAnimationListener(activity));
                    activity.tvPicCount.startAnimation(picNumScale);
                    activity.recycledBitmaps.add(new WeakReference<>(bitmap));
                    int size = CardTypeUtils.dp2px(activity, 36.0F);
                    activity.runOnUiThread(new ShowThumbnailTask(activity, bitmap, size));
                    if (activity.isPaperErasureMode()) {
                        activity.presenter.setDetectEnable(true, "onAnimationEnd");
                    } else if (activity.recognizeFailed) {
                        boolean checkDocument = ScanSettings.INSTANCE.isCheckDocument();
                        activity.presenter.setDetectEnable(checkDocument, "onAnimationEnd");
                    }
                }

                @Override
                public void onAnimationStart(Animation startedAnimation) {
                    LogUtils.d("cz", "startFlightAnimation : onAnimationStart");
                }

                @Override
                public void onAnimationRepeat(Animation repeatedAnimation) {
                }
            });
            targetView.startAnimation(animation);
        }
    }

    public int getCurrentStep() {
        LogUtils.d("console\uff1acur step = " + step);
        return step;
    }

    /**
     * Applies a picker position (numbered as in initTabView) and records the scan mode for
     * reports. It refreshes the double-side flag with 1 for the non-card modes and with cardType
     * for certificates.
     */
    public final void switchMode(int mode) {
        LogUtils.d("console:  switch mode = " + mode);
        albumPicking = false;
        switch (mode) {
            case 0:
                ReportConfig.setScanMode("oral_check");
                selectedPicOralCorrectionMode();
                break;
            case 1:
                ReportConfig.setScanMode("paper_erasure");
                selectedPaperErasureMode();
                break;
            // Doc scan restores the saved single/multi choice, enables tabs, classification and
            // auto crop, and follows the document-check setting.
            case 2: {
                ReportConfig.setScanMode("doc");
                if (mLanguageSelectView != null) {
                    mLanguageSelectView.setVisibility(View.GONE);
                }
                isSinglePhoto = KeyValueStore.getBoolean("single_photo_select", true);
                boolean single = isSinglePhoto;
                isTabEnabled = true;
                selectPhotoTab(single);
                setRvCardMenuShow(View.GONE, "selectedDocumentScanMode");
                if (rlCardTips != null) {
                    rlCardTips.setVisibility(View.GONE);
                }
                ScanSettings settings = ScanSettings.INSTANCE;
                ScanSettings.docClassifyEnabled = true;
                ScanSettings.multiCropEnabled = false;
                mScannerConfig.setVisibility(View.VISIBLE);
                setTabLayoutVisible(true);
                ScanSettings.autoCropEnabled = true;
                isCardMode = false;
                if (ivCardGuide != null) {
                    ivCardGuide.setVisibility(View.INVISIBLE);
                }
                if (groupCardTips != null) {
                    groupCardTips.setVisibility(View.GONE);
                }
                boolean checkDocument = settings.isCheckDocument();
                presenter.setDetectEnable(checkDocument, "selectedDocumentScanMode");
                documentType = "doc_scan";
                KeyValueStore.putString("currentDocMode", "doc_scan");
                updateSurfaceBackground();
                setCardCertificateViewShow(false, "selectedDocumentScanMode");
                setOralCorrectionDialogViewShow(false, "selectedDocumentScanMode");
                surfaceview.resetGuide();
                updateDoubleSide(1);
                break;
            }
            // Text recognition: same setup as doc scan, using the recognize single-photo
            // preference.
            case 3: {
                ReportConfig.setScanMode("text");
                if (mLanguageSelectView != null) {
                    mLanguageSelectView.setVisibility(View.GONE);
                }
                LogUtils.d("TextRecognitionMode selected");
                isSinglePhoto = KeyValueStore.getBoolean("single_photo_recognize_select", true);
                setRvCardMenuShow(View.GONE, "selectedTextRecognitionMode");
                if (rlCardTips != null) {
                    rlCardTips.setVisibility(View.GONE);
                }
                ScanSettings settings = ScanSettings.INSTANCE;
                ScanSettings.docClassifyEnabled = true;
                setTabLayoutVisible(true);
                ScanSettings.autoCropEnabled = true;
                ScanSettings.multiCropEnabled = false;
                mScannerConfig.setVisibility(View.VISIBLE);
                isCardMode = false;
                isTabEnabled = true;
                selectPhotoTab(isSinglePhoto);
                if (ivCardGuide != null) {
                    ivCardGuide.setVisibility(View.INVISIBLE);
                }
                if (groupCardTips != null) {
                    groupCardTips.setVisibility(View.GONE);
                }
                boolean checkDocument = settings.isCheckDocument();
                presenter.setDetectEnable(checkDocument, "selectedTextRecognitionMode");
                documentType = "recognize";
                KeyValueStore.putString("currentDocMode", "recognize");
                updateSurfaceBackground();
                setCardCertificateViewShow(false, "selectedTextRecognitionMode");
                setOralCorrectionDialogViewShow(false, "selectedTextRecognitionMode");
                updateDoubleSide(1);
                break;
            }
            case 4: {
                ReportConfig.setScanMode("card");
                selectCardScanMode("switchMode");
                presenter.refreshFrame();
                updateDoubleSide(cardType);
                break;
            }
            case 5: {
                ReportConfig.setScanMode("table");
                selectedExcelRecognitionMode();
                updateDoubleSide(1);
                break;
            }
            case 6:
                ReportConfig.setScanMode("photo_translate");
                selectedPicTranslateScanMode();
                break;
            case 7:
                ReportConfig.setScanMode("repic");
                selectedOldPicScanMode();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCard() {
        return isCardMode;
    }

    /**
     * Counts finished cards or new pages. Subtracting twice the deletes and adding them back nets
     * one per delete, so 6 pages with 1 delete give 5. Append mode also drops the handed-in pages.
     * A double-sided card with a side in progress drops one more: 5 pages, 1 delete and page count
     * 1 give 3.
     */
    public final int getFinalCardNum() {
        LogUtils.d("console : getFinalCardNum =" + this.cardDeleteCount + ",mAllPhotoList = " + scanFiles.size());
        if (isAppendMode()) {
            if (!isCertificateMode()) {
                return scanFiles.size() - retakeScanFiles.size();
            }
            if (!cardAppendAll) {
                int deleteCount = this.cardDeleteCount;
                return scanFiles.size() - this.cardDeleteCount * 2 + deleteCount - retakeScanFiles.size();
            }
        }
        if (isDoubleSide) {
            if (cardPageCount != 0) {
                int deleteCount = this.cardDeleteCount;
                return scanFiles.size() - 1 - this.cardDeleteCount * 2 + deleteCount;
            }
            int deleteCount = this.cardDeleteCount;
            return scanFiles.size() - this.cardDeleteCount * 2 + deleteCount;
        }
        int deleteCount = this.cardDeleteCount;
        return scanFiles.size() - this.cardDeleteCount * 2 + deleteCount;
    }

    public final void selectPhotoTab(boolean single) {
        if (single) {
            tabLayout.setCurrentTab(0);
        } else {
            tabLayout.setCurrentTab(1);
        }
    }

    public final boolean updateDoubleSide(int cardType) {
        isDoubleSide = CardTypeUtils.isDoubleSide(cardType);
        return isDoubleSide;
    }

    /**
     * Checks limits, then has the presenter's ImageCapture save a JPEG into the document's photo
     * folder. The shutter and picker are locked at the start, and every early return unlocks them
     * again.
     */
    public final void takePicture() {
        recognizeFailed = false;
        this.albumPicking = false;
        hideShootGuide(true);
        shootStartTime = System.currentTimeMillis();
        LogUtils.d("takePicture start click time 2 :" + shootStartTime);
        setShootEnable(false);
        mHorizontalSelectedView.setDisallowTouch(true);
        // A picker that is still scrolling cancels the shot.
        if (mHorizontalSelectedView.isMoving()) {
            setShootEnable(true);
            mHorizontalSelectedView.setDisallowTouch(false);
            return;
        }
        updateMaxNum();
        int photoNum = getPhotoNum();
        int cardNum = getFinalCardNum();
        // Doc scan stops at maxNumber whatever maxPhotoNum is.
        if ("doc_scan".equals(documentType) && photoNum >= maxNumber) {
            hideLoading();
            ScannerPresenter scannerPresenter = presenter;
            if (scannerPresenter != null) {
                scannerPresenter.showMaxTips(getString(R.string.scan_file_max_tips));
            }
            mHorizontalSelectedView.setDisallowTouch(false);
            setShootEnable(true);
            return;
        }
        if ("certificate".equals(documentType)) {
            if (hollowCardView != null && hollowCardView.getVisibility() == View.VISIBLE) {
                setShootEnable(true);
                mHorizontalSelectedView.setDisallowTouch(false);
                return;
            }
            if (cardNum >= maxPhotoNum) {
                mHorizontalSelectedView.setDisallowTouch(false);
                setShootEnable(true);
                presenter.showMaxTips(getString(R.string.card_photo_max_num_tips));
                return;
            }
        } else if ("recognize".equals(documentType)) {
            if (photoNum >= maxPhotoNum) {
                mHorizontalSelectedView.setDisallowTouch(false);
                setShootEnable(true);
                presenter.showMaxTips(getString(R.string.scan_file_max_tips_2));
                return;
            }
        } else if ("table".equals(documentType)) {
            if (photoNum >= maxPhotoNum) {
                mHorizontalSelectedView.setDisallowTouch(false);
                setShootEnable(true);
                presenter.showMaxTips(getString(R.string.scan_file_max_tips_3));
                return;
            }
        } else if (isPaperErasureMode()) {
            if (photoNum >= maxPhotoNum) {
                mHorizontalSelectedView.setDisallowTouch(false);
                setShootEnable(true);
                presenter.showMaxTips(getString(R.string.scan_file_max_tips_4));
                return;
            }
        } else if (photoNum >= maxPhotoNum) {
            mHorizontalSelectedView.setDisallowTouch(false);
            setShootEnable(true);
            presenter.showMaxTips(getString(photoNum == 200 ? R.string.add_photo_max_num_tips : R.string.max_num_tips));
            return;
        }
        if ("recognize".equals(documentType)) {
            isRecognizeFromAlbum = false;
        }
        LogUtils.d("dealBitmapByC start ");
        ScannerPresenter scannerPresenter = presenter;
        long time = timeStamp;
        ArrayList<ScanFile> list = retakeScanFiles;
        if (scannerPresenter.view != null) {
            scannerPresenter.isShooting = true;
            LogUtils.d("dealBitmapByC takePicture start ");
            scannerPresenter.pauseDetect();
            String dir;
            // No document time yet: the presenter creates one for a new folder.
            if (time == 0L) {
                long createTime = scannerPresenter.createTimeStamp();
                dir = AppUtils.getFileManager().getPhotoDir(createTime);
            } else {
                dir = AppUtils.getFileManager().getPhotoDir(time);
            }
            ResUtils.makeDir(dir);
            BaseView view = scannerPresenter.view;
            String fileName;
            // Add mode without a handed-in list uses 0.jpg; every other case gets a time-based
            // name.
            if (view != null && "type_add".equals(((ScannerView) view).getFromType())) {
                if (list != null) {
                    fileName = StringOutlines.appendTimeName(new StringBuilder(), ".jpg");
                } else {
                    fileName = "0.jpg";
                }
            } else {
                BaseView currentView = scannerPresenter.view;
                if (currentView == null || !"type_retake".equals(((ScannerView) currentView).getFromType())) {
                    fileName = StringOutlines.appendTimeName(new StringBuilder(), ".jpg");
                } else if (scannerPresenter.view != null) {
                    fileName = StringOutlines.appendTimeName(new StringBuilder(), ".jpg");
                } else {
                    fileName = "0.jpg";
                }
            }
            String groupId = scannerPresenter.getGroupId(list);
            File file = new File(dir, fileName);
            scannerPresenter.orientation = scannerPresenter.view.getOrientation();
            if (scannerPresenter.imageCapture != null) {
                LogUtils.d("dealBitmapByC takePicture take ");
                scannerPresenter.takePictureTime = System.currentTimeMillis();
                // Capture runs only when ImageCapture is bound; PhotoCaptureCallback receives the
                // result on the presenter's camera executor.
                scannerPresenter.imageCapture.takePicture(scannerPresenter.cameraExecutor,
                        new PhotoCaptureCallback(scannerPresenter, time, file, fileName, groupId));
            }
        }
    }

    /**
     * Pages for the limit checks. Certificates count sides: a double-sided card with no side in
     * progress counts 2 per card (2 cards give 4), and one with a side in progress uses the
     * getFinalCardNum formula minus 1. Append counts only new pages.
     */
    @Override
    public int getPhotoNum() {
        if (scanFiles == null) {
            return 0;
        }
        if (documentType.equals("certificate")) {
            if (isDoubleSide) {
                if (cardPageCount != 0) {
                    int deleteCount = this.cardDeleteCount;
                    return scanFiles.size() - 1 - this.cardDeleteCount * 2 + deleteCount;
                }
                return getFinalCardNum() * 2;
            }
            return getFinalCardNum();
        }
        if (isAppendMode()) {
            return scanFiles.size() - retakeScanFiles.size();
        }
        return scanFiles.size();
    }

    /**
     * Opens the editor after cancelling presenter work. It reports the picture count, with a card
     * name in certificate mode or plainly in multi-photo mode. Retakes of doc, recognize, table,
     * card or erasure pages edit the handed-in list, and other retakes edit scanFiles. Append
     * first moves retakePosition to the first new page.
     */
    public final void goToEdit(String funName) {
        LogUtils.d("ScannerActivity", " console: =goToEdit =" + funName);
        KeyValueStore.putBoolean("IS_SHOW_NEXT_TIPS", true);
        presenter.cancelTask();
        if (isCertificateMode()) {
            ArrayList<ScanFile> files = scanFiles;
            if (files == null) {
                return;
            }
            EventReporter reporter = EventReporter.instance;
            String picNum = String.valueOf(files == null ? 0 : files.size());
            ArrayList<Photo> photos = selectedPhotos;
            String albumNum = String.valueOf(photos == null ? 0 : photos.size());
            String cardName;
            // Report names by card type; types not listed report oneside.
            switch (cardType) {
                case 2:
                    cardName = "twoside";
                    break;
                case 3:
                    cardName = "rsdcbkt";
                    break;
                case 4:
                    cardName = "passport";
                    break;
                case 5:
                    cardName = "drvpmt";
                    break;
                case 6:
                    cardName = "drvlcs";
                    break;
                case 7:
                    cardName = "rsdcbkt_two";
                    break;
                default:
                    cardName = "oneside";
                    break;
            }
            reporter.reportPicView("pic_view", true, picNum, albumNum, cardName, getReportParams());
        } else if (!isSinglePhoto) {
            EventReporter reporter = EventReporter.instance;
            ArrayList<ScanFile> files = scanFiles;
            String picNum = String.valueOf(files == null ? 0 : files.size());
            ArrayList<Photo> photos = selectedPhotos;
            reporter.reportPicView("pic_view", true, picNum, String.valueOf(photos == null ? 0 : photos.size()), "", getReportParams());
        }
        if ("type_retake".equals(fromType)) {
            if (!"table".equals(documentType) && !"recognize".equals(documentType) && !"doc_scan".equals(documentType)
                    && !isCardMode && !isPaperErasureMode()) {
                LogUtils.d("console: currentRetakeSize =" + currentRetakeSize + " , targetRetakeSize = " + retakeSize);
                jumpToImageEdit(scanFiles, "type_default", "goToEdit2_retake_" + fromType);
            } else {
                jumpToImageEdit(retakeScanFiles, "type_retake", "goToEdit4_retake_" + fromType);
            }
        } else {
            if (isAppendMode()) {
                ArrayList<ScanFile> list = retakeScanFiles;
                if (list != null && !list.isEmpty()) {
                    int size = retakeScanFiles.size();
                    if (size < scanFiles.size()) {
                        retakePosition = size;
                    } else {
                        retakePosition = size - 1;
                    }
                }
            }
            jumpToImageEdit(scanFiles, fromType, "goToEdit1_" + fromType);
        }
    }

    /**
     * Resets to step 1 outside retakes, then redraws the tips and guide for the current step.
     */
    public final void updateCardNameAndGuideLine(int cardType) {
        if (!isRetake()) {
            setCardModeStep(1, "updateCardNameAndGuideLine");
        }
        updateGroupCardTips(cardType, getCurrentStep(), "updateCardNameAndGuideLine");
        surfaceview.setGuideType(cardType, getCurrentStep());
    }

    /**
     * Append with an emptied batch finishes at once. Card mode asks only when pages exist, and the
     * other modes always ask.
     */
    public final void showCloseDialog(boolean fromBackPressed) {
        if (isAppendMode()) {
            ArrayList<ScanFile> takenFiles = this.lastTakenFiles;
            if (takenFiles != null && takenFiles.isEmpty()) {
                finish();
                return;
            }
        }
        if (isCardMode) {
            ArrayList<ScanFile> files = scanFiles;
            if (files != null && files.size() > 0) {
                closeDialog = AppUtils.showConfirmDialog(this, getString(R.string.take_pic_close_tips), getString(R.string.cancel),
                        getString(R.string.sure), CardCloseCancelListener.INSTANCE, new CardCloseConfirmListener(this, fromBackPressed));
            }
        } else {
            closeDialog = AppUtils.showConfirmDialog(this, getString(R.string.take_pic_close_tips), getString(R.string.cancel),
                    getString(R.string.sure), CloseCancelListener.INSTANCE, new CloseConfirmListener(this));
        }
    }

    /**
     * Sets tip text, rotation and step for a card type. Only types 2 and 7 leave the tips visible:
     * type 2 shows 1/2 or 2/2, and type 7 picks its text by step. Types 5, 6 and 8 rotate the tips
     * by 90 degrees.
     */
    public final void updateGroupCardTips(int cardType, int step, String funName) {
        boolean showTips = true;
        LogUtils.d("console  updateGroupCardTips \uff1bcard type =" + cardType + ",step =" + step + ", fun name =" + funName);
        switch (cardType) {
            case 0:
            case 1:
            case 10: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 2: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                String stepText = step == 1 ? "1/2" : "2/2";
                TextView stepView = tipsView.stepTextView;
                if (stepView != null) {
                    stepView.setText(stepText);
                }
                tipsView.setStep(step);
                tipsView.setIconVisibility(View.GONE);
                break;
            }
            case 3: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 4: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 5: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(90);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                tipsView.setStep(step);
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 6: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(90);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card_and_divide_two_pages));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 7: {
                String tips = step == 1 ? getString(R.string.please_frame_your_id_card_protagonist)
                        : getString(R.string.please_frame_your_id_card_personage);
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setTipsText(tips);
                tipsView.setStep(step);
                tipsView.setIconVisibility(View.GONE);
                break;
            }
            case 8: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(90);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            case 9: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setStep(step);
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
            default: {
                CardScanTextTipsView tipsView = this.groupCardTips;
                tipsView.setRotation(0);
                tipsView.setTipsText(getString(R.string.please_frame_your_id_card));
                tipsView.setIconVisibility(View.GONE);
                showTips = false;
                break;
            }
        }
        if (groupCardTips != null) {
            groupCardTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns from crop to the camera. Detection comes on for erasure, off for repair and table,
     * and otherwise follows document check. Full screen returns and the editing flags are cleared.
     */
    public void hideCropViewAndContinue() {
        boolean paperErasure = isPaperErasureMode();
        if (paperErasure) {
            presenter.setDetectEnable(true, "hideCropViewAndContinue");
        } else if (isPhotoRepairMode()) {
            presenter.setDetectEnable(false, "hideCropViewAndContinue");
        } else if ("table".equals(documentType)) {
            presenter.setDetectEnable(false, "hideCropViewAndContinue");
        } else {
            presenter.setDetectEnable(!isPhotoRepairMode() && ScanSettings.INSTANCE.isCheckDocument(), "hideCropViewAndContinue");
        }
        cropSingleView.hide();
        AppUtils.enterFullScreen(this);
        presenter.isEditing = false;
        cropRotated = false;
    }

    /**
     * Recomputes the limits: maxNumber is 100 for double-sided certificates, else 200. maxPhotoNum
     * becomes 2 for double-sided certificates and min(allowed, 100) for single-sided ones.
     * Recognize and table get min(allowed, 20), erasure min(allowed, 10), and repair, translate
     * and oral 1. Others get min(allowed, maxNumber), so allowed 15 in erasure gives 10.
     */
    public final void updateMaxNum() {
        if (documentType.equals("certificate") && isDoubleSide) {
            maxNumber = 100;
        } else {
            maxNumber = 200;
        }
        maxCardNum = 100;
        maxRecognizeNum = 20;
        if (!"recognize".equals(documentType) && !"table".equals(documentType)) {
            if (isCertificateMode()) {
                if (isDoubleSide) {
                    maxPhotoNum = 2;
                } else {
                    maxPhotoNum = Math.min(allowedPhotoNum, maxCardNum);
                }
            } else if (!isPhotoRepairMode() && !isPhotoTranslateMode() && !isOralCorrectionMode()) {
                if (isPaperErasureMode()) {
                    maxPhotoNum = Math.min(allowedPhotoNum, maxPaperErasureNum);
                } else {
                    maxPhotoNum = Math.min(allowedPhotoNum, maxNumber);
                }
            } else {
                maxPhotoNum = 1;
            }
        } else {
            maxPhotoNum = Math.min(allowedPhotoNum, maxRecognizeNum);
        }
    }

    @Override
    public void setCopies(int nrOfCopies) {
    }

    @Override
    public void onPreviewSizeSelected(Size size) {
    }

    public final void refreshThumbnailView() {
    }

    /**
     * Handler that selectCardScanMode uses for its delayed tips button; it holds the activity only
     * through a weak reference.
     */
    public static class TipsHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public TipsHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityRef.get() == null) {
            }
        }
    }
}
