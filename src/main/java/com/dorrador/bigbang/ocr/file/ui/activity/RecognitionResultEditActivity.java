/*
 * Runs the screen for reviewing and editing scanned pages after recognition. Page images sit in a
 * horizontally snapping pager with crop, rotate, delete, retake, repair, color and watermark
 * tools, plus picture, text and table views whose results live in a slide-up fragment. The
 * presenter runs heavy work as tasks posted to TaskHandler and calls back into the view methods
 * here; those callbacks may arrive off the main thread, so they hand UI work to runOnUiThread.
 * State is shared through mPictures, whose ScanFile objects the adapter also holds in its own
 * list, through the crop-point snapshots in originalTexts and changedTexts, and through
 * selectorMode and inRecognizeMode, which steer the back key and the bottom bars. initData uses
 * the views, adapter and helpers built by initViews, so initViews must run first, and the caller's
 * route path in mFromActivityPath decides how the screen saves, exits and reports.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.AppHelper;
import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import app.folder.TaskHandler;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.BaseView;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.ocr.core.lib.common.track.EventTracker;
import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.common.ui.widget.LinearBackground;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.app.scanner.ocr.file.FileConstants;
import com.dorrador.bigbang.ocr.file.model.CropPoints;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognitionResultEditImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import app.ocr.core.lib.file.ui.helper.ColorEditHelper;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import app.ocr.core.lib.file.ui.helper.RecognizeBatchHelper;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideUpAnimationListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import app.ocr.core.lib.file.ui.panel.EditSnapHelper;
import com.dorrador.bigbang.ocr.file.ui.listener.RecognitionEditCallback;
import com.dorrador.bigbang.ocr.file.ui.presenter.CleanupTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.LoadPicturesTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionResultPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognizeTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.RefreshTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.RepairTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.SaveTask;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with the router under the path in the annotation. One instance is at once the slide
 * fragment's result callback, the table item callback, the click and checked-change listener, and
 * the presenter's RecognitionEditCallback view.
 */
