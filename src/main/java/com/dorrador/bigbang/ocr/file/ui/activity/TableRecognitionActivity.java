/*
 * Shows a batch of scanned pages as table recognition fragments in a ViewPager, where the user can
 * page through them, copy, share, check, re-recognize or retake a page, and then save or discard
 * the batch. parseIntent reads the caller path into sourceMode. That mode decides whether back and
 * cancel delete the scanned files or simply return, and whether the bar offers retake or recognize
 * again. The view model sends the page list, loading state, save result and per-page OCR updates
 * through LiveData, which observeViewModel handles. The activity keeps currentIndex, the adapter
 * and the tracking counters, and reportTrackingEvent sends those counters and then zeroes them.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseActivity2;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.TableRecognitionAdapter;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableRecognitionItem;
import com.dorrador.bigbang.ocr.file.viewmodel.TableRecognitionViewModel;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import shared.display.util.DialogHelper;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.ocr.scanner.core.common.stats.Analytics;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import shared.main.app.core.file.helper.KeyboardHelper;
import shared.main.app.core.file.helper.KeyboardLayoutListener;
import app.module.base.core.file.helper.RenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 表格识别页
 */

@Deprecated
@RouterAnno(
        path = "table_recognition_activity",
        desc = "表格识别页面")
public class TableRecognitionActivity extends BaseActivity2<TableRecognitionViewModel> implements
        TableRecognitionItem.Callback {
    /**
     * sourceMode value for callers outside the known paths, that is, fresh scans; only in this
     * mode do back and cancel offer to delete scanned files.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * 当前预览图片的位置
     */
    public int currentIndex = 0;

    /**
     * Set only in parseIntent: 0 for fresh scans, 1 when opened from a picture detail or color
     * filter screen, 2 when opened from a file or document list.
     */
    public int sourceMode = 0;
    /**
     * Page list from filesLiveData; it stays null until the first delivery, and every index-based
     * action reads it at currentIndex.
     */
    public ArrayList<ScanFile> scanFiles;
    public AlertDialog cancelDialog;
    public AlertDialog confirmBackDialog;
    public Folder folder;
    public LoadingDialog progressDialog;
    public String fromActivityPath;
    /**
     * Read only in putFolderRename as a fallback folder name, and released in onDestroy.
     */
    public RenameHelper recognitionTask;
    public ShareHelper recognizer = null;

    /**
     * 编辑文字
     */
    public boolean isEditing = false;

    /**
     * Dismissed and cleared in onDestroy.
     */
    public Dialog waitDialog;
    public TableRecognitionAdapter adapter;
    /**
     * Page to open first, read in parseIntent from current_position or retake_pos depending on the
     * caller; it is applied only if it falls inside the delivered list.
     */
    public int initialPosition;
    /**
     * Tracking page id, defaulting to page_recpro; it also chooses which event name the finish
     * button sends.
     */
    public String pageId;

    /**
     * Number of retake taps; before each retake route it is copied with resumeTime into static
     * DialogHelper fields, and reportTrackingEvent reads it back from there.
     */
    public int retakeCount;

    /**
     * Passed unchanged as the source argument of the table recognition tracking event.
     */
    public String eventSource;

    /**
     * Forwarded as document_type on the retake route.
     */
    public String documentType;

    /**
     * 页面可见时的时间戳(ms)
     */
    public long resumeTime;

    /**
     * Built lazily on the first back press in the default mode and reused afterwards.
     */
    public AlertDialog editBackDialog;

    // 跟埋点有关
    public int reRecognizeCount = 0;
    /**
     * Each Count field counts taps since the last report. reportTrackingEvent derives the Total
     * fields from the counts and the page count, then zeroes both.
     */
    public int reRecognizeTotal = 0;
    public int copyCount = 0;
    public int copyTotal = 0;
    public int checkCount = 0;
    public int checkTotal = 0;
    public int shareCount = 0;
    public int shareTotal = 0;

    /**
     * Set to true when an arrow button flips the page.
     */
    public boolean isPageScrolling;

    @BindView(R2.id.bottom_bar)
    public ViewGroup mBottomBar;
    @BindView(R2.id.page_index)
    public ViewGroup mPageIndex;
    /**
     * Divider between finish and cancel; it is hidden together with cancel outside the default
     * mode.
     */
    @BindView(3107)
    public View mFinishCancelDivider;
    @BindView(R2.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R2.id.tv_finish)
    public TextView mTvFinish;
    @BindView(R2.id.check)
    public TextView mTvCheck;
    @BindView(R2.id.copy)
    public TextView mTvCopy;
    @BindView(R2.id.save_or_share)
    public TextView mTvSaveOrShare;
    @BindView(R2.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R2.id.tv_index)
    public TextView mTvIndex;
    @BindView(R2.id.tv_recognize_again)
    public TextView mTvRecognizeAgain;
    @BindView(R2.id.tv_retake)
    public TextView mTvRetake;

    /**
     * Shows the page index and bottom bar together on what 1 and hides both on what 2. Keyboard
     * close, H5 focus and OCR updates queue these messages, the last with a 500 ms delay, on the
     * looper of the thread that builds the activity.
     */
    public final Handler bottomBarHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (mPageIndex != null) mPageIndex.setVisibility(View.VISIBLE);
                    if (mBottomBar != null) mBottomBar.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    if (mPageIndex != null) mPageIndex.setVisibility(View.GONE);
                    if (mBottomBar != null) mBottomBar.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_recognition;
    }

    /**
     * Reads the caller extras, chooses sourceMode and the start page, hands the intent to the view
     * model and picks retake or recognize again. It sets bound views, so binding must be done
     * before it runs.
     */
    @Override
    public void parseIntent(Intent intent) {
        folder = (Folder) intent.getSerializableExtra("folder");
        fromActivityPath = intent.getStringExtra("from_activity_path");
        intent.getStringExtra("retake_from");
        intent.getBooleanExtra("is_recognition_again", false);

        // A missing path becomes an empty string because switching on a null String throws a
        // NullPointerException; the empty string then falls into the default mode.
        if (fromActivityPath == null) {
            fromActivityPath = "";
        }
        // For example, coming from doc_list_activity with current_position 3 gives sourceMode 2
        // and initialPosition 3, while an unknown path reads retake_pos, which the retake route in
        // this class puts.
        switch (fromActivityPath) {
            case "scan_file_list_activity":
            case "doc_list_activity":
                sourceMode = 2;
                initialPosition = intent.getIntExtra("current_position", 0);
                break;
            case "picture_detail_activity":
            case "color_filter_activity":
            case "a4_color_filter_activity":
            case "a4picture_detail_activity":
                sourceMode = 1;
                initialPosition = intent.getIntExtra("current_position", 0);
                break;
            default:
                sourceMode = DEFAULT_MODE;
                initialPosition = intent.getIntExtra("retake_pos", 0);
                break;
        }

        // A missing or empty page_id falls back to page_recpro.
        String tempPageId = intent.getStringExtra("page_id");
        if (TextUtils.isEmpty(tempPageId)) {
            pageId = "page_recpro";
        } else {
            pageId = intent.getStringExtra("page_id");
        }

        // The view model reads the rest of the intent itself and later publishes the pages through
        // filesLiveData.
        mViewModel.initData(intent);

        // Pages opened from an existing document can recognize again; the others retake the photo.
        if (fromActivityPath != null) {
            // List and detail callers get recognize again and fresh scans get retake; this uses
            // the same path groups as the sourceMode switch above.
            switch (fromActivityPath) {
                case "scan_file_list_activity":
                case "doc_list_activity":
                case "picture_detail_activity":
                case "a4picture_detail_activity":
                case "color_filter_activity":
                case "a4_color_filter_activity":
                    mTvRetake.setVisibility(View.GONE);
                    mTvRecognizeAgain.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvRetake.setVisibility(View.VISIBLE);
                    mTvRecognizeAgain.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void observeViewModel() {
        // Each delivery rebinds the adapter and jumps to the start page without animation. The
        // offscreen limit is the page count minus one, capped at 2: 5 pages give 2, 2 pages give 1
        // and 1 page gives 0.
        mViewModel.filesLiveData.observe(this, new Observer<ArrayList<ScanFile>>() {
            @Override
            public void onChanged(ArrayList<ScanFile> sanFiles) {
                // Init view
                scanFiles = sanFiles;
                // A start position past the end leaves currentIndex as it was; for example, 4 with
                // 3 pages keeps the previous index.
                if (initialPosition < sanFiles.size()) {
                    currentIndex = initialPosition;
                }
                adapter.bindData(scanFiles);
                int max = Math.min(scanFiles.size() - 1, 2);
                mViewPager.setOffscreenPageLimit(max);
                mViewPager.setCurrentItem(currentIndex, false);
                updateIndexAndButtons();
            }
        });
        // Replaces folder with a new one carrying only the published name, so putFolderRename
        // returns that name.
        mViewModel.folderLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                folder = new Folder();
                folder.setName(s);
            }
        });
        // An init error and an exit both finish the activity. A label update refreshes the item at
        // initialPosition, not at currentIndex.
        mViewModel.eventLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                switch (event) {
                    case TableRecognitionViewModel.EVENT_INIT_ERROR:
                        finish();
                        break;
                    case TableRecognitionViewModel.EVENT_UPDATE_LABEL:
                        TableRecognitionItem item1 = getItemAt(initialPosition);
                        if (item1 != null) {
                            item1.updatePageLabel();
                        }
                        break;
                    case TableRecognitionViewModel.EVENT_EXIT:
                        finish();
                        break;

                }
            }
        });
        // Only the arrival of a message matters: it refreshes the current page label and the
        // bottom buttons, and the message content is not read.
        mViewModel.messageLiveData.observe(this, new Observer<Message>() {
            @Override
            public void onChanged(Message message) {
                TableRecognitionItem item = getItemAt(currentIndex);
                if (item != null) {
                    item.updatePageLabel();
                }
                updateIndexAndButtons();
            }
        });
        // The non-cancelable loading dialog is created on demand and dropped after dismissal, so
        // each later show builds a new one.
        mViewModel.loadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    if (progressDialog == null) {
                        progressDialog = new LoadingDialog(TableRecognitionActivity.this, getString(R.string.ocr_file_recognizing));
                        progressDialog.setCancelable(false);
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
        // Refreshes the bottom buttons only once the adapter exists.
        mViewModel.fileLiveData.observe(this, new Observer<ScanFile>() {
            @Override
            public void onChanged(ScanFile file) {
                if (adapter != null) {
                    updateIndexAndButtons();
                }
            }
        });
        // A successful save returns the folder name with RESULT_OK when one exists, reports tag 1
        // and finishes; a failure only shows a toast.
        mViewModel.saveLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    Intent intent = new Intent();
                    if (putFolderRename(intent)) {
                        setResult(RESULT_OK, intent);
                    }
                    reportTrackingEvent("1");
                    finish();
                } else {
                    ToastUtils.show("保存失败");
                }
            }
        });
        // A null file refreshes the current page label. A file updates the current page only if
        // its path matches that page, so a result for another page does not overwrite it.
        // onPageScrolled also sets this value with the newly shown page's file, which makes that
        // page reload its result. In every case the bar is shown again after 500 ms.
        mViewModel.h5LiveData.observe(this, new Observer<ScanFile>() {
            @Override
            public void onChanged(ScanFile file) {
                TableRecognitionItem item = getItemAt(currentIndex);
                if (item != null && (file == null || TextUtils.equals(file.getPath(), item.getFile().getPath()))) {
                    if (file == null) {
                        item.updatePageLabel();
                    } else {
                        item.updateItemOcrResult(file);
                    }
                }
                updateIndexAndButtons();

                bottomBarHandler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }



    /**
     * Returns the fragment for page i from the adapter, or null before the adapter exists; each
     * caller checks for null before use.
     */
    public final TableRecognitionItem getItemAt(int i) {
        return adapter != null ? adapter.get(i) : null;
    }

    /**
     * The arrow buttons flip the page before the fast-click guard, so quick repeated paging is not
     * dropped. Every other button is ignored when ClickUtils.isFastClick(100L) reports a fast
     * click.
     */
    @OnClick({R2.id.btn_back, R2.id.iv_left_arrow, R2.id.iv_right_arrow, R2.id.tv_finish, R2.id.tv_cancel, R2.id.copy, R2.id.save_or_share, R2.id.check, R2.id.tv_recognize_again, R2.id.tv_retake})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left_arrow) {
            flipPage(-1);
            Analytics.instance.onEvent("click_flipover");
        } else if (id == R.id.iv_right_arrow) {
            flipPage(1);
            Analytics.instance.onEvent("click_flipover");
        }
        if (ClickUtils.isFastClick(100L)) {
            return;
        }

        if (id == R.id.btn_back) {
            Analytics.instance.onEvent("back");
            onBackPressed();

        } else if (id == R.id.tv_finish) {
            if ("page_recpro".equals(pageId)) {
                Analytics.instance.onEvent("recpro_finish");
            } else {
                Analytics.instance.onEvent("save");
            }
            // Finish runs after any open edit is committed. A page goes into the saved list when
            // its item is missing or checkSaveFile returns false, and every hybrid picture from
            // every map entry is passed as well.
            runAfterEditCheck(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ScanFile> savedFiles = new ArrayList<>();
                    for (int i = 0; i < scanFiles.size(); i++) {
                        TableRecognitionItem item = getItemAt(i);
                        if (item == null || !item.checkSaveFile()) {
                            savedFiles.add(scanFiles.get(i));
                        }
                    }
                    ArrayList<ScanFile> hybridFiles = new ArrayList<>();
                    HashMap<Integer, ArrayList<ScanFile>> map = mViewModel.hybridFileHashMap;
                    for (Integer key : map.keySet()) {
                        hybridFiles.addAll(map.get(key));
                    }
                    mViewModel.saveFiles(savedFiles, hybridFiles);
                }
            });
        } else if (id == R.id.tv_cancel) {
            Analytics.instance.onEvent("cancel");
            // Cancel does nothing outside the default mode. In the default mode the confirm button
            // deletes each page whose item is missing or has no edit, plus every hybrid file.
            if (sourceMode == DEFAULT_MODE) {
                if (cancelDialog == null) {
                    cancelDialog = DialogHelper.createConfirmDialog(this,
                            getString(R.string.edit_cancel_dialog_msg),
                            getString(R.string.cancel),
                            getString(R.string.conform),
                            (v, btnObj) -> {
                            },
                            (v, btnObj) -> {
                                ArrayList<ScanFile> deleteFiles = new ArrayList<>();
                                for (int i = 0; i < scanFiles.size(); i++) {
                                    TableRecognitionItem item = getItemAt(i);
                                    if (item == null || !item.hasEdit()) {
                                        deleteFiles.add(scanFiles.get(i));
                                    }
                                }

                                ArrayList<ScanFile> hybridFiles = new ArrayList<>();
                                HashMap<Integer, ArrayList<ScanFile>> map = mViewModel.hybridFileHashMap;
                                for (Integer key : map.keySet()) {
                                    hybridFiles.addAll(map.get(key));
                                }

                                // After deletion the folder name is refreshed when a rename was
                                // put or a hybrid picture was deleted. RESULT_OK is set even when
                                // no extra was put, and the exit is posted through eventLiveData,
                                // whose observer finishes the activity.
                                mViewModel.deleteFiles(deleteFiles, hybridFiles, (intent, btn) -> {
                                    Intent intentResult = new Intent();
                                    if (putFolderRename(intentResult)) {
                                        mViewModel.updateFolderName();
                                    } else if (mViewModel.isHybridPictureDeleted()) {
                                        mViewModel.updateFolderName();
                                    }
                                    setResult(RESULT_OK, intentResult);
                                    mViewModel.eventLiveData.postValue(TableRecognitionViewModel.EVENT_EXIT);
                                    return false;
                                });
                            });
                }

                if (!cancelDialog.isShowing()) {
                    cancelDialog.show();
                }

            }
        } else if (id == R.id.copy) {
            // The tap is counted at once, even if the copy itself waits for an edit save.
            copyCount++;
            Analytics.instance.onEvent("copy_table");
            runAfterEditCheck(new Runnable() {
                @Override
                public void run() {
                    mViewModel.copyFile(scanFiles.get(currentIndex));
                }
            });
        } else if (id == R.id.save_or_share) {
            shareCount++;
            Analytics.instance.onEvent("share");
            runAfterEditCheck(new Runnable() {
                @Override
                public void run() {
                    mViewModel.shareFile(scanFiles.get(currentIndex));
                }
            });
        } else if (id == R.id.check) {
            // Toggles the adapter's text-to-speech state and swaps the label; only turning the
            // state off increases checkCount.
            if (adapter != null) {
                if (adapter.isTextToSpeech()) {
                    checkCount++;
                    Analytics.instance.onEvent("cancel_check");
                    mTvCheck.setText(R.string.check);
                    adapter.textToSpeech(false);
                } else {
                    Analytics.instance.onEvent("check");
                    mTvCheck.setText(R.string.cancel_check);
                    adapter.textToSpeech(true);
                }
            }
        } else if (id == R.id.tv_recognize_again) {
            reRecognizeCount++;
            Analytics.instance.onEvent("rerec");
            // Without a network connection the user gets a toast and nothing is re-recognized.
            if (!CardSizeUtils.isNetworkConnected(this)) {
                ToastUtils.show(getString(R.string.sync_no_net_tip));
            } else {
                mViewModel.reRecognize(currentIndex);
            }
        } else if (id == R.id.tv_retake) {
            Analytics.instance.onEvent("rephoto");
            retakeCount++;
            int retakePosition = currentIndex;
            ScanFile file = scanFiles.get(retakePosition);

            // The resume time and retake count are stored in static DialogHelper fields, so
            // reportTrackingEvent measures time from this visit and reports this count. The route
            // carries the page, its card type, the whole list and the caller path.
            DialogHelper.retakeStartTime = resumeTime;
            DialogHelper.retakeCount = retakeCount;
            Router.with(this)
                    .hostAndPath("scan/main")
                    .putString("type", "type_retake")
                    .putInt("retake_pos", retakePosition)
                    .putString("retake_from", "retake_from_activity_table_recognition_on_text")
                    .putString("document_type", documentType)
                    .putInt("card_type", file.getCardType())
                    .putParcelable("retake", file)
                    .putParcelableArrayList("path_data_list", scanFiles)
                    .putString("from_activity_path", fromActivityPath)
                    .forward();
        }
    }

    /**
     * Moves only when the target is inside the list; for example, delta -1 on page 0 does nothing.
     * currentIndex is not set here but in the pager's onPageScrolled callback.
     */
    public final void flipPage(int delta) {
        int newIndex = this.currentIndex + delta;
        if (newIndex >= 0 && newIndex < scanFiles.size()) {
            isPageScrolling = true;
            mViewPager.setCurrentItem(newIndex, false);
        }
    }

    /**
     * Hides the keyboard of the current page if it is showing. If the page is mid-edit, isEditing
     * stays true while saveEdit runs and the action runs from its callback, so copy, share and
     * finish act on the saved text; otherwise the action runs at once.
     */
    public final void runAfterEditCheck(Runnable action) {
        TableRecognitionItem item = getItemAt(currentIndex);
        if (item != null) {
            if (item.inputShowing) item.hideInput();
            if (item.editing) {
                isEditing = true;
                item.saveEdit(() -> {
                    isEditing = false;
                    action.run();
                });
                return;
            }
        }
        action.run();
    }

    /**
     * Sends the summary event only for fresh scans; list, detail and filter callers return at once
     * and their counters are not reset. Tag 1 is sent on save and tag 3 on back.
     */
    public final void reportTrackingEvent(String tag) {
        if (fromActivityPath != null && (fromActivityPath.equals("picture_detail_activity") ||
                fromActivityPath.equals("color_filter_activity") ||
                fromActivityPath.equals("a4_color_filter_activity") ||
                fromActivityPath.equals("a4picture_detail_activity") ||
                fromActivityPath.equals("scan_file_list_activity") ||
                fromActivityPath.equals("doc_list_activity"))) {
            return;
        }
        if (null == scanFiles) {
            LogUtils.log(Log.DEBUG, "TableRecognitionActivity", "error : calculateEventTrackingValue : mCopyPictures == null || mPictures == null");
        } else {
            // The re-recognize, check and share totals scale the tap counts by the page count,
            // while copy is not scaled. For example, 2 re-recognize taps over 3 pages report 2-6.
            reRecognizeTotal = reRecognizeCount * scanFiles.size();
            copyTotal = copyCount;
            checkTotal = checkCount * scanFiles.size();
            shareTotal = shareCount * scanFiles.size();
        }

        String batchStatus = "1";
        // batchStatus becomes 0 only for tag 2 or 3 with no copy; tag 3 after one copy keeps 1.
        if (copyCount <= 0 && (tag.equals("3") || tag.equals("2"))) {
            batchStatus = "0";
        }

        long result =  System.currentTimeMillis();
        // Elapsed time runs from the stored retake start when one is set, otherwise from the last
        // resume; for example, resume at 10000 ms and a report at 25000 ms give 15000.
        String timeValue = String.valueOf(
                result - (DialogHelper.retakeStartTime == 0 ? resumeTime : DialogHelper.retakeStartTime));
        String retakeTimeValue = DialogHelper.retakeStartTime == 0 ? String.valueOf(retakeCount) : String.valueOf(DialogHelper.retakeCount);

        String scanCount = String.valueOf(scanFiles != null ? scanFiles.size() : 0);
        String reocrPagesValue = reRecognizeCount + "-" + reRecognizeTotal;
        String copyTableValue = copyCount + "-" + copyTotal;
        String checkValue = checkCount + "-" + checkTotal;
        String shareValue = shareCount + "-" + shareTotal;
        String retakeValue = retakeTimeValue + "-" + retakeTimeValue;
        Analytics.instance.onTableRecognitionEvent(scanCount, tag, batchStatus, timeValue, reocrPagesValue, copyTableValue, checkValue, shareValue, "", retakeValue, eventSource, "", "", "");

        // Zeroed so the next report starts fresh and does not reuse this retake start.
        DialogHelper.retakeStartTime = 0;
        DialogHelper.retakeCount = 0;
        reRecognizeCount = 0;
        reRecognizeTotal = 0;
        copyCount = 0;
        copyTotal = 0;
        checkCount = 0;
        checkTotal = 0;
        shareCount = 0;
        shareTotal = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed each time the page becomes visible, so the reported duration covers only the
        // latest visit unless a retake start is stored.
        resumeTime = System.currentTimeMillis();
        // 添加埋点，回到此页面的时候
        Analytics.instance.onPageShow(pageId, CardSizeUtils.getSourceTag(), scanFiles != null ? scanFiles.size() : 0, "");
    }

    /**
     * Prefers the current folder's name, then a non-empty folderName from recognitionTask. It
     * returns whether folder_rename was put, and most callers set RESULT_OK only when it returns
     * true.
     */
    public final boolean putFolderRename(Intent intent) {
        if (folder != null) {
            intent.putExtra("folder_rename", folder.getName());
            return true;
        }
        RenameHelper task = this.recognitionTask;
        String rename = task != null && !TextUtils.isEmpty(task.folderName) ? task.folderName : null;
        if (!TextUtils.isEmpty(rename)) {
            intent.putExtra("folder_rename", rename);
            return true;
        }
        return false;
    }

    /**
     * A disabled button is also dimmed to 25 percent alpha.
     */
    public final void setButtonEnabled(TextView view, boolean enable) {
        if (enable) {
            view.setEnabled(true);
            view.setAlpha(1);
        } else {
            view.setEnabled(false);
            view.setAlpha((float) 0.25);
        }
    }

    @Override
    public void onBackPressed() {
        // In the default mode, back asks to delete all pages, with a different message for more
        // than one page, and reports tag 3 as soon as the dialog opens, before the user answers.
        // Other modes confirm first when an edit is pending; otherwise they return the folder name
        // and close.
        if (sourceMode == DEFAULT_MODE) {
            if (editBackDialog == null) {
                boolean multiPicture = scanFiles != null && scanFiles.size() > 1;
                String content = multiPicture ? getString(R.string.more_edit_back_dialog_msg) : getString(R.string.edit_back_dialog_msg);
                editBackDialog = DialogHelper.createConfirmDialog(this,
                        content,
                        getString(R.string.cancel),
                        getString(R.string.conform),
                        (v, btnObj) -> {

                        },
                        (v, btnObj) -> {
                            // Deletes every scanned page but passes no hybrid files.
                            mViewModel.deleteFiles(scanFiles, null, (intent, btn) -> {
                                mViewModel.eventLiveData.postValue(TableRecognitionViewModel.EVENT_EXIT);
                                return false;
                            });
                        });
            }

            if (!editBackDialog.isShowing()) {
                editBackDialog.show();
            }
            reportTrackingEvent("3");
        } else {
            // isEditing covers a save still running in runAfterEditCheck, while item.editing
            // covers an edit that has not been saved yet.
            if (isEditing) {
                showBackConfirmDialog(this);
                return;
            }
            TableRecognitionItem item = getItemAt(currentIndex);
            if (item != null && item.editing) {
                showBackConfirmDialog(this);
                return;
            }

            Intent intent = new Intent();
            if (putFolderRename(intent)) {
                setResult(RESULT_OK, intent);
            }
            reportTrackingEvent("3");
            super.onBackPressed();
        }

    }

    /**
     * Confirming leaves without saving the pending edit, but still returns the folder name and
     * reports tag 3.
     */
    public final void showBackConfirmDialog(Activity activity) {
        if (confirmBackDialog == null) {
            confirmBackDialog = DialogHelper.createConfirmDialog(activity,
                    getString(R.string.table_back_confirm_dialog_msg),
                    getString(R.string.cancel),
                    getString(R.string.conform),
                    (v, btnObj) -> {
                    },
                    (v, btnObj) -> {
                        Intent intent = new Intent();
                        if (putFolderRename(intent)) {
                            setResult(RESULT_OK, intent);
                        }
                        reportTrackingEvent("3");
                        finish();
                    });

        }
        if (!confirmBackDialog.isShowing()) confirmBackDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.log(Log.DEBUG, "TableRecognitionActivity", "TableRecognitionActivity onCreate");

        // The adapter starts empty here and filesLiveData fills it. The offscreen limit of 2 is
        // narrowed once the page count is known.
        adapter = new TableRecognitionAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // currentIndex is updated in onPageScrolled, not onPageSelected, so it changes as
                // soon as scrolling reports a new position. Each change pushes that page's file
                // into h5LiveData, which reloads the page and refreshes the buttons.
                if (currentIndex != position){
                    currentIndex = position;
                    TableRecognitionItem item = getItemAt(position);
                    if (item != null) {
                        mViewModel.h5LiveData.setValue(item.getFile());
                    }
                    updateIndexAndButtons();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Outside the default mode, cancel and its divider are hidden and finish is labelled save.
        if (sourceMode != DEFAULT_MODE) {
            mTvCancel.setVisibility(View.GONE);
            mFinishCancelDivider.setVisibility(View.GONE);
            mTvFinish.setText(R.string.save);
        }

        // The global layout listener on the content view reports keyboard visibility to the helper
        // using the threshold and navigation bar height set below.
        KeyboardHelper helper = new KeyboardHelper();
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardLayoutListener(helper, content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Init dimensions if they couldn't be decided yet.
        if (helper.keyboardThreshold < 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            helper.keyboardThreshold = (int) (100 * metrics.density);
        }
        // The navigation bar height is the real screen height minus the usable height, or 0 when
        // force_fsg_nav_bar is non-zero; for example, 2400 minus 2280 gives 120.
        if (helper.navigationBarHeight < 0) {
            String manufacturer = ScreenUtils.manufacturer;
            helper.navigationBarHeight = Settings.Global.getInt(getContentResolver(),
                    "force_fsg_nav_bar", 0) == 0
                    ? ScreenUtils.getRealScreenSize(this)[1] - ScreenUtils.getScreenSize(this)[1] : 0;
        }

        // When the keyboard closes, the page index and bottom bar are shown again.
        helper.listener = visible -> {
            if (!visible) {
                bottomBarHandler.sendEmptyMessage(1);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed and each helper released so none outlives the activity window.
        if (adapter != null) adapter.onDestroy();

        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }

        if (confirmBackDialog != null) {
            confirmBackDialog.dismiss();
            confirmBackDialog = null;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (recognitionTask != null) {
            recognitionTask.release();
        }

        if (recognizer != null) {
            recognizer.release();
        }

        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }

        if (editBackDialog != null) {
            editBackDialog.dismiss();
            editBackDialog = null;
        }

    }

    /**
     * Needs scanFiles delivered and currentIndex inside it. It shows a 1-based position such as
     * 2/5, and copy, check and share are enabled only when the current page has a recognizeResult.
     */
    public final void updateIndexAndButtons() {
        mTvIndex.setText((currentIndex + 1) + "/" + scanFiles.size());
        boolean hasResult = !TextUtils.isEmpty(scanFiles.get(currentIndex).recognizeResult);
        setButtonEnabled(mTvCopy, hasResult);
        setButtonEnabled(mTvCheck, hasResult);
        setButtonEnabled(mTvSaveOrShare, hasResult);
    }

    @Override
    public void onH5Focus() {
        LogUtils.log(Log.DEBUG, "TableRecognitionActivity", "H5 on focus, hide bottom area");
        bottomBarHandler.sendEmptyMessage(2);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }
}
