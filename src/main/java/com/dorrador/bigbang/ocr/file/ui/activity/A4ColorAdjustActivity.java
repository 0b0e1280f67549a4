/*
 * Runs a paged editor for scanned pages passed in through the intent. A horizontal RecyclerView
 * with a PagerSnapHelper shows one page at a time, and bottom menus switch between crop, color
 * filter and watermark editing. The current page is read from the snap helper through S1 and
 * tracked as the one-based currentIndex, and every page change queries that page's watermark state
 * again. Cropping, color filtering, watermark apply and clear, and saving run as presenter tasks
 * on TaskExecutor and report back through the ColorAdjustView callbacks. Finishing saves all pages
 * under a name taken from the first page's file type, and folder creation then either routes to
 * the document list or returns a result to the caller.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.thread.TaskExecutor;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.BaseView;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.app.scanner.ocr.common.utils.ResourceUtils;
import com.app.scanner.ocr.common.utils.SessionUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.app.scanner.ocr.file.FileConstants;
import com.app.scanner.ocr.file.helper.EditSession;
import com.app.scanner.ocr.file.model.ColorMenuItem;
import app.ocr.core.base.file.model.CropInfo;
import com.app.scanner.ocr.file.ui.activity.AddWatermarkListener;
import com.app.scanner.ocr.file.ui.activity.CancelEditListener;
import com.app.scanner.ocr.file.ui.activity.CancelWatermarkListener;
import com.app.scanner.ocr.file.ui.activity.ColorMenuClickListener;
import app.ui.dialog3.DismissDialogListener;
import com.app.scanner.ocr.file.ui.activity.PageClickListener;
import com.app.scanner.ocr.file.ui.activity.QueryWatermarkTask;
import app.ocr.core.modules.file.ui.activity.RetakeCancelListener;
import com.app.scanner.ocr.file.ui.activity.RetakeConfirmListener;
import com.app.scanner.ocr.file.ui.activity.WatermarkClearedTask;
import com.app.scanner.ocr.file.ui.contract.ColorAdjustView;
import app.file.task.ApplyWatermarkTask;
import com.app.scanner.ocr.file.ui.presenter.ClearWatermarkTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.app.scanner.ocr.file.ui.presenter.ColorFilterTask;
import app.module.base.core.file.ui.listener.CropTask;
import com.app.scanner.ocr.file.ui.presenter.SaveFilesTask;
import com.app.scanner.ocr.scan.api.ScanModelApi;
import com.google.gson.Gson;
import com.shared.util.UiUtils;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4ColorAdjustSingleAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Action;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主要实现大图看原图，裁剪，黑白彩色，水印功能
 */

