/*
 * Builds an Android screen for reviewing scanned pages after text or table recognition. A
 * horizontally paged RecyclerView shows one page at a time, either as a picture or as a crop
 * editor, while a TableSlideRecognitionResultFragment slides over it with the recognized text or
 * table. The page list arrives through the launching Intent and is copied into the image adapter.
 * Pages are then edited in place (crop points, rotation, watermark, recognition output) and are
 * either saved through RecognitionPresenter or returned to the caller as an activity result.
 * Page-level actions find the current page through the PagerSnapHelper's snapped view, and a
 * selector mode (picture, text, table) decides which views and bottom panels are visible.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.TableRecognitionResultEditImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.controller.CropController;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.RecognizeRecyclerView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import app.common.nav.ActivityNavigator;
import kv.KvStore;
import app.support.base.kit.common.data.thread.MainThreadExecutor;
import app.scanner.ocr.internal.common.report.ScanModeState;
import app.support.base.kit.common.stats.StatisticsAgent;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import data.DataManager;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.app.scanner.ocr.file.FileConstants;
import app.scanner.ocr.internal.file.bean.CropData;
import app.file.store.ScanFileStore;
import app.scanner.ocr.internal.file.ui.activity.bb;
import app.scanner.ocr.internal.file.ui.activity.d5;
import app.scanner.ocr.internal.file.ui.activity.db;
import app.scanner.ocr.internal.file.ui.activity.e5;
import app.scanner.ocr.internal.file.ui.activity.eb;
import app.scanner.ocr.internal.file.ui.activity.f5;
import app.scanner.ocr.internal.file.ui.activity.fb;
import app.scanner.ocr.internal.file.ui.activity.g5;
import app.scanner.ocr.internal.file.ui.activity.gb;
import app.scanner.ocr.internal.file.ui.activity.h5;
import app.scanner.ocr.internal.file.ui.activity.hb;
import app.scanner.ocr.internal.file.ui.activity.i5;
import app.scanner.ocr.internal.file.ui.activity.ib;
import app.scanner.ocr.internal.file.ui.activity.j5;
import app.scanner.ocr.internal.file.ui.activity.jb;
import app.scanner.ocr.internal.file.ui.activity.k5;
import app.scanner.ocr.internal.file.ui.activity.kb;
import app.scanner.ocr.internal.file.ui.activity.l5;
import app.scanner.ocr.internal.file.ui.activity.lb;
import app.scanner.ocr.internal.file.ui.activity.m5;
import app.scanner.ocr.internal.file.ui.activity.mb;
import app.scanner.ocr.internal.file.ui.activity.n5;
import app.scanner.ocr.internal.file.ui.activity.nb;
import app.scanner.ocr.internal.file.ui.activity.o5;
import app.scanner.ocr.internal.file.ui.activity.p5;
import app.scanner.ocr.internal.file.ui.activity.q5;
import app.scanner.ocr.internal.file.ui.activity.r5;
import app.scanner.ocr.internal.file.ui.activity.s5;
import app.scanner.ocr.internal.file.ui.activity.t5;
import app.scanner.ocr.internal.file.ui.activity.u5;
import app.scanner.ocr.internal.file.ui.activity.w5;
import app.scanner.ocr.internal.file.ui.bottom.BottomPanelController;
import app.scanner.ocr.internal.file.ui.callback.SlideResultCallback;
import app.scanner.ocr.internal.file.ui.fragment.SlideUpHideListener;
import app.scanner.ocr.internal.file.ui.panel.ColorPanelController;
import app.scanner.ocr.internal.file.ui.panel.RecognitionPanelController;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter;
import app.scanner.ocr.internal.file.ui.presenter.m2;
import app.scanner.ocr.internal.file.ui.presenter.r2;
import app.scanner.ocr.internal.file.ui.presenter.v2;
import app.scanner.ocr.internal.file.ui.presenter.v5;
import app.scanner.ocr.internal.file.ui.presenter.y5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the paged image list and the result fragment, and receives callbacks from that fragment,
 * from page items, from clicks and from the slide panel. Work is forwarded to
 * RecognitionPresenter, whose loadTask, updateTask and modifiedIds fields this activity sets and
 * reads directly. On exit it reports a statistics event built from counters gathered during the
 * session.
 */
@Deprecated
@RouterAnno(desc = "表格识别编辑界面", path = "table_recognition_result_edit_activity")
public class TableRecognitionResultEditActivity extends BaseMvpActivity<RecognitionPresenter> implements TableSlideRecognitionResultFragment.Callback, TableRecognitionItem.Listener, View.OnClickListener, SlideResultCallback {
    public static final int defaultFlag = 0;

    public AppCompatImageView backButton;
    public TextView cancelButton;

    public TextView titleText;
    public View dividerView;
    public TextView finishButton;
    public RecognizeRecyclerView resultRecyclerView;
    /**
     * Attached to resultRecyclerView in initViews. Its findSnapView result is how
     * getCurrentPosition, getCurrentPageImageView and getCurrentCropImageView locate the page on
     * screen, so it must be attached before any of them run.
     */
    public PagerSnapHelper snapHelper;

    public LinearLayout indexLayout;
    public TextView recognizeAgainButton;
    public TextView recognizeFailAgainButton;
    public TextView retakeButton;
    public TextView rotateButton;
    public TextView deleteButton;
    public TextView fettleButton;
    public ImageView leftArrowIcon;
    public TextView indexText;

    public FrameLayout rightArrowLayout;
    public ImageView rightArrowIcon;
    public LinearLayout textIndexLayout;
    public TextView cropRotateButton;

    public LinearLayout topSelectorLayout;
    public FrameLayout picSelectorLayout;
    public FrameLayout wordSelectorLayout;
    public FrameLayout tableSelectorLayout;
    public ImageView picSelectorIcon;
    public ImageView wordSelectorIcon;
    public ImageView tableSelectorIcon;
    public ImageView scanningImage;
    public ViewGroup bottomLayout;
    // 文字编辑底部栏布局
    public LinearLayout editBottomLayout;
    public TextView recognizeButton;
    public TextView colorButton;
    public ImageView colorNoticeIcon;
    public TextView watermarkButton;
    public TextView repairButton;

    /**
     * Screen height in pixels, read from the default display in initViews.
     */
    public int screenHeight;

    public boolean enabled = true;
    public BottomPanelController bottomController;
    public ColorPanelController colorPanelController;
    public RecognitionPanelController recognitionPanelController;
    public CheckBox batchCheckBox;
    public FrameLayout bottomBarContainer;
    public InputMethodManager inputMethodManager;

    /**
     * All four loading dialogs are built in initViews. The recognizing, translating and saving
     * dialogs can be cancelled by touching outside, each with its own cancel listener; the
     * blocking dialog uses builder defaults. onDestroy dismisses the dialogs and nulls the fields.
     */
    public LoadingDialog recognizingDialog;
    public LoadingDialog translatingDialog;
    public LoadingDialog blockingDialog;
    public LoadingDialog savingDialog;
    public FragmentManager fragmentManager;

    public String selectorType;
    public TranslateAnimation scanLineAnimation;

    /**
     * 处于识别中的模式，不能进行下步操作
     */
    public boolean recognizingMode = false;

    public Dialog deleteDialog;
    public AlertDialog cancelDialog;
    public AlertDialog retakeDialog;

    public AlertDialog deleteConfirmDialog;

    public AlertDialog backDialog;

    public int pageRecognizeCount = 0;

    public TableRecognitionResultEditImageAdapter imageAdapter;

    /**
     * Page list shared by every feature. readIntentExtras copies it whole into imageAdapter.data,
     * so at start list indexes equal adapter positions; onFileDeleted removes an entry from both
     * lists.
     */
    public ArrayList<ScanFile> scanFiles;

    /**
     * 重拍完成时滚动到对应的位置
     */
    public int retakePosition;

    public Folder folder;

    /**
     * Set on every onResume and copied into ActivityNavigator when retake is tapped.
     * reportEditStatistics measures the session duration from it unless ActivityNavigator holds a
     * non-zero retake start time.
     */
    public long startTime;
    public int startPhotoType;
    public String readStat;

    public String fromActivityPath;
    public List<SingleTranslationResult> translationResults = new ArrayList<>();
    public long recognizeStartTime;

    public boolean cropOnScroll;
    /**
     * Picks the recognition type passed to the presenter ("table" or "recognize") and the fragment
     * mode used on re-recognition (6 or 5).
     */
    public boolean isTableMode = false;

    public boolean pendingRecognize;
    public TableSlideRecognitionResultFragment resultFragment;