@RouterAnno(path = "recognition_result_edit_activity", desc = "新文字识别结果界面")
public class RecognitionResultEditActivity extends BaseMvpActivity<RecognitionResultPresenter> implements
        SlideRecognitionResultFragment.ResultCallback,
        TableRecognitionItem.Callback,
        View.OnClickListener,
        RecognitionEditCallback, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_STATE = 0;

    public ImgButton backButton;
    public TextView cancelView;
    public TextView leftTitleView;
    public View buttonLayoutDivider;
    public TextView finishView;
    public LinearLayout indexLayout;
    public TextView recognizeAgainView;
    public TextView recognizeFailView;
    public TextView retakeView;
    public TextView rotateView;
    public TextView deleteView;
    public InputMethodManager inputMethodManager;
    public RecognizeRecyclerView resultRecyclerView;
    public TextView fettleView;
    public FrameLayout rightArrowLayout;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView pageIndexView;
    public FrameLayout tableSelectorLayout;
    public FrameLayout picSelectorLayout;
    public FrameLayout wordSelectorLayout;
    public ImageView scanningView;
    public ImageView tableSelectorIcon;
    public ImageView picSelectorIcon;
    public ImageView wordSelectorIcon;
    public LinearLayout recognitionTopSelector;
    public LinearBackground bottomLayout;
    public LinearLayout editBottomLayout;
    public TextView repairView;
    public TextView recognitionView;
    public TextView colorView;
    public TextView watermarkView;
    public CheckBox recognizeBatchCheckBox;
    public FrameLayout bottomBarContainer;
    public CheckBox textBatchCheckBox;
    /**
     * The three bottom panels are created in initViews on the same bottomBarContainer; their
     * isShowing flags are what hideRecognitionEdit checks to decide which panel to close.
     */
    public EditSnapHelper editSnapHelper;
    public ColorEditHelper colorEditHelper;
    public RecognizeBatchHelper recognizeBatchHelper;

    public ImageView colorNoticeView;
    /**
     * Pulse on colorNoticeView started in initViews; cancelScanAnimation ends it and sets this to
     * null, so the pulse can only be stopped once.
     */
    public AnimatorSet animatorSet;
    public TextView cropRotateView;
    public FragmentManager fragmentManager;
    public SlideRecognitionResultFragment slideFragment;
    public TranslateAnimation scanAnimation;
    /**
     * Translations indexed by page position: a multi-page result replaces the whole list, a
     * single-page result overwrites only the entry at the current page. onDestroy sets it to null.
     */
    public List<SingleTranslationResult> translationResults = new ArrayList<>();
    public AlertDialog backDialog;
    public RecognitionResultEditImageAdapter adapter;
    public PagerSnapHelper snapHelper;
    public AlertDialog cancelDialog;
    public AlertDialog deleteDialog;
    public AlertDialog retakeDialog;
    public Dialog saveDialog;

    public LoadingDialog recognizingDialog;
    public LoadingDialog translatingDialog;
    public LoadingDialog loadingDialog;
    public LoadingDialog progressDialog;

    /**
     * Page index used to pick the entry from a multi-page translation result; set when recognition
     * is re-run and when a single-page translation arrives.
     */
    public int translatePosition;
    /**
     * Taken from the intent; when true, finishing from a picture-detail caller asks for save
     * confirmation instead of returning the list at once.
     */
    public boolean isRecognitionAgain;

    /**
     * Chooses table over text recognition: re-recognition sends "table" instead of "recognize" and
     * switches the fragment to mode 6 instead of 5.
     */
    public boolean tableMode = false;
    public boolean isSaveOnExit;
    /**
     * While true, updateBottomPlaceholder shrinks the current page's placeholder to zero height;
     * onBack sets it and onEditFinished clears it.
     */
    public boolean isSaving;
    public int unusedPosition = 0;
    public boolean isFlipping = true;
    public int lastPosition = -1;
    public boolean canRecognize;
    /**
     * True while the repair, recognition or color panel is open; onBackPressed then closes that
     * panel instead of saving or leaving.
     */
    public boolean inRecognizeMode = false;
    /**
     * One-based number of the page shown, written into the index text as "pageNumber/size";
     * pageNumber - 1 is used as the start page of the slide fragment and as the page handed to the
     * color helper after a rotation.
     */
    public int pageNumber = 1;
    public String type;
    public boolean isPictureMode;
    public boolean isFromDialog;

    public LinearLayout includeIndexLayout;

    public boolean flipOver = false;

    /**
     * One-based page set from retakePos when a retake position is given; stays 1 otherwise.
     */
    public int startPage = 1;

    /**
     * Page identifier sent with page-view tracking; defaults to the vcode_page_recpro string, and
     * the finish button compares against that string to choose which button name to report.
     */
    public String pageId;

    public boolean isSingleShoot;

    /**
     * Read from the "retake_pos" extra; a non-zero value makes initData jump straight to that page
     * without animation.
     */
    public int retakePos;

    /**
     * Filled from the same "retake_pos" extra as retakePos; it picks the first page shown in the
     * index text and the first smooth-scroll target.
     */
    public int startPos;

    /**
     * Raw "type" extra. For launches from the scan file list that contain "pic", initData rewrites
     * it to exactly "recognize" or "table".
     */
    public String recognizeType;
    public Folder folder;
    /**
     * The counters and totals from here down to translateTotal feed the report built by
     * trackEvent; most are refreshed from the slide fragment just before reporting and zeroed
     * afterwards.
     */
    public int editCount = 0;
    public int editTotal = 0;
    public int copyCount = 0;
    public int copyTotal = 0;
    public int extraTotal = 0;
    public int shareCount = 0;
    public int shareTotal = 0;
    public int screenHeight;
    public long recognizeStartTime;
    public int recognizeCost;
    public int translateCount = 0;
    public int translateTotal = 0;
    /**
     * Starts as "2", is replaced by the fragment's mode code in calculateEventTrackingValue, and
     * is cleared to "" after each report.
     */
    public String modeCode = "2";
    /**
     * Route path of the launching screen. It switches the toolbar in initData, the finish branch
     * in onClick, the exit path in exitRecognitionMode and onFinish, and whether trackEvent
     * reports at all.
     */
    public String mFromActivityPath;
    /**
     * Reset on every onResume; trackEvent measures timeCost from it unless a retake start time was
     * stashed in AppHelper.
     */
    public long startTime;

    public String documentType;

    public boolean isFromAlbum;
    public int cardType;

    /**
     * Reported as is: "0" when the launch carried at least one page, "2" when the list was missing
     * or empty.
     */
    public String resultType;

    /**
     * Snapshot of every page's cropPoints string keyed by page index, taken in initData;
     * recordTextChange compares against it and flushTextChanges writes it back.
     */
    public SparseArray<String> originalTexts = new SparseArray<>();
    /**
     * Only the pages whose cropPoints currently differ from the snapshot, keyed by page index;
     * keys must stay aligned with positions in mPictures, which is why deletions shift them.
     */
    public SparseArray<String> changedTexts = new SparseArray<>();
    /**
     * Pages under edit. The adapter keeps its own list holding the same ScanFile objects, so field
     * edits show in both but removals must be applied to each list separately, as onFileDeleted
     * does.
     */
    public ArrayList<ScanFile> mPictures;

    public boolean editable = true;

    /**
     * Placeholder height for the current page, computed once as item width minus slide-up height;
     * zero means not yet computed.
     */
    public int bottomOffset;

    /**
     * Set to true on the first gain of window focus and never cleared, so onWindowFocusChanged
     * configures the views only once, and onBack and onEditFinished change crop views only after
     * that point.
     */
    public boolean windowFocused;

    /**
     * Which of picture, text or table view is active; switchSelectorMode and showSlideFragment act
     * on it.
     */
    public SelectorMode selectorMode = SelectorMode.NORMAL;

    public RecognitionResultEditActivity() {
        new Gson();
    }

    @Override
    public void createPresenter() {
        presenter = new RecognitionResultPresenter(getApplicationContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognition_result_edit;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // All launch handling happens only when an intent exists: extras are read, the pages are
        // loaded into the adapter, the toolbar is set up for the caller, and the starting selector
        // mode is chosen.
        Intent intent = getIntent();
        if (intent != null) {
            mPictures = intent.getParcelableArrayListExtra("path_data_list");
            intent.getIntExtra("from_activity", 0);
            mFromActivityPath = intent.getStringExtra("from_activity_path");
            isSingleShoot = intent.getBooleanExtra("is_single_shoot", false);
            retakePos = intent.getIntExtra("retake_pos", 0);
            documentType = intent.getStringExtra("document_type");
            folder = (Folder) intent.getSerializableExtra("folder");
            isFromAlbum = intent.getBooleanExtra("is_from_album", false);
            cardType = intent.getIntExtra("card_type", 0);
            intent.getStringExtra("retake_from");
            isRecognitionAgain = intent.getBooleanExtra("is_recognition_again", false);
            startPos = intent.getIntExtra("retake_pos", 0);
            recognizeType = intent.getStringExtra("type");
            LogUtils.log(3, "mPictures = " + mPictures + ";fromType = ");
            if (colorEditHelper != null) {
                colorEditHelper.firstShow = false;
            }

            // With at least one page, the first page's type must be non-empty; otherwise the whole
            // method returns here, before the adapter is filled and before the presenter is given
            // any pages.
            if (mPictures != null && mPictures.size() > 0) {
                type = mPictures.get(0).getType();
                if (TextUtils.isEmpty(type)) {
                    LogUtils.log(3, "type is Empty and return");
                    return;
                }
                // Several pages show the abandon-all label, the delete button and the page index;
                // a single page hides delete and the index.
                if (mPictures.size() > 1) {
                    cancelView.setText(getText(R.string.abandon));
                    deleteView.setVisibility(View.VISIBLE);
                    indexLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelView.setText(getText(R.string.abandon_current));
                    deleteView.setVisibility(View.GONE);
                    indexLayout.setVisibility(View.GONE);
                }
                // mPictures.get(startPos) throws when the extra points past the list, so
                // "retake_pos" must be smaller than the page count.
                ScanFile file = mPictures.get(startPos);

                // Example: startPos 2 with 5 pages gives pageNumber 3 and the text "3/5".
                pageNumber = startPos + 1;
                pageIndexView.setText(pageNumber + "/" + mPictures.size());
            }
            // A missing list becomes an empty one so that the size checks, loops and adapter calls
            // below still work; resultType then becomes "2".
            if (mPictures == null) {
                mPictures = new ArrayList<>();
            }
            int size = mPictures.size();
            resultType = size > 0 ? "0" : "2";
            if (originalTexts != null) {
                originalTexts.clear();
            } else {
                originalTexts = new SparseArray<>();
            }
            // Takes the baseline crop points, page index to cropPoints string, that later edits
            // are measured against and restored from.
            int position = 0;
            for (ScanFile file : mPictures) {
                originalTexts.put(position, file.cropPoints);
                position++;
            }
            // The adapter's list is refilled from mPictures, so both lists begin with the same
            // objects in the same order.
            adapter.pictures.clear();
            adapter.pictures.addAll(mPictures);
            adapter.notifyDataSetChanged();
            resultRecyclerView.smoothScrollToPosition(startPos);

            // "scan/main" only looks up the folder from the first page's folderId when none was
            // passed. The detail and list callers get a read-only toolbar: cancel, finish, retake,
            // the color notice and the divider are hidden, and the page number comes from
            // "current_position".
            if (mFromActivityPath != null) {
                switch (mFromActivityPath) {
                    case "scan/main":
                        if (folder == null && mPictures != null && mPictures.size() > 0) {
                            folder = BusinessFileManager.folderManager().queryFoldersById(mPictures.get(0).folderId);
                        }
                        break;
                    case "color_filter_activity":
                    case "a4picture_detail_activity":
                    case "scan_file_list_activity":
                    case "doc_list_activity":
                    case "a4_color_filter_activity":
                    case "picture_detail_activity":
                        LogUtils.log(3, "recognitionResultActivity created from mFromActivityPath=" + mFromActivityPath);
                        // "current_position" is zero-based, so 0 shows as page 1; this overrides
                        // the startPos + 1 set above.
                        pageNumber = intent.getIntExtra("current_position", 0) + 1;
                        cancelView.setVisibility(View.GONE);
                        leftTitleView.setText(R.string.recognize_result);
                        finishView.setVisibility(View.GONE);
                        retakeView.setVisibility(View.GONE);
                        colorNoticeView.setVisibility(View.GONE);
                        buttonLayoutDivider.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            pageIndexView.setText(pageNumber + "/" + mPictures.size());
            // The presenter receives the pages first, then a RefreshTask over the same list is
            // kept on the presenter and posted to TaskHandler to run.
            presenter.initPictures(mPictures);
            presenter.refreshTask = new RefreshTask(presenter, mPictures);
            TaskHandler.getInstance().post(presenter.refreshTask);
            String pageId = intent.getStringExtra("page_id");
            if (TextUtils.isEmpty(pageId)) {
                this.pageId = getString(R.string.vcode_page_recpro);
            } else {
                this.pageId = pageId;
            }
            // Zero means no retake position: nothing is scrolled, and startPage stays 1. Any other
            // value jumps there without animation.
            if (retakePos != 0) {
                startPage = retakePos + 1;
                resultRecyclerView.scrollToPosition(retakePos);
            }
            // From the scan file list, a type without "pic" opens in document mode using that
            // type. A type containing "pic" opens in picture mode; it becomes "recognize" when it
            // also contains "recognize" and "table" in every other case.
            if ("scan_file_list_activity".equals(mFromActivityPath) && !TextUtils.isEmpty(recognizeType) && !recognizeType.contains("pic")) {
                isPictureMode = false;
                documentType = recognizeType;
            } else if ("scan_file_list_activity".equals(mFromActivityPath)
                    && !TextUtils.isEmpty(recognizeType) && recognizeType.contains("pic")) {
                isPictureMode = true;
                if (recognizeType.contains("recognize")) {
                    tableMode = false;
                    recognizeType = "recognize";
                } else {
                    tableMode = true;
                    recognizeType = "table";
                }
                if (!TextUtils.isEmpty(recognizeType)) {
                    if (recognizeType.equals("recognize")) {
                        selectorMode = SelectorMode.TEXT;
                        // getRecognizeSelectorIndex returns 0 only when some page already has a
                        // text result, so the word selector is shown only then; the table selector
                        // below works the same way with index 1 and a table result.
                        wordSelectorLayout.setVisibility(getRecognizeSelectorIndex() == 0 ? View.VISIBLE : View.GONE);
                        tableSelectorLayout.setVisibility(View.GONE);
                    }
                    if (recognizeType.equals("table")) {
                        selectorMode = SelectorMode.TABLE;
                        tableSelectorLayout.setVisibility(getRecognizeSelectorIndex() == 1 ? View.VISIBLE : View.GONE);
                        wordSelectorLayout.setVisibility(View.GONE);
                    }
                }
            } else if ("doc_list_activity".equals(mFromActivityPath) && !TextUtils.isEmpty(recognizeType)) {
                isPictureMode = false;
                documentType = recognizeType;
            }

            // A known document type opens straight into the result fragment: the fettle button
            // appears and the bottom bar and top selector are hidden. "recognize" and "table" also
            // set the mode; any other value keeps the current mode but still shows the fragment.
            if (documentType != null) {
                if (documentType.equals("recognize")) {
                    tableMode = false;
                    selectorMode = SelectorMode.TEXT;
                } else if (documentType.equals("table")) {
                    tableMode = true;
                    selectorMode = SelectorMode.TABLE;
                }
                fettleView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                showSlideFragment();
                recognitionTopSelector.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        // Screen height is taken from the default display once; nothing here recomputes it on
        // rotation.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int bottomMax = screenHeight / 3;
        backButton = (ImgButton) findViewById(R.id.btn_back);
        cancelView = findViewById(R.id.tv_cancel);
        leftTitleView = findViewById(R.id.tv_left_title);
        buttonLayoutDivider = findViewById(R.id.button_layout_divider);
        finishView = findViewById(R.id.tv_finish);
        resultRecyclerView = findViewById(R.id.text_result_image_rv);
        indexLayout = findViewById(R.id.text_index_layout);
        recognizeAgainView = findViewById(R.id.tv_recognize_again);
        recognizeFailView = findViewById(R.id.tv_recognize_fail_again);
        retakeView = findViewById(R.id.tv_retake);
        rotateView = findViewById(R.id.tv_rotate);
        deleteView = findViewById(R.id.tv_delete);
        fettleView = findViewById(R.id.tv_fettle);

        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        pageIndexView = findViewById(R.id.tv_index);
        rightArrowLayout = findViewById(R.id.fl_right_arrow);

        recognitionTopSelector = findViewById(R.id.text_recognition_top_selector);
        picSelectorLayout = findViewById(R.id.fl_text_recognize_selector_pic);
        wordSelectorLayout = findViewById(R.id.fl_text_recognize_selector_word);
        tableSelectorLayout = findViewById(R.id.fl_text_recognize_selector_table);

        picSelectorIcon = findViewById(R.id.iv_text_recognize_selector_pic);
        wordSelectorIcon = findViewById(R.id.iv_text_recognize_selector_word);
        tableSelectorIcon = findViewById(R.id.iv_text_recognize_selector_table);

        scanningView = findViewById(R.id.iv_scanning);
        bottomLayout = findViewById(R.id.text_result_edit_bottom);
        repairView = findViewById(R.id.tv_repair);
        recognitionView = findViewById(R.id.tv_recognition);
        colorView = findViewById(R.id.tv_color);
        watermarkView = findViewById(R.id.tv_watermark);

        editBottomLayout = findViewById(R.id.text_edit_bottom);
        includeIndexLayout = findViewById(R.id.include_text_index);
        cropRotateView = findViewById(R.id.tv_crop_rotate);

        colorNoticeView = findViewById(R.id.iv_color_notice);
        recognizeBatchCheckBox = findViewById(R.id.ck_recognize_batch);
        bottomBarContainer = findViewById(R.id.bottom_bar_container);
        textBatchCheckBox = findViewById(R.id.ck_text_batch);

        recognitionTopSelector.setVisibility(View.VISIBLE);

        retakeView.setVisibility(View.VISIBLE);
        // 左右箭头背景图
        rightArrowLayout.setBackground(getDrawable(R.drawable.bg_bottom_first_back));
        // Starts on the first page: the left arrow is dimmed to 0.25 and disabled, the right arrow
        // is opaque and enabled.
        setArrowState(0.25f, false, 1, true);

        cropRotateView.setVisibility(View.GONE);
        recognizeFailView.setVisibility(View.GONE);

        // The screen opens in picture mode with all four edit tools visible; initData may switch
        // to a document mode afterwards.
        selectorMode = SelectorMode.NORMAL;
        repairView.setVisibility(View.VISIBLE);
        recognitionView.setVisibility(View.VISIBLE);
        colorView.setVisibility(View.VISIBLE);
        watermarkView.setVisibility(View.VISIBLE);

        leftTitleView.setText(R.string.edit);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        // The snap helper makes the pager settle on one page, and its findSnapView is how
        // getCurrentPosition, getCurrentImageView and getCurrentCropView find the page on screen.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(resultRecyclerView);
        adapter = new RecognitionResultEditImageAdapter(this);
        resultRecyclerView.setAdapter(adapter);
        adapter.listener = new AdapterItemListener(this);

        // Page changes are reported by RvViewPageChangeListener, which uses the same snap helper
        // to work out the settled page.
        resultRecyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new PageChangeCallback(this)));

        repairView.setVisibility(View.VISIBLE);
        // All three panel helpers share bottomBarContainer, each with its own callback object
        // bound to this activity.
        editSnapHelper = new EditSnapHelper(this, bottomBarContainer, new SlideCallback(this));
        colorEditHelper = new ColorEditHelper(this, bottomBarContainer, new ColorCallback(this));
        recognizeBatchHelper = new RecognizeBatchHelper(this, bottomBarContainer, new BatchCallback(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The recognizing and translating dialogs can be cancelled by back or by an outside touch,
        // and each cancellation goes to its own listener.
        LoadingDialog.Builder builder = new LoadingDialog.Builder(RecognitionResultEditActivity.this);
        builder.cancelable = true;
        builder.message = getString(R.string.recognizing);
        builder.cancelOnTouchOutside = true;
        builder.cancelListener = new RecognizingCancelListener(this);
        recognizingDialog = builder.create();

        LoadingDialog.Builder builder2 = new LoadingDialog.Builder(RecognitionResultEditActivity.this);
        builder2.cancelable = true;
        builder2.message = getString(R.string.translating);
        builder2.cancelOnTouchOutside = true;
        builder2.cancelListener = new TranslatingCancelListener(this);
        translatingDialog = builder2.create();

        // Default dialog used by showTranslating and dismissTranslating, and shown before the
        // rotation save in onBackPressed.
        loadingDialog = new LoadingDialog.Builder(RecognitionResultEditActivity.this).create();

        // Cancelable dialog without a message, used by showProgress and dismissProgress.
        LoadingDialog.Builder builder1 = new LoadingDialog.Builder(RecognitionResultEditActivity.this);
        builder1.cancelable = true;
        builder1.cancelOnTouchOutside = true;
        builder1.cancelListener = new ProgressCancelListener(this);
        progressDialog = builder1.create();

        if (colorNoticeView != null) {
            colorNoticeView.setVisibility(View.VISIBLE);
        }
        if (colorNoticeView != null) {
            // The color notice grows from 0 to full size while fading from opaque to clear over
            // 1000 ms; a repeat count of 2 means three runs, about 3 s, all sharing one ease
            // curve.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(colorNoticeView, "scaleX", 0f, 1f);
            scaleX.setDuration(1000);
            scaleX.setRepeatCount(2);
            scaleX.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(colorNoticeView, "scaleY", 0f, 1f);
            scaleY.setDuration(1000);
            scaleY.setRepeatCount(2);
            scaleY.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(colorNoticeView, "alpha", 1f, 0f);
            alpha.setDuration(1000);
            alpha.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
            alpha.setRepeatCount(2);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY, alpha);
            animatorSet.start();
        }

        // Every button goes to onClick and the text batch checkbox goes to onCheckedChanged.
        backButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);
        retakeView.setOnClickListener(this);
        rotateView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        fettleView.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        picSelectorIcon.setOnClickListener(this);
        wordSelectorIcon.setOnClickListener(this);
        tableSelectorIcon.setOnClickListener(this);

        picSelectorLayout.setOnClickListener(this);
        wordSelectorLayout.setOnClickListener(this);
        tableSelectorLayout.setOnClickListener(this);

        watermarkView.setOnClickListener(this);
        repairView.setOnClickListener(this);
        colorView.setOnClickListener(this);
        recognitionView.setOnClickListener(this);
        textBatchCheckBox.setOnCheckedChangeListener(this);
    }

    public final void cancelScanAnimation() {
        // Stops the color-notice pulse, not scanAnimation, and hides the notice. Because
        // animatorSet is then null, later calls do nothing, so opening any tool that calls this
        // removes the notice for good.
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.end();
            }
            if (colorNoticeView != null) {
                colorNoticeView.setVisibility(View.GONE);
            }
            animatorSet = null;
        }
    }

    public final void recordTextChange(int index, ScanFile scanFile) {
        // Keeps changedTexts equal to the set of pages whose cropPoints differ from the snapshot.
        // A missing snapshot counts as "", so a page with null cropPoints and no snapshot is still
        // recorded, because null does not equal "". Setting a page back to its snapshot removes
        // its entry.
        if (scanFile == null) {
            return;
        }
        if (originalTexts != null) {
            String originalContent = originalTexts.get(index, "");
            String editContent = scanFile.cropPoints;
            if (!TextUtils.equals(editContent, originalContent)) {
                changedTexts.put(index, editContent);
            } else {
                changedTexts.remove(index);
            }
        }
    }

    @Override
    public void onBack() {
        // Before the first focus gain the pages may not be bound yet, so the crop view is switched
        // on, with its mask and with the original image hidden, only once windowFocused is true.
        if (adapter != null && windowFocused) {
            isSaveOnExit = true;
            setCropVisibility(false, true, true);
        }
        // Saving collapses the page placeholder to zero height so the page is no longer offset by
        // the slide-up panel.
        isSaving = true;
        updateBottomPlaceholder();
    }

    public final void exitRecognitionMode() {
        VCodeTracker eventHandler = VCodeTracker.INSTANCE;
        // Reported with result status "3"; trackEvent itself skips reporting for the detail and
        // list callers tested below.
        trackEvent("3");
        // These callers leave without a dialog. With a slide fragment, it saves first and then
        // runs BackFinishRunnable. Without one, pending crop edits are reverted, the folder result
        // is set and the screen closes; putResultExtras needs folder to be non-null.
        if (mFromActivityPath != null && (mFromActivityPath.equals("scan_file_list_activity")
                || mFromActivityPath.equals("doc_list_activity")
                || mFromActivityPath.equals("picture_detail_activity")
                || mFromActivityPath.equals("color_filter_activity")
                || mFromActivityPath.equals("a4_color_filter_activity")
                || mFromActivityPath.equals("a4picture_detail_activity"))) {
            if (slideFragment != null) {
                slideFragment.saveThen(new BackFinishRunnable(this));
            } else {
                flushTextChanges();
                putResultExtras();
                finish();
            }
            return;
        }
        // Other callers get a confirmation dialog built once, with a multi-page or single-page
        // message chosen by the page count at first use, and reused afterwards.
        if (backDialog == null) {
            String msg = mPictures != null && mPictures.size() > 1 ? getString(R.string.more_edit_back_dialog_msg)
                    : getString(R.string.edit_back_dialog_msg);
            backDialog = AppUtils.showConfirmDialog(this, msg, getString(R.string.cancel),
                    getString(R.string.conform), new BackCancelListener(this), new BackConfirmListener(this));
        }
        if (!backDialog.isShowing()) {
            backDialog.show();
        }
        eventHandler.reportDialogClick("back", "other");
    }

    public final void hideRecognitionEdit() {
        // Closes only the first open panel, checked in this order: color, batch recognition,
        // repair. The first two also slide the bottom bar back in; closing repair instead asks the
        // presenter to restore the current page.
        if (this.colorEditHelper != null && this.colorEditHelper.isShowing) {
            hideColorEdit();
            animateBottomIn();
        } else if (this.recognizeBatchHelper != null
                && this.recognizeBatchHelper.isShowing) {
            hideRecognitionDialog();
            animateBottomIn();
        } else if (editSnapHelper.isShowing) {
            inRecognizeMode = false;
            editBottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            editSnapHelper.show(false);
            // Indexes mPictures by the snapped page, which is 0 when nothing is snapped.
            presenter.restoreFile(mPictures.get(getCurrentPosition()));
        }
    }

    public final void saveAndFinishAll(boolean edit) {
        // With a slide fragment the save waits for the fragment's own save to finish; without one
        // the presenter saves every page at once, and the folder name is null in that case.
        if (slideFragment != null) {
            slideFragment.saveThen(new SaveAndFinishRunnable(this, edit));
        } else {
            presenter.saveAll(mPictures, getApplicationContext(), edit, getFolderNameOverride());
        }
    }

    @Override
    public void onTranslationResult(int caller, List<SingleTranslationResult> results, boolean independently) {
        // The dialog is dismissed on the UI thread whatever the outcome, since this callback may
        // arrive on another thread.
        runOnUiThread(new DismissTranslateRunnable(this));
        // A null list means the request failed. The toast is suppressed once when the request came
        // from a dialog, and that flag is then cleared.
        if (results == null) {
            LogUtils.log(6, "translationResults is null ");
            if (!isFromDialog) {
                ToastUtils.show(getString(R.string.sync_error_tip));
            } else {
                isFromDialog = false;
            }
            return;
        }
        SingleTranslationResult currentResult;
        // A single-page result always sits at index 0. A multi-page result is checked at
        // translatePosition, so results must be at least translatePosition + 1 long.
        if (independently) {
            currentResult = results.get(0);
        } else {
            currentResult = results.get(translatePosition);
        }
        if (currentResult != null) {
            String textTranslation = currentResult.getTranslation();
            if (!TextUtils.isEmpty(textTranslation)) {
                // A single-page translation overwrites the translationResults entry at the page
                // now on screen, which must already exist. A multi-page one replaces the whole
                // list.
                if (independently) {
                    translatePosition = getCurrentPosition();
                    RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
                    snapHelper.findSnapView(layoutManager);
                    SingleTranslationResult result = translationResults.get(translatePosition);
                    if (result != null) {
                        result.setTranslation(textTranslation);
                    }
                } else {
                    translationResults.clear();
                    translationResults.addAll(results);
                }
            } else if (independently) {
                translatePosition = getCurrentPosition();
                LogUtils.log(6, "get single translation result is empty");
                RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
                snapHelper.findSnapView(layoutManager);
                SingleTranslationResult result = translationResults.get(translatePosition);
                if (result != null) {
                    result.setTranslation(textTranslation);
                }
            } else {
                LogUtils.log(6, "get current translation result is empty on multiple pages");
            }
        } else {
            LogUtils.log(6, "currentResult is null");
        }
    }

    public final void hideColorEdit() {
        // Returns from a panel to the normal bars without animating; callers follow it with
        // animateBottomIn.
        inRecognizeMode = false;
        editBottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        if (colorEditHelper != null) {
            colorEditHelper.show(false);
        }
        if (textBatchCheckBox != null) {
            textBatchCheckBox.setVisibility(View.GONE);
        }
    }

    public final void hideRecognitionDialog() {
        // Clears inRecognizeMode so the back key leaves the screen again, and hides the fail label
        // and the batch checkbox shown while the panel was open.
        inRecognizeMode = false;
        recognizeFailView.setVisibility(View.GONE);
        editBottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        if (recognizeBatchHelper != null) {
            recognizeBatchHelper.show(false);
        }
        if (recognizeBatchCheckBox != null) {
            recognizeBatchCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowLoading() {
        // The presenter may call these from a worker thread, so each one only posts a runnable to
        // the UI thread.
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void onHideLoading() {
        runOnUiThread(HideLoadingRunnable.INSTANCE);
    }

    @Override
    public void onRecognizeFail() {
        runOnUiThread(new RecognizeFailRunnable(this));
    }

    @Override
    public void onFilesUpdated(List<ScanFile> files) {
        // Copies recognition and table results into the activity's own ScanFile objects by
        // matching fileId; each incoming file updates at most the first match. Example: three
        // updates of which two match give a LoadPicturesTask over those two, and no match starts
        // no task.
        if (files == null) {
            return;
        }
        ArrayList<ScanFile> changedFiles = new ArrayList<>();
        for (ScanFile sourceFile : files) {
            for (ScanFile targetFile : mPictures) {
                if (TextUtils.equals(sourceFile.getFileId(), targetFile.getFileId())) {
                    targetFile.recognizeResult = sourceFile.recognizeResult;
                    targetFile.tableResult = sourceFile.tableResult;
                    changedFiles.add(targetFile);
                    break;
                }
            }
        }
        RecognitionResultPresenter presenter = this.presenter;
        if (changedFiles.size() != 0) {
            presenter.loadTask = new LoadPicturesTask(presenter, changedFiles);
            // off the main thread the task runs in place, otherwise it is handed to the task handler
            if (ThreadUtils.isMainThread()) {
                TaskHandler.getInstance().post(presenter.loadTask);
            } else {
                presenter.loadTask.run();
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visibility) {
        runOnUiThread(new ProgressRunnable(visibility));
    }

    @Override
    public void onRecognizeChanged() {
        // The original image is shown and the crop view hidden, all pages are rebound, and the
        // watermark button follows the current page's watermark.
        int adapterPosition = getCurrentPosition();
        if (adapter != null) {
            setCropVisibility(true, false, true);
            adapter.notifyDataSetChanged();
        }

        ScanFile recognizeScanFile = mPictures.get(adapterPosition);

        updateWatermarkView(!TextUtils.isEmpty(recognizeScanFile.getWatermark()));
    }

    public int getRecognizeSelectorIndex() {
        // Looks for the first page with a result of the kind named by recognizeType; 0 for text, 1
        // for table, -1 when none matches or the type is something else. recognizeType must be
        // non-null.
        int index = -1;
        for (ScanFile pic : mPictures) {
            if (recognizeType.equals("recognize") && !TextUtils.isEmpty(pic.recognizeResult)) {
                index = 0;
                break;
            }
            if (recognizeType.equals("table") && !TextUtils.isEmpty(pic.tableResult)) {
                index = 1;
                break;
            }
        }
        return index;
    }

    @Override
    public void onEditFinished() {
        // Undoes onBack: the crop view is shown without its mask and the saving flag is cleared,
        // which restores the placeholder offset.
        if (adapter != null && windowFocused) {
            isSaveOnExit = false;
            setCropVisibility(false, true, false);
        }
        isSaving = false;
        // Any crop points changed since the snapshot are set back to their snapshot values before
        // the placeholder is resized.
        flushTextChanges();
        updateBottomPlaceholder();
    }

    @Override
    public void onConvertSuccess(String filePath, String firstPagePath) {
        LogUtils.log(3, "convertWordOrPdfSuccess =" + firstPagePath);
    }

    @Override
    public void onDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadComplete(List<ScanFile> fileList) {
        // The loaded list is not used; the adapter is redrawn from its own list and the index text
        // is refreshed.
        if (mPictures != null) {
            adapter.notifyDataSetChanged();
            pageIndexView.setText(pageNumber + "/" + mPictures.size());
        }
    }

    @Override
    public void onRecognizeResult(boolean success, boolean isCancel, String msg, ScanFile file) {
        // The flag is cleared on the calling thread right away, before the result is shown on the
        // UI thread.
        inRecognizeMode = false;
        runOnUiThread(new RecognizeResultRunnable(this, msg, success, file));
    }

    @Override
    public void onRecognizeCancel() {
    }

    @Override
    public void dismissProgress() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void showProgress() {
        // Requires progressDialog to be set; onDestroy sets it to null.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFileDeleted(ScanFile file) {
        // The index is looked up before the file is removed so that both crop-point maps can be
        // shifted to match the new positions; a file not in the list gives -1 and leaves the maps
        // alone.
        if (originalTexts != null && changedTexts != null) {
            int removedIndex = mPictures.indexOf(file);
            removeAndShift(originalTexts, removedIndex);
            removeAndShift(changedTexts, removedIndex);
        }
        // The adapter entry removed is the one at the snapped position, so this expects the
        // deleted file to be the page on screen. All remaining items are rebound because their
        // positions changed.
        mPictures.remove(file);
        int position = getCurrentPosition();
        List<ScanFile> pictures = adapter.pictures;
        pictures.remove(pictures.get(position));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(0, adapter.pictures.size());
        // With one page left there is nothing to delete or flip to, so delete and the index are
        // hidden.
        if (mPictures.size() == 1) {
            deleteView.setVisibility(View.GONE);
            includeIndexLayout.setVisibility(View.GONE);
        }
        // When pageNumber equals the new page count the screen is on the last page: left arrow
        // enabled and opaque, right arrow dimmed and disabled.
        if (mPictures.size() == pageNumber) {
            setArrowState(1.0f, true, 0.25f, false);
            rightArrowLayout.setBackground(getDrawable(R.drawable.bg_bottom_back));
        }

        // Posted to the index view so the text is set after the pending adapter changes.
        pageIndexView.post(new Runnable() {
            @Override
            public void run() {
                pageIndexView.setText(pageNumber + "/" + mPictures.size());
            }
        });
        // The slide fragment's view model drops the file too, so the result panel stays aligned
        // with the pager.
        BaseFragment2 fragment = slideFragment;
        if (fragment != null) {
            ((SlideRecognitionResultViewModel) fragment.viewModel).removeFile(file);
        }
    }

    /** Drops the entry at index and moves the later keys down by one, as a page removal shifts the pages after it. */
    static void removeAndShift(SparseArray<String> map, int index) {
        // Example: keys 0, 1, 2, 3 with index 1 give 0, 1, 2, where old 2 and 3 moved down and old
        // 1 is dropped. A negative index leaves the map unchanged.
        if (index < 0) {
            return;
        }
        // The result goes into a second map first, because rewriting keys in place would change
        // the map's order while keyAt is still walking it.
        SparseArray<String> shifted = new SparseArray<>();
        for (int i = 0; i < map.size(); i++) {
            int key = map.keyAt(i);
            if (key < index) {
                shifted.put(key, map.valueAt(i));
            } else if (key > index) {
                shifted.put(key - 1, map.valueAt(i));
            }
        }
        map.clear();
        for (int i = 0; i < shifted.size(); i++) {
            map.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    public final void updateWatermarkView(boolean containWatermark) {
        // The label and its top icon switch between adding and clearing a watermark.
        if (containWatermark) {
            watermarkView.setText(getString(R.string.clear_watermark));
            watermarkView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            watermarkView.setText(getString(R.string.watermark));
            watermarkView.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    @Override
    public void onSaveToFolder() {
        // The result carries the folder and an empty rename; a list caller's exit path then sets a
        // new result with the folder name, which replaces this one.
        Intent data = new Intent();
        data.putExtra("folder", folder);
        data.putExtra("folder_rename", "");
        setResult(RESULT_OK, data);
        exitRecognitionMode();
    }

    @Override
    public int getCurrentPositionForPresenter() {
        return getCurrentPosition();
    }

    @Override
    public void onSlideFilesChanged(boolean isUpdate, boolean hasFinish, String requestId, ArrayList<ScanFile> scanFileList, ArrayList<Integer> positionList) {
    }

    @Override
    public void onSlideHidden() {
    }

    @Override
    public void onSlideLoaded() {
    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public void onBackPressed() {
        // Checked in order: an open panel is closed, then rotated pages are saved, then the screen
        // is left. With rotations pending, this press saves and stays; it does not leave.
        if (inRecognizeMode) {
            hideRecognitionEdit();
        } else if (!presenter.rotatedFileIds.isEmpty()) {
            // rotated pages are saved before leaving
            ArrayList<ScanFile> pictures = mPictures;
            // The presenter's view is this activity, so this shows loadingDialog while SaveTask
            // saves all pages.
            BaseView baseView = presenter.view;
            if (baseView != null) {
                ((RecognitionEditCallback) baseView).showTranslating();
            }
            SaveTask saveTask = new SaveTask(presenter, pictures);
            TaskHandler.getInstance().post(saveTask);
        } else {
            exitRecognitionMode();
        }
    }

    public void finishWithList(ArrayList<ScanFile> files) {
        // Runs on the UI thread, so a worker thread may call it. The rename is the folder's name
        // when there is a folder, otherwise the fragment's folder name when it is non-empty, and
        // none otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("text_recognize_list", files);
                if (folder != null) {
                    data.putExtra("folder_rename", folder.getName());
                } else {
                    String folderName = getFolderNameOverride();
                    if (!TextUtils.isEmpty(folderName)) {
                        data.putExtra("folder_rename", folderName);
                    }
                }
                RecognitionResultEditActivity.this.setResult(RESULT_OK, data);
                RecognitionResultEditActivity.this.finish();
            }
        });
    }

    public final ImageView getCurrentImageView() {
        // Returns the plain image of the snapped page, or null when there is no layout manager or
        // no snapped child.
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View currentFocusedChild = snapHelper.findSnapView(layoutManager);
        if (currentFocusedChild != null) {
            return currentFocusedChild.findViewById(R.id.iv_content);
        } else {
            return null;
        }
    }

    public final CropImageView getCurrentCropView() {
        // Same lookup as getCurrentImageView, returning the snapped page's crop view.
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View currentFocusedChild = snapHelper.findSnapView(layoutManager);
        if (currentFocusedChild != null) {
            return currentFocusedChild.findViewById(R.id.iv_photoview);
        } else {
            return null;
        }
    }

    public final int getCurrentPosition() {
        // Returns 0 when nothing is snapped, so callers that index mPictures with it fall back to
        // the first page.
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        View currentFocusedChild = snapHelper.findSnapView(layoutManager);
        if (currentFocusedChild != null) {
            return layoutManager.getPosition(currentFocusedChild);
        }
        return 0;
    }

    public final String getFolderNameOverride() {
        // Without a slide fragment there is no edited folder name, and callers treat null as no
        // rename.
        if (slideFragment != null) {
            return slideFragment.getFolderName();
        }
        return null;
    }

    @Override
    public void onTitleChanged(String title) {
    }

    public final void animateBottomIn() {
        // Slides the bottom bar up from one bar height below over 300 ms; it leaves visibility
        // alone, so callers make the bar visible first.
        TranslateAnimation translate = new TranslateAnimation(0, 0, bottomLayout.getHeight(), 0);
        translate.setDuration(300);
        bottomLayout.startAnimation(translate);
    }

    public final void animateBottomOut(View view) {
        // The view is set to GONE as soon as the 300 ms slide starts.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, view.getHeight());
        translate.setDuration(300);
        translate.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(translate);
    }

    /**
     * Views that are not found, as when no page is snapped into view, are left untouched.
     */
    public final void setCropVisibility(boolean originVisiable, boolean cropVisibility, boolean mask) {
        // The three flags are original image visible, crop view visible and crop-frame mask.
        // Picture mode uses true, false, true; text mode uses false, true, false; saving uses
        // false, true, true.
        ImageView imageView = getCurrentImageView();
        if (imageView != null) {
            imageView.setVisibility(originVisiable ? View.VISIBLE : View.GONE);
        }
        CropImageView cropView = getCurrentCropView();
        if (cropView != null) {
            cropView.setVisibility(!cropVisibility ? View.GONE : View.VISIBLE);
            cropView.setCropFrameMode(mask);
        }
    }

    public final void flushTextChanges() {
        // Writes each changed page's snapshot back into its cropPoints, which reverts those pages
        // to the crop they had at launch, and then empties changedTexts.
        if (changedTexts != null && changedTexts.size() > 0) {
            for (int i = 0; i < changedTexts.size(); i++) {
                int keyAt = changedTexts.keyAt(i);
                if (AppUtils.isValidIndex(keyAt, mPictures)) {
                    mPictures.get(keyAt).cropPoints = originalTexts.get(keyAt);
                }
                // The page on screen is redrawn at once. A snapshot that does not parse, has no
                // points, or equals FileConstants.EMPTY_CROP_POINTS falls back to a full-image
                // crop; pages off screen are rebound by the adapter instead.
                if (keyAt == getCurrentPosition()) {
                    CropPoints cropPoints = new Gson().fromJson(originalTexts.get(keyAt), CropPoints.class);
                    Point[] points = null;
                    if (cropPoints != null) {
                        points = cropPoints.points;
                    }
                    CropImageView cropImageView = getCurrentCropView();
                    if (cropImageView != null) {
                        if (points != null && !Arrays.equals(FileConstants.EMPTY_CROP_POINTS, points)) {
                            cropImageView.setCropPoints(points);
                        } else {
                            cropImageView.setFullImgCrop();
                        }
                    }
                } else if (adapter != null) {
                    adapter.notifyItemChanged(keyAt);
                }
            }
            changedTexts.clear();
        }
    }

    public final void trackEvent(String resultStatus) {
        // Launches from detail and list screens are never reported, and their counters are not
        // reset.
        if (mFromActivityPath != null && (mFromActivityPath.equals("picture_detail_activity")
                || mFromActivityPath.equals("color_filter_activity")
                || mFromActivityPath.equals("a4_color_filter_activity")
                || mFromActivityPath.equals("a4picture_detail_activity")
                || mFromActivityPath.equals("scan_file_list_activity")
                || mFromActivityPath.equals("doc_list_activity"))) {
            return;
        }
        calculateEventTrackingValue();
        String reGetInformation = "0";
        // Example: status "1" gives "1"; status "3" or "2" gives "1" only when something was
        // copied, otherwise "0".
        if (copyCount > 0 || !resultStatus.equals("3") && !resultStatus.equals("2")) {
            reGetInformation = "1";
        }
        long currentTimeMillis = System.currentTimeMillis();
        long retakeStartTime = AppHelper.retakeStartTime;
        // Measured from the retake start when one was stashed, otherwise from the last onResume.
        String timeCost = String.valueOf(currentTimeMillis - (retakeStartTime == 0L ? startTime : retakeStartTime));
        String reRecT;
        if (AppHelper.retakeStartTime == 0L) {
            reRecT = String.valueOf(recognizeCost);
        } else {
            reRecT = String.valueOf(AppHelper.retakeRecognizeCost);
        }
        String imageNumber = mPictures == null ? String.valueOf(0) : String.valueOf(mPictures.size());
        String reEditH = editCount + "-" + editTotal;
        String reCopyH = copyCount + "-" + copyTotal;
        String reExtractH = "0-" + extraTotal;
        String reShareH = shareCount + "-" + shareTotal;
        String reTranslationH = translateCount + "-" + translateTotal;
        // The same recognition cost is sent twice joined by a dash, for example "1200-1200".
        String tableRec = reRecT + "-" + reRecT;
        String contentType = AppUtils.getContentType();
        String old = String.valueOf(AppUtils.getUserType());
        EventTracker.INSTANCE.reportRecognitionResult(imageNumber, resultStatus, reGetInformation, timeCost,
                reEditH, reCopyH, reExtractH, reShareH, reTranslationH,
                tableRec, resultType, modeCode, contentType, old);
        // The stashed retake values are cleared so the next report measures its own session, and
        // the counters restart from zero.
        AppHelper.retakeStartTime = 0L;
        AppHelper.retakeRecognizeCost = 0;
        editCount = 0;
        editTotal = 0;
        copyCount = 0;
        copyTotal = 0;
        extraTotal = 0;
        shareCount = 0;
        shareTotal = 0;
        modeCode = "";
    }

    private void calculateEventTrackingValue() {
        if (mPictures == null) {
            LogUtils.logWithTag(3, "TextRecognitionResultActivity", "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
            return;
        } else {
            // Each total is a per-page count times the page count. Example: 3 pages and a share
            // count of 2 give a shareTotal of 6. The copy total equals the copy count, and the
            // extract total is always 0.
            editTotal = mPictures.size() * editCount;

            if (slideFragment != null) {
                copyTotal = copyCount = slideFragment.copyCount;
            }
            extraTotal = mPictures.size() * 0;
            if (slideFragment != null) {
                shareCount = slideFragment.shareCount;
                shareTotal = mPictures.size() * shareCount;
            }

            if (slideFragment != null) {
                translateCount = slideFragment.translateCount;
                translateTotal = mPictures.size() * translateCount;
            }
            if (slideFragment != null) {
                // A result mode of 1 with no mode code is reported as "0".
                if (slideFragment.resultMode == 1 && TextUtils.isEmpty(slideFragment.modeCode)) {
                    slideFragment.modeCode = "0";
                }
                modeCode = slideFragment.modeCode;
            }
        }
    }

    public final void selectAllCrop(CropImageView cropImageView, ScanFile file) {
        // Applies a full-image crop and stores it on the page as JSON CropPoints; nothing happens
        // when there is no crop view.
        if (cropImageView != null) {
            cropImageView.setFullImgCrop();
            Point[] curCropPoints = cropImageView.getFullImgCropPoints();
            CropPoints quad = new CropPoints();
            quad.points = curCropPoints;
            file.cropPoints = new Gson().toJson(quad);
        }
    }

    public final void setArrowState(float leftFloat, boolean leftBoolean, float rightFloat, boolean rightBoolean) {

        // Each arrow gets an alpha for looks and an enabled flag that decides whether it takes
        // clicks.
        leftArrow.setAlpha(leftFloat);
        leftArrow.setEnabled(leftBoolean);
        rightArrow.setAlpha(rightFloat);
        rightArrow.setEnabled(rightBoolean);

    }

    public final void setSelectorState(boolean pictureSelected, boolean wordSelected, boolean tableSelected) {
        // Exactly one selector is passed as true by switchSelectorMode; the selected one gets the
        // selected icon state and background, the others the unselected ones.
        recognizeFailView.setVisibility(View.GONE);
        picSelectorIcon.setSelected(pictureSelected);
        wordSelectorIcon.setSelected(wordSelected);
        tableSelectorIcon.setSelected(tableSelected);

        picSelectorLayout.setBackgroundResource(
                pictureSelected ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        wordSelectorLayout.setBackgroundResource(
                wordSelected ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        tableSelectorLayout.setBackgroundResource(
                tableSelected ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
    }

    @Override
    public void onFinish(Folder folder) {
        // Both list callers only return the folder and close. Every other caller goes to the
        // completion screen with the folder, and SlideOutListener runs after the navigation.
        if (mFromActivityPath != null) {
            switch (mFromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                    putResultExtras();
                    finish();
                    return;
            }
        }

        Router.with(this)
                .host("file")
                .path("scan_file_complete_activity")
                .putSerializable("folder", folder)
                .afterAction(new SlideOutListener(this))
                .forward();
    }

    @Override
    public void onRefreshFinished() {
        // Reuses the UI runnable used by onRecognizeFail.
        runOnUiThread(new RecognizeFailRunnable(this));
    }

    public final void switchSelectorMode() {
        // Table and text modes create or switch the slide fragment, hide the bottom bar, show the
        // crop view and slide the panel up; showSlideFragment guarantees slideFragment is non-null
        // before slideUp. Text mode also puts a gradient behind the page index.
        if (selectorMode == SelectorMode.TABLE) {
            showSlideFragment();
            setSelectorState(false, false, true);
            recognizeAgainView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            isPictureMode = false;
            hideRecognitionEdit();
            if (isPictureMode) {
                setCropVisibility(false, true, true);
            } else {
                setCropVisibility(false, true, false);
            }
            setCropVisibility(false, true, true);
            animateBottomOut(bottomLayout);
            slideFragment.slideUp();
        } else if (selectorMode == SelectorMode.TEXT) {
            showSlideFragment();
            setSelectorState(false, true, false);
            recognizeAgainView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            isPictureMode = false;
            hideRecognitionEdit();
            if (isPictureMode) {
                setCropVisibility(false, true, true);
            } else {
                setCropVisibility(false, true, false);
            }
            animateBottomOut(bottomLayout);
            slideFragment.slideUp();
            indexLayout.setBackgroundResource(R.drawable.bg_text_bottom_gradient);
        } else {
            // Picture mode shows the original image, hides re-recognition, and slides the bottom
            // bar in from one bar height below; its listener updates the placeholder.
            setSelectorState(true, false, false);

            recognizeAgainView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            isPictureMode = true;
            setCropVisibility(true, false, true);
            View view = this.bottomLayout;
            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            translate.setDuration(300);
            translate.setAnimationListener(new UpdatePlaceholderRunnable(this, view));
            view.startAnimation(translate);

            // If the fragment and its panel exist, the panel slides down by its own height and
            // SlideUpAnimationListener handles the end.
            SlideRecognitionResultFragment fragment = slideFragment;
            if (fragment != null &&
                    fragment.mTextSlidUpLayout != null) {
                TranslateAnimation downAnim = new TranslateAnimation(0, 0, 0, fragment.mTextSlidUpLayout.getHeight());
                downAnim.setDuration(300);
                downAnim.setAnimationListener(new SlideUpAnimationListener(fragment));
                fragment.mTextSlidUpLayout.startAnimation(downAnim);
            }
        }
    }

    public final void putResultExtras() {
        // Dereferences folder, so it must be set whenever this runs.
        Intent data = new Intent();
        data.putExtra("folder", folder);
        data.putExtra("folder_rename", folder.getName());
        setResult(RESULT_OK, data);
    }

    public final void showSlideFragment() {
        // The first call creates the fragment in its container, starting at page pageNumber - 1;
        // later calls only switch it, to mode 2 for table or mode 1 for text.
        recognizeAgainView.setVisibility(View.VISIBLE);
        if (selectorMode == SelectorMode.TABLE) {
            if (slideFragment == null) {
                slideFragment = SlideRecognitionResultFragment.newTableInstance(fragmentManager, R.id.text_result_slide_fragment,
                        mPictures, folder, pageNumber - 1,
                        true);
            } else {
                slideFragment.switchMode(2);
            }
        } else {
            if (slideFragment == null) {
                slideFragment = SlideRecognitionResultFragment.newTextInstance(fragmentManager, R.id.text_result_slide_fragment,
                        mPictures, folder, pageNumber - 1,
                        true);
            } else {
                slideFragment.switchMode(1);
            }
        }
    }

    public final int getViewHeight(View view) {
        int slidUpHeightPx;
        // A view not laid out yet reports height 0, so it is measured with no size limit to get
        // the height it would take.
        if (view.getHeight() == 0) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            slidUpHeightPx = view.getMeasuredHeight();
        } else {
            slidUpHeightPx = view.getHeight();
        }
        return slidUpHeightPx;
    }

    public final void startScanAnimation() {
        int sourceHeight = getViewHeight(resultRecyclerView);
        int scanningHeight = getViewHeight(scanningView);
        // The line travels from the top to the pager height minus its own height, once a second,
        // forever. Example: 1600 and 40 give a 1560 px travel. onDestroy cancels it.
        scanAnimation = new TranslateAnimation(0, 0, 0, sourceHeight - scanningHeight);
        scanAnimation.setDuration(1000);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.cancel();
        scanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                scanningView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scanningView.startAnimation(scanAnimation);
    }

    public final void updateBottomPlaceholder() {
        // Only needed once the slide fragment exists and a page is on screen; otherwise nothing
        // happens.
        if (slideFragment == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        View placeholder = null;
        if (layoutManager != null) {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                placeholder = snapView.findViewById(R.id.placeholder);
            }
        }
        if (placeholder == null) {
            return;
        }
        // Example: item width 1080 and slide-up height 700 give an offset of 380, which is
        // computed once and kept. While saving the height is 0. Layout params are set only when
        // the height changes, which avoids needless layout passes.
        if (slideFragment.getSlideUpHeight() != 0 && adapter.itemWidth != 0) {
            if (bottomOffset == 0) {
                int slideUpHeight = slideFragment.getSlideUpHeight();
                bottomOffset = adapter.itemWidth - slideUpHeight;
            }
            int height;
            if (isSaving) {
                height = 0;
            } else {
                height = bottomOffset;
            }
            ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
            if (layoutParams.height != height) {
                layoutParams.height = height;
                placeholder.setLayoutParams(layoutParams);
            }
            return;
        }
        // sizes are not measured yet, try again after layout
        placeholder.post(new ResizePlaceholderRunnable(this));
    }

    @Override
    public void showTranslating() {
        // Uses the plain loadingDialog, not translatingDialog.
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void dismissTranslating() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        int id = view.getId();
        // Taken before the click filter so the page arrows can flip quickly. Arrows at the ends
        // can ask for -1 or the page count; setArrowState disables them there.
        int ADAPTER_POSITION = getCurrentPosition();

        if (id == R.id.iv_left_arrow) {
            VCodeTracker.INSTANCE.reportPageBtn("click_flipover");
            isFlipping = true;
            resultRecyclerView.smoothScrollToPosition(ADAPTER_POSITION - 1);
        } else if (R.id.iv_right_arrow == id) {
            VCodeTracker.INSTANCE.reportPageBtn("click_flipover");
            isFlipping = true;
            resultRecyclerView.smoothScrollToPosition(ADAPTER_POSITION + 1);
        }

        // Every other button ignores a click that comes within 400 ms of the last one.
        if (ClickUtils.isFastClick(400L)) {
            return;
        }

        if (id == R.id.tv_finish) {
            // 完成
            if (this.getString(R.string.vcode_page_recpro).equals(pageId)) {
                VCodeTracker.INSTANCE.reportPageBtn("recpro_finish");
            } else {
                VCodeTracker.INSTANCE.reportPageBtn("save");
            }
            if (mFromActivityPath != null) {
                LogUtils.log(3, "finish and save on mFromActivityPath =" + mFromActivityPath);
                // The caller path is first turned into a code, then codes are grouped: 0 and 1
                // save every page without the edit flag, 2 and 3 may ask before returning the
                // list, 4 and 5 return the list, and 6 or an unknown path reports status "1" and
                // saves with the edit flag.
                int result = -1;
                switch (mFromActivityPath) {
                    case "scan/main":
                        result = 6;
                        break;
                    case "color_filter_activity":
                        result = 4;
                        break;
                    case "a4picture_detail_activity":
                        result = 3;
                        break;
                    case "scan_file_list_activity":
                        result = 0;
                        break;
                    case "doc_list_activity":
                        result = 1;
                        break;
                    case "a4_color_filter_activity":
                        result = 5;
                        break;
                    case "picture_detail_activity":
                        result = 2;
                        break;
                    default:
                        break;
                }
                switch (result) {
                    case 0:
                    case 1:
                        saveAndFinishAll(false);
                        break;
                    case 2:
                    case 3:
                        // Re-recognized detail pages ask for confirmation before saving; otherwise
                        // the page list is returned directly.
                        if (isRecognitionAgain) {
                            if (saveDialog == null) {
                                saveDialog = AppUtils.showConfirmDialog(this, getString(R.string.save_notice_dialog_msg), getString(R.string.cancel), getString(R.string.conform), new SaveCancelListener(this), new SaveConfirmListener(this));
                            }
                            if (!saveDialog.isShowing()) {
                                saveDialog.show();
                            }
                        } else {
                            finishWithList(mPictures);
                        }
                        break;
                    case 4:
                    case 5:
                        finishWithList(mPictures);
                        break;
                    default:
                        LogUtils.log(3, "finish and save on default ");
                        trackEvent("1");
                        saveAndFinishAll(true);
                        break;
                }
            } else {
                LogUtils.log(3, "finish and save on mFromActivityPath is null ");
                trackEvent("1");
                saveAndFinishAll(true);
            }

        } else if (id == R.id.tv_recognize_again) {
            //重新识别
            VCodeTracker.INSTANCE.reportPageBtn("rerec");
            // Re-recognition of the page on screen: the fragment switches to mode 5 for text or 6
            // for table, the edit counter grows, the button is disabled and the scan line starts,
            // and the page's crop points go to a RecognizeTask before the presenter's recognize
            // call.
            ScanFile scanFile = mPictures.get(getCurrentPosition());

            VCodeTracker.INSTANCE.reportPageBtn("rerec");
            if (slideFragment != null) {
                slideFragment.switchMode((!tableMode
                        ? 5 : 6));
            }
            editCount++;
            translatePosition = getCurrentPosition();
            recognizeAgainView.setEnabled(false);
            canRecognize = false;
            recognizeStartTime = System.currentTimeMillis();
            startScanAnimation();
            Point[] points = CropController.parsePoints(scanFile.cropPoints);
            TaskHandler.getInstance().post(new RecognizeTask(presenter, scanFile, points));
            presenter.recognize(scanFile, tableMode ? "table" : "recognize");
        } else if (id == R.id.btn_back) {
            //返回
            VCodeTracker.INSTANCE.reportPageBtn("back");
            onBackPressed();

        } else if (id == R.id.tv_cancel) {
            //放弃
            VCodeTracker.INSTANCE.reportPageBtn("recpro_cancel");
            // Built once with a shared cancel listener and reused on later clicks.
            if (cancelDialog == null) {
                cancelDialog = AppUtils.showConfirmDialog(this, getString(R.string.edit_cancel_dialog_msg), getString(R.string.cancel), getString(R.string.conform), AbandonCancelListener.INSTANCE, new AbandonConfirmListener(this));
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }

        } else if (id == R.id.tv_retake) {
            //重拍
            AppHelper.retakeStartTime = startTime;
            // The start time and recognition cost are stashed in AppHelper so that the report
            // after the retake covers the whole session; trackEvent clears them.
            AppHelper.retakeRecognizeCost = recognizeCost;
            VCodeTracker.INSTANCE.reportPageBtn("rephoto");
            if (retakeDialog == null) {
                retakeDialog = AppUtils.showConfirmDialog(this, getString(R.string.edit_retake_dialog_msg), getString(R.string.cancel), getString(R.string.conform), new RetakeCancelListener(this), new RetakeConfirmListener(this));
            }
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }
            EventTracker.INSTANCE.reportDialogClick("retake", "other");
        } else if (R.id.tv_rotate == id) {
            //旋转
            VCodeTracker.INSTANCE.reportToolBtn("recpro_rotate");
            // Both views are rotated, but only the one whose flag equals isPictureMode updates the
            // page, so each click turns the stored rotation by exactly -90.
            if (isPictureMode) {
                rotateImageView(getCurrentImageView(), "rotate_anticlockwise", isPictureMode);
                rotateImageView(getCurrentCropView(), "rotate_anticlockwise", !isPictureMode);
            } else {
                rotateImageView(getCurrentCropView(), "rotate_anticlockwise", isPictureMode);
                rotateImageView(getCurrentImageView(), "rotate_anticlockwise", !isPictureMode);
            }

        } else if (R.id.tv_delete == id) {
            //删除
            VCodeTracker.INSTANCE.reportToolBtn("recpro_delete");
            if (deleteDialog == null) {
                // Built once as a styled dialog and reused.
                deleteDialog = AppHelper.showStyledConfirmDialog(this, getString(R.string.color_delete_dialog_msg), getString(R.string.cancel), getString(R.string.delete), 1, DeleteCancelListener.INSTANCE, new DeleteConfirmListener(this));
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        } else if (R.id.tv_fettle == id) {
            //自动裁切
            String currentContent = fettleView.getText().toString();

            // The label names the next action. When it reads select-all, the full image is
            // selected. Otherwise the automatic crop is used when it parses to valid points and
            // the full image in every other case; autoCropPoints must parse to a non-null
            // CropPoints.
            if (currentContent.equals(getResources().getString(R.string.select_all))) {

                fettleView.setText(R.string.select_auto);
                fettleView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.svg_edit_select_all),
                        null,
                        null
                );
                VCodeTracker.INSTANCE.reportToolBtn("recpro_select all");

                selectAllCrop(getCurrentCropView(), mPictures.get(getCurrentPosition()));

            } else {
                fettleView.setText(R.string.select_all);
                fettleView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.drawable.svg_edit_crop_auto),
                        null,
                        null
                );
                VCodeTracker.INSTANCE.reportToolBtn("recpro_automatic");

                CropImageView cropImageView = getCurrentCropView();
                ScanFile file = mPictures.get(getCurrentPosition());
                Point[] curCropPoints = new Gson().fromJson(file.autoCropPoints, CropPoints.class).points;

                if (curCropPoints != null && !Arrays.equals(FileConstants.EMPTY_CROP_POINTS, curCropPoints)) {
                    if (cropImageView != null) {
                        cropImageView.setCropPoints(curCropPoints);
                        file.cropPoints = file.autoCropPoints;
                    }
                } else {
                    selectAllCrop(cropImageView, file);
                }
            }
        } else if (R.id.iv_text_recognize_selector_pic == id || R.id.fl_text_recognize_selector_pic == id) {
            // Each selector sets its mode and lets switchSelectorMode update the views.
            selectorMode = SelectorMode.NORMAL;
            switchSelectorMode();
        } else if (R.id.iv_text_recognize_selector_word == id || R.id.fl_text_recognize_selector_word == id) {
            selectorMode = SelectorMode.TEXT;
            switchSelectorMode();
        } else if (R.id.iv_text_recognize_selector_table == id || R.id.fl_text_recognize_selector_table == id) {
            selectorMode = SelectorMode.TABLE;
            switchSelectorMode();
        } else if (R.id.tv_repair == id) {
            // Opens the repair panel over hidden bottom bars and starts a RepairTask for the page
            // on screen.
            VCodeTracker.INSTANCE.reportToolBtn("repair");
            inRecognizeMode = true;
            editBottomLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            editSnapHelper.show(true);
            ScanFile file = mPictures.get(getCurrentPosition());
            TaskHandler.getInstance().post(new RepairTask(presenter, file));
        } else if (R.id.tv_recognition == id) {
            // Hides the edit bar and opens the batch-recognition panel; the batch checkbox appears
            // only with more than one page.
            cancelScanAnimation();
            VCodeTracker.INSTANCE.reportPageBtn("recognize");
            inRecognizeMode = true;
            editBottomLayout.setVisibility(View.GONE);
            if (mPictures != null && mPictures.size() > 1) {
                recognizeBatchCheckBox.setVisibility(View.VISIBLE);
            }
            if (recognizeBatchHelper != null) {
                recognizeBatchHelper.show(true);
            }
        } else if (R.id.iv_edit_recognize_close == id) {
            hideRecognitionDialog();
            animateBottomIn();
        } else if (R.id.iv_edit_recognize_sure == id) {
            hideRecognitionDialog();
            animateBottomIn();
        } else if (R.id.tv_color == id) {
            //修色
            cancelScanAnimation();
            // The color panel gets the current page and its position, then the whole page list;
            // the apply-to-all checkbox appears only with more than one page.
            if (colorEditHelper != null) {
                colorEditHelper.setCurrentFile(mPictures.get(getCurrentPosition()), getCurrentPosition());
            }
            inRecognizeMode = true;
            editBottomLayout.setVisibility(View.GONE);
            if (mPictures != null && mPictures.size() > 1) {
                textBatchCheckBox.setVisibility(View.VISIBLE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }
            if (colorEditHelper != null) {
                colorEditHelper.setFiles(mPictures);
                colorEditHelper.show(true);
            }
        } else if (R.id.tv_watermark == id) {
            //水印
            VCodeTracker.INSTANCE.reportToolBtn("recpro_water_mark");
            // The first page decides the action. With no watermark, a dialog to add one opens,
            // prefilled with default text, and the window pans for the keyboard. Otherwise the
            // label switches back and the presenter clears the watermark on every page.
            cancelScanAnimation();
            if (mPictures != null && mPictures.size() > 0) {
                if (TextUtils.isEmpty(mPictures.get(0).getWatermark())) {
                    setSoftInputAdjust(true);
                    FolderEditDialog.Builder builder = new FolderEditDialog.Builder(RecognitionResultEditActivity.this);
                    builder.setTitle(getString(R.string.watermark_dialog_title))
                            .setMessage(getString(R.string.watermark_dialog_message))
                            .setLeftButton(getString(R.string.cancel), new WatermarkLeftListener(this, builder))
                            .setRightButton(getString(R.string.conform), new WatermarkRightListener(this, builder)).create()
                            .show();
                    VCodeTracker.INSTANCE.reportRenamePopup("add_watermk", false);
                    if (TextUtils.isEmpty(mPictures.get(0).getWatermark())) {
                        builder.setEditInfo(getString(R.string.default_watermark_text));
                    } else {
                        builder.setSelectLocation(mPictures.get(0).getWatermark(), mPictures.get(0).getWatermark().length());
                    }
                } else {
                    updateWatermarkView(false);

                    presenter.setWatermark("", mPictures);
                }
            }

        } else if (id == R.id.btn_recognize_checkbox) {
            // 「全部识别」checkBox
            recognizeBatchCheckBox.setChecked(!recognizeBatchCheckBox.isChecked());
        }
    }

    public final void setSoftInputAdjust(boolean nesting) {
        // Pan mode keeps the watermark dialog's input above the keyboard; false restores the
        // unspecified mode.
        if (nesting) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which is where saved fragments are restored from the
        // bundle.
        SlideRecognitionResultFragment.removeSavedFragments(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan line is stopped, a CleanupTask over the pages is posted, and every dialog is
        // dismissed and released, along with the translations and crop-point maps.
        if (scanAnimation != null) {
            scanAnimation.cancel();
            scanAnimation = null;
        }
        TaskHandler.getInstance().post(new CleanupTask(presenter, mPictures));
        if (recognizingDialog != null) {
            recognizingDialog.dismiss();
            recognizingDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (retakeDialog != null) {
            retakeDialog.dismiss();
            retakeDialog = null;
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

        if (originalTexts != null) {
            originalTexts.clear();
        }
        if (changedTexts != null) {
            changedTexts.clear();
        }
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts on every resume, so timeCost counts from the latest return to this
        // screen.
        startTime = System.currentTimeMillis();
        VCodeTracker tracker = VCodeTracker.INSTANCE;
        tracker.reportPageView(mPictures != null ? mPictures.size() : 0, pageId, "");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain only: picture mode shows the original image, other modes
        // show the crop view without its mask, and windowFocused then stays true.
        if (!windowFocused && hasFocus && isPictureMode) {
            setCropVisibility(true, false, true);
            windowFocused = hasFocus;
        } else if (!windowFocused && hasFocus && !isPictureMode) {
            setCropVisibility(false, true, false);
            windowFocused = hasFocus;
        }
    }

    @Override
    public void onTranslateStateChanged(boolean state) {
        // Both state changes are applied on the UI thread through their own runnables.
        runOnUiThread(new StateRunnable(state));
    }

    @Override
    public void onRecognizeStateChanged(boolean state) {
        runOnUiThread(new RecognizeStateRunnable(this, state));
    }

    @Override
    public void onPageSelected(int position) {
        // A page chosen elsewhere, such as in the result panel, is scrolled to with animation and
        // reported as a page flip.
        flipOver = true;
        VCodeTracker.INSTANCE.reportPageBtn("click_flipover");
        isFlipping = true;
        this.resultRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * NORMAL is the picture view, TEXT the text result, TABLE the table result.
     */
    public static enum SelectorMode {
        NORMAL,
        TEXT,
        TABLE
    }

    public final void rotateImageView(ImageView iv, String action, boolean isPicture) {
        if (iv == null) return;
        int viewWidth = iv.getWidth();
        int viewHeight = iv.getHeight();
        LogUtils.log(3, "viewRotate: viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);
        int imageWidth;
        int imageHeight;
        // The target size is swapped when the current rotation is an odd multiple of 90. Example:
        // -90 gives -1 % 2 = -1, so width and height swap; 180 gives 0 and keeps them.
        if (((iv.getRotation() / 90) % 2) == 0) {
            imageWidth = adapter.itemWidth;
            imageHeight = adapter.itemHeight;
        } else {
            imageWidth = adapter.itemHeight;
            imageHeight = adapter.itemWidth;
        }
        float currentRotate = iv.getRotation();
        LogUtils.log(3, "viewRotate: rotation=" + currentRotate + ", targetWidth=" + imageWidth + ", targetHeight=" + imageHeight);
        // A 100 ms linear animation from 0 to 1; RotateAnimatorUpdate turns that fraction into
        // rotation and size from the captured start values.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new RotateAnimatorUpdate(viewWidth, imageWidth, viewHeight, imageHeight, iv, action, currentRotate));
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ScanFile file = mPictures.get(getCurrentPosition());
                if (file != null && isPicture == isPictureMode) {
                    // Clockwise is any action other than "rotate_anticlockwise"; both rotation
                    // fields move together by 90.
                    if (action.equals("rotate_anticlockwise")) {
                        file.rotation = (file.rotation - 90);
                        file.imageRotation = (file.imageRotation - 90);
                    } else {
                        file.rotation = (file.rotation + 90);
                        file.imageRotation = (file.imageRotation + 90);
                    }
                }
                if (mPictures != null) {
                    if (mPictures.size() > 0) {
                        // The color helper is given page pageNumber - 1, not the snapped page.
                        ScanFile scanFile = mPictures.get(pageNumber - 1);
                        if (colorEditHelper != null && scanFile != null) {
                            colorEditHelper.setCurrentFile(scanFile, pageNumber - 1);
                        }
                    }
                }
            }
        });
        animator.start();
        // The page is recorded as rotated as soon as the animation starts, so onBackPressed saves
        // it even before the animation ends.
        presenter.rotatedFileIds.add(mPictures.get(getCurrentPosition()).getFileId());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PluginAgent.onCheckedChanged(this, buttonView, isChecked);
        // Checking the text batch box applies the current page's filter to every page; unchecking
        // does nothing.
        if (buttonView.getId() == R.id.ck_text_batch) {
            if (isChecked) {
                ScanFile scanFile = mPictures.get(getCurrentPosition());
                presenter.applyFilterToAll(scanFile.filter, mPictures);
            }
        }
    }
}