@Deprecated
public class A4ColorAdjustActivity extends BaseMvpActivity<ColorAdjustPresenter> implements ColorAdjustView,
        View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Used by the square-crop action to parse originalCropJson back into a CropInfo.
     */
    public Gson gson = new Gson();
    public Dialog loadingDialog;
    /**
     * Pages from the "path_data_list" extra; a list index equals the adapter position. Crop JSON
     * and watermark are changed in place on these objects, and onDestroy clears and nulls the
     * list, so later callbacks that check for null do nothing.
     */
    public ArrayList<ScanFile> scanFiles;
    public String fromPage;
    public String type;
    /**
     * onResume reads entry i as the fallback bitmap for scanFiles entry i, so when this list is
     * non-empty it must hold at least as many entries as scanFiles.
     */
    public List<Bitmap> originalBitmaps = new ArrayList<>();
    public A4ColorAdjustAdapter adapter;
    /**
     * When true, initData hides the page counter.
     */
    public boolean largerPicture;
    public PagerSnapHelper snapHelper;
    /**
     * Zero-based page to open first, from "retake_pos", defaulting to 0.
     */
    public int retakePosition;
    /**
     * One-based number of the shown page: position 2 gives 3. U1 and onTouch both subtract one to
     * get back to the list index, so it must stay between 1 and scanFiles.size().
     */
    public int currentIndex = 1;
    public AlertDialog retakeDialog;
    public AlertDialog cancelDialog;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Cleared on the first tap on the finish button, so later taps return early and cannot queue a
     * second save.
     */
    public boolean canFinish = true;
    /**
     * From "card_type"; only used to pick the save name when the first page's file type is
     * "certificate".
     */
    public int cardType;
    /**
     * True from the crop button until the crop panel's confirm. The page-change listener reads it
     * to keep the crop view shown on whichever page is snapped.
     */
    public boolean cropMode = false;
    public List<ColorMenuItem> colorMenuItems;
    public ColorMenuAdapter colorMenuAdapter;
    public long lastActionTime;

    /**
     * 主要View
     */
    @BindView(3710)
    public RecyclerView recyclerView;

    @BindView(3131)
    public CheckBox ckColorBatch;

    @BindView(4034)
    public TextView tvIndex;

    @BindView(3413)
    public ImageView ivCompare;

    @BindView(3087)
    public LinearLayout bottomColorMenu;

    @BindView(3086)
    public LinearLayout bottomBtn;

    @BindView(3088)
    public LinearLayout bottomCropRotateMenu;

    @BindView(3511)
    public LinearLayout llCrop;

    @BindView(3097)
    public ButtonLayout btnColorCheckbox;

    @BindView(3098)
    public SelectableTextButton btnCrop;

    @BindView(3753)
    public RecyclerView rvColor;

    @BindView(4111)
    public TextView tvWatermark;

    @BindView(3972)
    public RelativeLayout topBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_a4_color_adjust;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            type = intent.getStringExtra("type");
            cardType = intent.getIntExtra("card_type", 0);
            retakePosition = intent.getIntExtra("retake_pos", 0);
            fromPage = intent.getStringExtra("from_doc_list_activity");
            largerPicture = intent.getBooleanExtra("larger_picture", false);
            if (scanFiles != null) {
                // A horizontal, non-reversed layout. Together with the PagerSnapHelper from
                // initView it gives one-page-at-a-time paging.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                        false);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new A4ColorAdjustSingleAdapter(this);
            }
            recyclerView.setAdapter(adapter);
            adapter.setData(scanFiles);
            adapter.listener = new PageClickListener(this);
            // scrollToPosition jumps without animation. currentIndex is set before U1 because U1
            // reads page currentIndex - 1: with retake_pos 2 and five pages, the counter reads
            // "3/5".
            recyclerView.scrollToPosition(retakePosition);
            currentIndex = retakePosition + 1;
            U1();
            tvIndex.setText((retakePosition + 1) + "/" + scanFiles.size());
            if (scanFiles != null) {
                // Collects only the pages whose watermark is non-empty and re-applies them all in
                // a single background task. Nothing is queued when no page has one.
                ArrayList<ScanFile> tempList = new ArrayList<>();
                for (int i = 0; i < scanFiles.size(); i++) {
                    if (!TextUtils.isEmpty(scanFiles.get(i).getWatermark())) {
                        tempList.add(scanFiles.get(i));
                    }
                }
                if (tempList.size() > 0) {
                    TaskExecutor.executor.execute(new ApplyWatermarkTask(presenter, tempList));
                }
            }
        }
        if (largerPicture) {
            tvIndex.setVisibility(View.GONE);
        }

    }

    @Override
    public void initPresenter() {
        presenter = new ColorAdjustPresenter();
    }

    @Override
    public String getFromPage() {
        return fromPage;
    }

    @Override
    public void initView() {
        // S1 and R1 both ask this helper for the snapped view. Before it is attached they fall
        // back to position 0 and null.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        ivCompare.setOnTouchListener(this);
        ckColorBatch.setOnCheckedChangeListener(this);
        // The menu items are built from the application context. Item clicks go to
        // ColorMenuClickListener.
        colorMenuItems = ColorMenuItem.createList(getApplicationContext());
        colorMenuAdapter = new ColorMenuAdapter(this, colorMenuItems);
        rvColor.setAdapter(colorMenuAdapter);
        colorMenuAdapter.onItemClickListener = new ColorMenuClickListener(this);
        loadingDialog = new LoadingDialog.Builder(this).create();
        // Fires when paging settles on a page. It recomputes currentIndex from the snapped
        // position, queries that page's watermark, and updates the counter before fixing which
        // layers are visible.
        recyclerView.addOnScrollListener(new RvViewPageChangeListener(snapHelper,
                new RvViewPageChangeListener.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = S1() + 1;
                U1();
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                // In crop mode, the snapped page shows its CropImageView and hides its card
                // background, and every other page gets the reverse. findViewByPosition returns
                // null for pages that are not laid out, so only on-screen pages change.
                if (cropMode) {
                    if (scanFiles != null) {
                        for (int i = 0; i < scanFiles.size(); i++) {
                            if (S1() == i) {
                                CropImageView iv = R1();
                                if (iv != null) {
                                    iv.setVisibility(View.VISIBLE);
                                }RelativeLayout rlCardBackground = Q1(i);
                                if (rlCardBackground != null) {
                                    rlCardBackground.setVisibility(View.GONE);
                                }} else {
                                CropImageView iv = null;
                                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                                if (manager != null) {
                                    View itemView = manager.findViewByPosition(i);
                                    if (itemView != null) {
                                        iv = itemView.findViewById(R.id.iv_photoview);
                                    }
                                }
                                if (iv != null) {
                                    iv.setVisibility(View.GONE);
                                }
                                RelativeLayout rlCardBackground = Q1(i);
                                if (rlCardBackground != null) {
                                    rlCardBackground.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    //当前非裁剪模式的时候，使背景卡片显示为底图，并隐藏CropIv
                    CropImageView iv = R1();
                    if (iv != null) {
                        iv.setVisibility(View.GONE);
                    }
                    RelativeLayout rlCardBackground = Q1(S1());
                    if (rlCardBackground != null) {
                        rlCardBackground.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));
    }

    /**
     * 获取指定位置的卡片背景布局
     *
     * @return 卡片背景布局
     */
    public RelativeLayout Q1(int pos) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return null;
        }
        View snapView = manager.findViewByPosition(pos);
        if (snapView != null) {
            return snapView.findViewById(R.id.rl_card_background);
        }
        return null;
    }

    /**
     * 获取当前显示页的裁剪图片控件
     *
     * @return CropImageView
     */
    public final CropImageView R1() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return null;
        }
        View snapView = snapHelper.findSnapView(manager);
        if (snapView != null) {
            return snapView.findViewById(R.id.iv_photoview);
        }
        return null;
    }

    /**
     * 获取当前显示的ViewHolder的Position
     *
     * @return position
     */
    public final int S1() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return 0;
        }
        View snapView = snapHelper.findSnapView(manager);
        if (snapView != null) {
            return manager.getPosition(snapView);
        }
        return 0;
    }

    /**
     * 将相应的裁剪区域保存起来
     */
    public final void T1(CropImageView cropImageView) {
        //用户编辑的图-全尺寸坐标
        Point[] cropPoints = cropImageView.getFullImgCropPoints();
        CropInfo cropInfo = new CropInfo();
        cropInfo.points = cropPoints;
        String json = new Gson().toJson(cropInfo);
        scanFiles.get(S1()).cropJson = json;
    }

    /**
     * 初始查询当前所在图片的添加水印的信息
     */
    public void U1() {
        if (scanFiles != null && scanFiles.size() > 0) {
            ScanFile scanFile = scanFiles.get(currentIndex - 1);
            TaskExecutor.executor.execute(new QueryWatermarkTask(this, scanFile));
        }
    }

    /**
     * 根据是否有水印改变右下角的文字
     * @param isHasWatermark 是否有水印
     */
    public final void V1(boolean isHasWatermark) {
        if (isHasWatermark) {
            tvWatermark.setText(getString(R.string.clear_watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_clear_watermark),
                    null, null);
        } else {
            tvWatermark.setText(getString(R.string.watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                    getDrawable(R.drawable.svg_edit_watermark),
                    null, null);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler serves every bound click and branches on the clicked view's id through an
     * if-else chain.
     */
    @OnClick({3413, 3430, 3448, 3230, 3095, 3998, 3999, 4076, 4007, 3997, 4061, 4111, 3098, 3425, 4008, 4009, 3412,
            3753})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            VCodeTracker.INSTANCE.reportPageBtn("recpro_back");
            onBackPressed();
        } else if (view.getId() == R.id.tv_retake) {
            VCodeTracker.INSTANCE.reportPageBtn("recpro_retry");
            // The dialog is built on first use and reused afterwards. The isShowing check stops
            // repeated taps from showing it twice.
            if (null == retakeDialog) {
                retakeDialog = UiUtils.createConfirmDialog(this, getString(R.string.edit_retake_dialog_msg),
                        getString(R.string.cancel), getString(R.string.conform),
                        new RetakeCancelListener(this), new RetakeConfirmListener(this));
            }
            if (!retakeDialog.isShowing()) {
                retakeDialog.show();
            }
        } else if (view.getId() == R.id.tv_color_edit_finish) {//点击完成
            VCodeTracker.INSTANCE.reportPageBtn("recpro_finish");
            if (!canFinish) {
                return;
            }
            canFinish = false;
            if (scanFiles == null) {
                ToastUtils.showShort("图片为空");
                return;
            }
            // Closes DocPictureListActivity before the save is queued.
            UiUtils.finishActivity(DocPictureListActivity.class);
            // The save name follows only the first page's fileType. For example, "certificate"
            // with cardType 4 gives the passport name, while cardType 2 or any unlisted type gives
            // the generic certificate name. An unmatched fileType keeps the document-scanning
            // name.
            String fileType = scanFiles.get(0).fileType;
            String name = getString(R.string.document_scanning);
            switch (fileType) {
                case "word":
                    name = getString(R.string.switch_word);
                    break;
                case "excel":
                    name = getString(R.string.switch_excel);
                    break;
                case "doc_scan":
                    name = getString(R.string.document_scanning);
                    break;
                case "recognize":
                    name = getString(R.string.take_recognize);
                    break;
                case "certificate":
                    switch (cardType) {
                        case 0:
                        case 1:
                            name = ResourceUtils.getString(R.string.card_name_default);
                            break;
                        case 3:
                            name = ResourceUtils.getString(R.string.card_name_household_register);
                            break;
                        case 4:
                            name = ResourceUtils.getString(R.string.card_name_passport);
                            break;
                        case 5:
                            name = ResourceUtils.getString(R.string.card_name_vehicle_license);
                            break;
                        case 6:
                            name = ResourceUtils.getString(R.string.card_name_driving_licence);
                            break;
                        default:
                            name = ResourceUtils.getString(R.string.certificate);
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Loading is shown through the presenter's attached view, then SaveFilesTask is stored
            // on the presenter and run on the executor.
            BaseView baseView = presenter.view;
            if (baseView != null) {
                ((ColorAdjustView) baseView).showLoading();
            }
            presenter.saveTask = new SaveFilesTask(presenter, scanFiles, name);
            TaskExecutor.executor.execute(presenter.saveTask);
        } else if (R.id.iv_left_arrow == view.getId()) {
            // currentIndex is computed as if S1() still returns the old position. On index 3 it
            // scrolls to 2 and sets currentIndex to 3, which is the one-based number of index 2.
            if (S1() - 1 >= 0) {
                recyclerView.scrollToPosition(S1() - 1);
                currentIndex = S1();
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                U1();
            }
        } else if (R.id.iv_right_arrow == view.getId()) {
            // Same arithmetic going forward: on index 1 it scrolls to 2 and sets currentIndex to
            // 3. The bound check keeps it off the last page.
            if (S1() + 1 < scanFiles.size()) {
                recyclerView.scrollToPosition(S1() + 1);
                currentIndex = S1() + 2;
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                U1();
            }
        } else if (R.id.tv_color_edit_cancel == view.getId()) {
            VCodeTracker.INSTANCE.reportPageBtn("recpro_cancel");
            // Built once. The negative button only dismisses the dialog; the positive button runs
            // CancelEditListener.
            if (null == cancelDialog) {
                cancelDialog = UiUtils.createConfirmDialog(this, getString(R.string.edit_cancel_dialog_msg),
                        getString(R.string.cancel), getString(R.string.conform), DismissDialogListener.INSTANCE,
                        new CancelEditListener(this));
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        }
        else if (R.id.tv_crop_rotate == view.getId()) {
            // Opens the crop/rotate menu and hides the main buttons and top bar. The crop
            // sub-panel stays hidden and the crop button unselected until btn_crop is tapped.
            bottomCropRotateMenu.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.GONE);
            llCrop.setVisibility(View.GONE);
            topBar.setVisibility(View.INVISIBLE);
            btnCrop.setSelected(false);
        } else if (R.id.tv_color == view.getId()) {
            bottomColorMenu.setVisibility(View.VISIBLE);
            btnColorCheckbox.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.INVISIBLE);
            bottomBtn.setVisibility(View.GONE);
        } else if (R.id.tv_watermark == view.getId()) {//点击添加水印或者取消水印
            VCodeTracker.INSTANCE.reportPageBtn("recpro_water_mark");
            // Whether to add or clear is decided by the first page's watermark alone. Adding opens
            // a dialog; clearing affects every page.
            if (scanFiles == null || scanFiles.size() <= 0) {
                return;
            }
            if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {//弹出水印添加窗口
                FolderEditDialog.Builder builder = new FolderEditDialog.Builder(A4ColorAdjustActivity.this);
                builder.setTitle(getString(R.string.watermark_dialog_title)).setMessageVisibility(View.GONE)
                        .setLeftButton(getString(R.string.cancel), new CancelWatermarkListener(A4ColorAdjustActivity.this,
                                builder)).setRightButton(getString(R.string.add), new AddWatermarkListener(A4ColorAdjustActivity
                        .this, builder)).create().show();
                VCodeTracker.INSTANCE.reportRenamePopup("add_watermk", false);
                // Sets the hint, then prefills the edit box with the default watermark text,
                // because this branch is only reached when the first page has no watermark.
                builder.getEditView().setHint(R.string.watermark_hint);
                if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {
                    builder.setEditInfo(getString(R.string.default_watermark_text));
                } else {
                    builder.setSelectLocation(scanFiles.get(0).getWatermark(), scanFiles.get(0).getWatermark().length());
                }
            } else {//取消水印
                if (scanFiles != null && scanFiles.size() > 0) {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        // Each page's watermark is cleared in memory before its ClearWatermarkTask
                        // is queued. presenter.imageTask is overwritten on each pass, so
                        // afterwards it holds only the last page's task.
                        scanFiles.get(i).setWatermark("");
                        ScanFile file = scanFiles.get(i);
                        if (file != null) {
                            presenter.imageTask = new ClearWatermarkTask(presenter, file);
                            TaskExecutor.executor.execute(presenter.imageTask);
                        }
                    }
                    // The button switches back to its add state right away, without waiting for
                    // the queued clear tasks.
                    V1(false);
                }
                TaskExecutor.executor.execute(new WatermarkClearedTask(this));
            }
        } else if (R.id.btn_crop == view.getId()) {//裁剪
            // Enters crop mode on the snapped page by showing the crop panel and swapping the card
            // background for the CropImageView. The page-change listener repeats this swap when
            // paging in crop mode.
            cropMode = true;
            llCrop.setVisibility(View.VISIBLE);
            RelativeLayout rlCardBackground = Q1(S1());
            if (rlCardBackground != null) {
                rlCardBackground.setVisibility(View.GONE);
            }
            CropImageView iv = R1();
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
            }
            btnCrop.setSelected(true);
        } else if (R.id.iv_edit_sure == view.getId()) {
            // This button confirms both the crop panel and the plain crop/rotate menu. Only the
            // crop panel path starts a crop, and both paths restore the main layout through P1.
            if (llCrop.getVisibility() == View.VISIBLE) {//点击了裁剪面板上的“完成”按钮
                cropMode = false;
                // The crop uses the view's getCropPoints rather than the full-image points T1
                // stores. CropTask then runs in the background while loading is shown.
                ScanFile file = scanFiles.get(S1());
                Point[] cropPoints = R1().getCropPoints();
                //执行裁剪
                if (file == null) {
                    LogUtils.log(6, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
                } else {
                    BaseView baseView = presenter.view;
                    if (baseView != null) {
                        ((ColorAdjustView) baseView).showLoading();
                    }
                    presenter.cropTask = new CropTask(presenter, file, cropPoints);
                    TaskExecutor.executor.execute(presenter.cropTask);
                }
                P1();
            } else {
                P1();
            }
        } else if (R.id.tv_crop_select == view.getId()) {
            // Selects the whole image in the crop view and records it as the page's cropJson.
            if (R1() != null) {
                R1().setFullImgCrop();
                T1(R1());
            }
        } else if (R.id.tv_crop_square == view.getId()) {
            // Restores the originally detected crop. Its JSON is copied into cropJson unchanged,
            // but when the parsed points are null or equal FileConstants.EMPTY_CROP_POINTS it
            // falls back to a full-image crop stored through T1.
            ScanFile scanFile = scanFiles.get(S1());
            //读取原始裁剪坐标
            Point[] points = gson.fromJson(scanFile.originalCropJson, CropInfo.class).points;
            if (null != points && !Arrays.equals(FileConstants.EMPTY_CROP_POINTS, points)) {
                if (R1() != null) {
                    R1().setCropPoints(points);
                    String json = scanFile.originalCropJson;
                    scanFiles.get(S1()).cropJson = json;
                }
            } else {
                if (R1() != null) {
                    R1().setFullImgCrop();
                    T1(R1());
                }
            }
        } else if (R.id.iv_color_sure == view.getId()) {
            // Leaves the color menu and restores the top bar and the main buttons.
            topBar.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.VISIBLE);
            bottomColorMenu.setVisibility(View.GONE);
            btnColorCheckbox.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏裁剪模式布局和View
     */
    public final void P1() {
        topBar.setVisibility(View.VISIBLE);
        bottomBtn.setVisibility(View.VISIBLE);
        bottomCropRotateMenu.setVisibility(View.GONE);
        //从裁剪模式返回时，使背景卡片显示为底图，并隐藏CropIv
        RelativeLayout rlCardBackground = Q1(S1());
        if (rlCardBackground != null) {
            rlCardBackground.setVisibility(View.VISIBLE);
        }
        CropImageView iv = R1();
        if (iv != null) {
            iv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        View snapView = null;
        if (layoutManager == null) {
            // The layout manager is cached on the first touch and reused after that.
            layoutManager = recyclerView.getLayoutManager();
        }
        if (layoutManager != null) {
            //获取可见的Item view
            snapView = layoutManager.findViewByPosition(currentIndex - 1);
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (snapView != null) {
                    snapView.findViewById(R.id.iv_photoview).setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (snapView != null) {
                    snapView.findViewById(R.id.iv_photoview).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // PluginAgent is notified before the handler's own logic runs.
        PluginAgent.onCheckedChanged(this, buttonView, isChecked);
        // Only checking the box acts: the snapped page's colorMode is applied to all pages.
        // Unchecking changes nothing.
        if (buttonView.getId() == R.id.ck_color_batch && isChecked) {
            presenter.applyColorToAll(scanFiles.get(S1()).colorMode, scanFiles);
        }
    }

    @Override
    public void onScanFileUpdated(ScanFile file) {
        if (scanFiles != null) {
            // The page is found with indexOf, so its position follows list order and equals().
            int index = scanFiles.indexOf(file);
            adapter.refreshItem(index);
        }
    }

    @Override
    public void onScanFilesProcessed(List<ScanFile> list) {
        if (scanFiles != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each returned page's processed image becomes its displayed image before the
                // whole list is redrawn.
                list.get(i).displayedImage = list.get(i).processedImage;
            }
            adapter.notifyDataSetChanged();
            tvIndex.setText(currentIndex + "/" + scanFiles.size());
        }
    }

    @Override
    public void hideLoading() {
        // The null check is needed because onDestroy nulls loadingDialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onScanFileProcessed(ScanFile scanFile) {
        if (adapter != null) {
            // Refreshes the page currently snapped rather than looking up where scanFile sits in
            // the list.
            adapter.refreshItem(S1());
        }
    }

    @Override
    public void onCreateFolderSuccess(Folder folder) {
        LogUtils.log(3, "alexcreateFolderSuccess");
        // When not opened from the document list, it routes to that list with the new folder and
        // posts an EnterCloudSpaceEvent as soon as forward() is called. Otherwise it returns
        // result code 301 with a flag to the caller.
        if (!"from_doc_list_activity".equals(fromPage)) {
            Router.with(this)
                    .host("file")
                    .path("doc_list_activity")
                    .putSerializable("folder", folder)
                    .afterAction(new Action() {
                        @Override
                        public void run() {
                            // After navigation it resets the edit session, closes
                            // DocumentEditActivity, closes the scan pages, and finishes. If
                            // ScanModelApi is unavailable, it logs and returns before finish().
                            EditSession.reset();
                            UiUtils.finishActivity(DocumentEditActivity.class);
                            ScanModelApi scanService =
                                    (ServiceManager.get(ScanModelApi.class));
                            if (scanService == null) {
                                LogUtils.log(3, "createFolderSuccess: scan model api is null");
                                return;
                            }
                            scanService.closeScanPages();
                            finish();
                        }
                    }).forward();
            EventBus.getDefault().post(new EnterCloudSpaceEvent("sync_tip_dialog", 1014));
        } else {
            Intent intent = new Intent();
            intent.putExtra("from_modify_activity", true);
            // The caller reads result code 301 together with the from_modify_activity extra.
            setResult(301, intent);
            finish();
        }
    }

    @Override
    public void reapplyColorFilters() {
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (scanFiles != null) {
                        for (int i = 0; i < scanFiles.size(); i++) {
                            ScanFile file = scanFiles.get(i);
                            int colorMode = file.colorMode;
                            presenter.imageTask = new ColorFilterTask(presenter, colorMode, file);
                            TaskExecutor.executor.execute(presenter.imageTask);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Registers this activity with the default EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Dismisses and drops the loading dialog, then recycles every page bitmap and every
        // original bitmap. Both lists are nulled after clearing.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        //循环遍历回收页面图片内存
        if (scanFiles != null) {
            for (ScanFile file : scanFiles) {
                BitmapUtils.recycle(file.bitmap);
            }
            scanFiles.clear();
            scanFiles = null;
        }
        //循环遍历回收原图内存
        if (originalBitmaps != null) {
            for (Bitmap bitmap : originalBitmaps) {
                BitmapUtils.recycle(bitmap);
            }
            originalBitmaps.clear();
            originalBitmaps = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view with the page count, which is 0 when the list is null.
        VCodeTracker.INSTANCE.reportPageView(scanFiles == null ? 0 : scanFiles.size(),
                getString(R.string.vcode_page_recpro), "");
        // Any page whose bitmap is missing or recycled gets back the bitmap stored at the same
        // index in originalBitmaps. This is skipped when that list is empty.
        if (originalBitmaps == null || originalBitmaps.size() == 0) {
            return;
        }
        if (scanFiles != null && scanFiles.size() != 0) {
            for (int i = 0; i < scanFiles.size(); i++) {
                ScanFile file = scanFiles.get(i);
                if (file.bitmap == null || file.bitmap.isRecycled()) {
                    file.setBitmap(originalBitmaps.get(i));
                }
            }
        }
    }

}
