/*
 * Shows the recognition results for a list of scanned pages in a slide-up panel over a ViewPager,
 * and routes the copy, translate, share and export actions for them. newInstance hands a copy of
 * the page list to ScanFileListTransManager and adds the fragment; initArguments reads that list
 * back into the view model, and createObserver subscribes to the view model's live data. The
 * integer status picks the layout in updateLayoutForStatus: 1 shows the pager in text mode, 2 in
 * table mode, 4 the translation title, and 5 or 6 the progress style with the panel collapsed. For
 * text pages, displayMode (9, 7 or 8, set by the three mode buttons) decides whether text comes
 * from each page's stored result or from the current page item. saveCurrentEdit copies the current
 * editor's text into its ScanFile, and it runs before copying, sharing, translating or collapsing
 * the panel reads that text.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.common.net.uploader.BatchTranslator;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton2;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.views.ProhibitHorizontalEditText;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.OpenSlideViewEvent;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils;
import com.dorrador.bigbang.ocr.file.ui.adapter.FragmentCallback;
import com.dorrador.bigbang.ocr.file.ui.adapter.SlideRecognitionResultPagerAdapter;
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog;
import com.dorrador.bigbang.ocr.file.ui.view.PanelStateListener;
import com.dorrador.bigbang.ocr.file.ui.view.SingleSlideUpLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.utils.FileActionHandler;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.views.FreeCountView;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import app.settings.MultiTargetHandler;
import app.tasks.PermissionPurposeDialog;
import app.tasks.ShareDialogPresets;
import app.app.tasks.SwitchRunnable;
import org.greenrobot.eventbus.EventBus;
import app.permission.PermissionUtils;
import app.card.ScanFileTask;
import app.card.TaskRunnable;
import app.log2.Logger;
import payment.PayService;
import api.PermissionConstants;
import app.scanutil.ScanUtils;
import app.callback2.TaskCallback;
import app.resource.ThemeManager;

/**
 * Acts as the slide panel's PanelStateListener, so the panel calls onPanelCollapsed. It is also
 * the pager adapter's FragmentCallback (setFragment) and the parent that text pages report
 * selection changes to through TextResultCallback. As the EasyPermissions receiver, it picks up
 * the storage request with code 888 that the export button makes.
 */
