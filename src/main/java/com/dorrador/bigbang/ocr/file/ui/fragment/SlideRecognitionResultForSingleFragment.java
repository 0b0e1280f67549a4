/*
 * Shows OCR results for a list of scanned pages inside a slide-up panel, switching its layout
 * among text, table, translation and recognition-prompt states kept in resultStatus. newInstance
 * packs the arguments, initData reads them back, initView builds the ViewPager and panel, and
 * observeViewModel connects the view model's LiveData to observer objects that call back into this
 * fragment. Click handling in onViewClicked routes to copy, share, export, translate, paging and
 * text-mode switching. The copy, share, export and translate paths first pull the current page's
 * edited text into scanFiles, so later reads see the edit. Table pages save themselves through
 * runAfterTableSave before a follow-up action runs.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.RecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.RecognitionResultEditForSingleActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.views.TextShareDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util.tools.ResultUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import strings.StringUtils;
import app.ocr.core.lib.common.track.EventTracker;
import ext.library.core.base.file.ui.fragment.ExportFinishCallback;
import ext.library.core.base.file.ui.fragment.ExportStartCallback;
import ext.library.core.base.file.ui.fragment.ResultsObserver;
import ext.library.core.base.file.ui.fragment.StatusObserver;
import ext.library.core.base.file.ui.fragment.PagesObserver;
import app.ocr.lib.core.file.ui.helper.ErrorObserver;
import ext.library.core.base.file.ui.fragment.TaskObserver;
import app.ocr.lib.core.file.ui.helper.TableSaveCallback;
import ext.library.core.base.file.ui.fragment.TableUpdateCallback;
import ext.library.core.base.file.ui.fragment.CopyCallback;
import ext.library.core.base.file.ui.fragment.SlideHeightRunnable;
import ext.library.core.base.file.ui.fragment.BottomViewRunnable;
import ext.library.core.base.file.ui.fragment.PageChangeListener;
import ext.library.core.base.file.ui.fragment.TranslationCallBack;
import ext.library.core.base.file.ui.fragment.ShareStatusListener;
import ext.library.core.base.file.ui.fragment.ShareDialogCallback;
import ext.library.core.base.file.ui.fragment.ResultLoadCallback;
import app.ocr.core.lib.file.ui.callback.RecognitionEditCallback;
import ext.library.core.base.file.task.RecognizeTask;
import ext.library.core.base.file.task.ShareTask;
import ext.library.core.base.file.task.ShareDialogTask;
import app.ocr.lib.core.file.work.SaveAndRunTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * 功能描述：识别
 */
