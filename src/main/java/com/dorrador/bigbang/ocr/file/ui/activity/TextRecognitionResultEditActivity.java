/*
 * Runs the screen that shows recognized pages as a snapping image list over a sliding text or
 * table result fragment, and carries out the user's copy, share, export, translate, retake,
 * append, delete and re-recognize actions. initData reads the page list from
 * ScanFileListTransManager, keeps a cloned baseline in scanFilesCopy, and uses the launch extras,
 * above all fromActivityPath and type, to decide whether the result fragment is built at once;
 * onNewIntent repeats most of this when pages come back from the capture screen. The image list,
 * the fragment and ScanFilePresenter share scanFiles and the snapped position, and the presenter
 * answers through the BatchEditView methods near the end. initData uses the views and the adapter
 * that initListener looks up, so initListener must run first. Counters raised along the way are
 * sent as one event by reportEditEvent and then cleared, and the exit taken depends on which
 * screen opened this one.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeAgainAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.TextRecognitionResultEditImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.dorrador.bigbang.ocr.vcodeless.VCodeLess;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import app.util3.CommonUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import app.storage.KeyValueStore;
import app.common.ClickThrottle;
import app.common.DisplayUtils;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.FileUtils;
import app.report.VcodePrefs;
import app.report.EventReporter;
import app.tasks.PermissionPurposeDialog;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.file.ui.listener.NoNetTipTask;
import app.file.ui.listener.EditResultConfirmListener;
import app.file.ui.listener.AllPicClickListener;
import app.file.ui.listener.ColorPickerCallback;
import app.file.ui.listener.TranslationCancelListener;
import app.file.ui.listener.TextResultSyncRunnable;
import app.file.ui.listener.RecognitionCancelListener;
import app.file.ui.listener.RecognizeCurrentPageClickListener;
import app.file.ui.listener.SaveAndFinishClickListener;
import app.file.ui.listener.RephotoCancelClickListener;
import app.file.ui.listener.SelectAllPicsClickListener;
import app.file.ui.listener.TextRecognitionTrackClickListener;
import app.file.ui.listener.RecognitionFinishTask;
import app.file.ui.listener.ShareTextClickListener;
import app.file.ui.listener.SaveResultClickListener;
import app.file.ui.listener.ExportTextClickListener;
import app.file.ui.listener.SyncErrorTask;
import app.file.ui.listener.RecognitionEditFinishAction;
import app.file.ui.listener.TextRecognitionShareClickListener;
import app.file.ui.listener.NoOpClickListener2;
import app.file.ui.listener.PageChangeListener;
import app.file.ui.listener.AllPicClick;
import app.file.ui.listener.ThisPicClick;
import app.file.ui.listener.SlideAnimationRunnable;
import app.file.ui.listener.RecognitionCancelListener2;
import app.file.ui.listener.DeleteClickListener;
import app.file.ui.listener.EditCallback;
import app.file.ui.listener.RefreshRunnable;
import app.file.ui.listener.RecognitionResultListener;
import app.file.ui.listener.AllPicClickListener2;
import app.file.ui.listener.TextRepairListener;
import app.file.ui.listener.RetakeClickListener;
import app.file.ui.listener.TextRecognitionEditCallback;
import app.file.ui.listener.RecognitionCancelListener3;
import app.file.ui.listener.DropDownRunnable;
import app.file.ui.listener.CopyPicTextClickListener;
import app.file.ui.listener.ShowEditDialogRunnable;
import app.file.ui.listener.TextRecognitionSaveClickListener;
import app.file.ui.listener.TextRecognitionEmptyClickListener;
import app.file.ui.listener.RecognitionFinishRunnable;
import app.file.ui.listener.TextRecognitionRunnable;
import app.file.ui.listener.TextRecognitionEnableRunnable;
import app.file.ui.listener.TextExportClickListener;
import app.file.ui.listener.ViewShowAnimationListener;
import app.file.ui.listener.TextEditDelCancelListener;
import app.file.ui.listener.ScanAnimationListener;
import app.file.ui.listener.TextEditCancelTask;
import app.file.ui.listener.TextEditClickListener;
import app.scan.callback.BatchEditView;
import app.scan.crop.ColorEditPanel;
import app.scan.crop.RecognizeEditPanel;
import app.file.listener.TextSlideAnimationListener;
import app.file.listener.SlideRefreshRunnable;
import app.scan.task.DeleteFilesTask;
import app.scan.task.AnimationEndListener;
import app.scan.task.ScanFilePresenter;
import app.scan.task.CopyScanFilesTask;
import app.scan.task.ResetCacheTask;
import app.file.ui.popup.AdjustPopupWindow;
import app.file.ui.popup.RepairViewController;
import app.file.model.ScanRecord;
import app.bean.event.PlaceholderEvent;
import app.resource.ThemeManager;
import app.raltevel.api.DocumentImageProcessor;
import app.permission.PermissionUtils;
import app.scan.sync.task.ScanFileListSaveSubscriber;
import app.scan.sync.task.BooleanObserver;
import app.model.path.StringPath;
import app.scan.file.business.ScanFileUtils;
import app.thread.HeavyworkThreadHolder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Result screen for text and table recognition. It shows the scanned pages in a snapping image
 * list above a slide-up result fragment, and it saves, copies, shares, exports, translates or
 * re-recognizes them. On exit it reports one edit-statistics event. The page list arrives through
 * ScanFileListTransManager, not through the intent.
 */
@RouterAnno(path = "text_recognition_result_edit_activity", desc = "文字识别编辑界面")
public class TextRecognitionResultEditActivity extends BaseMvpActivity<ScanFilePresenter> implements TextSlideRecognitionResultFragment.ResultHostCallback, TableRecognitionItem.FocusCallback, View.OnClickListener, BatchEditView, EasyPermissions.PermissionCallbacks {

    public static final int DEFAULT_FLAG = 0;

    public TextView tvRecognition;
    /**
     * Set by every click that onClick handles except the two finish buttons; finishInternal
     * reports it as "1" or "0" in the file-create event.
     */
    public boolean clickedFlag;
    public TextView tvColor;
    public TextView tvWatermark;
    public FrameLayout flSelectorPic;
    /**
     * Built once by getReportParams and then reused. Its pic_id entry is rewritten on each call
     * that finds at least one image ID; otherwise the previous value stays.
     */
    public HashMap<String, String> reportParams;
    public FrameLayout flSelectorWord;
    public FrameLayout flSelectorTable;
    /**
     * Recomputed by onCopyStateChanged in table mode. It is true as soon as one page has a
     * non-empty Excel result, and it sets the copy, share and export buttons to full or dimmed
     * alpha.
     */
    public boolean hasExcelResult;
    public ImageView ivSelectorPic;
    public ImageView ivSelectorWord;
    public ImageView ivSelectorTable;
    /**
     * Type of the first page. When it is empty, initData stops before the adapter, the fragment
     * and the bottom bar are set up.
     */
    public String firstFileType;
    public ImageView ivScanning;
    /**
     * Endless scan-line animation made by startScanAnimation; hideRecognizeLoading and onDestroy
     * cancel it.
     */
    public TranslateAnimation scanAnimation;
    /**
     * Index of the page to open on, from the "retake_pos" extra (default 0). currentFile and
     * currentPage follow it only while it lies inside the list.
     */
    public int retakePos;
    /**
     * The same extra, kept separately. initData scrolls straight to it when it is not 0, while
     * retakePos is read again by showEditedFile.
     */
    public int initialRetakePos;
    /**
     * Index where appended pages go, or -1 when the extra is missing. onNewIntent overwrites it; a
     * value of 0 or more there rebuilds the adapter and scrolls one place past it.
     */
    public int appendIndex;
    public TextView tvCropRotate;
    /**
     * The launch value of appendIndex, which onNewIntent never changes. finishWithResults exports
     * with it instead of appendIndex when type is "type_add" and the two differ.
     */
    public int originalAppendIndex;
    public LinearLayout includeTextIndex;
    /**
     * "recognize" or "table"; isTableMode checks only for "table". initData may overwrite it with
     * type when the screen is opened from the scan list or the document list, and once it is set
     * the result fragment is built at once.
     */
    public String documentType;
    public LinearLayout textEditBottom;
    /**
     * The dialogs in these fields are built lazily on first use and are later shown again only
     * when they are not already showing.
     */
    public Dialog saveDialog;
    public LinearLayout rightButtonLayout;
    public AlertDialog deleteDialog;
    public AppCompatImageView tvCancelSingle;
    public AlertDialog cancelDialog;
    public TextView tvAdjust;
    public AlertDialog backDialog;
    public AdjustPopupWindow adjustPopup;
    /**
     * Route of the screen that opened this one. saveAndFinish, onBackPressed, finishInternal and
     * refreshTopBar branch on it, and null falls through to the export-and-go-to-main path.
     */
    public String fromActivityPath;
    public View vOtherOne;
    public Folder folder;
    /**
     * Cleared when re-recognition starts from the bottom bar.
     */
    public boolean recognizeAgainFlag;
    /**
     * Baseline of the pages as opened: clones with their temp bytes cleared and null entries
     * dropped. In retake mode it holds only the parcelable "retake" file. saveAndFinish passes it
     * to ScanFileUtils.removeSelectedFiles.
     */
    public ArrayList<ScanFile> scanFilesCopy;
    /**
     * Shown while recognition runs. updateProgress writes "done/total" into it only while it is
     * showing, and cancelling it goes to RecognitionCancelListener3.
     */
    public LoadingDialog recognizingDialog;
    /**
     * Backup taken by backupOrRestoreFiles(true, …). It is null whenever no backup is held, which
     * makes a restore call do nothing.
     */
    public ArrayList<ScanFile> tempFiles;
    public LoadingDialog translatingDialog;
    public RepairViewController repairController;
    /**
     * Page name for the page-view event, taken from the "page_id" extra or from a default string.
     */
    public String pageId;
    public ImageView ivColorNotice;
    public LoadingDialog loadingDialog;
    public CheckBox ckRecognizeBatch;
    public int cardType;
    @BindView(5320)
    public View completeRootView;
    @BindView(6669)
    public TextView completeTvView;
    public FrameLayout bottomBarContainer;//蓝色底部功能栏
    /**
     * From "is_recognition_again". When the screen came from a picture detail route, it makes
     * saveAndFinish ask for confirmation before saving.
     */
    public boolean isRecognitionAgain;
    /** Set when the multi-page recognize-again request is cancelled; the result handler clears it. */
    public boolean isMultiAgain;
    /** Set when the user cancels the server recognition; consumed once when the recognition finishes. */
    public boolean isCancelServerRequest;
    @BindView(5446)
    public FrameLayout downArrow;
    public FrameLayout cropControllerContainer;
    public String type;
    public int screenHeight;
    /**
     * Single-photo layout: one zoomable PhotoView in a ScrollView, in place of the page list and
     * the multi-page bottom bar. It defaults to true from the extra, but initData sets it false in
     * table mode.
     */
    public boolean isSinglePhotoFromScan;
    public RelativeLayout topBar;
    public LoadingDialog cancelableDialog;
    public boolean isNormalRec;
    public AppCompatImageView btnBack;
    public LinearLayout topSelector;
    /**
     * The page at retakePos. Table copy and export checks, and the single-page share, read its
     * results.
     */
    public ScanFile currentFile;
    public TextView tvCancel;
    /**
     * Becomes true on the first window focus and never goes back. onResultChanged and onFinish
     * update the bottom layout only once it is set.
     */
    public boolean hasFocus;
    @BindView(5732)
    public ImageView ivFinish;
    public TextView tvFinish;
    public AlertDialog retakeDialog;
    public FragmentManager fragmentManager;
    public TextView tvLeftTitle;
    public boolean isFromAlbum;
    /**
     * Result fragment, null until initSlideFragment or onNewIntent creates it. Most actions return
     * early or skip steps while it is null.
     */
    public TextSlideRecognitionResultFragment slideFragment;
    public LinearLayout textIndexLayout;
    @BindView(5829)
    public LinearLayout llBottomBarSecond;
    public TextView tvRecognizeAgain;
    public boolean isSingleShoot;
    @BindView(5430)
    public View mBottomBarDivisionLine1;
    @BindView(5431)
    public View mBottomBarDivisionLine2;
    @BindView(6485)
    public ViewGroup mBottomMultiLayout;
    public TextView tvRecognizeFailAgain;
    /**
     * Pulse on the colour hint, built in initListener.
     */
    public AnimatorSet animatorSet;
    public RecognizeRecyclerView recyclerView;
    /**
     * "0" when pages were handed in, "2" when the list is empty; sent as read_stat.
     */
    public String readStatus;
    /**
     * Makes the list stop on one page at a time; getCurrentPosition asks it for the page it has
     * centred.
     */
    public PagerSnapHelper snapHelper;
    public ColorEditPanel colorPanel;
    public TextRecognitionResultEditImageAdapter imageAdapter;
    public RecognizeEditPanel recognizeEditPanel;
    public ImageView ivLeftArrow;
    public boolean resultVisible;
    public ImageView ivRightArrow;
    /**
     * true after onResultChanged and false after onFinish, in both cases only once the window has
     * focus.
     */
    public boolean panelExpanded;
    /**
     * Sent twice in delete_stat, as "n-n".
     */
    public int deleteCount;
    public FrameLayout flRightArrow;
    public RecognizeAgainController recognizeAgainController;
    /**
     * Together with shareWordCount it forms share_stat as "shareCount-shareWordCount".
     */
    public int shareCount;
    @BindView(6667)
    public TextView tvRecognizeMultiAdd;
    @BindView(6668)
    public TextView tvRecognizeMultiAgain;
    @BindView(6670)
    public TextView tvRecognizeMultiCopy;
    @BindView(6671)
    public TextView tvRecognizeMultiDelete;
    @BindView(6672)
    public TextView tvRecognizeMultiExportFile;
    @BindView(6673)
    public TextView tvRecognizeMultiMore;
    @BindView(6674)
    public TextView tvRecognizeMultiRetake;
    @BindView(6675)
    public TextView tvRecognizeMultiRetakeTop;
    @BindView(6676)
    public TextView tvRecognizeMultiTranslate;
    @BindView(6677)
    public TextView tvRecognizeMultiWordSaveOrShare;
    public TextView tvRetake;
    public int shareWordCount;
    public TextView tvRotate;
    @BindView(6769)
    public View vOther;
    public TextView tvDelete;
    /**
     * Reset on each onResume, so the durations reported are measured from the latest resume unless
     * AppUtils.timestamp is set.
     */
    public long startTimeMillis;
    public TextView tvFettle;
    public ScrollView scrollView;
    public ViewGroup editBottom;
    public PhotoView photoView;
    public TextView tvRepair;
    public FrameLayout flMulti;
    /**
     * Cleared by setBusy(true) and set again by setBusy(false).
     */
    public boolean enabled = true;
    public SelectorMode selectorMode = SelectorMode.NORMAL;
    /**
     * true while the re-recognition panel or a presenter batch edit is active. While it is set,
     * onBackPressed closes the panel instead of leaving, and isEditing returns it.
     */
    public boolean recognizeAgainMode = false;
    /** "0" no list, "1" a middle page, "2" the last page (or a single page); set on page change. */
    public String exportFramePosition;
    /** Set once a recognition's usage has been counted by the pay service. */
    public boolean isRecognizing;
    public int initialIndex = 0;
    public int lastIndex = -1;
    public boolean tableFlag = false;
    /**
     * Gate for collapseBottomBar. The first call sets it false, and later calls return at once
     * until the "more" button sets it true again.
     */
    public boolean bottomCollapsible = true;
    /**
     * The four append fields are read from KeyValueStore in the constructor because appending
     * leaves this screen for the capture screen, and the counts must survive that trip.
     */
    public boolean appendSwitch;
    public int appendPicBefore;
    public int appendPicTotal;
    public int appendUseTimes;
    /**
     * true in full-text mode. onFullTextModeChanged sets it; copy, share, export and translate
     * read it to choose their dialogs and event names.
     */
    public boolean textMode;
    /**
     * Mirrors the last content flag passed to onCopyStateChanged outside table mode. When it is
     * false, share and translate show an error toast instead of acting.
     */
    public boolean hasTextResult;
    /**
     * true when the fragment's current page has no text; it is passed to the copy, share and
     * translate choice dialogs.
     */
    public boolean shareTextEmpty;
    /**
     * Set in text mode from the fragment's all-pages text. When it is true, copy, share and export
     * show an error toast instead of acting.
     */
    public boolean noTextContent;//是否有结果
    /**
     * In multi-page mode, reportEditEvent replaces it with the re-recognition controller's value
     * before sending crop_pic_t.
     */
    public int cropPicType;//0：初始状态；1：菜单；2：按钮
    /**
     * 1-based page number. initData sets it to initialRetakePos + 1 when that value is not 0.
     */
    public int lastScrollPos;
    public ArrayList<ScanFile> scanFiles;
    /**
     * 1-based, so the fragment receives currentPage - 1 as its start index. For example, retakePos
     * 2 gives currentPage 3 and a start index of 2.
     */
    public int currentPage;
    public List<SingleTranslationResult> translationResults;
    public boolean flipping;
    /**
     * rerecCount and rerecExtraCount form rerec_stat as "a-b".
     */
    public int rerecCount;
    public int rerecExtraCount;
    /**
     * copyResult adds one per copy, whether of one page or all of them.
     */
    public int copyCount;//复制次数
    /**
     * copyResult adds the page count for a copy of all pages and 1 for a copy of the current page.
     */
    public int copiedPicCount;//复制图片总数
    public int checkCount;
    public int exportCount;//导出图片数
    public int pageTurnCount;
    /**
     * Starts as "2". reportEditEvent sends it and then clears it to ""; a later report sends "0"
     * in its place whenever scanFiles is not null.
     */
    public String textStat;
    public String recognizeTag;
    /**
     * Snapped index saved when re-recognition starts on a scan-list page.
     */
    public int recognizeAgainPos;

