/*
 * Shows the recognition results for one or more scanned pages: a snapping horizontal image pager
 * sits above a slide-up result fragment for text or tables. From here the user can copy, share,
 * export, retake, delete, append pages, re-run recognition, and finally save or hand the pages
 * back. Intent extras read in initIntentData decide the source screen, the starting page and the
 * text or table mode, and that method uses the views, helpers and adapter that initViews creates.
 * The activity owns scanFiles as the shared page list: presenter tasks, the recognize-again
 * controller and the result fragment are handed that list, while the image adapter gets a copy of
 * its entries. Presenter callbacks move their work onto the UI thread with runOnUiThread, and the
 * exit paths report through trackExit with exit type "1", "2" or "3".
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.tencent.mmkv.MMKV;
import app.settings.MultiTargetHandler;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.ClearDataEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScanCompleteEvent;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.common.ui.widget.LinearBackground;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognitionResultEditImageForSingleAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeAgainAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.RecognizeAgainController;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileItemFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideRecognitionResultForSingleFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.ocr.core.lib.common.glide.SecureImageModel;
import app.image.loader.BackgroundHandler;
import app.ocr.core.lib.common.track.EventTracker;
import app.ui.click.ClickGuard;
import app.ocr.core.lib.common.util.EncryptUtils;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import app.common.util.ResUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.ocr.core.lib.common.view.popup.SelectDialogHelper;
import app.ocr.core.lib.file.CropDefaults;
import app.ocr.core.lib.file.model.CropData;
import app.ocr.core.lib.file.ui.callback.RecognitionEditCallback;
import app.ocr.core.lib.file.ui.helper.ColorEditHelper;
import app.ocr.core.lib.file.ui.helper.RecognizeBatchHelper;
import app.ocr.core.lib.file.ui.panel.EditSnapHelper;
import app.ocr.core.lib.file.ui.presenter.RecognitionResultPresenter;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import app.scan.sync.task.BooleanObserver;
import app.ocr.core.lib.service.scan.ScanService;

import e.l.a.a.k.i.a.a5;
import e.l.a.a.k.i.a.ad;
import e.l.a.a.k.i.a.b5;
import e.l.a.a.k.i.a.bd;
import e.l.a.a.k.i.a.c5;
import e.l.a.a.k.i.a.cd;
import e.l.a.a.k.i.a.d5;
import e.l.a.a.k.i.a.dd;
import e.l.a.a.k.i.a.e5;
import e.l.a.a.k.i.a.ed;
import e.l.a.a.k.i.a.f5;
import e.l.a.a.k.i.a.fd;
import e.l.a.a.k.i.a.g5;
import e.l.a.a.k.i.a.gd;
import e.l.a.a.k.i.a.h5;
import e.l.a.a.k.i.a.hd;
import e.l.a.a.k.i.a.i5;
import e.l.a.a.k.i.a.id;
import e.l.a.a.k.i.a.j5;
import e.l.a.a.k.i.a.jd;
import e.l.a.a.k.i.a.k5;
import e.l.a.a.k.i.a.kd;
import e.l.a.a.k.i.a.l5;
import e.l.a.a.k.i.a.ld;
import e.l.a.a.k.i.a.m5;
import e.l.a.a.k.i.a.md;
import e.l.a.a.k.i.a.n5;
import e.l.a.a.k.i.a.o5;
import e.l.a.a.k.i.a.p5;
import e.l.a.a.k.i.a.q5;
import e.l.a.a.k.i.a.r5;
import e.l.a.a.k.i.a.s5;
import e.l.a.a.k.i.a.t5;
import e.l.a.a.k.i.a.u5;
import e.l.a.a.k.i.a.v5;
import e.l.a.a.k.i.a.wc;
import e.l.a.a.k.i.a.x4;
import e.l.a.a.k.i.a.xc;
import e.l.a.a.k.i.a.y4;
import e.l.a.a.k.i.a.yc;
import e.l.a.a.k.i.a.z4;
import e.l.a.a.k.i.g.i_2;
import e.l.a.a.k.i.g.j_2;
import e.l.a.a.k.i.g.k_2;
import e.l.a.a.k.i.h.s1;
import e.l.a.a.k.i.i.g6;
import e.l.a.a.k.i.i.k6;
import e.l.a.a.k.i.i.q2;
import e.l.a.a.k.i.i.u2;
import e.l.a.a.k.j.t0.b_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is the one target for several callback contracts: the result fragment's
 * ResultCallback, the table item listener, view clicks, the presenter-facing
 * RecognitionEditCallback and checkbox changes. Each callback reads and updates the same fields,
 * so the order in which they arrive affects what the others see.
 */
