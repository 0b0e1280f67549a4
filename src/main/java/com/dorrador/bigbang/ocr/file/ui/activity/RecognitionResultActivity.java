/*
 * Shows the recognized text of a list of scanned pages, one page per snapped pager item, and lets
 * the user copy, proofread, translate, share, retake or save it. initData reads the pages and the
 * calling screen's path from the intent, then posts a RecognizeTask whose presenter callbacks are
 * moved onto the UI thread through small runnables. The field checkAndTranslationMode is the
 * shared state: the activity toggles it from button clicks and copies it into adapter.mode so the
 * list redraws in plain, proofreading or translation form. The caller's path decides which buttons
 * show and whether finishing saves through the presenter or returns the pages as an activity
 * result. Per-action counters feed one analytics report sent by trackRecognitionEvent, after which
 * most counters are reset.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import shared.display.util.DialogHelper;
import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.thread.ThreadHandler;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import app.module.base.core.file.helper.RenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognitionResultRecyclerAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.contract.RecognitionResultView;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionResultPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognizeTask;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字识别完成状态的界面
 */
@Deprecated
@RouterAnno(
        path = "recognition_result_activity",
        desc = "\u65b0\u6587\u5b57\u8bc6\u522b\u7ed3\u679c\u754c\u9762"
)
public class RecognitionResultActivity extends BaseMvpActivity<RecognitionResultPresenter>
        implements View.OnClickListener, RecognitionResultView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Not read or written by any code in this class.
     */
    public int pendingCount;
    public AlertDialog backDialog;
    /**
     * Route path of the screen that opened this one, read from "from_activity_path". It drives
     * button visibility, the finish behaviour, the back behaviour and whether analytics are
     * reported; null is handled like "scan/main" in most places.
     */
    public String fromActivityPath;

    public TextView retakeView, cancelView, finishView, translateView;
    /**
     * recognitionType is sent as-is in the recognition analytics event; type is not used in this
     * class.
     */
    public String type, recognitionType;
    public LinearLayout recognizeWordLayout;
    public TextView recognizeAgainView, indexView;
    public TextView copyView, checkView, saveOrShareView;
    public RecognizeRecyclerView recognizeRecyclerView;
    public View buttonLayoutDivider;
    /**
     * Cleared when recognize-again is tapped; the recognize callbacks are what act on it.
     */
    public boolean isRecognizeFinished;
    public ImgButton backButton;
    /**
     * True when the page shown on entry already had non-empty recognized text, matching whether
     * the edit actions were enabled.
     */
    public boolean hasRecognizedText;
    public String pageId;

    /**
     * Taken from "is_recognition_again"; when true, finishing from the picture detail screens asks
     * for confirmation before returning the pages.
     */
    public boolean isRecognitionAgain;
    /**
     * Reset to false before each translate request; onTranslateResult reads it to decide whether a
     * null result shows an error toast or only clears the flag.
     */
    public boolean isTranslated;
    /**
     * Set when a page change comes from the arrow buttons instead of a swipe, so the page-change
     * callback can tell the two apart.
     */
    public boolean scrolledByArrow;
    /**
     * One-based index of the visible page used for the "n/total" label, e.g. retake_pos 2 gives 3
     * and the label "3/5" for five pages.
     */
    public int currentIndex = 1;
    public int retakePosition;
    /**
     * When true, leaving a non-camera caller with back shows the correction tips dialog instead of
     * finishing at once.
     */
    public boolean needCorrectionTips;
    /**
     * Snaps the horizontal list to whole pages; also used to find which page is currently showing.
     */
    public PagerSnapHelper snapHelper;
    public Dialog correctTipsDialog, saveNoticeDialog;
    public AlertDialog cancelEditDialog;

    public RecognitionResultRecyclerAdapter adapter;
    /**
     * Current display mode, mirrored into adapter.mode: NORMAL shows editable text, IS_CHECKED is
     * proofreading and IS_TRANSLATION shows translations. Checking and translating exclude each
     * other, since entering one disables the other's button.
     */
    public RecognitionResultRecyclerAdapter.CheckAndTranslationMode checkAndTranslationMode =
            RecognitionResultRecyclerAdapter.CheckAndTranslationMode.NORMAL;

    public String documentType;
    /**
     * Page position the latest translate, copy or recognize-again action applied to; in multi-page
     * translation results it selects which entry counts as the current one.
     */
    public int translationIndex;
    /**
     * Translation of each page, in page order, as last received from a multi-page translation.
     * Single-page retranslations overwrite the entry at the current position.
     */
    public List<SingleTranslationResult> translationResults = new ArrayList<>();

    public LoadingDialog recognizingDialog, translatingDialog, loadingDialog;
    /**
     * 重识别次数
     */
    public int recognizeAgainCount = 0, recognizeAgainTotal = 0;
    /**
     * 复制次数
     */
    public int copyCount = 0, copyTotal = 0;
    /**
     * 校对次数
     */
    public int checkCount = 0, checkTotal = 0;
    /**
     * 分享次数
     */
    public int shareCount = 0, shareTotal = 0;
    /**
     * 翻译次数
     */
    public int translateCount = 0, translateTotal = 0;

    /**
     * recognizeStartTime is stamped when recognize-again is tapped; resumeTimeMillis is stamped in
     * onResume and is the start point for the time reported by trackRecognitionEvent when no
     * retake was recorded.
     */
    public long recognizeStartTime, resumeTimeMillis;
    public int retakeCount;

    /**
     * Holder of a folder rename; getFolderRename reads it and onDestroy dismisses it if set.
     */
    public RenameHelper folderInfo;

    public RecognitionResultActivity() {
        new Gson();
    }

    /**
     * Returns the rename held in folderInfo only when it is non-empty; a missing helper or an
     * empty name gives null, so callers can pass the result straight on as "no rename".
     */
    public final String getFolderRename() {
        RenameHelper helper = folderInfo;
        if (helper != null) {
            String folderRename = helper.folderRename;
            if (!TextUtils.isEmpty(folderRename)) {
                return folderRename;
            }
        }
        return null;
    }

    /**
     * Puts "folder_rename" on the intent and reports whether it did. The opened folder's name
     * wins; only when no folder was passed in does it fall back to the rename from
     * getFolderRename, and with neither the intent is left untouched and false is returned.
     */
    public final boolean putFolderRename(Intent intent) {
        if (folder != null) {
            intent.putExtra("folder_rename", folder.getName());
            return true;
        } else {
            String folderRename = getFolderRename();
            if (!TextUtils.isEmpty(folderRename)) {
                intent.putExtra("folder_rename", folderRename);
                return true;
            }
        }

        return false;
    }

    public Folder folder;
    public ArrayList<ScanFile> scanFiles;

    /**
     * Returns the child view the snap helper treats as the page in view, or null when nothing is
     * laid out.
     */
    public final View getSnapView() {
        RecyclerView.LayoutManager layoutManager = recognizeRecyclerView.getLayoutManager();
        return snapHelper.findSnapView(layoutManager);
    }

    /**
     * Adapter position of the snapped page, falling back to 0 when no page is laid out, so callers
     * always receive a usable index for a non-empty list.
     */
    public final int getCurrentPosition() {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = recognizeRecyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            position = layoutManager.getPosition(snapView);
        }
        return position;
    }

    /**
     * Text of the current page for copying: the adapter's edited text if there is any, otherwise
     * the recognized text stored on the ScanFile at the snapped position. Stays empty when there
     * is no adapter.
     */
    public final String getCurrentText() {
        String recognizeText = "";
        if (adapter != null) {
            recognizeText = adapter.getEditedText();
            if (TextUtils.isEmpty(recognizeText)) {
                int position = getCurrentPosition();
                ScanFile scanFile = null;
                if (scanFiles != null && position < scanFiles.size()) {
                    scanFile = scanFiles.get(position);
                }
                recognizeText = scanFile.recognizeText;
            }
        }
        return recognizeText;
    }

    /**
     * Builds the list of texts handed to the share helper. In translation mode it takes every
     * non-empty translation in page order. Otherwise it takes the adapter's edited text as a
     * single entry when that is not blank, and falls back to each page's non-blank recognized
     * text. For example, with no edits and pages holding "a", "  " and "b", the list is ["a",
     * "b"].
     */
    public final ArrayList<String> getTranslatedTexts() {
        ArrayList<String> translatedTexts = new ArrayList<>();
        if (adapter == null) {
            return translatedTexts;
        }
        if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION) {
            for (SingleTranslationResult singleTranslationResult : translationResults) {
                if (singleTranslationResult != null && !TextUtils.isEmpty(singleTranslationResult.getTranslation())) {
                    translatedTexts.add(singleTranslationResult.getTranslation());
                }
            }
        } else {
            String recognizedText = adapter.getEditedText();
            if (!TextUtils.isEmpty(recognizedText.trim())) {
                translatedTexts.add(recognizedText);
            } else {
                for (int i = 0; i < scanFiles.size(); i++) {
                    String text = scanFiles.get(i).recognizeText;
                    if (text != null && !TextUtils.isEmpty(text.trim())) {
                        translatedTexts.add(text);
                    }
                }
            }
        }
        return translatedTexts;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognition_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            // Both this value and "retake_from" are read but not kept.
            intent.getIntExtra("from_activity", 0);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            retakePosition = intent.getIntExtra("retake_pos", 0);
            folder = (Folder) intent.getSerializableExtra("folder");
            intent.getStringExtra("retake_from");
            isRecognitionAgain = intent.getBooleanExtra("is_recognition_again", false);
            LogUtils.log(3, "mPictures = " + scanFiles + ";" + "fromType = ");
            // documentType comes from the first page only; an empty type stops setup here, before
            // the adapter is filled or recognition starts.
            if (scanFiles != null && scanFiles.size() > 0) {
                documentType = scanFiles.get(0).getType();
                if (TextUtils.isEmpty(documentType)) {
                    LogUtils.log(3, "type is Empty and return");
                    return;
                }
                switch (documentType) {
                    // Only word documents show the copy, translate, check and share row.
                    case "word":
                        recognizeWordLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                recognitionType = scanFiles.size() > 0 ? "0" : "2";
            }
            adapter.dataList.clear();
            adapter.dataList.addAll(scanFiles);
            adapter.notifyDataSetChanged();
            int mCurrentIndex;
            currentIndex = retakePosition + 1;

            // The six list, detail and filter callers (mapped here to 0 to 5) open on the page
            // given by "current_position" and hide cancel and its divider; "scan/main" maps to 6
            // and anything else to -1, and both keep the retake position.
            if (null != fromActivityPath) {
                switch (fromActivityPath) {
                    case "scan/main":
                        mCurrentIndex = 6;
                        break;
                    case "scan_file_list_activity":
                        mCurrentIndex = 0;
                        break;
                    case "doc_list_activity":
                        mCurrentIndex = 1;
                        break;
                    case "picture_detail_activity":
                        mCurrentIndex = 2;
                        break;
                    case "color_filter_activity":
                        mCurrentIndex = 3;
                        break;
                    case "a4_color_filter_activity":
                        mCurrentIndex = 4;
                        break;
                    case "a4picture_detail_activity":
                        mCurrentIndex = 5;
                        break;
                    default:
                        mCurrentIndex = -1;
                        break;
                }
                if (mCurrentIndex >= 0 && mCurrentIndex < 6) {
                    LogUtils.log(3, "recognitionResultActivity created from mFromActivityPath=" + fromActivityPath);
                    currentIndex = intent.getIntExtra("current_position", 0) + 1;
                    cancelView.setVisibility(View.GONE);
                    buttonLayoutDivider.setVisibility(View.GONE);
                }
            }
            // Label and scroll both come from the one-based currentIndex, so the list scrolls to
            // currentIndex - 1.
            indexView.setText(currentIndex + "/" + scanFiles.size());
            recognizeRecyclerView.scrollToPosition(currentIndex - 1);
            // Recognition of all pages runs off the UI thread; the presenter reports back through
            // onRecognizeStart, onRecognizeResult and onRecognizeFinish.
            presenter.recognizeTask = new RecognizeTask(presenter, scanFiles);
            ThreadHandler.getInstance().post(presenter.recognizeTask);
            // The page shown on entry decides whether the edit actions start enabled: any
            // non-empty recognized text enables them.
            int index = currentIndex - 1;
            if (scanFiles != null) {
                ScanFile scanFile = scanFiles.get(index);
                if (scanFile != null) {
                    String modifiedText = scanFile.recognizeText;
                    boolean enableActions = modifiedText != null && !modifiedText.isEmpty();
                    if (enableActions) {
                        enableEditActions();
                    } else {
                        disableEditActions();
                    }
                    hasRecognizedText = enableActions;
                }
            }
            // The same six callers relabel the finish button as save; the numbering differs from
            // the first switch, but only the 0 to 5 range check matters.
            if (null != fromActivityPath) {
                switch (fromActivityPath) {
                    case "picture_detail_activity":
                        mCurrentIndex = 0;
                        break;
                    case "color_filter_activity":
                        mCurrentIndex = 1;
                        break;
                    case "a4_color_filter_activity":
                        mCurrentIndex = 2;
                        break;
                    case "a4picture_detail_activity":
                        mCurrentIndex = 3;
                        break;
                    case "scan_file_list_activity":
                        mCurrentIndex = 4;
                        break;
                    case "doc_list_activity":
                        mCurrentIndex = 5;
                        break;
                    case "scan/main":
                        mCurrentIndex = 6;
                        break;
                    default:
                        mCurrentIndex = -1;
                        break;
                }
                if (mCurrentIndex >= 0 && mCurrentIndex < 6) {
                    finishView.setText(getString(R.string.save));
                }
            }

            // Missing or empty "page_id" falls back to "page_recpro", which also changes the
            // analytics event sent by the finish button.
            if (TextUtils.isEmpty(intent.getStringExtra("page_id"))) {
                pageId = "page_recpro";
            } else {
                pageId = intent.getStringExtra("page_id");
            }
            // Callers outside the six mapped screens, including "scan/main", get the retake
            // button; the six mapped screens get recognize-again instead.
            if (null != fromActivityPath) {
                switch (fromActivityPath) {
                    case "scan_file_list_activity":
                        mCurrentIndex = 0;
                        break;
                    case "doc_list_activity":
                        mCurrentIndex = 1;
                        break;
                    case "picture_detail_activity":
                        mCurrentIndex = 2;
                        break;
                    case "a4picture_detail_activity":
                        mCurrentIndex = 3;
                        break;
                    case "color_filter_activity":
                        mCurrentIndex = 4;
                        break;
                    case "a4_color_filter_activity":
                        mCurrentIndex = 5;
                        break;
                    case "scan/main":
                        mCurrentIndex = 6;
                        break;
                    default:
                        mCurrentIndex = -1;
                        break;
                }
                if (mCurrentIndex < 0 || mCurrentIndex >= 6) {
                    retakeView.setVisibility(View.VISIBLE);
                    recognizeAgainView.setVisibility(View.GONE);
                } else {
                    retakeView.setVisibility(View.GONE);
                    recognizeAgainView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Restores full opacity and enables copy, translate, check and share together;
     * disableEditActions is its exact mirror at 0.25 opacity.
     */
    public final void enableEditActions() {
        copyView.setAlpha(1.0f);
        copyView.setEnabled(true);
        translateView.setAlpha(1.0f);
        translateView.setEnabled(true);
        checkView.setAlpha(1.0f);
        checkView.setEnabled(true);
        saveOrShareView.setAlpha(1.0f);
        saveOrShareView.setEnabled(true);
    }

    public final void disableEditActions() {
        copyView.setAlpha(0.25f);
        copyView.setEnabled(false);
        translateView.setAlpha(0.25f);
        translateView.setEnabled(false);
        checkView.setAlpha(0.25f);
        checkView.setEnabled(false);
        saveOrShareView.setAlpha(0.25f);
        saveOrShareView.setEnabled(false);
    }

    @Override
    public void createPresenter() {
        // The presenter is built with the application context.
        presenter = new RecognitionResultPresenter(this.getApplicationContext());
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.btn_back);
        recognizeAgainView = findViewById(R.id.tv_recognize_again);
        retakeView = findViewById(R.id.tv_retake);
        finishView = findViewById(R.id.tv_finish);
        cancelView = findViewById(R.id.tv_cancel);
        indexView = findViewById(R.id.tv_index);
        buttonLayoutDivider = findViewById(R.id.button_layout_divider);
        recognizeWordLayout = findViewById(R.id.ll_recognize_word);
        copyView = findViewById(R.id.tv_word_copy);
        translateView = findViewById(R.id.tv_translate);
        checkView = findViewById(R.id.tv_word_check);
        saveOrShareView = findViewById(R.id.tv_word_save_or_share);
        LinearLayout colorLayout = findViewById(R.id.color_layout);
        recognizeRecyclerView = findViewById(R.id.recognition_rv);
        adapter = new RecognitionResultRecyclerAdapter(this);
        adapter.onLanguageChangeListener = new RecognitionResultRecyclerAdapter.OnLanguageChangeListener() {
            /** 翻译语言切换 **/
            @Override
            public void onLanguageChange(int position, String textLanguage, String translationLanguage) {
                LogUtils.log(3, "position=" + position + ";from=" + textLanguage + ";to=" + translationLanguage);
                String words = scanFiles.get(position).recognizeText;
                if (!TextUtils.isEmpty(words)) {
                    ArrayList<String> translatedTexts = new ArrayList<>();
                    translatedTexts.add(words);
                    runOnUiThread(new RecognitionResultShowTranslatingRunnable(RecognitionResultActivity.this));
                    isTranslated = false;
                    presenter.translate(translatedTexts, textLanguage, translationLanguage, true, "translation_tag");
                } else {
                    runOnUiThread(new RecognitionResultEmptyTextRunnable(RecognitionResultActivity.this));
                    LogUtils.log(6, "change language on translation and text is null");
                }
            }
        };

        // PagerSnapHelper plus RvViewPageChangeListener make the list behave like a pager that
        // reports page changes to RecognitionResultPageChangeCallback.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recognizeRecyclerView);
        recognizeRecyclerView.addOnScrollListener(
                new RvViewPageChangeListener(snapHelper, new RecognitionResultPageChangeCallback(this)));
        adapter.onItemClickListener = new RecognitionResultItemClickListener(this);
        // Both progress dialogs can be cancelled by back or an outside touch; their cancel
        // listeners handle stopping the recognize or translate work.
        LoadingDialog.LoadingDialogBuilder recognitionDialogBuild = new LoadingDialog.LoadingDialogBuilder(this);
        recognitionDialogBuild.cancelable = true;
        recognitionDialogBuild.message = getString(R.string.recognizing);
        recognitionDialogBuild.canceledOnTouchOutside = true;
        recognitionDialogBuild.onCancelListener = new RecognitionResultRecognizingCancelListener(this);
        recognizingDialog = recognitionDialogBuild.build();

        LoadingDialog.LoadingDialogBuilder translationDialogBuild = new LoadingDialog.LoadingDialogBuilder(this);
        translationDialogBuild.cancelable = true;
        translationDialogBuild.message = getString(R.string.translating);
        translationDialogBuild.canceledOnTouchOutside = true;
        translationDialogBuild.onCancelListener = new RecognitionResultTranslatingCancelListener(this);
        translatingDialog = translationDialogBuild.build();

        findViewById(R.id.iv_left_arrow).setOnClickListener(this);
        findViewById(R.id.iv_right_arrow).setOnClickListener(this);
        checkView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        translateView.setOnClickListener(this);
        saveOrShareView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        recognizeAgainView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        retakeView.setOnClickListener(this);
        // Generic loading dialog used by showLoading and dismissLoading, built with default
        // builder settings.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).build();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onConvertSuccess(String savePath, String name) {
        LogUtils.log(3, "convertWordOrPdfSuccess and isNowShare =false");
        ShareHelper helper = saveShareHelper;
        if (helper != null) {
            helper.shareFile(helper.shareChannel, helper.fileFormat, savePath);
            saveShareHelper = null;
        }
    }

    @Override
    public void onDismissProgress() {

    }

    @Override
    public void setSaveLoading(boolean isShow) {
        runOnUiThread(new RecognitionResultSaveLoadingRunnable(isShow));
    }

    @Override
    public void setRecognizeLoading(boolean isShow) {
        runOnUiThread(new RecognitionResultRecognizeLoadingRunnable(this, isShow));
    }

    @Override
    public void setTranslateLoading(boolean isShow) {
        runOnUiThread(new RecognitionResultTranslateLoadingRunnable(isShow));
    }

    /**
     * 获取识别文字结果
     *
     * @param result 是否识别成功
     */
    @Override
    public void onRecognizeResult(boolean result, boolean recognized, String text, ScanFile scanFile) {
        runOnUiThread(new RecognitionResultRecognizeResultRunnable(this, text, result, scanFile, recognized));
    }

    @Override
    public void onRecognizeStart() {
        runOnUiThread(new RecognitionResultRecognizeStartRunnable(this));
    }

    @Override
    public void onRecognizeFinish() {
        runOnUiThread(new RecognitionResultRecognizeFinishRunnable(this));
    }

    @Override
    public void onTranslationList(List<ScanFile> translationResults) {

    }

    @Override
    public void onFileUpdated(ScanFile updatedFile) {

    }

    @Override
    public void onSaveStart() {

    }

    /**
     * 收到翻译结果
     *
     * @param isSingle 是否为单次翻译请求
     */
    @Override
    public void onTranslateResult(int statusCode, List<SingleTranslationResult> translationResults, boolean isSingle) {
        runOnUiThread(new RecognitionResultHideTranslatingRunnable(RecognitionResultActivity.this));
        if (translationResults == null) {
            LogUtils.log(6, "translationResults is null ");
            if (!isTranslated) {
                ToastUtils.show(getString(R.string.sync_error_tip));
            } else {
                isTranslated = false;
            }
            return;
        }
        //获取当前翻译结果
        SingleTranslationResult currentResult;
        if (isSingle) {
            currentResult = translationResults.get(0);
        } else {
            // translationIndex was set when translate was tapped, so the entry checked is the page
            // that was visible at that moment.
            currentResult = translationResults.get(translationIndex);
        }

        if (currentResult != null) {
            //获取当前翻译结果值
            String result = currentResult.getTranslation();
            if (!TextUtils.isEmpty(result)) {
                //显示单次翻译结果，或设置翻译状态，改变按钮文字显示为取消翻译，显示全部翻译结果
                if (isSingle) {
                    translationIndex = getCurrentPosition();
                    View view = getSnapView();
                    adapter.showSingleTranslation(translationIndex, currentResult, view);
                    // Requires translationResults to already hold an entry at this position, which
                    // a previous multi-page translation provides.
                    SingleTranslationResult singleResult = this.translationResults.get(translationIndex);
                    if (singleResult != null) {
                        singleResult.setTranslation(result);
                    }
                } else {
                    // Entering translation mode disables recognize-again and check and renames
                    // translate to cancel translation. The adapter gets the fresh results and an
                    // empty translation cache before it redraws.
                    checkAndTranslationMode = RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION;
                    translateView.setText(getString(R.string.cancel_translate));
                    recognizeAgainView.setAlpha(0.25f);
                    recognizeAgainView.setEnabled(false);
                    checkView.setAlpha(0.25f);
                    checkView.setEnabled(false);
                    adapter.translationResults.clear();
                    adapter.translationResults.addAll(translationResults);
                    adapter.translationCache.clear();
                    adapter.mode = checkAndTranslationMode;
                    adapter.notifyDataSetChanged();
                    this.translationResults.clear();
                    this.translationResults.addAll(translationResults);
                }
            } else {
                // An empty single translation is still passed to the adapter and stored, so the
                // page shows the empty result instead of a stale one.
                if (isSingle) {
                    translationIndex = getCurrentPosition();
                    LogUtils.log(6, "get single translation result is empty");
                    View view = getSnapView();
                    adapter.showSingleTranslation(translationIndex, currentResult, view);
                    SingleTranslationResult singleResult = this.translationResults.get(translationIndex);
                    if (singleResult != null) {
                        singleResult.setTranslation(result);
                    }
                } else {
                    LogUtils.log(6, "get current translation result is empty on multiple pages");
                }
            }
        } else {
            LogUtils.log(6, "currentResult is null");
        }
    }

    public ShareHelper saveShareHelper;

    /**
     * 在点击保存或分享按钮下出现弹窗保存不同格式
     */
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_left_arrow) {
            // The snapped page is looked up before scrolling, so focus is cleared on the page
            // being left.
            View view = getSnapView();
            // 翻页前清除当前页输入框焦点
            if (view != null) {
                EditText editText = view.findViewById(R.id.recognize_result_content);
                if (editText != null) {
                    editText.clearFocus();
                }
            }
            Analytics.instance.trackClick("click_flipover");
            // Steps back one page only when a previous page exists, then updates the one-based
            // label.
            if (getCurrentPosition() - 1 >= 0) {
                scrolledByArrow = true;
                recognizeRecyclerView.scrollToPosition(getCurrentPosition() - 1);
                currentIndex = getCurrentPosition();
                indexView.setText(currentIndex + "/" + scanFiles.size());
            }
        } else if (R.id.iv_right_arrow == id) {
            View view = getSnapView();
            if (view != null) {
                EditText editText = view.findViewById(R.id.recognize_result_content);
                if (editText != null) {
                    editText.clearFocus();
                }
            }
            Analytics.instance.trackClick("click_flipover");
            // Steps forward only while a next page exists, so the last page is never passed.
            if (getCurrentPosition() + 1 < scanFiles.size()) {
                scrolledByArrow = true;
                recognizeRecyclerView.scrollToPosition(getCurrentPosition() + 1);
                currentIndex = getCurrentPosition() + 1;
                currentIndex++;
                indexView.setText(currentIndex + "/" + scanFiles.size());
            }
        }

        if (ClickUtils.isFastClick(100L)) {
            return;
        }

        // Toggles proofreading: NORMAL goes to IS_CHECKED and disables translate, and IS_CHECKED
        // goes back to NORMAL. In translation mode the mode is left as it is, but the adapter is
        // still refreshed.
        if (id == R.id.tv_word_check) {
            if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.NORMAL) {//校对按钮进入校对模式
                checkCount++;
                checkAndTranslationMode = RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_CHECKED;
                checkView.setText(getString(R.string.cancel_check));
                translateView.setAlpha(0.25f);
                translateView.setEnabled(false);
                Analytics.instance.trackClick("check");
            } else if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_CHECKED) {//退出校对状态
                checkAndTranslationMode = RecognitionResultRecyclerAdapter.CheckAndTranslationMode.NORMAL;
                checkView.setText(getString(R.string.check));
                translateView.setAlpha(1.0f);
                translateView.setEnabled(true);
                Analytics.instance.trackClick("cancel_check");
            }

            adapter.mode = checkAndTranslationMode;
            adapter.notifyDataSetChanged();
        } else if (id == R.id.tv_word_copy) {
            copyCount++;
            String content = "";
            // In translation mode the current page's stored translation is copied; otherwise the
            // edited or recognized text is copied. Empty content copies nothing, though the click
            // is still tracked.
            if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION) {
                translationIndex = getCurrentPosition();
                content = translationResults.get(translationIndex).getTranslation();
            } else {
                content = getCurrentText();
            }
            if (!TextUtils.isEmpty(content)) {
                DialogHelper.copyToClipboard(getApplicationContext(), content, StringUtils.getString(R.string.clip_success));
            }
            Analytics.instance.trackClick("copy");
        } else if (id == R.id.tv_translate) {
            translationIndex = getCurrentPosition();
            LogUtils.log(3, "click tv translate");
            // From NORMAL, every page's recognized text is sent in page order with automatic
            // source and target languages and isSingle false; the mode only changes once
            // onTranslateResult receives the list. From IS_TRANSLATION it returns to NORMAL and
            // re-enables recognize-again and check; in IS_CHECKED nothing happens.
            if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.NORMAL) {//进入翻译
                Analytics.instance.trackClick("translate");
                translateCount++;
                runOnUiThread(new RecognitionResultShowTranslatingRunnable(this));
                ArrayList<String> translatedTexts = new ArrayList<>();
                for (int i = 0; i < scanFiles.size(); i++) {
                    String text = scanFiles.get(i).recognizeText;
                    translatedTexts.add(text);
                }
                isTranslated = false;
                presenter.translate(translatedTexts, "auto", "auto", false, "translation_tag");

            } else if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION) {//退出翻译
                Analytics.instance.trackClick("cancel_trans");
                checkAndTranslationMode = RecognitionResultRecyclerAdapter.CheckAndTranslationMode.NORMAL;
                translateView.setText(getString(R.string.translate));
                recognizeAgainView.setAlpha(1.0f);
                recognizeAgainView.setEnabled(true);
                checkView.setAlpha(1.0f);
                checkView.setEnabled(true);
                adapter.mode = checkAndTranslationMode;
                adapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_word_save_or_share) {//分享
            shareCount++;
            if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION) {
                Analytics.instance.trackClick("share_trans");
            } else {
                Analytics.instance.trackClick("share");

            }
            // A new share helper is built on every tap and kept in saveShareHelper so
            // onConvertSuccess can finish the share after conversion.
            saveShareHelper = new ShareHelper(this);
            // Page texts are appended with no separator, using the same selection rules as
            // getTranslatedTexts.
            StringBuilder content = new StringBuilder();
            if (adapter != null) {
                if (checkAndTranslationMode == RecognitionResultRecyclerAdapter.CheckAndTranslationMode.IS_TRANSLATION) {
                    for (SingleTranslationResult singleTranslationResult : translationResults) {
                        if (singleTranslationResult != null && !TextUtils.isEmpty(singleTranslationResult.getTranslation())) {
                            content.append(singleTranslationResult.getTranslation());
                        }
                    }
                } else {

                    String recognizedText = adapter.getEditedText();
                    if (!TextUtils.isEmpty(recognizedText.trim())) {
                        content.append(recognizedText);
                    } else {
                        for (int i = 0; i < scanFiles.size(); i++) {
                            String text = scanFiles.get(i).recognizeText;
                            if (text != null && !TextUtils.isEmpty(text.trim())) {
                                content.append(text);
                            }
                        }
                    }
                }
            }
            saveShareHelper.setContent(content.toString());
            saveShareHelper.setOnDismissListener(new RecognitionResultShareDismissListener(this));
            saveShareHelper.setOnShareListener(new RecognitionResultShareListener(this));
            // The file is named after the opened folder when there is one, otherwise after the
            // first page.
            saveShareHelper.setFileName(folder != null ? folder.getName() : CardSizeUtils.getFileName(scanFiles.get(0), this));
            saveShareHelper.onFormatSelectedListener = new RecognitionResultShareFormatListener(this);
            ArrayList<String> translatedTexts = getTranslatedTexts();
            List<String> textList = saveShareHelper.textList;
            if (textList != null) {
                textList.clear();
            }
            saveShareHelper.textList.addAll(translatedTexts);
            saveShareHelper.shareMode = 1;
            saveShareHelper.show();
        } else if (id == R.id.tv_finish) {
            // The default page id reports a finish event; any page id passed in reports a save
            // event.
            if ("page_recpro".equals(pageId)) {
                Analytics.instance.trackClick("recpro_finish");
            } else {
                Analytics.instance.trackClick("save");
            }
            if (fromActivityPath != null) {
                LogUtils.log(3, "finish and save on mFromActivityPath =" + fromActivityPath);
                // Maps the caller to decide how finishing works. The two list screens (0, 1) save
                // through the presenter with false; the two picture detail screens (2, 3) return
                // the pages, first asking for confirmation when this was a recognition-again; the
                // two colour filter screens (4, 5) return the pages straight away. "scan/main" (6)
                // and unknown paths fall to the else branch.
                int currentIndex = -1;
                switch (fromActivityPath) {
                    case "scan_file_list_activity":
                        currentIndex = 0;
                        break;
                    case "doc_list_activity":
                        currentIndex = 1;
                        break;
                    case "picture_detail_activity":
                        currentIndex = 2;
                        break;
                    case "a4picture_detail_activity":
                        currentIndex = 3;
                        break;
                    case "color_filter_activity":
                        currentIndex = 4;
                        break;
                    case "a4_color_filter_activity":
                        currentIndex = 5;
                        break;
                    case "scan/main":
                        currentIndex = 6;
                        break;
                    default:
                        break;
                }
                if (currentIndex > -1 && currentIndex < 6) {
                    switch (currentIndex) {
                        case 0:
                        case 1:
                            presenter.saveFiles(scanFiles, this.getApplicationContext(), false, getFolderRename());
                            break;
                        case 2:
                        case 3:
                            if (isRecognitionAgain) {
                                // The confirmation dialog is created once and reused; the
                                // isShowing check stops a second tap from showing it twice.
                                if (saveNoticeDialog == null) {
                                    saveNoticeDialog = DialogHelper.createConfirmDialog(
                                            this,
                                            getString(R.string.save_notice_dialog_msg),
                                            getString(R.string.cancel),
                                            getString(R.string.conform),
                                            new RecognitionResultSaveNoticeCancelListener(this),
                                            new RecognitionResultSaveNoticeConfirmListener(this)
                                    );
                                }
                                if (!saveNoticeDialog.isShowing()) {
                                    saveNoticeDialog.show();
                                }
                            } else {
                                finishWithResult(scanFiles);
                            }
                            break;
                        case 4:
                        case 5:
                            finishWithResult(scanFiles);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Camera and unknown callers report the "1" analytics mode and save with true,
                    // using any folder rename.
                    LogUtils.log(3, "finish and save on default ");
                    String mode = "1";
                    trackRecognitionEvent(mode);
                    presenter.saveFiles(scanFiles, this.getApplicationContext(), true, getFolderRename());
                }
            } else {
                LogUtils.log(3, "finish and save on mFromActivityPath is null ");
                String mode = "1";
                trackRecognitionEvent(mode);
                presenter.saveFiles(scanFiles, this.getApplicationContext(), true, getFolderRename());
            }
        } else if (id == R.id.tv_recognize_again) {//重识别
            // Only records the request here: bumps the counter, remembers the page, disables the
            // button until recognition finishes and stamps the start time.
            Analytics.instance.trackClick("rerec");
            recognizeAgainCount++;
            translationIndex = getCurrentPosition();
            recognizeAgainView.setEnabled(false);
            isRecognizeFinished = false;
            recognizeStartTime = System.currentTimeMillis();
        } else if (id == R.id.btn_back) {
            Analytics.instance.trackClick("back");
            onBackPressed();
        } else if (id == R.id.tv_cancel) {
            Analytics.instance.trackClick("cancel");
            if (cancelEditDialog == null) {
                cancelEditDialog = DialogHelper.createConfirmDialog(
                        RecognitionResultActivity.this,
                        getString(R.string.edit_cancel_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        RecognitionResultCancelDismissListener.INSTANCE,
                        new RecognitionResultCancelConfirmListener(this)
                );
            }
            if (!cancelEditDialog.isShowing()) {
                cancelEditDialog.show();
            }
        } else if (id == R.id.tv_retake) {//重拍回相机页面
            // The retake time and count go into DialogHelper's static fields so they survive the
            // trip to the camera screen, and trackRecognitionEvent later prefers them over this
            // instance's values.
            retakeCount++;
            DialogHelper.lastRetakeTime = resumeTimeMillis;
            DialogHelper.lastRetakeCount = retakeCount;
            Analytics.instance.trackClick("rephoto");
            // The camera screen receives the whole page list, the page to replace and its card
            // type, plus the original caller path so that path is kept when recognition comes
            // back.
            int position = getCurrentPosition();
            ScanFile retake = scanFiles.get(position);
            Router.with(this)
                    .hostAndPath("scan/main")
                    .putString("type", "type_retake")
                    .putInt("retake_pos", position)
                    .putString("retake_from", "retake_from_activity_recognition_on_text")
                    .putString("document_type", documentType)
                    .putInt("card_type", retake.getCardType())
                    .putParcelable("retake", retake)
                    .putParcelableArrayList("path_data_list", scanFiles)
                    .putString("from_activity_path", fromActivityPath)
                    .forward();
        }
    }

    /**
     * Sends one recognition-result analytics event and resets the DialogHelper retake values and
     * the recognize-again, copy, check and share counters; the translate counter is left as it is.
     * Calls from the six list, detail and filter screens return without reporting. The mode string
     * is the exit kind: "1" from finish and "3" from back in this class.
     */
    public final void trackRecognitionEvent(String mode) {
        // 从以下页面进入时不上报
        if (null != fromActivityPath) {
            switch (fromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                case "picture_detail_activity":
                case "color_filter_activity":
                case "a4_color_filter_activity":
                case "a4picture_detail_activity":
                    return;
                default:
                    break;

            }
        }
        if (scanFiles == null) {
            LogUtils.log(3, "RecognitionResultActivity", "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
        } else {
            // Totals scale per-page actions by page count, except copy: with 3 pages, 2
            // recognize-agains and 1 copy, the event carries "2-6" and "1-1".
            recognizeAgainTotal = recognizeAgainCount * scanFiles.size();
            copyTotal = copyCount;
            checkTotal = checkCount * scanFiles.size();
            shareTotal = shareCount * scanFiles.size();
            translateTotal = translateCount * scanFiles.size();
        }
        String recognized = "1";
        // The result counts as not recognized only when nothing was copied and the exit mode is
        // "2" or "3".
        if (copyCount <= 0 && (mode.equals("3") || mode.equals("2"))) {
            recognized = "0";
        }

        // Elapsed time runs from the last recorded retake when there was one, otherwise from the
        // last onResume.
        long time = (System.currentTimeMillis() - (DialogHelper.lastRetakeTime == 0 ? resumeTimeMillis : DialogHelper.lastRetakeTime));
        String timeReset = String.valueOf(time);

        String retakenCount;
        if (DialogHelper.lastRetakeTime == 0) {
            retakenCount = String.valueOf(retakeCount);
        } else {
            retakenCount = String.valueOf(DialogHelper.lastRetakeCount);
        }

        String totalCount = String.valueOf(scanFiles != null ? scanFiles.size() : 0);
        String ownICR = recognizeAgainCount + "-" + recognizeAgainTotal;
        String copyICR = copyCount + "-" + copyTotal;
        String proICR = checkCount + "-" + checkTotal;
        String shareICR = shareCount + "-" + shareTotal;
        String transICR = translateCount + "-" + translateTotal;
        // The retake value is sent as the same count on both sides of the dash.
        String retakenICR = retakenCount + "-" + retakenCount;
        Analytics.instance.trackRecognitionResult(totalCount, mode, recognized, timeReset, ownICR, copyICR, proICR,
                shareICR, transICR, retakenICR, recognitionType, "", "", "");

        DialogHelper.lastRetakeTime = 0;
        DialogHelper.lastRetakeCount = 0;

        recognizeAgainCount = 0;
        recognizeAgainTotal = 0;
        copyCount = 0;
        copyTotal = 0;
        checkCount = 0;
        checkTotal = 0;
        shareCount = 0;
        shareTotal = 0;
    }

    @Override
    public void onBackPressed() {
        if (null == fromActivityPath || "scan/main".equals(fromActivityPath)) {
            if (backDialog == null) {
                backDialog = DialogHelper.createConfirmDialog(
                        RecognitionResultActivity.this,
                        scanFiles != null && scanFiles.size() > 1 ?
                                getString(R.string.more_edit_back_dialog_msg) : getString(R.string.edit_back_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        new RecognitionResultBackCancelListener(this),
                        new RecognitionResultBackConfirmListener(this)
                );
            }
            if (!backDialog.isShowing()) {
                backDialog.show();
            }
            Analytics.instance.trackClickFrom("back", "other");
        } else {
            if (needCorrectionTips) {
                if (correctTipsDialog == null) {
                    correctTipsDialog = DialogHelper.createConfirmDialog(
                            RecognitionResultActivity.this,
                            getString(R.string.correct_tips_dialog_msg),
                            getString(R.string.cancel),
                            getString(R.string.conform),
                            new RecognitionResultCorrectTipsCancelListener(this),
                            new RecognitionResultCorrectTipsConfirmListener(this)
                    );
                }
                if (!correctTipsDialog.isShowing()) {
                    correctTipsDialog.show();
                }
            } else {
                LogUtils.log(3, "finish and save on default ");
                Intent intent = new Intent();
                boolean put = putFolderRename(intent);
                if (put) {
                    setResult(RESULT_OK, intent);
                }

                trackRecognitionEvent("3");
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recognizingDialog != null) {
            recognizingDialog.dismiss();
            recognizingDialog = null;
        }
        if (cancelEditDialog != null) {
            cancelEditDialog.dismiss();
            cancelEditDialog = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (folderInfo != null) {
            folderInfo.dismiss();
        }
        if (saveShareHelper != null) {
            saveShareHelper.release();
        }

        if (translatingDialog != null) {
            translatingDialog.dismiss();
            translatingDialog = null;
        }
        if (translationResults != null) {
            translationResults.clear();
            translationResults = null;
        }

        if (correctTipsDialog != null) {
            correctTipsDialog.dismiss();
            correctTipsDialog = null;
        }

        if (saveNoticeDialog != null) {
            saveNoticeDialog.dismiss();
            saveNoticeDialog = null;
        }

        if (adapter != null && adapter.onLanguageChangeListener != null) {
            adapter.onLanguageChangeListener = null;
        }

        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
    }

    /**
     * Wrapped in runOnUiThread so it can be called from either thread. The result carries the
     * pages under "text_recognize_list" and, when one is available, the folder name.
     */
    public void finishWithResult(ArrayList<ScanFile> files) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("text_recognize_list", files);
                putFolderRename(data);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onFolderSaved(Folder data) {
        if (fromActivityPath != null && ("scan_file_list_activity".equals(fromActivityPath)
                || "doc_list_activity".equals(fromActivityPath))) {
            Intent intent = new Intent();
            intent.putExtra("folder", folder);
            intent.putExtra("folder_rename", folder.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Router.with(this).host("file")
                    .path("scan_file_complete_activity").putSerializable("folder", data)
                    .afterAction(new RecognitionResultCompleteAction(this)).forward();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timing baseline that trackRecognitionEvent uses when no retake was
        // recorded.
        resumeTimeMillis = System.currentTimeMillis();
        Analytics.instance.trackPageShow(pageId, CardSizeUtils.getSource(),
                scanFiles != null ? scanFiles.size() : 0, "");
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.cancel();
        }
    }

    @Override
    public boolean isSaveEnabled() {
        return false;
    }
}