    /**
     * Reads the append state that appendPictures persisted, so an instance created after returning
     * from the capture screen keeps counting. The other defaults make page 1 current and start in
     * full-text mode.
     */
    public TextRecognitionResultEditActivity() {
        appendSwitch = KeyValueStore.instance.store.getBoolean("RECOGNITION_APPEND_SWITCH", false);
        appendPicBefore = KeyValueStore.instance.store.getInt("recognition_append_pic_before", 0);
        appendPicTotal = KeyValueStore.instance.store.getInt("RECOGNITION_APPEND_PIC_TOTAL", 0);
        appendUseTimes = KeyValueStore.instance.store.getInt("recognition_append_USE_TIMES", 0);
        textMode = true;
        hasTextResult = false;
        shareTextEmpty = false;
        noTextContent = false;
        cropPicType = 0;
        lastScrollPos = 1;
        scanFiles = new ArrayList<>();
        currentPage = 1;
        new Gson();
        translationResults = new ArrayList<>();
        flipping = true;
        rerecCount = 0;
        rerecExtraCount = 0;
        copyCount = 0;
        copiedPicCount = 0;
        checkCount = 0;
        exportCount = 0;
        pageTurnCount = 0;
        textStat = "2";
        recognizeTag = "tag_recognize";
        recognizeAgainPos = 0;
    }