    /**
     * Height of the spacer view inside the snapped page, computed once as content width minus
     * result panel height and then cached; zero means not yet computed.
     */
    public int placeholderHeight;
    /**
     * True while the result panel is slid up (onSlideResumed); it makes updatePlaceholderHeight
     * shrink the spacer to zero.
     */
    public boolean placeholderCollapsed;
    /**
     * Crop-point JSON strings keyed by page position, seeded in readIntentExtras from each file's
     * cropPoints. applyPendingCropEdits copies entries back into the files, and onFileDeleted
     * shifts the keys when a page is removed.
     */
    public SparseArray<String> cropDataByPosition = new SparseArray<>();
    /**
     * Only the keys are read here: each key is a position whose crop string in cropDataByPosition
     * still has to be applied. The map is emptied after each applyPendingCropEdits pass.
     */
    public SparseArray<String> pendingCropPositions = new SparseArray<>();
    public boolean fromAlbum;
    public int selectedPosition = -1;
    public boolean userFlipped = false;
    /**
     * True when the plain picture view is shown instead of the crop editor. Rotation uses it to
     * decide which of the two rotated views updates the file, and onWindowFocusChanged uses it to
     * pick which view to show.
     */
    public boolean picturesMode;
    /**
     * Becomes true on the first window focus gain and is not reset anywhere in this class. Until
     * then the slide callbacks leave the page views untouched.
     */
    public boolean windowFocused;
    public boolean singleShoot;
    public int cardType;
    public String documentType;
    /**
     * One-based page number shown as "currentPage/total". currentPage - 1 is used as a list index
     * by showResultFragment and by the end of rotateView.
     */
    public int currentPage = 1;
    public String firstFileType;
    /**
     * Runs the colour-notice pulse started in initViews. stopScanAnimation ends it and sets this
     * field to null, so later calls do nothing.
     */
    public AnimatorSet scanAnimatorSet;
    public boolean isRecognitionAgain;
    public int initialPosition;
    public int startIndex = 1;
    public int lastPosition;

    public boolean scrollFlipped = true;

    // 当前模式，普通、文字、表格
    public enum SelectorMode {
        NORMAL, TEXT, TABLE
    }

    /**
     * Read by switchSelectorMode. NORMAL shows the picture with the edit bottom bar; TEXT and
     * TABLE show the result fragment in mode 1 or 2 and hide that bar.
     */
    public SelectorMode selectorMode = SelectorMode.NORMAL;

    // 事件追踪相关参数
    public int rerecCount = 0;
    /**
     * Each *Stat value is the page count multiplied by the matching counter. All are computed in
     * reportEditStatistics, sent as "count-stat" pairs, and zeroed after every report.
     */
    public int rerecStat = 0;
    public int copyCount = 0;
    public int copyStat = 0;
    public int checkStat = 0;
    public int shareCount = 0;
    public int shareStat = 0;
    public int translateStat = 0;
    /**
     * Replaced by the result fragment's textStat at report time and set to "" after each report.
     * An empty value leaves text_stat out of the next event unless the fragment supplies one.
     */
    public String textStat = "2";

    public String pageId;

    public TableRecognitionResultEditActivity() {
        new Gson();
    }

    /**
     * Reads the snapped position before rebinding. It then shows the snapped page's picture view
     * and hides its crop view, rebinds every page, and syncs the watermark button to whether that
     * page's file has a watermark.
     */
    @Override
    public void refreshCurrentItem() {
        int currentPos = getCurrentPosition();
        if (imageAdapter != null) {
            setCropViewsVisible(true, false, true);
            imageAdapter.notifyDataSetChanged();
        }
        if (ActivityNavigator.isValidIndex(currentPos, scanFiles)) {
            updateWatermarkButton(!TextUtils.isEmpty(scanFiles.get(currentPos).getWatermark()));
        }
    }

