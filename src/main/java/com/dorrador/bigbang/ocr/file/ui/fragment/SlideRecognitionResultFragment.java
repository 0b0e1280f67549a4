/*
 * Shows OCR results for a list of scanned files in a sliding bottom panel, where a ViewPager pages
 * through child items that are either text pages or table pages. An integer status picks the
 * layout: 1 is a text result, 2 a table result, 4 a translation, 5 recognition in progress and 6
 * an empty result. After each status or page change, updateLayoutByStatus and updateIndexView
 * redraw the panel. The static show* factories pack files, folder, position and status into
 * arguments, and readArguments reads them back; button clicks copy, share, translate or switch the
 * text mode. Before acting, they save edits into the shared files list and report changes to the
 * host through ResultCallback.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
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
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.view.SlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util.tools.ResultUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import app.common.util.ResUtils;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import app.ocr.core.lib.common.track.EventTracker;
import app.ocr.lib.core.file.ui.helper.ShareTaskListener;
import app.ocr.lib.core.file.ui.helper.ResultObserver;
import app.ocr.lib.core.file.ui.helper.ErrorObserver;
import app.ocr.lib.core.file.ui.helper.ShareCompleteListener;
import app.ocr.lib.core.file.ui.helper.EditTextWatcher;
import app.ocr.lib.core.file.ui.helper.RefreshObserver;
import app.ocr.lib.core.file.ui.helper.LoadingObserver;
import app.ocr.lib.core.file.ui.helper.ShareTaskCallback;
import app.ocr.lib.core.file.ui.helper.TableSyncCallback;
import app.ocr.lib.core.file.ui.helper.PageChangeListener;
import app.ocr.lib.core.file.ui.helper.TranslationObserver;
import app.ocr.lib.core.file.ui.helper.TranslationCallback;
import app.ocr.lib.core.file.ui.helper.TableSaveCallback;
import app.ocr.lib.core.file.ui.helper.LayoutPostRunnable;
import app.ocr.lib.core.file.ui.helper.CopyCompleteListener;
import app.ocr.lib.core.file.task.RecognizeTask;
import app.ocr.lib.core.file.task.ShareTask;
import app.ocr.lib.core.file.work.SaveAndRunTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SlideRecognitionResultFragment extends BaseFragment2<SlideRecognitionResultViewModel>
    implements SlideUpLayout.SlideUpListener, View.OnClickListener,
    SlideRecognitionResultPagerAdapter.ItemCreatedListener,
    SlideTextResultItem.UpdateCopyButtonListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Cancelled in onDestroyView when it is set; nothing else in this class touches it.
     */
    public RecognizeTask recognizeTask;
    @BindView(3811)
    public TextView tvCopyAll;
    @BindView(3751)
    public ViewPager mViewPager;
    @BindView(3735)
    public ViewGroup mTextOrTableResultLayout;
    @BindView(3738)
    public ViewGroup mBottomLayout;
    @BindView(3837)
    public TextView ivRecognitionPrompt;
    @BindView(3310)
    public ImageView ivShrink;
    @BindView(3760)
    public TextTranslationLayout mTextTranslationLayout;
    @BindView(3748)
    public SlideUpLayout mTextSlidUpLayout;
    @BindView(3737)
    public ViewGroup mRootView;
    @BindView(3750)
    public ViewGroup mTopLayout;
    @BindView(3755)
    public ViewGroup mIndexItme;
    @BindView(3754)
    public ViewGroup mIndexView;
    @BindView(3278)
    public View mIvLeftArrow;
    @BindView(3156)
    public View mIvRightArrow;
    @BindView(3839)
    public TextView tvIndexTv;
    @BindView(3917)
    public TextView tvSava;
    @BindView(3907)
    public TextView tvTranslate;
    @BindView(3909)
    public TextView tvTranslationResult;
    @BindView(2958)
    public SelectableTextButton mFullTextButton;
    @BindView(2960)
    public SelectableTextButton mSentenceButton;
    @BindView(2952)
    public SelectableTextButton mCharacterButton;
    @BindView(3753)
    public LinearLayout mSentenceGroup;
    @BindView(3759)
    public View mSplitLineView;
    /**
     * Host activity, set in onAttach only when the context implements ResultCallback; every use
     * here checks it for null first.
     */
    public ResultCallback callback;
    /**
     * Pages shown by the pager. saveEditedText writes edited text into its entries, and
     * notifyResultChanged passes this same list to the host.
     */
    public ArrayList<ScanFile> files;
    /**
     * True while the current text page has a selection; updateSelectionButtons sets it, and the
     * copy and translate clicks read it to choose their tracking event.
     */
    public boolean selectMode;
    /**
     * Text mode of the current page: 9 is full text, 7 sentence and 8 character, matching the
     * three mode buttons; only applyTextMode changes it.
     */
    public int recognitionMode = 9;
    /**
     * Obtained in initViews; used to hide the soft keyboard when the panel is collapsed from the
     * shrink button.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Created in initViews. Its fragments list is read by getTextItem and getTableItem, and it is
     * cleared when the page mode changes and in onDestroyView.
     */
    public SlideRecognitionResultPagerAdapter pagerAdapter;
    @BindView(3729)
    public LinearLayout mIdentifyMode;
    @BindView(3734)
    public LinearLayout mNormalMode;
    public int lastPosition;
    /**
     * Set to "0", "1" or "2" by the full-text, character and sentence buttons respectively.
     */
    public String modeCode = "";
    /**
     * Read from the "folder" argument and may be null; getFolderName prefers its name over every
     * other source.
     */
    public Folder folder;
    /**
     * Used by getFolderName only when folder is null and this string is non-empty.
     */
    public String folderNameOverride = null;

    /**
     * Starts at 1 (text result); readArguments overwrites it only with a code that isValidStatus
     * accepts.
     */
    public int status = 1;
    /**
     * One-based page number written by goToPage; updateIndexView checks it together with
     * currentIndex to pick the right-arrow background on the first page.
     */
    public int pageNumber = 1;
    /**
     * Zero-based index of the page being shown; clampCurrentIndex moves it back by one when it
     * equals the list size.
     */
    public int currentIndex = 0;
    public int initialPosition = 0;
    /**
     * From the touch argument; when true, updateLayoutByStatus makes the root view clickable only
     * in statuses 1 and 2.
     */
    public boolean touchEnabled = false;
    /**
     * Most recent share dialog task; onDestroyView releases it and sets it back to null.
     */
    public ShareTask shareTask = null;

    /**
     * Counters raised once per translate, copy and share click respectively.
     */
    public int translateCount;
    public int copyCount;
    public int shareCount;

    /**
     * 是否有主动交互（复制或分享）
     */
    public boolean hasUserAction;

    public int pendingIndex;

    /**
     * Builds the argument bundle and adds a fresh instance to container. The files go into a new
     * list, so adding or removing items in the caller's list later does not change the bundle. The
     * touch flag is written only when true, and readArguments then falls back to false.
     */
    public static SlideRecognitionResultFragment showFragment(FragmentManager fm, @IdRes int container,
        ArrayList<ScanFile> files, Folder folder, int currentPosition, int resultMode, boolean touchEnabled) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("path_data_list", new ArrayList<>(files));
        args.putInt("current_position", currentPosition);
        args.putInt("arg_key_status", resultMode);
        if (folder != null) {
            args.putSerializable("folder", folder);
        }
        if (touchEnabled) {
            args.putBoolean("arg_key_enable_touch_at_result_status", true);
        }

        SlideRecognitionResultFragment fragment = new SlideRecognitionResultFragment();

        //检查是否已重复创建实例
        Fragment fg = fm.findFragmentByTag("SlideRecognitionResultFragment");
        if (fg instanceof SlideRecognitionResultFragment) {
            fm.beginTransaction().remove(fg).commitAllowingStateLoss();
        }

        fragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after the host's state was saved;
        // the change may then be missing if the host is restored.
        fm.beginTransaction().add(container, fragment, "SlideRecognitionResultFragment")
            .commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Status 6 with an empty file list and touch enabled.
     */
    public static SlideRecognitionResultFragment showEmptyResult(FragmentManager fm,
        @IdRes int container, int currentPosition) {
        return showFragment(fm, container, new ArrayList<ScanFile>(), null, currentPosition,
            6, true);
    }

    /**
     * Status 2, so the pager shows table pages.
     */
    public static SlideRecognitionResultFragment showTableResult(FragmentManager fm,
        @IdRes int container, ArrayList<ScanFile> files, Folder folder, int currentPosition,
        boolean touchEnabled) {
        return showFragment(fm, container, files, folder, currentPosition,
            2, touchEnabled);
    }

    /**
     * Status 5 with an empty list; showRecognitionPrompt shows the text-recognition prompt for
     * this status.
     */
    public static SlideRecognitionResultFragment showRecognitionProgress(FragmentManager fm,
        @IdRes int container, int currentPosition) {
        return showFragment(fm, container, new ArrayList<ScanFile>(), null, currentPosition,
            5, true);
    }

    /**
     * Status 1, so the pager shows text pages.
     */
    public static SlideRecognitionResultFragment showTextResult(FragmentManager fm,
        @IdRes int container, ArrayList<ScanFile> files, Folder folder, int currentPosition,
        boolean touchEnabled) {
        return showFragment(fm, container, files, folder, currentPosition,
            1, touchEnabled);
    }

    /**
     * Remove off the saved fragments state, to avoid Fragments recreation
     *
     * @param savedInstanceState may be null
     */
    public static void removeSavedFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // Key under which the support fragment host stores its fragment state; once it is removed,
        // no saved fragment state can be restored from this bundle.
        final String key = "android:support:fragments";
        if (savedInstanceState.containsKey(key)) {
            savedInstanceState.remove(key);
        }
    }

    /**
     * In full-text mode (9) the labels always read copy all and translate all, whatever the
     * selection. In sentence or character mode they switch to the selection labels while selected
     * is true. Each view is null-checked before use.
     */
    @Override
    public void updateSelectionButtons(boolean selected) {
        selectMode = selected;
        if (recognitionMode == 9) {
            if (tvCopyAll != null) {
                tvCopyAll.setText(getString(R.string.copy_all));
            }
            if (tvTranslate != null) {
                tvTranslate.setText(getString(R.string.translate_all));
            }
        } else {
            if (tvCopyAll != null) {
                tvCopyAll.setText(selected ? getString(R.string.select_copy) : getString(R.string.copy_all));
            }
            if (tvTranslate != null) {
                tvTranslate.setText(
                    selected ? getString(R.string.translate_select) : getString(R.string.translate_all));
            }
        }

    }

    /**
     * Only 1, 2, 4, 5 and 6 pass; 3 and any other value are rejected, so readArguments and
     * switchStatus ignore unknown codes.
     */
    public final boolean isValidStatus(int status) {
        return status == 1
            || status == 2
            || status == 4
            || status == 5
            || status == 6;
    }

    /**
     * Changes the field as a side effect and steps back only once, only when the index equals the
     * size. Example: with 3 files and currentIndex 3, it becomes 2 and 2 is returned.
     */
    public final int clampCurrentIndex() {
        int size = files.size();
        if (size == currentIndex) {
            --currentIndex;
        }
        return currentIndex;
    }

    /**
     * 检查是否需要与表格内容保持同步，如有必要则触发同步，如无则直接执行后续操作
     *
     * @param position 需要触发同步的view的位置
     * @param runnable 后续操作
     */
    public final void runAfterTableSync(final int position, final Runnable runnable) {
        //只对表格进行同步
        if (status != 2) {
            // Outside table status the runnable is dropped, neither run nor queued, so callers get
            // no follow-up in other statuses.
            return;
        }
        SlideTableResultItem item = getTableItem(position);
        if (item == null) {
            // The same happens when there is no table page at position, including when the adapter
            // has not been created.
            return;
        }

        // checkTableChanged refreshes tableChanged before it is read. A changed table is saved
        // first, and TableSyncCallback receives the position and runnable so it can continue after
        // the save.
        item.checkTableChanged();
        if (item.tableChanged) {
            item.saveTable(new TableSyncCallback(this, position, runnable));
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Looks up the created child at position in the adapter's cache; returns null when the adapter
     * is missing or the child there is not a text page.
     */
    public final SlideTextResultItem getTextItem(int position) {
        Fragment item = pagerAdapter == null ? null
            : pagerAdapter.fragments.get(position);
        if (item instanceof SlideTextResultItem) {
            return (SlideTextResultItem) item;
        }
        return null;
    }

    /**
     * Same lookup as getTextItem, but returns only table pages.
     */
    public final SlideTableResultItem getTableItem(int position) {
        Fragment item = pagerAdapter == null ? null
            : pagerAdapter.fragments.get(position);
        if (item instanceof SlideTableResultItem) {
            return (SlideTableResultItem) item;
        }
        return null;
    }

    /**
     * A non-empty selection on the current text page wins. Otherwise, every file whose trimmed
     * text is non-empty is appended untrimmed and with no separator, so pages "ab", "  " and "cd"
     * give "abcd". Returns null when no text page exists at currentIndex.
     */
    public final String getCopyText() {
        SlideTextResultItem item = getTextItem(currentIndex);
        if (item == null) {
            return null;
        }

        String selectText = item.getSelectText();
        if (!TextUtils.isEmpty(selectText)) {
            return selectText;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); ++i) {
            String s = files.get(i).textResult;
            if (!TextUtils.isEmpty(s.trim())) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the layout area height minus the dp_500 dimension, or 0 while the slide layout
     * reports an area height of 0.
     */
    public int getSlideUpHeight() {
        if (this.mTextSlidUpLayout.getLayoutAreaHeight() != 0) {
            return this.mTextSlidUpLayout.getLayoutAreaHeight() - getResources()
                .getDimensionPixelSize(R.dimen.dp_500);
        }
        return 0;
    }

    /**
     * A selection inside the translation layout wins, and the whole translation is the fallback;
     * returns null and logs at level 6 when the layout is missing.
     */
    public final String getTranslationCopyText() {
        if (mTextTranslationLayout == null) {
            String errorLog = "SlideRecognitionResultFragmentmTextTranslationLayout is null";
            LogUtils.log(6, errorLog);
            return null;
        }
        String selectText = mTextTranslationLayout.getSelectText();
        if (!TextUtils.isEmpty(selectText)) {
            return selectText;
        }
        return mTextTranslationLayout.getTranslationText();
    }

    /**
     * Unlike switchStatus, this stores the code without validating it and does not change the
     * slide panel's visibility.
     */
    public final void setStatusAndRefresh(int status) {
        this.status = status;
        updateLayoutByStatus();
        updateIndexView();
    }

    /**
     * Invalid codes are ignored entirely. A valid code first makes the slide layout visible and
     * then redraws the layout and the index row.
     */
    public void switchStatus(int newStatus) {
        if (isValidStatus(newStatus)) {
            if (mTextSlidUpLayout != null) {
                mTextSlidUpLayout.setVisibility(View.VISIBLE);
            }
            this.status = newStatus;
            updateLayoutByStatus();
            updateIndexView();
        }
    }

    /**
     * Uses this order: the folder's name, then a non-empty override, then a default name built
     * from the first file, then "" with an error log when there are no files.
     */
    public String getFolderName() {
        if (folder != null) {
            return folder.getName();
        }
        if (TextUtils.isEmpty(folderNameOverride)) {
            if (files != null && files.size() > 0) {
                return FileNameUtils.getDefaultFolderName(files.get(0), mContext);
            }
            LogUtils.log(6, "getFolderName : mFiles is null");
            return "";
        } else {
            return folderNameOverride;
        }
    }

    /**
     * The remove is only scheduled by commit, but the host is told about the files list right
     * away, so edits saved into files reach it.
     */
    public void dismissFragment(FragmentManager fm) {
        fm.beginTransaction().remove(this).commitAllowingStateLoss();
        notifyResultChanged();
    }

    /**
     * Slides the panel up from one own height below its place over 300 ms; its listener does
     * nothing, unlike showSlideUp, which makes the panel visible at the start.
     */
    public void animateSlideUp() {
        if (mTextSlidUpLayout == null) {
            return;
        }
        TranslateAnimation animationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
        animationUp.setDuration(300);
        animationUp.setAnimationListener(new Animation.AnimationListener() {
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

        mTextSlidUpLayout.startAnimation(animationUp);
    }

    /**
     * Ignores the current page and out-of-range pages. Example: currentIndex 1 and pageNum 4 with
     * 6 files set pageNumber to 5 and pass a delta of 3 to changeIndexBy.
     */
    public void goToPage(int pageNum, boolean needEditFinish) {
        if (pageNum != currentIndex && pageNum >= 0 && pageNum < files.size()) {
            pageNumber = pageNum + 1;
            int i = pageNum - currentIndex;
            changeIndexBy(i, needEditFinish);
        }
    }

    /**
     * Does nothing when any in-range entry is already the current page. Otherwise it goes to the
     * first entry, and goToPage ignores that entry when it is out of range. Example: pages [2, 5]
     * with currentIndex 5 and 6 files leave the pager where it is.
     */
    public void goToPageInList(ArrayList<Integer> pages, boolean needEditFinish) {
        if (!pages.isEmpty()) {
            for (int page : pages) {
                // 如果已经在目标页面内，那么不进行跳转
                if (page >= 0 && page < files.size()) {
                    if (page == currentIndex) {
                        return;
                    }
                }
            }
            goToPage(pages.get(0), needEditFinish);
        }
    }

    /**
     * Jumps without a smooth scroll and ignores targets outside the list; the host's
     * onPageSelected is called only when needEditFinish is true.
     */
    public final void changeIndexBy(int delta, boolean needEditFinish) {
        int index = currentIndex + delta;
        if (index < 0 || index >= files.size()) {
            return;
        }
        mViewPager.setCurrentItem(index, false);
        if (needEditFinish && callback != null) {
            callback.onPageSelected(index);
        }
    }

    /**
     * Assumes the slide layout sits in a RelativeLayout; the cast fails otherwise.
     */
    public final void setSlideHeight(int height) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.mTextSlidUpLayout
            .getLayoutParams();
        param.height = height;
        mTextSlidUpLayout.setLayoutParams(param);
    }

    /**
     * Passing true removes the listener and clickability. Passing false installs this fragment's
     * onClick, which only forwards the view to PluginAgent.
     */
    public final void setRootClickEnabled(boolean disable) {
        if (disable) {
            mRootView.setOnClickListener(null);
            mRootView.setClickable(false);
        } else {
            mRootView.setOnClickListener(this);
            mRootView.setClickable(true);
        }
    }

    /**
     * Translate is offered only in status 1; copy and save stay visible whenever this runs.
     */
    public final void updateBottomButtons() {
        tvTranslate.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

        tvCopyAll.setVisibility(View.VISIBLE);
        tvSava.setVisibility(View.VISIBLE);
    }

    /**
     * Buttons are dimmed to 0.25 alpha and disabled when the current page's result is empty.
     * Status 1 checks textResult for translate, copy and save, status 2 checks tableResult for
     * copy and save, and other statuses leave the buttons as they are. clampCurrentIndex may move
     * currentIndex back first.
     */
    public final void updateButtonStates() {
        if (status == 1) {
            boolean textNonEmpty = !files.get(clampCurrentIndex()).textResult.isEmpty();

            tvTranslate.setAlpha(textNonEmpty ? 1.0f : 0.25f);
            tvTranslate.setEnabled(textNonEmpty);

            tvCopyAll.setAlpha(textNonEmpty ? 1.0f : 0.25f);
            tvCopyAll.setEnabled(textNonEmpty);

            tvSava.setAlpha(textNonEmpty ? 1.0f : 0.25f);
            tvSava.setEnabled(textNonEmpty);
        } else if (status == 2) {
            boolean hasTable = !files.get(clampCurrentIndex()).tableResult.isEmpty();

            tvCopyAll.setAlpha(hasTable ? 1.0f : 0.25f);
            tvCopyAll.setEnabled(hasTable);

            tvSava.setAlpha(hasTable ? 1.0f : 0.25f);
            tvSava.setEnabled(hasTable);
        }
    }

    /**
     * Every button gets the same highlight color for all states. Only the button matching mode (9
     * full text, 7 sentence, 8 character) is selected and drawn with Primary_gray text; the others
     * get Tertiary_info.
     */
    public final void updateModeButtons(int mode) {
        mFullTextButton
            .setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight,
                R.color.Primary_concave_highlight);
        mFullTextButton.setSelected(mode == 9);
        mFullTextButton.setTextColor(mContext.getColor(
            mode == 9 ? R.color.Primary_gray : R.color.Tertiary_info));

        mSentenceButton
            .setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight,
                R.color.Primary_concave_highlight);
        mSentenceButton.setSelected(mode == 7);
        mSentenceButton
            .setTextColor(mContext.getColor(
                mode == 7 ? R.color.Primary_gray
                    : R.color.Tertiary_info));

        mCharacterButton
            .setStateColors(R.color.Primary_concave_highlight, R.color.Primary_concave_highlight,
                R.color.Primary_concave_highlight);
        mCharacterButton.setSelected(mode == 8);
        mCharacterButton.setTextColor(mContext.getColor(
            mode == 8 ? R.color.Primary_gray : R.color.Tertiary_info));
    }

    /**
     * Status 5 shows the text-recognition prompt; any other status, here 6, shows the
     * table-recognition prompt. The shrink icon becomes the close button.
     */
    public final void showRecognitionPrompt() {
        ivRecognitionPrompt.setVisibility(View.VISIBLE);
        ivRecognitionPrompt.setText(
            status == 5 ? R.string.text_recognition
                : R.string.table_recognition);
        ivShrink.setImageDrawable(getResources().getDrawable(R.drawable.svg_shink_close_btn));
    }

    /**
     * 更新分隔线与上滑状态
     *
     * @param enabled true 时禁止滑动并展开面板
     */
    public final void updateSlideState(boolean enabled) {
        // In statuses 5 and 6 the panel is always animated in, and a disabled separator is GONE,
        // taking no space; in other statuses it is only INVISIBLE. With enabled true the panel is
        // pinned open by setNoSliding.
        if (status == 5
            || status == 6) {
            mSplitLineView.setVisibility(enabled ? View.VISIBLE : View.GONE);
            showSlideUp();
        } else {
            mSplitLineView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
        mTextSlidUpLayout.setNoSliding(enabled);
        if (enabled) {
            showSlideUp();
            mTextSlidUpLayout.showLayout();
        }
    }

    /**
     * The panel is made visible when the animation starts, so it is drawn while sliding up from
     * one own height below.
     */
    public void showSlideUp() {
        if (mTextSlidUpLayout == null) {
            return;
        }

        TranslateAnimation animationUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
        animationUp.setDuration(300);
        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mTextSlidUpLayout != null) {
                    mTextSlidUpLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextSlidUpLayout.startAnimation(animationUp);
    }

    /**
     * Moves the panel down by its current height in pixels over 300 ms; hideLayout runs only after
     * the animation ends, so the panel stays drawn while it slides out.
     */
    public void hideSlideUp() {
        if (mTextSlidUpLayout == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f,
            mTextSlidUpLayout.getHeight());
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTextSlidUpLayout.hideLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTextSlidUpLayout.startAnimation(translateAnimation);
    }

    @Override
    public void onSlideChanged(int offset) {
    }

    /**
     * Text pages get this fragment as their listener, so their selection changes come back through
     * updateSelectionButtons.
     */
    @Override
    public void onItemCreated(ScanFileItemFragment fragment) {
        if (fragment instanceof SlideTextResultItem) {
            ((SlideTextResultItem) fragment).listener = this;
        }
    }

    /**
     * A missing status reads as -1, which isValidStatus rejects, so the default 1 is kept. A
     * missing touch flag reads as false, and the view model parses the rest of the arguments.
     */
    @Override
    public void readArguments(Bundle args) {
        int newStatus = args.getInt("arg_key_status", -1);
        if (isValidStatus(newStatus)) {
            status = newStatus;
        }
        initialPosition = args.getInt("current_position", 0);
        folder = (Folder) args.getSerializable("folder");

        touchEnabled = args.getBoolean("arg_key_enable_touch_at_result_status");
        mViewModel.parseArguments(args);
    }

    /**
     * Layout resource of the current fragment
     *
     * @return the layout id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_slide_recognition_result;
    }

    /**
     * Statuses 5 and 6 post LayoutPostRunnable to the top layout so it runs after layout. Other
     * statuses fix the panel at 55% of the screen height, for example 1100 px on a 2000 px screen.
     * updateLayoutByStatus runs last because it reads pagerAdapter.mode in statuses 1 and 2.
     */
    @Override
    public void initViews() {
        if (status == 5
            || status == 6) {
            mTopLayout.post(new LayoutPostRunnable(this));
        } else {
            int height = (int) (ScreenUtils.getScreenHeight() * 0.55f);
            setSlideHeight(height);
        }

        updateModeButtons(9);

        inputMethodManager = (InputMethodManager) mContext
            .getSystemService(Context.INPUT_METHOD_SERVICE);

        pagerAdapter = new SlideRecognitionResultPagerAdapter(getChildFragmentManager(), this);

        mViewPager.setAdapter(pagerAdapter);
        // Two offscreen pages on each side stay alive, so the cached neighbours of the current
        // page remain available to getTextItem and getTableItem.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        mTextTranslationLayout.setTranslationCallBack(new TranslationCallback(this));

        mTextTranslationLayout.setUpdateCopyButtonListener(this);

        mTextSlidUpLayout.setSlideUpListener(this);

        // Passing false installs the root click listener; updateLayoutByStatus then limits it to
        // statuses 1 and 2 when touchEnabled is set.
        setRootClickEnabled(false);
        updateLayoutByStatus();
    }

    @Override
    public void observeViewModel() {
        // Each observer is tied to this fragment's lifecycle and holds this fragment, so view
        // model updates reach these methods only while it is active.
        mViewModel.resultLiveData.observe(this, new ResultObserver(this));
        mViewModel.refreshLiveData.observe(this, new RefreshObserver(this));
        mViewModel.loadingLiveData.observe(this, new LoadingObserver(this));
        mViewModel.translationLiveData.observe(this, new TranslationObserver(this));
        mViewModel.errorLiveData.observe(this, new ErrorObserver(this));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            callback = (ResultCallback) context;
        }
    }

    /**
     * Clears the cached child pages so lookups do not return items from the destroyed view,
     * releases any share task and cancels a running recognition task.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pagerAdapter != null) {
            pagerAdapter.fragments.clear();
        }
        if (shareTask != null) {
            shareTask.release();
            shareTask = null;
        }
        if (recognizeTask != null) {
            recognizeTask.cancel();
        }
    }

    /**
     * 先保存当前的修改，再执行后续操作
     *
     * @param job 后续操作
     */
    public void saveThenRun(final Runnable job) {
        //此处处理逻辑为文本识别时保存正文的修改
        saveEditedText();

        // A changed table is saved first, and TableSaveCallback receives the job; that path
        // returns here without running SaveAndRunTask itself.
        SlideTableResultItem item = getTableItem(currentIndex);
        if (item != null && item.tableChanged) {
            item.saveTable(new TableSaveCallback(this, job));
            return;
        }

        // Otherwise the view model runs SaveAndRunTask with the job and a notifier that reports
        // files to the host.
        Runnable notifier = this::notifyResultChanged;
        mViewModel.execute(new SaveAndRunTask(mViewModel, notifier, job));
    }


    /**
     * 保存文本识别后的文本修改
     */
    public final void saveEditedText() {
        //获取当前页的文本结果
        SlideTextResultItem item = getTextItem(currentIndex);
        if (item == null || item.textEditView == null) {
            return;
        }
        String modifiedStr = item.textEditView.getText().toString();
        ScanFile file = ResultUtils.getOrDefault(currentIndex, files, null);
        if (file == null) {
            return;
        }
        if (TextUtils.equals(modifiedStr, file.textResult)) {
            LogUtils.log(4, "Edit page content is not modified");
        } else {
            file.textResult = modifiedStr;
        }
    }

    public void notifyResultChanged() {
        if (callback != null) {
            callback.onFilesUpdated(files);
        }
    }

    public final void updateIndexView() {
        int size = files.size();

        // The first-page background is set on the right arrow only while both the index and the
        // page number point at the first page.
        if (currentIndex == 0 && pageNumber == 1) {
            mIvRightArrow.setBackground(mContext.getDrawable(R.drawable.bg_bottom_first_back));
        }

        //文本对应的index更新
        tvIndexTv
            .setText(String.format(Locale.US, " %d/%d ", clampCurrentIndex() + 1, size));

        // With a single file both flags are false and the whole index row is hidden; otherwise
        // each arrow is dimmed and disabled at its end of the list.
        boolean hasPrevious = clampCurrentIndex() != 0;
        boolean hasForward = clampCurrentIndex() != size - 1;
        if (hasPrevious || hasForward) {
            mIndexItme.setVisibility(View.VISIBLE);

            mIvLeftArrow.setAlpha(hasPrevious ? 1.0f : 0.25f);
            mIvLeftArrow.setEnabled(hasPrevious);

            mIvRightArrow.setAlpha(hasForward ? 1.0f : 0.25f);
            mIvRightArrow.setEnabled(hasForward);
        } else {
            mIndexItme.setVisibility(View.GONE);
        }

        //文本对应的按钮显示逻辑更新
        updateButtonStates();

        //长按选中后的按钮文字更新
        switch (status) {
            case 1:
                SlideTextResultItem item = getTextItem(currentIndex);
                if (item != null) {
                    if (item.hasSelection()) {
                        updateSelectionButtons(true);
                    } else {
                        updateSelectionButtons(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void reloadData() {
        // The reload itself is delegated to the view model.
        ScanFile file = files.get(currentIndex);
        mViewModel.reloadData();
    }

    public final void updateLayoutByStatus() {
        // The first switch sets the mode row, header and slide behaviour; status 4 also sizes the
        // panel to the slide layout's view height. Unknown codes are logged.
        switch (status) {
            case 1:
                updateNormalMode(true);
                updateTranslationHeader(false);
                updateSlideState(true);
                break;
            case 2:
                updateNormalMode(true);
                updateTranslationHeader(false);
                updateSlideState(true);
                break;
            case 6:
                //向上滑动的显示与关闭
                updateNormalMode(false);
                updateTranslationHeader(false);
                showRecognitionPrompt();
                updateSlideState(false);
                break;
            case 5:
                updateNormalMode(false);
                updateTranslationHeader(false);
                showRecognitionPrompt();
                updateSlideState(false);
                break;
            case 4:
                updateNormalMode(true);
                updateTranslationHeader(true);
                setSlideHeight(mTextSlidUpLayout.getViewHeigh());
                updateSlideState(false);
                break;
            default:
                LogUtils.log(6, "SlideRecognitionResultFragment:Status Layout Setting Error");
                break;
        }

        // The bottom bar shows only for statuses 1, 2 and 4.
        switch (status) {
            case 1:
                mBottomLayout.setVisibility(View.VISIBLE);
                updateBottomButtons();
                break;
            case 2:
                mBottomLayout.setVisibility(View.VISIBLE);
                updateBottomButtons();
                break;
            case 4:
                mBottomLayout.setVisibility(View.VISIBLE);
                updateBottomButtons();
                break;
            default:
                mBottomLayout.setVisibility(View.GONE);
                break;
        }

        mTextTranslationLayout
            .setVisibility(status == 4 ? View.VISIBLE
                : View.GONE);

        if (status == 1 || status == 2) {
            mViewPager.setVisibility(View.VISIBLE);
            mTextOrTableResultLayout.setVisibility(View.VISIBLE);

            // The adapter mode changes only when it differs, which keeps cached pages on repeated
            // calls. After a change the cache is cleared, so a text lookup cannot return a table
            // page of the old mode or the reverse.
            if (status == 1) {
                if (pagerAdapter.mode != SlideRecognitionResultPagerAdapter.Mode.TEXT_RESULT) {
                    pagerAdapter.mode = SlideRecognitionResultPagerAdapter.Mode.TEXT_RESULT;
                    pagerAdapter.notifyDataSetChanged();
                    pagerAdapter.fragments.clear();
                }
            } else {
                if (pagerAdapter.mode != SlideRecognitionResultPagerAdapter.Mode.TABLE_RESULT) {
                    pagerAdapter.mode = SlideRecognitionResultPagerAdapter.Mode.TABLE_RESULT;
                    pagerAdapter.notifyDataSetChanged();
                    pagerAdapter.fragments.clear();
                }
            }

        } else {
            mTextOrTableResultLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

        mIndexView.setVisibility(
            status == 1 || status == 2
                ? View.VISIBLE : View.GONE);

        if (touchEnabled) {
            setRootClickEnabled(
                status == 1 || status == 2);
        }
    }

    /**
     * Each handled id returns at the end of its branch, so one click runs only one action.
     */
    @OnClick({3811, 3278, 3156, 2960, 2952, 3310, 3907, 3917, 3758, 3757, 2958, 3754})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_copy_all) {
            hasUserAction = true;  // 添加用户交互标记
            copyCount++;
            // Status 1 saves the edited text first, so the concatenation in getCopyText reads the
            // latest page text; status 4 copies the translation and is tracked as a recognize
            // event.
            if (status == 1) {
                saveEditedText();

                String copyText = getCopyText();
                if (!TextUtils.isEmpty(copyText)) {
                    ResultUtils.copyToClipboard(mContext, copyText,
                        ResUtils.getString(R.string.clip_success));
                }
            } else if (status == 2) {
                // 通过任务顺序保证表格复制时是最新表格数据
                runAfterTableSync(currentIndex, new CopyCompleteListener(this));
            } else if (status == 4) {
                String copyText = getTranslationCopyText();
                if (!TextUtils.isEmpty(copyText)) {
                    ResultUtils.copyToClipboard(mContext, copyText,
                        ResUtils.getString(R.string.clip_success));
                }
                EventTracker.INSTANCE.onRecognizeEvent("copy_trans");
            }

            // The copy tracking event depends on selectMode first, then on status 2 or 1; no share
            // event is sent for a translation copy made without a selection.
            if (selectMode) {
                EventTracker.INSTANCE
                    .onShareEvent("copy_selected");
            } else {
                if (status == 2) {
                    EventTracker.INSTANCE
                        .onShareEvent("copy_table");
                } else if (status == 1) {
                    EventTracker.INSTANCE.onShareEvent("copy");
                }
            }
            return;
        }
        if (id == R.id.iv_left_arrow) {
            changeIndexBy(-1, true);
            return;
        }
        if (id == R.id.fl_right_arrow) {
            changeIndexBy(1, true);
            return;
        }
        if (id == R.id.btn_character_mode) {
            //更新按钮
            updateModeButtons(8);
            //更新识别模式
            applyTextMode(8);
            EventTracker.INSTANCE.onRecognizeEvent("phrase");

            modeCode = "1";
            return;
        }

        if (id == R.id.btn_sentence_mode) {
            updateModeButtons(7);
            EventTracker.INSTANCE.onRecognizeEvent("participle");
            //更新识别模式
            applyTextMode(7);

            modeCode = "2";
            return;
        }

        if (id == R.id.btn_full_text_mode) {
            EventTracker.INSTANCE.onRecognizeEvent("full_text");
            updateModeButtons(9);

            //更新识别模式
            applyTextMode(9);

            modeCode = "0";
            return;
        }

        // Status 4 returns to the text result and restores the 55% height. Statuses 5 and 6 slide
        // the panel out and tell the host. Other statuses open or close the panel based on
        // getLayoutIsShow, hiding the keyboard on close.
        if (id == R.id.iv_shrink) {
            if (status == 4) {
                setStatusAndRefresh(1);
                setSlideHeight((int) (ScreenUtils.getScreenHeight() * 0.55f));
                return;
            } else if (status == 5
                || status == 6) {
                hideSlideUp();
                if (callback != null) {
                    callback.onPanelClosed();
                }
            } else {
                if (mTextSlidUpLayout.getLayoutIsShow()) {
                    showSlideUp();
                    mTextSlidUpLayout.showLayout();
                    EventTracker.INSTANCE.onRecognizeEvent("arrow_up");
                } else {
                    hideSlideUp();
                    inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                    EventTracker.INSTANCE.onRecognizeEvent("arrow_down");
                }
            }
            return;
        }

        if (id == R.id.tv_translate) {
            translateCount++;
            if (selectMode) {
                EventTracker.INSTANCE.onShareEvent(
                    "translate_selected");
            } else {
                EventTracker.INSTANCE
                    .onShareEvent("translate");
            }
            // The edit is saved before getCurrentText reads files, and both language arguments are
            // passed as "auto".
            saveEditedText();
            mViewModel.translate(getCurrentText(), "auto", "auto");
            return;
        }

        if (id == R.id.tv_word_save_or_share) {
            hasUserAction = true;  // 添加用户交互标记
            shareCount++;
            // Status 1 saves edits, then shares text; status 2 shares after the table sync; status
            // 4 shares the translation.
            if (status == 1) {
                saveEditedText();
                shareResult(1);
                EventTracker.INSTANCE
                    .onShareEvent("share");
            } else if (status == 2) {
                // 通过任务顺序保证表格复制时是最新表格数据
                runAfterTableSync(currentIndex, new ShareCompleteListener(this));
                EventTracker.INSTANCE
                    .onShareEvent("share");
            } else if (status == 4) {
                // 分享翻译结果页面
                shareResult(4);
                EventTracker.INSTANCE.onRecognizeEvent("save_trans");
            }
        }
    }

    /**
     * Full-text mode returns the stored textResult of the current file, even when the page has a
     * selection. Other modes use getCopyText, which prefers the selection; "" comes back only when
     * the current entry is null.
     */
    public final String getCurrentText() {
        if (recognitionMode == 9) {
            // 全文识别时直接使用files数据进行判断
            if (files.get(currentIndex) != null) {
                String textContent = files.get(currentIndex).textResult;
                return textContent;
            }
        } else {
            //分句分字时使用界面数据进行判断
            return getCopyText();
        }

        return "";
    }

    /**
     * When both rows exist, exactly one of them is visible: the normal row for showNormal true,
     * the identify row otherwise.
     */
    public final void updateNormalMode(boolean showNormal) {
        if (mNormalMode != null) {
            mNormalMode.setVisibility(showNormal ? View.VISIBLE : View.GONE);
        }
        if (mIdentifyMode != null) {
            mIdentifyMode.setVisibility(showNormal ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateTranslationHeader(boolean translateResult) {
        // The header is hidden in status 1, and so is the text mode group in every other status.
        // It says translate result or recognize result according to the argument.
        tvTranslationResult.setVisibility(
            status == 1 ? View.GONE : View.VISIBLE);

        //set the updated translation header
        tvTranslationResult.setText(translateResult ? R.string.translate_result : R.string.recognize_result);
        //set text mode hidden
        mSentenceGroup.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        mCharacterButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

        // The down-arrow icon is used only for a non-translation header inside
        // RecognitionResultEditActivity; every other case gets the close icon, set on both the
        // slide layout and ivShrink.
        Drawable drawable;
        if (translateResult) {
            drawable = getResources().getDrawable(
                R.drawable.svg_shink_close_btn);
        } else {
            if (getActivity() instanceof RecognitionResultEditActivity) {
                drawable = getResources().getDrawable(
                    R.drawable.svg_ic_arrow_down);
            } else {
                drawable = getResources().getDrawable(
                    R.drawable.svg_shink_close_btn);
            }
        }

        if (mTextSlidUpLayout != null) {
            mTextSlidUpLayout.setIvShrinkDrawable(drawable);
        }
        ivShrink.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
    }

    public final void applyTextMode(int newMode) {
        // Only text status with mode 7, 8 or 9 goes on. recognitionMode changes only when a text
        // page exists at the current index, and that page gets the same mode for both its
        // arguments.
        if (status != 1
            || (newMode != 8
            && newMode != 7
            && newMode != 9)) {
            return;
        }

        SlideTextResultItem item = getTextItem(currentIndex);
        if (item != null) {
            recognitionMode = newMode;
            item.updateRecognitionMode(newMode, newMode);
        }
    }

    /**
     * 分享文本
     *
     * @param flag 1:分享识别文本；其他:分享翻译结果
     */
    public final void shareResult(int flag) {
        String shareText;
        if (flag == 1) {
            shareText = getCopyText();
        } else {
            shareText = getTranslationCopyText();
        }

        // Empty text shows no dialog and leaves shareTask unchanged.
        if (TextUtils.isEmpty(shareText)) {
            return;
        }

        // Each share builds a new task in the field with the folder name as file name, helper
        // listeners bound to this fragment and share type 1.
        shareTask = new ShareTask(mContext);
        shareTask.setFileName(getFolderName());
        shareTask.textWatcher = new EditTextWatcher(this);

        shareTask.setText(shareText);
        shareTask.setCallback(new ShareTaskCallback(this));
        shareTask.setListener(
            new ShareTaskListener(this));
        shareTask.setTextList(getShareTexts());
        shareTask.shareType = 1;
        shareTask.show();
    }

    /**
     * A non-empty selection becomes a one-element list. Otherwise, status 1 yields one untrimmed
     * entry per non-blank page, and other statuses yield the trimmed translation when it is not
     * empty. Returns null when the text page or translation layout is missing.
     */
    public final List<String> getShareTexts() {
        // 选中文字
        String selectText;
        if (status == 1) {
            // 结果页面文本
            SlideTextResultItem textResultItem = getTextItem(
                currentIndex);
            if (textResultItem == null) {
                return null;
            } else {
                selectText = textResultItem.getSelectText();
            }
        } else {
            // 翻译结果
            if (mTextTranslationLayout == null) {
                String errorLog = "SlideRecognitionResultFragmentmTextTranslationLayout is null";
                LogUtils.log(6, errorLog);
                return null;
            }
            selectText = mTextTranslationLayout.getSelectText();
        }

        if (!TextUtils.isEmpty(selectText)) {
            return Collections.singletonList(selectText);
        }

        // 非选中文字
        List<String> shareTexts = new ArrayList<>();
        if (status == 1) {
            for (int i = 0; i < files.size(); ++i) {
                String text = files.get(i).textResult;
                if (!TextUtils.isEmpty(text.trim())) {
                    shareTexts.add(text);
                }
            }
        } else {
            String text = mTextTranslationLayout.getTranslationText().trim();
            if (!TextUtils.isEmpty(text)) {
                shareTexts.add(text);
            }
        }
        return shareTexts;
    }

    /**
     * Host contract: onPageSelected comes from changeIndexBy, onFilesUpdated from
     * notifyResultChanged, and onPanelClosed from the shrink button in statuses 5 and 6.
     */
    public interface ResultCallback {
        void onPageSelected(int position);

        void onFilesUpdated(List<ScanFile> files);

        void onPanelClosed();

        void onTitleChanged(String title);

        void onBack();

        void onEditFinished();
    }

}