@RouterAnno(desc = "新文字识别结果界面-单拍", path = "recognition_result_edit_for_single_activity")
public class RecognitionResultEditForSingleActivity
        extends BaseMvpActivity<RecognitionResultPresenter> implements SlideRecognitionResultForSingleFragment.ResultCallback, TableRecognitionItem.OnTableListener, View.OnClickListener, RecognitionEditCallback, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays 0 after the static initializer runs. trackExit multiplies the page count by it, so
     * rerecordStat and checkStat are always computed as 0 there.
     */
    public static final int defaultZero;

    public TextView repairText;
    public TextView recognitionText;
    public TextView colorText;
    public HashMap<String, String> eventParams;
    public TextView watermarkText;
    public FrameLayout picSelectorLayout;
    public FrameLayout wordSelectorLayout;
    public FrameLayout tableSelectorLayout;
    /**
     * Holds the page list taken from the "path_data_list" extra. Its indexes are meant to match
     * the image pager positions, the keys of cropDataArray and pendingCropArray, and the entries
     * of translationResults. Any removal therefore has to be mirrored in all of them.
     */
    public ArrayList<ScanFile> scanFiles;
    public ImageView picSelectorIcon;
    public String firstFileType;
    public ImageView wordSelectorIcon;
    public ImageView tableSelectorIcon;
    /**
     * Index into the translation list. It is read to pick an entry from a multi-page result, and
     * it is overwritten with the current pager position when a single-page result arrives.
     */
    public int translationIndex;
    public ImageView scanningImage;
    /**
     * Both fields come from the same "retake_pos" extra. This one selects currentFile and drives
     * the first smooth scroll. The raw copy below is what triggers the instant scrollToPosition
     * and retakePageNumber, and only when it is non-zero.
     */
    public int retakePosition;
    public TranslateAnimation scanAnimation;
    public int retakePositionRaw;
    public String documentType;
    public Dialog saveNoticeDialog;
    public TextView cropRotateText;
    public AlertDialog deleteDialog;
    public LinearLayout textIndexInclude;
    public AlertDialog cancelDialog;
    public LinearLayout bottomEditLayout;
    public AlertDialog backDialog;
    public ButtonLayout rightButtonLayout;
    public String fromActivityPath;
    public ImgButton cancelSingleButton;
    public Folder folder;
    /**
     * Cleared each time the recognize-again panel is opened from the multi bottom bar.
     */
    public boolean isRecognizeAgainSent;
    /**
     * When set, the next null translation result shows no toast and clears the flag instead. Only
     * one error toast is suppressed per time the flag is set.
     */
    public boolean hasShownSyncError;
    public EditSnapHelper bottomPanelHelper;
    public LoadingDialog recognizingDialog;
    public ImageView colorNoticeImage;
    public LoadingDialog translatingDialog;
    public CheckBox recognizeBatchCheckBox;
    public String pageId;
    public FrameLayout bottomBarContainer;
    public LoadingDialog loadingDialog;
    public LoadingDialog waitingDialog;
    public int cardType;
    public int screenHeight;
    public CheckBox textBatchCheckBox;
    public boolean isRecognitionAgain;
    public RelativeLayout topBar;
    public LinearLayout topSelectorLayout;
    public String pageType;
    @BindView(R2.id.down_arrow)
    public FrameLayout downArrow;
    public View buttonDivider;
    public boolean isSinglePhotoFromScan;
    public ImgButton backButton;
    /**
     * Only ever assigned true, in onWindowFocusChanged. Until then onResultUpdated and
     * onResultExpanded skip their isEditAllowed update.
     */
    public boolean hasWindowFocus;
    public ScanFile currentFile;
    public TextView cancelText;
    public AlertDialog retakeDialog;
    public TextView finishText;
    public boolean isFromAlbum;
    public FragmentManager fragmentManager;
    public TextView leftTitleText;
    /**
     * Created on first use by switchSlideFragment. getSlideText, trackExit,
     * showRecognizeAgainPanel and the multi-page branches of the copy, share and export buttons
     * dereference it without a null check, so those paths need it to be attached first.
     */
    public SlideRecognitionResultForSingleFragment slideFragment;
    public LinearLayout textIndexLayout;
    public boolean isSingleShoot;
    public TextView recognizeAgainText;
    public AnimatorSet animatorSet;
    public TextView recognizeFailAgainText;
    public int photoRetakeCount;
    @BindView(3351)
    public LinearLayout llBottomBarSecond;
    public RecognizeRecyclerView imageRecyclerView;
    public String readStatus;
    @BindView(3068)
    public View mBottomBarDivisionLine1;
    @BindView(3069)
    public View mBottomBarDivisionLine2;
    @BindView(3739)
    public LinearBackground mBottomMultiLayout;
    public PagerSnapHelper snapHelper;
    public ColorEditHelper pictureSelectorController;
    public RecognitionResultEditImageForSingleAdapter imageAdapter;
    public RecognizeBatchHelper wordSelectorController;
    public ImageView leftArrow;
    /**
     * Records whether the picture-edit bottom panel is meant to be visible. It is true in NORMAL
     * selector mode and false after switching to TEXT or TABLE mode.
     */
    public boolean isBottomPanelShown;
    public ImageView rightArrow;
    public boolean isEditAllowed;
    /**
     * Set in onResume. trackExit uses it as the start time for the reported duration when
     * AppUtils.captureStartTime is 0.
     */
    public long resumeTimeMillis;
    public TextView indexText;
    /**
     * Computed once by adjustPlaceholder as the image item height minus the slide-up text layout
     * height, then cached. A value of 0 means it has not been computed yet.
     */
    public int placeholderHeight;
    public ScrollView scrollView;
    public FrameLayout rightArrowLayout;
    /**
     * Chooses which height adjustPlaceholder gives the page placeholder: the cached
     * placeholderHeight when true, 0 when false. onResultExpanded sets it and onResultUpdated
     * clears it.
     */
    public boolean isPlaceholderFull;
    public PhotoView photoView;
    public TextView retakeText;
    public FrameLayout multiLayout;
    @BindView(R2.id.tv_recognize_multi_copy)
    public TextView tvRecognizeMultiCopy;
    @BindView(R2.id.tv_recognize_multi_export_file)
    public TextView tvRecognizeMultiExportFile;
    @BindView(R2.id.tv_recognize_multi_more)
    public TextView tvRecognizeMultiMore;
    @BindView(R2.id.tv_recognize_multi_word_save_or_share)
    public TextView tvRecognizeMultiWordSaveOrShare;
    public TextView rotateText;
    public RecognizeAgainController recognizeAgainController;
    public TextView deleteText;
    public TextView fettleText;
    public LinearBackground bottomEditView;
    public boolean isFirstLoad = true;
    /**
     * Every instance starts in image mode. initViews also resets it to NORMAL, and initIntentData
     * may then switch it to TEXT or TABLE from the page or document type.
     */
    public SelectorMode selectorMode = SelectorMode.NORMAL;
    /**
     * True while the recognize-again panel is open. onBackPressed uses it to send Back to
     * handleBottomBack instead of the exit confirmation, and every recognition result callback
     * clears it.
     */
    public boolean isRecognizeAgainMode = false;
    public int lastPosition = 0;
    public int selectedIndex = -1;
    public boolean isFlipping = false;
    public boolean isTableMode = false;
    /**
     * Maps page index to that page's crop points as JSON, rebuilt from each ScanFile in
     * initIntentData. applyPendingCrops copies entries from here back into the files.
     */
    public SparseArray<String> cropDataArray = new SparseArray<>();
    /**
     * Its keys mark pages whose crop data still has to be written back to the ScanFile and
     * redrawn. applyPendingCrops reads only the keys, takes the values from cropDataArray, and
     * clears this array when it is done.
     */
    public final SparseArray<String> pendingCropArray = new SparseArray<>();
    /**
     * Starts true, so the first showMultiBottomBar call collapses the bar to the single-row layout
     * and sets it false. The "more" button sets it back to true when it shows the second row.
     */
    public boolean isBottomCollapsed = true;
    /**
     * The four append fields are read from MMKV when the instance is constructed. A new instance
     * therefore sees whatever the "continue adding" button last stored before routing to the scan
     * screen. trackExit resets the stored counts to 0.
     */
    public boolean isAppendMode = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("RECOGNITION_APPEND_SWITCH", false);
    public int appendPicBefore = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("recognition_append_pic_before", 0);
    public int appendPicTotal = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("RECOGNITION_APPEND_PIC_TOTAL", 0);
    public int appendUseTimes = ((MMKV) MultiTargetHandler.sInstance.target).decodeInt("recognition_append_USE_TIMES", 0);
    /**
     * True when the fragment is in whole-text mode rather than word selection. It chooses the
     * tracking keys ("copy_text" against "copy_words" and so on) and whether the all-text-empty
     * check applies.
     */
    public boolean isWholeTextMode = true;
    /**
     * Mirrors the last hasContent value given to onCopyStateChanged. Copy, share and export show
     * an error toast instead of acting while it is false.
     */
    public boolean isCopyEnabled = false;
    public boolean isCurrentTextEmpty = false;
    public boolean isAllTextEmpty = false;
    public int retakePageNumber = 1;
    /**
     * One-based number of the page shown in the "n/total" index label. It is also the fragment's
     * start index plus one in switchSlideFragment.
     */
    public int currentPageNumber = 1;
    public List<SingleTranslationResult> translationResults;
    /**
     * Set to true before every programmatic pager scroll, whether from the arrows or from
     * onPositionChanged.
     */
    public boolean isScrollRequested;
    /**
     * These counters are copied from the result fragment in trackExit, reported, and then reset.
     * textStat starts as "2" and is replaced by the fragment's modeCode when the fragment exists.
     */
    public int rerecordStat;
    public int copyStat;
    public int copyTotalStat;
    public int checkStat;
    public int exportStat;
    public int shareStat;
    public String textStat;
    public String recognizeTag;

    static {
        defaultZero = 0;
    }

    /**
     * Fills in the per-session defaults. translationResults starts empty, so a single-page
     * translation result arriving before any multi-page result has no entry to update.
     */
    public RecognitionResultEditForSingleActivity() {
        new Gson();
        translationResults = new ArrayList<>();
        isScrollRequested = true;
        rerecordStat = 0;
        copyStat = 0;
        copyTotalStat = 0;
        checkStat = 0;
        exportStat = 0;
        shareStat = 0;
        textStat = "2";
        recognizeTag = "tag_recognize";
    }

    /**
     * Moves the scanning line image vertically through the full height of the image pager. The
     * listener yc is given this activity.
     */
    public static void startScanAnimation(RecognitionResultEditForSingleActivity activity) {
        // The travel distance is the pager height minus the line image height. measureHeight falls
        // back to a measure pass while a view has not been laid out yet. For example, a 1600 px
        // pager and a 40 px line image give a 1560 px sweep.
        activity.scanAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                activity.measureHeight(activity.imageRecyclerView) - activity.measureHeight(activity.scanningImage));
        activity.scanAnimation.setDuration(1000L);
        // A repeat count of -1 is Animation.INFINITE. The sweep keeps running until onDestroy
        // cancels the animation.
        activity.scanAnimation.setRepeatCount(-1);
        activity.scanAnimation.cancel();
        activity.scanAnimation.setAnimationListener(new yc(activity));
        activity.scanningImage.startAnimation(activity.scanAnimation);
    }

    /**
     * Applies the current selectorMode to the screen. TEXT and TABLE both attach or refresh the
     * result fragment, close any open bottom sub-panel through handleBottomBack, slide the
     * picture-edit bar out, and show the fragment's text layout. NORMAL does the reverse: it
     * brings the edit bar back and slides the fragment's text layout away.
     */
    public static void switchSelectorMode(RecognitionResultEditForSingleActivity activity) {
        SelectorMode mode = activity.selectorMode;
        if (mode == SelectorMode.TABLE) {
            activity.switchSlideFragment();
            activity.setSelectorState(false, false, true);
            activity.recognizeAgainText.setVisibility(View.VISIBLE);
            activity.bottomEditView.setVisibility(View.GONE);
            activity.isBottomPanelShown = false;
            // handleBottomBack runs before the edit bar is slid out. That way an open colour,
            // batch or recognize-again panel is closed first and does not stay visible over the
            // result text.
            activity.handleBottomBack();
            if (activity.isBottomPanelShown) {
                activity.updateEditViews();
            } else {
                activity.updateEditViews();
            }
            activity.updateEditViews();
            activity.slideOutView(activity.bottomEditView);
            activity.slideFragment.showTextLayout();
        } else if (mode == SelectorMode.TEXT) {
            activity.switchSlideFragment();
            activity.setSelectorState(false, true, false);
            activity.recognizeAgainText.setVisibility(View.VISIBLE);
            activity.bottomEditView.setVisibility(View.GONE);
            activity.isBottomPanelShown = false;
            activity.handleBottomBack();
            if (activity.isBottomPanelShown) {
                activity.updateEditViews();
            } else {
                activity.updateEditViews();
            }
            activity.slideOutView(activity.bottomEditView);
            activity.slideFragment.showTextLayout();
            // Only TEXT mode changes the index strip background. TABLE mode leaves it unchanged.
            activity.textIndexLayout.setBackgroundResource(R.drawable.bg_text_bottom_gradient);
        } else {
            // Image mode: only the picture selector is highlighted, and the recognize-again text
            // is hidden.
            activity.setSelectorState(true, false, false);
            activity.recognizeAgainText.setVisibility(View.GONE);
            activity.bottomEditView.setVisibility(View.VISIBLE);
            activity.isBottomPanelShown = true;
            activity.updateEditViews();
            View bottomView = activity.bottomEditView;
            // RELATIVE_TO_SELF offsets start the bar one full own height below its final place
            // (1.0) and end it in place (0.0) after 300 ms, so it rises from the bottom edge.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.0F);
            animation.setDuration(300L);
            animation.setAnimationListener(new xc(activity, bottomView));
            bottomView.startAnimation(animation);
            SlideRecognitionResultForSingleFragment fragment = activity.slideFragment;
            // Slides the fragment's text layout down by its own height over the same 300 ms. The
            // listener s1 receives the fragment. The step is skipped when the fragment or its
            // layout does not exist yet.
            if (fragment != null && fragment.mTextSlidUpLayout != null) {
                TranslateAnimation slideDown = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                        fragment.mTextSlidUpLayout.getHeight());
                slideDown.setDuration(300L);
                slideDown.setAnimationListener(new s1(fragment));
                fragment.mTextSlidUpLayout.startAnimation(slideDown);
            }
        }
    }

    /**
     * Closes the capture flow: finishes DocumentEditActivity through AppUtils, tells ScanService
     * to finish the scan when that service is registered, and then finishes this activity.
     */
    public static void exitToDocumentEdit(RecognitionResultEditForSingleActivity activity) {
        AppUtils.finishActivity(DocumentEditActivity.class);
        ScanService service = ServiceManager.get(ScanService.class);
        if (service != null) {
            service.finishScan();
        }
        activity.finish();
    }

    public enum SelectorMode {
        /**
         * 图片选择模式
         */
        NORMAL,
        /**
         * 文字选择模式
         */
        TEXT,
        /**
         * 表格模式
         */
        TABLE
    }

    /**
     * Slides a view down by its own height over 300 ms. The view is set GONE in onAnimationStart,
     * as the animation begins; onAnimationEnd does nothing.
     */
    public final void slideOutView(final View view) {
        TranslateAnimation viewAnimation = new TranslateAnimation(0.0F, 0.0F,
                0.0F, view.getHeight());
        viewAnimation.setDuration(300L);
        viewAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(viewAnimation);
    }

    /**
     * Slides the edit bar up from one own height below its place over 300 ms. It does not change
     * visibility, so callers make the bar visible around this call.
     */
    public final void slideBottomIn() {
        TranslateAnimation viewAnimation = new TranslateAnimation(0.0F, 0.0F, bottomEditView.getHeight(), 0.0F);
        viewAnimation.setDuration(300L);
        bottomEditView.startAnimation(viewAnimation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognition_result_edit_for_single;
    }

    @Override
    public void createPresenter() {
        presenter = new RecognitionResultPresenter(this.getApplicationContext());
    }

    @Override
    public void initIntentData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            intent.getIntExtra("from_activity", 0);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            isSingleShoot = intent.getBooleanExtra("is_single_shoot", false);
            documentType = intent.getStringExtra("document_type");
            folder = (Folder) intent.getSerializableExtra("folder");
            isFromAlbum = intent.getBooleanExtra("is_from_album", false);
            cardType = intent.getIntExtra("card_type", 0);
            intent.getStringExtra("retake_from");

            isRecognitionAgain = intent.getBooleanExtra("is_recognition_again", false);
            retakePosition = intent.getIntExtra("retake_pos", 0);
            retakePositionRaw = intent.getIntExtra("retake_pos", 0);

            pageType = intent.getStringExtra("type");
            isSinglePhotoFromScan =
                    intent.getBooleanExtra("is_single_photo_from_scan", true);
            LogUtils.printLog(3, "mPictures = " + scanFiles + ";fromType = ");

            // The colour helper is told not to apply its filter automatically while the screen is
            // being set up.
            if (pictureSelectorController != null) {
                pictureSelectorController.autoApply = false;
            }
            // Returning from an append trip: the stored switch is turned off right away, so the
            // next launch is not treated as an append. The running total then gains the pages
            // added on this trip.
            if (isAppendMode) {
                ((MMKV) MultiTargetHandler.sInstance.target).encode("RECOGNITION_APPEND_SWITCH", false);
                if (scanFiles != null) {
                    // The added pages are the current count minus the count stored before
                    // appending. For example, 3 pages before, 5 now and a previous total of 2 give
                    // 5 - 3 + 2 = 4.
                    appendPicTotal = scanFiles.size() - appendPicBefore + appendPicTotal;
                }
            }
            if (scanFiles != null && scanFiles.size() > 0) {
                firstFileType = scanFiles.get(0).getType();
                // An empty type on the first page stops setup here. Crop data, adapter data and
                // mode selection are then all left untouched.
                if (TextUtils.isEmpty(firstFileType)) {
                    LogUtils.printLog(3, "type is Empty and return");
                    return;
                }
                // With several pages the cancel button abandons all of them, and delete and the
                // index strip are offered. With one page the cancel button abandons only the
                // current page, and delete and the index strip are hidden.
                if (scanFiles.size() > 1) {
                    cancelText.setText(getText(R.string.abandon));
                    deleteText.setVisibility(View.VISIBLE);
                    textIndexLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setText(getText(R.string.abandon_current));
                    deleteText.setVisibility(View.GONE);
                    textIndexLayout.setVisibility(View.GONE);
                }
                // Out-of-range retake positions are ignored: currentFile then stays null and the
                // page number stays 1.
                if (retakePosition < scanFiles.size()) {
                    currentFile = scanFiles.get(retakePosition);
                    currentPageNumber = retakePosition + 1;
                    indexText.setText(currentPageNumber + "/" + scanFiles.size());
                }
            }
            // readStatus is "0" when pages were passed in and "2" when the list is empty.
            // trackExit reports it as read_stat.
            int size = scanFiles.size();
            readStatus = size > 0 ? "0" : "2";

            // Rebuilds the crop map so that key i holds the crop JSON of page i. A list reused
            // from an earlier setup is cleared first, so no stale keys survive.
            if (cropDataArray != null) {
                cropDataArray.clear();
            } else {
                cropDataArray = new SparseArray<>();
            }
            int index = 0;
            for (ScanFile scanFile : scanFiles) {
                cropDataArray.put(index, scanFile.cropPointsJson);
                index++;
            }
            // The adapter receives a copy of the page entries, not the scanFiles list itself.
            // Later changes to scanFiles need their own refresh, as onPicturesRefresh and
            // onFileRemoved do.
            imageAdapter.isSinglePhotoFromScan = isSinglePhotoFromScan;
            imageAdapter.data.clear();
            imageAdapter.data.addAll(scanFiles);
            imageAdapter.notifyDataSetChanged();
            imageRecyclerView.smoothScrollToPosition(retakePosition);

            // Single-photo mode hides the multi-page pager area and the bottom bar container. It
            // shows the first page in a zoomable PhotoView inside a scroll view instead.
            if (isSinglePhotoFromScan) {
                multiLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                bottomBarContainer.setVisibility(View.GONE);
                if (scanFiles != null && scanFiles.size() > 0) {
                    // Without an in-memory bitmap the image is loaded from its path. An encrypted
                    // path is wrapped in SecureImageModel, and the signature comes from the MMKV
                    // "glide_cache_key", so cached copies are reused until that key changes.
                    if (scanFiles.get(0).tempBitmap == null) {
                        String url = ScanFileUtils.getImagePath(scanFiles.get(0));
                        Glide.with(this)
                                .load(EncryptUtils.isEncrypted(url) ? new SecureImageModel(url) : url)
                                .signature(new ObjectKey(((MMKV) MultiTargetHandler.sInstance.target).decodeString("glide_cache_key", "")))
                                .into(photoView);
                    } else {
                        // A temporary bitmap gets a time-based signature and skips the memory
                        // cache, so each load draws the current bitmap rather than a cached one.
                        Glide.with(this)
                                .load(scanFiles.get(0).tempBitmap)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .skipMemoryCache(true)
                                .into(photoView);
                    }
                    // The scroll view height is half of getScreenDp converted to pixels, minus the
                    // title bar height. For example, if getScreenDp returns 800, 400 dp is
                    // converted with dp2px and the title bar's pixel height is then subtracted.
                    int height = (int) (ScreenUtils.getScreenDp() * 0.5F);
                    int titleBarHeight = getResources()
                            .getDimensionPixelSize(R.dimen.recognize_result_single_title_bar_height);
                    ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                    layoutParams.height = ScreenUtils.dp2px(this, height) - titleBarHeight;
                    scrollView.setLayoutParams(layoutParams);
                }
            } else {
                multiLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.VISIBLE);
            }

            if (fromActivityPath != null) {
                switch (fromActivityPath) {
                    case "scan/main":
                        if (folder == null && scanFiles != null && scanFiles.size() > 0) {
                            // A launch from the scan screen without a folder extra looks the
                            // folder up by the first page's folderId.
                            folder = BusinessFileManager.folderManager().queryFoldersById(scanFiles.get(0).folderId);
                        }
                        break;
                    case "color_filter_activity":
                    case "a4picture_detail_activity":
                    case "scan_file_list_activity":
                    case "doc_list_activity":
                    case "a4_color_filter_activity":
                    case "picture_detail_activity":
                        LogUtils.printLog(3, "recognitionResultActivity created from mFromActivityPath=" +
                                fromActivityPath);
                        // Launches from viewer or list screens show the page given by
                        // "current_position" (zero-based, hence the + 1) and hide cancel, finish,
                        // retake, the colour notice and the divider.
                        currentPageNumber = intent.getIntExtra("current_position", 0) + 1;
                        cancelText.setVisibility(View.GONE);
                        leftTitleText.setText(R.string.recognize_result);
                        finishText.setVisibility(View.GONE);
                        retakeText.setVisibility(View.GONE);
                        colorNoticeImage.setVisibility(View.GONE);
                        buttonDivider.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            // Written again here because the source-screen branch above may have changed
            // currentPageNumber after the first label update.
            indexText.setText(currentPageNumber + "/" + scanFiles.size());
            if (scanFiles != null && scanFiles.size() != 0) {
                // Two worker-thread tasks are posted in this order on the same handler: q2 with
                // the presenter and pages (only when pages exist), then k6. The k6 task is also
                // stored as presenter.loadTask.
                BackgroundHandler.getWorkerHandler().post(new q2(presenter, scanFiles));
            } else {
                LogUtils.printLog(3, "initTempBitmap: mPictures is null!! ");
            }
            presenter.loadTask = new k6(presenter, scanFiles);
            BackgroundHandler.getWorkerHandler().post(presenter.loadTask);
            String pageIdExtra = intent.getStringExtra("page_id");
            // Falls back to the page id from resources when the extra is missing or empty.
            // onResume reports page shows under this id.
            if (TextUtils.isEmpty(pageIdExtra)) {
                pageId = getString(R.string.vcode_page_recpro);
            } else {
                pageId = pageIdExtra;
            }
            // A non-zero retake position jumps the pager there without animation and records the
            // one-based retake page.
            if (retakePositionRaw != 0) {
                retakePageNumber = retakePositionRaw + 1;
                imageRecyclerView.scrollToPosition(retakePositionRaw);
            }

            // From the file list, a page type without "pic" is treated as a document type. A type
            // containing "pic" keeps the picture panel and is narrowed to "recognize" or "table",
            // depending on whether it also contains "recognize".
            if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(pageType) && !pageType.contains("pic")) {
                isBottomPanelShown = false;
                documentType = pageType;
            } else if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(pageType) && pageType.contains("pic")) {
                isBottomPanelShown = true;
                if (pageType.contains("recognize")) {
                    isTableMode = false;
                    pageType = "recognize";
                } else {
                    isTableMode = true;
                    pageType = "table";
                }
                if (!TextUtils.isEmpty(pageType)) {
                    if (pageType.equals("recognize")) {
                        selectorMode = SelectorMode.TEXT;
                        // Each selector is shown only when getRecognizeMode finds a page with a
                        // result of that kind. Text needs mode 0 and table needs mode 1; otherwise
                        // both selectors can end up hidden.
                        wordSelectorLayout.setVisibility(getRecognizeMode() == 0 ? View.VISIBLE : View.GONE);
                        tableSelectorLayout.setVisibility(View.GONE);
                    }
                    if (pageType.equals("table")) {
                        selectorMode = SelectorMode.TABLE;
                        tableSelectorLayout.setVisibility(getRecognizeMode() == 1 ? View.VISIBLE : View.GONE);
                        wordSelectorLayout.setVisibility(View.GONE);
                    }
                }
            } else if ("doc_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(pageType)) {
                isBottomPanelShown = false;
                documentType = pageType;
            }
            // A known document type fixes the mode, attaches the result fragment right away, hides
            // the top selector, and offers the fettle action instead of the edit bar. A type other
            // than "recognize" or "table" still takes this path with selectorMode left unchanged.
            if (documentType != null) {
                if (documentType.equals("recognize")) {
                    isTableMode = false;
                    selectorMode = SelectorMode.TEXT;
                } else if (documentType.equals("table")) {
                    isTableMode = true;
                    selectorMode = SelectorMode.TABLE;
                }
                fettleText.setVisibility(View.VISIBLE);
                bottomEditView.setVisibility(View.GONE);
                switchSlideFragment();
                topSelectorLayout.setVisibility(View.GONE);
            }
            // Ends setup by collapsing the multi-page bottom bar to its first row.
            showMultiBottomBar();
        }
    }

    @Override
    public void initViews() {
        // The display height is kept in screenHeight.
        int oneThird = (screenHeight = getWindowManager().getDefaultDisplay().getHeight()) / 3;
        topBar = (RelativeLayout) this.findViewById(R.id.text_result_top_bar);
        backButton = (ImgButton) this.findViewById(R.id.btn_back);
        cancelText = (TextView) this.findViewById(R.id.tv_cancel);
        leftTitleText = (TextView) this.findViewById(R.id.tv_left_title);
        buttonDivider = this.findViewById(R.id.button_layout_divider);
        finishText = (TextView) this.findViewById(R.id.tv_finish);
        imageRecyclerView = (RecognizeRecyclerView) this.findViewById(R.id.text_result_image_rv);
        textIndexLayout = (LinearLayout) this.findViewById(R.id.text_index_layout);
        recognizeAgainText = (TextView) this.findViewById(R.id.tv_recognize_again);
        recognizeFailAgainText = (TextView) this.findViewById(R.id.tv_recognize_fail_again);
        retakeText = (TextView) this.findViewById(R.id.tv_retake);
        rotateText = (TextView) this.findViewById(R.id.tv_rotate);
        deleteText = (TextView) this.findViewById(R.id.tv_delete);
        fettleText = (TextView) this.findViewById(R.id.tv_fettle);
        leftArrow = (ImageView) this.findViewById(R.id.iv_left_arrow);
        rightArrow = (ImageView) this.findViewById(R.id.iv_right_arrow);
        indexText = (TextView) this.findViewById(R.id.tv_index);
        rightArrowLayout = (FrameLayout) this.findViewById(R.id.fl_right_arrow);
        topSelectorLayout = (LinearLayout) this.findViewById(R.id.text_recognition_top_selector);
        picSelectorLayout = (FrameLayout) this.findViewById(R.id.fl_text_recognize_selector_pic);
        wordSelectorLayout = (FrameLayout) this.findViewById(R.id.fl_text_recognize_selector_word);
        tableSelectorLayout = (FrameLayout) this.findViewById(R.id.fl_text_recognize_selector_table);
        picSelectorIcon = (ImageView) this.findViewById(R.id.iv_text_recognize_selector_pic);
        wordSelectorIcon = (ImageView) this.findViewById(R.id.iv_text_recognize_selector_word);
        tableSelectorIcon = (ImageView) this.findViewById(R.id.iv_text_recognize_selector_table);
        scanningImage = (ImageView) this.findViewById(R.id.iv_scanning);

        bottomEditView = (LinearBackground) this.findViewById(R.id.text_result_edit_bottom);
        repairText = (TextView) this.findViewById(R.id.tv_repair);
        recognitionText = (TextView) this.findViewById(R.id.tv_recognition);
        colorText = (TextView) this.findViewById(R.id.tv_color);
        watermarkText = (TextView) this.findViewById(R.id.tv_watermark);
        bottomEditLayout = (LinearLayout) this.findViewById(R.id.text_edit_bottom);
        textIndexInclude = (LinearLayout) this.findViewById(R.id.include_text_index);
        cropRotateText = (TextView) this.findViewById(R.id.tv_crop_rotate);
        colorNoticeImage = (ImageView) this.findViewById(R.id.iv_color_notice);
        recognizeBatchCheckBox = (CheckBox) this.findViewById(R.id.ck_recognize_batch);
        bottomBarContainer = (FrameLayout) this.findViewById(R.id.bottom_bar_container);
        textBatchCheckBox = (CheckBox) this.findViewById(R.id.ck_text_batch);
        rightButtonLayout = (ButtonLayout) this.findViewById(R.id.right_button_layout);
        cancelSingleButton = (ImgButton) this.findViewById(R.id.tv_cancel_single);

        scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        photoView = (PhotoView) this.findViewById(R.id.photo_view);
        multiLayout = (FrameLayout) this.findViewById(R.id.fl_multi);

        topSelectorLayout.setVisibility(View.VISIBLE);
        retakeText.setVisibility(View.VISIBLE);
        rightArrowLayout.setBackground(getDrawable(R.drawable.bg_bottom_first_back));
        // First-page arrow state: the previous arrow is dimmed to 0.25 and disabled, and the next
        // arrow is fully opaque and enabled.
        setArrowState(0.25f, false, 1f, true);
        cropRotateText.setVisibility(View.GONE);
        recognizeFailAgainText.setVisibility(View.GONE);
        selectorMode = SelectorMode.NORMAL;
        repairText.setVisibility(View.VISIBLE);
        recognitionText.setVisibility(View.VISIBLE);
        colorText.setVisibility(View.VISIBLE);
        watermarkText.setVisibility(View.VISIBLE);
        leftTitleText.setText("");
        rightButtonLayout.setVisibility(View.GONE);
        cancelSingleButton.setVisibility(View.VISIBLE);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();

        // The snap helper is the source of truth for the current page. getCurrentPosition,
        // adjustPlaceholder and applyPendingCrops all ask it for the snapped view.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(imageRecyclerView);
        imageAdapter = new RecognitionResultEditImageForSingleAdapter(this);
        imageRecyclerView.setAdapter(imageAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            isSinglePhotoFromScan =
                    intent.getBooleanExtra("is_single_photo_from_scan", true);
        }

        // Page changes from swiping reach gd through RvViewPageChangeListener, which shares the
        // same snap helper.
        imageRecyclerView.addOnScrollListener(
                new RvViewPageChangeListener(snapHelper, new gd(this)));
        repairText.setVisibility(View.VISIBLE);
        // The edit snap helper, the colour helper, the batch helper and the recognize-again
        // controller all place their panels in bottomBarContainer, each with its own callback
        // object. handleBottomBack checks them in a fixed order.
        bottomPanelHelper = new EditSnapHelper(this, bottomBarContainer, new ld(this));
        pictureSelectorController = new ColorEditHelper(this, bottomBarContainer, new ad(this));
        wordSelectorController = new RecognizeBatchHelper(this, bottomBarContainer, new jd(this));
        RecognizeAgainController controller = new RecognizeAgainController(this, bottomBarContainer, new kd(this));
        recognizeAgainController = controller;

        // The recognize-again strip is set up here instead of inside the controller: horizontal
        // layout manager, adapter, snap helper, scroll listener and item click listener, each
        // attached only when the controller's recycler view exists.
        LinearLayoutManager againLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        controller.layoutManager = againLayoutManager;
        RecyclerView againRecyclerView = controller.recyclerView;
        if (againRecyclerView != null) {
            againRecyclerView.setLayoutManager(againLayoutManager);
        }
        // The adapter is given the recycler view's left plus right padding, for example 24 + 24 =
        // 48 px. This line reads controller.recyclerView without the null check used around it, so
        // it needs that view to exist.
        int horizontalPadding = controller.recyclerView.getPaddingLeft() + controller.recyclerView.getPaddingRight();
        FragmentActivity controllerActivity = controller.activity;
        RecognizeAgainAdapter againAdapter = new RecognizeAgainAdapter(controllerActivity, horizontalPadding,
                new i_2(controller));
        controller.adapter = againAdapter;
        // The adapter is given the controller's own list reference rather than a copy. Opening the
        // panel later replaces that reference with scanFiles and notifies the adapter.
        againAdapter.data = controller.scanFiles;
        againAdapter.notifyDataSetChanged();
        againRecyclerView = controller.recyclerView;
        if (againRecyclerView != null) {
            againRecyclerView.setAdapter(controller.adapter);
        }
        controller.snapHelper = new PagerSnapHelper();
        controller.snapHelper.attachToRecyclerView(controller.recyclerView);
        againRecyclerView = controller.recyclerView;
        if (againRecyclerView != null) {
            againRecyclerView.addOnScrollListener(new RecognizeAgainController.RecyclerViewScrollChangeListener(
                    controller.snapHelper, new j_2(controller)));
        }
        if (controller.adapter != null) {
            controller.adapter.onItemClickListener = new k_2(controller);
        }

        InputMethodManager manager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The recognizing, translating and waiting dialogs can be cancelled by Back or by an
        // outside touch, and each has its own cancel listener. loadingDialog is built with the
        // builder defaults.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.cancelable = true;
        builder.message = getString(R.string.recognizing);
        builder.canceledOnTouchOutside = true;
        builder.cancelListener = new h5(this);
        recognizingDialog = builder.build();
        builder = new LoadingDialog.Builder(this);
        builder.cancelable = true;
        builder.message = getString(R.string.translating);
        builder.canceledOnTouchOutside = true;
        builder.cancelListener = new y4(this);
        translatingDialog = builder.build();
        loadingDialog = new LoadingDialog.Builder(this).build();
        builder = new LoadingDialog.Builder(this);
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;
        builder.cancelListener = new a5(this);
        waitingDialog = builder.build();

        if (colorNoticeImage != null) {
            colorNoticeImage.setVisibility(View.VISIBLE);
        }

        // The notice badge grows from 0 to full scale while fading from opaque to transparent. A
        // repeat count of 2 plays the 1 s cycle three times, about 3 s in total.
        if (colorNoticeImage != null) {
            ObjectAnimator animator1 =
                    ObjectAnimator.ofFloat(colorNoticeImage, "scaleX", 0.0F, 1.0F);
            animator1.setDuration(1000L);
            animator1.setRepeatCount(2);
            animator1.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));

            ObjectAnimator animator2 =
                    ObjectAnimator.ofFloat(colorNoticeImage, "scaleY", 0.0F, 1.0F);
            animator2.setDuration(1000L);
            animator2.setRepeatCount(2);
            animator2.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));

            ObjectAnimator animator3 =
                    ObjectAnimator.ofFloat(colorNoticeImage, "alpha", 1.0F, 0.0F);
            animator3.setDuration(1000L);
            animator3.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));
            animator3.setRepeatCount(2);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.start();
        }

        // All of these go to onClick. The checkbox goes to onCheckedChanged, and the multi bottom
        // bar buttons are bound separately through the @OnClick annotation on onViewClicked.
        backButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        recognizeAgainText.setOnClickListener(this);
        retakeText.setOnClickListener(this);
        rotateText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        fettleText.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        picSelectorIcon.setOnClickListener(this);
        wordSelectorIcon.setOnClickListener(this);
        tableSelectorIcon.setOnClickListener(this);
        picSelectorLayout.setOnClickListener(this);
        wordSelectorLayout.setOnClickListener(this);
        tableSelectorLayout.setOnClickListener(this);
        watermarkText.setOnClickListener(this);
        repairText.setOnClickListener(this);
        colorText.setOnClickListener(this);
        recognitionText.setOnClickListener(this);
        textBatchCheckBox.setOnCheckedChangeListener(this);
        cancelSingleButton.setOnClickListener(this);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // r5 receives only the flag, not this activity.
        runOnUiThread(new r5(visible));
    }

    @Override
    public void showWaitingDialog() {
        // The check stops a second show call while the dialog is already on screen.
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    @Override
    public void refreshImages() {
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancelLoading() {
        // The null check matters because onDestroy sets waitingDialog to null and a late presenter
        // callback can still arrive.
        if (waitingDialog != null) {
            waitingDialog.cancel();
        }
    }

    @Override
    public void setPageLoading(boolean loading) {
        runOnUiThread(new u5(loading));
    }

    @Override
    public void onLoadingStart() {
        runOnUiThread(new f5(this));
    }

    @Override
    public void onTranslationResult(int pos, List<SingleTranslationResult> results,
                                    boolean isSingleFlag) {
        // v5 is posted to the UI thread before the result is checked, so it runs for null results
        // too.
        runOnUiThread(new v5(this));
        // A null list shows the sync error toast unless hasShownSyncError is set. In that case the
        // toast is skipped once and the flag is cleared.
        if (results == null) {
            LogUtils.printLog(6, "translationResults is null ");
            if (!hasShownSyncError) {
                ToastUtils.showToast(getString(R.string.sync_error_tip));
            } else {
                hasShownSyncError = false;
            }
            return;
        }
        SingleTranslationResult currentResult;
        if (isSingleFlag) {
            currentResult = results.get(0);
        } else {
            // In multi-page mode the entry at translationIndex is only used to decide whether the
            // result is usable. The list must have at least translationIndex + 1 entries.
            currentResult = results.get(translationIndex);
        }
        if (currentResult != null) {
            String singleTranslationResult = currentResult.getTranslation();
            if (!TextUtils.isEmpty(singleTranslationResult)) {
                if (isSingleFlag) {
                    // The slot to update is the page now snapped in the pager. For example, while
                    // the third page is shown, translationResults.get(2) receives the new text.
                    // That index has to exist in translationResults.
                    translationIndex = getCurrentPosition();
                    RecyclerView.LayoutManager layoutManager = imageRecyclerView.getLayoutManager();
                    snapHelper.findSnapView(layoutManager);

                    SingleTranslationResult translationResult = translationResults.get(translationIndex);
                    if (translationResult != null) {
                        translationResult.setTranslation(singleTranslationResult);
                    }
                } else {
                    translationResults.clear();
                    translationResults.addAll(results);
                }
            } else {
                // An empty single-page translation is still written into the current slot, which
                // replaces any older text with the empty value.
                if (isSingleFlag) {
                    translationIndex = getCurrentPosition();
                    LogUtils.printLog(6, "get single translation result is empty");
                    RecyclerView.LayoutManager layoutManager = imageRecyclerView.getLayoutManager();
                    snapHelper.findSnapView(layoutManager);

                    SingleTranslationResult translationResult = translationResults.get(translationIndex);
                    if (translationResult != null) {
                        translationResult.setTranslation(singleTranslationResult);
                    }
                } else {
                    LogUtils.printLog(6,
                            "get current translation result is empty on multiple pages");
                }
            }
        } else {
            LogUtils.printLog(6, "currentResult is null");
        }
    }

    @Override
    public void onRecognizeResult(boolean isMultipleImageMode, boolean isSingleFlag, String recognizedText,
                                  ArrayList<ScanFile> newScanFiles, ArrayList<Integer> updatedIndices) {
        // The recognize-again flag is cleared on the calling thread before the UI work in o5 is
        // posted. Back handling changes at once, even if o5 has not run yet.
        isRecognizeAgainMode = false;
        runOnUiThread(new o5(this, recognizedText, isMultipleImageMode,
                newScanFiles, updatedIndices, isSingleFlag));
    }

    @Override
    public void onRecognizeItemResult(boolean isMultipleImageMode, boolean isSingleFlag, String recognizedText,
                                      ScanFile scanFile) {
        isRecognizeAgainMode = false;
        runOnUiThread(new s5(this, recognizedText, isMultipleImageMode, scanFile));
    }

    @Override
    public void onRecognizeFailed() {
        // m5.a is a single shared Runnable, so no activity state is passed along with the failure.
        runOnUiThread(m5.a);
    }

    @Override
    public void onTranslateFinished() {
        runOnUiThread(new i5(this));
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        runOnUiThread(new k5(this, isOpen));
    }

    @Override
    public void onConvertWordOrPdfSuccess(String source, String result) {
        LogUtils.printLog(3, "convertWordOrPdfSuccess =" + result);
    }

    @Override
    public void onResultUpdated() {
        if (imageAdapter != null && hasWindowFocus) {
            isEditAllowed = false;
            updateEditViews();
        }
        isPlaceholderFull = false;
        adjustPlaceholder();
    }

    @Override
    public void onResultExpanded() {
        if (imageAdapter != null && hasWindowFocus) {
            isEditAllowed = true;
            updateEditViews();
        }
        isPlaceholderFull = true;
        adjustPlaceholder();
    }

    @Override
    public void showTranslateDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelTranslating() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Builds the tracking extras. pic_id holds every non-empty page picId joined with "|". The
     * same map is returned each time and is only overwritten when the new joined value is
     * non-empty, so an earlier pic_id stays when no page has one.
     */
    public HashMap<String, String> getPicIdParams() {
        if (eventParams == null) {
            eventParams = new HashMap<>();
        }

        List<ScanFile> list = scanFiles;
        StringBuilder picIdSb = new StringBuilder("");
        if (list != null) {
            for (ScanFile scanFile : list) {
                if (!TextUtils.isEmpty(scanFile.picId)) {
                    picIdSb.append(scanFile.picId);
                    picIdSb.append("|");
                }
            }
        }
        // Drops the trailing separator. For example, picIds "a", "" and "b" build "a|b|", which
        // becomes "a|b".
        String picId =
                StringsKt.endsWith(picIdSb, "|", false) ?
                        picIdSb.substring(0, picIdSb.length() - 1) : picIdSb.toString();
        if (!TextUtils.isEmpty(picId)) {
            eventParams.put("pic_id", picId);
        }
        return eventParams;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PluginAgent.onCheckedChanged(this, buttonView, isChecked);
        if (buttonView.getId() == R.id.ck_color_batch && isChecked) {
            presenter.applyFilterToAll(scanFiles.get(getCurrentPosition()).filterType, scanFiles);
        }
    }

    @Override
    public void onFolderSaved(Folder folder) {
        String path = fromActivityPath;
        if (path != null) {
            if (path.equals("scan_file_list_activity") || path.equals("doc_list_activity")) {
                setFolderResult();
                finish();
                return;
            }
        }

        if (folder != null) {
            FileNameUtils.setCurrentFolderId(folder.getId());
        }
        EventBus.getDefault().post(new ScanCompleteEvent("", 1));
        Router.with(this)
                .host("Router")
                .path("main_activity")
                .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putSerializable("folder", folder)
                .afterAction(new fd(this))
                .forward();
    }

    @Override
    public void onCopyStateChanged(boolean hasContent) {
        isCopyEnabled = hasContent;
        tvRecognizeMultiCopy.setAlpha(hasContent ? 1.0f : 0.25f);
        tvRecognizeMultiWordSaveOrShare.setAlpha(hasContent ? 1.0f : 0.25f);
        tvRecognizeMultiExportFile.setAlpha(hasContent ? 1.0f : 0.25f);
        if (!isWholeTextMode) {
            return;
        }

        if (slideFragment == null) {
            isAllTextEmpty = false;
            isCurrentTextEmpty = false;
            return;
        }
        isCurrentTextEmpty = (slideFragment.getRecognizedText() == null || slideFragment
                .getRecognizedText().length() == 0);
        isAllTextEmpty =
                (slideFragment.getAllText() == null || slideFragment.getAllText().length() == 0);
        tvRecognizeMultiCopy.setAlpha(isAllTextEmpty ? 0.25f : 1f);
        tvRecognizeMultiWordSaveOrShare.setAlpha(isAllTextEmpty ? 0.25f : 1f);
        tvRecognizeMultiExportFile.setAlpha(isAllTextEmpty ? 0.25f : 1f);
    }

    @Override
    public void onTextModeChanged(boolean isWholeText) {
        isWholeTextMode = isWholeText;
        onCopyStateChanged(isWholeText);
    }

    @Override
    public void onFilesChanged(List<ScanFile> scanFileList) {
        if (scanFileList == null) {
            return;
        }
        ArrayList<ScanFile> updatedImages = new ArrayList<>();
        for (ScanFile updatedFile : scanFileList) {
            for (ScanFile currentFile : scanFiles) {
                if (TextUtils.equals(updatedFile.getFileId(), currentFile.getFileId())) {
                    currentFile.textResult = updatedFile.textResult;
                    currentFile.tableResult = updatedFile.tableResult;
                    updatedImages.add(currentFile);
                    break;
                }
            }
        }
        RecognitionResultPresenter presenter = this.presenter;
        if (updatedImages.size() != 0) {
            presenter.refreshTask = new g6(presenter, updatedImages);
            // On the main thread the refresh task g6 is posted to the worker handler. Off the main
            // thread it runs inline, so the task never runs on the UI thread from here.
            if (ThreadUtils.isMainThread()) {
                BackgroundHandler.getWorkerHandler().post(presenter.refreshTask);
            } else {
                presenter.refreshTask.run();
            }
        }
    }

    @Override
    public void onPicturesRefresh() {
        if (isSinglePhotoFromScan) {
            imageRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RecognitionResultEditImageForSingleAdapter adapter = imageAdapter;
                    adapter.data.clear();
                    adapter.data.addAll(scanFiles);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onPicturesChanged(List<ScanFile> pictures) {
        if (scanFiles != null) {
            imageAdapter.notifyDataSetChanged();
            indexText.setText(currentPageNumber + "/" + scanFiles.size());
            boolean singleShoot = isSingleShoot;
        }
    }

    @OnClick({R2.id.tv_recognize_multi_again, R2.id.tv_recognize_multi_copy,
            R2.id.tv_recognize_multi_word_save_or_share, R2.id.tv_recognize_multi_export_file,
            R2.id.tv_recognize_multi_more, R2.id.tv_recognize_multi_complete,
            R2.id.down_arrow, R2.id.tv_recognize_multi_retake,
            R2.id.tv_recognize_multi_add, R2.id.tv_recognize_multi_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_recognize_multi_complete) {
            finishAndSave();
        } else if (id ==
                R.id.tv_recognize_multi_copy) {
            if (slideFragment != null) {
                slideFragment.syncEditedText();
            }
            if (isWholeTextMode) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("copy_text",
                        getPicIdParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("copy_words",
                        getPicIdParams());
            }
            // In whole-text mode with no recognized text at all, a centered toast is shown and the
            // action stops before the copy check.
            if (isWholeTextMode && isAllTextEmpty) {
                ToastUtils.showCenterToast("未找到任何文字");
                return;
            }
            PluginAgent.aop("dialog_exposure", "showCopySelectDialog", null, this, new Object[0]);
            if (!isCopyEnabled) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
            } else if (isWholeTextMode && scanFiles.size() != 1) {
                if (slideFragment.getRecognizedText() != null && slideFragment.getRecognizedText().length() != 0) {
                    isCurrentTextEmpty = false;
                } else {
                    isCurrentTextEmpty = true;
                }
                SelectDialogHelper.show(isCurrentTextEmpty, this, getString(R.string.copy),
                        new q5(this),
                        new x4(this), true);
            } else {
                // With one page, or in word mode, the current page's text is copied straight away.
                copyText(false);
            }
        } else if (id == R.id.tv_recognize_multi_word_save_or_share) {
            if (slideFragment != null) {
                slideFragment.syncEditedText();
            }
            if (isWholeTextMode) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("share_text",
                        getPicIdParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("share_words",
                        getPicIdParams());
            }
            if (isWholeTextMode && isAllTextEmpty) {
                ToastUtils.showCenterToast("未找到任何文字");
                return;
            }
            PluginAgent.aop("dialog_exposure", "showCopyShareDialog", null, this, new Object[0]);
            if (!isCopyEnabled) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
            } else if (isWholeTextMode && scanFiles.size() != 1) {
                if (slideFragment.getRecognizedText() != null && slideFragment.getRecognizedText().length() != 0) {
                    isCurrentTextEmpty = false;
                } else {
                    isCurrentTextEmpty = true;
                }
                SelectDialogHelper.show(isCurrentTextEmpty, this, getString(R.string.share), new p5(this),
                        new l5(this), true);
            } else {
                SlideRecognitionResultForSingleFragment fragment = slideFragment;
                // With a single target, the current page's text is shared together with only the
                // current page's picId, using the same join rule as getPicIdParams.
                String text = getSlideText(false);
                List<ScanFile> list = Collections.singletonList(currentFile);
                StringBuilder picIdSb = new StringBuilder("");
                if (list != null) {
                    for (ScanFile scanFile : list) {
                        if (!TextUtils.isEmpty(scanFile.picId)) {
                            picIdSb.append(scanFile.picId);
                            picIdSb.append("|");
                        }
                    }
                }
                String picIds =
                        StringsKt.endsWith(picIdSb, "|", false) ?
                                picIdSb.substring(0, picIdSb.length() - 1) : picIdSb.toString();
                fragment.shareText(text, 1, picIds);
            }
        } else if (id == R.id.tv_recognize_multi_export_file) {
            if (slideFragment != null) {
                slideFragment.syncEditedText();
            }
            if (isWholeTextMode) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_text",
                        getPicIdParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_words",
                        getPicIdParams());
            }

            if (isWholeTextMode && isAllTextEmpty) {
                ToastUtils.showCenterToast("未找到任何文字");
                return;
            }
            PluginAgent.aop("dialog_exposure", "showExportSelectDialog", null, this, new Object[0]);
            if (!isCopyEnabled) {
                ToastUtils.showToast(getString(R.string.recognize_copy_error_tip));
            } else if (isWholeTextMode && scanFiles.size() != 1) {
                if (slideFragment.getRecognizedText() != null && slideFragment.getRecognizedText().length() != 0) {
                    isCurrentTextEmpty = false;
                } else {
                    isCurrentTextEmpty = true;
                }
                SelectDialogHelper.show(isCurrentTextEmpty, this, getString(R.string.export_file_single),
                        new z4(this),
                        new n5(this), true);
            } else {
                // Exports directly when the choice dialog is not needed.
                slideFragment.exportFile(false, 1);
            }
        } else if (id == R.id.tv_recognize_multi_more) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("more", getPicIdParams());
            // Expands the bar: hides "more", shows export, the down arrow, the second row and both
            // dividers. hd is posted so it runs after the new layout. It only acts when the bar is
            // currently collapsed.
            if (!isBottomCollapsed) {
                isBottomCollapsed = true;
                tvRecognizeMultiMore.setVisibility(View.GONE);
                tvRecognizeMultiExportFile.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.VISIBLE);
                llBottomBarSecond.setVisibility(View.VISIBLE);
                mBottomBarDivisionLine1.setVisibility(View.VISIBLE);
                mBottomBarDivisionLine2.setVisibility(View.VISIBLE);

                bottomBarContainer.post(new hd(this));
            }
        } else if (id == R.id.down_arrow) {
            // The down arrow collapses the bar again through showMultiBottomBar.
            showMultiBottomBar();
        } else if (id == R.id.tv_recognize_multi_retake) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("rephoto",
                    getPicIdParams());

            // The confirm dialog is built once and reused, and isShowing prevents a second show.
            // md and wc are its two button handlers.
            if (retakeDialog == null) {
                retakeDialog = AppUtils.createConfirmDialog(this,
                        getString(R.string.edit_retake_dialog_msg),
                        getString(R.string.cancel), getString(R.string.conform),
                        new md(this), new wc(this));
            }
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }
            EventTracker.INSTANCE.trackOperation("retake", "other");
        } else if (id == R.id.tv_recognize_multi_add) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("continue_adding",
                    getPicIdParams());
            if (scanFiles != null) {
                if (slideFragment != null) {
                    slideFragment.syncEditedText();
                }
                // Appending is limited to 300 pages in total. For example, with 120 pages the scan
                // screen is allowed 180 more. At 300 or more only a toast is shown.
                if (scanFiles.size() < 300) {
                    FileNameUtils.setScanFrom("3");
                    isAppendMode = true;
                    appendPicBefore = scanFiles.size();
                    // The append state is written to MMKV before routing, so the recognition
                    // screen that opens after the scan reads it at construction. appendPicTotal is
                    // stored unchanged here and grows in initIntentData.
                    appendUseTimes++;
                    ((MMKV) MultiTargetHandler.sInstance.target).encode("RECOGNITION_APPEND_SWITCH",
                            true);
                    ((MMKV) MultiTargetHandler.sInstance.target).encode("recognition_append_pic_before",
                            appendPicBefore);
                    ((MMKV) MultiTargetHandler.sInstance.target).encode("RECOGNITION_APPEND_PIC_TOTAL",
                            appendPicTotal);
                    ((MMKV) MultiTargetHandler.sInstance.target).encode(
                            "recognition_append_USE_TIMES", appendUseTimes);
                    Router.with()
                            .hostAndPath("scan/main")
                            .putString("type", "type_append")
                            .putString("document_type", this.pageType)
                            .putString("retake_from",
                                    "retake_from_activity_recognition_on_text")
                            .putInt("document_position", 2)
                            .putParcelableArrayList("path_data_list", scanFiles)
                            .putInt("number_of_photos_allowed", 300 - scanFiles.size())
                            .forward();
                } else {
                    ToastUtils.showToastRes(R.string.max_num_tips);
                }
            }
        } else if (id == R.id.tv_recognize_multi_delete) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("recpro_delete",
                    getPicIdParams());

            // The delete dialog is also built once. t5.a is a shared instance and g5 receives this
            // activity.
            if (deleteDialog == null) {
                deleteDialog = AppUtils.createConfirmDialogWithStyle(this,
                        getString(R.string.color_delete_dialog_msg),
                        getString(R.string.cancel), getString(R.string.delete),
                        1, t5.a, new g5(this));
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        } else if (id == R.id.tv_recognize_multi_again) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("rerec",
                    getPicIdParams());
            ScanFile movedScanFile = null;
            if (scanFiles != null) {
                // Re-recognition starts only when the snapped position is a valid index into
                // scanFiles.
                int count = getCurrentPosition();
                if (count >= 0 && count < scanFiles.size()) {
                    movedScanFile = this.scanFiles.get(count);
                }
            }
            if (movedScanFile != null) {
                isRecognizeAgainSent = false;
                isRecognizeAgainMode = true;
                imageRecyclerView.setVisibility(View.VISIBLE);
                if (recognizeAgainController != null) {

                    // 设置扫描页，并初始化相关失败状态等
                    recognizeAgainController.scanFiles = scanFiles;
                    if (recognizeAgainController.textResults != null) {
                        recognizeAgainController.textResults.clear();
                    }
                    if (recognizeAgainController.tableResults != null) {
                        recognizeAgainController.tableResults.clear();
                    }
                    if (recognizeAgainController.textStates != null) {
                        recognizeAgainController.textStates.clear();
                    }
                    if (recognizeAgainController.tableStates != null) {
                        recognizeAgainController.tableStates.clear();
                    }

                    List<ScanFile> againFiles = recognizeAgainController.scanFiles;
                    if (againFiles != null) {
                        RecognizeAgainAdapter againAdapter = recognizeAgainController.adapter;
                        if (againAdapter != null) {
                            againAdapter.data = againFiles;
                            againAdapter.notifyDataSetChanged();
                        }
                    }
                    recognizeAgainController.selectPage(getCurrentPosition());
                    recognizeAgainController.setVisible(true);
                }

                // id is posted 200 ms later on the top bar. The multi bottom bar and the
                // fragment's text layout are hidden right away.
                topBar.postDelayed(new id(this), 200L);

                mBottomMultiLayout.setVisibility(View.GONE);
                slideFragment.mTextSlidUpLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean hadFocus = this.hasWindowFocus;
        if (!hadFocus && hasFocus && isBottomPanelShown) {
            updateEditViews();
            hasWindowFocus = hasFocus;
        } else if (!hadFocus && hasFocus && !isBottomPanelShown) {
            updateEditViews();
            hasWindowFocus = hasFocus;
        }
    }

    @Override
    public void refreshState() {
        int index = getCurrentPosition();
        if (imageAdapter != null) {
            updateEditViews();
            imageAdapter.notifyDataSetChanged();
        }
        setWatermarkState(!TextUtils.isEmpty(scanFiles.get(index).getWatermark()));
    }

    /**
     * Shows "clear watermark" with its icon when the page has a watermark, and the add-watermark
     * label and icon otherwise.
     */
    public final void setWatermarkState(boolean hasWatermark) {
        if (hasWatermark) {
            watermarkText.setText(getString(R.string.clear_watermark));
            watermarkText.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            watermarkText.setText(getString(R.string.watermark));
            watermarkText.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    @Override
    public void onFileRemoved(ScanFile scanFile) {
        if (cropDataArray != null && pendingCropArray != null) {
            // The index is looked up before scanFiles.remove, because afterwards indexOf would no
            // longer find the file. Both crop arrays are passed the same index through
            // removeAndShift.
            int removedIndex = scanFiles.indexOf(scanFile);
            RecognitionResultEditActivity.removeAndShift(cropDataArray, removedIndex);
            RecognitionResultEditActivity.removeAndShift(pendingCropArray, removedIndex);
        }
        scanFiles.remove(scanFile);
        RecognitionResultEditImageForSingleAdapter adapter = imageAdapter;
        // The adapter entry removed is the one at the snapped position, so the removed file is
        // expected to be the page currently shown.
        int position = getCurrentPosition();
        List<ScanFile> adapterData = adapter.data;
        adapterData.remove(adapterData.get(position));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(0, adapter.data.size());
        if (scanFiles == null || scanFiles.size() == 0) {
            EventBus.getDefault().post(new ClearDataEvent());
            finish();
            return;
        }
        if (scanFiles.size() == 1) {
            deleteText.setVisibility(View.GONE);
            textIndexInclude.setVisibility(View.GONE);
        }
        // When the page number now equals the page count, the current page is the last one: the
        // previous arrow is enabled, the next arrow is dimmed and disabled, and the last-page
        // background is used.
        if (scanFiles.size() == currentPageNumber) {
            setArrowState(1f, true, 0.25f, false);
            rightArrowLayout.setBackground(getDrawable(R.drawable.bg_bottom_back));
        }
        // The label update is posted so it runs after the removal notifications on the UI thread.
        indexText.post(new Runnable() {
            @Override
            public void run() {
                indexText.setText(
                        currentPageNumber + "/" + scanFiles.size());
            }
        });
        BaseFragment2 activeFragment = slideFragment;
        if (activeFragment != null) {
            ((SlideRecognitionResultViewModel) activeFragment.viewModel).removeFile(scanFile);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        isFlipping = true;
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("click_flipover", getPicIdParams());

        isScrollRequested = true;
        imageRecyclerView.smoothScrollToPosition(position);

        recognizeAgainController.selectPage(position);
    }

    @Override
    public void selectRecognizeAgainPage(int position) {
        recognizeAgainController.selectPage(position);
    }

    @Override
    public void onCloseRequested() {
        // The result carries the folder and an empty rename before the exit confirmation runs.
        Intent intent = new Intent();
        intent.putExtra("folder", folder);
        intent.putExtra("folder_rename", "");
        setResult(RESULT_OK, intent);
        confirmExit();
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_left_arrow) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("click_flipover",
                    getPicIdParams());

            isScrollRequested = true;
            int position = getCurrentPosition();
            // The target is one page before the snapped one, for example page index 3 scrolls to
            // 2. Disabled arrows do not deliver clicks, which keeps the target within the list at
            // the edges.
            imageRecyclerView.smoothScrollToPosition(position - 1);
        } else if (id == R.id.iv_right_arrow) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("click_flipover",
                    getPicIdParams());

            isScrollRequested = true;
            int position = getCurrentPosition();
            imageRecyclerView.smoothScrollToPosition(position + 1);
        }

        if (ClickGuard.isFastClick(400L)) {
            return;
        }

        if (id == R.id.tv_finish) {
            finishAndSave();
        } else if (id == R.id.btn_back) {
            // In single-photo mode Back simply finishes. Otherwise it reports and goes through
            // onBackPressed, which may ask for confirmation.
            if (!isSinglePhotoFromScan) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("back",
                        getPicIdParams());
                onBackPressed();
            } else {
                finish();
            }
        } else if (id == R.id.tv_cancel || id == R.id.tv_cancel_single) {
            // In multi-page mode cancelling asks for confirmation through a dialog built once and
            // reused.
            if (!isSinglePhotoFromScan) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("recpro_cancel",
                        getPicIdParams());
                if (cancelDialog == null) {
                    cancelDialog = AppUtils.createConfirmDialog(this,
                            getString(R.string.edit_cancel_dialog_msg),
                            getString(R.string.cancel), getString(R.string.conform),
                            j5.a, new d5(this));
                }
                if (!cancelDialog.isShowing()) {
                    cancelDialog.show();
                }
            } else { // 跳转
                // b_2.a runs on the io scheduler, and observeOn makes onFinish run on the main
                // thread. There the exit is tracked as type "2" and the capture flow is closed
                // through exitToDocumentEdit.
                Observable booleanObservable = Observable.create(b_2.a).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread());
                booleanObservable.subscribe(new BooleanObserver() {
                    @Override
                    public void onFinish() {
                        RecognitionResultEditForSingleActivity activity = RecognitionResultEditForSingleActivity.this;
                        int zero = RecognitionResultEditForSingleActivity.defaultZero;
                        activity.trackExit("2");
                        RecognitionResultEditForSingleActivity.exitToDocumentEdit(RecognitionResultEditForSingleActivity.this);
                    }
                });
            }
        } else if (id == R.id.btn_recognize_checkbox) {
            // The recognize batch row toggles its checkbox, which fires the checkbox's change
            // listener.
            recognizeBatchCheckBox.setChecked(!recognizeBatchCheckBox.isChecked());
        }
    }

    /**
     * Reports one exit event with edit, copy, share, export, append and retake statistics, then
     * resets the counters and the stored append counts. Launches from viewer or list screens
     * return at once and report nothing.
     */
    public final void trackExit(String exitType) {
        if (fromActivityPath != null && (
                fromActivityPath.equals("picture_detail_activity") ||
                        fromActivityPath.equals("color_filter_activity") ||
                        fromActivityPath.equals("a4_color_filter_activity") ||
                        fromActivityPath.equals("a4picture_detail_activity") ||
                        fromActivityPath.equals("scan_file_list_activity") ||
                        fromActivityPath.equals("doc_list_activity"))) {
            return;
        }

        // Edited text is synced first, so textChanged reflects the latest edits. share_text_stat
        // and export_text_stat are "status-count" and "save-export" pairs read from the fragment.
        slideFragment.syncEditedText();
        boolean textChanged = slideFragment.textChanged;
        String validFile = "1";
        String sureEdit = textChanged ? "1" : "0";
        String sureShare =
                slideFragment.pendingStatus + "-" + slideFragment.pendingCount;
        String exportTextStat = slideFragment.pendingSaveCount + "-" +
                slideFragment.pendingExportCount;

        if (scanFiles == null) {
            LogUtils.printLog(3, "RecognitionResultEditForSingleActivity",
                    "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
        } else {
            // Both products are 0 because defaultZero is 0, so rerec_stat and check_stat are
            // reported as "0-0".
            rerecordStat = scanFiles.size() * defaultZero;
            if (slideFragment != null) {
                copyStat = slideFragment.copyClickCount;
                copyTotalStat = copyStat;
            }
            checkStat = scanFiles.size() * defaultZero;
            if (slideFragment != null) {
                exportStat = slideFragment.shareClickCount;
                scanFiles.size();
            }
            if (slideFragment != null) {
                shareStat = slideFragment.translateClickCount;
                scanFiles.size();
            }
            if (slideFragment != null) {
                // In text result status with no mode code, "0" is assigned before it is copied to
                // textStat.
                if (slideFragment.resultStatus == 1 && TextUtils.isEmpty(slideFragment.modeCode)) {
                    slideFragment.modeCode = "0";
                }
                textStat = slideFragment.modeCode;
            }
        }
        // A cancel exit ("2") or back exit ("3") with no copies marks the file as not valid. A
        // finish exit ("1") keeps "1".
        if (copyStat <= 0 && (exitType.equals("3") || exitType.equals("2"))) {
            validFile = "0";
        }

        long now = System.currentTimeMillis();
        long captureStart = AppUtils.captureStartTime;
        // The duration runs from the capture start time, or from resumeTimeMillis when no capture
        // was recorded. For example, a resume at 10000 ms and an exit at 15000 ms report "5000".
        String duration = String.valueOf(now - (captureStart == 0L ? resumeTimeMillis : captureStart));
        String retakeStat;
        // The retake count comes from this activity when no capture was recorded, and from
        // AppUtils otherwise. The same value fills both halves, for example "2-2".
        if (AppUtils.captureStartTime == 0L) {
            retakeStat = String.valueOf(photoRetakeCount);
        } else {
            retakeStat = String.valueOf(AppUtils.retakeCount);
        }
        String picNumBer = scanFiles == null ? String.valueOf(0) : String.valueOf(scanFiles.size());
        String rerec = "0-" + rerecordStat;
        String copy = copyStat + "-" + copyTotalStat;
        String check = "0-" + checkStat;
        // For example, two appends adding 4 pages in total report keed_add_stat "2-4".
        String appendCount = appendUseTimes + "-" + appendPicTotal;
        String rephotoStat = retakeStat + "-" + retakeStat;
        String picType = FileNameUtils.getPicType();
        String isPhotoType = String.valueOf(FileNameUtils.getStartPhotoType());
        HashMap<String, String> map = new HashMap<>();
        map.put("sub_mode", FileNameUtils.getSubMode());
        map.put("exit_type", exitType);
        map.put("is_valid_file", validFile);
        map.put("duration", duration);
        map.put("pic_type", picType);
        map.put("is_edit", sureEdit);
        map.put("color_pic_exp", "0");
        map.put("export_text_stat", exportTextStat);
        map.put("keed_add_stat", appendCount);
        map.put("share_text_stat", sureShare);
        map.put("pic_num", picNumBer);
        map.put("rerec_stat", rerec);
        map.put("copy_stat", copy);
        map.put("check_stat", check);
        if (!TextUtils.isEmpty(textStat)) {
            map.put("text_stat", textStat);
        }
        map.put("rephoto_stat", rephotoStat);
        map.put("read_stat", readStatus);
        map.put("start_photo_type", isPhotoType);
        EventTracker.INSTANCE.trackEvent("A553|8|1|14", map);
        // The capture timing and retake counters are shared through AppUtils, so they are cleared
        // here to avoid being counted again by the next session.
        AppUtils.captureStartTime = 0L;
        AppUtils.retakeCount = 0;
        rerecordStat = 0;
        copyStat = 0;
        copyTotalStat = 0;
        checkStat = 0;
        exportStat = 0;
        // The stored append counts are reset to 0 after reporting. The append switch itself is not
        // written here.
        textStat = "";
        ((MMKV) MultiTargetHandler.sInstance.target).encode("recognition_append_pic_before", 0);
        ((MMKV) MultiTargetHandler.sInstance.target).encode("RECOGNITION_APPEND_PIC_TOTAL", 0);
        ((MMKV) MultiTargetHandler.sInstance.target).encode("recognition_append_USE_TIMES", 0);
    }

    /**
     * Routes the finish action by source screen. List sources save without the default flag.
     * Picture detail either asks for confirmation when the launch was a re-recognition or returns
     * the pages. Colour filter returns the pages. Every other source, including no source, tracks
     * exit type "1" and saves with the flag set.
     */
    public void finishAndSave() {
        VCodeTracker.INSTANCE.reportPageBtnWithExtras("recpro_finish",
                getPicIdParams());

        if (fromActivityPath != null) {
            LogUtils.printLog(3, " finish and save on mFromActivityPath =" + fromActivityPath);

            switch (fromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                    saveAndFinish(false);
                    break;
                case "picture_detail_activity":
                case "a4picture_detail_activity":
                    if (isRecognitionAgain) {
                        // The save notice dialog is built once and reused. dd and ed handle its
                        // buttons.
                        if (saveNoticeDialog == null) {
                            saveNoticeDialog = AppUtils.createConfirmDialog(this,
                                    getString(R.string.save_notice_dialog_msg),
                                    getString(R.string.cancel), getString(R.string.conform),
                                    new dd(this), new ed(this));
                        }
                        if (!saveNoticeDialog.isShowing()) {
                            saveNoticeDialog.show();
                        }
                    } else {
                        returnResult(scanFiles);
                    }
                    break;
                case "color_filter_activity":
                case "a4_color_filter_activity":
                    returnResult(scanFiles);
                    break;
                default:
                    LogUtils.printLog(3, "finish and save on default ");
                    trackExit("1");
                    saveAndFinish(true);
                    break;
            }
        } else {
            LogUtils.printLog(3, "finish and save on mFromActivityPath is null ");
            trackExit("1");
            saveAndFinish(true);
        }
    }

    /**
     * When the fragment exists, its current results are committed first and e5 continues with the
     * flag. Otherwise the presenter saves scanFiles directly, with the folder name from
     * getFolderName, which is null here.
     */
    public final void saveAndFinish(final boolean flag) {
        if (slideFragment != null) {
            slideFragment.updateResultThenRun(new e5(this, flag));
        } else {
            presenter.saveFiles(scanFiles, getApplicationContext(), flag, getFolderName());
        }
    }

    /**
     * Returns null while no result fragment is attached.
     */
    public final String getFolderName() {
        if (slideFragment != null) {
            return slideFragment.getFolderName();
        }
        return null;
    }

    /**
     * Tracks exit type "3", which returns early for viewer and list sources. New-scan sources get
     * a confirm dialog whose message depends on whether there is more than one page. Viewer and
     * list sources commit the fragment's results and continue in c5, or, without a fragment, write
     * back pending crops, set the folder result and finish.
     */
    public final void confirmExit() {
        trackExit("3");
        if (!"scan_file_list_activity".equals(fromActivityPath) && !"doc_list_activity".equals(fromActivityPath)
                && !"picture_detail_activity".equals(fromActivityPath) && !"color_filter_activity".equals(fromActivityPath)
                && !"a4_color_filter_activity".equals(fromActivityPath) && !"a4picture_detail_activity".equals(fromActivityPath)) {
            if (backDialog == null) {
                backDialog = AppUtils.createConfirmDialog(this,
                        scanFiles != null && scanFiles.size() > 1 ? getString(R.string.more_edit_back_dialog_msg)
                                : getString(R.string.edit_back_dialog_msg), getString(R.string.cancel),
                        getString(R.string.conform), new bd(this), new cd(this));
            }
            if (!backDialog.isShowing()) {
                backDialog.show();
            }
            EventTracker.INSTANCE.trackOperation("back", "other");
        } else {
            if (slideFragment != null) {
                slideFragment.updateResultThenRun(new c5(this));
            } else {
                applyPendingCrops();
                setFolderResult();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isSinglePhotoFromScan) {
            super.onBackPressed();
        } else if (isRecognizeAgainMode) {
            handleBottomBack();
        } else {
            confirmExit();
        }
    }

    /**
     * Copies text only when the page shown in the fragment's pager is a SlideTextResultItem. Table
     * pages and missing fragments copy nothing. isSave chooses all pages' text over the current
     * page's, and empty text leaves the clipboard unchanged.
     */
    public final void copyText(boolean isSave) {
        if (slideFragment == null) {
            return;
        }
        SlideTextResultItem slideTextFragment = null;
        SlideRecognitionResultPagerAdapter pagerAdapter = slideFragment.pagerAdapter;
        ScanFileItemFragment itemFragment;
        if (pagerAdapter != null
                && (itemFragment = pagerAdapter.getFragment(slideFragment.currentPosition)) instanceof SlideTextResultItem) {
            slideTextFragment = (SlideTextResultItem) itemFragment;
        }
        if (slideTextFragment == null) {
            return;
        }

        slideFragment.syncEditedText();

        String allPageText = getSlideText(isSave);
        if (!TextUtils.isEmpty(allPageText)) {
            AppUtils.copyToClipboard(this, allPageText, ResUtils.getString(R.string.clip_success));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int mode = SlideRecognitionResultForSingleFragment.MODE_DEFAULT;
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("android:support:fragments")) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanAnimation != null) {
            scanAnimation.cancel();
            scanAnimation = null;
        }

        BackgroundHandler.getWorkerHandler().post(new u2(presenter, scanFiles));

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

        if (cropDataArray != null) {
            cropDataArray.clear();
        }
        if (pendingCropArray != null) {
            pendingCropArray.clear();
        }

        if (saveNoticeDialog != null) {
            saveNoticeDialog.dismiss();
            saveNoticeDialog = null;
        }
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        if (waitingDialog != null) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }

        // The recognize-again controller's lists, animator listeners, helpers, adapter click
        // listener, scroll listeners, adapter and recycler view are all released. The animator is
        // cancelled before its listeners are removed.
        if (recognizeAgainController != null) {
            recognizeAgainController.scanFiles = null;
            recognizeAgainController.textResults = null;
            recognizeAgainController.tableResults = null;
            recognizeAgainController.textStates = null;
            recognizeAgainController.tableStates = null;

            ValueAnimator valueAnimator = recognizeAgainController.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            valueAnimator = recognizeAgainController.animator;
            if (valueAnimator != null) {
                valueAnimator.removeAllListeners();
            }
            valueAnimator = recognizeAgainController.animator;
            if (valueAnimator != null) {
                valueAnimator.removeAllUpdateListeners();
            }
            recognizeAgainController.animator = null;

            recognizeAgainController.snapHelper = null;
            recognizeAgainController.layoutManager = null;

            if (recognizeAgainController.adapter != null) {
                recognizeAgainController.adapter.onItemClickListener = null;
            }

            RecyclerView rv_recognize_again = recognizeAgainController.recyclerView;
            if (rv_recognize_again != null) {
                rv_recognize_again.clearOnScrollListeners();
            }

            recognizeAgainController.adapter = null;
            recognizeAgainController.recyclerView = null;
        }
    }

    /**
     * Highlights at most one of the picture, word and table selectors, according to the three
     * flags. It swaps the backgrounds and always hides the recognize-failed retry text.
     */
    public final void setSelectorState(boolean textSelected, boolean wordSelected, boolean tableSelected) {
        recognizeFailAgainText.setVisibility(View.GONE);
        picSelectorIcon.setSelected(textSelected);
        wordSelectorIcon.setSelected(wordSelected);
        tableSelectorIcon.setSelected(tableSelected);

        picSelectorLayout.setBackgroundResource(
                !textSelected ? R.drawable.bg_text_recognize_unselector :
                        R.drawable.bg_text_recognize_selector);
        wordSelectorLayout.setBackgroundResource(
                !wordSelected ? R.drawable.bg_text_recognize_unselector :
                        R.drawable.bg_text_recognize_selector);
        tableSelectorLayout.setBackgroundResource(
                !tableSelected ? R.drawable.bg_text_recognize_unselector :
                        R.drawable.bg_text_recognize_selector);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
        EventTracker.INSTANCE.trackPageShow(pageId, FileNameUtils.getSubMode(),
                scanFiles != null ? scanFiles.size() : 0, "");
    }

    /**
     * Attaches the result fragment once and afterwards only changes its status. Table mode uses
     * status 2, any other mode uses status 1, and the fragment starts at currentPageNumber - 1.
     * The last attach argument is false for tables and isSinglePhotoFromScan for text.
     */
    public final void switchSlideFragment() {
        recognizeAgainText.setVisibility(View.VISIBLE);
        if (selectorMode == SelectorMode.TABLE) {
            if (slideFragment == null) {
                slideFragment =
                        SlideRecognitionResultForSingleFragment.attach(fragmentManager, R.id.text_result_slide_fragment,
                                scanFiles, folder,
                                currentPageNumber - 1, 2, true,
                                false);
            } else {
                slideFragment.setResultStatus(2);
            }
        } else {
            if (slideFragment == null) {
                slideFragment =
                        SlideRecognitionResultForSingleFragment.attach(fragmentManager, R.id.text_result_slide_fragment,
                                scanFiles, folder, currentPageNumber - 1,
                                1, true, isSinglePhotoFromScan);
            } else {
                slideFragment.setResultStatus(1);
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        return getCurrentPosition();
    }

    /**
     * Closes the topmost bottom panel, checked in a fixed order: colour helper, then batch helper,
     * then edit snap helper (which also saves the current page through the presenter), then
     * recognize-again controller. Only the first panel found showing is handled.
     */
    public final void handleBottomBack() {
        if (pictureSelectorController != null && pictureSelectorController.isShowing) {
            showBottomBar();
            slideBottomIn();
        } else if (wordSelectorController != null && wordSelectorController.isShowing) {
            showPicturePanel();
            slideBottomIn();
        } else if (bottomPanelHelper.isShowing) {
            isRecognizeAgainMode = false;
            bottomEditLayout.setVisibility(View.VISIBLE);
            bottomEditView.setVisibility(View.VISIBLE);
            bottomPanelHelper.setVisible(false);
            // Leaving the edit snap panel saves the current page, so scanFiles must contain the
            // snapped position.
            presenter.updateFile(scanFiles.get(getCurrentPosition()));
        } else if (recognizeAgainController != null && recognizeAgainController.isShowing) {
            showRecognizeAgainPanel();
        }
    }

    /**
     * Returns from the colour panel to the edit bar and hides the text batch checkbox.
     */
    public final void showBottomBar() {
        isRecognizeAgainMode = false;
        bottomEditLayout.setVisibility(View.VISIBLE);
        bottomEditView.setVisibility(View.VISIBLE);

        if (pictureSelectorController != null) {
            pictureSelectorController.setVisible(false);
        }
        if (textBatchCheckBox != null) {
            textBatchCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Returns from the batch panel to the edit bar and hides the recognize batch checkbox and the
     * failed-retry text.
     */
    public final void showPicturePanel() {
        isRecognizeAgainMode = false;
        recognizeFailAgainText.setVisibility(View.GONE);
        bottomEditLayout.setVisibility(View.VISIBLE);
        bottomEditView.setVisibility(View.VISIBLE);

        if (wordSelectorController != null) {
            wordSelectorController.setVisible(false);
        }
        if (recognizeBatchCheckBox != null) {
            recognizeBatchCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * Ends re-recognition: shows the top bar, the multi bottom bar and the fragment's text layout
     * again, hides the controller's panel, and collapses the multi bar.
     */
    public final void showRecognizeAgainPanel() {
        topBar.setVisibility(View.VISIBLE);
        isRecognizeAgainMode = false;
        mBottomMultiLayout.setVisibility(View.VISIBLE);
        slideFragment.mTextSlidUpLayout.setVisibility(View.VISIBLE);
        if (recognizeAgainController != null) {
            recognizeAgainController.setVisible(false);
        }
        showMultiBottomBar();
    }

    /**
     * Sets the result with the folder and its current name. folder must be non-null because its
     * name is read.
     */
    public final void setFolderResult() {
        Intent intent = new Intent();
        intent.putExtra("folder", folder);
        intent.putExtra("folder_rename", folder.getName());
        setResult(RESULT_OK, intent);
    }

    /**
     * Posts to the UI thread, so presenter callbacks on other threads can call it. The rename
     * comes from the folder when there is one, otherwise from the fragment's folder name when that
     * is not empty.
     */
    public void returnResult(final ArrayList<ScanFile> newScanFiles) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("text_recognize_list", newScanFiles);
                if (folder != null) {
                    intent.putExtra("folder_rename", folder.getName());
                } else {
                    String folderName = getFolderName();
                    if (!TextUtils.isEmpty(folderName)) {
                        intent.putExtra("folder_rename", folderName);
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 设置箭头按钮状态
     */
    public final void setArrowState(float lastArrowAlpha, boolean isLastArrowBtnClickable,
                                    float nextArrowAlpha, boolean isNextArrowBtnClickable) {
        // A disabled arrow also stops delivering clicks, which keeps the arrow scroll targets
        // inside the page list.
        leftArrow.setAlpha(lastArrowAlpha);
        leftArrow.setEnabled(isLastArrowBtnClickable);
        rightArrow.setAlpha(nextArrowAlpha);
        rightArrow.setEnabled(isNextArrowBtnClickable);
    }

    /**
     * Shows or hides the bottom bar and the fragment parts that belong to the current layout. The
     * outer container is left alone in single-photo mode. The index and bottom divider apply only
     * in multi mode, and the fragment's bottom layout only in single mode.
     */
    public void setBottomBarVisible(boolean visible) {
        FrameLayout container = bottomBarContainer;
        if (container != null && !isSinglePhotoFromScan) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        SlideRecognitionResultForSingleFragment fragment = slideFragment;
        if (fragment != null) {
            View vBottom = fragment.vBottom;
            if (vBottom != null && !fragment.isSingleMode) {
                vBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            ViewGroup mIndexView = fragment.mIndexView;
            if (mIndexView != null && !fragment.isSingleMode) {
                mIndexView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            ViewGroup mBottomLayout = fragment.mBottomLayout;
            if (mBottomLayout != null && fragment.isSingleMode) {
                mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            SingleSlideUpLayout slideUpLayout = fragment.mTextSlidUpLayout;
            // The slide-up layout is changed only while it is shown. Showing restores it. Hiding
            // marks it hidden, moves its top to its minimum height minus 160 dp, switches the tip
            // text and up-arrow icon, and notifies its listener.
            if (slideUpLayout != null && slideUpLayout.getLayoutIsShow()) {
                if (visible) {
                    fragment.mTextSlidUpLayout.show();
                } else {
                    SingleSlideUpLayout layout = fragment.mTextSlidUpLayout;
                    layout.isHidden = true;
                    layout.setTopLocation(layout.getFinallyMinHeigh() - AppUtils.dp2px(160.0F));
                    layout.tipText.setText(layout.getResources()
                            .getString(R.string.recognize_hide_image));
                    Drawable arrowDrawable = layout.getResources().getDrawable(R.drawable.svg_arrow_up);
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                    layout.tipText.setCompoundDrawables(null, null, arrowDrawable, null);
                    SingleSlideUpLayout.OnSlideListener listener = layout.slideListener;
                    if (listener != null) {
                        ((SlideRecognitionResultForSingleFragment) listener).onSlideUpHidden();
                    }
                }
            }
        }
    }

    public final void trackTextTiming(boolean isSuccess, String source, int count) {
        long elapsed = System.currentTimeMillis() - 0L;
        EventTracker.INSTANCE.trackRecognizeTime(isSuccess, source, "text", String.valueOf(count), String.valueOf(elapsed));
    }

    /**
     * Returns the adapter position of the view the snap helper treats as current, or 0 when
     * nothing is snapped yet, for example before the first layout.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = imageRecyclerView.getLayoutManager();
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return layoutManager.getPosition(view);
        }
        return 0;
    }

    /**
     * Uses the laid-out height when there is one. Otherwise it measures with both specs
     * unspecified, because makeMeasureSpec(0, UNSPECIFIED) equals 0, and returns the view's
     * natural height.
     */
    public final int measureHeight(View view) {
        int measuredHeight;
        if (view.getHeight() == 0) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredHeight();
        } else {
            measuredHeight = view.getHeight();
        }
        return measuredHeight;
    }

    /**
     * Sizes the placeholder inside the snapped image page, so that an expanded result panel does
     * not cover the image. It needs the fragment, a snapped page with a placeholder, and known
     * heights.
     */
    public final void adjustPlaceholder() {
        if (slideFragment == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = imageRecyclerView.getLayoutManager();
        View placeholder = null;
        if (layoutManager != null) {
            View view = snapHelper.findSnapView(layoutManager);
            if (view != null) {
                placeholder = view.findViewById(R.id.placeholder);
            }
        }

        if (placeholder == null) {
            return;
        }

        // While either height is still 0 the work is retried in b5 on a later frame instead of
        // caching a wrong value.
        if (slideFragment.getSlideUpHeight() == 0 || imageAdapter.itemHeight == 0) {
            placeholder.post(new b5(this));
            return;
        }

        // The height is computed only once. For example, an 1800 px item and a 600 px slide-up
        // layout give 1200 px, which stays cached until the activity is recreated.
        if (placeholderHeight == 0) {
            int textLayoutHeight = slideFragment.getSlideUpHeight();
            placeholderHeight = imageAdapter.itemHeight - textLayoutHeight;
        }
        int height = !isPlaceholderFull ? 0 : placeholderHeight;

        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (lp.height != height) { // 注意避免反复layout
            lp.height = height;
            placeholder.setLayoutParams(lp);
        }
    }

    /**
     * Returns all pages' text when isSave is true and the current page's text otherwise. It needs
     * slideFragment to be attached.
     */
    public final String getSlideText(final boolean isSave) {
        return isSave ? slideFragment.getAllText() : slideFragment.getRecognizedText();
    }

    /**
     * Scans pages in order and returns 0 at the first page with text when pageType is "recognize",
     * 1 at the first page with a table when it is "table", and -1 when no page qualifies. For
     * example, with "table" and only the third page holding a table, the result is 1. pageType
     * must be non-null.
     */
    public int getRecognizeMode() {
        for (ScanFile scanfile : scanFiles) {
            if (pageType.equals("recognize")
                    && !TextUtils.isEmpty(scanfile.textResult)) {
                return 0;
            }
            if (pageType.equals("table")
                    && !TextUtils.isEmpty(scanfile.tableResult)) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Collapses the multi bar to its first row and hides the second row, the export button, the
     * arrow and the dividers. It acts only when isBottomCollapsed is true.
     */
    public final void showMultiBottomBar() {
        if (isBottomCollapsed) {
            isBottomCollapsed = false;
            tvRecognizeMultiMore.setVisibility(View.VISIBLE);
            tvRecognizeMultiExportFile.setVisibility(View.GONE);
            downArrow.setVisibility(View.GONE);
            llBottomBarSecond.setVisibility(View.GONE);
            mBottomBarDivisionLine1.setVisibility(View.GONE);
            mBottomBarDivisionLine2.setVisibility(View.GONE);
            // After layout, the fragment is given the bar container's measured height. At that
            // point slideFragment must exist.
            bottomBarContainer.post(new Runnable() {
                @Override
                public void run() {
                    slideFragment.setBottomHeight(bottomBarContainer.getHeight());
                }
            });
        }
    }

    /**
     * Writes each pending crop from cropDataArray back into its ScanFile, redraws the crop frame
     * on the page being shown, and refreshes the other pages through the adapter. Afterwards the
     * pending set is emptied.
     */
    public final void applyPendingCrops() {
        if (pendingCropArray != null && pendingCropArray.size() > 0) {
            for (int i = 0; i < pendingCropArray.size(); i++) {
                int key = pendingCropArray.keyAt(i);
                // A key outside the current page list is skipped for the write-back. It can still
                // match the snapped position or trigger an adapter refresh.
                if (AppUtils.isIndexValid(key, scanFiles)) {
                    scanFiles.get(key).cropPointsJson = cropDataArray.get(key);
                }
                // The page being shown is updated in place on its crop view instead of being
                // rebound. Missing crop points, or points equal to CropDefaults.DEFAULT_POINTS,
                // select the full image.
                if (key == getCurrentPosition()) {
                    CropData cropData =
                            new Gson().fromJson(cropDataArray.get(key), CropData.class);
                    CropImageView view = null;
                    Point[] latestCropPoints = null;
                    if (cropData != null) {
                        latestCropPoints = cropData.points;
                    }

                    RecyclerView.LayoutManager layoutManager = imageRecyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        View matchView = snapHelper.findSnapView(layoutManager);
                        if (matchView != null) {
                            view = (CropImageView) matchView.findViewById(R.id.iv_photoview);
                        }
                    }
                    if (view != null) {
                        if (latestCropPoints != null && !Arrays.equals(CropDefaults.DEFAULT_POINTS, latestCropPoints)) {
                            view.setCropPoints(latestCropPoints);
                        } else {
                            view.setFullImgCrop();
                        }
                    }

                } else { // 更新其他页
                    // Off-screen pages are rebound through notifyItemChanged and pick up their new
                    // crop from the file when drawn.
                    if (imageAdapter != null) {
                        imageAdapter.notifyItemChanged(key);
                    }
                }
            }
            // Cleared only after all keys are handled, so the loop's index range does not change
            // during iteration.
            pendingCropArray.clear();
        }
    }

    @Override
    public void onPageShow() {
    }

    public final void updateEditViews() {
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void onSaveStart() {
    }

    @Override
    public void onError(String message) {
    }
}