    /**
     * Copies recognizeText and tableText from each incoming file into the scanFiles entry with the
     * same id, so the activity keeps its own objects. The inner loop stops at the first id match,
     * and incoming files with no match are ignored. Only the matched entries are handed to the
     * presenter's y5 update task, and nothing is scheduled when there are none.
     */
    @Override
    public void applyScanFileUpdates(List<ScanFile> updateList) {
        if (updateList == null) {
            return;
        }
        ArrayList<ScanFile> modifyList = new ArrayList<>();
        for (ScanFile updateFile : updateList) {
            for (ScanFile scanFile : scanFiles) {
                if (TextUtils.equals(updateFile.id, scanFile.id)) {
                    scanFile.recognizeText = updateFile.recognizeText;
                    scanFile.tableText = updateFile.tableText;
                    modifyList.add(scanFile);
                    break;
                }
            }
        }

        if (modifyList.size() != 0) {
            presenter.updateTask = new y5(presenter, modifyList);
            // 主线程上交给后台处理，否则直接执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                MainThreadExecutor.getHandler().post(presenter.updateTask);
            } else {
                presenter.updateTask.run();
            }
        }
    }

    /**
     * Sizes the spacer inside the snapped page so the image sits above the result panel. Example:
     * a contentWidth of 1080 and a panel height of 400 give placeholderHeight 680; while
     * placeholderCollapsed is set the target height is 0. Nothing changes when there is no
     * fragment or no snapped page with a placeholder view.
     */
    public final void updatePlaceholderHeight() {
        if (resultFragment == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        View currentHolder = null;
        if (layoutManager != null) {
            View itemView = snapHelper.findSnapView(layoutManager);
            if (itemView != null) {
                currentHolder = itemView.findViewById(R.id.placeholder);
            }
        }
        if (currentHolder == null) {
            return;
        }

        int roadbedHeight = resultFragment.getPanelHeight();
        // Either value still being zero means layout has not settled. No height is written from
        // zero values; an i5 task is posted onto the spacer's queue instead.
        if (roadbedHeight == 0 || imageAdapter.contentWidth == 0) {
            currentHolder.post(new i5(this));
            return;
        }

        // Computed only while the cache is zero, so later changes in panel height do not alter the
        // expanded height.
        if (placeholderHeight == 0) {
            placeholderHeight = imageAdapter.contentWidth - roadbedHeight;
        }
        int targetHeight = placeholderCollapsed ? 0 : placeholderHeight;
        ViewGroup.LayoutParams layoutParams = currentHolder.getLayoutParams();
        // The comparison skips setLayoutParams, and the relayout that call requests, when the
        // height is already correct.
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight;
            currentHolder.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs when the result panel comes down. After the first window focus, the crop editor is
     * shown with setCropFrameMode(false) and the picture is hidden. The spacer then expands, and
     * queued crop edits are applied before the spacer is resized.
     */
    @Override
    public void onSlidePaused() {
        if (imageAdapter != null) {
            if (windowFocused) {
                cropOnScroll = false;
                setCropViewsVisible(false, true, false);
            }
        }
        placeholderCollapsed = false;
        applyPendingCropEdits();
        updatePlaceholderHeight();
    }

    /**
     * Runs when the result panel slides up. After the first window focus, the crop editor is shown
     * with frame mode true and the spacer collapses to zero. Queued crop edits wait until the next
     * pause.
     */
    @Override
    public void onSlideResumed() {
        if (imageAdapter != null) {
            if (windowFocused) {
                cropOnScroll = true;
                setCropViewsVisible(false, true, true);
            }
        }
        placeholderCollapsed = true;
        updatePlaceholderHeight();
    }

    /**
     * Hands the flag to an n5 task on the UI thread, so callers may be on any thread.
     */
    @Override
    public void setLoadingVisible(boolean show) {
        runOnUiThread(new n5(show));
    }

    /**
     * Marks the flip as user driven in userFlipped and scrollFlipped, records a flip event, and
     * smooth-scrolls; the PagerSnapHelper then settles on the target page.
     */
    @Override
    public void flipToPosition(int targetPos) {
        userFlipped = true;
        StatisticsAgent.INSTANCE.clickEvent("click_flipover");
        scrollFlipped = true;
        resultRecyclerView.smoothScrollToPosition(targetPos);
    }

    /**
     * Applies queued crop edits. For each pending position with a valid index, the stored crop
     * string is written into that file's cropPoints. Does nothing when the queue is empty.
     */
    public final void applyPendingCropEdits() {
        if (pendingCropPositions == null || pendingCropPositions.size() <= 0) {
            return;
        }
        for (int i = 0; i < pendingCropPositions.size(); i++) {
            int position = pendingCropPositions.keyAt(i);
            if (ActivityNavigator.isValidIndex(position, scanFiles)) {
                scanFiles.get(position).cropPoints = cropDataByPosition.get(position);
            }
            // The snapped page's live CropImageView gets the parsed points at once. Any other
            // position is rebound through notifyItemChanged so its page is redrawn from the
            // adapter.
            if (position == getCurrentPosition()) {
                Point[] cropPoints = null;
                CropData cropData = new Gson().fromJson(cropDataByPosition.get(position), CropData.class);
                if (cropData != null) {
                    cropPoints = cropData.points;
                }
                CropImageView cropImageView = getCurrentCropImageView();
                if (cropImageView != null) {
                    // No parsed points, or points equal to EMPTY_CROP_POINTS, mean no usable crop,
                    // so the whole image is selected instead.
                    if (cropPoints == null || Arrays.equals(FileConstants.EMPTY_CROP_POINTS, cropPoints)) {
                        cropImageView.setFullImgCrop();
                    } else {
                        cropImageView.setCropPoints(cropPoints);
                    }
                }
            } else {
                RecyclerView.Adapter adapter = imageAdapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
        // Cleared after the loop so each queued edit is applied only once.
        pendingCropPositions.clear();
    }

    /**
     * Rebinds every page and refreshes the "page/total" label. Returns early when no page list has
     * been loaded.
     */
    @Override
    public void onPicturesChanged(List<ScanFile> pictures) {
        if (scanFiles == null) {
            return;
        }
        imageAdapter.notifyDataSetChanged();
        indexText.setText(currentPage + "/" + scanFiles.size());

        if (singleShoot) {
            int position = selectedPosition;
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (savingDialog != null) {
            savingDialog.cancel();
        }
    }

    /**
     * Selects the whole image on the crop view and stores those points as CropData JSON in the
     * file, so saved data matches the view. A null view leaves the file untouched.
     */
    public final void resetCropToFullImage(CropImageView cropEditImageView, ScanFile item) {
        if (cropEditImageView != null) {
            cropEditImageView.setFullImgCrop();
            Point[] fullPoints = cropEditImageView.getFullImgCropPoints();
            CropData fullImgCrop = new CropData();
            fullImgCrop.points = fullPoints;
            item.cropPoints = new Gson().toJson(fullImgCrop);
        }
    }

    /**
     * The isShowing check keeps repeated calls from re-showing an open dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (!savingDialog.isShowing()) {
            savingDialog.show();
        }
    }

    /**
     * Fragment lifecycle and text-edit callbacks required by the implemented interfaces; this
     * screen takes no action on them.
     */
    @Override
    public void onFragmentReady() {
    }

    @Override
    public void onFragmentDetached() {
    }

    @Override
    public void onEditCancelled() {
    }

    @Override
    public void onTextChanged(String pic) {
    }

    /**
     * Removes a page from the screen. The position-keyed crop maps are adjusted first, then
     * scanFiles, the adapter list, the arrows, the index label and the fragment's view model.
     */
    @Override
    public void onFileDeleted(ScanFile scanFile) {
        if (cropDataByPosition != null && pendingCropPositions != null) {
            // indexOf runs while the file is still in scanFiles; otherwise it would return -1 and
            // the crop maps would be shifted at the wrong index.
            int deletedIndex = scanFiles.indexOf(scanFile);
            RecognitionResultEditActivity.removeAndShift(cropDataByPosition, deletedIndex);
            RecognitionResultEditActivity.removeAndShift(pendingCropPositions, deletedIndex);
        }
        scanFiles.remove(scanFile);
        // The adapter list is trimmed at the snapped position rather than by looking the file up,
        // so this step acts on whatever page is currently centred.
        int removedPosition = getCurrentPosition();
        List<ScanFile> adapterData = imageAdapter.data;
        adapterData.remove(adapterData.get(removedPosition));
        imageAdapter.notifyItemRemoved(removedPosition);
        // Rebinding the whole remaining range lets every item see its new position after the
        // removal.
        imageAdapter.notifyItemRangeChanged(0, imageAdapter.data.size());
        // With one page left, the delete button and the page index are hidden.
        if (scanFiles.size() == 1) {
            deleteButton.setVisibility(View.GONE);
            textIndexLayout.setVisibility(View.GONE);
        }
        // Example: with two pages left and currentPage 2, the left arrow gets alpha 1 and is
        // enabled, and the right arrow gets alpha 0.25 and is disabled, which is the last-page
        // look.
        if (scanFiles.size() == currentPage) {
            setArrowState(1f, true, 0.25f, false);
            rightArrowLayout.setBackground(getDrawable(R.drawable.bg_bottom_back));
        }

        // Posted, so the label reads currentPage and the list size at the time the queued runnable
        // runs.
        indexText.post(new Runnable() {
            @Override
            public void run() {
                indexText.setText(currentPage + "/" + scanFiles.size());
            }
        });

        // The fragment's view model is told to remove the same file so its result list follows the
        // pages.
        if (resultFragment != null) {
            ((SlideRecognitionResultViewModel) resultFragment.viewModel).removeFile(scanFile);
        }
    }

    /**
     * Creates the result fragment once, in the text_result_slide_fragment container. It uses mode
     * 2 for TABLE and mode 1 otherwise, and starts at index currentPage - 1 (page 3 opens at index
     * 2). Later calls only switch the existing fragment's mode.
     */
    public final void showResultFragment() {
        recognizeAgainButton.setVisibility(View.VISIBLE);

        if (selectorMode == SelectorMode.TABLE) {
            if (resultFragment == null) {
                resultFragment = TableSlideRecognitionResultFragment.showIn(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 2, true);
            } else {
                resultFragment.setMode(2);
            }
        } else {
            if (resultFragment == null) {
                resultFragment = TableSlideRecognitionResultFragment.showIn(fragmentManager, R.id.text_result_slide_fragment, scanFiles, folder, currentPage - 1, 1, true);
            } else {
                resultFragment.setMode(1);
            }
        }
    }

    /**
     * Scans the pages in order and returns 0 at the first one with recognizeText when selectorType
     * is "recognize", or 1 at the first one with tableText when it is "table". Returns -1 when no
     * page has results of the requested kind. readIntentExtras uses this to decide whether the
     * word or table selector stays visible.
     */
    public int getSelectorModeIndex() {
        for (ScanFile scanFile : scanFiles) {
            if (selectorType.equals("recognize") && !TextUtils.isEmpty(scanFile.recognizeText)) {
                return 0;
            } else if (selectorType.equals("table") && !TextUtils.isEmpty(scanFile.tableText)) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Switches the button between "clear watermark" and "add watermark", changing both the label
     * and the top drawable.
     */
    public final void updateWatermarkButton(boolean hasWatermark) {
        if (hasWatermark) {
            watermarkButton.setText(getString(R.string.clear_watermark));
            watermarkButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_clear_watermark), null, null);
        } else {
            watermarkButton.setText(getString(R.string.watermark));
            watermarkButton.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_watermark), null, null);
        }
    }

    /**
     * Applies selectorMode to the screen. In TEXT and TABLE the result fragment is shown, the
     * selector highlight moves, any open edit panel is closed, the bottom bar slides out, and the
     * fragment slides up. In NORMAL the picture view returns, the bottom bar slides in, and the
     * fragment's slide-up layout slides down.
     */
    public final void switchSelectorMode() {
        if (selectorMode == SelectorMode.TABLE) {
            showResultFragment();
            updateSelectorState(false, false, true);
            recognizeAgainButton.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.GONE);
            picturesMode = false;
            // restoreEditPanel closes whichever colour, recognition or repair panel is open, so it
            // does not stay behind the result view.
            restoreEditPanel();

            if (picturesMode) {
                setCropViewsVisible(false, true, true);
            } else {
                setCropViewsVisible(false, true, false);
            }
            setCropViewsVisible(false, true, true);
            slideViewOut(this.bottomLayout);
            resultFragment.slideUp();
        } else if (selectorMode == SelectorMode.TEXT) {
            showResultFragment();
            updateSelectorState(false, true, false);
            recognizeAgainButton.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.GONE);
            picturesMode = false;
            restoreEditPanel();
            if (picturesMode) {
                setCropViewsVisible(false, true, true);
            } else {
                setCropViewsVisible(false, true, false);
            }
            slideViewOut(this.bottomLayout);
            resultFragment.slideUp();
            // Only TEXT mode sets the gradient background behind the page index.
            indexLayout.setBackgroundResource(R.drawable.bg_text_bottom_gradient);
        } else {
            // Picture mode hides re-recognition, shows the bottom bar and the plain picture, and
            // marks picturesMode so rotation and focus handling target the picture view.
            updateSelectorState(true, false, false);
            recognizeAgainButton.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            picturesMode = true;
            setCropViewsVisible(true, false, true);

            // bottomLayout滑动显示
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

            animation.setDuration(300); // 设置动画时长
            animation.setAnimationListener(new bb(this, bottomLayout));
            bottomLayout.startAnimation(animation);

            // When the fragment has a slide-up layout, it moves down by its own height over 300
            // ms, and a SlideUpHideListener built with the fragment receives the animation events.
            if (resultFragment != null) {
                if (resultFragment.mTextSlidUpLayout != null) {
                    TranslateAnimation slideDown = new TranslateAnimation(
                            0,
                            0,
                            0,
                            resultFragment.mTextSlidUpLayout.getHeight()
                    );
                    slideDown.setDuration(300); // 动画时长300ms
                    slideDown.setAnimationListener(new SlideUpHideListener(resultFragment));
                    resultFragment.mTextSlidUpLayout.startAnimation(slideDown);
                }
            }
        }
    }

    /**
     * True only when the caller passed "scan_file_list_activity" as from_activity_path; this
     * decides the back-press and finish paths.
     */
    @Override
    public boolean isFromScanFileList() {
        return "scan_file_list_activity".equals(fromActivityPath);
    }

    /**
     * Returns the iv_content picture view inside the snapped page. Returns null when the
     * RecyclerView has no layout manager or no page is snapped, for example with an empty list or
     * before the first layout.
     */
    public final ImageView getCurrentPageImageView() {
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        View focusedView = snapHelper.findSnapView(layoutManager);
        if (focusedView != null) {
            return focusedView.findViewById(R.id.iv_content);
        }
        return null;
    }

    /**
     * Same lookup as getCurrentPageImageView, but returns the iv_photoview crop editor of the
     * snapped page.
     */
    public final CropImageView getCurrentCropImageView() {
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        View focusedView = snapHelper.findSnapView(layoutManager);
        if (focusedView != null) {
            return focusedView.findViewById(R.id.iv_photoview);
        }
        return null;
    }

    /**
     * Ends the colour-notice pulse if it is running, hides the notice icon, and drops the animator
     * reference. The recognition, colour and watermark buttons call it.
     */
    public final void stopScanAnimation() {
        if (scanAnimatorSet != null) {
            if (scanAnimatorSet.isRunning()) {
                scanAnimatorSet.end(); // 强制结束并触发结束回调（如果有）
            }
            // 恢复初始状态
            if (colorNoticeIcon != null) {
                colorNoticeIcon.setVisibility(View.GONE);
            }
            // 清空动画集合引用
            scanAnimatorSet = null;
        }
    }

    /**
     * Closes the open bottom panel, checking in order: colour, then recognition, then repair
     * (bottomController). Only the first panel found open is closed.
     */
    public final void restoreEditPanel() {
        if (colorPanelController != null && colorPanelController.isShowing) {
            recognizingMode = false;
            editBottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            if (colorPanelController != null) {
                colorPanelController.setVisible(false);
            }
            slideBottomPanelIn();
        } else if (recognitionPanelController != null && recognitionPanelController.isShowing) {
            hideRecognitionSelector();
            slideBottomPanelIn();
        } else if (bottomController.isShowing) {
            recognizingMode = false;
            editBottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomController.setVisible(false);
            if (ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {
                presenter.refreshFile(scanFiles.get(getCurrentPosition()));
            }
        }
    }

    /**
     * Slides the bottom bar up from one full bar height below its resting place to zero offset
     * over 300 ms, using absolute pixel offsets.
     */
    public final void slideBottomPanelIn() {
        TranslateAnimation animation = new TranslateAnimation(
                0.0f,
                0.0f,
                bottomLayout.getHeight(),
                0.0f
        );
        animation.setDuration(300);
        bottomLayout.startAnimation(animation);
    }

    /**
     * With a result fragment, its edits are saved first and an h5 callback receives needEdit.
     * Without one, the presenter saves the pages directly, with getFolderName returning null.
     */
    public final void saveRecognitionResults(boolean needEdit) {
        if (resultFragment != null) {
            resultFragment.saveEdits(new h5(this, needEdit));
        } else {
            presenter.save(scanFiles, getApplicationContext(), needEdit, getFolderName());
        }
    }

    /**
     * The folder name comes from the result fragment; it is null when no fragment exists.
     */
    public final String getFolderName() {
        if (resultFragment != null) {
            return resultFragment.getFolderName();
        }
        return null;
    }

    /**
     * Leaves recognition mode: the fail-again button, recognition panel and batch checkbox are
     * hidden, and the edit bars come back.
     */
    public final void hideRecognitionSelector() {
        recognizingMode = false;
        recognizeFailAgainButton.setVisibility(View.GONE);
        editBottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        if (recognitionPanelController != null) {
            recognitionPanelController.setVisible(false);
        }
        if (batchCheckBox != null) {
            batchCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * recognizingMode is cleared on the calling thread. The UI update runs as an r5 task on the
     * main thread with the message, refresh flag, file and success flag.
     */
    @Override
    public void onRecognizeResult(boolean success, boolean refresh, boolean batch, String message, ScanFile scanFile) {
        recognizingMode = false;
        runOnUiThread(new r5(this, message, refresh, scanFile, success));
    }

    @Override
    public void onRecognizeFailed() {
        runOnUiThread(new app.scanner.ocr.internal.file.ui.activity.v5(this));
    }

    @Override
    public void postUiTask() {
        runOnUiThread(o5.a);
    }

    @Override
    public void showBlockingDialog() {
        if (blockingDialog != null) {
            blockingDialog.show();
        }
    }

    @Override
    public void hideBlockingDialog() {
        if (blockingDialog != null) {
            blockingDialog.cancel();
        }
    }

    /**
     * When ScanModeState.finishOnComplete is set, the screen just finishes, without resetting the
     * scan state. Otherwise the state is reset. Callers from the scan file list or doc list get a
     * folder result and the screen finishes; every other caller is routed to the completion screen
     * with FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void navigateToCompletePage(Folder folder) {
        if (ScanModeState.finishOnComplete) {
            finish();
            return;
        }
        ScanModeState.reset();
        boolean isFromPreview = false;
        if (fromActivityPath != null) {
            switch (fromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                    isFromPreview = true;
                    break;
            }
        }

        if (isFromPreview) {
            setFolderResult();
            finish();
        } else {
            Router.with(this)
                    .host("file")
                    .path("scan_file_complete_activity")
                    .putSerializable("folder", folder)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .afterAction(new hb(this))
                    .forward();
        }
    }

    /**
     * Runs on the UI thread and returns the given pages under text_recognize_list. folder_rename
     * is taken from the folder when there is one, otherwise from the fragment's folder name when
     * that name is not empty. Then sets RESULT_OK and finishes.
     */
    public void returnResultToCaller(ArrayList<ScanFile> textRecognizePics) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("text_recognize_list", textRecognizePics);
                if (folder != null) {
                    intent.putExtra("folder_rename", folder.getName());
                } else {
                    String name = getFolderName();
                    if (!TextUtils.isEmpty(name)) {
                        intent.putExtra("folder_rename", name);
                    }
                }
                TableRecognitionResultEditActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Moves the scanning image down the list height. Example: a 1600 px list and a 40 px scan
     * image give a 1560 px travel, repeated in one-second passes. The animation is stored in
     * scanLineAnimation so onDestroy can cancel it.
     */
    public final void startScanLineAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0,
                0,
                measureViewHeight(resultRecyclerView) - measureViewHeight(scanningImage)
        );
        scanLineAnimation = translateAnimation;

        translateAnimation.setDuration(1000L);

        translateAnimation.setRepeatCount(-1); // 无限重复
        scanLineAnimation.cancel();
        scanLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the scan image fully opaque each time the animation starts.
                scanningImage.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scanningImage.startAnimation(scanLineAnimation);
    }

    /**
     * 获取当前view高度，未布局时先测量
     */
    public final int measureViewHeight(View view) {
        // Both measure specs are unspecified with size 0, so the result is the view's own
        // preferred height, not limited by its parent. A non-zero laid-out height is always
        // preferred.
        if (view.getHeight() == 0) {
            view.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            return view.getMeasuredHeight();
        } else {
            return view.getHeight();
        }
    }

    /**
     * Slides a view down by its own height over 300 ms; the view is set GONE as the animation
     * starts.
     */
    public final void slideViewOut(final View view) {
        TranslateAnimation animation = new TranslateAnimation(
                0.0f, 0.0f,
                0.0f, view.getHeight()
        );
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(animation);
    }

    /**
     * Highlights exactly one of the picture, word and table selectors through the icons' selected
     * state and the layout backgrounds, and hides the fail-again button.
     */
    public final void updateSelectorState(boolean isTexture, boolean isWord, boolean isTable) {
        recognizeFailAgainButton.setVisibility(View.GONE);
        picSelectorIcon.setSelected(isTexture);
        wordSelectorIcon.setSelected(isWord);
        tableSelectorIcon.setSelected(isTable);

        // 根据选中状态设置不同的背景资源
        picSelectorLayout.setBackgroundResource(isTexture ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        wordSelectorLayout.setBackgroundResource(isWord ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
        tableSelectorLayout.setBackgroundResource(isTable ? R.drawable.bg_text_recognize_selector : R.drawable.bg_text_recognize_unselector);
    }

    /**
     * Toggles the snapped page's picture view and crop editor independently and passes isPicture
     * to the crop editor's frame mode. A page view that cannot be found is skipped.
     */
    public final void setCropViewsVisible(boolean showTextureImageView, boolean showCropImageView, boolean isPicture) {
        ImageView textureImageView = getCurrentPageImageView();
        int picVisibility = showTextureImageView ? View.VISIBLE : View.GONE;
        if (textureImageView != null) {
            textureImageView.setVisibility(picVisibility);
        }
        CropImageView cropView = getCurrentCropImageView();
        int cropVisibility = showCropImageView ? View.VISIBLE : View.GONE;
        if (cropView != null) {
            cropView.setVisibility(cropVisibility);
        }
        if (getCurrentCropImageView() != null) {
            getCurrentCropImageView().setCropFrameMode(isPicture);
        }
    }

    /**
     * Arrows use alpha 1 with enabled for an active arrow and alpha 0.25 with disabled for an
     * inactive one.
     */
    public final void setArrowState(float leftAlpha, boolean leftEnabled, float rightAlpha, boolean rightEnabled) {
        leftArrowIcon.setAlpha(leftAlpha);
        leftArrowIcon.setEnabled(leftEnabled);
        rightArrowIcon.setAlpha(rightAlpha);
        rightArrowIcon.setEnabled(rightEnabled);
    }

    /**
     * Adapter position of the snapped page, or 0 when nothing is snapped, so callers then act on
     * the first page.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = resultRecyclerView.getLayoutManager();

        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView != null) {
            return layoutManager.getPosition(snapView);
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_recognition_result_edit;
    }

    /**
     * Reads the launch Intent, loads the pages into the adapter, positions the pager, and adjusts
     * buttons and the selector mode according to the calling screen and the requested type. The
     * steps run in order, and later ones can overwrite currentPage, selectorType, documentType and
     * selectorMode set earlier.
     */
    @Override
    public void readIntentExtras(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<ScanFile> pictures = null;
            // With the path_data_list_kv flag set, the list is read as JSON from KvStore under the
            // same key; otherwise it comes from the path_data_list parcelable extra.
            if (intent.getBooleanExtra("path_data_list_kv", false)) {
                String str = KvStore.getString("path_data_list_kv", null);
                if (str != null && str.length() != 0) {
                    pictures = (ArrayList<ScanFile>) JsonUtils.fromJson(str, new ScanFileStore.ListTypeToken().getType());
                }
            } else {
                pictures = intent.getParcelableArrayListExtra("path_data_list");
            }
            scanFiles = pictures;

            intent.getIntExtra("from_activity", 0);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            singleShoot = intent.getBooleanExtra("is_single_shoot", false);
            retakePosition = intent.getIntExtra("retake_pos", 0);

            documentType = intent.getStringExtra("document_type");
            folder = (Folder) intent.getSerializableExtra("folder");
            fromAlbum = intent.getBooleanExtra("is_from_album", false);
            cardType = intent.getIntExtra("card_type", 0);
            intent.getStringExtra("retake_from");
            isRecognitionAgain = intent.getBooleanExtra("is_recognition_again", false);
            initialPosition = intent.getIntExtra("retake_pos", 0);
            selectorType = intent.getStringExtra("type");
            LogUtils.e(3, "mPictures = " + scanFiles + ";fromType = ");
            if (colorPanelController != null) {
                colorPanelController.applied = false;
            }

            if (scanFiles != null && scanFiles.size() > 0) {
                firstFileType = scanFiles.get(0).getType();

                // A first page without a type ends setup here, before the adapter is filled and
                // before the presenter load is posted.
                if (TextUtils.isEmpty(firstFileType)) {
                    LogUtils.e(3, "type is Empty and return");
                    return;
                }

                // More than one page gets the "abandon" label plus the delete button and index; a
                // single page gets "abandon current" and hides both.
                if (scanFiles.size() > 1) {
                    cancelButton.setText(getText(R.string.abandon));
                    deleteButton.setVisibility(View.VISIBLE);
                    indexLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelButton.setText(getText(R.string.abandon_current));
                    deleteButton.setVisibility(View.GONE);
                    indexLayout.setVisibility(View.GONE);
                }

                ScanFile item = scanFiles.get(initialPosition);
                // currentPage is one-based: with retake_pos 2 and five pages, the label reads
                // "3/5".
                currentPage = initialPosition + 1;
                indexText.setText(currentPage + "/" + scanFiles.size());
            }
            // read_stat is reported as "0" when pages were loaded, else "2".
            readStat = scanFiles.size() > 0 ? "0" : "2";

            // Seeds the crop map so that key i holds page i's cropPoints string.
            if (cropDataByPosition != null) {
                cropDataByPosition.clear();
            } else {
                cropDataByPosition = new SparseArray<>();
            }
            int i = 0;
            for (ScanFile scanFile : scanFiles) {
                cropDataByPosition.put(i, scanFile.cropPoints);
                i++;
            }

            // The adapter receives the same ScanFile references, so in-place edits to scanFiles
            // appear on the next rebind.
            imageAdapter.data.clear();
            imageAdapter.data.addAll(scanFiles);
            imageAdapter.notifyDataSetChanged();
            resultRecyclerView.smoothScrollToPosition(initialPosition);

            if (fromActivityPath != null) {
                // Opened from the scan file list, the page comes from current_position, and
                // cancel, the divider, retake, delete and the colour notice are hidden.
                if (isFromScanFileList()) {
                    int position = intent.getIntExtra("current_position", 0);
                    currentPage = position + 1;

                    cancelButton.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    retakeButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    colorNoticeIcon.setVisibility(View.GONE);
                } else {
                    switch (fromActivityPath) {
                        // From the main scan screen with no folder passed in, the folder is looked
                        // up by the first page's folderId.
                        case "scan/main":
                            if (folder == null) {
                                if (scanFiles != null && scanFiles.size() > 0) {
                                    folder = DataManager.getInstance().findFolder(scanFiles.get(0).folderId);
                                }
                            }
                            break;
                        // From detail or colour-filter screens the view becomes result-only: a
                        // recognition title, with no finish, cancel or retake buttons.
                        case "color_filter_activity":
                        case "picture_detail_activity":
                        case "a4picture_detail_activity":
                        case "a4_color_filter_activity":
                            LogUtils.e(3, "recognitionResultActivity created from mFromActivityPath=" + fromActivityPath);
                            int position = intent.getIntExtra("current_position", 0);
                            currentPage = position + 1;
                            cancelButton.setVisibility(View.GONE);
                            titleText.setText(R.string.recognize_result);
                            finishButton.setVisibility(View.GONE);
                            retakeButton.setVisibility(View.GONE);
                            colorNoticeIcon.setVisibility(View.GONE);
                            dividerView.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The label is set again because current_position may have replaced currentPage above.
            indexText.setText(currentPage + "/" + scanFiles.size());

            // The presenter's load task receives the full page list and is posted to the main
            // handler rather than run inline.
            presenter.loadTask = new v5(presenter, scanFiles);
            MainThreadExecutor.getHandler().post(presenter.loadTask);

            String pageId = intent.getStringExtra("page_id");
            // Falls back to the recpro page id; onClick compares against that value to choose the
            // finish event name.
            this.pageId = TextUtils.isEmpty(pageId) ? getString(R.string.vcode_page_recpro) : pageId;

            // A non-zero retake position jumps there without animation, and startIndex holds the
            // matching one-based page.
            if (retakePosition != 0) {
                startIndex = retakePosition + 1;
                resultRecyclerView.scrollToPosition(retakePosition);
            }
            // From the scan file list with a type lacking "pic", the type is used as the document
            // type and the crop editor is shown.
            if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(selectorType) && !selectorType.contains("pic")) {
                picturesMode = false;
                documentType = selectorType;
            } else if ("scan_file_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(selectorType) && selectorType.contains("pic")) {
                picturesMode = true;
                if (selectorType.contains("recognize")) {
                    isTableMode = false;
                    selectorType = "recognize";
                } else {
                    isTableMode = true;
                    selectorType = "table";
                }
                if (!TextUtils.isEmpty(selectorType)) {
                    if (selectorType.equals("recognize")) {
                        selectorMode = SelectorMode.TEXT;
                        wordSelectorLayout.setVisibility(getSelectorModeIndex() == 0 ? View.VISIBLE : View.GONE);
                        tableSelectorLayout.setVisibility(View.GONE);
                    }
                    if (selectorType.equals("table")) {
                        selectorMode = SelectorMode.TABLE;
                        tableSelectorLayout.setVisibility(getSelectorModeIndex() == 1 ? View.VISIBLE : View.GONE);
                        wordSelectorLayout.setVisibility(View.GONE);
                    }
                }
            } else if ("doc_list_activity".equals(fromActivityPath) && !TextUtils.isEmpty(selectorType)) {
                picturesMode = false;
                documentType = selectorType;
            }

            // A "recognize" or "table" document type sets the selector mode. Any non-null document
            // type shows the select-all button, hides the bottom bar and top selector, and opens
            // the result fragment.
            if (documentType != null) {
                if (documentType.equals("recognize")) {
                    isTableMode = false;
                    selectorMode = SelectorMode.TEXT;
                } else if (documentType.equals("table")) {
                    isTableMode = true;
                    selectorMode = SelectorMode.TABLE;
                }
                fettleButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                showResultFragment();
                topSelectorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter is built with the application context, not the activity.
     */
    @Override
    public void createPresenter() {
        presenter = new RecognitionPresenter(getApplicationContext());
    }

    @Override
    public int getCurrentPageIndex() {
        return getCurrentPosition();
    }

    /**
     * Binds views, sets the default picture-mode state, wires the pager, the three bottom panels
     * and the dialogs, starts the notice pulse, and routes every button to onClick.
     */
    @Override
    public void initViews() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int keyHeight = screenHeight / 3;

        backButton = findViewById(R.id.btn_back);
        cancelButton = findViewById(R.id.tv_cancel);

        titleText = findViewById(R.id.tv_left_title);
        dividerView = findViewById(R.id.button_layout_divider);
        finishButton = findViewById(R.id.tv_finish);
        resultRecyclerView = findViewById(R.id.text_result_image_rv);
        indexLayout = findViewById(R.id.text_index_layout);
        recognizeAgainButton = findViewById(R.id.tv_recognize_again);
        recognizeFailAgainButton = findViewById(R.id.tv_recognize_fail_again);
        retakeButton = findViewById(R.id.tv_retake);
        rotateButton = findViewById(R.id.tv_rotate);
        deleteButton = findViewById(R.id.tv_delete);
        fettleButton = findViewById(R.id.tv_fettle);
        leftArrowIcon = findViewById(R.id.iv_left_arrow);
        rightArrowIcon = findViewById(R.id.iv_right_arrow);
        indexText = findViewById(R.id.tv_index);
        rightArrowLayout = findViewById(R.id.fl_right_arrow);

        topSelectorLayout = findViewById(R.id.text_recognition_top_selector);
        picSelectorLayout = findViewById(R.id.fl_text_recognize_selector_pic);
        wordSelectorLayout = findViewById(R.id.fl_text_recognize_selector_word);
        tableSelectorLayout = findViewById(R.id.fl_text_recognize_selector_table);

        picSelectorIcon = findViewById(R.id.iv_text_recognize_selector_pic);
        wordSelectorIcon = findViewById(R.id.iv_text_recognize_selector_word);
        tableSelectorIcon = findViewById(R.id.iv_text_recognize_selector_table);
        scanningImage = findViewById(R.id.iv_scanning);

        bottomLayout = findViewById(R.id.text_result_edit_bottom);
        repairButton = findViewById(R.id.tv_repair);
        recognizeButton = findViewById(R.id.tv_recognition);
        colorButton = findViewById(R.id.tv_color);
        watermarkButton = findViewById(R.id.tv_watermark);
        editBottomLayout = findViewById(R.id.text_edit_bottom);
        textIndexLayout = findViewById(R.id.include_text_index);
        cropRotateButton = findViewById(R.id.tv_crop_rotate);

        colorNoticeIcon = findViewById(R.id.iv_color_notice);
        batchCheckBox = findViewById(R.id.ck_recognize_batch);
        bottomBarContainer = findViewById(R.id.bottom_bar_container);

        {
            topSelectorLayout.setVisibility(View.VISIBLE);
            retakeButton.setVisibility(View.VISIBLE);
            rightArrowLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_bottom_first_back));
            setArrowState(0.25f, false, 1f, true);
            cropRotateButton.setVisibility(View.GONE);
            recognizeFailAgainButton.setVisibility(View.GONE);
            selectorMode = SelectorMode.NORMAL;
            repairButton.setVisibility(View.VISIBLE);
            recognizeButton.setVisibility(View.VISIBLE);
            colorButton.setVisibility(View.VISIBLE);
            watermarkButton.setVisibility(View.VISIBLE);
        }

        // Kept for showResultFragment, which places the result fragment through it.
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        // PagerSnapHelper makes the list settle on one page per swipe; every snapped-view lookup
        // in this class depends on it.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(resultRecyclerView);

        imageAdapter = new TableRecognitionResultEditImageAdapter(this);
        resultRecyclerView.setAdapter(imageAdapter);

        // Page changes are reported through RvViewPageChangeListener, which is built with the same
        // snap helper and a jb callback.
        resultRecyclerView.addOnScrollListener(
                new RvViewPageChangeListener(snapHelper, new jb(this)));

        repairButton.setVisibility(View.VISIBLE);
        // All three panel controllers share bottomBarContainer; onClick and restoreEditPanel show
        // and hide them one at a time.
        bottomController = new BottomPanelController(this, bottomBarContainer, new lb(this));
        colorPanelController = new ColorPanelController(this, bottomBarContainer, new ib(this));
        recognitionPanelController = new RecognitionPanelController(this, bottomBarContainer, new kb(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        LoadingDialog.Builder recognizingBuilder = new LoadingDialog.Builder(this);
        recognizingBuilder.cancelable = true;
        recognizingBuilder.message = getString(R.string.recognizing);
        recognizingBuilder.cancelOnTouchOutside = true;
        recognizingBuilder.onCancelListener = new k5(this);
        recognizingDialog = recognizingBuilder.create();

        LoadingDialog.Builder translatingBuilder = new LoadingDialog.Builder(this);
        translatingBuilder.cancelable = true;
        translatingBuilder.message = getString(R.string.translating);
        translatingBuilder.cancelOnTouchOutside = true;
        translatingBuilder.onCancelListener = new d5(this);
        translatingDialog = translatingBuilder.create();

        // The blocking dialog keeps builder defaults and is shown and hidden only by
        // showBlockingDialog and hideBlockingDialog.
        blockingDialog = new LoadingDialog.Builder(this).create();

        LoadingDialog.Builder savingBuilder = new LoadingDialog.Builder(this);
        savingBuilder.cancelable = true;
        savingBuilder.cancelOnTouchOutside = true;
        savingBuilder.onCancelListener = new w5(this);
        savingDialog = savingBuilder.create();

        if (colorNoticeIcon != null) {
            colorNoticeIcon.setVisibility(View.VISIBLE);
        }

        // Pulses the colour notice: scale grows from 0 to 1 while alpha falls from 1 to 0, with
        // the same easing on all three. A 1000 ms duration with repeatCount 2 plays three times,
        // about three seconds in all, unless stopScanAnimation ends it first.
        if (colorNoticeIcon != null) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(colorNoticeIcon, "scaleX", 0f, 1f);
            scaleXAnimator.setDuration(1000); // 动画持续时间
            scaleXAnimator.setRepeatCount(2);
            scaleXAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(colorNoticeIcon, "scaleY", 0f, 1f);
            scaleYAnimator.setDuration(1000);
            scaleYAnimator.setRepeatCount(2);
            scaleYAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(colorNoticeIcon, "alpha", 1f, 0f);
            alphaAnimator.setDuration(1000);
            alphaAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
            alphaAnimator.setRepeatCount(2);

            scanAnimatorSet = new AnimatorSet();
            scanAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            scanAnimatorSet.start();
        }

        // Every button goes to onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        recognizeAgainButton.setOnClickListener(this);
        retakeButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        fettleButton.setOnClickListener(this);
        leftArrowIcon.setOnClickListener(this);
        rightArrowIcon.setOnClickListener(this);
        picSelectorIcon.setOnClickListener(this);
        wordSelectorIcon.setOnClickListener(this);
        tableSelectorIcon.setOnClickListener(this);
        picSelectorLayout.setOnClickListener(this);
        wordSelectorLayout.setOnClickListener(this);
        tableSelectorLayout.setOnClickListener(this);
        watermarkButton.setOnClickListener(this);
        repairButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        recognizeButton.setOnClickListener(this);
    }

    /**
     * Returns the folder and its name, plus image_has_modify, which is true only when the
     * presenter recorded at least one modified page id (rotation adds one).
     */
    public final void setFolderResult() {
        Intent ocrResultIntent = new Intent();
        ocrResultIntent.putExtra("folder", folder);
        if (folder != null) {
            ocrResultIntent.putExtra("folder_rename", folder.getName());
        }
        if (!presenter.modifiedIds.isEmpty()) {
            ocrResultIntent.putExtra("image_has_modify", true);
        } else {
            ocrResultIntent.putExtra("image_has_modify", false);
        }
        setResult(RESULT_OK, ocrResultIntent);
    }

    /**
     * Acts only on the first focus gain, when the snapped page's views exist. Picture mode shows
     * the picture, otherwise the crop editor is shown with frame mode off. Later focus changes do
     * nothing because windowFocused stays true.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!windowFocused && hasFocus && picturesMode) {
            setCropViewsVisible(true, false, true);
            windowFocused = hasFocus;
        } else if (!windowFocused && hasFocus && !picturesMode) {
            setCropViewsVisible(false, true, false);
            windowFocused = hasFocus;
        }
    }

    /**
     * The saved fragment state is removed before super.onCreate, so the framework does not
     * recreate the result fragment. A fresh one is made by showResultFragment and kept in
     * resultFragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.containsKey("android:support:fragments")) {
            // 不恢复系统保存的fragment状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Back first closes an open edit panel. From the scan file list it asks for confirmation only
     * when pages were modified. From other callers it reports exit type "3"; detail and
     * colour-filter callers then save and return directly, while the rest get a confirm dialog.
     */
    @Override
    public void onBackPressed() {
        if (recognizingMode) {
            restoreEditPanel();
            StatisticsAgent.INSTANCE.clickEvent("back");
        } else if (isFromScanFileList()) {
            if (!presenter.modifiedIds.isEmpty()) {
                ActivityNavigator.createConfirmDialog(this,
                        getString(R.string.crop_back_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        u5.a,
                        new q5(this));
            } else {
                super.onBackPressed();
                StatisticsAgent.INSTANCE.clickEvent("back");
            }
        } else {
            reportEditStatistics("3");

            if (!"picture_detail_activity".equals(fromActivityPath) && !"color_filter_activity".equals(fromActivityPath)
                    && !"a4_color_filter_activity".equals(fromActivityPath) && !"a4picture_detail_activity".equals(fromActivityPath)) {
                // The dialog is built once, so its message (more than one page or a single page)
                // is fixed by the page count at the first back press.
                if (backDialog == null) {
                    backDialog = ActivityNavigator.createConfirmDialog(this,
                            scanFiles != null && scanFiles.size() > 1 ? getString(R.string.more_edit_back_dialog_msg) : getString(R.string.edit_back_dialog_msg),
                            getString(R.string.cancel),
                            getString(R.string.conform),
                            new db(this),
                            new eb(this));
                }
                if (!backDialog.isShowing()) {
                    backDialog.show();
                }
                StatisticsAgent.INSTANCE.clickEventFrom("back", "other");
            } else {
                // With a fragment, its edits are saved and an s5 callback follows. Without one,
                // queued crop edits are applied before the folder result is set and the screen
                // finishes.
                if (resultFragment != null) {
                    resultFragment.saveEdits(new s5(this));
                } else {
                    applyPendingCropEdits();
                    setFolderResult();
                    finish();
                }
            }
            StatisticsAgent.INSTANCE.clickEvent("back");
        }
    }

    /**
     * Dispatches clicks by view id. Arrow flips run before the fast-click check so quick paging is
     * not throttled. The other buttons are skipped when ClickUtils.isFastClick(400L) reports true.
     */
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int id = v.getId();

        // Arrows scroll one page from the snapped position; for example, from position 2 the left
        // arrow scrolls to 1 and the right arrow to 3.
        int currentPosition = getCurrentPosition();
        if (R.id.iv_left_arrow == id) {
            StatisticsAgent.INSTANCE.clickEvent("click_flipover");
            scrollFlipped = true;
            resultRecyclerView.smoothScrollToPosition(currentPosition - 1);
        } else if (R.id.iv_right_arrow == id) {
            StatisticsAgent.INSTANCE.clickEvent("click_flipover");
            scrollFlipped = true;
            resultRecyclerView.smoothScrollToPosition(currentPosition + 1);
        }

        if (ClickUtils.isFastClick(400L)) {
            return;
        }

        // Finish depends on the caller. List callers save without editing, and detail callers
        // either confirm a re-recognition or return the pages. Colour-filter callers return the
        // pages, and any other or null caller reports exit "1" and saves with editing.
        if (R.id.tv_finish == id) {
            if (getString(R.string.vcode_page_recpro).equals(pageId)) {
                StatisticsAgent.INSTANCE.clickEvent("recpro_finish");
            } else {
                StatisticsAgent.INSTANCE.clickEvent("save");
            }
            if (fromActivityPath != null) {
                LogUtils.e(3, "finish and save on mFromActivityPath =" + fromActivityPath);
                switch (fromActivityPath) {
                    case "scan_file_list_activity":
                    case "doc_list_activity":
                        saveRecognitionResults(false);
                        break;
                    case "picture_detail_activity":
                    case "a4picture_detail_activity":
                        if (isRecognitionAgain) {
                            if (deleteDialog == null) {
                                deleteDialog = ActivityNavigator.createConfirmDialog(this,
                                        getString(R.string.save_notice_dialog_msg),
                                        getString(R.string.cancel),
                                        getString(R.string.conform),
                                        new fb(this),
                                        new gb(this));
                            }
                            if (!deleteDialog.isShowing()) {
                                deleteDialog.show();
                            }
                        } else {
                            returnResultToCaller(scanFiles);
                        }
                        break;
                    case "color_filter_activity":
                    case "a4_color_filter_activity":
                        returnResultToCaller(scanFiles);
                        break;
                    default:
                        LogUtils.e(3, "finish and save on default ");
                        reportEditStatistics("1");
                        saveRecognitionResults(true);
                        break;
                }
            } else {
                LogUtils.e(3, "finish and save on mFromActivityPath is null ");
                reportEditStatistics("1");
                saveRecognitionResults(true);
            }

        } else if (R.id.tv_recognize_again == id) {
            StatisticsAgent.INSTANCE.clickEvent("recpro_prune");
            if (ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {

                ScanFile scanFile = scanFiles.get(getCurrentPosition());

                if (resultFragment != null) {
                    resultFragment.setMode(!isTableMode ? 5 : 6);
                }

                rerecCount++;
                lastPosition = getCurrentPosition();
                recognizeAgainButton.setEnabled(false);

                pendingRecognize = false;
                recognizeStartTime = System.currentTimeMillis();
                startScanLineAnimation();

                Point[] points = CropController.parsePoints(scanFile.cropPoints);
                MainThreadExecutor.getHandler().post(new v2(presenter, scanFile, points));
                presenter.recognize(scanFile, isTableMode ? "table" : "recognize");
            }

        } else if (R.id.btn_back == id) {
            onBackPressed();
        } else if (R.id.tv_cancel == id) {
            StatisticsAgent.INSTANCE.clickEvent("recpro_cancel");
            if (cancelDialog == null) {
                cancelDialog = ActivityNavigator.createConfirmDialog(this,
                        getString(R.string.edit_cancel_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        j5.a,
                        new p5(this));
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }

        } else if (R.id.tv_retake == id) {
            ActivityNavigator.retakeStartTime = startTime;
            ActivityNavigator.retakePhotoType = startPhotoType;
            StatisticsAgent.INSTANCE.clickEvent("rephoto");
            if (retakeDialog == null) {
                retakeDialog = ActivityNavigator.createConfirmDialog(this,
                        getString(R.string.edit_retake_dialog_msg),
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        m5.a,
                        new f5(this));
            }

            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }

            StatisticsAgent.INSTANCE.clickEventFrom("retake", "other");

        } else if (R.id.tv_rotate == id) {
            // Both the picture view and the crop editor are rotated. Only the call whose status
            // equals picturesMode changes the file's rotation, so the page is turned once in data
            // even though two views animate.
            StatisticsAgent.INSTANCE.operateEvent("recpro_rotate");
            rotateView(picturesMode ? getCurrentPageImageView() : getCurrentCropImageView(), "rotate_anticlockwise", picturesMode);
            rotateView(!picturesMode ? getCurrentPageImageView() : getCurrentCropImageView(), "rotate_anticlockwise", !picturesMode);

        } else if (R.id.tv_delete == id) {
            StatisticsAgent.INSTANCE.functionEvent("recpro_delete");

            StatisticsAgent.INSTANCE.buttonEvent("delete", false);

            if (deleteConfirmDialog == null) {
                deleteConfirmDialog = ActivityNavigator.createStyledConfirmDialog(this, getString(R.string.color_delete_dialog_msg), getString(R.string.cancel), getString(R.string.delete), 1
                        , l5.a, new e5(this));
            }
            if (!deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.show();
            }

        } else if (R.id.tv_fettle == id) {

            if (fettleButton.getText().toString().equals(getResources().getString(R.string.select_all))) {
                fettleButton.setText(R.string.select_auto);
                Drawable topDrawable = getResources().getDrawable(R.drawable.svg_edit_select_all);
                fettleButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                StatisticsAgent.INSTANCE.functionEvent("recpro_select all");
                if (ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {
                    resetCropToFullImage(getCurrentCropImageView(), scanFiles.get(getCurrentPosition()));
                }
            } else {
                fettleButton.setText(R.string.select_all);
                Drawable topDrawable = getResources().getDrawable(R.drawable.svg_edit_crop_auto);
                fettleButton.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                StatisticsAgent.INSTANCE.functionEvent("recpro_automatic");
                if (ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {
                    CropImageView cropView = getCurrentCropImageView();
                    ScanFile selectedScan = scanFiles.get(getCurrentPosition());
                    CropData autoCrop = new Gson().fromJson(selectedScan.autoCropPoints, CropData.class);
                    Point[] points = autoCrop != null ? autoCrop.points : null;
                    if (points == null || Arrays.equals(FileConstants.EMPTY_CROP_POINTS, points)) {
                        resetCropToFullImage(cropView, selectedScan);
                    } else {
                        if (cropView != null) {
                            cropView.setCropPoints(points);
                            // The auto crop string is copied as is, so the saved crop matches what
                            // is shown.
                            selectedScan.cropPoints = selectedScan.autoCropPoints;
                        }
                    }
                }
            }

        } else if (R.id.iv_text_recognize_selector_pic == id || R.id.fl_text_recognize_selector_pic == id) {
            selectorMode = SelectorMode.NORMAL;
            switchSelectorMode();
        } else if (R.id.iv_text_recognize_selector_word == id || R.id.fl_text_recognize_selector_word == id) {
            selectorMode = SelectorMode.TEXT;
            switchSelectorMode();
        } else if (R.id.iv_text_recognize_selector_table == id || R.id.fl_text_recognize_selector_table == id) {
            selectorMode = SelectorMode.TABLE;
            switchSelectorMode();
        } else if (R.id.tv_repair == id) {
            StatisticsAgent.INSTANCE.functionEvent("repair");
            recognizingMode = true;
            editBottomLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            bottomController.setVisible(true);
            if (ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {
                MainThreadExecutor.getHandler().post(new m2(presenter, scanFiles.get(getCurrentPosition())));
            }

        } else if (R.id.tv_recognition == id) {
            stopScanAnimation();
            StatisticsAgent.INSTANCE.clickEvent("recognize");
            recognizingMode = true;
            editBottomLayout.setVisibility(View.GONE);

            if (scanFiles != null && scanFiles.size() > 1) {
                batchCheckBox.setVisibility(View.VISIBLE);
            }

            if (recognitionPanelController != null) {
                recognitionPanelController.setVisible(true);
            }

        } else if (R.id.iv_edit_recognize_close == id) {
            hideRecognitionSelector();
            slideBottomPanelIn();

        } else if (R.id.iv_edit_recognize_sure == id) {
            hideRecognitionSelector();
            slideBottomPanelIn();
        } else if (R.id.tv_color == id) {

            stopScanAnimation();
            if (colorPanelController != null && ActivityNavigator.isValidIndex(getCurrentPosition(), scanFiles)) {
                colorPanelController.selectFilter(scanFiles.get(getCurrentPosition()).colorFilter);
            }

            recognizingMode = true;
            editBottomLayout.setVisibility(View.GONE);

            if (scanFiles != null && scanFiles.size() > 1) {
                colorPanelController.batchLayout.setVisibility(View.VISIBLE);
            }
            if (bottomLayout != null) {
                bottomLayout.setVisibility(View.GONE);
            }

            if (colorPanelController != null) {
                colorPanelController.setVisible(true);
            }
        } else if (R.id.tv_watermark == id) {
            StatisticsAgent.INSTANCE.functionEvent("recpro_water_mark");
            stopScanAnimation();
            if (scanFiles != null && scanFiles.size() > 0) {
                if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {
                    setDialogMode(true);
                    FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
                    builder.setTitle(getString(R.string.watermark_dialog_title))
                            .setMessageVisibility(View.GONE)
                            .setLeftButton(getString(R.string.cancel), new nb(this, builder))
                            .setRightButton(getString(R.string.add), new mb(this, builder))
                            .create().show();

                    StatisticsAgent.INSTANCE.buttonEvent("add_watermk", false);
                    EditText editText = builder.getEditView();
                    editText.setSingleLine();
                    editText.setHint(R.string.watermark_hint);
                    editText.setFilters(new InputFilter[]{new FolderEditDialog.MaxTextLengthFilter(editText.getContext(), 31)});
                    if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {
                        builder.setEditInfo(getString(R.string.default_watermark_text));
                    } else {
                        builder.setSelectLocation(scanFiles.get(0).getWatermark(), scanFiles.get(0).getWatermark().length());
                    }
                } else {
                    updateWatermarkButton(false);
                    presenter.setWatermark("", scanFiles);
                }
            }

        } else if (id == R.id.btn_recognize_checkbox) {
            batchCheckBox.setChecked(!batchCheckBox.isChecked());
        }
    }

    /**
     * Builds and sends the edit-session event. exit is "1" from finish and "3" from back in this
     * class. It then zeroes the counters and the retake fields in ActivityNavigator, so each
     * session is reported once.
     */
    public final void reportEditStatistics(String exit) {
        LogUtils.e(3, "打印   exi = " + exit);

        if (scanFiles == null) {
            LogUtils.e(3, "TextRecognitionResultActivity", "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
        } else {
            // Example: 3 pages with rerecCount 2 give rerecStat 6, sent as rerec_stat "2-6".
            rerecStat = scanFiles.size() * rerecCount;
            if (resultFragment != null) {
                copyStat = copyCount = resultFragment.copyCount;
            }
            checkStat = scanFiles.size() * 0;
            if (resultFragment != null) {
                shareCount = resultFragment.shareCount;
                shareStat = scanFiles.size() * shareCount;
            }
            if (resultFragment != null) {
                translateStat = scanFiles.size() * 0;
            }
            if (resultFragment != null) {
                if (resultFragment.mode == 1 && TextUtils.isEmpty(resultFragment.textStat)) {
                    resultFragment.textStat = "0";
                }
                textStat = resultFragment.textStat;
            }
        }

        // && binds before ||: the file is valid when something was copied or the exit is neither
        // "3" nor "2". For example, a back exit with no copies gives "0".
        String isValidFile = copyCount > 0 || !exit.equals("3") && !exit.equals("2") ? "1" : "0";
        long currentTime = System.currentTimeMillis();
        long retakeTime = ActivityNavigator.retakeStartTime;
        // Duration is measured from the retake start time when one was recorded, otherwise from
        // the last onResume.
        String intervalTime = String.valueOf(currentTime - (retakeTime == 0L ? startTime : retakeTime));

        // The retake photo type replaces the starting type whenever a retake start time exists;
        // rephoto_stat repeats that value on both sides of the dash.
        String startType = (ActivityNavigator.retakeStartTime == 0L)
                ? String.valueOf(startPhotoType)
                : String.valueOf(ActivityNavigator.retakePhotoType);

        String fileCount = (scanFiles == null) ? String.valueOf(0) : String.valueOf(scanFiles.size());

        String reRec = rerecCount + "-" + rerecStat;
        String copy = copyCount + "-" + copyStat;
        String check = "0-" + checkStat;
        String share = shareCount + "-" + shareStat;
        String trans = "0-" + translateStat;

        String rephotoStat = startType + "-" + startType;
        String picType = ScanModeState.getPicType();
        String startPhotoTypeValue = String.valueOf(ScanModeState.getStartPhotoType());

        HashMap<String, String> params = new HashMap<>();
        params.put("pic_num", fileCount);
        params.put("sub_mode", ScanModeState.getSubMode());
        params.put("exit_type", exit);
        params.put("is_valid_file", isValidFile);
        params.put("duration", intervalTime);
        params.put("rerec_stat", reRec);
        params.put("copy_stat", copy);
        params.put("check_stat", check);
        params.put("share_stat", share);
        if (!TextUtils.isEmpty(textStat)) {
            params.put("text_stat", textStat);
        }
        if (!TextUtils.isEmpty(trans)) {
            params.put("translate_stat", trans);
        }
        params.put("rephoto_stat", rephotoStat);
        params.put("read_stat", readStat);
        params.put("pic_type", picType);
        params.put("start_photo_type", startPhotoTypeValue);
        params.put("crop_pic_t", "0");
        StatisticsAgent.INSTANCE.trackEvent("A553|8|1|14", params);

        // Clearing the shared retake fields keeps the next report from measuring from this
        // session's retake.
        ActivityNavigator.retakeStartTime = 0L;
        ActivityNavigator.retakePhotoType = 0;
        rerecCount = 0;
        rerecStat = 0;
        copyCount = 0;
        copyStat = 0;
        checkStat = 0;
        shareCount = 0;
        shareStat = 0;
        textStat = "";
    }

    /**
     * Restarts the duration clock on every resume and reports a page view with the page count, 0
     * when the list is null.
     */
    @Override
    public void onResume() {
        super.onResume();

        startTime = System.currentTimeMillis();
        StatisticsAgent.INSTANCE.pageShowEvent(pageId, ScanModeState.getSubMode(), scanFiles != null ? scanFiles.size() : 0, "");
    }

    /**
     * Cancels the scan line and posts an r2 task with the page list. Then dismisses and nulls the
     * dialogs and empties the translation list and the crop maps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (scanLineAnimation != null) {
            scanLineAnimation.cancel();  // 取消动画
            scanLineAnimation = null;
        }
        MainThreadExecutor.getHandler().post(new r2(presenter, scanFiles));
        if (recognizingDialog != null) {
            recognizingDialog.dismiss();
            recognizingDialog = null;
        }

        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }

        if (blockingDialog != null) {
            if (blockingDialog.isShowing()) {
                blockingDialog.dismiss();
            }
            blockingDialog = null;
        }

        if (translatingDialog != null) {
            translatingDialog.dismiss();
            translatingDialog = null;
        }

        if (translationResults != null) {
            translationResults.clear();
            translationResults = null;
        }
        if (cropDataByPosition != null) {
            cropDataByPosition.clear();
        }
        if (pendingCropPositions != null) {
            pendingCropPositions.clear();
        }

        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        if (savingDialog != null) {
            savingDialog.dismiss();
            savingDialog = null;
        }
    }

    @Override
    public void refreshImages() {
        RecyclerView.Adapter adapter = imageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the state to a g5 task run on the UI thread.
     */
    @Override
    public void postUiState(boolean state) {
        runOnUiThread(new g5(this, state));
    }

    /**
     * Animates a 90° turn of one page view over 100 ms, passing the start size, target size and
     * rotation to a t5 update listener. When it ends, the file's rotation values are updated if
     * status matches picturesMode, and the colour panel is resynced to the page's filter. Returns
     * at once for a null view.
     */
    public final void rotateView(ImageView imageView, String type, boolean status) {
        if (imageView == null) {
            return;
        }
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        LogUtils.e(3, "viewRotate: viewWidth=" + viewWidth + ", viewHeight=" + viewHeight);

        int targetWidth, targetHeight;
        // An even number of quarter turns keeps the content width and height; an odd number swaps
        // them. For example, a rotation of 90 gives 1, which is odd, so width and height are
        // swapped.
        if ((imageView.getRotation() / 90F) % 2 == 0) {
            targetWidth = imageAdapter.contentWidth;
            targetHeight = imageAdapter.contentHeight;
        } else {
            targetWidth = imageAdapter.contentHeight;
            targetHeight = imageAdapter.contentWidth;
        }
        final float curtRotation = imageView.getRotation();
        LogUtils.e(3, "viewRotate: rotation=" + curtRotation + ", targetWidth=" + targetWidth + ", targetHeight=" + targetHeight);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new t5(
                viewWidth,
                targetWidth,
                viewHeight,
                targetHeight,
                imageView,
                type,
                curtRotation));

        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ScanFile scanFile = scanFiles.get(getCurrentPosition());
                if (scanFile != null) {
                    if (status == picturesMode) {
                        if (type.equals("rotate_anticlockwise")) {
                            // Anticlockwise subtracts 90 and wraps below zero: a rotation of 0
                            // becomes 270. Both rotation and imageRotation follow the same rule.
                            scanFile.rotation = scanFile.rotation - 90;
                            if (scanFile.rotation < 0) {
                                scanFile.rotation = scanFile.rotation + 360;
                            }
                            scanFile.imageRotation = scanFile.imageRotation - 90;
                            if (scanFile.imageRotation < 0) {
                                scanFile.imageRotation = scanFile.imageRotation + 360;
                            }
                        } else {
                            scanFile.rotation = scanFile.rotation + 90;
                            scanFile.imageRotation = scanFile.imageRotation + 90;
                        }
                    }
                }

                if (scanFiles != null && scanFiles.size() > 0) {
                    // Uses currentPage - 1 rather than the snapped position to pick the page whose
                    // filter the colour panel shows.
                    ScanFile item = scanFiles.get(currentPage - 1);
                    if (colorPanelController != null && item != null) {
                        colorPanelController.selectFilter(item.colorFilter);
                    }
                }
            }
        });

        valueAnimator.start();
        // Records the page id as soon as the animation starts, so setFolderResult will report
        // image_has_modify as true.
        ScanFile scanFile = scanFiles.get(getCurrentPosition());
        presenter.modifiedIds.add(scanFile.id);
    }
}
