/*
 * A fragment that shows recognition results for a list of scan files, either as text or table
 * pages in a ViewPager, as a translation view, or as a loading prompt, chosen by the integer
 * resultStatus. show() puts a copy of the file list into ScanFileListTransManager and passes only
 * the start index and status in the Bundle. initArguments then reads both and hands the list to
 * the view model, createObserver wires the view model's LiveData, and initData builds the pager
 * before updateLayoutByStatus lays out the views for the status. Clicks arrive in onViewClicked,
 * which dispatches by view id to copy, share, page, mode and panel actions. These actions share
 * currentPosition, scanFiles, resultStatus and selectedMode, and several of them treat the host
 * activity as an A4AdjustActivity.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.log2.Logger;
import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.FragmentCallback;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.view.SlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.SlideUpListener;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Child text pages call back into this class through FragmentCallback.setFragment and the
 * TextResultCallback methods, and the sliding panel reports to it as its SlideUpListener.
 */
@Deprecated
public class TableSlideRecognitionResultFragment extends BaseFragment2<SlideRecognitionResultViewModel>
        implements SlideUpListener, View.OnClickListener, FragmentCallback, TextResultCallback {
    /**
     * initArguments reads this with -1 as the default and keeps it only when it is 1, 2, 4, 5 or
     * 6, so any other value leaves resultStatus at 1.
     */
    private static final String ARG_KEY_STATUS = "arg_key_status";
    /**
     * show() always stores true under this key, so instances made through show() apply the root
     * click rules in updateLayoutByStatus.
     */
    public static final String ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS = "arg_key_enable_touch_at_result_status";
    private static final String CURRENT_POSITION = "current_position";
    public static final String TAG = "SlideRecognitionResultFragment";
    /**
     * The file list is stored in ScanFileListTransManager under this key instead of in the Bundle,
     * so a second show() replaces the list the first one stored.
     */
    private static final String DATA_LIST_KEY = "TableSlideRecognitionResultFragment";
    /**
     * switchTextMode accepts only these three codes, and updateModeButtons selects the button
     * whose code matches.
     */
    private static final int RECOGNITION_MODE_SENTENCE = 7;
    private static final int RECOGNITION_MODE_CHARACTOR = 8;
    private static final int RECOGNITION_MODE_FULL_TEXT = 9;
    public String folderName = null;
    /**
     * Drives the whole layout: 1 text pages, 2 table pages, 4 translation view, 5 and 6 loading
     * prompt for text and table recognition.
     */
    public int resultStatus = 1;
    public boolean enableTouchAtResultStatus = false;
    public boolean textEdited;
    /**
     * updateSelectAllState reads this; in full-text mode the buttons always say "all" whatever is
     * selected.
     */
    public int selectedMode = RECOGNITION_MODE_FULL_TEXT;

    /**
     * Shown only in statuses 1 and 2, together with the pager.
     */
    @BindView(R2.id.fl_base_right)
    ViewGroup mTextOrTableResultLayout;
    /**
     * The panel that hidePanel and showPanel animate; its height comes from setPanelHeight, and
     * setNoSliding is set from updatePanelState.
     */
    @BindView(R2.id.sl_text_up_layout)
    SlideUpLayout mTextSlidUpLayout;
    @BindView(R2.id.tv_translation_result)
    TextView tvTranslationResult;
    @BindView(R2.id.sentence_group)
    LinearLayout mSentenceGroup;
    @BindView(R2.id.btn_character_mode)
    SelectableTextButton mCharacterButton;
    @BindView(R2.id.btn_sentence_mode)
    SelectableTextButton mSentenceButton;
    @BindView(R2.id.btn_full_text_mode)
    SelectableTextButton mFullTextButton;
    @BindView(R2.id.tv_copy_all)
    TextView tvCopyAll;
    @BindView(R2.id.tv_translate)
    TextView tvTranslate;
    @BindView(R2.id.ll_edit_mode)
    RelativeLayout mEditMode;
    @BindView(R2.id.iv_edit_cancel)
    ImageView mEditCancel;
    @BindView(R2.id.iv_edit_finish)
    ImageView mEditFinish;
    @BindView(R2.id.ll_normal_mode)
    LinearLayout mNormalMode;
    @BindView(R2.id.identify_mode)
    LinearLayout mIdentifyMode;
    @BindView(R2.id.tv_index_tv)
    TextView tvIndexTv;
    @BindView(R2.id.iv_left_arrow)
    View mIvLeftArrow;
    @BindView(R2.id.iv_right_arrow)
    View mIvRightArrow;
    @BindView(R2.id.index_itme)
    ViewGroup mIndexItme;
    @BindView(R2.id.viewpager)
    public ViewPager mViewPager;
    /**
     * In statuses 5 and 6 this line is GONE when hidden; in the other statuses it is INVISIBLE,
     * which keeps its space.
     */
    @BindView(R2.id.slider_view)
    View mSplitLineView;
    /**
     * Visible only in statuses 1, 2 and 4.
     */
    @BindView(R2.id.bottom_more_layout)
    ViewGroup mBottomLayout;
    @BindView(R2.id.ll_index_bottom)
    ViewGroup mIndexView;
    @BindView(R2.id.root_view)
    ViewGroup mRootView;
    @BindView(R2.id.top_view)
    ViewGroup mTopLayout;
    @BindView(R2.id.iv_shrink)
    ImageView ivShrink;
    @BindView(R2.id.iv_recognition_prompt)
    TextView ivRecognitionPrompt;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Visible only in status 4; getTranslationText and getShareTextList read the selected or full
     * translation from it.
     */
    @BindView(R2.id.text_translation_layout)
    TextTranslationLayout mTextTranslationLayout;
    @BindView(R2.id.tv_word_save_or_share)
    TextView tvSava;

    /**
     * Set in initData; the shrink click uses it to close the keyboard when it runs showPanel.
     */
    public InputMethodManager inputMethodManager;
    public Folder folder;
    /**
     * Raw list of ScanFile objects; currentPosition indexes it, and clampCurrentPosition keeps
     * that index from running one past the end.
     */
    public ArrayList scanFiles;

    /**
     * Set in onAttach only when the host implements FileListCallback; syncFilesToActivity,
     * movePage and the cancel path cast it to A4AdjustActivity.
     */
    public FileListCallback hostCallback;
    /**
     * A new dialog is built on every shareOrSave; onDestroyView resets it and drops the reference.
     */
    public ShareHandler exportDialog = null;
    public FileActionHandler exportTaskHandle;
    public SlideRecognitionResultPagerAdapter pagerAdapter;
    /**
     * updatePageIndicator swaps the right arrow's background only while this is 1 and the first
     * page is shown.
     */
    public int displayMode = 1;
    public int sliderOffset;
    public int sliderHeight;
    public int currentPosition = 0;
    /**
     * Taken from the CURRENT_POSITION argument, apart from currentPosition, which the paging code
     * moves.
     */
    public int initialPosition = 0;
    /**
     * Set by updateSelectAllState; it chooses the "copy_selected" analytics label over the
     * mode-specific copy labels.
     */
    public boolean hasTextSelection;


    /**
     * The list is copied so that later changes the caller makes to its own list do not reach this
     * fragment. Any fragment already added under TAG is removed first, so at most one result
     * fragment stays attached. Both transactions use commitAllowingStateLoss, so they may run
     * after state is saved but can be lost on restore; prepareSavedState exists for that case. The
     * returned instance is not yet attached when this returns.
     */
    public static TableSlideRecognitionResultFragment show(
            FragmentManager fragmentManager, int elementId, ArrayList scanFiles, int selectedIndex, int status) {
        Bundle bundle = new Bundle();
        ArrayList copiedList = new ArrayList(scanFiles);
        ScanFileListTransManager.INSTANCE.putDataList(DATA_LIST_KEY, copiedList);
        bundle.putInt(CURRENT_POSITION, selectedIndex);
        bundle.putInt(ARG_KEY_STATUS, status);
        bundle.putBoolean(ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS, true);
        TableSlideRecognitionResultFragment instance = new TableSlideRecognitionResultFragment();
        // Only an instance of this class under TAG is removed; any other fragment with that tag
        // stays.
        Fragment lastFrag = fragmentManager.findFragmentByTag(TAG);
        if (lastFrag instanceof TableSlideRecognitionResultFragment) {
            fragmentManager.beginTransaction().remove(lastFrag).commitAllowingStateLoss();
        }
        instance.setArguments(bundle);
        fragmentManager.beginTransaction().add(elementId, instance, TAG).commitAllowingStateLoss();
        return instance;
    }

    /**
     * Status 5 and 6 post their setup to the top layout, so it runs after that view has been laid
     * out. Every other status sizes the panel to 55% of the real screen height, for example 2400
     * px gives 1320 px. An offscreen limit of 2 keeps two pages on each side of the current one
     * alive in the pager.
     */
    @Override
    public final void initData() {
        if (resultStatus == 5 || resultStatus == 6) {
            mTopLayout.post(new TableResultRunnable(this, 0));
        } else {
            setPanelHeight((int) (AppUtils2.getScreenRealHeight() * 0.55f));
        }
        // Full text is selected by default, matching the initial value of selectedMode.
        updateModeButtons(RECOGNITION_MODE_FULL_TEXT); // 设置全文模式为默认选中

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        pagerAdapter = new SlideRecognitionResultPagerAdapter(getChildFragmentManager(), this, null);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new PageChangeHandler(this, 0));
        mTextSlidUpLayout.setSlideUpListener(this);
        // A clickable root swallows taps meant for views below the fragment; updateLayoutByStatus
        // may turn this off again for statuses 1 and 2.
        mRootView.setOnClickListener(this);
        mRootView.setClickable(true);
        // Must come after the adapter is created, because statuses 1 and 2 call
        // pagerAdapter.showTextMode or showTableMode here.
        updateLayoutByStatus();

    }

    @Override
    public final int layoutId() {
        return R.layout.fragment_table_slide_recognition_result;
    }

    @Override
    public final void initArguments(Bundle arguments) {
        int status = arguments.getInt(ARG_KEY_STATUS, -1);
        if (status == 1 || status == 2 || status == 4 ||
                status == 5 || status == 6) {
            this.resultStatus = status;
        }
        // Reads whatever list show() stored under DATA_LIST_KEY; the view model gets it through
        // setFiles below.
        ArrayList<ScanFile> tempScanFiles = ScanFileListTransManager.INSTANCE.getDataList(DATA_LIST_KEY);
        this.initialPosition = arguments.getInt(CURRENT_POSITION, 0);
        // show() never stores "folder", so instances from show() have a null folder and
        // createExportDialog falls back to folderName or a generated name.
        folder = (Folder) arguments.getSerializable("folder");
        this.enableTouchAtResultStatus = arguments.getBoolean(ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS);
        ((SlideRecognitionResultViewModel) this.viewModel).setFiles(tempScanFiles);
    }

    /**
     * Reads the current file, so scanFiles must be set and non-empty with a valid currentPosition.
     * When the view model's filePath holds the "translation_calling" marker, that tag is recorded
     * in selectedIds and every BatchTranslator request with that tag is cancelled.
     */
    @Override
    public final void lazyLoadData() {
        SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.viewModel;
        ScanFile scanFile = (ScanFile) this.scanFiles.get(currentPosition);
        String currentRequest = viewModel.filePath;
        if (currentRequest != null && currentRequest.equals("translation_calling")) {
            viewModel.selectedIds.add("translation_calling");
            BatchTranslator.getInstance().cancelAll("translation_calling");
        }
    }

    /**
     * Each LiveData gets a ViewModelObserver with its own code (files 0, share 1, convert 2, toast
     * 3, translate 4) and is tied to this fragment's lifecycle.
     */
    @Override
    public final void createObserver() {
        ((SlideRecognitionResultViewModel) this.viewModel).filesLiveData.observe(this, new ViewModelObserver(this,
                0));
        ((SlideRecognitionResultViewModel) this.viewModel).convertLiveData.observe(this,
                new ViewModelObserver(this, 2));
        ((SlideRecognitionResultViewModel) this.viewModel).toastLiveData.observe(this, new ViewModelObserver(this, 3));
        ((SlideRecognitionResultViewModel) this.viewModel).shareLiveData.observe(this,
                new ViewModelObserver(this, 1));
        ((SlideRecognitionResultViewModel) this.viewModel).translateLiveData.observe(this,
                new ViewModelObserver(this, 4));
    }

    /**
     * For each file in this fragment, the first host file with the same id gets its recognized
     * text and Excel result copied over; the break stops at that first match. TextUtils.equals
     * treats two null ids as equal. Files with no match in the host list are skipped.
     */
    public final void syncFilesToActivity() {
        if (this.hostCallback != null) {
            List<ScanFile> fragmentFiles = scanFiles;
            A4AdjustActivity activity = (A4AdjustActivity) hostCallback;
            if (fragmentFiles != null) {
                for (ScanFile remoteFile : fragmentFiles) {
                    for (ScanFile localFile : (ArrayList<ScanFile>) activity.scanFiles) {
                        if (TextUtils.equals(remoteFile.getFileId(), localFile.getFileId())) {
                            localFile.setRecognize(remoteFile.getRecognize());
                            localFile.setExcelResult(remoteFile.getExcelResult());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the current text page's edit box back into its ScanFile, but only when the text
     * differs from the stored recognition. Nothing happens if the page is not a text item or the
     * index has no file.
     */
    public final void saveEditedContent() {
        SlideTextResultItem fragment = getTextResultItem(this.currentPosition);
        if (fragment != null && fragment.textEditView != null) {
            String userTypedText = fragment.textEditView.getText().toString();
            // The helper is given null as the fallback, so an index outside the list ends in the
            // early return below.
            ScanFile file = (ScanFile) app.util2.AppUtils.getListItemOrDefault(scanFiles, currentPosition, null);
            if (file == null) {
                return;
            }
            if (TextUtils.equals(userTypedText, file.getRecognize())) {
                Logger.logInfo(TAG, "Edit page content is not modified");
                return;
            }
            file.setRecognize(userTypedText);
        }
    }

    /**
     * The export name comes from the folder name first, then from folderName, and otherwise from
     * the temporary-name string plus the first file's formatted creation time. With folder and
     * folderName both null and two files, it is that string followed by the first file's date;
     * with no files it is empty and an error is logged. The share callback gets bridge code 3.
     */
    public final ShareHandler createExportDialog() {
        ShareHandler exportHandler = new ShareHandler(context);
        String baseFileName;
        if (folder != null) {
            baseFileName = folder.getName();
        } else if (TextUtils.isEmpty(folderName)) {
            if (scanFiles == null || scanFiles.size() <= 0) {
                baseFileName = "";
                Logger.logError(TAG, "getFolderName : mFiles is null");
            } else {
                ScanFile scanFile = (ScanFile) scanFiles.get(0);
                baseFileName = AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.file_temporary_name) +
                        DateUtils2.formatDate(scanFile.getCreateTime());
            }
        } else {
            baseFileName = folderName;
        }
        exportHandler.setFileName2(baseFileName);
        exportHandler.setShareCallBack(new SlideResultBridge(this, 3));
        return exportHandler;
    }

    /**
     * This corrects only the case where the index equals the list size, for example after the last
     * of three files is removed: position 3 becomes 2. It writes the corrected value back to
     * currentPosition. With an empty list and position 0 it yields -1.
     */
    public final int clampCurrentPosition() {
        if (scanFiles.size() == this.currentPosition) {
            this.currentPosition -= 1;
        }
        return this.currentPosition;
    }


    /**
     * The current selection is preferred as a one-item list, which Collections.singletonList makes
     * immutable: the page's current text in status 1, and otherwise the translation layout's
     * selected text. Null is returned when that page or layout is missing. When nothing is
     * selected, status 1 gathers every file's share text that is not blank, adding each untrimmed;
     * the other statuses add the trimmed full translation.
     */
    public final List getShareTextList() {

        String recognize = null;
        if (this.resultStatus == 1) {
            SlideTextResultItem fragment = getTextResultItem(this.currentPosition);
            if (fragment == null) {
                return null;
            }
            recognize = fragment.getCurrentText();
        } else {
            if (mTextTranslationLayout == null) {
                Logger.logErrorArgs(true, TAG + "mTextTranslationLayout is null");
                return null;
            }
            recognize = mTextTranslationLayout.getSelectText();
        }

        if (!TextUtils.isEmpty(recognize)) {
            return Collections.singletonList(recognize);
        }
        List list = new ArrayList();

        if (resultStatus == 1) {
            for (int i = 0; i < this.scanFiles.size(); i++) {
                ScanFile file = (ScanFile) scanFiles.get(i);
                String recognizeD = file.getShareRecognize();
                // trim() is only for the blank test; the untrimmed text is what gets added.
                if (!TextUtils.isEmpty(recognizeD.trim())) {
                    list.add(recognizeD);
                }
            }
        } else
            {
                recognize = mTextTranslationLayout.getTranslationText().trim();
                if (!TextUtils.isEmpty(recognize)) {
                    list.add(recognize);
                }
            }

        return list;
    }


    /**
     * Returns the current page's text if it has any. Otherwise it joins every non-blank file's
     * share text with no separator, so "ab" and "cd" give "abcd". It returns null when the current
     * page is not a text item.
     */
    public final String getCopyAllText() {
        SlideTextResultItem fragment = getTextResultItem(this.currentPosition);
        if (fragment == null)
            return null;
        String currentTextNow = fragment.getCurrentText();
        if (!TextUtils.isEmpty(currentTextNow)) {
            return currentTextNow;
        }
        StringBuilder s = new StringBuilder();
        for (int x = 0; x < this.scanFiles.size(); x++) {
            ScanFile file = (ScanFile) scanFiles.get(x);
            String shareRecognize = file.getShareRecognize();
            if (!TextUtils.isEmpty(shareRecognize.trim())) {
                s.append(shareRecognize);
            }
        }
        return s.toString();
    }

    /**
     * The translation selection wins over the full translation; null only when the layout is not
     * bound.
     */
    public final String getTranslationText() {
        if (mTextTranslationLayout == null) {
            Logger.logErrorArgs(true, TAG + "mTextTranslationLayout is null");
            return null;
        }
        String copyAllText = mTextTranslationLayout.getSelectText();
        if (!TextUtils.isEmpty(copyAllText)) {
            return copyAllText;
        }
        return mTextTranslationLayout.getTranslationText();
    }

    /**
     * Returns null when the adapter is missing or the page at that position is not a text item,
     * which is the case for table pages.
     */
    public final SlideTextResultItem getTextResultItem(int position) {
        if (this.pagerAdapter != null) {

            ScanFileItemFragment f = this.pagerAdapter.getFragment(position);
            if (f instanceof SlideTextResultItem) {
                return (SlideTextResultItem) f;
            }
            return null;
        }
        return null;
    }

    /**
     * step is relative: -1 or 1 from the arrows. Out-of-range targets are ignored. targetPosition
     * also indexes activity.scanFiles, and the host list scrolls by a delta, e.g. currentIndex
     * 2 and targetIndex 5 scroll by 3.
     */
    public final void movePage(int step, boolean syncIndex) {
        int targetPosition = this.currentPosition + step;
        if (targetPosition >= 0 && targetPosition < scanFiles.size()) {
            mViewPager.setCurrentItem(targetPosition, false);
            if (syncIndex && hostCallback != null) {
                A4AdjustActivity activity = (A4AdjustActivity) hostCallback;
                // The pager index is reused as an index into activity.scanFiles, and the file
                // found there is then looked up by equality in fileList, because the host scrolls
                // fileList by index.
                if (activity.scanFiles != null && targetPosition >= 0
                        && targetPosition < activity.scanFiles.size()) {
                    ScanFile targetFile = (ScanFile) activity.scanFiles.get(targetPosition);
                    int targetIndex = activity.fileList.indexOf(targetFile);
                    if (targetIndex >= 0 && targetIndex < activity.fileList.size2() &&
                            targetIndex != activity.currentIndex) {
                        activity.scrollByOffset(targetIndex - activity.currentIndex);
                    }
                }
            }
        }
    }

    /**
     * Uses offsets relative to the panel's own size (type 1): it starts one full panel height
     * below its place and ends at its place in 300 ms. What follows at the end is left to the
     * listener with code 1.
     */
    public final void hidePanel() {
        if (mTextSlidUpLayout == null) {
            return;
        }
        Animation slideOutAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1,
                0.0f);
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setAnimationListener(new PanelAnimationListener(this, 1));
        mTextSlidUpLayout.startAnimation(slideOutAnimation);
    }

    /**
     * Moves the panel from its place down by its own current height in 300 ms, then hands off to
     * the listener with code 0. If the panel has not been laid out, its height is 0 and it does
     * not move.
     */
    public final void showPanel() {
        if (mTextSlidUpLayout == null) {
            return;
        }
        Animation slideInAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                mTextSlidUpLayout.getHeight());
        slideInAnimation.setDuration(300);
        slideInAnimation.setAnimationListener(new PanelAnimationListener(this, 0));
        mTextSlidUpLayout.startAnimation(slideInAnimation);
    }

    /**
     * Only acts in status 2, and only when the page at position is a table item; otherwise the
     * callback is not run at all. The editor is blurred first. If the item still reports focus,
     * its HTML is fetched asynchronously and SlideValueCallback receives the position, callback
     * and item. Otherwise the callback runs right away.
     */
    public final void saveTableThen(int position, Runnable callback) {
        if (resultStatus != 2) {
            return;
        }
        SlideRecognitionResultPagerAdapter adapter = this.pagerAdapter;
        ScanFileItemFragment pagerFragment;
        SlideTableResultItem tableItem = (adapter != null && (pagerFragment =
                adapter.getFragment(position)) instanceof SlideTableResultItem) ?
        (SlideTableResultItem) pagerFragment : null;
        if (tableItem == null)
            return;
        tableItem.blurEditor();

        if (tableItem.hasFocus) {


            tableItem.getHtml(new SlideValueCallback(this, position, callback, tableItem, 0));
        }else{
            if (callback != null) {
                callback.run();
            }
        }
    }


    public final void updateBottomBar() {
        // Translate is offered only for text results; copy and save stay visible in statuses 1, 2
        // and 4.
        this.tvTranslate.setVisibility(resultStatus == 1 ? View.VISIBLE : View.GONE);
        this.tvCopyAll.setVisibility(View.VISIBLE);
        this.tvSava.setVisibility(View.VISIBLE);
    }


    /**
     * Exactly the button whose code matches is selected and drawn in the primary gray; the other
     * two use the tertiary color. For example, 8 selects only the character button. A code outside
     * 7, 8 and 9 leaves all three unselected.
     */
    public final void updateModeButtons(int activeTextType) {
        final int PRIMARY_GRAY = com.dorrador.bigbang.ocr.common.ui.R.color.Primary_gray;
        final int TERTIARY_INFO = com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info;
        int colorResId;
        mFullTextButton.setSelected(activeTextType == RECOGNITION_MODE_FULL_TEXT);
        colorResId = activeTextType == RECOGNITION_MODE_FULL_TEXT ?  PRIMARY_GRAY : TERTIARY_INFO;
        mFullTextButton.setTextColor(ContextCompat.getColor(AppUtils2.app, colorResId));

        mSentenceButton.setSelected(activeTextType == RECOGNITION_MODE_SENTENCE);
        colorResId = activeTextType == RECOGNITION_MODE_SENTENCE ? PRIMARY_GRAY: TERTIARY_INFO;
        mSentenceButton.setTextColor(ContextCompat.getColor(AppUtils2.app, colorResId));

        mCharacterButton.setSelected(activeTextType == RECOGNITION_MODE_CHARACTOR );
        colorResId = activeTextType == RECOGNITION_MODE_CHARACTOR ? PRIMARY_GRAY : TERTIARY_INFO;
        mCharacterButton.setTextColor(ContextCompat.getColor(AppUtils2.app, colorResId));
    }


    public final void updateLoadingState() {
        progressBar.setIndeterminateTintList(ThemeManager.getInstance()
                .getColorStateList(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
        ivRecognitionPrompt.setVisibility(View.VISIBLE);
        // Status 5 shows the text-recognition prompt; any other status, in practice 6, shows the
        // table one.
        ivRecognitionPrompt.setText(resultStatus == 5
                ? com.dorrador.bigbang.ocr.resource.R.string.text_recognition
                : com.dorrador.bigbang.ocr.resource.R.string.table_recognition);
        ivShrink.setImageDrawable(getResources().getDrawable(R.drawable.svg_shink_close_btn));
    }


    /**
     * When the content is ready the panel may not slide, and hidePanel plus slideDown are run.
     * Statuses 5 and 6 also run hidePanel even when the content is not ready. updateLayoutByStatus
     * passes true only for statuses 1 and 2.
     */
    public final void updatePanelState(boolean contentReadyState) {
        if (this.resultStatus == 5 || this.resultStatus == 6) {
            mSplitLineView.setVisibility(contentReadyState ? View.VISIBLE : View.GONE);
            hidePanel();
        } else {
            mSplitLineView.setVisibility(contentReadyState ? View.VISIBLE : View.INVISIBLE);
        }
        mTextSlidUpLayout.setNoSliding(contentReadyState);
        if (contentReadyState) {
            hidePanel();
            mTextSlidUpLayout.slideDown();
        }
    }


    /**
     * The adapter calls this for each page; text items get this fragment as their parentFragment,
     * which switchTextMode later uses to report back.
     */
    @Override
    public final void setFragment(ScanFileItemFragment fragment) {
        if (fragment instanceof SlideTextResultItem) {
            SlideTextResultItem e = (SlideTextResultItem) fragment;
            e.parentFragment = this;
        }
    }

    /**
     * The height is in pixels and needs the panel to already have layout params, which it has once
     * it sits in a parent.
     */
    public final void setPanelHeight(int panelHeightInPx) {
        ViewGroup.LayoutParams layoutParams = mTextSlidUpLayout.getLayoutParams();
        layoutParams.height = panelHeightInPx;
        mTextSlidUpLayout.setLayoutParams(layoutParams);
    }

    /**
     * Runs only in status 1 and only for a valid mode code when the current page is a text item;
     * otherwise nothing changes. The callers update the mode buttons before calling this, so the
     * buttons can change even when the switch is refused. Both mode fields of the item are set,
     * and the item is rebound when its view and file exist. Then it reports back through its
     * parentFragment, which setFragment made this fragment, so the last two calls reach this
     * class's own overrides.
     */
    public final void switchTextMode(int textModeCode) {
        int newMode = textModeCode;
        if (this.resultStatus != 1)
            return;
        boolean isValidMode = newMode == RECOGNITION_MODE_CHARACTOR || newMode == RECOGNITION_MODE_SENTENCE
                || newMode == RECOGNITION_MODE_FULL_TEXT;
        if (!isValidMode)
            return;
        SlideTextResultItem fragment = getTextResultItem(this.currentPosition);
        if (fragment == null)
            return;
        this.selectedMode = newMode;
        fragment.recognitionMode = newMode;
        fragment.fullTextMode = newMode;

        if (fragment.containerView == null) {
        } else if (fragment.scanFile != null) {
            ScanFile file = fragment.scanFile;
            fragment.bindData(file, false);
            if (fragment.pagerAdapter != null) {
                int position = fragment.position;
                fragment.pagerAdapter.mode.toString();
                // Puts the rebound item back into the adapter's map under its own position, so
                // later getFragment calls find it.
                fragment.pagerAdapter.fragments.put(position, fragment);
            }
        }
        if (fragment.parentFragment != null) {
            ((TextResultCallback) fragment.parentFragment).onSelectionCountChanged(fragment.recognitionMode);
            boolean hasContent = fragment.hasContent();
            ((TextResultCallback) fragment.parentFragment).updateSelectAllState(hasContent);
        }
    }

    /**
     * In full-text mode both labels always say "all". In the other modes they switch to the
     * selection labels when content is present: with mode 7 and content, the buttons read "select
     * copy" and "translate select", and without content they read "copy all" and "translate all".
     */
    @Override
    public final void updateSelectAllState(boolean hasContent) {
        this.hasTextSelection = hasContent;
        if (this.selectedMode == RECOGNITION_MODE_FULL_TEXT) {
            if (this.tvCopyAll != null) {
                this.tvCopyAll.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.copy_all));
            }
            if (this.tvTranslate != null) {
                this.tvTranslate.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.translate_all));
            }
        } else {
            if (this.tvCopyAll != null) {
                if (hasContent) {
                    this.tvCopyAll.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.select_copy));
                } else {
                    this.tvCopyAll.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.copy_all));
                }
            }
            if (this.tvTranslate != null) {
                if (hasContent) {
                    this.tvTranslate.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.translate_select));
                } else {
                    this.tvTranslate.setText(getString(com.dorrador.bigbang.ocr.resource.R.string.translate_all));
                }
            }
        }
    }

    /**
     * Exactly one of the normal and identify rows is visible at a time.
     */
    public final void toggleModeViews(boolean shouldShowNormal) {
        int visibility1 = shouldShowNormal ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibility(visibility1, this.mNormalMode);
        ViewUtils2.setVisibility(shouldShowNormal ? View.GONE : View.VISIBLE, this.mIdentifyMode);
    }

    /**
     * The result header is hidden in status 1. Its label reads "translate result" when the
     * argument is true, which updateLayoutByStatus passes only for status 4. The sentence group
     * and the character button appear only in status 1. The panel and ivShrink get the same shrink
     * drawable.
     */
    public final void updateTranslationViews(boolean isLoading) {
        this.tvTranslationResult
                .setVisibility(resultStatus == 1 ? View.GONE : View.VISIBLE);
        this.tvTranslationResult.setText(isLoading
                ? com.dorrador.bigbang.ocr.resource.R.string.translate_result
                : com.dorrador.bigbang.ocr.resource.R.string.recognize_result);
        this.mSentenceGroup.setVisibility(resultStatus == 1 ? View.VISIBLE :
                View.GONE);
        this.mCharacterButton.setVisibility(resultStatus == 1 ? View.VISIBLE :
                View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.svg_shink_close_btn);
        if (mTextSlidUpLayout != null) {
            mTextSlidUpLayout.setIvShrinkDrawable(drawable);
        }
        ivShrink.setImageDrawable(drawable);
    }

    /**
     * Does nothing in this fragment.
     */
    @Override
    public final void updateSelectedPositions(TreeSet positions) {
    }

    /**
     * Does nothing here, although switchTextMode calls it after every accepted mode change.
     */
    @Override
    public final void onSelectionCountChanged(int count) {
    }

    /**
     * Scene 1 shares the copy-all text and any other scene the translation text; if that text is
     * empty, no dialog opens. Word and PDF sharing use bridge codes 1 and 2. The share list from
     * getShareTextList is attached alongside the single text. The scene tag is "3" for scene 1 and
     * "5" otherwise.
     */
    public final void shareOrSave(int scene) {
        String copyAllText = scene == 1 ? getCopyAllText() : getTranslationText();
        if (TextUtils.isEmpty(copyAllText)) {
            return;
        }
        exportDialog = createExportDialog();
        exportDialog.setWordShare(new SlideResultBridge(this, 1));
        exportDialog.setShareText2(copyAllText);
        exportDialog.setPdfShare(new SlideResultBridge(this, 2));
        exportDialog.setShareTexts(getShareTextList());
        exportDialog.setPreviewDataType(1);
        exportDialog.setSceneTag(scene == 1 ? "3" : "5");
        exportDialog.showShareDialog();
    }

    /**
     * Statuses 1 and 2 show the normal row, the pager and the ready panel. Status 4 shows the
     * normal row and the translation view and sizes the panel to the height the layout reports.
     * Statuses 5 and 6 show the identify row and the loading prompt. An unknown status only logs
     * an error in the switch, and the later checks then hide the bottom bar, the pager and the
     * index row.
     */
    public final void updateLayoutByStatus() {

        switch (this.resultStatus) {
            case 1:
                toggleModeViews(true);
                updateTranslationViews(false);
                updatePanelState(true);
                break;
            case 2:
                toggleModeViews(true);
                updateTranslationViews(false);
                updatePanelState(true);
                break;
            case 4:
                toggleModeViews(true);
                updateTranslationViews(true);
                // Status 4 uses the height the slide-up layout reports for its content, not the
                // 55% screen height that the other statuses use.
                setPanelHeight(mTextSlidUpLayout.getViewHeigh());
                updatePanelState(false);
                break;
            case 5:
                toggleModeViews(false);
                updateTranslationViews(false);
                updateLoadingState();
                updatePanelState(false);
                break;
            case 6:
                toggleModeViews(false);
                updateTranslationViews(false);
                updateLoadingState();
                updatePanelState(false);
                break;
            default:
                Logger.logErrorArgs(true, TAG + ":Status Layout Setting Error");
                break;
        }
        if (this.resultStatus == 1) {
            mBottomLayout.setVisibility(View.VISIBLE);
            updateBottomBar();
        } else if (this.resultStatus == 2) {
            mBottomLayout.setVisibility(View.VISIBLE);
            updateBottomBar();
        } else if (this.resultStatus == 4) {
            mBottomLayout.setVisibility(View.VISIBLE);
            updateBottomBar();
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }

        mTextTranslationLayout.setVisibility(this.resultStatus == 4 ?
                View.VISIBLE :
                View.GONE);

        // The pager and result container show only for text or table results, and the adapter is
        // switched to the matching page type.
        if (this.resultStatus == 1 || this.resultStatus == 2) {
            mViewPager.setVisibility(View.VISIBLE);
            mTextOrTableResultLayout.setVisibility(View.VISIBLE);
            if (this.resultStatus == 1) {
                this.pagerAdapter.showTextMode();
            } else {
                this.pagerAdapter.showTableMode();
            }
        } else {
            mTextOrTableResultLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

        mIndexView.setVisibility(
                (this.resultStatus == 1 || this.resultStatus == 2)
                        ? View.VISIBLE : View.GONE);

        // With touch enabled, statuses 1 and 2 let taps pass through the root to the views
        // beneath. The other statuses keep the root clickable, with the empty onClick, so it
        // swallows taps.
        if (this.enableTouchAtResultStatus) {
            if (this.resultStatus == 1 || this.resultStatus == 2) {
                mRootView.setOnClickListener(null);
                mRootView.setClickable(false);
            } else {
                mRootView.setOnClickListener(this);
                mRootView.setClickable(true);
            }
        }
    }

    /**
     * The index text is the clamped position plus one over the total, so position 1 of 5 reads "2
     * / 5". When only one page exists, both arrow flags are false and the index row is hidden. In
     * statuses 1 and 2 it reads the current file, so the list must not be empty.
     */
    public final void updatePageIndicator() {
        int total = this.scanFiles.size();
        if(currentPosition == 0 && displayMode == 1){
            mIvRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        }
        this.tvIndexTv.setText(String.format(Locale.US, "%d %s %d", clampCurrentPosition() + 1, "/", total));

        boolean canNavigatePrev = clampCurrentPosition() != 0;
        boolean canNavigateNext = clampCurrentPosition() != total - 1;

        if (!canNavigatePrev && !canNavigateNext) {
            this.mIndexItme.setVisibility(View.GONE);
        } else {
            this.mIndexItme.setVisibility(View.VISIBLE);
            // A disabled arrow stays visible but is drawn at 25% opacity.
            this.mIvLeftArrow.setAlpha(canNavigatePrev ? 1.0f : 0.25f);
            this.mIvLeftArrow.setEnabled(canNavigatePrev);
            this.mIvRightArrow.setAlpha(canNavigateNext ? 1.0f : 0.25f);
            this.mIvRightArrow.setEnabled(canNavigateNext);
        }

        // Text results enable translate, copy and save only when the current file has recognized
        // text. Table results enable copy and save only when it has an Excel result, and translate
        // is left as it was.
        if (this.resultStatus == 1) {
            ScanFile file = (ScanFile) this.scanFiles.get(clampCurrentPosition());
            boolean hasContent = !file.getRecognize().isEmpty();
            this.tvTranslate.setAlpha(hasContent ? 1.0f : 0.25f);
            this.tvTranslate.setEnabled(hasContent);
            this.tvCopyAll.setAlpha(hasContent ? 1.0f : 0.25f);
            this.tvCopyAll.setEnabled(hasContent);
            this.tvSava.setAlpha(hasContent ? 1.0f : 0.25f);
            this.tvSava.setEnabled(hasContent);
        } else if (this.resultStatus == 2) {
            ScanFile file = (ScanFile) this.scanFiles.get(clampCurrentPosition());
            boolean hasExcelResult = !file.getExcelResult().isEmpty();
            this.tvCopyAll.setAlpha(hasExcelResult ? 1.0f : 0.25f);
            this.tvCopyAll.setEnabled(hasExcelResult);
            this.tvSava.setAlpha(hasExcelResult ? 1.0f : 0.25f);
            this.tvSava.setEnabled(hasExcelResult);
        }

        // Refreshes the copy and translate labels from whether the current text page has content.
        if (this.resultStatus == 1) {
            SlideTextResultItem fragment = getTextResultItem(this.currentPosition);
            if (fragment != null) {
                if (fragment.hasContent()) {
                    updateSelectAllState(true);
                } else {
                    updateSelectAllState(false);
                }
            }
        }
    }

    /**
     * If the host does not implement FileListCallback, hostCallback stays null and every
     * host-dependent step in this class is skipped.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FileListCallback) {
            this.hostCallback = (FileListCallback) context;
        }
    }

    /**
     * The root view's listener; it consumes the tap and does nothing else.
     */
    @Override
    public final void onClick(View view) {

    }

    /**
     * The map of page fragments is cleared so that no page from the destroyed view is returned by
     * getFragment. The export dialog is reset, and any export task dialog is dismissed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }
        if (exportDialog != null) {
            exportDialog.reset();
            exportDialog = null;
        }
        if (exportTaskHandle != null) {
            exportTaskHandle.dismissDialog();
        }
    }

    /**
     * Copy and share first save pending edits for the current status. Table results go through
     * saveTableThen, whose callback carries on with TableResultRunnable code 2 for copy or 3 for
     * share. The arrows move one page and keep the host list in step. The mode buttons update
     * their look, switch the text mode and report analytics.
     */
    @OnClick({R2.id.tv_copy_all, R2.id.iv_left_arrow, R2.id.fl_right_arrow, R2.id.btn_sentence_mode,
            R2.id.btn_character_mode, R2.id.iv_shrink, R2.id.tv_translate, R2.id.tv_word_save_or_share,
            R2.id.iv_edit_cancel, R2.id.iv_edit_finish, R2.id.btn_full_text_mode, R2.id.ll_index_bottom})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_copy_all) {
            this.textEdited = true;
            if (this.resultStatus == 1) {
                saveEditedContent();
                String copyAllText = getCopyAllText();
                if (!TextUtils.isEmpty(copyAllText)) {
                    AppUtils2.copyToClipboard(context, copyAllText,
                            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.clip_success));
                }
            } else if (this.resultStatus == 2) {
                saveTableThen(currentPosition, new TableResultRunnable(this, 2));
            } else if (this.resultStatus == 4) {
                String translationText = getTranslationText();
                if (!TextUtils.isEmpty(translationText)) {
                    AppUtils2.copyToClipboard(context, translationText,
                            AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.clip_success));
                }
                VCodeTracker.INSTANCE.reportFileBtnSub("copy_trans");
            }

            // The selection label wins. Without a selection, only statuses 1 and 2 report a copy
            // label here, and status 4 was reported above as "copy_trans".
            if (hasTextSelection) {
                VCodeTracker.INSTANCE.reportBtnWithSubMode("copy_selected");
            } else {
                if (resultStatus == 2) {
                    VCodeTracker.INSTANCE.reportBtnWithSubMode("copy_table");
                } else if (resultStatus == 1) {
                    VCodeTracker.INSTANCE.reportBtnWithSubMode("copy");
                }
            }
        } else if (viewId == R.id.iv_left_arrow) {
            movePage(-1, true);
        } else if (viewId == R.id.fl_right_arrow) {
            movePage(1, true);
        } else if (viewId == R.id.btn_character_mode) {
            this.updateModeButtons(RECOGNITION_MODE_CHARACTOR);
            this.switchTextMode(RECOGNITION_MODE_CHARACTOR);
            VCodeTracker.INSTANCE.reportFileBtnSub("phrase");
        } else if (viewId == R.id.btn_sentence_mode) {
            updateModeButtons(RECOGNITION_MODE_SENTENCE);
            VCodeTracker.INSTANCE.reportFileBtnSub("participle");
            this.switchTextMode(RECOGNITION_MODE_SENTENCE);
        } else if (viewId == R.id.btn_full_text_mode) {
            VCodeTracker.INSTANCE.reportFileBtnSub("full_text");
            updateModeButtons(RECOGNITION_MODE_FULL_TEXT);
            this.switchTextMode(RECOGNITION_MODE_FULL_TEXT);
        } else if (viewId == R.id.iv_shrink) {
            if (this.resultStatus == 4) {
                this.resultStatus = 1;
                updateLayoutByStatus();
                updatePageIndicator();
                setPanelHeight((int) (AppUtils2.getScreenRealHeight() * 0.55f));
            } else if (this.resultStatus == 5 || this.resultStatus == 6) {
                showPanel();
                if (this.hostCallback != null) {
                    A4AdjustActivity activity = (A4AdjustActivity) this.hostCallback;
                    activity.recognitionCancelled = true;
                    ((A4AdjustViewModel) activity.viewModel).cancelled = true;
                    RecognitionNetUtils.getInstance().cancelTag("a4_color_filter_activity_tag");
                }
            } else if (this.mTextSlidUpLayout.getLayoutIsShow()) {
                hidePanel();
                this.mTextSlidUpLayout.slideDown();
                VCodeTracker.INSTANCE.reportFileBtnSub("arrow_up");
            } else {
                showPanel();
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                        2);
                VCodeTracker.INSTANCE.reportFileBtnSub("arrow_down");
            }
        } else if (viewId == R.id.tv_translate) {

        } else if (viewId == R.id.tv_word_save_or_share) {
            // Status 1 shares the copy-all text as scene 1; status 4 shares the translation as
            // scene 4.
            this.textEdited = true;
            if (this.resultStatus == 1) {
                saveEditedContent();
                shareOrSave(1);
                VCodeTracker.INSTANCE.reportBtnWithSubMode("share");
            } else if (this.resultStatus == 2) {
                saveTableThen(currentPosition, new TableResultRunnable(this, 3));
                VCodeTracker.INSTANCE.reportBtnWithSubMode("share");
            } else if (this.resultStatus == 4) {
                shareOrSave(4);
                VCodeTracker.INSTANCE.reportFileBtnSub("save_trans");
            }
        }
    }

    /** Host of the fragment that follows its opening, closing and the files it changes. */
    public interface Callback extends FileListCallback {
        void onScanFileSelected(int currentIndex);

        void onRecognitionCancel();

        void onFragmentClosed();

        void onFragmentOpened();

        void onRenamed(String name);

        void onFilesUpdated(List<ScanFile> files);
    }

    /**
     * Drops the saved fragments from the state, so the host's super.onCreate does not bring back a
     * result fragment whose file list (held by ScanFileListTransManager) is gone.
     */
    public static void prepareSavedState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The saved fragments can sit in the top-level bundle or inside the saved-state registry
        // bundle, so the key is removed from both.
        savedInstanceState.remove("android:support:fragments");
        Bundle registry = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        if (registry != null) {
            registry.remove("android:support:fragments");
        }
    }

    public final void removeFrom(FragmentManager fragmentManager) {
        // The removal may run after state is saved, and then it is not kept across a restore.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** Slides the fragment's view down by its height in 300 ms, then tells the listener. */
    public final void playExitAnimation(Animator.AnimatorListener listener) {
        final View root = getView();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // With no view, no update listener is added, but the animator still runs for 300 ms and
        // the listener still gets its end callback.
        if (root != null) {
            // The offset grows linearly with the fraction: an 800 px view at fraction 0.5 sits 400
            // px lower.
            animator.addUpdateListener(a -> root.setTranslationY(root.getHeight() * a.getAnimatedFraction()));
        }
        animator.setDuration(300L);
        animator.addListener(listener);
        animator.start();
    }

    /** The same host as Callback under the names PictureDetailActivity uses. */
    public interface OnResultListener extends FileListCallback {
        void scrollToPage(int pageIndex);

        void cancelRequest();

        void onResultDismissed();

        void markProcessing();

        void updateDocName(String newDocName);

        void refreshScanFiles(List<ScanFile> updatedFiles);
    }
}