public class TextSlideRecognitionResultFragment extends BaseFragment2<SlideRecognitionResultViewModel> implements PanelStateListener, View.OnClickListener, FragmentCallback, TextResultCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Serves both as the FragmentManager tag, which lets newInstance find and remove an earlier
     * instance, and as the key for handing the page list over through ScanFileListTransManager.
     * initArguments reads the list back with the same literal string, so the two must stay equal.
     */
    public static final String FRAGMENT_TAG = "TextSlideRecognitionResultFragment";

    /**
     * The screen hosting the text results: told of page, selection, edit and recognition changes.
     */
    public interface ResultHostCallback {
        HashMap<String, String> getReportParams();
        void onSelectModeChanged(boolean selectMode);
        void onPageIndexChanged(int index);
        void onFilesUpdated(List<ScanFile> files);
        void onFilesChanged(List<ScanFile> files);
        void onCopyStateChanged(boolean copying);
        void onCloseSlide();
        void onFullTextModeChanged(boolean fullText);
        void onResultChanged();
        void onSlideLayoutChanged();
        void onTextEditCancel();
        void onShowEditDialog();
        void onNoNetTip();
        void onFileRecognized(boolean success, boolean isTable, String message, ScanFile file);
        void onImageChanged();
        void onRecognitionStateChanged(boolean recognizing);
        void onRetakeFlagSet();
        void onTranslateFinished(boolean success, boolean all, String message, ArrayList<ScanFile> files, ArrayList<Integer> positions);
        void onSyncResult(boolean success);
        void onStatusChanged(int status);
        void cancelLoading();
        void showCancelable();
        void onFinish();
        boolean isFromScanList();
        void prepareInput();
        void onMessage(String message);
        void onEditFinished();
        void finishInternal(Folder folder);
    }

    /** The hosting screen; set by it when the fragment is attached. */
    public ResultHostCallback listener;
    /**
     * Keys of the argument bundle written by newInstance and read in initArguments. The page list
     * itself is not put in the bundle.
     */
    public static final String ARG_KEY_STATUS = "arg_key_status";
    public static final String ARG_CURRENT_POSITION = "current_position";
    public static final String ARG_KEY_CURRENT_FOLDER = "folder";
    public static final String ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS = "arg_key_enable_touch_at_result_status";
    public static final String ARG_KEY_IS_SINGLE_PHOTO = "is_single_photo_mode";
    public static final String ARG_KEY_IS_DOC_SCAN_MODE = "is_doc_scan_mode";
    public String recognitionCode = "";//参数：识别方式 分为全文:0 文字:1 语句:2
    /**
     * ButterKnife binds these views by their R2 ids from the layout returned by layoutId. Before
     * binding they are null, which is why several methods check them before use.
     */
    @BindView(R2.id.mainContent)
    ViewGroup mRootView;
    @BindView(R2.id.tv_complete)
    TextView tvComplete;
    @BindView(R2.id.rl_complete)
    View completeRootView;
    @BindView(R2.id.tv_copy_all)
    TextView tvCopyAll;
    @BindView(R2.id.tv_export_file)
    TextView tvExportFile;
    @BindView(R2.id.tv_word_save_or_share)
    TextView tvSava;
    @BindView(R2.id.ll_bottom)
    ViewGroup mBottomLayout;
    @BindView(R2.id.iv_left_arrow)
    View mIvLeftArrow;
    @BindView(R2.id.iv_right_arrow)
    public View mIvRightArrow;
    @BindView(R2.id.tv_index_tv)
    public TextView tvIndexTv;
    @BindView(R2.id.view)
    View vBottom;
    @BindView(R2.id.mindex_item)
    ViewGroup mIndexItme;
    @BindView(R2.id.index_view)
    ViewGroup mIndexView;
    @BindView(R2.id.ll_normal_mode_root)
    LinearLayout mNormalMode;
    @BindView(R2.id.ll_indentify_mode_root)
    LinearLayout mIdentifyMode;
    @BindView(R2.id.mCoordinatorLayout)
    public ViewGroup mTopLayout;
    @BindView(R2.id.view_pager_text_result)
    ViewPager mViewPager;
    @BindView(R2.id.despProgressBar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_text_result_slide)
    LinearLayout llTextResultSlide;
    @BindView(R2.id.iv_recognition_prompt)
    TextView ivRecognitionPrompt;
    @BindView(R2.id.cancel)
    View cancelView;
    @BindView(R2.id.slide_up_layout)
    public SingleSlideUpLayout mTextSlidUpLayout;
    @BindView(R2.id.btn_full_text_mode)
    SelectableTextButton2 mFullTextButton;
    @BindView(R2.id.btn_sentence_mode)
    SelectableTextButton2 mSentenceButton;
    @BindView(R2.id.tv_sentence_btn_group)
    LinearLayout mSentenceGroup;
    @BindView(R2.id.btn_character_mode)
    SelectableTextButton2 mCharacterButton;
    @BindView(R2.id.iv_shrink)
    ImageView ivShrink;
    @BindView(R2.id.tv_translation_result)
    TextView tvTranslationResult;
    @BindView(R2.id.content)
    ViewGroup mTextOrTableResultLayout;
    @BindView(R2.id.tv_single_retake)
    TextView tvRetake;
    @BindView(R2.id.tv_shrink)
    TextView tvShrink;
    @BindView(R2.id.tv_translate)
    TextView tvTranslate;
    @BindView(R2.id.divider_line)
    View mSplitLineView;
    @BindView(R2.id.rl_edit_mode)
    RelativeLayout mEditMode;
    @BindView(R2.id.iv_cancel_edit)
    ImageView mEditCancel;
    @BindView(R2.id.iv_finish)
    ImageView mEditFinish;
    @BindView(R2.id.translation_layout)
    TextTranslationLayout mTextTranslationLayout;
    @BindView(R2.id.tv_txt_export)
    FreeCountView mFreeCountView;
    /**
     * The page list every method here indexes with currentPosition, casting its elements to
     * ScanFile. The same index selects the page fragment from pagerAdapter, so list and pager must
     * stay in step.
     */
    public ArrayList files;
    public int lastIndex;
    public int cachedMode;
    /**
     * newInstance always writes true for this flag. When it is set, updateLayoutForStatus makes
     * the slide panel clickable only in status 1 or 2.
     */
    public boolean touchEnabled = false;
    public boolean singlePhotoMode;
    /**
     * Set in onAttach only when the host context implements TextResultActions. It is told about
     * clicked page switches, display-mode changes, panel collapses and shrink clicks in the
     * loading states, and each call is skipped while it is null.
     */
    public TextResultActions callback;
    /**
     * Starts at 9, the value the full-text button selects. 7 and 8 come from the sentence and
     * character buttons. With 9, getCurrentText and getShareAllText read each page's stored share
     * text; otherwise they ask the current page item.
     */
    public int displayMode = 9;
    public TranslateDialog translateDialog;
    public SlideRecognitionResultPagerAdapter pagerAdapter;
    /**
     * Starts at 1. initArguments and setStatus only ever store 1, 2, 4, 5 or 6, and ignore any
     * other value, so updateLayoutForStatus reaches its error branch only through a direct write.
     */
    public int status = 1;
    public int arrowState = 1;
    public int currentPosition = 0;
    /**
     * Holds the handler from the latest exportTextOrFile so that onDestroyView can reset it and
     * drop the reference.
     */
    public ShareHandler exportTask = null;
    public FileActionHandler fileActionHandler;
    /**
     * Set to true by saveCurrentEdit when it writes changed editor text into a page. Nothing in
     * this class clears it.
     */
    public boolean isDirty = false;
    //文档扫描模式
    public boolean docScanMode = false;
    //是否未识别出文字
    public boolean noRecognizedText = false;
    //标识是否所有都是全选状态
    public boolean allSelected = false;
    public Folder folder;
    public String folderName = null;
    public HashMap extraParams;
    /**
     * Set by the share and export buttons. onPanelCollapsed consumes it, adding one to
     * tableShareCount or textShareCount according to the status, and then clears it.
     */
    public boolean shareRequested;
    /**
     * Equals real screen height minus panel height, as computed in setSlideHeight. It is used as
     * the panel's top margin and maximum height, as the end value of collapseLayout and, together
     * with the status bar height, as the start value of expandLayout.
     */
    public int topOffset;
    // 页面的打点缓存
    public int tableShareCount;
    public int textShareCount;
    public int pendingCount;
    public int retryCount;
    /**
     * Raised on each share or export button click. For export it is raised before the storage
     * permission check, so attempts that then stop for permission are counted too.
     */
    public int shareCount;
    // Shares made from the slide panel and from the page list, and the pages they held (ShareHandler counts them).
    public int slideShareCount;
    public int slideSharePageNum;
    public int pageShareCount;
    public int pageSharePageNum;

    /**
     * Builds the argument bundle, hands a shallow copy of files to ScanFileListTransManager,
     * removes any instance already registered under FRAGMENT_TAG and adds the new one to
     * containerViewId. Both transactions use commitAllowingStateLoss, so they go ahead even after
     * the host saved its state, though they can be lost on restore. folder is stored only when it
     * is non-null, and initArguments then reads null.
     */
    public static TextSlideRecognitionResultFragment newInstance(FragmentManager fragmentManager, int containerViewId,
                                                                 ArrayList files, Folder folder,
                                                                 int currentPosition, int resultStateFlag,
                                                                 boolean singlePhotoMode, boolean docScanMode) {
        Bundle args = new Bundle();
        // A new list with the same ScanFile objects. Adding to or removing from the caller's list
        // afterwards does not change the handed-over list, but edits to the pages themselves are
        // shared.
        ArrayList clonedFiles = new ArrayList<>(files);
        ScanFileListTransManager.INSTANCE.putDataList(FRAGMENT_TAG, clonedFiles);
        args.putInt(ARG_CURRENT_POSITION, currentPosition);
        args.putInt(ARG_KEY_STATUS, resultStateFlag);
        args.putBoolean(ARG_KEY_IS_SINGLE_PHOTO, singlePhotoMode);
        args.putBoolean(ARG_KEY_IS_DOC_SCAN_MODE, docScanMode);
        if (folder != null) {
            args.putSerializable(ARG_KEY_CURRENT_FOLDER, folder);
        }
        // Always true here, so touch handling in the result states is on for every instance made
        // through this factory.
        args.putBoolean(ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS, true);
        TextSlideRecognitionResultFragment fragment = new TextSlideRecognitionResultFragment();
        // Removing the old instance before adding the new one keeps two fragments from answering
        // to the same tag and reading the same handed-over list.
        Fragment foundFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (foundFragment instanceof TextSlideRecognitionResultFragment) {
            fragmentManager.beginTransaction()
                    .remove(foundFragment)
                    .commitAllowingStateLoss();
        }
        fragment.setArguments(args);
        ArrayList copies = new ArrayList<>();
        for (ScanFile source : (ArrayList<ScanFile>) clonedFiles) {
            if (source != null) {
                TextResultUtils.cloneScanFileWithBytes(source, "clone(...)", null, copies);
            }
        }

        fragmentManager.beginTransaction()
                .add(containerViewId, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Returns true at the first page whose recognized text is non-empty. A null list, an empty
     * list or pages that are all empty give false. For example, pages with "", "" and "abc" return
     * true on the third.
     */
    public static boolean hasRecognizedText(ArrayList files) {
        if (files != null) {
            for (ScanFile file : (ArrayList<ScanFile>) files) {
                if (!TextUtils.isEmpty(file.getRecognize())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Matches each incoming page to a held page by photo path and copies its text and table
     * results over. It then flags the held page so the next saveCurrentEdit won't overwrite it
     * with stale editor text, and rebinds that page's fragment when it has a view. index follows
     * existFile's position in this.files and is used to fetch the matching pager page. Returns at
     * once when no list is held yet.
     */
    public final void syncRecognizeResults(ArrayList newFiles) {
        if (this.files == null) {
            return;
        }
        for (ScanFile newFile : (ArrayList<ScanFile>) newFiles) {
            int index = 0;
            for (ScanFile existFile : (ArrayList<ScanFile>) this.files) {
                String newPath = app.common2.AppUtils2.getPhotoPath(newFile);
                String existPath = app.common2.AppUtils2.getPhotoPath(existFile);
                if (newPath.equals(existPath)) {
                    existFile.setRecognize(newFile.getRecognize());
                    existFile.setExcelResult(newFile.getExcelResult());
                    newFile.getRecognize();
                    // saveCurrentEdit sees this flag, clears it and returns without reading the
                    // editor. This keeps old editor contents from replacing the result that was
                    // just synced in.
                    existFile.setResetReconginze(true);

                    ScanFileItemFragment scanFileItemFragment = pagerAdapter.getFragment(index);
                    // Pages whose fragment doesn't exist or has no view yet keep only the updated
                    // ScanFile data; no rebinding happens for them.
                    if (scanFileItemFragment == null || scanFileItemFragment.containerView == null) {
                        continue;
                    }
                    ScanFile scanFile = scanFileItemFragment.scanFile;
                    if (scanFile == null) {
                        continue;
                    }
                    // Rebinds the page from its own ScanFile with true as the second argument,
                    // then registers the fragment under its position in its adapter's fragment
                    // map, so later getFragment calls return this instance.
                    scanFileItemFragment.bindData(scanFile, true);
                    if (scanFileItemFragment.pagerAdapter != null) {
                        int itemPosition = scanFileItemFragment.position;
                        SlideRecognitionResultPagerAdapter itemAdapter = scanFileItemFragment.pagerAdapter;

                        itemAdapter.mode.toString();
                        itemAdapter.fragments.put(itemPosition, scanFileItemFragment);
                    }
                    continue;
                }
                index++;
            }
        }
    }

    /**
     * Saves the current editor text, then runs next in one of two ways. If the current page is a
     * table page whose editor has focus, its HTML is fetched first and the chain continues in
     * ValueCallbackHandler with next. Otherwise a SwitchRunnable, built from the view model, a
     * ResultFragmentTask and next, is posted to the main thread.
     */
    public final void runWithSave(Runnable next) {
        saveCurrentEdit();
        int position = this.currentPosition;
        SlideRecognitionResultPagerAdapter adapter = this.pagerAdapter;
        SlideTableResultItem item = null;
        if (adapter != null) {
            ScanFileItemFragment itemFragment = adapter.getFragment(position);
            if (itemFragment instanceof SlideTableResultItem) {
                item = (SlideTableResultItem) itemFragment;
            }
        }
        if (item == null || !item.hasFocus) {
            SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.viewModel;
            ResultFragmentTask slideCallback = new ResultFragmentTask(this, 3);
            SwitchRunnable completeTask = new SwitchRunnable(viewModel, slideCallback, 29, next);
            BaseViewModel.runOnMainThread(completeTask);
        } else {
            item.getHtml(new ValueCallbackHandler(this, item, next, 1));
        }
    }

    /**
     * Applies the status to the panel sections, then to the bottom bar, the pager and the panel's
     * clickability, in that order. The pager part calls pagerAdapter, which initData creates
     * before its first call here. Status 3 and unknown values only log an error in the switch, but
     * the steps after it still run.
     */
    public final void updateLayoutForStatus() {
        switch (this.status) {
            case 1:
                this.updateNormalIdentifyMode(true);
                this.updateTranslationLayout(false);
                this.checkSlideAnimation();
                break;
            case 2:
                this.updateNormalIdentifyMode(true);
                this.updateTranslationLayout(false);
                this.checkSlideAnimation();
                break;
            case 3:
            default:
                Logger.logErrorArgs(Boolean.TRUE, "TextSlideRecognitionResultFragment:Status Layout Setting Error");
                break;
            case 4:
                this.updateNormalIdentifyMode(true);
                this.updateTranslationLayout(true);
                // The panel height becomes its view height minus the top layout's height. For
                // example, a view height of 1600 and a top layout of 200 give
                // setSlideHeight(1400), and topOffset then becomes the screen height minus 1400.
                this.setSlideHeight(this.mTextSlidUpLayout.getViewHeigh() - Math.abs(this.mTopLayout.getHeight()));
                this.checkSlideAnimation();
                break;
            case 5:
            case 6:
                updateNormalIdentifyMode(false);
                updateTranslationLayout(false);
                // The loading states hide the normal action row, show the recognition-mode row
                // with the progress style, and then checkSlideAnimation collapses the panel to
                // topOffset.
                applyLoadingStyle();
                checkSlideAnimation();
        }

        // Document scan mode always shows the bottom bar and hides the complete row. Single-photo
        // mode shows the bottom bar only for status 1, 2 and 4. When neither mode is set, this
        // leaves the bottom bar as initData or setBottomVisible left it.
        if (this.docScanMode) {
            this.mBottomLayout.setVisibility(View.VISIBLE);
            this.completeRootView.setVisibility(View.GONE);
            showExportButtons();
        } else if (this.singlePhotoMode) {
            if (status == 1) {
                mBottomLayout.setVisibility(View.VISIBLE);
                showExportButtons();
            } else if (status == 2) {
                mBottomLayout.setVisibility(View.VISIBLE);
                showExportButtons();
            } else if (status == 4) {
                mBottomLayout.setVisibility(View.VISIBLE);
                showExportButtons();
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
        }

        // The pager and result container are visible only for text and table results, and the
        // adapter is switched to match. The translation and loading states hide both.
        if (this.status == 1 || this.status == 2) {
            this.mViewPager.setVisibility(View.VISIBLE);
            this.mTextOrTableResultLayout.setVisibility(View.VISIBLE);
            if (this.status == 1) {
                this.pagerAdapter.showTextMode();
            } else {
                this.pagerAdapter.showTableMode();
            }
        } else {
            this.mTextOrTableResultLayout.setVisibility(View.GONE);
            this.mViewPager.setVisibility(View.GONE);
        }

        // The panel's click listener is updated only when touchEnabled is set. Otherwise it stays
        // as initData cleared it.
        if (this.touchEnabled) {
            if (this.status == 1 || this.status == 2) {
                this.mTextSlidUpLayout.setOnClickListener(this);
                this.mTextSlidUpLayout.setClickable(true);
            } else {
                this.mTextSlidUpLayout.setOnClickListener(null);
                this.mTextSlidUpLayout.setClickable(false);
            }
        }

    }

    /**
     * Fixes the panel height before the layout is set up. In the loading states the height is left
     * to a task posted to the top layout, which runs only after that view has been laid out. The
     * pager adapter is created before updateLayoutForStatus because that method switches the
     * adapter's mode.
     */
    @Override
    public final void initData() {
        if (this.status != 5 && this.status != 6) {
            // The panel takes 80% of the real screen height. For example, 2400 px gives 1920, and
            // topOffset becomes 480.
            this.setSlideHeight((int) ((float) AppUtils2.getScreenRealHeight() * 0.8F));
        } else {
            this.mTopLayout.post(new ResultFragmentTask(this, 0));
        }

        this.updateModeButtons(9);
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.pagerAdapter = new SlideRecognitionResultPagerAdapter(this.getChildFragmentManager(), this, this);
        this.mViewPager.setAdapter(this.pagerAdapter);
        // Keeps two pages on each side of the current one alive, so getFragment can also return
        // neighbouring page fragments.
        this.mViewPager.setOffscreenPageLimit(2);
        this.mViewPager.addOnPageChangeListener(new PageChangeHandler(this, 1));
        this.tvComplete.setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bg_edit_bottom_bar_finish));
        this.tvComplete.setTextColor(ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color));
        this.translateDialog = new TranslateDialog();
        this.mTextSlidUpLayout.setSlideUpListener(this);
        // Every layout change of the panel is passed to the host, which follows the panel's height.
        this.mTextSlidUpLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (this.listener != null) {
                this.listener.onSlideLayoutChanged();
            }
        });
        // The panel starts out not clickable. updateLayoutForStatus on the next line makes it
        // clickable again for status 1 or 2 when touchEnabled is set.
        this.mTextSlidUpLayout.setOnClickListener(null);
        this.mTextSlidUpLayout.setClickable(false);
        this.updateLayoutForStatus();

        // Single-photo and document-scan modes use this fragment's own bottom bar and hide the
        // vBottom spacer. In every other case the spacer is shown, and a task is posted to the
        // edit activity's bottom bar container.
        if (this.singlePhotoMode || this.docScanMode) {
            this.mBottomLayout.setVisibility(View.VISIBLE);
            this.vBottom.setVisibility(View.GONE);
        } else {
            this.mBottomLayout.setVisibility(View.GONE);
            this.vBottom.setVisibility(View.VISIBLE);
            if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
                View view = ((TextRecognitionResultEditActivity) this.getActivity()).bottomBarContainer;
                view.post(new TaskRunnable(19, this, view, false));
            }
        }

        // The free-count view is refreshed only when the edit activity says a pay check is needed.
        // It passes 2 for status 1 and 11 otherwise, the same values checkPay and refreshFreeCount
        // use.
        if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
            if (((TextRecognitionResultEditActivity) this.getActivity()).needsPayCheck()) {
                this.mFreeCountView.refreshCount(this.status != 1 ? 11 : 2);
            }
        }

    }

    /**
     * Clamps the position, posts the "index of total" update to the index text view, and sets the
     * arrows. The arrow at either end is dimmed to 0.25 and disabled, and the whole index row is
     * hidden when there is only one page. For example, with 3 pages at position 0 the left arrow
     * is disabled and the right one enabled; with 1 page the row is gone. It finishes by
     * refreshing the action alpha and, for text outside document scan, the select-all state.
     */
    public final void updateIndexAndArrows() {
        int totalCount = this.files.size();
        if (currentPosition == 0 && this.arrowState == 1) {
            this.mIvRightArrow.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
        }

        // Clamping here also updates currentPosition, which the calls further down then use.
        int indexPosition = this.clampCurrentPosition();

        View progressHolder = this.tvIndexTv;
        if (progressHolder != null) {
            progressHolder.post(new ResultProgressUpdater(indexPosition, totalCount, 0, this));
        }

        boolean showLeft = indexPosition != 0;
        boolean showRight = indexPosition != totalCount - 1;

        if (!showLeft && !showRight) {
            this.mIndexItme.setVisibility(View.GONE);
        } else {
            this.mIndexItme.setVisibility(View.VISIBLE);
            this.mIvLeftArrow.setAlpha(showLeft ? 1.0F : 0.25F);
            this.mIvLeftArrow.setEnabled(showLeft);

            this.mIvRightArrow.setAlpha(showRight ? 1.0F : 0.25F);
            this.mIvRightArrow.setEnabled(showRight);
        }

        this.updateActionAlpha();
        // Outside document scan, the select-all state in text status follows whether the current
        // page item has content. No update happens when that page fragment isn't created.
        if (this.status == 1 && !this.docScanMode) {
            SlideTextResultItem itemFragment = this.getTextItem(currentPosition);
            if (itemFragment != null) {
                if (itemFragment.hasContent()) {
                    this.updateSelectAllState(true);
                } else {
                    this.updateSelectAllState(false);
                }
            }
        }
    }

    @Override
    public final int layoutId() {
        return R.layout.fragment_text_slide_recognition_result;
    }

    /**
     * Only 1, 2, 4, 5 and 6 replace the default status 1. A missing key reads as -1 and is
     * ignored. The page list comes from ScanFileListTransManager and goes to the view model;
     * this.files is not assigned here.
     */
    @Override
    public final void initArguments(Bundle bundle) {
        int newStatus = bundle.getInt(ARG_KEY_STATUS, -1);

        if (newStatus == 1
                || newStatus == 2
                || newStatus == 4
                || newStatus == 5
                || newStatus == 6) {
            this.status = newStatus;
        }

        this.docScanMode = bundle.getBoolean(ARG_KEY_IS_DOC_SCAN_MODE, false);
        ArrayList<ScanFile> files = ScanFileListTransManager.INSTANCE.getDataList("TextSlideRecognitionResultFragment");

        this.currentPosition = bundle.getInt(ARG_CURRENT_POSITION, 0);
        this.folder = (Folder) bundle.getSerializable(ARG_KEY_CURRENT_FOLDER);
        this.touchEnabled = bundle.getBoolean(ARG_KEY_ENABLE_TOUCH_AT_RESULT_STATUS);
        this.singlePhotoMode = bundle.getBoolean(ARG_KEY_IS_SINGLE_PHOTO, false);

        ((SlideRecognitionResultViewModel) viewModel).setFiles(files);
    }

    /**
     * Reads files at currentPosition first, so files must already hold that index when this runs.
     * When the view model's filePath is the marker "translation_calling", the marker is added to
     * selectedIds and every BatchTranslator request under that tag is cancelled.
     */
    @Override
    public final void lazyLoadData() {
        SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.viewModel;
        ScanFile file = (ScanFile) this.files.get(this.currentPosition);
        String bigDataId = viewModel.filePath;
        if (bigDataId != null && bigDataId.equals("translation_calling")) {
            viewModel.selectedIds.add("translation_calling");
            BatchTranslator.getInstance().cancelAll("translation_calling");
        }
    }


    /**
     * 初始化观察者
     */
    @Override
    public final void createObserver() {
        ((SlideRecognitionResultViewModel) viewModel).filesLiveData.observe(this,
                new SlideResultObserver(this, 0));
        ((SlideRecognitionResultViewModel) viewModel).convertLiveData.observe(this,
                new SlideResultObserver(this, 1));
        ((SlideRecognitionResultViewModel) viewModel).toastLiveData.observe(this,
                new SlideResultObserver(this, 2));
        ((SlideRecognitionResultViewModel) viewModel).shareLiveData.observe(this,
                new SlideResultObserver(this, 3));
        ((SlideRecognitionResultViewModel) viewModel).translateLiveData.observe(this,
                new SlideResultObserver(this, 4));
    }

    /**
     * Runs next at once in three cases: the edit activity reports that no pay check is needed, the
     * MMKV flag read below is set, or checkSave is false while status is 2. Otherwise
     * PayService.checkModule gets 2 for text status or 11 otherwise, together with next. When no
     * PayService is registered, next is never run.
     */
    public final void checkPay(Runnable next, boolean checkSave) {
        if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
            if (!((TextRecognitionResultEditActivity) this.getActivity()).needsPayCheck()) {
                next.run();
                return;
            }
        }

        // Reads a boolean from the MMKV store held by MultiTargetHandler.sInstance.target,
        // defaulting to false when the key is absent.
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("Pay_is_add_count_in_recognize_or_table", false)) {
            next.run();
        } else if (!checkSave && this.status == 2) {
            next.run();
        } else {
            PayService payService = ServiceManager.get(PayService.class);
            if (payService != null) {
                payService.checkModule(this.getActivity(), this.status != 1 ? 11 : 2, next, false);
            }
        }
    }

    /**
     * Writes the current text page's editor contents into its ScanFile only when they differ from
     * the stored text after trimming both, and stores the untrimmed text. For example, stored
     * "abc" with editor "abc  " causes no write, while editor "abd" is written and sets isDirty.
     * Nothing happens when there is no text page item, no editor or no page at the index, or when
     * the page carries the reset flag set by syncRecognizeResults; that flag is cleared and used
     * up once.
     */
    public final void saveCurrentEdit() {
        SlideTextResultItem item = this.getTextItem(this.currentPosition);
        if (item != null) {
            AppCompatEditText editText = item.textEditView;
            if (editText != null) {
                String editContent = editText.getText().toString();
                // Takes the page at currentPosition, with null as the fallback, so an out-of-range
                // index ends the save quietly.
                ScanFile currentFile = (ScanFile) app.util2.AppUtils.getListItemOrDefault(this.files, this.currentPosition, null);
                if (currentFile == null) {
                    return;
                }
                if (currentFile.isResetReconginze()) {
                    currentFile.setResetReconginze(false);
                    return;
                }
                if (!TextUtils.equals(editContent.trim(), currentFile.getRecognize().trim())) {
                    isDirty = true;
                    currentFile.setRecognize(editContent);
                }
            }
        }
    }

    /**
     * Works only while the current page is a text page. The edit is saved first so the clipboard
     * gets what is on screen. shareAll chooses the joined text of all pages over the current
     * page's text. Empty or null text copies nothing and shows no message.
     */
    public final void copyText(boolean shareAll) {
        SlideRecognitionResultPagerAdapter adapter = this.pagerAdapter;
        ScanFileItemFragment fragmentItem = adapter != null ? adapter.getFragment(this.currentPosition) : null;
        SlideTextResultItem textResultItem = fragmentItem instanceof SlideTextResultItem ? (SlideTextResultItem) fragmentItem : null;
        if (textResultItem == null) {
            return;
        }

        this.saveCurrentEdit();
        String textToCopy = shareAll ? this.getShareAllText() : this.getCurrentText();
        if (!TextUtils.isEmpty(textToCopy)) {
            AppUtils2.copyToClipboard(this.context, textToCopy,
                    AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.clip_success));
        }

    }

    /**
     * Each call makes a fresh handler named after getFolderName, with share results routed to a
     * TextSlideResultCallback.
     */
    public final ShareHandler createShareHandler() {
        ShareHandler handler = new ShareHandler(this.context);
        String folderName = this.getFolderName();
        handler.setFileName2(folderName);
        handler.setShareCallBack(new TextSlideResultCallback(this, 3));
        return handler;
    }

    /**
     * Removes the first page in the view model's list whose file id equals the target's, then
     * republishes that list through filesLiveData so observers redraw. The list is republished
     * even when no page matched. LiveData.setValue must be called on the main thread.
     */
    public final void removeFileFromList(ScanFile targetFile) {
        SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.viewModel;
        int i = 0;
        for (int size = viewModel.files.size(); i < size; ++i) {
            if (TextUtils.equals(((ScanFile) viewModel.files.get(i)).getFileId(), targetFile.getFileId())) {
                viewModel.files.remove(i);
                break;
            }
        }

        viewModel.filesLiveData.setValue(viewModel.files);
    }

    /**
     * exportType 1 exports recognized text, and isPdf then chooses all pages over the current one;
     * any other type exports the dialog's translation. Empty content shows a toast and stops
     * before a handler is made. The same page list feeds the word, PDF and image shares and the
     * result type, and the dialog opens last, after every setting is in place.
     */
    public final void exportTextOrFile(int exportType, int codeCount, boolean isPdf) {
        String contentToShare;
        if (exportType == 1) {
            contentToShare = isPdf ? getShareAllText() : getCurrentText();
        } else {
            contentToShare = translateDialog.getTranslationText();
        }
        if (TextUtils.isEmpty(contentToShare)) {
            ToastUtils.showToast(getString(com.dorrador.bigbang.ocr.resource.R.string.recognize_copy_error_tip));
            return;
        }
        this.exportTask = this.createShareHandler();
        List fileListToShare;
        if (!isPdf) {
            // A single-page export covers only the current page. Collections.singletonList can't
            // be changed, so the word and PDF callbacks below each get their own ArrayList copy.
            fileListToShare = Collections.singletonList((ScanFile) this.files.get(this.currentPosition));
        } else {
            fileListToShare = this.files;
        }
        ShareHandler shareHandler = this.exportTask;
        shareHandler.setWordShare(new ResultEditCallback(this, new ArrayList(fileListToShare), 0));
        shareHandler.setShareText2(contentToShare);
        shareHandler.setPdfShare(new ResultEditCallback(this, new ArrayList(fileListToShare), 1));
        shareHandler.setImageShare(fileListToShare);
        shareHandler.setResultType(ScanUtils.joinImageIds(fileListToShare));
        List shareTexts;
        if (isPdf) {
            shareTexts = getShareList();
        } else {
            // The page's text, or the translation when that is what is exported.
            String currentText = contentToShare;
            shareTexts = TextUtils.isEmpty(currentText) ? null : Collections.singletonList(currentText);
        }
        shareHandler.setShareTexts(shareTexts);
        // A positive codeCount marks the text type "2" for all pages or "1" for one page and
        // passes the page count. The permission path calls with -1, which skips this, so only an
        // all-pages text export then sets type "1".
        if (codeCount > 0) {
            this.exportTask.setTextType(isPdf ? "2" : "1");
            this.exportTask.setPageCount(codeCount);
            this.exportTask.setSlideStats(new FragmentPosition(this, 2));
        } else if (exportType == 1) {
            if (isPdf) {
                this.exportTask.setTextType("1");
            }
        }

        this.exportTask.setPreviewDataType(1);
        this.exportTask.setSceneTag(exportType == 1 ? "3" : "5");

        this.exportTask.showShareDialog();
    }

    /**
     * In full-text mode, joins the stored share text of every page whose text is not blank, with
     * no separator between them. For example, pages "A", "  " and "B" give "AB". This needs a text
     * page item at the current position, and returns null without one. In the other modes it
     * returns the current page's text, or "" when that is empty.
     */
    public final String getShareAllText() {
        // 全部分享的字段
        StringBuilder shareText = new StringBuilder();
        //全文模式那么所有图片识别文字全部并列分享
        if (displayMode == 9) {
            SlideTextResultItem slideTextResultItem = this.getTextItem(currentPosition);
            if (slideTextResultItem != null) {
                for (int i = 0; i < this.files.size(); i++) {
                    String showText = ((ScanFile) this.files.get(i)).getShareRecognize();
                    if (!TextUtils.isEmpty(showText.trim())) {
                        shareText.append(showText);
                    }
                }
            } else {
                return null;
            }
        } else {
            if (!TextUtils.isEmpty(getCurrentText())) {
                shareText.append(getCurrentText());
            }
        }
        return shareText.toString();
    }

    /**
     * Creates the map once and reuses it, so every caller gets the same instance. pic_id is only
     * written when the joined image ids are non-empty, so an earlier value stays when the list
     * later yields none.
     */
    public final HashMap buildStatsParams() {
        if (extraParams == null) {
            extraParams = new HashMap();
        }
        String fileIds = ScanUtils.joinImageIds(files);
        if (!TextUtils.isEmpty(fileIds)) {
            extraParams.put("pic_id", fileIds);
        }
        return extraParams;
    }

    /**
     * Corrects only the case where the position equals the list size, by one step. For example, 3
     * pages with position 3, as after the last page was removed, give 2. The correction is written
     * back to currentPosition.
     */
    public final int clampCurrentPosition() {
        if (this.files.size() == this.currentPosition) {
            --this.currentPosition;
        }
        return this.currentPosition;
    }

    /**
     * Uses the folder's name first, then folderName, then the temporary-name string followed by
     * the formatted creation time of the first page. With no pages it logs an error and returns
     * "".
     */
    public final String getFolderName() {
        if (this.folder != null) {
            return this.folder.getName();
        } else if (!TextUtils.isEmpty(this.folderName)) {
            return this.folderName;
        } else {
            if (this.files != null && this.files.size() > 0) {
                ScanFile scanFile = (ScanFile) this.files.get(0);
                return AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.file_temporary_name)
                        + DateUtils2.formatDate(scanFile.getCreateTime());
            } else {
                Logger.logError("TextSlideRecognitionResultFragment", "getFolderName : mFiles is null");
                return "";
            }
        }
    }

    /**
     * Status 1 takes the current text page item's text, and returns null when there is no such
     * item. Other statuses take the translation dialog's text. Non-empty text becomes a one-item
     * list. Otherwise status 1 collects every page's non-blank stored share text, and other
     * statuses read the translation again, which can leave the list empty.
     */
    public final List getShareList() {
        String currentText;
        if (this.status == 1) {
            SlideTextResultItem item = this.getTextItem(currentPosition);
            if (item == null) return null;
            currentText = item.getCurrentText();
        } else {
            currentText = translateDialog.getTranslationText();
        }

        if (!TextUtils.isEmpty(currentText)) {
            return Collections.singletonList(currentText);
        }

        List<String> result = new ArrayList<>();
        if (this.status != 1) {
            currentText = translateDialog.getTranslationText();
            if (!TextUtils.isEmpty(currentText)) {
                result.add(currentText);
            }
        } else {
            for (int i = 0; i < this.files.size(); ++i) {
                String recognize = ((ScanFile) this.files.get(i)).getShareRecognize();
                if (!TextUtils.isEmpty(recognize.trim())) {
                    result.add(recognize);
                }
            }
        }
        return result;
    }

    /**
     * Prefers the current page item's own text and falls back to getCurrentText. Returns null
     * without a text page item, and "" when both are empty.
     */
    public final String getShareText() {
        SlideTextResultItem item = getTextItem(currentPosition);
        if (item == null) {
            return null;
        }
        String table = item.getCurrentText();
        if (!TextUtils.isEmpty(table)) {
            return table;
        }
        StringBuilder result = new StringBuilder();
        String text = this.getCurrentText();
        if (!TextUtils.isEmpty(text)) {
            result.append(text);
        }
        return result.toString();
    }

    public final int getSlideTop() {
        return this.mTextSlidUpLayout.getTop();
    }

    /**
     * In full-text mode, returns the current page's stored share text, or "" when it is blank. It
     * returns null when there is no text page item, files is null, the position is out of range or
     * the page is null. In the other modes it returns the item's own text, or null when that is
     * empty.
     */
    public final String getCurrentText() {
        SlideTextResultItem item = this.getTextItem(this.currentPosition);
        if (item != null) {
            if (this.displayMode == 9) {
                StringBuilder result = new StringBuilder();
                ArrayList files = this.files;
                if (files != null) {
                    if (this.currentPosition < files.size()) {
                        if (this.files.get(this.currentPosition) != null) {
                            String recognize = ((ScanFile) this.files.get(this.currentPosition)).getShareRecognize();
                            if (!TextUtils.isEmpty(recognize.trim())) {
                                result.append(recognize);
                            }

                            return result.toString();
                        }
                    }
                    return null;
                }
            } else {
                String result = item.getCurrentText();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        }
        return null;
    }

    /** The current page's text editor, or null when the current page has no text editor. */
    public final ProhibitHorizontalEditText getEditor() {
        SlideTextResultItem item = getTextItem(currentPosition);
        return item != null ? item.textEditView : null;
    }

    /**
     * Returns null when there is no adapter, when the page fragment at that position isn't
     * created, or when it is a table page.
     */
    public final SlideTextResultItem getTextItem(int position) {
        SlideRecognitionResultPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            ScanFileItemFragment itemFragment = adapter.getFragment(position);
            if (itemFragment instanceof SlideTextResultItem) {
                return (SlideTextResultItem) itemFragment;
            }
        }

        return null;
    }

    /**
     * Only hides the panel. setStatus and refreshPagerAndShow make it visible again.
     */
    public final void hideSlideLayout() {
        this.mTextSlidUpLayout.setVisibility(View.GONE);
    }

    //隐藏结果面板
    public final void slideOutLayout() {
        if (this.mTextSlidUpLayout == null) {
            return;
        }
        // Moves the panel down by its own height over 300 ms; PanelAnimationListener handles the
        // end of the animation.
        Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) this.mTextSlidUpLayout.getHeight());
        animation.setDuration(300L);
        animation.setAnimationListener(new PanelAnimationListener(this, 2));
        this.mTextSlidUpLayout.startAnimation(animation);
    }

    @Override
    public final void setFragment(ScanFileItemFragment fragment) {
        // Links text pages back here so their selection changes reach onSelectionCountChanged and
        // updateSelectAllState.
        if (fragment instanceof SlideTextResultItem) {
            ((SlideTextResultItem) fragment).parentFragment = this;
        }
    }

    /**
     * In document-scan full-text mode, the flag is replaced by whether any page has text, since
     * that mode copies all pages. The button update is posted to tvCopyAll so it runs on that
     * view's thread after pending layout work.
     */
    @Override
    public final void updateSelectAllState(boolean selectedAll) {
        allSelected = selectedAll;
        if (this.docScanMode) {
            allSelected = selectedAll;
            if (this.displayMode == 9) {
                allSelected = hasRecognizedText(this.files);
            }
        }
        tvCopyAll.post(new TextSlideActionTask(this, 0));
    }

    /**
     * direction is -1 or +1. Targets outside the list are ignored; for example, position 2 of 3
     * pages with +1 gives 3 and is rejected. The page is set without animation, and the host is
     * told only for clicks.
     */
    public final void scrollToPage(int direction, boolean isClicked) {
        int target = this.currentPosition + direction;
        ArrayList files = this.files;
        if (files == null) {
            return;
        }

        if (target < 0 || target >= files.size()) {
            return;
        }

        this.mViewPager.setCurrentItem(target, false);
        if (isClicked && this.callback != null) {
            TextResultActions actions = this.callback;
            actions.onPageSwitched(target);
        }
    }

    /**
     * Stores the set on the current text page's ScanFile. A null set, a missing text page or a
     * missing page file leaves the earlier selection in place.
     */
    @Override
    public final void updateSelectedPositions(TreeSet selectedSet) {
        if (selectedSet != null) {
            ScanFileItemFragment item = this.getTextItem(currentPosition);
            if (item != null) {
                ScanFile file = item.scanFile;
                if (file != null) {
                    file.selectSet = selectedSet;
                }
            }
        }
    }

    /**
     * Dispatches by status. In document-scan full-text mode with more than one page, a text export
     * first checks that any page has text, then shows the copy-result dialog and returns. Other
     * text exports save the edit and export text directly. Table status exports only after
     * exportTableItem has read the page's HTML. Translation status exports the translation and
     * reports it. The loading states do nothing.
     */
    public final void onExportClick(int codeCount, boolean shareAll) {
        if (this.status == 1) {
            if (this.docScanMode) {
                ArrayList files2 = this.files;
                if (files2 != null && files2.size() > 1 && this.displayMode == 9) {
                    this.saveCurrentEdit();
                    if (!hasRecognizedText(this.files)) {
                        ToastUtils.showToast(this.getString(com.dorrador.bigbang.ocr.resource.R.string.recognize_copy_error_tip));
                        return;
                    }

                    String text = this.getCurrentText();
                    // Records whether the current page has no text; the copy-result dialog
                    // receives this flag.
                    boolean noText = text == null || text.length() == 0;
                    this.noRecognizedText = noText;
                    if (this.files == null) {
                        return;
                    }
                    ShareDialogPresets.showCopyResultDialog(false, this.noRecognizedText, this.context,
                            this.getString(com.dorrador.bigbang.ocr.resource.R.string.share),
                            new TextSlideClickListener(this, 3),
                            new TextSlideClickListener(this, 4));
                    return;
                }
            }
            this.saveCurrentEdit();
            exportTextOrFile(1, codeCount, shareAll);
        } else if (this.status == 2) {
            // shareAll picks the ResultFragmentTask with code 1, a single-page export the one with
            // code 2. Either runs only once exportTableItem has the page's HTML.
            this.exportTableItem(currentPosition, shareAll ? new ResultFragmentTask(this, 1) : new ResultFragmentTask(this, 2));
        } else if (this.status == 4) {
            exportTextOrFile(4, codeCount, shareAll);
            VCodeTracker.INSTANCE.reportFileBtnSub("save_trans");
        }
    }

    /**
     * selectDisplayMode passes the page's recognition mode here, so full-text mode (9) shows the
     * "copy all" label and the sentence and character modes show "copy".
     */
    @Override
    public final void onSelectionCountChanged(int count) {
        if (tvCopyAll == null) {
            return;
        }
        if (count == 9) {
            tvCopyAll.setText(this.getString(com.dorrador.bigbang.ocr.resource.R.string.copy_all_single));
        } else {
            tvCopyAll.setText(this.getString(com.dorrador.bigbang.ocr.resource.R.string.copy));
        }
    }

    /**
     * Saves the edit and picks all pages' text or the current page's. Empty text shows a toast and
     * stops. The dialog's callback is set before the request goes out, so the result has somewhere
     * to land. The view model translates from "zh-CHS" to "en" and also receives the page list.
     */
    public final void translateText(boolean shareAll) {
        this.saveCurrentEdit();
        String translateText = shareAll ? this.getShareAllText() : this.getCurrentText();
        if (TextUtils.isEmpty(translateText)) {
            ToastUtils.showToast(this.getString(com.dorrador.bigbang.ocr.resource.R.string.recognize_copy_error_tip));
            return;
        }

        TranslateDialog dialog = this.translateDialog;
        dialog.translationCallback = new TaskCallback(this, translateText, 11);
        SlideRecognitionResultViewModel viewModel = (SlideRecognitionResultViewModel) this.viewModel;
        viewModel.translate(translateText, "zh-CHS", "en", this.files);
    }

    //收起面板
    public final void onPanelCollapsed() {
        // Counts a pending share as a table or text share according to the status, then clears the
        // flag so it is counted only once.
        if (this.status == 2) {
            if (this.shareRequested) {
                ++this.tableShareCount;
            }
        } else if (this.status == 1 && this.shareRequested) {
            ++this.textShareCount;
        }

        this.shareRequested = false;
        if (this.callback != null) {
            TextResultActions actions = this.callback;
            actions.onPanelCollapsed();
        }
        // Saving the text edit and then committing the table page means both result types keep
        // their edits when the panel closes. The null callback means nothing runs after the table
        // HTML is read.
        this.saveCurrentEdit();

        this.exportTableItem(this.currentPosition, null);
    }

    public final void collapseLayout() {
        if (this.mTextSlidUpLayout == null) {
            return;
        }

        // Animates the panel from its current top margin to topOffset over 300 ms.
        // SlideUpAnimatorListener applies each value, and SlideAnimatorListener handles start and
        // end.
        int startY = this.mTextSlidUpLayout.getTopMargin();
        this.mTextSlidUpLayout.getMaxTop();
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300L);
        valueAnimator.setIntValues(new int[]{startY, this.topOffset});
        valueAnimator.addUpdateListener(new SlideUpAnimatorListener(this, 1));
        valueAnimator.addListener(new SlideAnimatorListener(this, 1));
        valueAnimator.start();
    }


    public final void expandLayout() {
        // Starts from the status bar height plus topOffset rather than the panel's current top,
        // and ends at the panel's minimum top. For example, a status bar of 80 and a topOffset of
        // 480 give a start of 560.
        int endY = this.mTextSlidUpLayout.getMinTop();
        int startY = AppUtils2.getStatusBarHeight() + this.topOffset;
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300L);
        valueAnimator.setIntValues(new int[]{startY, endY});
        valueAnimator.addUpdateListener(new SlideUpAnimatorListener(this, 0));
        valueAnimator.addListener(new SlideAnimatorListener(this, 0));
        valueAnimator.start();
    }

    /**
     * Refreshes the count only in the edit activity or the color-adjust activity, passing 2 for
     * text status and 11 otherwise. Other hosts leave the view unchanged.
     */
    public final void refreshFreeCount() {
        if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
            this.mFreeCountView.refreshCount(this.status == 1 ? 2 : 11);
        } else if (this.getActivity() != null && this.getActivity() instanceof ColorAdjustActivity) {
            this.mFreeCountView.refreshCount(this.status == 1 ? 2 : 11);
        }

    }

    /**
     * 处理指定位置的表格页，完成后执行 callback
     *
     * @param index    视图的pager的position
     * @param callback 完成后的callback
     */
    public final void exportTableItem(int index, Runnable callback) {
        // Outside table status the method returns without running callback. The same happens when
        // the index has no table page fragment.
        if (this.status != 2) {
            return;
        }

        SlideTableResultItem item = null;
        if (pagerAdapter != null) {
            ScanFileItemFragment itemFragment = pagerAdapter.getFragment(index);
            if (itemFragment instanceof SlideTableResultItem) {
                item = (SlideTableResultItem) itemFragment;
            }
        }

        if (item == null) {
            return;
        }

        // Pending table edits are committed first so that hasFocus reflects them before deciding
        // whether HTML must be requested.
        item.blurEditor();
        if (!item.hasFocus) {
            if (callback != null) {
                callback.run();
            }
        } else {
            // An index outside the list gives no page, and "" is then used as its earlier table
            // result.
            ScanFile tableFile = null;
            if (this.files != null && index >= 0 && index < this.files.size()) {
                tableFile = (ScanFile) this.files.get(index);
            }

            String excelResult;
            if (tableFile != null) {
                excelResult = tableFile.getExcelResult();
            } else {
                excelResult = "";
            }

            // The task holds callback, the page and its earlier table result; SlideValueCallback
            // receives the page's HTML and passes it on together with index, this task and the
            // item.
            ScanFileTask lambdaTask = new ScanFileTask(this, callback, tableFile, excelResult, 2);
            item.getHtml(new SlideValueCallback(this, index, lambdaTask, item, 1));
        }
    }

    public final void showExportButtons() {
        // The copy and export buttons are shown and the save-or-share button is hidden.
        tvCopyAll.setVisibility(View.VISIBLE);
        tvSava.setVisibility(View.GONE);
        tvExportFile.setVisibility(View.VISIBLE);
    }

    /**
     * Dims copy, save and export to 0.25 when there is no result. For text this means the current
     * page's text, or in document-scan mode no page having any text; for tables it means the
     * current page's table result. For example, a current page with recognized text "" gives alpha
     * 0.25. Other statuses or an invalid index leave the alpha as it was.
     */
    public final void updateActionAlpha() {
        if (this.status == 1 && AppUtils2.isValidIndex(this.clampCurrentPosition(), this.files)) {
            boolean isEmpty;
            if (this.docScanMode) {
                isEmpty = !hasRecognizedText(this.files);
                this.tvCopyAll.setAlpha(isEmpty ? 0.25F : 1.0F);
                this.tvSava.setAlpha(isEmpty ? 0.25F : 1.0F);
                this.tvExportFile.setAlpha(isEmpty ? 0.25F : 1.0F);
            } else {
                isEmpty = ((ScanFile) this.files.get(this.clampCurrentPosition())).getRecognize().isEmpty();
                this.tvCopyAll.setAlpha(isEmpty ? 0.25F : 1.0F);
                this.tvSava.setAlpha(isEmpty ? 0.25F : 1.0F);
                this.tvExportFile.setAlpha(isEmpty ? 0.25F : 1.0F);
            }
        } else if (this.status == 2 && AppUtils2.isValidIndex(this.clampCurrentPosition(), this.files)) {
            boolean isEmpty = ((ScanFile) this.files.get(this.clampCurrentPosition())).getExcelResult().isEmpty();
            this.tvCopyAll.setAlpha(isEmpty ? 0.25F : 1.0F);
            this.tvSava.setAlpha(isEmpty ? 0.25F : 1.0F);
            this.tvExportFile.setAlpha(isEmpty ? 0.25F : 1.0F);
        }

    }

    public final void setBottomVisible(boolean visible) {
        // In the pager layout the spacer and index row follow visible; in single-photo and
        // document-scan modes the fragment's own bottom bar and the index row do.
        if (!this.singlePhotoMode && !this.docScanMode) {
            if (vBottom != null) {
                vBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (mIndexView != null) {
                mIndexView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            if (mBottomLayout != null) {
                mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (mIndexView != null) {
                mIndexView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        // Table status and a hidden panel stop after the bottom areas. Only a shown text panel is
        // moved.
        if (status == 2) {
            return;
        }
        if (mTextSlidUpLayout == null || !mTextSlidUpLayout.getLayoutIsShow()) {
            return;
        }
        if (visible) {
            mTextSlidUpLayout.showLayout();
        } else {
            SingleSlideUpLayout slideUpLayout = this.mTextSlidUpLayout;
            slideUpLayout.layoutIsShow = true;
            // Hiding pushes the panel's top down to its final minimum height less 160 dp, switches
            // its label to the hide-image string, and shows the up arrow.
            slideUpLayout.setTopLocation(slideUpLayout.getFinallyMinHeigh() - AppUtils2.dpToPx(160.0F));
            slideUpLayout.shrinkText.setText(slideUpLayout.getResources()
                    .getString(com.dorrador.bigbang.ocr.resource.R.string.recognize_hide_image));
            Drawable arrowDrawable = slideUpLayout.getResources().getDrawable(R.drawable.svg_arrow_up);
            // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds
            // are set to the drawable's minimum size first; without this it would draw with empty
            // bounds.
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            slideUpLayout.shrinkText.setCompoundDrawables(null, null, arrowDrawable, null);
            // initData registers this fragment as the panel's listener, so this runs the same
            // collapse bookkeeping as a user collapse: share counting, host notification, saving
            // the edit and committing the table.
            PanelStateListener listener = slideUpLayout.slideUpListener;
            if (listener != null) {
                ((TextSlideRecognitionResultFragment) listener).onPanelCollapsed();
            }
        }
    }

    /**
     * Selects exactly one of the three buttons for modes 9, 7 and 8, and gives it the primary gray
     * text while the others get the tertiary color. Any other value leaves all three unselected.
     */
    public final void updateModeButtons(int mode) {
        this.mFullTextButton.applyColors(com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight);
        this.mFullTextButton.setSelected(mode == 9);
        this.mFullTextButton.setTextColor(ContextCompat.getColor(AppUtils2.app,
                mode == 9
                        ? com.dorrador.bigbang.ocr.common.ui.R.color.Primary_gray
                        : com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info));

        this.mSentenceButton.applyColors(com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight);
        this.mSentenceButton.setSelected(mode == 7);
        this.mSentenceButton.setTextColor(ContextCompat.getColor(AppUtils2.app,
                mode == 7
                        ? com.dorrador.bigbang.ocr.common.ui.R.color.Primary_gray
                        : com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info));

        this.mCharacterButton.applyColors(com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight,
                com.dorrador.bigbang.ocr.common.ui.R.color.Primary_concave_highlight);
        this.mCharacterButton.setSelected(mode == 8);
        this.mCharacterButton.setTextColor(ContextCompat.getColor(AppUtils2.app,
                mode == 8
                        ? com.dorrador.bigbang.ocr.common.ui.R.color.Primary_gray
                        : com.dorrador.bigbang.ocr.common.ui.R.color.Tertiary_info));
    }

    /**
     * Tints the spinner, then shows the text-recognition prompt for status 5 and the
     * table-recognition prompt for any other status, and sets the close icon on the shrink button.
     */
    public final void applyLoadingStyle() {
        this.progressBar.setIndeterminateTintList(ThemeManager.getInstance()
                .getColorStateList(com.dorrador.bigbang.ocr.common.ui.R.color.Brand_function));
        if (this.ivRecognitionPrompt != null) {
            this.ivRecognitionPrompt.setVisibility(View.VISIBLE);
            this.ivRecognitionPrompt.setText(status == 5
                    ? com.dorrador.bigbang.ocr.resource.R.string.text_recognition
                    : com.dorrador.bigbang.ocr.resource.R.string.table_recognition);
        }

        this.ivShrink.setImageDrawable(this.getResources().getDrawable(R.drawable.svg_shink_close_btn));
    }

    /**
     * Either host interface is picked up only when the context implements it, so either field can
     * stay null. EventBus registration here is paired with unregister in onDetach; registering the
     * same subscriber twice would make EventBus throw.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TextResultActions) {
            this.callback = (TextResultActions) context;
        }
        if (context instanceof ResultHostCallback) {
            this.listener = (ResultHostCallback) context;
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onDestroyView() {
        // Runs before super.onDestroyView, which unbinds mFreeCountView.
        this.mFreeCountView.onDestroy();
        super.onDestroyView();
        // Clearing the adapter's fragment map keeps getFragment from returning page fragments
        // whose views are gone. The share handler is reset and released, and any dialog of the
        // file action handler is dismissed.
        if (this.pagerAdapter != null) {
            SlideRecognitionResultPagerAdapter adapter = this.pagerAdapter;
            adapter.fragments.clear();
        }

        if (this.exportTask != null) {
            ShareHandler shareHandler = this.exportTask;
            shareHandler.reset();
            this.exportTask = null;
        }

        if (this.fileActionHandler != null) {
            FileActionHandler actionHandler = this.fileActionHandler;
            actionHandler.dismissDialog();
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. It collapses the panel only while it is shown, so a closed
     * panel doesn't animate again.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onOpenSlideEvent(OpenSlideViewEvent event) {
        if (this.mTextSlidUpLayout != null) {
            if (this.mTextSlidUpLayout.getLayoutIsShow()) {
                this.collapseLayout();
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // A denial only closes the purpose dialog that the export click opened; the export is not
        // retried.
        PermissionPurposeDialog.dismissPermissionDialog();
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
        // Code 888 is the one the export button uses. The export continues only when both read and
        // write storage are in the granted list; it then exports all pages with codeCount -1 and
        // reports by display mode.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 888) {
            ArrayList grantedPerms = (ArrayList) perms;
            if (!grantedPerms.contains("android.permission.READ_EXTERNAL_STORAGE")
                    || !grantedPerms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                return;
            }

            PermissionPurposeDialog.dismissPermissionDialog();
            this.onExportClick(-1, true);
            if (this.displayMode == 9) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_text", this.buildStatsParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("export_words", this.buildStatsParams());
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtils, which reports it back through this fragment's
        // PermissionCallbacks.
        PermissionUtils.handleRequestResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R2.id.tv_copy_all, R2.id.iv_left_arrow, R2.id.fl_right_arrow, R2.id.btn_sentence_mode, R2.id.btn_character_mode, R2.id.iv_shrink, R2.id.tv_translate, R2.id.tv_word_save_or_share, R2.id.iv_cancel_edit, R2.id.iv_finish, R2.id.btn_full_text_mode, R2.id.index_view, R2.id.tv_export_file, R2.id.tv_complete, R2.id.tv_shrink, R2.id.cancel, R2.id.tv_single_retake})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks within 500 ms of the previous one are dropped, so a double tap can't start two
        // exports or two pay checks.
        if (ClickUtils2.isFastClick(500L)) {
            return;
        }
        if (id == R.id.tv_copy_all) {
            // Copying passes checkSave false, so in table status checkPay runs the copy without a
            // pay check.
            this.checkPay(new TextSlideActionTask(this, 1), false);
            if (this.displayMode == 9) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("copy_text", this.buildStatsParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("copy_words", this.buildStatsParams());
            }
        } else if (id == R.id.iv_left_arrow) {
            // The right arrow is clicked through its container fl_right_arrow, while the left
            // arrow view takes its own clicks.
            this.scrollToPage(-1, true);
        } else if (id == R.id.fl_right_arrow) {
            this.scrollToPage(1, true);
        } else if (id == R.id.btn_character_mode) {
            // Each mode button updates the button highlight and then the page display, and records
            // the code the file's comment lists for that mode.
            this.updateModeButtons(8);
            this.selectDisplayMode(8);
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("phrase", this.buildStatsParams());
            this.recognitionCode = "1";
        } else if (id == R.id.btn_sentence_mode) {
            this.updateModeButtons(7);
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("participle", this.buildStatsParams());
            this.selectDisplayMode(7);
            this.recognitionCode = "2";
        } else if (id == R.id.btn_full_text_mode) {
            VCodeTracker.INSTANCE.reportPageBtnWithExtras("full_text", this.buildStatsParams());
            this.updateModeButtons(9);
            this.selectDisplayMode(9);
            this.recognitionCode = "0";
        } else if (id == R.id.iv_shrink || id == R.id.tv_shrink) {
            // In translation status, shrink returns to text status with an 80% panel. In text or
            // table status it toggles the panel. In the loading states it expands the panel and
            // tells the host.
            if (this.status == 4) {
                status = 1;
                updateLayoutForStatus();
                updateIndexAndArrows();
                setSlideHeight((int) ((float) AppUtils2.getScreenRealHeight() * 0.8F));
            } else if (status != 6 && status != 5) {
                if (mTextSlidUpLayout != null && mTextSlidUpLayout.getLayoutIsShow()) {
                    this.collapseLayout();
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("hide_pic", this.buildStatsParams());
                } else {
                    this.expandLayout();
                    VCodeTracker.INSTANCE.reportPageBtnWithExtras("check_pic", this.buildStatsParams());
                }

            } else {
                this.expandLayout();
                if (callback != null) {
                    callback.onShrinkClicked();
                }
            }

        } else if (id == R.id.tv_translate) {
            this.checkPay(new TextSlideActionTask(this, 2), false);
        } else if (id == R.id.tv_word_save_or_share) {
            // The edit is saved before the text is read, so the share gets what is on screen.
            // shareType 0 means no page count or text type is attached.
            shareRequested = true;
            ++this.shareCount;
            this.saveCurrentEdit();
            String shareContent = getShareText();
            if (TextUtils.isEmpty(shareContent)) {
                ToastUtils.showToast(this.getString(com.dorrador.bigbang.ocr.resource.R.string.recognize_copy_error_tip));
            } else {
                this.exportShareContent(0, shareContent, ScanUtils.joinImageIds(this.files));
            }
            if (this.displayMode == 9) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("share_text", this.buildStatsParams());
            } else {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("share_words", this.buildStatsParams());
            }
        } else if (id == R.id.tv_export_file) {
            this.saveCurrentEdit();
            shareRequested = true;
            ++this.shareCount;
            // On API 30 and above the export needs all-files access and stops when it isn't
            // granted. Below that, it asks for storage permission with code 888 and resumes in
            // onPermissionsGranted.
            if (Build.VERSION.SDK_INT >= 30) {
                if (!AppUtils2.requestAllFilesAccess(this.getContext())) {
                    return;
                }
            } else if (!PermissionUtils.hasPermissions(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                PermissionPurposeDialog.showPermissionPurposeDialog(this.getContext());
                this.requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 888);
                return;
            }

            // checkSave true sends table exports through the pay check as well.
            this.checkPay(new TextSlideActionTask(this, 3), true);
        } else if (id == R.id.tv_complete) {
            // Completing is handled only inside the edit activity, after the pay check.
            if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
                this.checkPay(new TextSlideActionTask(this, 4), true);
            }
        } else if (id == R.id.cancel) {
            // Only the color-adjust host can hide the panel from here.
            if (this.getActivity() != null && this.getActivity() instanceof ColorAdjustActivity) {
                ((ColorAdjustActivity) this.getActivity()).hideRecognitionPanel();
            }
        } else if (id == R.id.tv_single_retake) {
            // Retaking is reported and its dialog shown by whichever of the two hosts is present.
            if (this.getActivity() != null && this.getActivity() instanceof TextRecognitionResultEditActivity) {
                VCodeTracker.INSTANCE.reportPageBtnWithExtras("rephoto", ((TextRecognitionResultEditActivity) this.getActivity()).getReportParams());
                ((TextRecognitionResultEditActivity) this.getActivity()).showRetakeDialog(this.getActivity());
            } else if (this.getActivity() != null && this.getActivity() instanceof ColorAdjustActivity) {

                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_retry", this.buildStatsParams());

                ((ColorAdjustActivity) this.getActivity()).showRetakeDialog(this.getActivity());
            }
        }

    }

    public final void checkSlideAnimation() {
        // Only the loading states collapse the panel to topOffset; the other statuses leave it
        // where it is.
        if (status != 5 && status != 6) {
            return;
        }
        collapseLayout();
    }

    /**
     * Sets the panel height, and uses the remaining screen height as topOffset for both the top
     * margin and the maximum height. For example, a 2400 px screen with a 1920 px panel gives a
     * topOffset of 480.
     */
    public final void setSlideHeight(int slideHeight) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mTextSlidUpLayout.getLayoutParams();
        layoutParams.height = slideHeight;
        this.topOffset = AppUtils2.getScreenRealHeight() - slideHeight;
        this.mTextSlidUpLayout.setMaxHeight(this.topOffset);
        layoutParams.setMargins(0, this.topOffset, 0, 0);
        this.mTextSlidUpLayout.setLayoutParams(layoutParams);
    }

    public final void setStatus(int newStatus) {
        // Any other value is ignored completely, and the panel is not shown. The panel is made
        // visible before the layout and arrows are refreshed.
        if (newStatus == 1 || newStatus == 2 || newStatus == 4 || newStatus == 5 || newStatus == 6) {
            if (this.mTextSlidUpLayout != null) {
                this.mTextSlidUpLayout.setVisibility(View.VISIBLE);
            }

            this.status = newStatus;
            this.updateLayoutForStatus();
            this.updateIndexAndArrows();
        }
    }

    /**
     * The host is told about the mode first, whatever the status. Only in text status, with mode
     * 7, 8 or 9 and an existing text page item, is the mode stored, the item rebound, and the copy
     * label and select-all state refreshed. Without an item, displayMode keeps its old value even
     * though the buttons already show the new one.
     */
    public final void selectDisplayMode(int displayMode) {
        if (this.callback != null) {
            TextResultActions actions = this.callback;
            boolean fullText = displayMode == 9;
            int position = this.clampCurrentPosition();
            actions.onDisplayModeChanged(position, fullText);
        }

        if (this.status == 1) {
            if (displayMode == 8 || displayMode == 7 || displayMode == 9) {
                SlideTextResultItem item = this.getTextItem(currentPosition);
                if (item == null) return;
                this.displayMode = displayMode;
                item.recognitionMode = displayMode;
                item.fullTextMode = displayMode;

                if (item.containerView != null) {
                    ScanFile scanFile = item.scanFile;
                    if (scanFile != null) {
                        item.bindData(scanFile, false);
                        if (item.pagerAdapter != null) {
                            int i = item.position;
                            SlideRecognitionResultPagerAdapter itemAdapter = item.pagerAdapter;

                            itemAdapter.mode.toString();
                            itemAdapter.fragments.put(i, item);
                        }
                    }
                } else {
                }

                if (item.parentFragment != null) {
                    BaseFragment2 resultCallback = item.parentFragment;
                    ((TextResultCallback) resultCallback).onSelectionCountChanged(item.recognitionMode);
                    resultCallback = item.parentFragment;
                    ((TextResultCallback) resultCallback).updateSelectAllState(item.hasContent());
                }
            }
        }
    }

    /**
     * Exactly one of the two rows is visible: the action row when normal is true, the
     * recognition-mode row otherwise.
     */
    public final void updateNormalIdentifyMode(boolean normal) {
        ViewUtils2.setVisibility(normal ? View.VISIBLE : View.GONE, this.mNormalMode);
        ViewUtils2.setVisibility(!normal ? View.VISIBLE : View.GONE, this.mIdentifyMode);
    }

    public final void updateTranslationLayout(boolean translate) {
        // The result title is left untouched in table status, hidden in text status and shown
        // otherwise, with the translation label when translate is true.
        if (this.tvTranslationResult != null && this.status != 2) {
            this.tvTranslationResult.setVisibility(this.status == 1 ? View.GONE : View.VISIBLE);
            this.tvTranslationResult.setText(translate
                    ? com.dorrador.bigbang.ocr.resource.R.string.translate_result
                    : com.dorrador.bigbang.ocr.resource.R.string.recognize_result);
        }

        // The sentence and character mode controls appear only in text status.
        this.mSentenceGroup.setVisibility(this.status == 1 ? View.VISIBLE : View.GONE);
        this.mCharacterButton.setVisibility(this.status == 1 ? View.VISIBLE : View.GONE);
        Drawable expandDrawable = this.getResources().getDrawable(R.drawable.svg_shink_close_btn);
        if (this.mTextSlidUpLayout != null) {
            this.mTextSlidUpLayout.setIvShrinkDrawable(expandDrawable);
        }

        this.ivShrink.setImageDrawable(expandDrawable);
    }

    public final void refreshPagerAndShow() {
        // The adapter redraws its pages before the panel is shown again.
        this.pagerAdapter.notifyDataSetChanged();
        this.mTextSlidUpLayout.setVisibility(View.VISIBLE);
    }

    public final void slideInLayout() {
        if (this.mTextSlidUpLayout == null) {
            return;
        }
        // Every type argument is Animation.RELATIVE_TO_SELF, so the panel moves from one own
        // height below its place up to its place, over 300 ms.
        Animation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
        animation.setDuration(300L);
        animation.setAnimationListener(new app.ui.anim.AnimationEndListener(null));
        this.mTextSlidUpLayout.startAnimation(animation);
    }

    /**
     * 真正分享导出
     *
     * @param shareText   分享的文字
     * @param resultValue 作为 resultType 传给分享
     */
    public final void exportShareContent(int shareType, String shareText, String resultValue) {
        // Named after the document like the exports: the share dialog opens only for a named file.
        ShareHandler shareHandler = createShareHandler();
        // The share list is taken from getShareList, so it follows the status rather than
        // shareText. A positive shareType adds a text type and page count; the call in this class
        // passes 0.
        shareHandler.setShareText2(shareText);
        shareHandler.setShareTexts(getShareList());
        shareHandler.setResultType(resultValue);
        if (shareType > 0) {
            shareHandler.setTextType(shareType > 1 ? "2" : "1");
            shareHandler.setPageCount(shareType);
            shareHandler.setSlideHolder(new TextSlideResultCallback(this, 2));
        }
        shareHandler.setPreviewDataType(1);
        shareHandler.setSceneTag("3");
        shareHandler.showShareDialog();
    }

    public final void updateRecognizeResult(String result, boolean isTable) {
        if (this.files != null) {
            // Writes the result to the current page as its table or text result; files must hold
            // currentPosition. The page fragment is rebound only when it has a view, and the
            // action alpha is refreshed even when it isn't.
            ScanFile document = (ScanFile) this.files.get(this.currentPosition);
            if (isTable) {
                document.setExcelResult(result);
            } else {
                document.setRecognize(result);
            }

            ScanFileItemFragment itemFragment = this.pagerAdapter.getFragment(this.currentPosition);
            if (itemFragment != null) {
                if (itemFragment.containerView == null) {
                } else {
                    ScanFile scanFile = itemFragment.scanFile;
                    if (scanFile != null) {
                        itemFragment.bindData(scanFile, true);
                        SlideRecognitionResultPagerAdapter itemAdapter = itemFragment.pagerAdapter;
                        if (itemAdapter != null) {
                            int itemPosition = itemFragment.position;
                            itemAdapter.mode.toString();
                            itemAdapter.fragments.put(itemPosition, itemFragment);
                        }
                    }
                }
            }
            this.updateActionAlpha();
        }
    }

    public final void setBottomHeight(int height) {
        if (this.vBottom != null) {
            // Sets the spacer's height and always makes it visible.
            ViewGroup.LayoutParams layoutParams = this.vBottom.getLayoutParams();
            layoutParams.height = height;
            this.vBottom.setLayoutParams(layoutParams);
            this.vBottom.setVisibility(View.VISIBLE);
        }
    }
}