    /**
     * Slides the scan line from the list's top to its bottom once a second; a repeat count of -1
     * makes it endless. The distance is the list height minus the line height, measured if the
     * views are not laid out yet. For example, a 1200 px list and a 40 px line give 1160 px.
     */
    public static void startScanAnimation(TextRecognitionResultEditActivity activity) {
        activity.scanAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                activity.getViewHeightOrMeasure(activity.recyclerView) - activity.getViewHeightOrMeasure(activity.ivScanning));
        activity.scanAnimation.setDuration(1000L);
        activity.scanAnimation.setRepeatCount(-1);
        activity.scanAnimation.cancel();
        activity.scanAnimation.setAnimationListener(new ScanAnimationListener(activity));
        activity.ivScanning.startAnimation(activity.scanAnimation);
    }

    /**
     * Applies selectorMode to the bars and the result fragment. TEXT and TABLE build or retarget
     * the fragment, show the re-recognize button, hide the picture edit bar and close any open
     * panel. NORMAL returns to picture editing by sliding the edit bar in and the fragment's panel
     * down by its own height.
     */
    public static void applySelectorMode(TextRecognitionResultEditActivity activity) {
        SelectorMode mode = activity.selectorMode;
        if (mode == SelectorMode.TABLE) {
            // Must run before refreshPagerAndShow below, since a null fragment skips that call.
            activity.initSlideFragment();
            activity.setSelectorState(false, false, true);
            activity.tvRecognizeAgain.setVisibility(View.VISIBLE);
            activity.editBottom.setVisibility(View.GONE);
            activity.resultVisible = false;
            activity.handleBackPanel();
            if (activity.resultVisible) {
                activity.updateBottomLayout();
            } else {
                activity.updateBottomLayout();
            }
            activity.updateBottomLayout();
            activity.hideWithAnimation(activity.editBottom);
            TextSlideRecognitionResultFragment fragment = activity.slideFragment;
            if (fragment != null) {
                fragment.refreshPagerAndShow();
            }
        } else if (mode == SelectorMode.TEXT) {
            activity.initSlideFragment();
            activity.setSelectorState(false, true, false);
            activity.tvRecognizeAgain.setVisibility(View.VISIBLE);
            activity.editBottom.setVisibility(View.GONE);
            activity.resultVisible = false;
            activity.handleBackPanel();
            if (activity.resultVisible) {
                activity.updateBottomLayout();
            } else {
                activity.updateBottomLayout();
            }
            activity.hideWithAnimation(activity.editBottom);
            TextSlideRecognitionResultFragment fragment = activity.slideFragment;
            if (fragment != null) {
                fragment.refreshPagerAndShow();
            }
            // Only text mode gets the gradient behind the page index.
            activity.textIndexLayout.setBackgroundResource(R.drawable.bg_text_bottom_gradient);
        } else {
            activity.setSelectorState(true, false, false);
            activity.tvRecognizeAgain.setVisibility(View.GONE);
            activity.editBottom.setVisibility(View.VISIBLE);
            activity.resultVisible = true;
            activity.updateBottomLayout();
            View bottom = activity.editBottom;
            // 底部编辑栏从下方滑入
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300L);
            animation.setAnimationListener(new ViewShowAnimationListener(activity, bottom));
            bottom.startAnimation(animation);
            TextSlideRecognitionResultFragment fragment = activity.slideFragment;
            // The slide-down runs only when the fragment and its panel exist;
            // TextSlideAnimationListener handles its end.
            if (fragment != null && fragment.mTextSlidUpLayout != null) {
                TranslateAnimation slideDown = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                        fragment.mTextSlidUpLayout.getHeight());
                slideDown.setDuration(300L);
                slideDown.setAnimationListener(new TextSlideAnimationListener(fragment));
                fragment.mTextSlidUpLayout.startAnimation(slideDown);
            }
        }
    }

    /**
     * The bottom layout update waits for the first window focus, while the list height is refitted
     * to the fragment's panel on every call.
     */
    @Override
    public void onResultChanged() {
        if (imageAdapter != null && hasFocus) {
            panelExpanded = true;
            updateBottomLayout();
        }
        updateSlideHeight();
    }

    /**
     * Position of the page that the snap helper has centred. It returns 0 when nothing is snapped
     * yet or the list has no layout manager, so callers during the first layout get the first
     * page.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View centerView = snapHelper.findSnapView(manager);
        if (centerView != null && manager != null) {
            return manager.getPosition(centerView);
        }
        return 0;
    }

    /**
     * Saves the editor first so that text typed in the old mode is kept, then records the new mode
     * and reuses the flag as the content state for the buttons.
     */
    @Override
    public void onFullTextModeChanged(boolean isFullText) {
        slideFragment.saveCurrentEdit();
        textMode = isFullText;
        onCopyStateChanged(isFullText);
    }

    /**
     * 确定当前的识别结果类型（纯文本/表格）
     *
     * @return 0-纯文本结果；1-表格结果；-1未识别结果
     */
    public int getRecognizeResultType() {
        // The first page holding a result of the kind named by type decides the answer. Any other
        // value of type gives -1, even when pages have results.
        for (ScanFile scanFile : scanFiles) {
            if (type.equals("recognize") && !TextUtils.isEmpty(scanFile.getRecognize())) {
                return 0;
            }
            if (type.equals("table") && !TextUtils.isEmpty(scanFile.getExcelResult())) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * 获取当前模式下的材料标题
     */
    public final String getCurrentFolderName() {
        TextSlideRecognitionResultFragment fragment = this.slideFragment;
        if (fragment != null) {
            return fragment.getFolderName();
        }
        return null;
    }

    /**
     * Slides the picture edit bar up from one bar height below over 300 ms; handleBackPanel calls
     * it after a panel closes.
     */
    public final void showEditBottomAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, editBottom.getHeight(), 0.0f);
        animation.setDuration(300L);
        editBottom.startAnimation(animation);
    }

    /**
     * Drops a deleted page: scanFiles loses the given object, while the adapter loses the item at
     * the snapped position. An empty list posts ClearDataEvent and closes the screen; with one
     * page left, delete and the page index are hidden.
     */
    @Override
    public void showEditedFile(ScanFile file) {
        scanFiles.remove(file);
        TextRecognitionResultEditImageAdapter adapter = this.imageAdapter;
        int position = getCurrentPosition();
        if (AppUtils.isValidIndex(position, adapter.scanFiles)) {
            adapter.scanFiles.remove(position);
            adapter.notifyItemRemoved(position);
        }
        if (scanFiles == null || scanFiles.size() == 0) {
            EventBus.getDefault().post(new ClearDataEvent());
            finish();
            return;
        }
        if (scanFiles.size() == 1) {
            tvDelete.setVisibility(View.GONE);
            includeTextIndex.setVisibility(View.GONE);
        }
        // When the current page number equals the new size, the user is on the last page, so the
        // left arrow is enabled and the right one dimmed. For example, page 3 of 4 shown when one
        // page goes leaves 3 pages.
        if (scanFiles.size() == currentPage) {
            setNavArrowsState(1f, true, 0.25f, false);
            flRightArrow.setBackground(getDrawable(R.drawable.bg_bottom_back));
        }
        if (slideFragment != null) {
            slideFragment.removeFileFromList(file);
        }
        // currentFile follows retakePos again only while it still lies inside the shortened list.
        if (retakePos < scanFiles.size()) {
            currentFile = scanFiles.get(retakePos);
            currentPage = retakePos + 1;
        }
    }

    @Override
    public void onRetakeFlagSet() {
        if (recognizeAgainController != null) {
            recognizeAgainController.retakeFlag = true;
        }
    }

    /**
     * Moves the view down by its own height over 300 ms; its visibility becomes GONE in
     * onAnimationStart.
     */
    public final void hideWithAnimation(View view) {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, view.getHeight());
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation started) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation ended) {}

            @Override
            public void onAnimationRepeat(Animation repeated) {}
        });
        view.startAnimation(animation);
    }

    /**
     * Falls back to the default page name when "page_id" is missing or empty.
     */
    public final void readPageId(Intent intent) {
        String pageIdExtra = intent.getStringExtra("page_id");
        if (TextUtils.isEmpty(pageIdExtra)) {
            pageId = getString(R.string.vcode_page_recpro);
        } else {
            pageId = pageIdExtra;
        }
    }

    /**
     * Creates the fragment once, with mode 2 (table) or 1 (text), starting at currentPage - 1;
     * later calls only switch the mode with setStatus. The single-photo flag is passed for text
     * only; table always gets false.
     */
    public final void initSlideFragment() {
        if (selectorMode == SelectorMode.TABLE) {
            if (slideFragment == null) {
                slideFragment = TextSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 2, false, false);
            } else {
                slideFragment.setStatus(2);
            }
        } else {
            if (slideFragment == null) {
                slideFragment = TextSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 1, isSinglePhotoFromScan, false);
            } else {
                slideFragment.setStatus(1);
            }
        }
    }

    public final boolean isTableMode() {
        return "table".equals(documentType);
    }

    @Override
    public void onRecognitionStateChanged(boolean success) {
        // The result may arrive off the main thread, so the UI change is posted to it.
        runOnUiThread(new TextRecognitionEnableRunnable(this, success));
    }

    /**
     * A view that is not laid out yet reports height 0. measure(0, 0) passes UNSPECIFIED specs, so
     * the measured height is the size the view asks for.
     */
    public final int getViewHeightOrMeasure(View v) {
        if (v.getHeight() == 0) {
            v.measure(0, 0);
            return v.getMeasuredHeight();
        }
        return v.getHeight();
    }

    /**
     * Hides the second row of the bottom bar and shows the collapsed button set. With hasbtn, the
     * row height animates to 0 over 200 ms after layout and the down arrow's weight shrinks with
     * it; without hasbtn the change is immediate. Either way, the fragment receives the new bar
     * height after the next layout.
     */
    public final void collapseBottomBar(boolean hasbtn) {
        if (!bottomCollapsible) {
            return;
        }
        bottomCollapsible = false;

        if (hasbtn) {
            // Posted so that the root view's measured height is known when the animation starts.
            completeRootView.post(new Runnable() {
                @Override
                public void run() {
                    mBottomBarDivisionLine2.setVisibility(View.GONE);
                    final int initHeight = completeRootView.getMeasuredHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(initHeight, 0);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                            llBottomBarSecond.getLayoutParams().height = animatedValue;
                            llBottomBarSecond.requestLayout();
                            // weight = current height / starting height. For example, 120 px at
                            // the start and 60 px now gives 0.5.
                            float weight = ((Integer) valueAnimator.getAnimatedValue()).intValue() / (initHeight * 1.0f);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, weight);
                            downArrow.setLayoutParams(layoutParams);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            downArrow.setVisibility(View.GONE);
                            // The weight is reset to 1 so the arrow is full size when the bar
                            // expands again.
                            downArrow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                            tvRecognizeMultiMore.setVisibility(View.VISIBLE);
                            tvRecognizeMultiTranslate.setVisibility(View.GONE);
                            tvRecognizeMultiRetakeTop.setVisibility(View.GONE);
                            tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
                            llBottomBarSecond.setVisibility(View.GONE);
                            mBottomBarDivisionLine1.setVisibility(View.GONE);
                            mBottomBarDivisionLine2.setVisibility(View.GONE);
                            // 收起时通知Fragment更新位置
                            bottomBarContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (slideFragment != null) {
                                        slideFragment.setBottomHeight(bottomBarContainer.getHeight());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                    valueAnimator.setDuration(200);
                    valueAnimator.start();
                }
            });
        } else {
            tvRecognizeMultiMore.setVisibility(View.VISIBLE);
            // Unlike the animated path, this one leaves translate visible when the screen was
            // opened from the scan list.
            if (!isFromScanList()) {
                tvRecognizeMultiTranslate.setVisibility(View.GONE);
            }
            tvRecognizeMultiRetakeTop.setVisibility(View.GONE);
            tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.GONE);
            llBottomBarSecond.setVisibility(View.GONE);
            mBottomBarDivisionLine1.setVisibility(View.GONE);
            mBottomBarDivisionLine2.setVisibility(View.GONE);
            // 收起时通知Fragment更新位置
            bottomBarContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (slideFragment != null) {
                        slideFragment.setBottomHeight(bottomBarContainer.getHeight());
                    }
                }
            });
        }
    }

    /**
     * 完成，按来源页面决定保存方式
     */
    public void saveAndFinish() {
        // The finish click is reported with the page image IDs from getReportParams.
        EventReporter.instance.reportBtnWithMapSubMode("recpro_finish", getReportParams());
        // A null origin and any route not listed below both export through finishWithResults(true)
        // and then go to the main screen.
        if (fromActivityPath != null) {
            LogUtils.log(true, "RecognitionResultEditForSingleActivity", " finish and save on mFromActivityPath =" + fromActivityPath);
            // exit_type "1" marks a finish exit; it is sent before any branch leaves.
            reportEditEvent("1");
            switch (fromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                    ScanFilePresenter scanFilePresenter = presenter;
                    // Pages queued in pendingFileIds are taken out of the baseline and the current
                    // list before the export.
                    if (!scanFilePresenter.pendingFileIds.isEmpty()) {
                        ScanFileUtils.removeSelectedFiles(scanFilesCopy, scanFiles, scanFilePresenter.pendingFileIds);
                    }
                    finishWithResults(false);
                    break;
                case "picture_detail_activity":
                case "a4picture_detail_activity":
                    // Re-recognized pages need a confirm dialog first; otherwise the list goes
                    // straight back to the caller as the result.
                    if (isRecognitionAgain) {
                        if (saveDialog == null) {
                            saveDialog = AppUtils.showConfirmDialog(this, getString(R.string.save_notice_dialog_msg), getString(R.string.cancel), getString(R.string.conform), new TextRecognitionTrackClickListener(this), new SaveResultClickListener(this));
                        }
                        if (!saveDialog.isShowing()) saveDialog.show();
                    } else {
                        returnScanFiles(scanFiles);
                    }
                    break;
                case "color_filter_activity":
                case "a4_color_filter_activity":
                    returnScanFiles(scanFiles);
                    break;
                default:
                    LogUtils.log(true, "RecognitionResultEditForSingleActivity", "finish and save on default ");
                    finishWithResults(true);
                    break;
            }
        } else {
            LogUtils.log(true, "RecognitionResultEditForSingleActivity", "finish and save on mFromActivityPath is null ");
            finishWithResults(true);
        }
        // The image processor is reset on every path, after the chosen exit has started.
        DocumentImageProcessor documentImageProcessor = ServiceManager.get(DocumentImageProcessor.class);
        if (documentImageProcessor != null) {
            documentImageProcessor.reset();
        }
    }

    /**
     * 退出时上报编辑统计数据
     */
    public final void reportEditEvent(String exitType) {
        // Without the fragment, nothing is sent and the counters are not cleared.
        if (slideFragment == null) {
            return;
        }
        // Saves the editor so that isDirty includes text still being typed.
        slideFragment.saveCurrentEdit();
        String isEdit = slideFragment.isDirty ? "1" : "0";
        // Fragment counters are formatted as "count-pages"; for example, 2 shares covering 5 pages
        // give "2-5".
        String shareTextStat = slideFragment.slideShareCount + "-" + slideFragment.slideSharePageNum;
        String exportTextStat = slideFragment.pageShareCount + "-" + slideFragment.pageSharePageNum;
        if (scanFiles == null) {
            LogUtils.log(true, "RecognitionResultEditForSingleActivity", "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
        } else {
            checkCount = scanFiles.size() * 0;
            // Single-photo mode takes the export count from the fragment's shareCount; multi-page
            // mode takes it from pageShareCount.
            if (isSinglePhotoFromScan) {
                if (slideFragment != null) {
                    exportCount = slideFragment.shareCount;
                }
            } else {
                if (slideFragment != null) {
                    exportCount = slideFragment.pageShareCount;
                }
            }
            // The fragment keeps no page-turn count or text statistic: this screen's own
            // pageTurnCount stands, and an empty text statistic is reported as "0".
            if (TextUtils.isEmpty(textStat)) {
                textStat = "0";
            }
        }
        // is_valid_file is "0" only when nothing was copied or exported and the exit type is "2"
        // (cancel) or "3" (back). Counts of 0 with exit "3" give "0"; the same counts with exit
        // "1" give "1".
        String isValidFile = copyCount <= 0 && exportCount <= 0 && (exitType.equals("3") || exitType.equals("2")) ? "0" : "1";
        long timestamp = AppUtils.timestamp;
        // Duration runs from AppUtils.timestamp when it is set, otherwise from the last onResume.
        // For example, a resume at 10000 ms and a current time of 25000 ms give "15000".
        String timeDuration = String.valueOf(System.currentTimeMillis() - (timestamp == 0L ? startTimeMillis : timestamp));
        // "0" when no timestamp was set, otherwise AppUtils.counter; rephoto_stat repeats it as
        // "n-n".
        String photoType = AppUtils.timestamp == 0L ? "0" : String.valueOf(AppUtils.counter);
        String mpPicCount = String.valueOf(scanFiles != null ? scanFiles.size() : 0);
        String recCount = rerecCount + "-" + rerecExtraCount;
        String copyStat = copyCount + "-" + copiedPicCount;
        String checkStat = "0-" + checkCount;
        String appendStat = appendUseTimes + "-" + appendPicTotal;
        String rephotoCount = photoType + "-" + photoType;
        String deleteStat = deleteCount + "-" + deleteCount;
        String picType = VcodePrefs.getVcodePicType();
        String startPhotoType = String.valueOf(VcodePrefs.getStartPhotoType());
        // Multi-page mode takes the crop entry type from the re-recognition controller.
        if (!isSinglePhotoFromScan) {
            if (recognizeAgainController != null) {
                cropPicType = recognizeAgainController.cropPicType;
            }
        }
        String picT = String.valueOf(cropPicType);
        String shareStat = shareCount + "-" + shareWordCount;
        EventReporter eventReporter = EventReporter.instance;
        String eventReadStatus = readStatus;
        String eventTextStat = textStat;
        HashMap<String, String> prop = new HashMap<>();
        prop.put("sub_mode", VcodePrefs.getScanMode());
        prop.put("exit_type", exitType);
        prop.put("is_valid_file", isValidFile);
        prop.put("duration", timeDuration);
        prop.put("pic_type", picType);
        prop.put("is_edit", isEdit);
        prop.put("color_pic_exp", "0");
        prop.put("export_text_stat", exportTextStat);
        prop.put("keed_add_stat", appendStat);
        prop.put("share_text_stat", shareTextStat);
        prop.put("pic_num", mpPicCount);
        prop.put("rerec_stat", recCount);
        prop.put("copy_stat", copyStat);
        prop.put("check_stat", checkStat);
        // text_stat is left out when empty, which can happen only when scanFiles was null above.
        if (!TextUtils.isEmpty(eventTextStat)) {
            prop.put("text_stat", eventTextStat);
        }
        prop.put("rephoto_stat", rephotoCount);
        prop.put("read_stat", eventReadStatus);
        prop.put("delete_stat", deleteStat);
        prop.put("start_photo_type", startPhotoType);
        prop.put("crop_pic_t", picT);
        prop.put("share_stat", shareStat);
        // shot_mode is "1" when the stored single-photo flag is true or unset, and "2" otherwise.
        prop.put("shot_mode", KeyValueStore.instance.store.getBoolean("single_photo_recognize_select", true) ? "1" : "2");
        eventReporter.trackEvent("A553|8|1|14", prop);
        // 上报后统计值清零
        AppUtils.timestamp = 0L;
        AppUtils.counter = 0;
        rerecCount = 0;
        rerecExtraCount = 0;
        copyCount = 0;
        copiedPicCount = 0;
        checkCount = 0;
        exportCount = 0;
        this.textStat = "";
        // The persisted append counters go back to 0 so the next session starts from zero; the
        // fields in this instance keep their values.
        KeyValueStore.instance.store.putInt("recognition_append_pic_before", 0);
        KeyValueStore.instance.store.putInt("RECOGNITION_APPEND_PIC_TOTAL", 0);
        KeyValueStore.instance.store.putInt("recognition_append_USE_TIMES", 0);
    }

    /**
     * A dimmed arrow uses alpha 0.25 and is also disabled, so it ignores clicks.
     */
    public final void setNavArrowsState(float leftArrowAlpha, boolean leftArrowEnabled,
                                        float rightArrowAlpha, boolean rightArrowEnabled) {
        ivLeftArrow.setAlpha(leftArrowAlpha);
        ivLeftArrow.setEnabled(leftArrowEnabled);
        ivRightArrow.setAlpha(rightArrowAlpha);
        ivRightArrow.setEnabled(rightArrowEnabled);
    }

    /**
     * Highlights one of the three mode tabs and always hides the retry button.
     */
    public final void setSelectorState(boolean isPicSelect, boolean isWordSelect, boolean isTableSelect) {
        tvRecognizeFailAgain.setVisibility(View.GONE);
        ivSelectorPic.setSelected(isPicSelect);
        ivSelectorWord.setSelected(isWordSelect);
        ivSelectorTable.setSelected(isTableSelect);

        flSelectorPic.setBackgroundResource(isPicSelect ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        flSelectorWord.setBackgroundResource(isWordSelect ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        flSelectorTable.setBackgroundResource(isTableSelect ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
    }

    @Override
    public void onSyncResult(boolean success) {
        runOnUiThread(new SyncErrorTask(success));
    }

    /**
     * image_has_modify tells the caller whether the presenter holds a selection; folder_rename is
     * added only when a folder is known.
     */
    public final void setResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("folder", folder);
        if (folder != null) {
            intent.putExtra("folder_rename", folder.getName());
        }
        if (presenter.hasSelection()) {
            intent.putExtra("image_has_modify", true);
        } else {
            intent.putExtra("image_has_modify", false);
        }
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onStatusChanged(int status) {
        recognizeAgainController.selectPage(status, isFromScanList());
    }

    /**
     * The popup exposure is reported on every call, while the dialog itself is built once and
     * reused.
     */
    public final void showDeleteDialog(Activity activity) {
        com.dorrador.bigbang.ocr.common.vcode.VCodeTracker.INSTANCE.reportRenamePopup("delete", false);
        if (deleteDialog == null) {
            deleteDialog = AppUtils.showAlertDialog(activity,
                    getString(R.string.color_delete_dialog_msg), getString(R.string.cancel), getString(R.string.delete),
                    1, TextEditDelCancelListener.INSTANCE, new DeleteClickListener(this));
        }

        if (!deleteDialog.isShowing()) deleteDialog.show();
    }

    /**
     * Returns without a fragment. In table mode, one page is exported directly, or a toast shows
     * when its Excel result is empty; several pages open a choice dialog that is told whether the
     * current page is empty. In text mode, a missing result outside full-text mode shows a toast,
     * full-text mode with several pages opens the choice dialog, and otherwise the current page is
     * exported.
     */
    @VCodeLess(eventId = "showExportSelectDialog", moduleId = "dialog_exposure")
    public final void showExportSelectDialog() {
        PluginAgent.aop("dialog_exposure", "showExportSelectDialog", null, this, new Object[0]);
        if (slideFragment == null) {
            return;
        }
        if (isTableMode()) {
            boolean hasNoExcelResult = TextUtils.isEmpty(currentFile.getExcelResult());
            if (scanFiles.size() == 1) {
                if (hasNoExcelResult) {
                    ToastUtils.showToast(getString(R.string.recognition_excel_empty));
                } else {
                    slideFragment.onExportClick(1, false);
                }
            } else {
                AppUtils.showCopyResultDialog(hasNoExcelResult, this, getString(R.string.share), new ExportTextClickListener(this), new TextExportClickListener(this, hasNoExcelResult), true);
            }
        } else {
            if (!hasTextResult && !textMode) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
                return;
            }
            if (textMode && scanFiles.size() != 1) {
                shareTextEmpty = slideFragment.getCurrentText() == null || slideFragment.getCurrentText().length() == 0;
                AppUtils.showCopyResultDialog(shareTextEmpty, this, getString(R.string.share), new ShareTextClickListener(this), new TextRecognitionShareClickListener(this), true);
            } else {
                slideFragment.onExportClick(1, false);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial only closes the purpose dialog; the export waits for a new tap.
        PermissionPurposeDialog.dismissPermissionDialog();
    }

    /**
     * Built once; the popup click is reported each time the dialog is requested.
     */
    public void showRetakeDialog(Activity activity) {
        if (retakeDialog == null) {
            retakeDialog = AppUtils.showConfirmDialog(activity, getString(R.string.edit_retake_dialog_msg), getString(R.string.cancel), getString(R.string.conform), RephotoCancelClickListener.INSTANCE, new RetakeClickListener(this));
        }
        if (!retakeDialog.isShowing()) retakeDialog.show();
        EventReporter.instance.reportPopupBtnTitle("retake", "other");
    }

    /**
     * 按结果面板位置调整图片列表高度
     */
    public final void updateSlideHeight() {
        if (slideFragment == null) return;
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator().isRunning()) return;

        // List height = fragment panel top - top bar height; for example, a panel top at 1400 px
        // and a 150 px bar give 1250 px. Nothing changes while the list's item animations are
        // running.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        int sliderTop = slideFragment.mTextSlidUpLayout.getTop();
        layoutParams.height = sliderTop - topBar.getHeight();
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Switches the watermark button between its clear and add label and icon.
     */
    public final void updateWatermarkButton(boolean hasWatermark) {
        if (hasWatermark) {
            tvWatermark.setText(getString(R.string.clear_watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            tvWatermark.setText(getString(R.string.watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    @Override
    public void onFilesChanged(List<ScanFile> files) {
        if (scanFiles != null) {
            imageAdapter.notifyDataSetChanged();
            if (isSingleShoot) {
                int index = lastIndex;
            }
        }
    }

    @Override
    public void onSlideLayoutChanged() {
        updateSlideHeight();
    }

    /**
     * Joins the page image IDs with "|" and drops the trailing separator; pages without an ID are
     * skipped. For example, IDs a, empty and c give "a|c".
     */
    @Override
    public HashMap<String, String> getReportParams() {
        if (reportParams == null) {
            reportParams = new HashMap<>();
        }
        List<ScanFile> files = scanFiles;
        StringBuilder picIdSb = new StringBuilder("");
        if (files != null) {
            for (ScanFile file : files) {
                if (!TextUtils.isEmpty(file.getImageId())) {
                    picIdSb.append(file.getImageId()).append("|");
                }
            }
        }
        String picId = picIdSb.toString().contains("|") ? picIdSb.substring(0, picIdSb.length() - 1) : picIdSb.toString();
        if (!TextUtils.isEmpty(picId)) {
            reportParams.put("pic_id", picId);
        }
        return reportParams;
    }

    @Override
    public void onFileRecognized(boolean notifyUser, boolean confirm, String message, ScanFile file) {
        // Leaves edit mode before the result is posted to the UI thread.
        recognizeAgainMode = false;
        runOnUiThread(new RecognitionFinishTask(this, message, notifyUser, file));
    }

    @Override
    public void cancelLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onImageChanged() {
        // Refreshes the list and sets the watermark button from the snapped page. Outside
        // full-text mode, the copy buttons are reset to their no-content state.
        int index = getCurrentPosition();
        if (imageAdapter != null) {
            updateBottomLayout();
            imageAdapter.notifyDataSetChanged();
        }
        updateWatermarkButton(!TextUtils.isEmpty(scanFiles.get(index).getWatermark()));
        if (!textMode) {
            onCopyStateChanged(false);
        }
    }

    /** Opened to retake a page ("type_retake"). */
    public boolean isRetakeMode() {
        return "type_retake".equals(type);
    }

    @Override
    public boolean isFromScanList() {
        return "scan_file_list_activity".equals(fromActivityPath);
    }

    @Override
    public void updateProgress(int total, int done) {
        // The progress text is "done/total"; for example, 2 of 5 pages shows "2/5". Nothing
        // happens while the dialog is hidden.
        Dialog dialog = recognizingDialog;
        if (dialog != null && dialog.isShowing()) {
            recognizingDialog.showTip(done + "/" + total);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onTextEditCancel() {
        runOnUiThread(new TextEditCancelTask(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_recognition_result_edit;
    }

    @Override
    public void onNoNetTip() {
        runOnUiThread(NoNetTipTask.instance);
    }

    /**
     * 文字识别 结果页
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Pages arrive through the transfer manager under this screen's route; the intent
            // carries only flags and indexes.
            scanFiles = ScanFileListTransManager.INSTANCE.getDataList("text_recognition_result_edit_activity");
            ArrayList<ScanFile> newList = new ArrayList<>();
            // Baseline list: null entries are dropped and each clone has its temp bytes cleared.
            for (ScanFile scanFile : scanFiles) {
                if (scanFile != null) {
                    ScanFile newFile = scanFile.clone();
                    newFile.setTempByte(null);
                    newList.add(newFile);
                }
            }
            scanFilesCopy = newList;
            intent.getIntExtra("from_activity", 0);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            isSingleShoot = intent.getBooleanExtra("is_single_shoot", false);
            documentType = intent.getStringExtra("document_type");
            folder = (Folder) intent.getSerializableExtra("folder");
            isFromAlbum = intent.getBooleanExtra("is_from_album", false);
            cardType = intent.getIntExtra("card_type", 0);
            intent.getStringExtra("retake_from");
            isRecognitionAgain = intent.getBooleanExtra("is_recognition_again", false);
            retakePos = intent.getIntExtra("retake_pos", 0);
            initialRetakePos = intent.getIntExtra("retake_pos", 0);
            appendIndex = intent.getIntExtra("append_index", -1);
            originalAppendIndex = intent.getIntExtra("append_index", -1);
            type = intent.getStringExtra("type");
            // In retake mode the baseline becomes the single "retake" file, and every page's ID is
            // queued as pending and selected in the presenter; saveAndFinish later removes those
            // pages.
            if ("type_retake".equals(type)) {
                scanFilesCopy = CollectionsKt.arrayListOf((ScanFile) intent.getParcelableExtra("retake"));
                for (ScanFile file : scanFiles) {
                    if (file != null) {
                        presenter.pendingFileIds.add(file.getFileId());
                    }
                    presenter.selectFile(file);
                }
            }
            // Table mode never uses the single-photo layout.
            isSinglePhotoFromScan = isTableMode() ? false : intent.getBooleanExtra("is_single_photo_from_scan", true);
            isNormalRec = intent.getBooleanExtra("is_normal_rec", false);
            cropPicType = intent.getIntExtra("crop_pic_t", 0);
            LogUtils.log(true, "RecognitionResultEditForSingleActivity", "mPictures size = " + scanFiles.size() + ";fromType = ");
            // Back from appending: the pages added are the new size minus the size before, and
            // they go onto the running total. For example, 4 pages before, 7 now and a total of 2
            // give 5.
            if (appendSwitch) {
                VcodePrefs.setRecognitionAppendSwitch(false);
                // 续加结束，累计续加图片数
                if (scanFiles != null) {
                    appendPicTotal = scanFiles.size() - appendPicBefore + appendPicTotal;
                }
            }
            if (scanFiles != null && scanFiles.size() > 0) {
                firstFileType = scanFiles.get(0).getType();
                // An empty page type stops setup here, leaving the adapter without data and no
                // fragment built.
                if (TextUtils.isEmpty(firstFileType)) {
                    LogUtils.log(true, "RecognitionResultEditForSingleActivity", "type is Empty and return");
                    return;
                }
                // Several pages allow deletion and show the page index; a single page offers
                // "abandon current" instead.
                if (scanFiles.size() > 1) {
                    tvCancel.setText(getText(R.string.abandon));
                    tvDelete.setVisibility(View.VISIBLE);
                    textIndexLayout.setVisibility(View.VISIBLE);
                } else {
                    tvCancel.setText(getText(R.string.abandon_current));
                    tvDelete.setVisibility(View.GONE);
                    textIndexLayout.setVisibility(View.GONE);
                }
                if (retakePos < scanFiles.size()) {
                    currentFile = scanFiles.get(retakePos);
                    currentPage = retakePos + 1;
                }
            }
            int size = scanFiles.size();
            readStatus = size > 0 ? "0" : "2";
            imageAdapter.setData(scanFiles);

            // Brings the page given by retakePos into view.
            recyclerView.smoothScrollToPosition(retakePos);
            // 单图不展示多图底部布局
            if (isSinglePhotoFromScan) {
                flMulti.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                bottomBarContainer.setVisibility(View.GONE);
                if (scanFiles != null && scanFiles.size() > 0) {
                    ScanFile scanFile = scanFiles.get(0);
                    long createTime = scanFile.getCreateTime();
                    String fileName = scanFile.getFileName();
                    StringBuilder stringBuilder = new StringBuilder();
                    // The single photo is read from root/createTime/tempPhoto/fileName.
                    stringBuilder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/tempPhoto/");
                    String path = stringBuilder.append(fileName).toString();
                    // Paths that BitmapUtil reports as vsc files are wrapped in StringPath before
                    // loading; any other path loads as a plain string.
                    Object data = BitmapUtil.isVscFile(path) ? new StringPath(path) : path;
                    // The signature comes from the stored glide_cache_key, so changing that key
                    // forces a fresh load. Integer.MIN_VALUE is Glide's original-size value, and
                    // disk caching is off.
                    Glide.with(this)
                            .load(data)
                            .signature(new ObjectKey(KeyValueStore.store.decodeLong("glide_cache_key", 0L)))
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(photoView);
                    // Scroll view height = half the real screen height minus the title bar; for
                    // example, 2400 px and a 120 px bar give 1080 px.
                    int imageViewHeight = (int) (DisplayUtils.getRealScreenHeight() * 0.5f);
                    int mTitleBarLayoutHeight = getResources().getDimensionPixelSize(R.dimen.recognize_result_single_title_bar_height);
                    // 设置scrollView 的高度
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    layoutParams.height = imageViewHeight - mTitleBarLayoutHeight;
                    scrollView.setLayoutParams(layoutParams);
                }
            } else {
                flMulti.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.VISIBLE);
            }
            String fromPath = fromActivityPath;
            if (fromPath != null) {
                switch (fromPath) {
                    case "scan/main":
                        // When coming from the capture screen with no folder passed, the folder is
                        // looked up by the first page's parent ID.
                        if (folder == null && scanFiles != null && scanFiles.size() > 0 && !TextUtils.isEmpty(scanFiles.get(0).getParentFileId())) {
                            folder = com.dorrador.bigbang.ocr.file.BusinessFileManager.folderManager().queryFoldersById(scanFiles.get(0).getParentFileId());
                        }
                        break;
                    case "color_filter_activity":
                    case "a4picture_detail_activity":
                    case "scan_file_list_activity":
                    case "doc_list_activity":
                    case "a4_color_filter_activity":
                    case "picture_detail_activity":
                        LogUtils.log(true, "RecognitionResultEditForSingleActivity", "recognitionResultActivity created from mFromActivityPath=" + fromActivityPath);
                        // These routes send a 0-based "current_position", which replaces the page
                        // chosen from retakePos.
                        currentPage = intent.getIntExtra("current_position", 0) + 1;
                        break;
                    default:
                        break;
                }
            }
            ScanFilePresenter scanFilePresenter = presenter;
            ArrayList<ScanFile> arrayList = scanFiles;
            // File copying runs on the heavy-work thread, and the task is kept in the presenter's
            // cancelTask.
            scanFilePresenter.cancelTask = new CopyScanFilesTask(scanFilePresenter, arrayList);
            HeavyworkThreadHolder.getHandler().post(scanFilePresenter.cancelTask);

            readPageId(intent);
            // Jumps to a given start page without animation; lastScrollPos stores it 1-based.
            int scrollPos = initialRetakePos;
            if (scrollPos != 0) {
                lastScrollPos = scrollPos + 1;
                recyclerView.scrollToPosition(scrollPos);
            }
            if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(type) && !type.contains("pic")) {//从列表进入，已经是识别过的
                resultVisible = false;
                documentType = type;
            } else if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(type) && type.contains("pic")) {//从列表进入，还未识别过
                resultVisible = true;
                // A "pic" type containing "recognize" becomes text mode and any other "pic" type
                // becomes table mode. Each mode's tab is visible only when a page already holds a
                // result of that kind.
                if (type.contains("recognize")) {
                    tableFlag = false;
                    type = "recognize";
                } else {
                    tableFlag = true;
                    type = "table";
                }
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("recognize")) {
                        selectorMode = SelectorMode.TEXT;
                        flSelectorWord.setVisibility(getRecognizeResultType() == 0 ? View.VISIBLE : View.GONE);
                        flSelectorTable.setVisibility(View.GONE);
                    }
                    if (type.equals("table")) {
                        selectorMode = SelectorMode.TABLE;
                        flSelectorTable.setVisibility(getRecognizeResultType() == 1 ? View.VISIBLE : View.GONE);
                        flSelectorWord.setVisibility(View.GONE);
                    }
                }
            } else if ("doc_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(type)) {
                resultVisible = false;
                documentType = type;
            }

            // With a known document type, the result fragment is built now, the mode tabs are
            // hidden and the picture edit bar is removed.
            if (documentType != null) {
                if (documentType.equals("recognize")) {
                    tableFlag = false;
                    selectorMode = SelectorMode.TEXT;
                } else if (documentType.equals("table")) {
                    tableFlag = true;
                    selectorMode = SelectorMode.TABLE;
                }
                tvFettle.setVisibility(View.VISIBLE);
                editBottom.setVisibility(View.GONE);
                initSlideFragment();
                topSelector.setVisibility(View.GONE);
            }

            // The screen always starts with the bottom bar collapsed.
            collapseBottomBar(false);
            refreshTopBar();
            // Cleared so that report durations start from onResume unless something sets the
            // timestamp later.
            AppUtils.timestamp = 0L;
            AppUtils.counter = 0;
            // One-shot flag: the toast shows once and the flag is cleared.
            if (KeyValueStore.instance.store.getBoolean("bitmap_too_long", false)) {
                KeyValueStore.instance.store.putBoolean("bitmap_too_long", false);
                ToastUtils.showToastRes(R.string.bitmap_too_long);
            }
        }
    }

    @Override
    public void onShowEditDialog() {
        runOnUiThread(new ShowEditDialogRunnable(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        PermissionGrantedEvent.send(perms);
        // 888 is the request code the export button uses; the export dialog opens only when both
        // storage permissions are in the granted list.
        if (requestCode == 888 && perms.contains("android.permission.READ_EXTERNAL_STORAGE")
                && perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionPurposeDialog.dismissPermissionDialog();
            showExportSelectDialog();
        }
    }

    @Override
    public void initView() {
        presenter = new ScanFilePresenter(getApplicationContext());
        // Created after the base class binds its presenter, so the view is attached here.
        presenter.attachView(this);
    }

    @Override
    public void finishInternal(Folder folder) {
        // Reports the file-create event and then leaves in one of three ways: it finishes at once
        // when VcodePrefs.initialized is set; it returns a result to the scan list or document
        // list; or it posts a sticky ScanCompleteEvent and routes to main_activity with CLEAR_TOP,
        // carrying the folder.
        String duration = String.valueOf(System.currentTimeMillis() - startTimeMillis);
        String picCount = String.valueOf(scanFiles == null ? 0 : scanFiles.size());
        String folderId = folder == null ? "" : folder.getId();
        String eventName = clickedFlag ? "1" : "0";
        EventReporter.instance.reportFileCreate(folderId, picCount, duration, eventName, "0", "0");
        AppUtils.tag = "0";
        if (VcodePrefs.initialized) {
            finish();
            return;
        }
        VcodePrefs.clearVcodePathId();
        String fromPath = fromActivityPath;
        if (fromPath != null) {
            if (fromPath.equals("scan_file_list_activity") || fromPath.equals("doc_list_activity")) {
                setResultIntent();
                finish();
                return;
            }
        }
        if (folder != null) {
            VcodePrefs.setScanFileId(folder.getId());
        }
        EventBus.getDefault().postSticky(new ScanCompleteEvent(null, 1));
        KeyValueStore.instance.store.putString("first_in_should_fragment_to_go", "folder_fragment");
        KeyValueStore.instance.store.putBoolean("add_new_file", true);
        Router.with(this).host("Router").path("main_activity").addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putSerializable("folder", folder).afterAction(new RecognitionEditFinishAction(this)).forward();
    }

    /**
     * Looks up the views, wires the snapping list and its adapter, builds the edit panels, dialogs
     * and hint animation, and sends clicks to onClick. initData uses these views, so this must run
     * before it.
     */
    @Override
    public void initListener() {
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        int mShowDeleteLength = screenHeight / 3;
        topBar = findViewById(R.id.text_result_top_bar);
        btnBack = findViewById(R.id.btn_back);
        tvCancel = findViewById(R.id.tv_cancel);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        findViewById(R.id.button_layout_divider);
        tvFinish = findViewById(R.id.tv_finish);
        recyclerView = findViewById(R.id.text_result_image_rv);
        textIndexLayout = findViewById(R.id.text_index_layout);
        tvRecognizeAgain = findViewById(R.id.tv_recognize_again);
        tvRecognizeFailAgain = findViewById(R.id.tv_recognize_fail_again);
        tvRetake = findViewById(R.id.tv_retake);
        tvRotate = findViewById(R.id.tv_rotate);
        tvDelete = findViewById(R.id.tv_delete);
        tvFettle = findViewById(R.id.tv_fettle);
        ivLeftArrow = findViewById(R.id.iv_left_arrow);
        ivRightArrow = findViewById(R.id.iv_right_arrow);
        flRightArrow = findViewById(R.id.fl_right_arrow);
        topSelector = findViewById(R.id.text_recognition_top_selector);
        flSelectorPic = findViewById(R.id.fl_text_recognize_selector_pic);
        flSelectorWord = findViewById(R.id.fl_text_recognize_selector_word);
        flSelectorTable = findViewById(R.id.fl_text_recognize_selector_table);
        ivSelectorPic = findViewById(R.id.iv_text_recognize_selector_pic);
        ivSelectorWord = findViewById(R.id.iv_text_recognize_selector_word);
        ivSelectorTable = findViewById(R.id.iv_text_recognize_selector_table);
        ivScanning = findViewById(R.id.iv_scanning);

        editBottom = findViewById(R.id.text_result_edit_bottom);
        tvRepair = findViewById(R.id.tv_repair);
        tvRecognition = findViewById(R.id.tv_recognition);
        tvColor = findViewById(R.id.tv_color);
        tvWatermark = findViewById(R.id.tv_watermark);
        textEditBottom = findViewById(R.id.text_edit_bottom);
        includeTextIndex = findViewById(R.id.include_text_index);
        tvCropRotate = findViewById(R.id.tv_crop_rotate);
        vOtherOne = findViewById(R.id.v_other_1);
        ivColorNotice = findViewById(R.id.iv_color_notice);
        ckRecognizeBatch = findViewById(R.id.ck_recognize_batch);
        bottomBarContainer = findViewById(R.id.bottom_bar_container);
        cropControllerContainer = findViewById(R.id.crop_controller_container);
        rightButtonLayout = findViewById(R.id.right_button_layout);
        tvCancelSingle = findViewById(R.id.tv_cancel_single);
        tvAdjust = findViewById(R.id.adjust);
        scrollView = findViewById(R.id.scroll_view);
        photoView = findViewById(R.id.photo_view);
        flMulti = findViewById(R.id.fl_multi);
        topSelector.setVisibility(View.VISIBLE);
        tvRetake.setVisibility(View.VISIBLE);
        flRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        // Starts on the first page: left arrow dimmed and disabled, right arrow active.
        setNavArrowsState(0.25f, false, 1.0f, true);
        tvCropRotate.setVisibility(View.GONE);
        tvRecognizeFailAgain.setVisibility(View.GONE);
        selectorMode = SelectorMode.NORMAL;
        tvRepair.setVisibility(View.VISIBLE);
        tvRecognition.setVisibility(View.VISIBLE);
        tvColor.setVisibility(View.VISIBLE);
        tvWatermark.setVisibility(View.VISIBLE);
        tvLeftTitle.setText("");
        rightButtonLayout.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        imageAdapter = new TextRecognitionResultEditImageAdapter(this);

        recyclerView.setAdapter(imageAdapter);
        Intent intent = getIntent();
        // Default single-photo flag outside table mode; initData reads the same extra again.
        if (intent != null && !isTableMode()) {
            isSinglePhotoFromScan = intent.getBooleanExtra("is_single_photo_from_scan", true);
        }

        // Page changes from scrolling reach PageChangeListener through the snap helper.
        recyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new PageChangeListener(this)));
        tvRepair.setVisibility(View.VISIBLE);
        // The repair, colour and recognize panels all draw into bottomBarContainer.
        repairController = new RepairViewController(this, bottomBarContainer, new TextRepairListener(this));
        colorPanel = new ColorEditPanel(this, bottomBarContainer, new ColorPickerCallback(this), false);
        recognizeEditPanel = new RecognizeEditPanel(this, bottomBarContainer, new EditCallback(this));
        recognizeAgainController = new RecognizeAgainController(this, cropControllerContainer, new RecognitionResultListener(this));
        recognizeAgainController.setupRecycler();
        // The recognizing and translating dialogs can be dismissed by a tap outside, show a tip,
        // and each has its own cancel listener.
        LoadingDialog.Builder recognizeBuilder = new LoadingDialog.Builder(this);
        recognizeBuilder.cancelable = true;
        recognizeBuilder.setTipText(getString(R.string.recognizing));
        recognizeBuilder.setShowTip(true);
        recognizeBuilder.canceledOnTouchOutside = true;
        recognizeBuilder.cancelListener = new RecognitionCancelListener3(this);
        recognizingDialog = recognizeBuilder.create();

        LoadingDialog.Builder translateBuilder = new LoadingDialog.Builder(this);
        translateBuilder.cancelable = true;
        translateBuilder.setTipText(getString(R.string.translating));
        translateBuilder.setShowTip(true);
        translateBuilder.canceledOnTouchOutside = true;
        translateBuilder.cancelListener = new TranslationCancelListener(this);
        translatingDialog = translateBuilder.create();
        loadingDialog = new LoadingDialog.Builder(this).create();
        LoadingDialog.Builder bd = new LoadingDialog.Builder(this);
        bd.cancelable = true;
        bd.canceledOnTouchOutside = true;
        bd.cancelListener = new RecognitionCancelListener2(this);
        cancelableDialog = bd.create();

        // 添加新手提示动画
        if (ivColorNotice != null) {
            ivColorNotice.setVisibility(View.VISIBLE);
            // Scale X and Y grow from 0 to 1 while alpha falls from 1 to 0 over 1 s; a repeat
            // count of 2 plays the pulse three times.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivColorNotice, "scaleX", 0f, 1f);
            scaleX.setDuration(1000);
            scaleX.setRepeatCount(2);
            Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
            scaleX.setInterpolator(interpolator);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivColorNotice, "scaleY", 0f, 1f);
            scaleY.setDuration(1000);
            scaleY.setRepeatCount(2);
            scaleY.setInterpolator(interpolator);

            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(ivColorNotice, "alpha", 1f, 0f);
            fadeOut.setDuration(1000);
            fadeOut.setInterpolator(interpolator);
            fadeOut.setRepeatCount(2);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, fadeOut);
            animatorSet.start();
        }

        btnBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvRecognizeAgain.setOnClickListener(this);
        tvRetake.setOnClickListener(this);
        tvRotate.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvFettle.setOnClickListener(this);

        ivLeftArrow.setOnClickListener(this);
        ivRightArrow.setOnClickListener(this);

        ivSelectorPic.setOnClickListener(this);
        ivSelectorWord.setOnClickListener(this);
        ivSelectorTable.setOnClickListener(this);
        flSelectorPic.setOnClickListener(this);
        flSelectorWord.setOnClickListener(this);
        flSelectorTable.setOnClickListener(this);

        tvWatermark.setOnClickListener(this);
        tvRepair.setOnClickListener(this);
        tvColor.setOnClickListener(this);
        tvRecognition.setOnClickListener(this);
        tvCancelSingle.setOnClickListener(this);
        tvAdjust.setOnClickListener(this);
    }

    @Override
    public int getFocusedPosition() {
        return getCurrentPosition();
    }

    /**
     * 续添：跳转拍照页追加图片
     */
    public final void appendPictures(int index) {
        if (scanFiles != null) {
            if (slideFragment != null) {
                // Edits are saved before leaving for the capture screen.
                slideFragment.saveCurrentEdit();
            }
            // The cap is 300 pages, and an index past the end is clamped to the last page. For
            // example, 10 pages and index 12 give 9, and the capture screen may take 300 - 10 =
            // 290 more.
            if (scanFiles.size() < 300) {
                int appendAt = index >= scanFiles.size() ? scanFiles.size() - 1 : index;
                VcodePrefs.setVcodeExpPhotoType("3");
                appendSwitch = true;
                appendPicBefore = scanFiles.size();
                appendUseTimes++;
                // Persisted so that the instance which gets the pages back can read the counts.
                VcodePrefs.setRecognitionAppendSwitch(true);
                KeyValueStore.instance.store.putInt("recognition_append_pic_before", appendPicBefore);
                KeyValueStore.instance.store.putInt("RECOGNITION_APPEND_PIC_TOTAL", appendPicTotal);
                KeyValueStore.instance.store.putInt("recognition_append_USE_TIMES", appendUseTimes);

                // The current pages travel to the capture screen through the transfer manager
                // under "scan/main".
                ScanFileListTransManager.INSTANCE.putDataList("scan/main", scanFiles);

                Router.with(this).hostAndPath("scan/main").putInt("append_index", appendAt)
                        .putString("type", "type_append")
                        .putString("document_type", type)
                        .putString("retake_from", "retake_from_activity_recognition_on_text")
                        .putInt("document_position", 2).putBoolean("card_append_all_type", isFromScanList())
                        .putInt("number_of_photos_allowed", 300 - scanFiles.size()).forward();
            } else {
                ToastUtils.showToastRes(R.string.max_num_tips);
            }
        }
    }

    /**
     * Checks in this order: single photo leaves; an open re-recognition panel is closed; the scan
     * list asks for confirmation when pages are selected; routes outside the listed list and
     * detail screens ask whether to save; the listed ones save through the fragment, or report
     * exit "3" and finish.
     */
    @Override
    public void onBackPressed() {
        // The result is set first so that every exit path carries it.
        setResultIntent();
        if (isSinglePhotoFromScan) {
            super.onBackPressed();
            finishSingleActivity();
        } else if (recognizeAgainMode) {
            handleBackPanel();
        } else if (isFromScanList()) {
            if (presenter.hasSelection()) {
                AppUtils.showConfirmDialog(this, getString(R.string.crop_back_dialog_msg), getString(R.string.cancel), getString(R.string.conform), new TextEditClickListener(this), new EditResultConfirmListener(this));
            } else {
                super.onBackPressed();
            }
        } else if (!"scan_file_list_activity".equals(fromActivityPath)
                && !"doc_list_activity".equals(fromActivityPath)
                && !"picture_detail_activity".equals(fromActivityPath)
                && !"color_filter_activity".equals(fromActivityPath)
                && !"a4_color_filter_activity".equals(fromActivityPath)
                && !"a4picture_detail_activity".equals(fromActivityPath)) {
            if (backDialog == null) {
                backDialog = AppUtils.showConfirmDialog(this, scanFiles != null && scanFiles.size() > 1 ? getString(R.string.more_edit_back_dialog_msg) : getString(R.string.edit_back_dialog_msg), getString(R.string.cancel), getString(R.string.conform), new RecognitionCancelListener(this), new SaveAndFinishClickListener(this));
            }
            if (!backDialog.isShowing()) backDialog.show();
            EventReporter.instance.reportPopupBtnTitle("back", "other");
        } else {
            if (slideFragment != null) {
                // The fragment saves first and then runs the finishing task.
                slideFragment.runWithSave(new TextRecognitionRunnable(this));
            } else {
                reportEditEvent("3");
                setResultIntent();
                finish();
            }
        }
    }

    /**
     * Handles the top bar, arrows, tabs and edit-bar buttons that initListener wired to this
     * listener.
     */
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int viewId = v.getId();
        int finishId = R.id.tv_finish;
        if (viewId != finishId && viewId != R.id.tv_recognize_multi_complete) {
            clickedFlag = true;
        }
        // Arrow flips run before the 400 ms throttle, so quick repeated flips are not dropped;
        // every branch after the throttle is subject to it.
        if (viewId == R.id.iv_left_arrow) {
            EventReporter.instance.reportBtnWithMapSubMode("click_flipover", getReportParams());
            flipping = true;
            int pos = getCurrentPosition();
            recyclerView.smoothScrollToPosition(pos - 1);
        } else if (R.id.iv_right_arrow == viewId) {
            EventReporter.instance.reportBtnWithMapSubMode("click_flipover", getReportParams());
            flipping = true;
            int pos = getCurrentPosition();
            recyclerView.smoothScrollToPosition(pos + 1);
        }
        if (ClickThrottle.isWithinInterval(400L)) {
            return;
        }
        // 完成
        if (viewId == finishId) {
            saveAndFinish();

            // 返回
        } else if (viewId == R.id.btn_back) {
            EventReporter.instance.reportBtnWithMapSubMode("back", getReportParams());
            // 单拍不保存直接退
            if (!isSinglePhotoFromScan) {
                onBackPressed();
            } else {
                finishSingleActivity();
            }

            // 取消
        } else if (viewId == R.id.tv_cancel || R.id.tv_cancel_single == viewId) {
            // Multi-page cancel asks for confirmation. Single-photo cancel saves the pages on the
            // io scheduler, then reports exit "2", resets the image processor and finishes on the
            // main thread.
            EventReporter.instance.reportBtnWithMapSubMode("recpro_cancel", getReportParams());
            if (!isSinglePhotoFromScan) {
                if (cancelDialog == null) {
                    cancelDialog = AppUtils.showConfirmDialog(this, getString(R.string.edit_cancel_dialog_msg), getString(R.string.cancel), getString(R.string.conform), NoOpClickListener2.INSTANCE, new TextRecognitionSaveClickListener(this));
                }
                if (!cancelDialog.isShowing()) cancelDialog.show();
            } else {
                ArrayList<ScanFile> files = scanFiles;
                Observable.create(new ScanFileListSaveSubscriber(files)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BooleanObserver() {
                    @Override
                    public void finish() {
                        TextRecognitionResultEditActivity activity = TextRecognitionResultEditActivity.this;
                        activity.reportEditEvent("2");
                        DocumentImageProcessor documentImageProcessor = ServiceManager.get(DocumentImageProcessor.class);
                        if (documentImageProcessor != null) {
                            documentImageProcessor.reset();
                        }
                        activity.finish();
                    }
                });
            }
        } else if (viewId == R.id.btn_recognize_checkbox) {
            ckRecognizeBatch.setChecked(!ckRecognizeBatch.isChecked());
        } else if (viewId == R.id.adjust) {
            EventReporter.instance.reportBtnWithMapSubMode("adjust", getReportParams());
            if (adjustPopup == null) {
                adjustPopup = new AdjustPopupWindow(this, Boolean.TRUE, new TextRecognitionEditCallback(this));
            }
            // The popup is shown from a runnable posted to the button's message queue.
            tvAdjust.post(new DropDownRunnable(this));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复旧的 Fragment 状态
        if (savedInstanceState != null && savedInstanceState.containsKey("android:support:fragments")) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Registers only once, since EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters from EventBus, cancels the scan animation, posts a cache reset to the heavy-work
     * thread, dismisses and drops the dialogs, and releases the re-recognition controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (scanAnimation != null) {
            scanAnimation.cancel();
            scanAnimation = null;
        }
        ScanFilePresenter scanFilePresenter = presenter;
        HeavyworkThreadHolder.getHandler().post(new ResetCacheTask(scanFilePresenter));

        if (recognizingDialog != null) {
            recognizingDialog.dismiss();
            recognizingDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

        if (translatingDialog != null) {
            translatingDialog.dismiss();
            translatingDialog = null;
        }

        if (translationResults != null) {
            translationResults.clear();
            translationResults = null;
        }

        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        if (cancelableDialog != null) {
            cancelableDialog.dismiss();
            cancelableDialog = null;
        }

        if (recognizeAgainController != null) {
            recognizeAgainController.release();
        }
    }

    /**
     * Reloads the pages from the "sort_activity" entry, rebuilds the baseline, and pushes the list
     * to the adapter and the fragment; an empty list closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanRecord record) {
        scanFiles = ScanFileListTransManager.INSTANCE.getDataList("sort_activity");
        ArrayList<ScanFile> newList = new ArrayList<>();
        for (ScanFile scanFile : scanFiles) {
            if (scanFile != null) {
                ScanFile newFile = scanFile.clone();
                newFile.setTempByte(null);
                newList.add(newFile);
            }
        }
        scanFilesCopy = newList;
        if (imageAdapter != null) imageAdapter.setData(scanFiles);
        if (slideFragment != null) {
            slideFragment.syncRecognizeResults(scanFiles);
        }
        refreshTopBar();
        if (scanFiles.size() == 0) {
            EventBus.getDefault().post(new ClearDataEvent());
            finish();
        }
    }

    /**
     * Reloads pages when the capture screen returns them. Unlike initData, the baseline is rebuilt
     * only when not coming from the scan list, and the result fragment is always recreated.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            scanFiles = ScanFileListTransManager.INSTANCE.getDataList("text_recognition_result_edit_activity");
            if (!isFromScanList()) {
                ArrayList<ScanFile> list = scanFiles;
                if (list != null) {
                    ArrayList<ScanFile> newList = new ArrayList<>();
                    for (ScanFile scanFile : list) {
                        if (scanFile != null) {
                            ScanFile newFile = scanFile.clone();
                            newFile.setTempByte(null);
                            newList.add(newFile);
                        }
                    }
                    list = newList;
                }
                scanFilesCopy = list;
            }
            retakePos = intent.getIntExtra("retake_pos", 0);
            initialRetakePos = intent.getIntExtra("retake_pos", 0);
            appendIndex = intent.getIntExtra("append_index", -1);
            appendSwitch = KeyValueStore.instance.store.getBoolean("RECOGNITION_APPEND_SWITCH", false);
            appendPicBefore = KeyValueStore.instance.store.getInt("recognition_append_pic_before", 0);
            appendPicTotal = KeyValueStore.instance.store.getInt("RECOGNITION_APPEND_PIC_TOTAL", 0);
            if (appendSwitch) {
                VcodePrefs.setRecognitionAppendSwitch(false);
                if (scanFiles != null) {
                    appendPicTotal = scanFiles.size() - appendPicBefore + appendPicTotal;
                }
            }
            // From the scan list, the returned page is queued and selected in the presenter, as
            // retake mode does in initData.
            if (scanFiles != null && scanFiles.size() > 0 && retakePos < scanFiles.size()) {
                currentFile = scanFiles.get(retakePos);
                currentPage = retakePos + 1;
                if (isFromScanList()) {
                    if (currentFile != null) {
                        presenter.pendingFileIds.add(currentFile.getFileId());
                    }
                    presenter.selectFile(currentFile);
                }
            }
            // An append replaces the adapter before the data is set.
            if (appendIndex >= 0) {
                imageAdapter = new TextRecognitionResultEditImageAdapter(this);
                recyclerView.setAdapter(imageAdapter);
            }
            imageAdapter.setData(scanFiles);
            int scrollIndex = appendIndex;
            // After an append the list scrolls one place past the append index, to the first new
            // page; for example, appendIndex 3 scrolls to 4.
            if (scrollIndex >= 0) {
                scrollIndex++;
                recyclerView.smoothScrollToPosition(scrollIndex);
            } else {
                recyclerView.smoothScrollToPosition(retakePos);
            }
            if (isSinglePhotoFromScan) {
                if (scanFiles != null && scanFiles.size() > 0) {
                    ScanFile scanFile = scanFiles.get(0);
                    long createTime = scanFile.getCreateTime();
                    String fileName = scanFile.getFileName();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/tempPhoto/");
                    String path = stringBuilder.append(fileName).toString();
                    Object data = BitmapUtil.isVscFile(path) ? new StringPath(path) : path;
                    Glide.with(this)
                            .load(data)
                            .signature(new ObjectKey(KeyValueStore.store.decodeLong("glide_cache_key", 0L)))
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(photoView);
                    int imageViewHeight = (int) (DisplayUtils.getRealScreenHeight() * 0.5f);
                    int mTitleBarLayoutHeight = getResources().getDimensionPixelSize(R.dimen.recognize_result_single_title_bar_height);
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    layoutParams.height = imageViewHeight - mTitleBarLayoutHeight;
                    scrollView.setLayoutParams(layoutParams);
                }
            }
            // The copy task runs only when the screen did not come from the scan list.
            if (!isFromScanList()) {
                ScanFilePresenter scanFilePresenter = presenter;
                ArrayList<ScanFile> arrayList = scanFiles;
                scanFilePresenter.cancelTask = new CopyScanFilesTask(scanFilePresenter, arrayList);
                HeavyworkThreadHolder.getHandler().post(scanFilePresenter.cancelTask);
            }
            readPageId(intent);
            if (isTableMode()) {
                // The fragment is recreated on every new intent, starting at currentPage - 1.
                slideFragment = TextSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 2, false, false);
            } else {
                slideFragment = TextSlideRecognitionResultFragment.newInstance(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 1, isSinglePhotoFromScan, false);
            }
            collapseBottomBar(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The start time is reset on each resume before the page view is reported with the page count.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTimeMillis = System.currentTimeMillis();
        EventReporter.instance.reportPageViewDetail(pageId, VcodePrefs.getScanMode(), scanFiles != null ? scanFiles.size() : 0, "");
    }

    /**
     * The multi-page bottom bar buttons are bound by ButterKnife, and all of them pass the 400 ms
     * throttle first.
     */
    @OnClick({R2.id.tv_recognize_multi_again, R2.id.tv_recognize_multi_copy, R2.id.tv_recognize_multi_word_save_or_share, R2.id.tv_recognize_multi_export_file, R2.id.tv_recognize_multi_more, R2.id.tv_recognize_multi_complete, R2.id.down_arrow, R2.id.tv_recognize_multi_retake, R2.id.tv_recognize_multi_retake_top, R2.id.tv_recognize_multi_add, R2.id.tv_recognize_multi_delete, R2.id.tv_recognize_multi_translate})
    public void onViewClicked(View v) {
        int viewId = v.getId();
        if (ClickThrottle.isWithinInterval(400L)) {
            return;
        }
        // 完成
        if (viewId == R.id.tv_recognize_multi_complete) {
            saveAndFinish();
            // 重新识别
        } else if (viewId == R.id.tv_recognize_multi_again) {
            EventReporter.instance.reportBtnWithMapSubMode("recpro_prune", getReportParams());
            // Re-recognition starts only when a page is snapped. The pages are backed up first so
            // that exitRecognizeAgain can restore them.
            if (getCurrentScanFile() != null) {
                recognizeAgainFlag = false;
                recognizeAgainMode = true;
                // 备份原始数据
                backupOrRestoreFiles(true, false);
                recyclerView.setVisibility(View.VISIBLE);
                if (recognizeAgainController != null) {
                    // From the scan list, only the snapped page goes to the controller, and its
                    // cached coordinates and angles are cleared before it is shown.
                    if (isFromScanList()) {
                        RecognizeAgainController controller = recognizeAgainController;
                        ScanFile file = getCurrentScanFile();
                        controller.setFiles(CollectionsKt.arrayListOf(file));
                        SparseArray<String> textCache = controller.getOriginalCoords();
                        if (textCache != null) {
                            textCache.clear();
                        }
                        SparseArray<String> tableCache = controller.getEditedCoords();
                        if (tableCache != null) {
                            tableCache.clear();
                        }
                        SparseArray<Integer> textStatus = controller.getOriginalAngles();
                        if (textStatus != null) {
                            textStatus.clear();
                        }
                        SparseArray<Integer> tableStatus = controller.getEditedAngles();
                        if (tableStatus != null) {
                            tableStatus.clear();
                        }
                        List<ScanFile> controllerFiles = controller.files;
                        if (controllerFiles != null) {
                            RecognizeAgainAdapter adapter = controller.adapter;
                            if (adapter != null) {
                                adapter.setScanFiles(controllerFiles);
                            }
                        }
                        recognizeAgainPos = getCurrentPosition();
                    } else {
                        // Other origins hand the controller every page.
                        recognizeAgainController.setFiles(scanFiles);
                    }
                    cropControllerContainer.setVisibility(View.VISIBLE);
                    recognizeAgainController.setVisible(true);
                    recyclerView.post(new RefreshRunnable(this));
                    // The top bar, the bottom bar and the fragment panel are hidden while the
                    // re-recognition panel is up.
                    topBar.setVisibility(View.GONE);
                    mBottomMultiLayout.setVisibility(View.GONE);
                    if (slideFragment != null) slideFragment.mTextSlidUpLayout.setVisibility(View.GONE);

                    View mPanel = recognizeAgainController.getRootView();
                    if (mPanel != null) {
                        ScanFilePresenter scanFilePresenter = presenter;
                        mPanel.setVisibility(View.VISIBLE);
                        int measuredHeight;
                        // A panel that is not laid out yet is measured with unspecified specs to
                        // get the slide distance.
                        if (mPanel.getHeight() == 0) {
                            mPanel.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0));
                            measuredHeight = mPanel.getMeasuredHeight();
                        } else {
                            measuredHeight = mPanel.getHeight();
                        }
                        // 面板从底部滑入
                        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, measuredHeight, 0.0f);
                        animation.setDuration(300L);
                        animation.setAnimationListener(new AnimationEndListener(scanFilePresenter));
                        mPanel.startAnimation(animation);
                    }
                }
            }
        } else if (viewId == R.id.tv_recognize_multi_copy) {
            // Table copy needs at least one page with an Excel result. Text copy reports copy_text
            // or copy_words by mode, and in full-text mode it stops when no page has text.
            if (isTableMode()) {
                EventReporter.instance.reportBtnWithMapSubMode("copy", getReportParams());
                boolean hasNoExcelResult = true;
                for (ScanFile f : scanFiles) {
                    if (!TextUtils.isEmpty(f.getExcelResult())) {
                        hasNoExcelResult = false;
                        break;
                    }
                }
                if (hasNoExcelResult) {
                    ToastUtils.showToast(getString(R.string.recognition_excel_empty));
                    return;
                }
            } else {
                if (slideFragment != null) {
                    slideFragment.saveCurrentEdit();
                }
                if (textMode) {
                    EventReporter.instance.reportBtnWithMapSubMode("copy_text", getReportParams());
                } else {
                    EventReporter.instance.reportBtnWithMapSubMode("copy_words", getReportParams());
                }
                if (textMode && noTextContent) {
                    ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
                    return;
                }
            }
            PluginAgent.aop("dialog_exposure", "showCopySelectDialog", null, this, new Object[0]);
            // In table mode, a single page is copied or shows a toast, and several pages open a
            // choice. In text mode, a missing result outside full-text mode shows a toast,
            // full-text mode with several pages opens the choice, and otherwise the current page
            // is copied.
            if (isTableMode()) {
                boolean hasNoExcelResult = TextUtils.isEmpty(currentFile.getExcelResult());
                if (scanFiles.size() == 1) {
                    if (hasNoExcelResult) {
                        ToastUtils.showToast(getString(R.string.recognition_excel_empty));
                    } else {
                        copyResult(false);
                    }
                } else {
                    AppUtils.showCopyResultDialog(hasNoExcelResult, this, getString(R.string.copy), new AllPicClick(this), new TextRecognitionEmptyClickListener(this, hasNoExcelResult), true);
                }
            } else if (!hasTextResult && !textMode) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
            } else if (textMode && scanFiles.size() != 1) {
                if (slideFragment != null) {
                    shareTextEmpty = slideFragment.getCurrentText() == null || slideFragment.getCurrentText().length() == 0;
                    AppUtils.showCopyResultDialog(shareTextEmpty, this, getString(R.string.copy), new AllPicClickListener(this), new RecognizeCurrentPageClickListener(this), true);
                }
            } else {
                copyResult(false);
            }

        } else if (viewId == R.id.tv_recognize_multi_word_save_or_share) {
            // Share saves the editor and reports by mode, then needs hasTextResult before it acts.
            if (slideFragment != null) {
                slideFragment.saveCurrentEdit();
            }
            if (textMode) {
                EventReporter.instance.reportBtnWithMapSubMode("share_text", getReportParams());
            } else {
                EventReporter.instance.reportBtnWithMapSubMode("share_words", getReportParams());
            }
            if (textMode && noTextContent) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
                return;
            }
            PluginAgent.aop("dialog_exposure", "showCopyShareDialog", null, this, new Object[0]);
            if (!hasTextResult) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
            } else if (slideFragment != null) {
                if (textMode && scanFiles.size() != 1) {
                    shareTextEmpty = slideFragment.getCurrentText() == null || slideFragment.getCurrentText().length() == 0;
                    AppUtils.showCopyResultDialog(shareTextEmpty, this, getString(R.string.share), new SelectAllPicsClickListener(this), new CopyPicTextClickListener(this), true);
                } else {
                    TextSlideRecognitionResultFragment fragment = slideFragment;
                    // One-page share: the current page's text and image ID go to
                    // exportShareContent.
                    String text = getTextByMode(false);
                    List<ScanFile> files = Collections.singletonList(currentFile);
                    StringBuilder picIdSb = new StringBuilder("");
                    if (files != null) {
                        for (ScanFile file : files) {
                            if (!TextUtils.isEmpty(file.getImageId())) {
                                picIdSb.append(file.getImageId()).append("|");
                            }
                        }
                    }
                    String picIds = picIdSb.toString().contains("|") ? picIdSb.substring(0, picIdSb.length() - 1) : picIdSb.toString();
                    fragment.exportShareContent(1, text, picIds);
                }
            }
        } else if (viewId == R.id.tv_recognize_multi_export_file) {
            // Export runs the same result checks as copy before asking for storage access.
            if (isTableMode()) {
                EventReporter.instance.reportBtnWithMapSubMode("export", getReportParams());
                boolean hasNoExcelResult = true;
                for (ScanFile f : scanFiles) {
                    if (!TextUtils.isEmpty(f.getExcelResult())) {
                        hasNoExcelResult = false;
                        break;
                    }
                }
                if (hasNoExcelResult) {
                    ToastUtils.showToast(getString(R.string.recognition_excel_empty));
                    return;
                }
            } else {
                if (slideFragment != null) {
                    slideFragment.saveCurrentEdit();
                }
                if (textMode) {
                    EventReporter.instance.reportBtnWithMapSubMode("export_text", getReportParams());
                } else {
                    EventReporter.instance.reportBtnWithMapSubMode("export_words", getReportParams());
                }
                if (textMode && noTextContent) {
                    ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
                    return;
                }
            }

            // On Android 11 and later, all-files access is requested. Earlier versions request
            // both storage permissions with code 888, and onPermissionsGranted reopens the export
            // choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils.requestAllFilesAccess(this)) {
                    return;
                }
            } else if (!PermissionUtils.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppUtils.showPermissionDialog(this);
                this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 888);
                return;
            }
            showExportSelectDialog();

        } else if (viewId == R.id.tv_recognize_multi_more) {
            EventReporter.instance.reportBtnWithMapSubMode("more", getReportParams());
            // "More" acts only when the bar is collapsed: it re-arms collapseBottomBar and expands
            // the bar through SlideAnimationRunnable.
            if (!bottomCollapsible) {
                bottomCollapsible = true;
                completeRootView.post(new SlideAnimationRunnable(this));
            }
        } else if (viewId == R.id.down_arrow) {
            collapseBottomBar(true);
            // 重拍
        } else if (viewId == R.id.tv_recognize_multi_retake || viewId == R.id.tv_recognize_multi_retake_top) {
            EventReporter.instance.reportBtnWithMapSubMode("rephoto", getReportParams());
            showRetakeDialog(this);
            // 添加
        } else if (viewId == R.id.tv_recognize_multi_add) {
            EventReporter.instance.reportBtnWithMapSubMode("continue_adding", getReportParams());
            // New pages are appended after the last page.
            appendPictures(scanFiles.size() - 1);
            // 删除
        } else if (viewId == R.id.tv_recognize_multi_delete) {
            EventReporter.instance.reportBtnWithMapSubMode("recpro_delete", getReportParams());
            showDeleteDialog(this);
        } else if (viewId == R.id.tv_recognize_multi_translate) {
            // Full-text mode translates a single page directly or offers a choice for several
            // pages; the other mode lets the fragment translate without a choice.
            if (textMode) {
                EventReporter.instance.reportBtnWithMapSubMode("trans_text", getReportParams());
                PluginAgent.aop("dialog_exposure", "showTranslateSelectDialog", null, this, new Object[0]);
                if (!hasTextResult) {
                    ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
                } else if (slideFragment != null) {
                    if (scanFiles.size() == 1) {
                        slideFragment.translateText(false);
                    } else {
                        shareTextEmpty = slideFragment.getCurrentText() == null || slideFragment.getCurrentText().length() == 0;
                        AppUtils.showCopyResultDialog(shareTextEmpty, this, getString(R.string.translate), new AllPicClickListener2(this), new ThisPicClick(this), true);
                    }
                }
            } else {
                EventReporter.instance.reportBtnWithMapSubMode("trans_words", getReportParams());
                if (slideFragment != null) {
                    slideFragment.translateText(false);
                }
            }
        }
    }

    /**
     * Only the first focus gain acts: it updates the bottom layout and latches hasFocus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!this.hasFocus && hasFocus) {
            if (resultVisible) {
                updateBottomLayout();
                this.hasFocus = hasFocus;
            } else {
                updateBottomLayout();
                this.hasFocus = hasFocus;
            }
        }
    }

    /**
     * 依次关闭当前打开的编辑面板
     */
    public final void handleBackPanel() {
        // Only the first open panel in this order is closed: the animating colour panel, the
        // recognize edit panel, the repair panel, then the re-recognition panel.
        ColorEditPanel panel = this.colorPanel;
        if (panel != null && panel.animating) {
            recognizeAgainMode = false;
            textEditBottom.setVisibility(View.VISIBLE);
            editBottom.setVisibility(View.VISIBLE);
            if (colorPanel != null) {
                colorPanel.setPanelShown(false);
            }
            showEditBottomAnimation();
        } else if (recognizeEditPanel != null && recognizeEditPanel.shown) {
            hideRecognizeEditPanel();
            showEditBottomAnimation();
        } else if (repairController.visible) {
            recognizeAgainMode = false;
            textEditBottom.setVisibility(View.VISIBLE);
            editBottom.setVisibility(View.VISIBLE);
            repairController.showPanel(false);
            // Closing the repair panel saves the snapped page through the presenter.
            presenter.updateFile(scanFiles.get(getCurrentPosition()));
        } else if (recognizeAgainController != null && recognizeAgainController.isShown()) {
            // Closing re-recognition this way restores the backup when the pages changed.
            exitRecognizeAgain(true);
        }
    }

    @Override
    public void onCloseSlide() {
        // Cancels the cancelable loading dialog when the result panel is closed.
        Dialog dialog = this.cancelableDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * isClipboard true copies all pages and false copies the current one. Table mode hands the
     * snapped item to the fragment's export; text mode saves the editor and copies any non-empty
     * text. Unless it returns early, copyCount rises by 1 and copiedPicCount by the page count or
     * by 1; copying all of 5 pages adds 5.
     */
    public final void copyResult(boolean isClipboard) {
        if (slideFragment == null) {
            return;
        }
        if (isTableMode()) {
            TextSlideRecognitionResultFragment fragment = slideFragment;
            SlideRefreshRunnable task = new SlideRefreshRunnable(fragment, isClipboard);
            fragment.exportTableItem(fragment.currentPosition, task);
        } else {
            if (slideFragment.getEditor() == null) {
                return;
            }
            slideFragment.saveCurrentEdit();
            String content = getTextByMode(isClipboard);
            if (!TextUtils.isEmpty(content)) {
                AppUtils.copyToClipboard(this, content, FileUtils.getString(R.string.clip_success));
            }
        }
        copyCount++;
        if (isClipboard) {
            copiedPicCount += scanFiles.size();
        } else {
            copiedPicCount++;
        }
    }

    /**
     * With the fragment, saving comes first and TextResultSyncRunnable finishes the export;
     * without it, the presenter exports directly, using the launch append index when type is
     * "type_add" and the index has moved since launch.
     */
    public final void finishWithResults(boolean isNavigateToMainPage) {
        if (slideFragment != null) {
            slideFragment.runWithSave(new TextResultSyncRunnable(this, isNavigateToMainPage));
        } else if ("type_add".equals(type) && appendIndex != originalAppendIndex) {
            presenter.exportFiles(scanFiles, getApplicationContext(), isNavigateToMainPage, getCurrentFolderName(), originalAppendIndex);
        } else {
            presenter.exportFiles(scanFiles, getApplicationContext(), isNavigateToMainPage, getCurrentFolderName(), appendIndex);
        }
    }

    /**
     * From the scan list, the first page's tempPath2 file is copied to
     * root/createTime/tempPath/fileName and then deleted; every origin then sets the result and
     * finishes.
     */
    public final void finishSingleActivity() {
        if (isFromScanList()) {
            if (scanFiles != null && scanFiles.size() != 0 && !TextUtils.isEmpty(scanFiles.get(0).tempPath2)) {
                String picturePath = scanFiles.get(0).tempPath2;
                ScanFile scanFile = scanFiles.get(0);
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(CommonUtils2.getFileContentsManager().getRootDir()).append('/').append(createTime).append("/tempPath/");
                FileUtils.copyFile(picturePath, stringBuilder.append(fileName).toString());
                FileUtils.deleteFile(scanFiles.get(0).tempPath2);
            }
        }
        setResultIntent();
        finish();
    }

    /**
     * Scan-list origin hides add, retake, more and delete and shows the finish icon without a
     * label. Other origins show cancel, retake in text mode, adjust unless in single-photo mode,
     * and the "finish" label. Translate is hidden in table mode, and re-recognize is hidden for
     * normal recognition.
     */
    public final void refreshTopBar() {
        if (isFromScanList()) {
            tvRecognizeMultiAdd.setVisibility(View.GONE);
            tvRecognizeMultiRetake.setVisibility(isTableMode() ? View.GONE : View.GONE);
            tvRecognizeMultiRetakeTop.setVisibility(isTableMode() ? View.GONE : View.GONE);
            tvRecognizeMultiMore.setVisibility(isTableMode() ? View.GONE : View.GONE);
            tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
            tvRecognizeMultiDelete.setVisibility(View.GONE);
            tvRecognizeMultiAdd.setVisibility(View.GONE);
            vOther.setVisibility(isTableMode() ? View.GONE : View.VISIBLE);
            vOtherOne.setVisibility(isTableMode() ? View.GONE : View.VISIBLE);
            tvCancelSingle.setVisibility(View.GONE);
            tvAdjust.setVisibility(View.GONE);
            ivFinish.setVisibility(View.VISIBLE);
            completeTvView.setText("");
        } else {
            tvRecognizeMultiMore.setVisibility(View.GONE);
            tvCancelSingle.setVisibility(View.VISIBLE);
            if (isSinglePhotoFromScan) {
                tvAdjust.setVisibility(View.GONE);
            } else {
                tvAdjust.setVisibility(View.VISIBLE);
            }
            //重拍
            tvRecognizeMultiRetake.setVisibility(isTableMode() ? View.GONE : View.VISIBLE);
            vOther.setVisibility(isTableMode() ? View.VISIBLE : View.GONE);
            ivFinish.setVisibility(View.GONE);
            completeTvView.setText(getString(R.string.finish));
        }
        //翻译
        tvRecognizeMultiTranslate.setVisibility(isTableMode() ? View.GONE : View.VISIBLE);
        tvRecognizeMultiAgain.setVisibility(isNormalRec ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTranslateFinished(boolean success, boolean repair, String rec, ArrayList<ScanFile> files, ArrayList<Integer> list) {
        recognizeAgainMode = false;
        runOnUiThread(new RecognitionFinishRunnable(this, rec, success, files, list, repair));
    }

    /**
     * backup 为 true 时备份当前数据；否则丢弃备份，commit 为 true 且数据有变化时恢复备份
     */
    public final void backupOrRestoreFiles(boolean backup, boolean commit) {
        if (backup) {
            ArrayList<ScanFile> list = scanFiles;
            if (list != null) {
                ArrayList<ScanFile> newList = new ArrayList<>();
                // Backup clones drop null entries and temp bytes; a null scanFiles leaves
                // tempFiles null.
                for (ScanFile file : list) {
                    if (file != null) {
                        ScanFile f = file.clone();
                        f.setTempByte(null);
                        newList.add(f);
                    }
                }
                list = newList;
            }
            tempFiles = list;
        } else {
            ArrayList<ScanFile> list = tempFiles;
            if (list != null) {
                if (commit) {
                    ArrayList<ScanFile> currentFiles = scanFiles;
                    boolean isChanged = false;
                    // The pages count as changed when the sizes differ or any pair at the same
                    // index differs by equalsIgnoreBitmap. For example, 3 and 3 pages with page 2
                    // changed count as changed, and the backup is put back.
                    if (currentFiles != null && list != null && currentFiles.size() == list.size()) {
                        int size = currentFiles.size();
                        for (int i = 0; i < size; i++) {
                            if (!currentFiles.get(i).equalsIgnoreBitmap(list.get(i))) {
                                isChanged = true;
                                break;
                            }
                        }
                    } else {
                        isChanged = true;
                    }
                    if (isChanged) {
                        scanFiles = tempFiles;
                        imageAdapter.setData(scanFiles);
                    }
                }
                // The backup is dropped after either outcome.
                tempFiles = null;
            }
        }
    }

    /**
     * The index comes from the re-recognition strip: the large list flips to it and the controller
     * selects the same page.
     */
    @Override
    public void onPageIndexChanged(int position) {
        EventReporter.instance.reportBtnWithMapSubMode("click_flipover", getReportParams());
        flipping = true;
        recyclerView.smoothScrollToPosition(position);
        recognizeAgainController.selectPage(position, isFromScanList());
    }

    /**
     * Undoes the re-recognition layout. It restores the backup if asked, shows the top bar, the
     * bottom bar and the fragment panel again with a refreshed pager, hides the controller and
     * collapses the bottom bar.
     */
    public final void exitRecognizeAgain(boolean restore) {
        topBar.setVisibility(View.VISIBLE);
        recognizeAgainMode = false;
        if (restore) {
            backupOrRestoreFiles(false, true);
        }
        mBottomMultiLayout.setVisibility(View.VISIBLE);
        if (slideFragment != null) {
            slideFragment.pagerAdapter.notifyDataSetChanged();
            slideFragment.mTextSlidUpLayout.setVisibility(View.VISIBLE);
        }
        cropControllerContainer.setVisibility(View.GONE);
        if (recognizeAgainController != null) {
            recognizeAgainController.setVisible(false);
        }
        collapseBottomBar(false);
    }

    /**
     * Table mode ignores the argument and enables the buttons when any page has an Excel result.
     * Otherwise the flag sets hasTextResult and the alphas; in full-text mode, the fragment's
     * all-pages text then decides instead, with 0.25 marking disabled.
     */
    @Override
    public void onCopyStateChanged(boolean isHasContent) {
        if (isTableMode()) {
            hasExcelResult = false;
            for (ScanFile f : scanFiles) {
                if (!TextUtils.isEmpty(f.getExcelResult())) {
                    hasExcelResult = true;
                    break;
                }
            }
            tvRecognizeMultiCopy.setAlpha(hasExcelResult ? 1 : 0.25f);
            tvRecognizeMultiWordSaveOrShare.setAlpha(hasExcelResult ? 1 : 0.25f);
            tvRecognizeMultiExportFile.setAlpha(hasExcelResult ? 1 : 0.25f);
            return;
        }

        hasTextResult = isHasContent;
        tvRecognizeMultiCopy.setAlpha(isHasContent ? 1f : 0.25f);
        tvRecognizeMultiWordSaveOrShare.setAlpha(isHasContent ? 1f : 0.25f);
        tvRecognizeMultiExportFile.setAlpha(isHasContent ? 1f : 0.25f);
        tvRecognizeMultiTranslate.setAlpha(isHasContent ? 1f : 0.25f);

        if (textMode) {
            if (slideFragment == null) {
                noTextContent = false;
                shareTextEmpty = false;
                return;
            }

            shareTextEmpty = slideFragment.getCurrentText() == null || slideFragment.getCurrentText().length() == 0;
            noTextContent = slideFragment.getShareAllText() == null || slideFragment.getShareAllText().length() == 0;
            tvRecognizeMultiCopy.setAlpha(noTextContent ? 0.25f : 1);
            tvRecognizeMultiWordSaveOrShare.setAlpha(noTextContent ? 0.25f : 1);
            tvRecognizeMultiExportFile.setAlpha(noTextContent ? 0.25f : 1);
            tvRecognizeMultiTranslate.setAlpha(noTextContent ? 0.25f : 1);
        }
    }

    @Override
    public void onSelectModeChanged(boolean visible) {
        // 切换多选时, 更新底部栏状态
        if (bottomBarContainer != null && !isSinglePhotoFromScan) {
            bottomBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (slideFragment != null) {
            slideFragment.setBottomVisible(visible);
        }
    }

    /**
     * Closes the recognize edit panel, hides the batch check box and the retry button, and leaves
     * edit mode.
     */
    public final void hideRecognizeEditPanel() {
        recognizeAgainMode = false;
        tvRecognizeFailAgain.setVisibility(View.GONE);
        textEditBottom.setVisibility(View.VISIBLE);
        editBottom.setVisibility(View.VISIBLE);
        if (recognizeEditPanel != null) {
            recognizeEditPanel.setPanelShown(false);
        }
        if (ckRecognizeBatch != null) {
            ckRecognizeBatch.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelable() {
        if (!cancelableDialog.isShowing()) cancelableDialog.show();
    }

    /**
     * Posted to the UI thread. The list goes back under text_recognize_list, with folder_rename
     * taken from the folder or, failing that, from the fragment title when it is not empty.
     */
    public void returnScanFiles(ArrayList<ScanFile> files) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("text_recognize_list", files);
                TextRecognitionResultEditActivity activity = TextRecognitionResultEditActivity.this;
                Folder currentFolder = activity.folder;
                if (currentFolder != null) {
                    intent.putExtra("folder_rename", currentFolder.getName());
                } else {
                    String folderTitle = activity.getCurrentFolderName();
                    if (!TextUtils.isEmpty(folderTitle)) {
                        intent.putExtra("folder_rename", folderTitle);
                    }
                }
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * For each incoming file, the first local page with the same file ID receives its text and
     * Excel results; files with no match are skipped. The matched pages go to a DeleteFilesTask.
     */
    @Override
    public void onFilesUpdated(List<ScanFile> files) {
        if (files == null) return;

        ArrayList<ScanFile> updatedList = new ArrayList<>();
        for (ScanFile target : files) {
            for (ScanFile local : scanFiles) {
                if (!TextUtils.equals(target.getFileId(), local.getFileId())) {
                    continue;
                }
                local.setRecognize(target.getRecognize());
                local.setExcelResult(target.getExcelResult());
                updatedList.add(local);
                break;
            }
        }
        ScanFilePresenter scanFilePresenter = presenter;
        if (updatedList.size() != 0) {
            scanFilePresenter.cleanupTask = new DeleteFilesTask(scanFilePresenter, updatedList);
            // 主线程时转到后台线程执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                HeavyworkThreadHolder.getHandler().post(scanFilePresenter.cleanupTask);
            } else {
                scanFilePresenter.cleanupTask.run();
            }
        }
    }

    /**
     * 获取编辑框中文字：true 取全部页，false 取当前页
     */
    public final String getTextByMode(boolean isRecognized) {
        if (slideFragment == null) return "";
        return isRecognized ? slideFragment.getShareAllText() : slideFragment.getCurrentText();
    }

    @Override
    public void onFinish() {
        if (imageAdapter != null && hasFocus) {
            panelExpanded = false;
            updateBottomLayout();
        }
        updateSlideHeight();
    }

    /**
     * Returns null for a null list or when the snapped index lies outside it.
     */
    public ScanFile getCurrentScanFile() {
        if (scanFiles == null) return null;
        int index = getCurrentPosition();
        return (index >= 0 && index < scanFiles.size()) ? scanFiles.get(index) : null;
    }

    /**
     * Clears the repair flag of the snapped page and the presenter's repaired set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaceholderEvent event) {
        ScanFile file = scanFiles.get(getCurrentPosition());
        if (file != null) {
            file.setRepairFlag(0);
        }
        presenter.repairedFiles.clear();
    }

    public final void updateBottomLayout() {}

    @Override
    public void prepareInput() {}

    @Override
    public void onMessage(String message) {}

    @Override
    public void refreshList() {}

    /**
     * Copy/export go through the pay check only for a fresh recognition; pages opened from the scan
     * list were already counted when they were recognized.
     */
    public boolean needsPayCheck() {
        return !isFromScanList();
    }

    /**
     * A table cell's web editor took focus (false) or the page resumed (true): the bottom bar is
     * hidden while a cell is edited.
     */
    public void postFocusChange(boolean visible) {
        bottomBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // The batch-edit view contract ScanFilePresenter and its tasks call, answered with this
    // screen's own members.

    @Override
    public void setEditMode(boolean editMode) {
        // Presenter batch edits share the re-recognition flag, so the back key closes panels while
        // either is active.
        recognizeAgainMode = editMode;
    }

    @Override
    public void setSelectAll(boolean isSelectAll) {
        ckRecognizeBatch.setChecked(isSelectAll);
    }

    /** Editing starts from a backup of the pages; cancel restores it, end drops it. */
    @Override
    public void onEditStart() {
        backupOrRestoreFiles(true, false);
    }

    @Override
    public void onEditCancel() {
        backupOrRestoreFiles(false, true);
    }

    @Override
    public void onEditEnd() {
        backupOrRestoreFiles(false, false);
    }

    @Override
    public void clearSelection() {
        presenter.selectedFileIds.clear();
    }

    @Override
    public void notifyDataChanged() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEditDialog() {
        onShowEditDialog();
    }

    @Override
    public void dismissEditDialog() {
        onTextEditCancel();
    }

    @Override
    public boolean isEditing() {
        return recognizeAgainMode;
    }

    @Override
    public void showBatchFiles(List<ScanFile> files) {
        showFiles(files);
    }

    @Override
    public void showEditedFiles(boolean editable, boolean isSelectAll, String folderName,
            ArrayList<ScanFile> files, ArrayList<Integer> positions) {
        // Edited files are merged into the local pages by file ID through onFilesUpdated.
        onFilesUpdated(files);
    }

    @Override
    public void showEditResult(boolean applyAll, boolean isSelectAll, String folderName, ScanFile scanFile) {
        // A single edit result arrives as a removed page and is handled by showEditedFile.
        showEditedFile(scanFile);
    }

    /** The export finished in this folder: the screen hands it on as its result. */
    @Override
    public void showFolder(Folder folder) {
        finishInternal(folder);
    }

    @Override
    public void showProcessing() {
        showLoading();
    }

    /** While busy the screen's buttons ignore clicks. */
    @Override
    public void setBusy(boolean busy) {
        enabled = !busy;
    }

    @Override
    public void resetState() {
        recognizeAgainMode = false;
    }

    @Override
    public void showRecognizeStart() {
        // The start of a recognition runs the scan line over the page list.
        startScanAnimation(this);
    }

    @Override
    public void hideRecognizeLoading() {
        if (scanAnimation != null) {
            scanAnimation.cancel();
        }
        ivScanning.setVisibility(View.GONE);
    }

    @Override
    public void showRecognizeResult(boolean success, boolean isTable, String recordId, ArrayList files, ArrayList otherFiles) {
        // Both recognition result forms reuse the translate and single-file handlers, which leave
        // edit mode before posting to the UI thread.
        onTranslateFinished(success, isTable, recordId, files, otherFiles);
    }

    @Override
    public void onRecognizeResult(boolean success, boolean isNeedPay, String message, ScanFile file) {
        onFileRecognized(success, isNeedPay, message, file);
    }

    /** A failed recognition stops the scan line and offers the retry view. */
    @Override
    public void onRecognizeFailed(boolean notifyUser) {
        hideRecognizeLoading();
        showRetryButton(notifyUser);
    }

    @Override
    public void showRetryButton(boolean show) {
        tvRecognizeFailAgain.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCropLoading() {
        showLoading();
    }

    @Override
    public void showApplyResult() {
        hideLoading();
        // After an edit is applied, the loading dialog closes and the snapped page's buttons are
        // refreshed.
        onImageChanged();
    }

    @Override
    public void onUpdateFinished() {
        hideLoading();
    }

    @Override
    public void onAnimationFinished() {
        ivScanning.setVisibility(View.GONE);
    }

    /** Batch mode is the "recognize all pages" check box. */
    @Override
    public boolean isBatchEditMode() {
        return ckRecognizeBatch != null && ckRecognizeBatch.isChecked();
    }

    @Override
    public void refreshView() {
        notifyDataChanged();
    }

    @Override
    public void resetList() {
        if (imageAdapter != null) {
            imageAdapter.setData(scanFiles);
        }
    }

    @Override
    public void clearFiles() {
        // Empties scanFiles in place; showFiles below appends to the same list rather than
        // replacing it.
        scanFiles.clear();
    }

    @Override
    public void showFiles(List files) {
        // Adds the files to the end of scanFiles and refreshes the adapter.
        scanFiles.addAll(files);
        notifyDataChanged();
    }

    @Override
    public void show2() {
        showLoading();
    }

    @Override
    public void hide() {
        hideLoading();
    }

    @Override
    public void onEditFinished() {}

    /**
     * Which top tab is active: NORMAL for picture editing with the edit bar, TEXT and TABLE for
     * the matching result fragment; applySelectorMode applies it.
     */
    public enum SelectorMode {
        NORMAL,
        TEXT,
        TABLE
    }
}