public class SlideRecognitionResultForSingleFragment extends BaseFragment2<SlideRecognitionResultViewModel>
        implements SingleSlideUpLayout.SlideUpListener,
        View.OnClickListener,
        SlideRecognitionResultPagerAdapter.FragmentCreatedListener,
        SlideTextResultItem.TextResultListener {

    /**
     * Pages behind the pager, indexed by currentPosition. Many methods call size() or get() on it
     * without a null check, so it must be filled before the view is built or refreshed.
     */
    public ArrayList<ScanFile> scanFiles; //图片列表数据
    // 7:分句 8:逐字 9:全文
    public int currentMode = 9;

    /**
     * When non-null, its name is used for export file names ahead of customFolderName and the
     * default name.
     */
    public Folder folder;
    /**
     * Set to "1", "2" or "0" by the character, sentence and full-text mode buttons.
     */
    public String modeCode = "";
    /**
     * Used as the export file name only when folder is null and this is non-empty.
     */
    public String customFolderName = null;

    /**
     * Created lazily by getStatParams and reused afterwards, so keys added by one call stay for
     * later calls.
     */
    public HashMap<String, String> statisticsParams;

    /**
     * Its measured height is subtracted from the panel height when switching to the translation
     * state.
     */
    @BindView(3750)
    public ViewGroup mTopLayout;

    @BindView(3837)
    public TextView ivRecognitionPrompt;

    /**
     * Its click listener and clickability are switched by setRootClickEnabled.
     */
    @BindView(3737)
    public ViewGroup mRootView;

    @BindView(3754)
    public ViewGroup mIndexView;

    /**
     * Row holding the page index and arrows; hidden when there is only one page.
     */
    @BindView(3755)
    public ViewGroup mIndexItme;

    @BindView(3738)
    public ViewGroup mBottomLayout;

    @BindView(3278)
    public View mIvLeftArrow;

    @BindView(3156)
    public View mIvRightArrow;

    @BindView(3839)
    public TextView tvIndexTv;

    @BindView(3909)
    public TextView tvTranslationResult;

    @BindView(3753)
    public LinearLayout mSentenceGroup;

    @BindView(2952)
    public SelectableTextButton mCharacterButton;

    @BindView(2960)
    public SelectableTextButton mSentenceButton;

    @BindView(2958)
    public SelectableTextButton mFullTextButton;

    @BindView(3310)
    public ImageView ivShrink;

    @BindView(3917)
    public TextView tvSava;

    @BindView(3828)
    public TextView tvExportFile;

    @BindView(3811)
    public TextView tvCopyAll;

    @BindView(3735)
    public ViewGroup mTextOrTableResultLayout;

    @BindView(3760)
    public TextTranslationLayout mTextTranslationLayout;

    @BindView(3734)
    public LinearLayout mNormalMode;
    @BindView(3729)
    public LinearLayout mIdentifyMode;

    @BindView(3751)
    public ViewPager mViewPager;

    /**
     * The slide-up panel whose top position and height are driven by setSlideUpHeight,
     * expandSlideUp and collapseSlideUp.
     */
    @BindView(3748)
    public SingleSlideUpLayout mTextSlidUpLayout;

    /**
     * Spacer under the content whose height is set by setBottomHeight; hidden in single-photo
     * mode.
     */
    @BindView(3927)
    public View vBottom;

    /**
     * Stored from the current_position argument in initData.
     */
    public int initialPosition = 0;  //start调用传值
    /**
     * Page index used by every per-page lookup; getCurrentIndex can pull it back by one when it
     * equals the page count.
     */
    public int currentPosition = 0;
    /**
     * Set in onAttach only when the host implements ResultCallback; each use in this class checks
     * it for null first.
     */
    public ResultCallback callback;

    /**
     * Latest export task, replaced on each startExport and released in onDestroyView.
     */
    public ShareTask exportTask = null;

    // 1:文字结果 2:表格结果 4:翻译结果 5:文字识别提示 6:表格识别提示
    public int resultStatus = 1;

    /**
     * Set by syncEditedText: true when the trimmed edit differed from the stored page text and was
     * written back.
     */
    public boolean textChanged = false;

    /**
     * Records the selection flag used to choose the translate tracking event, dims copy, save and
     * export to 0.25 alpha when nothing is selected, and forwards the state to the host. Only
     * alpha changes; the buttons stay clickable.
     */
    @Override
    public void updateCopyButtons(boolean hasSelection) {
        hasSelect = hasSelection;
        tvCopyAll.setAlpha(hasSelection ? 1f : 0.25f);
        tvSava.setAlpha(hasSelection ? 1f : 0.25f);
        tvExportFile.setAlpha(!hasSelection ? 0.25f : 1f);
        if (callback != null) {
            callback.onCopyStateChanged(hasSelection);
        }
    }

    /**
     * 获取文件夹名
     * @return 文件名
     */
    public String getFolderName() {
        // Picks the name in this order: folder name, then customFolderName if non-empty, then a
        // default name built from the first scan file. With no folder, no custom name and no files
        // it logs an error and returns "".
        if (folder != null) {
            return folder.getName();
        }
        if (TextUtils.isEmpty(customFolderName)) {
            if (scanFiles != null && scanFiles.size() > 0) {
                return FileNameUtils.getDefaultName(scanFiles.get(0), mContext);
            } else {
                LogUtils.log(Log.ERROR,"getFolderName : mFiles is null");
            }
            return "";
        } else {
            return customFolderName;
        }
    }

    @Override
    public void updateCopyButtonText(int mode) {
        // Full-text mode (9) gets the copy-all label; the sentence and character modes get the
        // plain copy label, since they copy a selection.
        if (mode == 9) {
            tvCopyAll.setText(getString(R.string.copy_all_single));
        } else {
            tvCopyAll.setText(getString(R.string.copy));
        }
    }

    public int pendingStatus;
    public int pendingCount;
    public int pendingExportCount;
    public int pendingSaveCount;
    /**
     * Read from arguments in initData; decides whether this fragment's own bottom layout or the
     * host activity's bottom bar is used, and which event the shrink button tracks.
     */
    public boolean singlePhotoMode;

    public static final int defaultStatus = 0;

    /**
     * Implemented by the host activity and picked up in onAttach; every call site tolerates its
     * absence.
     */
    public interface ResultCallback {
        void onTextModeChanged(boolean isFullTextMode);

        void onResultUpdated();

        void onPageSelected(int position);

        void onPositionChanged(int position);

        void onFilesChanged(List<ScanFile> files);

        void onCopyStateChanged(boolean hasSelection);

        void onCollapseRequested();

        void onBeforeSave();

        void onActionSelected(String action);
    }

    /**
     * When true, updateLayoutForStatus also sets root clickability from the result status.
     */
    public boolean enableTouchAtResult = false;
    /**
     * Obtained in initView and used to hide the soft keyboard when the panel collapses; null
     * before initView runs.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Builds and starts a ShareTask for the current page or all pages. Type 1 exports recognized
     * text and any other type exports the translation selection or whole translation; empty
     * content returns before any task is created, so exportTask keeps its previous value in that
     * case.
     */
    public final void startExport(int type, boolean allPages, int uiVersion) {
        String content = (type == 1)
                ? (allPages ? getAllText() : getRecognizedText())
                : getSelectedOrTranslationText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ShareTask task = new ShareTask(mContext);
        task.setFileName(getFolderName());
        task.statusListener = new ShareStatusListener(this);
        exportTask = task;
        // The single-page case needs currentPosition to be a valid index in scanFiles, or get
        // throws.
        List<ScanFile> items = allPages ? scanFiles
                : Collections.singletonList(scanFiles.get(currentPosition));
        exportTask.setOnStartCallback(new ExportStartCallback(this, allPages));
        exportTask.setOnFinishCallback(new ExportFinishCallback(this, allPages));
        exportTask.setScanFiles(items);
        ShareTask shareTask = exportTask;
        StringBuilder picIdSb = new StringBuilder("");
        // Files with an empty picId are skipped, so ids "a", "" and "c" build "a|c|" before the
        // trailing separator is removed.
        if (items != null){
            for (ScanFile item : items){
                if (!TextUtils.isEmpty(item.picId)){
                    picIdSb.append(item.picId);
                    picIdSb.append("|");
                }
            }
        }
        String picIdString;
        // When StringsKt.endsWith reports true for the builder, the last character is dropped.
        // That character is the '|' appended after every id. Example: ids "a" and "b" build
        // "a|b|", which becomes "a|b".
        if (StringsKt.endsWith(picIdSb, "|", false)) {
            picIdString = picIdSb.substring(0, picIdSb.length() - 1);

        } else {
            picIdString = picIdSb.toString();
        }
        // shareTask and exportTask refer to the same object, so this sets the ids on the task
        // being started.
        shareTask.picIds = picIdString;
        // All-page export uses getCopyTexts, which returns the selection alone when one exists and
        // otherwise every non-blank page text; single-page export uses only the current page's
        // recognized text.
        exportTask.setShareTexts(allPages ? getCopyTexts() : getShareTextList());
        // A positive uiVersion adds an export scope of "2" for all pages or "1" for the current
        // page, plus a listener that overrides nothing; zero or negative leaves these fields
        // unset.
        if (uiVersion > 0) {
            exportTask.exportScope = allPages ? "2" : "1";
            exportTask.uiVersion = uiVersion;
            exportTask.exportListener = new ShareTask.ExportListener() {};
        }

        ShareTask shareTask1 = exportTask;
        // Set on the same task immediately before start, so the task runs with data type 1.
        shareTask1.shareDataType = 1;
        shareTask1.start();
    }

    /**
     * Refreshes the 1-based page label and arrow states, then recomputes button alpha. Example:
     * index 2 of 5 pages shows " 3/5 ", with both arrows enabled.
     */
    public final void updateIndexAndArrows() {
        int size = scanFiles.size();
        // The right arrow background is swapped while on the first page and initialFlag holds its
        // starting value 1.
        if (currentPosition == 0 && initialFlag == 1) {
            mIvRightArrow.setBackground(mContext.getDrawable(R.drawable.bg_bottom_first_back));
        }
        int currentIndex = getCurrentIndex();
        tvIndexTv.setText(String.format(Locale.US," %d/%d ", currentIndex + 1, size));

        boolean hasPrev = currentIndex != 0;
        boolean hasNext = currentIndex != size - 1;

        // Both flags are false only with one page at index 0, so a lone page hides the whole index
        // row; end arrows are disabled as well as dimmed.
        if (hasPrev || hasNext) {
            mIndexItme.setVisibility(View.VISIBLE);
            mIvLeftArrow.setAlpha(hasPrev ? 1f : 0.25f);
            mIvLeftArrow.setEnabled(hasPrev);

            mIvRightArrow.setAlpha(!hasNext ? 0.25f : 1f);
            mIvRightArrow.setEnabled(hasNext);
        } else {
            mIndexItme.setVisibility(View.GONE);
        }
        updateActionButtonsAlpha();

        // In text status this runs after updateActionButtonsAlpha, so the page's selection state
        // overrides the alpha set from text presence.
        if (resultStatus == 1) {
            SlideTextResultItem textItem = getTextItem(currentPosition);
            if (textItem != null) {
                if (textItem.hasSelection()) {
                    updateCopyButtons(true);
                } else {
                    updateCopyButtons(false);
                }
            }
        }
    }

    /**
     * Status 1 checks the current page's recognizedText and status 2 its tableResult, calling
     * isEmpty directly, so the field checked must be non-null; other statuses leave alpha as it
     * is.
     */
    public final void updateActionButtonsAlpha() {
        if (resultStatus == 1) {
            boolean hasText = !scanFiles.get(getCurrentIndex()).recognizedText.isEmpty();
            tvCopyAll.setAlpha(hasText ? 1f : 0.25f);
            tvSava.setAlpha(hasText ? 1f : 0.25f);
            tvExportFile.setAlpha(!hasText ? 0.25f : 1f);
        } else if (resultStatus == 2) {
            boolean hasText = !scanFiles.get(getCurrentIndex()).tableResult.isEmpty();
            tvCopyAll.setAlpha(hasText ? 1f : 0.25f);
            tvSava.setAlpha(hasText ? 1f : 0.25f);
            tvExportFile.setAlpha(!hasText ? 0.25f : 1f);
        }
    }

    /**
     * The adapter reports each page fragment it creates; text pages get this fragment as their
     * listener so their selection and result callbacks reach it.
     */
    @Override
    public void onFragmentCreated(ScanFileItemFragment fragment) {
        if (fragment instanceof SlideTextResultItem) {
            ((SlideTextResultItem) fragment).resultListener = this;
        }
    }

    /**
     * Pulls the position back one step when it equals the page count, and stores that back.
     * Example: 4 pages with position 4 gives 3. Positions further out are not clamped.
     */
    public final int getCurrentIndex() {
        if (scanFiles.size() == currentPosition) {
            currentPosition = currentPosition - 1;
        }
        return currentPosition;
    }

    /**
     * Changes only appearance: the button matching the mode (9 full text, 7 sentence, 8 character)
     * is selected and gets the primary gray text colour, the others the tertiary colour.
     */
    public final void updateModeButtons(int mode) {
        mFullTextButton.setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight, R.color.Primary_concave_highlight);
        mFullTextButton.setSelected(mode == 9);
        mFullTextButton.setTextColor(mContext.getColor(mode == 9 ? R.color.Primary_gray : R.color.Tertiary_info));
        mSentenceButton.setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight, R.color.Primary_concave_highlight);
        mSentenceButton.setSelected(mode == 7);
        mSentenceButton.setTextColor(mContext.getColor(mode == 7 ? R.color.Primary_gray : R.color.Tertiary_info));
        mCharacterButton.setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight, R.color.Primary_concave_highlight);
        mCharacterButton.setSelected(mode == 8);
        mCharacterButton.setTextColor(mContext.getColor(mode == 8 ? R.color.Primary_gray : R.color.Tertiary_info));
    }

    /**
     * Packs the arguments into a bundle, removes any earlier instance under the same tag and adds
     * the new one to the container. commitAllowingStateLoss lets both transactions commit even
     * after the host saved its state.
     */
    public static SlideRecognitionResultForSingleFragment newInstance(FragmentManager manager,
                                                                      @IdRes int containerViewId,
                                                                      ArrayList<ScanFile> files,
                                                                      Folder folder,
                                                                      int index,
                                                                      int resultStatus,
                                                                      boolean enableTouch,
                                                                      boolean singlePhotoMode) {
        Bundle args = new Bundle();
        // The list is copied into a new ArrayList before being stored in the bundle.
        args.putParcelableArrayList("path_data_list", new ArrayList<>(files));
        args.putInt("current_position", index);
        args.putInt("arg_key_status", resultStatus);
        args.putBoolean("is_single_photo_mode", singlePhotoMode);
        if (folder != null) {
            args.putSerializable("folder", folder);
        }
        // The touch flag is only written when true; initData reads it with the default false.
        if (enableTouch) {
            args.putBoolean("arg_key_enable_touch_at_result_status", true);
        }
        SlideRecognitionResultForSingleFragment fragment = new SlideRecognitionResultForSingleFragment();
        Fragment existingFragment = manager.findFragmentByTag("SlideRecognitionResultForSingleFragment");
        if (existingFragment instanceof SlideRecognitionResultForSingleFragment) {
            manager.beginTransaction()
                    .remove(existingFragment)
                    .commitAllowingStateLoss();
        }
        fragment.setArguments(args);

        manager.beginTransaction()
                .add(containerViewId, fragment, "SlideRecognitionResultForSingleFragment")
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void initView() {
        // Prompt states 5 and 6 post the height calculation to run after the top layout is laid
        // out; the others use 80 percent of the screen. Example: a 2000 px screen gives a 1600 px
        // panel and a 400 px top margin.
        if (resultStatus == 5 || resultStatus == 6) {
            mTopLayout.post(new SlideHeightRunnable(this));
        } else {
            setSlideUpHeight((int) (ScreenUtils.getScreenHeight() * 0.8f));
        }
        updateModeButtons(9);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter must exist before updateLayoutForStatus runs below, since that method uses
        // pagerAdapter without a null check.
        pagerAdapter = new SlideRecognitionResultPagerAdapter(getChildFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        mTextTranslationLayout.setTranslationCallBack(new TranslationCallBack(this));
        mTextTranslationLayout.setUpdateCopyButtonListener(this);

        mTextSlidUpLayout.setSlideUpListener(this);

        // Passing false attaches this fragment as the root click listener and makes the root
        // clickable.
        setRootClickEnabled(false);
        updateLayoutForStatus();
        if (singlePhotoMode) {
            mBottomLayout.setVisibility(View.VISIBLE);
            vBottom.setVisibility(View.GONE);
        } else {
            mBottomLayout.setVisibility(View.GONE);
            vBottom.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // The cast requires the host to be RecognitionResultEditForSingleActivity; the bar
                // size is read in a posted runnable after layout.
                View bottomBarContainer = ((RecognitionResultEditForSingleActivity) getActivity()).bottomBarContainer;
                bottomBarContainer.post(new BottomViewRunnable(this, bottomBarContainer));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context only becomes the callback when it implements ResultCallback; otherwise
        // callback stays null.
        if (context instanceof ResultCallback) {
            this.callback = (ResultCallback) context;
        }
    }

    /**
     * Screen height minus panel height, set in setSlideUpHeight; the end point of expandSlideUp
     * and, with the top offset, the start of collapseSlideUp.
     */
    public int expandedTopMargin;

    /**
     * Plays a 300 ms translate that starts the panel one full height of itself below its place and
     * ends at its laid-out position. Layout parameters are not changed, and the listener does
     * nothing.
     */
    public void hideSlideUpWithAnimation() {
        if (mTextSlidUpLayout == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(300);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 开始动画
        mTextSlidUpLayout.startAnimation(translateAnimation);
    }

    /**
     * 展开文本上移的layout
     */
    public void expandSlideUp() {
        if (mTextSlidUpLayout == null) {
            return;
        }

        // The animation starts from the panel's current top margin, not from its minimum top.
        int minTop = mTextSlidUpLayout.getTopMargin();
        mTextSlidUpLayout.getMaxTop();

        // Animates the panel's top from its current margin to expandedTopMargin over 300 ms,
        // making it visible when the animation starts.
        ValueAnimator animatorSet = new ValueAnimator();
        animatorSet.setDuration(300);
        animatorSet.setIntValues(minTop, expandedTopMargin);
        animatorSet.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTextSlidUpLayout.setTopLocation((int) animation.getAnimatedValue());
            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTextSlidUpLayout != null) {
                    mTextSlidUpLayout.setVisibility(View.VISIBLE);
                }
            }

            // Finish handling runs on both end and cancel, so an interrupted expansion still
            // reaches onExpandFinished.
            @Override
            public void onAnimationEnd(Animator animation) {
                mTextSlidUpLayout.onExpandFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mTextSlidUpLayout.onExpandFinished();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 折叠文本上移的layout
     */
    public void collapseSlideUp() {
        // Has no null check, so the panel must be bound; it starts from the top offset plus
        // expandedTopMargin rather than the current position and animates to the minimum top over
        // 300 ms.
        int minTop = mTextSlidUpLayout.getMinTop();

        ValueAnimator animatorSet = new ValueAnimator();
        animatorSet.setDuration(300);
        animatorSet.setIntValues(ScreenUtils.getTopOffset() + expandedTopMargin, minTop);
        animatorSet.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTextSlidUpLayout.setTopLocation((int) animation.getAnimatedValue());
            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Only a completed collapse calls onCollapseFinished; cancelling does nothing.
            @Override
            public void onAnimationEnd(Animator animation) {
                mTextSlidUpLayout.onCollapseFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 设置SlideUpView的高度
     *
     * @param slideUpViewHeight view的高度
     */
    public final void setSlideUpHeight(int slideUpViewHeight) {
        // Sizes the panel and sets its top margin so its bottom meets the screen bottom. Example:
        // screen 2000, height 1400 gives margin 600, which is also passed on as the panel's max
        // height. The params are set back so the layout is redone.
        RelativeLayout.LayoutParams slideUpLayoutParams = (RelativeLayout.LayoutParams) mTextSlidUpLayout.getLayoutParams();
        slideUpLayoutParams.height = slideUpViewHeight;
        expandedTopMargin = ScreenUtils.getScreenHeight() - slideUpViewHeight;
        mTextSlidUpLayout.setMaxHeight(expandedTopMargin);
        slideUpLayoutParams.setMargins(0, expandedTopMargin, 0, 0);
        mTextSlidUpLayout.setLayoutParams(slideUpLayoutParams);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the keys newInstance writes. A missing or unknown status (default -1) keeps
        // resultStatus at 1.
        int po = savedInstanceState.getInt("arg_key_status", -1);
        if (isValidStatus(po)) {
            resultStatus = po;
        }

        int position = savedInstanceState.getInt("current_position", 0);
        initialPosition = position;
        folder = (Folder) savedInstanceState.getSerializable("folder");
        enableTouchAtResult = savedInstanceState.getBoolean("arg_key_enable_touch_at_result_status");
        singlePhotoMode = savedInstanceState.getBoolean("is_single_photo_mode", false);
        // The view model parses the same bundle for its own data.
        viewModel.parseArguments(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_recognition_result_for_single;
    }

    /**
     * True removes the root listener and clickability; false attaches this fragment, whose onClick
     * only reports the click to PluginAgent.
     */
    public final void setRootClickEnabled(boolean enabled) {
        if (enabled) {
            mRootView.setOnClickListener(null);
            mRootView.setClickable(false);
        } else {
            mRootView.setOnClickListener(this);
            mRootView.setClickable(true);
        }
    }

    /**
     * Shows copy, save and export; hiding them is left to their parent bottom layout.
     */
    public final void showActionButtons() {
        tvCopyAll.setVisibility(View.VISIBLE);
        tvSava.setVisibility(View.VISIBLE);
        tvExportFile.setVisibility(View.VISIBLE);
    }

    /**
     * Starts at 1; while it is 1 and the first page is shown, the right arrow gets a special
     * background.
     */
    public int initialFlag = 1;

    /**
     * Only the prompt states 5 and 6 expand the panel; called from every branch of
     * updateLayoutForStatus and does nothing for the other states.
     */
    public final void animateForEditMode() {
        if (resultStatus == 5 || resultStatus == 6) {
            expandSlideUp();
        }
    }

    /**
     * Status 5 shows the text prompt; any other status, in practice 6, shows the table prompt. The
     * shrink icon becomes the close icon.
     */
    public final void showRecognitionPrompt() {
        ivRecognitionPrompt.setVisibility(View.VISIBLE);
        ivRecognitionPrompt.setText(resultStatus == 5
                ? R.string.text_recognition : R.string.table_recognition);
        ivShrink.setImageDrawable(getResources().getDrawable(R.drawable.svg_shink_close_btn));
    }

    /**
     * The result label is hidden for text status 1, and the mode group and character button appear
     * only in status 1. The shrink icon is the close icon for translation; otherwise it is the
     * down arrow only when the host is RecognitionResultEditActivity.
     */
    public final void updateTranslateVisibility(boolean isTranslateResult) {
        tvTranslationResult.setVisibility(resultStatus == 1 ? View.GONE : View.VISIBLE);
        tvTranslationResult.setText(isTranslateResult
                ? R.string.translate_result : R.string.recognize_result);
        mSentenceGroup.setVisibility(resultStatus == 1 ? View.VISIBLE : View.GONE);
        mCharacterButton.setVisibility(resultStatus == 1 ? View.VISIBLE : View.GONE);
        Drawable drawableShrink = isTranslateResult
                ? getResources().getDrawable(R.drawable.svg_shink_close_btn)
                : (getActivity() instanceof RecognitionResultEditActivity)
                ? getResources().getDrawable(R.drawable.svg_ic_arrow_down)
                : getResources().getDrawable(R.drawable.svg_shink_close_btn);
        if (mTextSlidUpLayout != null) {
            mTextSlidUpLayout.setIvShrinkDrawable(drawableShrink);
        }
        ivShrink.setImageDrawable(drawableShrink);
    }

    /**
     * Exactly one of the normal and identify containers is left visible.
     */
    public final void setNormalModeVisible(boolean isVisible) {
        View visible = isVisible ? mNormalMode : mIdentifyMode;
        View invisible = isVisible ? mIdentifyMode : mNormalMode;
        if (visible != null) {
            visible.setVisibility(View.VISIBLE);
        }
        if (invisible != null) {
            invisible.setVisibility(View.GONE);
        }
    }

    /**
     * Applies resultStatus to every part of the layout: mode containers, result label, panel
     * height, bottom actions, translation area, pager and index row.
     */
    public final void updateLayoutForStatus() {
        switch (resultStatus) {
            case 1:
            case 2:
                setNormalModeVisible(true);
                updateTranslateVisibility(false);
                animateForEditMode();
                break;
            case 4:
                setNormalModeVisible(true);
                updateTranslateVisibility(true);
                // The translation state shrinks the panel by the top layout height. Example: 1600
                // px panel and 200 px top layout give 1400, and the top margin is recomputed from
                // that.
                int translationCollapseHeight = mTextSlidUpLayout.getViewHeigh() - Math.abs(mTopLayout.getHeight());
                setSlideUpHeight(translationCollapseHeight);
                animateForEditMode();
                break;
            case 5:
            case 6:
                setNormalModeVisible(false);
                updateTranslateVisibility(false);
                showRecognitionPrompt();
                animateForEditMode();
                break;
            default:
                LogUtils.log(Log.ERROR,"SlideRecognitionResultForSingleFragment:Status Layout Setting Error");
                break;
        }

        // Copy, save and export are shown only for the text, table and translation states; the
        // prompt states hide the bottom layout.
        boolean showButtons = resultStatus == 1 ||
                resultStatus == 2 ||
                resultStatus == 4;
        if (showButtons) {
            mBottomLayout.setVisibility(View.VISIBLE);
            showActionButtons();
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
        mTextTranslationLayout.setVisibility(resultStatus == 4 ? View.VISIBLE : View.GONE);
        if (resultStatus == 1 || resultStatus == 2) {
            mViewPager.setVisibility(View.VISIBLE);
            mTextOrTableResultLayout.setVisibility(View.VISIBLE);
            if (resultStatus == 1) {
                SlideRecognitionResultPagerAdapter.Mode mode = SlideRecognitionResultPagerAdapter.Mode.TEXT_RESULT;
                // The adapter is only reset when its mode changes; clearing the cached fragments
                // after notifying means getTextItem and getTableItem return nothing from the old
                // mode until pages are recreated.
                if (pagerAdapter.mode != mode) {
                    pagerAdapter.mode = mode;
                    pagerAdapter.notifyDataSetChanged();
                    pagerAdapter.fragments.clear();
                }
            } else {
                SlideRecognitionResultPagerAdapter.Mode mode = SlideRecognitionResultPagerAdapter.Mode.TABLE_RESULT;
                if (pagerAdapter.mode != mode) {
                    pagerAdapter.mode = mode;
                    pagerAdapter.notifyDataSetChanged();
                    pagerAdapter.fragments.clear();
                }
            }
        } else {
            mTextOrTableResultLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

        mIndexView.setVisibility(resultStatus == 1 || resultStatus == 2 ? View.VISIBLE : View.GONE);

        // Passes true for the text and table states and false otherwise, only when touch at result
        // was enabled by the arguments.
        if (enableTouchAtResult) {
            setRootClickEnabled(resultStatus == 1 || resultStatus == 2);
        }
    }

    /**
     * Share and export clicks increment shareClickCount, copy increments copyClickCount, translate
     * increments translateClickCount; commitEdits increments textEditCount or tableEditCount.
     */
    public int shareClickCount;
    public int copyClickCount;
    public int textEditCount;
    public int tableEditCount;
    public int translateClickCount;
    /**
     * Set true by copy, share and export; commitEdits reads it to count an edit and then resets
     * it.
     */
    public boolean textEdited;
    /**
     * Latest selection flag from updateCopyButtons; only used to pick the translate tracking
     * event.
     */
    public boolean hasSelect;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached page fragments are dropped with the view; the export task is released and
        // cleared, and a running recognition task is cancelled.
        if (pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }
        if (exportTask != null) {
            exportTask.release();
            exportTask = null;
        }
        if (recognitionTask != null) {
            recognitionTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Root clicks are only reported to PluginAgent; no other action happens here.
        PluginAgent.onClick(v);
    }

    @Override
    public void observeViewModel() {
        // Each observer is bound to this fragment's lifecycle and gets the fragment to call back
        // into.
        viewModel.resultLiveData.observe(this, new ResultsObserver(this));
        viewModel.statusLiveData.observe(this, new StatusObserver(this));
        viewModel.pagesLiveData.observe(this, new PagesObserver(this));
        viewModel.errorLiveData.observe(this, new ErrorObserver(this));
        viewModel.taskLiveData.observe(this, new TaskObserver(this));
    }

    /**
     * Writes pending text edits to scanFiles, then either saves the current table page when its
     * edited flag is already set and continues through TableUpdateCallback, or runs a save task on
     * the view model; afterLoad is passed along in both paths.
     */
    public void updateResultThenRun(Runnable afterLoad) {
        syncEditedText();
        SlideTableResultItem tableItem = getTableItem(currentPosition);
        LogUtils.log(Log.DEBUG,"  updateResult =  " + (tableItem == null));
        if (tableItem != null && tableItem.isEdited) {
            tableItem.save(new TableUpdateCallback(this, afterLoad));
        } else {
            viewModel.execute(new SaveAndRunTask(viewModel, new ResultLoadCallback(this), afterLoad));
        }
    }

    /**
     * Returns the selection when there is one, else the page text from getRecognizedText. A null
     * from that method is appended as "null", which is mapped back to "", so this returns null
     * only when there is no text page.
     */
    public String getCurrentText() {
        SlideTextResultItem textItem = getTextItem(currentPosition);
        if (textItem == null) {
            return null;
        }
        String text = textItem.getSelectText();
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getRecognizedText());
        String content = sb.toString();
        if (content == null || content.isEmpty() || "null".equals(content)) {
            return "";
        }
        return content;
    }

    /**
     * Full-text mode reads the stored page text directly and needs no page fragment; other modes
     * go through getCurrentText. An out-of-range position throws rather than returning "".
     */
    public final String getCurrentContent() {
        if (currentMode == 9) {
            return scanFiles.get(currentPosition) != null ?
                    scanFiles.get(currentPosition).recognizedText : "";
        } else {
            return getCurrentText();
        }
    }

    /**
     * Full-text mode needs a current text page, else null, then joins the stored text of every
     * page with no separator. Example: "ab", "  " and "cd" give "abcd", since blank pages are
     * skipped but kept pages are not trimmed.
     */
    public String getAllText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (currentMode == 9) {  //全文
            SlideTextResultItem textItem = getTextItem(currentPosition);
            if (textItem == null) {
                return null;
            }
            for (int i = 0; i < scanFiles.size(); i++) {
                String text = scanFiles.get(i).recognizedText;
                String trim = text.trim();
                if (!TextUtils.isEmpty(trim)) {
                    stringBuilder.append(text);
                }
            }
        } else {  //分句和逐字获取全部识别文本信息
            // Sentence and character modes append the selection of every page that has a live text
            // item; pages without one contribute nothing.
            if (pagerAdapter == null) {
                return null;
            }
            int count = pagerAdapter.getCount();
            for (int i = 0; i < count; i++) {
                SlideTextResultItem item = getTextItem(i);
                if (item != null) {
                    stringBuilder.append(item.getSelectText());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sets the status without the validity check used in setResultStatus, then redraws layout and
     * index.
     */
    public final void setStatusAndRefresh(int resultStatus) {
        this.resultStatus = resultStatus;
        updateLayoutForStatus();
        updateIndexAndArrows();
    }

    /**
     * The item and currentMode change only in text status, for a known mode and an existing page
     * item; the host is told about the requested mode either way, with true only for full text.
     */
    public final void setTextMode(int targetMode) {
        if (resultStatus == 1 &&
                (targetMode == 8 || targetMode == 7 || targetMode == 9)) {
            SlideTextResultItem textItem = getTextItem(currentPosition);
            if (textItem != null) {
                textItem.switchMode(currentMode, targetMode);
                currentMode = targetMode;
            }
        }
        if (callback != null) {
            callback.onTextModeChanged(targetMode == 9);
        }
    }

    /**
     * Counts an edit for the table or text state when flagged, resets the flag, notifies the host,
     * writes text edits back, and saves the current table page with no follow-up; outside the
     * table state the save step returns at once.
     */
    public void commitEdits() {
        if (resultStatus == 2) {
            if (textEdited) {
                tableEditCount++;
            }
        } else if (resultStatus == 1 && textEdited) {
            textEditCount++;
        }
        textEdited = false;
        if (callback != null) {
            callback.onBeforeSave();
        }
        syncEditedText();
        runAfterTableSave(currentPosition, null);
    }

    /**
     * Unknown statuses are ignored; a valid one makes the panel visible before the layout is
     * redrawn.
     */
    public void setResultStatus(int resultStatus) {
        if (isValidStatus(resultStatus)) {
            if (mTextSlidUpLayout != null) {
                mTextSlidUpLayout.setVisibility(View.VISIBLE);
            }
            this.resultStatus = resultStatus;
            updateLayoutForStatus();
            updateIndexAndArrows();
        }
    }

    /**
     * Accepts 1, 2, 4, 5 and 6; 3 and every other value are rejected.
     */
    public final boolean isValidStatus(int status) {
        return status == 1 ||
                status == 2 ||
                status == 4 ||
                status == 5 ||
                status == 6;
    }

    /**
     * Looks the position up in the adapter's fragment cache; returns null without an adapter or
     * when the cached fragment is not a text page, such as a table page.
     */
    public final SlideTextResultItem getTextItem(int position) {
        if (pagerAdapter != null) {
            ScanFileItemFragment fragment = pagerAdapter.fragments.get(position);
            if (fragment instanceof SlideTextResultItem) {
                return (SlideTextResultItem) fragment;
            }
        }
        return null;
    }

    public final SlideTableResultItem getTableItem(int position) {
        if (pagerAdapter != null) {
            ScanFileItemFragment fragment = pagerAdapter.fragments.get(position);
            if (fragment instanceof SlideTableResultItem) {
                return (SlideTableResultItem) fragment;
            }
        }
        return null;
    }

    /**
     * Compares trimmed text, so whitespace-only changes are not written. Example: stored "abc"
     * with edit "abc " leaves textChanged false; edit "abd" replaces the stored text with the
     * untrimmed edit and sets textChanged true.
     */
    public void syncEditedText() {
        SlideTextResultItem textItem = getTextItem(currentPosition);
        if (textItem != null) {
            AppCompatEditText editText = textItem.textEditView;
            if (editText != null) {
                String editedText = editText.getText().toString();
                ScanFile file = ResultUtils.getOrDefault(currentPosition, scanFiles, null);
                // A null file ends the sync without touching textChanged.
                if (file == null) {
                    return;
                }
                file.recognizedText.trim();
                if (TextUtils.equals(editedText.trim(), file.recognizedText.trim())) {
                    textChanged = false;
                } else {
                    textChanged = true;
                    file.recognizedText =   editedText;
                }
            }
        }
    }

    /**
     * Works only in the table state with a table page present; otherwise it returns and task never
     * runs. checkEdited refreshes the flag first, so an edited page saves and passes position and
     * task to the callback, while an unedited one runs task at once.
     */
    public final void runAfterTableSave(int position, Runnable task) {
        if (resultStatus != 2) {
            return;
        }
        SlideTableResultItem tableItem = getTableItem(position);
        if (tableItem == null) {
            return;
        }
        tableItem.checkEdited();
        if (tableItem.isEdited) {
            tableItem.save(new TableSaveCallback(this, position, task));
        } else if (task != null) {
            task.run();
        }
    }

    /**
     * Dispatches by the clicked view's id.
     */
    @OnClick({3811, 3278, 3156, 2960, 2952, 3310, 3907, 3917, 3758, 3757, 2958, 3754, 3828, 3808, 3897})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_copy_all) {
            textEdited = true;
            copyClickCount++;
            syncEditedText();
            // Text state copies the selection or page text; when nothing is found the toast
            // differs between full-text mode and the other modes.
            if (resultStatus == 1) {
                syncEditedText();
                String copyText = getCurrentText();
                if (!TextUtils.isEmpty(copyText)) {
                    ResultUtils.copyToClipboard(mContext, copyText, StringUtils.getString(R.string.clip_success));
                } else if (currentMode == 9) {
                    ToastUtils.show("未找到任何文字");
                } else {
                    ToastUtils.show(mContext.getString(R.string.recognize_copy_error_tip));
                }
            } else if (resultStatus == 2) {
                // Table copy waits for a pending table save and then runs CopyCallback.
                runAfterTableSave(currentPosition, new CopyCallback(this));
            } else if (resultStatus == 4) {
                // Translation copy takes the selection or the whole translation; empty text copies
                // nothing and still tracks the event.
                String translateCopy = getSelectedOrTranslationText();
                if (!TextUtils.isEmpty(translateCopy)) {
                    ResultUtils.copyToClipboard(mContext, translateCopy, StringUtils.getString(R.string.clip_success));
                }
                EventTracker.instance.trackAction("copy_trans");
            }
            // The tracking event is chosen by text mode whatever the result status.
            if (currentMode == 9) {
                EventTracker.instance.trackClick("copy_text", getStatParams());
            } else {
                EventTracker.instance.trackClick("copy_words", getStatParams());
            }
        } else if (id == R.id.iv_left_arrow) {
            // Arrows move one page without smooth scrolling and tell the host the new position.
            movePage(-1, true);
        } else if (id == R.id.fl_right_arrow) {
            movePage(1, true);
        } else if (id == R.id.btn_character_mode) {
            updateModeButtons(8);
            setTextMode(8);
            EventTracker.instance.trackClick("phrase", getStatParams());
            modeCode = "1";
        } else if (id == R.id.btn_sentence_mode) {
            updateModeButtons(7);
            EventTracker.instance.trackClick("participle", getStatParams());
            setTextMode(7);
            modeCode = "2";
        } else if (id == R.id.btn_full_text_mode) {
            EventTracker.instance.trackClick("full_text", getStatParams());
            updateModeButtons(9);
            setTextMode(9);
            modeCode = "0";
        } else if (id == R.id.iv_shrink || id == R.id.tv_shrink) {
            // Translation returns to text status and restores the 80 percent panel height; prompt
            // states collapse and ask the host to collapse.
            if (resultStatus == 4) {
                setStatusAndRefresh(1);
                setSlideUpHeight((int) (ScreenUtils.getScreenHeight() * 0.8f));
            } else if (resultStatus == 5 || resultStatus == 6) {
                collapseSlideUp();
                if (callback != null) {
                    callback.onCollapseRequested();
                }
            } else if (mTextSlidUpLayout != null && mTextSlidUpLayout.getLayoutIsShow()) {
                expandSlideUp();
                if (singlePhotoMode) {
                    EventTracker.instance.trackClick("hide_pic", getStatParams());
                } else {
                    EventTracker.instance.trackClick("arrow_up", getStatParams());
                }
            } else {
                collapseSlideUp();
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (singlePhotoMode) {
                    EventTracker.instance.trackClick("check_pic", getStatParams());
                } else {
                    EventTracker.instance.trackClick("arrow_down", getStatParams());
                }
            }
        } else if (id == R.id.tv_translate) {
            translateClickCount++;
            // The selection flag only changes which event is tracked; the text sent is chosen by
            // getCurrentContent, with automatic source and target language.
            if (hasSelect) {
                EventTracker.instance.trackClick("translate_selected", getStatParams());
            } else {
                EventTracker.instance.trackClick("translate", getStatParams());
            }
            syncEditedText();
            String content = getCurrentContent();
            viewModel.translate(content, "auto", "auto");
        } else if (id == R.id.tv_word_save_or_share) {
            textEdited = true;
            shareClickCount++;
            syncEditedText();
            String shareText = getCurrentText();
            if (!TextUtils.isEmpty(shareText) && !"null".equals(shareText)) {
                //围绕当前识别到的文字条目进行保存和分享
                List<ScanFile> items = scanFiles;
                StringBuilder picIdSb = new StringBuilder("");
                if (items != null) {
                    for (ScanFile item : items) {
                        if (!TextUtils.isEmpty(item.picId)) {
                            picIdSb.append(item.picId);
                            picIdSb.append("|");
                        }
                    }
                }
                String picIdString;
                if (StringsKt.endsWith(picIdSb, "|", false)) {
                    picIdString = picIdSb.substring(0, picIdSb.length() - 1);

                } else {
                    picIdString = picIdSb.toString();
                }
                // Version 0 opens the share dialog without export scope or callback.
                shareText(shareText, 0, picIdString);
            } else if (currentMode == 9) {
                ToastUtils.show("未找到任何文字");
            } else {
                ToastUtils.show(mContext.getString(R.string.recognize_copy_error_tip));
            }
            if (currentMode == 9) {
                EventTracker.instance.trackClick("share_text", getStatParams());
            } else {
                EventTracker.instance.trackClick("share_words", getStatParams());
            }
        } else if (id == R.id.tv_word_save_or_share) {
        } else if (id == R.id.tv_export_file) { //导出文件
            syncEditedText();
            textEdited = true;
            shareClickCount++;
            // The presence check uses the current page's text, or the translation outside the text
            // state, while the export itself covers all pages with version -1, so no UI version is
            // set.
            String exportText = resultStatus == 1
                    ? getRecognizedText()
                    : getSelectedOrTranslationText();
            if (!TextUtils.isEmpty(exportText)) {
                saveOrExport(true, -1);
                if (currentMode == 9) {
                    EventTracker.instance.trackClick("export_text", getStatParams());
                } else {
                    EventTracker.instance.trackClick("export_words", getStatParams());
                }
            } else {
                if (currentMode == 9) {
                    ToastUtils.show("未找到任何文字");
                } else {
                    ToastUtils.show(mContext.getString(R.string.recognize_copy_error_tip));
                }
            }
        } else if (id == R.id.tv_complete) {
            // Completion hands off to the host activity, which finishes and saves.
            if (getActivity() != null) {
                ((RecognitionResultEditForSingleActivity) getActivity()).finishAndSave();
            }
        }
    }

    /**
     * Returns the selection alone as a one-item list when there is one. Otherwise text state
     * collects every page text that is non-blank after trimming, kept untrimmed, and other states
     * return the trimmed translation. Null when text state has no current page or the translation
     * view is missing.
     */
    public final List<String> getCopyTexts() {
        String text;
        if (resultStatus == 1) {
            SlideTextResultItem textItem = getTextItem(currentPosition);
            if (textItem == null) {
                return null;
            }
            text = textItem.getSelectText();
        } else {
            if (mTextTranslationLayout == null) {
                LogUtils.log(Log.ERROR, "SlideRecognitionResultForSingleFragmentmTextTranslationLayout is null");
                return null;
            }
            text = mTextTranslationLayout.getSelectText();
        }
        if (!TextUtils.isEmpty(text)) {
            return Collections.singletonList(text);
        }
        // 没有选中文字时取全部文本
        ArrayList<String> texts = new ArrayList<>();
        if (resultStatus == 1) {
            for (int i = 0; i < scanFiles.size(); i++) {
                String pageText = scanFiles.get(i).recognizedText;
                if (!TextUtils.isEmpty(pageText.trim())) {
                    texts.add(pageText);
                }
            }
        } else {
            String translationText = mTextTranslationLayout.getTranslationText().trim();
            if (!TextUtils.isEmpty(translationText)) {
                texts.add(translationText);
            }
        }
        return texts;
    }

    /**
     * Wraps the current page's recognized text in a one-item list, or returns null when it is
     * empty or missing.
     */
    public final List<String> getShareTextList() {
        String recognizedText = getRecognizedText();
        if (TextUtils.isEmpty(recognizedText)) {
            return null;
        }
        return Collections.singletonList(recognizedText);
    }

    /**
     * Prefers the translation view's selection and falls back to its whole translation text.
     */
    public final String getSelectedOrTranslationText() {
        if (mTextTranslationLayout == null) {
            LogUtils.log(Log.ERROR, "SlideRecognitionResultForSingleFragmentmTextTranslationLayout is null");
            return null;
        }
        String selectedText = mTextTranslationLayout.getSelectText();
        if (!TextUtils.isEmpty(selectedText)) {
            return selectedText;
        } else {
            return mTextTranslationLayout.getTranslationText();
        }
    }

    /**
     * Needs a current text page even in full-text mode. Full text returns the page text, or "" for
     * a blank page, and null for an out-of-range position; other modes return the selection or
     * null when none.
     */
    public String getRecognizedText() {
        SlideTextResultItem textItem = getTextItem(currentPosition);
        if (textItem == null) {
            return null;
        }
        if (currentMode == 9) {
            StringBuilder stringBuilder = new StringBuilder();
            if (scanFiles != null && currentPosition < scanFiles.size() && scanFiles.get(currentPosition) != null) {
                String text = scanFiles.get(currentPosition).recognizedText;
                if (!TextUtils.isEmpty(text.trim())) {
                    stringBuilder.append(text);
                }
                return stringBuilder.toString();
            }
        } else {
            String textTmp = textItem.getSelectText();
            if (!TextUtils.isEmpty(textTmp)) {
                return textTmp;
            }
        }
        return null;
    }

    /**
     * Joins non-empty picture ids with '|' into pic_id on the shared map; when no file has an id
     * the previous pic_id value stays in the map.
     */
    public final HashMap<String, String> getStatParams() {
        if (statisticsParams == null) {
            statisticsParams = new HashMap<>();
        }
        List<ScanFile> items = scanFiles;
        StringBuilder picIdSb = new StringBuilder("");
        if (items != null){
            for (ScanFile item : items){
                if (!TextUtils.isEmpty(item.picId)){
                    picIdSb.append(item.picId);
                    picIdSb.append("|");
                }
            }
        }
        String picIdString;
        if (StringsKt.endsWith(picIdSb, "|", false)) {
            picIdString = picIdSb.substring(0, picIdSb.length() - 1);

        } else {
            picIdString = picIdSb.toString();
        }
        if (!TextUtils.isEmpty(picIdString)) {
            statisticsParams.put("pic_id", picIdString);
        }
        return statisticsParams;
    }

    /**
     * Cancelled in onDestroyView when non-null.
     */
    public RecognizeTask recognitionTask;
    /**
     * Created in initView; getTextItem and getTableItem check it for null, but
     * updateLayoutForStatus relies on initView having created it first.
     */
    public SlideRecognitionResultPagerAdapter pagerAdapter;

    /**
     * Targets outside 0 to size-1 are ignored. The pager jumps without animation and
     * currentPosition is not changed here.
     */
    public final void movePage(int delta, boolean notify) {
        int targetPosition = currentPosition + delta;
        if (targetPosition >= 0 && targetPosition < scanFiles.size()) {
            mViewPager.setCurrentItem(targetPosition, false);
            if (notify && callback != null) {
                callback.onPositionChanged(targetPosition);
            }
        }
    }

    /**
     * Text state writes edits back and exports text, table state saves the table page and then
     * runs RecognitionEditCallback, translation state exports the translation and tracks it; the
     * prompt states do nothing.
     */
    public void saveOrExport(boolean allPages, int version) {
        if (resultStatus == 1) {
            syncEditedText();
            startExport(1, allPages, version);
        } else if (resultStatus == 2) {
            runAfterTableSave(currentPosition, new RecognitionEditCallback(this));
        } else if (resultStatus == 4) {
            startExport(4, allPages, version);
            EventTracker.instance.trackAction("save_trans");
        }
    }

    /**
     * Text sharing is only offered when shareText is non-empty, and the dialog opens only when at
     * least one share type was added. The list is cleared before copy texts are added. A version
     * above 1 sets export scope "2", 1 sets "1", and 0 or less leaves scope and callback unset.
     */
    public void shareText(String shareText, int version, String picIdString) {
        ShareDialogTask shareDialogTask = new ShareDialogTask(mContext);
        if (!TextUtils.isEmpty(shareText)) {
            shareDialogTask.shareTypes.add(TextShareDialog.ShareType.TEXT);
            shareDialogTask.shareText = shareText;
        }
        List<String> copyTexts = getCopyTexts();
        List<String> list = shareDialogTask.shareTextList;
        if (list != null) {
            list.clear();
        }
        shareDialogTask.shareTextList.addAll(copyTexts);

        shareDialogTask.picIds = picIdString;
        if (version > 0) {
            shareDialogTask.exportScope = version > 1 ? "2" : "1";
            shareDialogTask.uiVersion = version;
            shareDialogTask.callback = new ShareDialogCallback(this);
        }
        shareDialogTask.shareDataType = 1;
        // The exposure event is reported through PluginAgent before the dialog is built.
        PluginAgent.aop("dialog_exposure", "share_text", null, shareDialogTask, new Object[0]);
        if (!shareDialogTask.shareTypes.isEmpty()) {
            (shareDialogTask.dialog = new TextShareDialog.Builder(shareDialogTask.context)
                    .setShareTypeList(shareDialogTask.shareTypes)
                    .setEditFileNameListener(shareDialogTask.editFileNameListener)
                    .setFileName(shareDialogTask.fileName)
                    .setListener(shareDialogTask)
                    .setShareTextList(shareDialogTask.shareTextList)
                    .setShareText(shareDialogTask.shareText)
                    .setSharePictures(null)
                    .setShareDataTypeOnPreview(shareDialogTask.shareDataType)
                    .createDialog()).show();
            EventTracker.instance.trackEvent("share", true);
        }
    }

    @Override
    public void refreshResult() {
        // Asks the view model to reload; the page read here is not passed on.
        ScanFile targetFile = scanFiles.get(currentPosition);
        viewModel.reload();
    }

    /**
     * Layout area height minus the dp_500 dimension, or 0 when the area height is 0. Example: area
     * 1800 px and 1500 px for the dimension give 300; a smaller area gives a negative value.
     */
    public int getExtraAreaHeight() {
        if (mTextSlidUpLayout.getLayoutAreaHeight() != 0) {
            return mTextSlidUpLayout.getLayoutAreaHeight() - getResources().getDimensionPixelSize(R.dimen.dp_500);
        }
        return 0;
    }

    public void setBottomHeight(int bottom) {
        if (vBottom != null) {
            ViewGroup.LayoutParams params = vBottom.getLayoutParams();

            // Spacer height is the raised-offset dimension plus bottom. Example: 24 px offset and
            // bottom 120 give 144 px; the spacer is also made visible.
            params.height = getResources().getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.Primary_raised_offset)
                    + bottom;
            vBottom.setLayoutParams(params);
            vBottom.setVisibility(View.VISIBLE);
        }
    }
}
