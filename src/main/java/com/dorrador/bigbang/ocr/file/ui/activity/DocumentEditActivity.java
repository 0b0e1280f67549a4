/*
 * Shows scanned pages one per ViewPager page so the user can adjust each page's crop frame, rotate
 * it, delete it or retake it, then sends the pages on to cropping, recognition or filter screens.
 * initData reads the intent into scanFiles, and in retake mode also into retakeList. It uses views
 * found in initView and the presenter created in initListener, so it must run after both. The Next
 * button submits LoadPhotosTask, CropPhotosTask or RecognizePhotosTask to TaskExecutor.executor.
 * Those tasks report back through the DocumentEditView callbacks, which mostly post runnables to
 * the UI thread. Every handler that touches a page shares the pager index, scanFiles and
 * currentFile.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import app.util2.AppUtils;
import app.tasks.DialogUtils;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.DocumentCloseEvent;
import com.dorrador.bigbang.ocr.common.base.bean.ScrollEvent;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.ImgButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import com.dorrador.bigbang.ocr.file.ui.adapter.DocEditAdapter;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.ViewPagerScroller;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;

import app.ocr.scanner.core.common.stats.Analytics;
import app.thread.TaskExecutor;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.ocr.core.modules.common.ui.dialog.PermissionHelper;
import app.common.BitmapUtil;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import strings.StringUtils;
import app.file.api.PresetPoints;
import com.dorrador.bigbang.ocr.file.bean.PointList;
import app.ocr.core.modules.file.ui.activity.A4FilterCallback;
import app.ocr.core.modules.file.ui.activity.BackCancelListener;
import app.ocr.core.modules.file.ui.activity.BackOkListener;
import app.ocr.core.modules.file.ui.activity.CancelCancelListener;
import app.ocr.core.modules.file.ui.activity.CancelOkListener;
import app.ocr.core.modules.file.ui.activity.CropFinishRunnable;
import app.ocr.core.modules.file.ui.activity.CropSuccessRunnable;
import app.ocr.core.modules.file.ui.activity.DeleteCancelListener;
import app.ocr.core.modules.file.ui.activity.DeleteOkListener;
import app.ocr.core.modules.file.ui.activity.ErrorRunnable;
import app.ocr.core.modules.file.ui.activity.FolderSelectCallback;
import app.ocr.core.modules.file.ui.activity.HideLoadingRunnable;
import app.ocr.core.modules.file.ui.activity.LoadingVisibilityRunnable;
import app.ocr.core.modules.file.ui.activity.PhotosProcessedRunnable;
import app.ocr.core.modules.file.ui.activity.ProgressRunnable;
import app.ocr.core.modules.file.ui.activity.RecognizeFinishRunnable;
import app.ocr.core.modules.file.ui.activity.RecognizeResultListener;
import app.ocr.core.modules.file.ui.activity.RetakeCancelListener;
import app.ocr.core.modules.file.ui.activity.RetakeOkListener;
import app.ocr.core.modules.file.ui.activity.RotateEndListener;
import app.ocr.core.impl.file.ui.panel.RotateUpdateListener;
import app.ocr.core.modules.file.ui.activity.ShowLoadingRunnable;
import app.ocr.core.modules.file.ui.contract.DocumentEditView;
import app.ocr.core.modules.file.ui.presenter.CropPhotosTask;
import app.ocr.core.modules.file.ui.presenter.DocumentEditPresenter;
import app.ocr.core.modules.file.ui.presenter.LoadPhotosTask;
import app.ocr.core.modules.file.ui.presenter.RecognizePhotosTask;
import app.ocr.core.modules.file.ui.presenter.SwitchDocTypeTask;
import shared.display.util.DialogHelper;
import support.text.builder.outline.StringBuilderHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文档预编辑界面
 */
@Deprecated
@RouterAnno(desc = "文档扫描编辑界面", path = "doc_edit_activity")
public class DocumentEditActivity extends BaseMvpActivity<DocumentEditPresenter>
        implements View.OnClickListener, DocumentEditView {

    public static final int DEFAULT_INDEX = 0;
    public ImgButton backButton;
    public TextView retakeView;
    public TextView rotateView;
    public TextView nextView;
    public TextView cancelView;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TextView selectAllView;
    public TextView deleteView;
    public TextView indexView;
    /**
     * Shown only when more than one page was passed in, together with the delete button.
     */
    public ButtonLayout indexLayout;

    // 列表数据源
    public ArrayList<ScanFile> scanFiles;

    // 展示的列表数据
    public ArrayList<Parcelable> photoList = new ArrayList<>();

    // 获取图片来源界面
    public String fromActivity;

    // 保存至的文件夹
    public Folder folder;

    // 卡片的类型
    public int cardType;

    // 当前展示图片序号
    public int currentPageNum = 1;
    /**
     * One page per entry of scanFiles; initView swaps its scroller so page changes animate in 100
     * ms.
     */
    public ViewPager viewPager;
    public DocEditAdapter adapter;
    public LoadingDialog loadingDialog;
    public PermissionHelper permissionHelper;

    // 页面类型，如 type_add、type_retake
    public String type;
    /**
     * Index into scanFiles of the page shown first; in retake mode it is converted from an index
     * in retakeList by readPhotoList.
     */
    public int startPosition;

    // 是否为从相册获取图片
    public boolean isFromAlbum = false;

    // 重拍时的完整图片列表
    public ArrayList<ScanFile> retakeList;

    // 文档类型
    public String documentType;
    /**
     * The two text-recognition retake values hide the retake button and send Next to recognition.
     * They also keep the color and A4 adjust screens open.
     */
    public String retakeFrom;
    public String fromActivityPath;
    /**
     * Cancelable progress dialog with a close button; its cancel listener is a
     * RecognizeResultListener bound to this activity.
     */
    public LoadingDialog progressDialog;
    /**
     * Page currently shown; updateSelectAllButton and the select-all click read its auto-selected
     * flag, so it must be non-null before either runs.
     */
    public ScanFile currentFile;
    /**
     * Each confirm dialog here is created on first use and reused, so its message and listeners
     * are fixed at creation.
     */
    public AlertDialog deleteDialog;
    public AlertDialog backDialog;
    public AlertDialog cancelDialog;
    public AlertDialog retakeDialog;
    /**
     * Kept so a running rotation can be ended before a new one starts, and cancelled in onDestroy.
     */
    public ValueAnimator rotateAnimator;
    /**
     * Page the adjust tip offers to jump to; -1 means none, and both dialog buttons reset it to
     * -1.
     */
    public int pendingAdjustPos = -1;
    public AlertDialog adjustTipDialog;
    /**
     * List given to the last showAdjustTip call, handed to onCropFinished if the user chooses to
     * go on.
     */
    private ArrayList<ScanFile> adjustTipFiles;
    /**
     * Passed as the result code to setResult when pages are returned to the document list screen.
     */
    public int resultRequestCode = 123;
    /**
     * Parses stored crop coordinates in the select-all handler.
     */
    public Gson gsonHelper = new Gson();

    /**
     * Reset in each onResume; reportCropTime measures from it when DialogHelper.cropStartTime is
     * 0.
     */
    public long startTimeMillis;

    /**
     * 更新全选按钮文案和图标
     */
    public static void updateSelectAllButton(DocumentEditActivity activity) {
        // The flag becomes true after this button applies a full-image crop, so true shows the
        // select_auto label and icon and false shows all_select. Callers must set currentFile
        // first.
        if (activity.currentFile.isAutoSelected()) {
            activity.selectAllView.setText(activity.getString(R.string.select_auto));
            activity.selectAllView.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(activity, R.drawable.svg_edit_crop_auto), null, null);
        } else {
            activity.selectAllView.setText(activity.getString(R.string.all_select));
            activity.selectAllView.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(activity, R.drawable.svg_edit_tab_all_select), null, null);
        }
    }

    @Override
    public void setNextEnabled(boolean enable) {
        // Next is disabled when the user taps it. showAdjustTip and onCropFinished turn it back
        // on.
        nextView.setEnabled(enable);
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_edit;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            intent.getLongExtra("jdoe", 0L);

            fromActivity = intent.getStringExtra("from_doc_list_activity");
            type = intent.getStringExtra("type");
            // Must follow the read of "type" because readPhotoList branches on it.
            readPhotoList(intent);

            documentType = intent.getStringExtra("document_type");
            retakeFrom = intent.getStringExtra("retake_from");
            isFromAlbum = intent.getBooleanExtra("is_from_album", false);
            // Album picks; when present, the presenter loads them, and the result reaches
            // setPhotoList.
            ArrayList<Parcelable> list = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            boolean largePicture = intent.getBooleanExtra("larger_picture", false);
            cardType = intent.getIntExtra("card_type", -1);
            fromActivityPath = intent.getStringExtra("from_activity_path");
            if (null != list) {
                presenter.loadPhotos(list);
            }
            if (null != scanFiles) {
                // With one page, delete and the index strip are hidden.
                if (scanFiles.size() > 1) {
                    deleteView.setVisibility(View.VISIBLE);
                    indexLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                    indexLayout.setVisibility(View.GONE);
                }
                // Loading runs on the shared executor and does not block this method.
                presenter.loadTask = new LoadPhotosTask(presenter, scanFiles);
                TaskExecutor.executor.execute(presenter.loadTask);
                // presenter.view is this activity, so these loops copy the cardType and
                // documentType fields read above onto every page. Those reads must stay before
                // this point.
                if (presenter.view != null) {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        scanFiles.get(i).setCardType(((DocumentEditView) presenter.view).getCardType());
                    }
                }
                if (presenter.view != null) {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        scanFiles.get(i).setType(((DocumentEditView) presenter.view).getDocumentType());
                    }
                }
            }

            if (largePicture) {
                indexView.setVisibility(View.GONE);
            }
            //标题栏显示当前显示图片序号
            viewPager.setCurrentItem(startPosition);
            if (scanFiles != null && !scanFiles.isEmpty()) {
                currentFile = scanFiles.get(startPosition);
                // The counter is 1-based. For example, startPosition 2 gives the prefix "3/", and
                // the list is passed so the helper can finish the label.
                currentPageNum = startPosition + 1;
                StringBuilderHelper.setIndexText(scanFiles, new StringBuilder().append(currentPageNum).append("/"), indexView);
            }
            // Retakes started from text or table recognition cannot be retaken again from here.
            if (retakeFrom != null
                    && ("retake_from_activity_recognition_on_text".equals(retakeFrom)
                    || "retake_from_activity_table_recognition_on_text".equals(retakeFrom))) {
                retakeView.setVisibility(View.GONE);
            }
        }
        //从文档列表进入时下一步改为“完成”
        if ("from_doc_list_activity".equals(fromActivity)) {
            nextView.setText(getString(R.string.finish));
            if ("certificate".equals(documentType)) {
                rotateView.setVisibility(View.VISIBLE);
            } else {
                rotateView.setVisibility(View.GONE);
            }
        }
        //非文字识别重拍时关闭调整页面
        if (!"retake_from_activity_recognition_on_text".equals(retakeFrom)
                && !"retake_from_activity_table_recognition_on_text".equals(retakeFrom)) {
            AppUtils.finishActivity(ColorAdjustActivity.class);
            AppUtils.finishActivity(A4AdjustActivity.class);
        }
    }

    @Override
    public void initListener() {
        // The presenter is created here, and initData later calls into it, so this must run before
        // initData.
        presenter = new DocumentEditPresenter();
    }

    /**
     * 处理完成图片
     */
    @Override
    public void onPhotosProcessed(boolean success, boolean fromAlbum, String type, ArrayList<ScanFile> list) {
        // Called from background work; the runnable applies the result on the main thread.
        runOnUiThread(new PhotosProcessedRunnable(this, success, list, fromAlbum));
    }

    @Override
    public void initView() {
        // Registers for DocumentCloseEvent and ScrollEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.btn_back);
        retakeView = findViewById(R.id.tv_edit_retake);
        rotateView = findViewById(R.id.tv_edit_rotate);
        nextView = findViewById(R.id.tv_next);
        cancelView = findViewById(R.id.tv_cancel);
        leftArrow = findViewById(R.id.iv_left_arrow);
        rightArrow = findViewById(R.id.iv_right_arrow);
        selectAllView = findViewById(R.id.tv_edit_select_all);
        deleteView = findViewById(R.id.tv_edit_delete);
        indexLayout = findViewById(R.id.include_index);
        viewPager = findViewById(R.id.doc_edit_view_pager);

        // Replaces ViewPager's private mScroller by reflection with a 100 ms decelerating
        // scroller. If the field cannot be set, the error is logged and the default scroller
        // stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(viewPager.getContext(), new DecelerateInterpolator());
            scroller.setDuration(100);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            LogUtils.log(Log.ERROR, "setViewPagerScroller error", e);
        }

        adapter = new DocEditAdapter(this);//设置适配器
        viewPager.setAdapter(adapter);
        // The adapter reports a page whose frame was dragged. Positions outside scanFiles are
        // ignored.
        adapter.listener = new DocEditAdapter.EditCallback() {
            @Override
            public void onMove(int position, ScanFile scanFile) {
                // The dragged frame is already on the page; the page list keeps that page.
                if (scanFiles != null && position < scanFiles.size()) {
                    scanFiles.set(position, scanFile);
                }
            }
        };
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item and stores it 1-based; the page at index
                // currentPageNum - 1 becomes currentFile.
                currentPageNum = getCurrentIndex() + 1;
                StringBuilderHelper.setIndexText(scanFiles, new StringBuilder().append(currentPageNum).append("/"), indexView);
                // currentFile must be updated before updateSelectAllButton, which reads it.
                currentFile = scanFiles.get(currentPageNum - 1);
                updateSelectAllButton(DocumentEditActivity.this);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        backButton.setOnClickListener(this);
        rotateView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        retakeView.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        // loadingDialog is a plain spinner; progressDialog below shows recognition progress and
        // can be closed by the user.
        loadingDialog = new LoadingDialog.Builder(this).create();
        LoadingDialog.Builder progressBuilder = new LoadingDialog.Builder(this);
        progressBuilder.cancelable = true;
        progressBuilder.setTipText(getString(R.string.recognizing));
        progressBuilder.setShowTip(true);
        progressBuilder.setType(LoadingDialog.Type.Progress);
        progressBuilder.setShowCloseButton(true);
        progressBuilder.cancelListener = new RecognizeResultListener(this);
        progressDialog = progressBuilder.create();
        permissionHelper = new PermissionHelper(this, false);
        // initData writes the index label, so the view must be found here.
        indexView = findViewById(R.id.tv_index);
    }

    public final int getCurrentIndex() {
        // The pager position is also the index into scanFiles, because the adapter shows that
        // list.
        return viewPager.getCurrentItem();
    }

    /**
     * 获取当前列表
     */
    public final ArrayList<ScanFile> getActivePhotoList() {
        // In retake mode the next screens get every page of the document, not just the retaken
        // ones.
        return TextUtils.equals("type_retake", type) ? retakeList : scanFiles;
    }

    /**
     * 重拍列表中的位置
     *
     * @param position 当前列表中的位置
     * @return 重拍列表中的位置
     */
    public final int toRetakePosition(int position) {
        // Looks the page up in retakeList with indexOf, which returns -1 when it is absent. For
        // example, with retakeList [A,B,C] and scanFiles [B,C], position 0 maps to 1. Outside
        // retake mode the argument is ignored and the pager index is returned.
        if (TextUtils.equals("type_retake", type) && Objects.nonNull(retakeList)) {
            return retakeList.indexOf(scanFiles.get(position));
        }
        return getCurrentIndex();
    }

    public final void readPhotoList(Intent intent) {
        // Retake mode keeps only pages flagged isRetake in scanFiles. For example, retake_pos 2
        // over [A,B,C] with B and C flagged gives startPosition 1.
        if (TextUtils.equals("type_retake", type)) {
            retakeList = intent.getParcelableArrayListExtra("path_data_list");
            // A new empty list is made before the null check, so scanFiles is non-null in retake
            // mode even without extras.
            scanFiles = new ArrayList<>();
            if (retakeList == null) {
                return;
            }
            for (int i = 0; i < retakeList.size(); i++) {
                if (retakeList.get(i).isRetake()) {
                    scanFiles.add(retakeList.get(i));
                }
            }
            int listIndex = intent.getIntExtra("retake_pos", 0);
            // An out-of-range retake_pos leaves startPosition at its previous value.
            if (listIndex >= 0 && listIndex < retakeList.size()) {
                startPosition = scanFiles.indexOf(retakeList.get(listIndex));
            }
        } else {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            startPosition = intent.getIntExtra("retake_pos", 0);
        }
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    /**
     * 跳转到色彩调整页面
     */
    public final void jumpToColorAdjust() {
        // The list is handed over twice: through ScanFileListTransManager under the route path and
        // as a parcelable extra.
        ScanFileListTransManager.INSTANCE.putDataList("color_filter_activity", getActivePhotoList());
        Router.with(this)
                .host("file")
                .path("color_filter_activity")
                .putString("type", type)
                .putBoolean("is_from_album", isFromAlbum)
                .putInt("card_type", cardType)
                .putString("document_type", documentType)
                .putInt("retake_pos", toRetakePosition(getCurrentIndex()))
                .putParcelableArrayList("path_data_list", getActivePhotoList())
                .requestCodeRandom()
                .forwardForResult(new BiCallback.BiCallbackAdapter() {
            @Override
            public void onSuccess(@NonNull RouterResult result, @NonNull Object data) {
                super.onSuccess(result, (ActivityResult) data);

                ActivityResult activityResult = (ActivityResult) data;
                Intent intent = activityResult.intentCheckAndGet();
                List<ScanFile> intentList = intent.getParcelableArrayListExtra("path_data_list");
                if (null == intentList || intentList.size() == 0) {
                    LogUtils.log(Log.DEBUG, "jumpToColorAdjust: pictures is null");
                } else {
                    //更新文档预编辑页各界面状态
                    readPhotoList(intent);
                    adapter.setScanFiles(scanFiles);
                    viewPager.setCurrentItem(startPosition);
                    StringBuilderHelper.setIndexText(scanFiles, new StringBuilder().append(startPosition + 1).append("/"), indexView);
                    currentPageNum = startPosition + 1;
                    currentFile = scanFiles.get(startPosition);
                    updateSelectAllButton(DocumentEditActivity.this);
                }
            }
        });
    }

    /**
     * 获取A4编辑裁切耗时和数量
     *
     * @param isSuccess 是否裁切成功
     */
    public final void reportCropTime(String isSuccess) {
        // Elapsed milliseconds since DialogHelper.cropStartTime, or since onResume when that is 0.
        // For example, a start at 1000 and now at 3500 gives "2500". The shared start is then
        // cleared.
        long currentTimeMillis = System.currentTimeMillis();
        long t = DialogHelper.cropStartTime == 0L ? startTimeMillis : DialogHelper.cropStartTime;
        String result = String.valueOf(currentTimeMillis - t);
        Analytics.instance.trackCropTime(String.valueOf(scanFiles.size()), result, isSuccess);
        DialogHelper.cropStartTime = 0L;
    }

    /**
     * 保存全图裁切框信息
     *
     * @param cropIv    裁切控件
     */
    public final void saveFullCropPoints(CropImageView cropIv) {
        // Stores the view's full-image corners as PointList JSON on the page at the pager index.
        Point[] fullCropPoints = cropIv.getFullImgCropPoints();
        PointList cropInfo = new PointList();
        cropInfo.setPoints(fullCropPoints);
        String cropInfoJson = new Gson().toJson(cropInfo);
        scanFiles.get(getCurrentIndex()).setCropCoords(cropInfoJson);
    }

    @Override
    public void showAdjustTip(int pos, ArrayList<ScanFile> scanFiles) {
        // Next is re-enabled so the user can act again. The dialog is built once, and its
        // listeners read pendingAdjustPos and adjustTipFiles when clicked, so later calls only
        // update those fields.
        nextView.setEnabled(true);
        pendingAdjustPos = pos;
        adjustTipFiles = scanFiles;
        if (adjustTipDialog == null) {
            adjustTipDialog = DialogUtils.createConfirmDialog(this, getString(R.string.tip_user_adjust), getString(R.string.to_adjust),
                    getString(R.string.next), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PluginAgent.onClick(v);
                            // Jumps to the flagged page only when the index is inside scanFiles.
                            if (0 <= pendingAdjustPos && pendingAdjustPos < DocumentEditActivity.this.scanFiles.size()) {
                                viewPager.setCurrentItem(pendingAdjustPos);
                            }
                            pendingAdjustPos = -1;
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PluginAgent.onClick(v);
                            // Going on skips the adjustment and continues as if cropping had
                            // finished.
                            onCropFinished(adjustTipFiles);
                            pendingAdjustPos = -1;
                        }
                    });
        }
        if (!adjustTipDialog.isShowing()) {
            adjustTipDialog.show();
        }
    }

    public final void navigateByType(String type) {
        // type_retake opens the scanner with a start index and page count. Retakes from color
        // adjust or recognition start at 0 with all pages; otherwise they cover only the current
        // page, for example index 2 and size 1. type_back shows the back flow.
        switch (type) {
            case "type_retake":
                int index;
                int size;
                if ("from_color_adjust_activity".equals(retakeFrom)
                        || "retake_from_activity_recognition_on_text".equals(retakeFrom)
                        || "retake_from_activity_table_recognition_on_text".equals(retakeFrom)) {
                    index = 0;
                    size = scanFiles.size();
                } else {
                    index = getCurrentIndex();
                    size = 1;
                }
                Router.with(this)
                        .hostAndPath("scan/main")
                        .putString("type", "type_retake")
                        .putBoolean("is_from_album", isFromAlbum)
                        .putInt("retake_pos", toRetakePosition(index))
                        .putString("document_type", documentType)
                        .putInt("card_type", cardType)
                        .putString("retake_from", retakeFrom)
                        .putInt("retake_size", size)
                        .requestCodeRandom()
                        .putParcelable("retake", scanFiles.get(index))
                        .putParcelableArrayList("path_data_list", getActivePhotoList())
                        .forward();
                break;
            case "type_back":
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int pos, int total) {
        // Progress comes from the executor tasks, so it is applied on the main thread.
        runOnUiThread(new ProgressRunnable(this, pos, total));
    }

    @Override
    public void openRecognizeResultPage(ArrayList<ScanFile> scanFiles) {
        // folder is whatever onSaveToFolder last stored, if anything.
        Router.with()
                .host("file")
                .path("recognize_result_activity")
                .putSerializable("folder", folder)
                .putParcelableArrayList("path_data_list", scanFiles)
                .forward();
    }

    @Override
    public void showRecognizing() {
        // Like the callbacks below, this only posts a runnable to the UI thread.
        runOnUiThread(new ShowLoadingRunnable(this));
    }

    @Override
    public void dismissProgressDialog() {
        runOnUiThread(new HideLoadingRunnable(this));
    }

    @Override
    public void showCropError() {
        runOnUiThread(new ErrorRunnable(this));
    }

    @Override
    public void onSaveFinished() {
        runOnUiThread(new CropFinishRunnable(this));
    }

    @Override
    public void openRecognizeResultPageAfterCrop(ArrayList<ScanFile> cropped) {
        Router.with()
                .host("file")
                .path("recognize_result_activity")
                .putSerializable("folder", folder)
                .putParcelableArrayList("path_data_list", cropped)
                .forward();
    }

    @Override
    public void onCropFinished(ArrayList<ScanFile> scanFiles) {
        // Next is re-enabled first, so even an empty list leaves it usable.
        nextView.setEnabled(true);
        if (null == scanFiles || scanFiles.size() == 0) {
            LogUtils.log(Log.ERROR, "finishCrop:list== null || list.size() == 0");
        } else {
            // From the document list, the pages go back as the result with code 123 and this
            // screen finishes.
            if ("from_doc_list_activity".equals(fromActivity)) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("path_data_list", scanFiles);
                setResult(resultRequestCode, intent);
                finish();
            } else {
                //裁剪成功 成功：1
                reportCropTime("1");
                // excel and word convert through SwitchDocTypeTask with a localized label.
                // doc_scan and certificate with cardType 0 go to color adjust. Other certificates
                // go to the A4 filter screen, and other types stop here.
                switch (documentType) {
                    case "excel":
                        String excel = getString(R.string.switch_excel);
                        presenter.switchTask = new SwitchDocTypeTask(presenter, scanFiles, excel);
                        TaskExecutor.executor.execute(presenter.switchTask);
                        break;
                    case "doc_scan":
                        jumpToColorAdjust();
                        break;
                    case "word":
                        String word = getString(R.string.switch_word);
                        presenter.switchTask = new SwitchDocTypeTask(presenter, scanFiles, word);
                        TaskExecutor.executor.execute(presenter.switchTask);
                        break;
                    case "certificate":
                        if (cardType == 0) {
                            jumpToColorAdjust();
                        } else {
                            // As in jumpToColorAdjust, the list goes through the manager and the
                            // intent; A4FilterCallback handles the result.
                            ScanFileListTransManager.INSTANCE.putDataList("a4_color_filter_activity", getActivePhotoList());
                            Router.with(this)
                                    .host("file")
                                    .path("a4_color_filter_activity")
                                    .putString("type", type)
                                    .putString("document_type", documentType)
                                    .putInt("retake_pos", toRetakePosition(getCurrentIndex()))
                                    .putInt("card_type", cardType)
                                    .putParcelableArrayList("path_data_list", getActivePhotoList())
                                    .putString("from_activity_path", fromActivityPath)
                                    .requestCodeRandom()
                                    .forwardForResult(new A4FilterCallback(this));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public boolean isLightStatusBar() {
        // Delegates to CardSizeUtils with this activity.
        return CardSizeUtils.isLightStatus(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 25 are handled; the picked photos replace photoList and
        // are loaded by the presenter.
        if (RESULT_OK == resultCode && requestCode == 25) {
            ArrayList<Parcelable> photosResult = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photosResult == null || photosResult.size() == 0) {
                LogUtils.log(Log.DEBUG, "onActivityResult: result photos is null");
            } else {
                photoList.clear();
                photoList.addAll(photosResult);
                presenter.loadPhotos(photosResult);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside the document list flow, back asks for confirmation. The message is chosen once
        // from the page count at first use. From the document list, it goes back at once.
        if (!"from_doc_list_activity".equals(fromActivity)) {
            if (backDialog == null) {
                String message = scanFiles != null && scanFiles.size() > 1 ? getString(R.string.more_edit_back_dialog_msg) : getString(R.string.edit_back_dialog_msg);
                backDialog = DialogUtils.createConfirmDialog(this, message, getString(R.string.cancel), getString(R.string.conform),
                        new BackOkListener(this), new BackCancelListener(this));
            }
            if (!backDialog.isShowing()) {
                backDialog.show();
            }
            Analytics.instance.trackEventValue("back", "other");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The arrows are handled before the fast-click guard and bounds-checked against scanFiles,
        // so they respond to every tap.
        PluginAgent.onClick(v);
        int id = v.getId();
        if (R.id.iv_left_arrow == id) {
            if (getCurrentIndex() - 1 >= 0) {
                viewPager.setCurrentItem(getCurrentIndex() - 1);
            }
        } else if (R.id.iv_right_arrow == id) {
            if (getCurrentIndex() + 1 < scanFiles.size()) {
                viewPager.setCurrentItem(getCurrentIndex() + 1);
            }
        }

        // Other buttons ignore a tap that ClickUtils.isFastClick(100L) reports as too soon.
        if (ClickUtils.isFastClick(100L)) {
            return;
        }
        if (R.id.tv_edit_rotate == id) {
            Analytics.instance.trackEvent("prepro_rotate");
            View view = adapter.currentView;
            CropImageView cropIv = null;
            if (view != null) {
                cropIv = view.findViewById(R.id.iv_content);
            }
            // Ending a running rotation first applies its final state, so the next one starts from
            // a settled view.
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.end();
            }
            if (cropIv == null) {
                return;
            }
            // The current size is the animation's start; the target comes from the adapter's page
            // size.
            int viewWidth = cropIv.getWidth();
            int viewHeight = cropIv.getHeight();
            int viewHeightTemp = viewHeight;
            int viewWidthTemp = viewWidth;
            LogUtils.log(Log.DEBUG, StringBuilderHelper.format("viewRotate: viewWidth=", viewWidth, ", viewHeight=", viewHeight));
            // An even count of quarter turns (0 or 180) turns the page sideways after this
            // rotation, so width and height swap. For example, adapter 1080x1500 at rotation 0
            // targets 1500x1080.
            if (cropIv.getRotation() / 90 % 2 == 0) {
                viewWidth = adapter.viewHeight;
                viewHeight = adapter.viewWidth;
            } else {
                viewWidth = adapter.viewWidth;
                viewHeight = adapter.viewHeight;
            }
            int targetW = viewWidth;
            int targetH = viewHeight;
            LogUtils.log(Log.DEBUG, StringBuilderHelper.begin("viewRotate: rotation=").append(cropIv.getRotation()).
                    append(", targetWidth=").append(targetW).append(", targetHeight=").append(targetH).toString());
            // Animates 0 to 1 over 100 ms; RotateUpdateListener interpolates the size and rotation
            // from the captured start values.
            rotateAnimator = ValueAnimator.ofFloat(0, 1);
            float rotation = cropIv.getRotation();
            rotateAnimator.addUpdateListener(new RotateUpdateListener(viewWidthTemp, targetW, viewHeightTemp, targetH, cropIv, rotation));
            rotateAnimator.setDuration(100);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addListener(new RotateEndListener(this, cropIv));
            rotateAnimator.start();
        } else if (R.id.tv_edit_select_all == id) {
            Analytics.instance.trackEvent("prepro_ai_select");
            View view = adapter.currentView;
            CropImageView cropIv = null;
            if (view != null) {
                cropIv = view.findViewById(R.id.iv_content);
            }
            // Not yet auto-selected means a full-image crop is applied and stored now.
            if (!currentFile.isAutoSelected()) {
                selectAllView.setText(getString(R.string.select_auto));
                selectAllView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this, R.drawable.svg_edit_crop_auto), null, null);
                //设置全选
                if (cropIv != null) {
                    cropIv.setFullImgCrop();
                    //保存全图裁切结果
                    saveFullCropPoints(cropIv);
                }
            } else {
                selectAllView.setText(getString(R.string.all_select));
                selectAllView.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(this, R.drawable.svg_edit_tab_all_select), null, null);
                //如果有自定义裁切结果则取自定义裁切结果
                if (null != scanFiles && scanFiles.size() > 0) {
                    ScanFile scanFile = scanFiles.get(getCurrentIndex());
                    if (!TextUtils.isEmpty(scanFile.getCoords())) {
                        PointList cropInfo = gsonHelper.fromJson(scanFile.getCoords(), PointList.class);
                        Point[] cropPoint = cropInfo.getPoints();
                        // 默认暂无自定义裁切结果
                        if (cropPoint == null || Arrays.equals(PresetPoints.DEFAULT_POINTS, cropPoint)) {
                            if (cropIv != null) {
                                cropIv.setFullImgCrop();
                                //保存全图裁切结果
                                saveFullCropPoints(cropIv);
                            }
                        } else if (cropIv != null) {
                            cropIv.setCropPoints(cropPoint);
                            scanFiles.get(getCurrentIndex()).setCropCoords(scanFile.getCoords());
                        }
                    } else if (cropIv != null) {
                        cropIv.setFullImgCrop();
                        //保存全图裁切结果
                        saveFullCropPoints(cropIv);
                    }
                }
            }
            // The flag flips even when no crop view was found, keeping it in step with the label.
            currentFile.setAutoSelected(!currentFile.isAutoSelected());
        } else if (R.id.tv_next == id) {
            if ("type_retake".equals(type)) {
                Analytics.instance.trackEvent("finish_rephoto");
            } else {
                Analytics.instance.trackEvent("prepro_next");
            }
            // Disabled so one tap starts one task.
            nextView.setEnabled(false);
            // Recognition flows run RecognizePhotosTask after onSaveFinished; other flows run
            // CropPhotosTask after onPhotosRecognized. With no pages, both only log and Next stays
            // disabled.
            if ("recognize".equals(documentType)
                    || "table".equals(documentType)
                    || "retake_from_activity_recognition_on_text".equals(retakeFrom)
                    || "retake_from_activity_table_recognition_on_text".equals(retakeFrom)) {
                if (scanFiles != null && scanFiles.size() != 0) {
                    // Resets the presenter's start time and cancel flag before the new task reads
                    // them.
                    presenter.recognizeStartTime = System.currentTimeMillis();
                    presenter.canceled = false;
                    if (presenter.view != null) {
                        ((DocumentEditView) presenter.view).onSaveFinished();
                    }
                    presenter.processTask = new RecognizePhotosTask(presenter, scanFiles, documentType, retakeFrom);
                    TaskExecutor.executor.execute(presenter.processTask);
                } else {
                    LogUtils.log(Log.ERROR, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
                }
            } else {
                if (scanFiles != null && scanFiles.size() != 0) {
                    if (presenter.view != null) {
                        ((DocumentEditView) presenter.view).onPhotosRecognized();
                    }
                    presenter.processTask = new CropPhotosTask(presenter, scanFiles, documentType);
                    TaskExecutor.executor.execute(presenter.processTask);
                } else {
                    LogUtils.log(Log.ERROR, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
                }
            }
            System.currentTimeMillis();
        } else if (R.id.btn_back == id) {
            // Same path as the hardware back key.
            Analytics.instance.trackEvent("prepro_back");
            navigateByType("type_back");
        } else if (R.id.tv_edit_retake == id) {
            Analytics.instance.trackEvent("prepro_retry");
            // What the retake and cancel choices do lives in the listener classes bound to this
            // activity.
            if (retakeDialog == null) {
                retakeDialog = DialogUtils.createConfirmDialog(this, getString(R.string.edit_retake_dialog_msg),
                        getString(R.string.cancel), getString(R.string.conform),
                        new RetakeOkListener(this), new RetakeCancelListener(this));
            }
            //显示dialog
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }
            Analytics.instance.trackEventValue("retake", "other");
        } else if (R.id.tv_cancel == id) {
            if ("type_retake".equals(type)) {
                Analytics.instance.trackEvent("cancel_rephoto");
            } else {
                Analytics.instance.trackEvent("prepro_cancel");
            }
            if (cancelDialog == null) {
                cancelDialog = DialogUtils.createConfirmDialog(this, getString(R.string.edit_cancel_dialog_msg),
                        getString(R.string.cancel), getString(R.string.conform), new CancelOkListener(this),
                        new CancelCancelListener(this));
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
            Analytics.instance.trackEventValue("cancel", "other");
        } else if (R.id.tv_edit_delete == id) {
            // The delete dialog's actions live in DeleteOkListener and DeleteCancelListener.
            if (deleteDialog == null) {
                deleteDialog = DialogUtils.createConfirmDialog(this, getString(R.string.color_edit_delete_dialog_msg),
                        getString(R.string.cancel), getString(R.string.delete), new DeleteOkListener(this),
                        new DeleteCancelListener(this));
            }
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the dialogs, recycles the final bitmaps of both page lists and cancels the
        // rotation, leaving the lists null.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (permissionHelper != null) {
            permissionHelper.dismiss();
            permissionHelper = null;
        }
        if (backDialog != null) {
            backDialog.dismiss();
            backDialog = null;
        }
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }
        if (retakeDialog != null) {
            retakeDialog.dismiss();
            retakeDialog = null;
        }
        if (adjustTipDialog != null) {
            adjustTipDialog.dismiss();
            adjustTipDialog = null;
        }
        if (scanFiles != null) {
            for (ScanFile scanFile : scanFiles) {
                BitmapUtil.recycle(scanFile.finalBitmap);
            }
            scanFiles.clear();
            scanFiles = null;
        }
        if (retakeList != null) {
            for (ScanFile scanFile : retakeList) {
                BitmapUtil.recycle(scanFile.finalBitmap);
            }
            retakeList.clear();
            retakeList = null;
        }
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    @Subscribe
    public void onEventBusClosePage(DocumentCloseEvent documentCloseEvent) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through navigateByType, so it shows the same
        // confirmation as the back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            navigateByType("type_back");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the crop timer and reports a page view with the page count, or 0
        // when no list exists.
        startTimeMillis = System.currentTimeMillis();
        Analytics.instance.trackPageView(StringUtils.getResString(R.string.vcode_page_prepro),
                CardSizeUtils.getCardSizeKey(), scanFiles != null ? scanFiles.size() : 0, "");
    }

    @Subscribe
    public void onScrollEvent(ScrollEvent scrollEvent) {
        // Moves the pager to the index sent by another screen.
        viewPager.setCurrentItem(scrollEvent.getIndex());
    }

    @Override
    public void onSaveToFolder(Folder folder, ArrayList<ScanFile> pendingFiles) {
        // The folder is kept for later recognition-result routes. Excel and word pages are queued
        // on the presenter and converted from index 0.
        this.folder = folder;
        if ("excel".equals(documentType) || "word".equals(documentType)) {
            presenter.pendingFiles = pendingFiles;
            if (presenter.view != null) {
                ((DocumentEditView) presenter.view).onPhotosRecognized();
            }
            presenter.convertFiles(0);
        } else {
            // When adding pages, existing picture and file list screens are closed before the list
            // for the chosen folder opens.
            if ("type_add".equals(type)) {
                ActivityStack.getInstance().finishActivitiesOf(DocPictureListActivity.class);
                ActivityStack.getInstance().finishActivitiesOf(ScanFileListActivity.class);
            }
            // Certificate, recognize and table go to scan_file_list_activity; every other type
            // goes to doc_list_activity.
            String path = "certificate".equals(documentType)
                    || "recognize".equals(documentType)
                    || "table".equals(documentType)
                    ? "scan_file_list_activity" : "doc_list_activity";
            Router.with(this)
                    .host("file")
                    .path(path)
                    .putSerializable("folder", folder)
                    .afterAction(new FolderSelectCallback(this))
                    .forward();
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // Posted to the UI thread so background tasks can call it.
        runOnUiThread(new LoadingVisibilityRunnable(this, isVisible));
    }

    @Override
    public void onRecognizeFinished() {
        runOnUiThread(new RecognizeFinishRunnable(this));
    }

    @Override
    public void setPhotoList(List<ScanFile> res) {
        // scanFiles is filled only when it is still null, as in an album-only entry; otherwise
        // only the adapter's copy is replaced.
        if (null == scanFiles) {
            scanFiles = new ArrayList<>();
            scanFiles.addAll(res);
        }
        adapter.scanFiles.clear();
        adapter.scanFiles.addAll(res);
        adapter.notifyDataSetChanged();
        // Repeats the initial positioning now that the adapter has pages.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    public void onPhotosRecognized() {
        // Posted to the UI thread like the other task callbacks.
        runOnUiThread(new CropSuccessRunnable(this));
    }

    @Override
    public void showLoading() {
        // Both loading calls go through setLoadingVisible and run on the UI thread.
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }
}
