/*
 * Displays the scanned pages of one folder as a horizontally paging list and lets the user step
 * through pages, enter an edit mode (color filter, crop, watermark, save) and rename the folder.
 * Pages arrive as intent extras and are copied into the adapter. The current page is always found
 * through the PagerSnapHelper rather than stored. Edits are handed to DetailPresenter as tasks run
 * on TaskExecutor, and results come back through the DetailView callbacks. The flags isEditing,
 * isPanelOpen, hasChanges and isImmersive are shared by the click handler, setEditMode and
 * onBackPressed to decide what is visible and what Back does. initData relies on the adapter that
 * initView creates, so initView must have run first.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.ui.widget.ButtonLayout;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.A4PictureDetailAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorMenuAdapter;
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import shared.display.util.DialogHelper;
import support.text.builder.outline.StringBuilderHelper;
import app.ocr.scanner.core.common.stats.Analytics;
import app.scan.ocr.module.common.core.mvp.base.view.BaseView;
import app.thread.TaskExecutor;
import app.scan.ocr.module.common.utils.BitmapDecoder;
import com.dorrador.bigbang.ocr.common.utils.CardSizeUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.ocr.core.base.file.config.Constants;
import app.scan.ocr.module.file.model.ColorItem;
import app.scan.ocr.module.file.model.CropInfo;
import app.scan.ocr.module.file.ui.listener.AddWatermarkListener;
import app.scan.ocr.module.file.ui.listener.CancelDialogListener;
import app.scan.ocr.module.file.ui.listener.CancelWatermarkListener;
import app.scan.ocr.module.file.ui.listener.ClickHandler;
import app.scan.ocr.module.file.ui.listener.ColorSelectListener;
import app.scan.ocr.module.file.ui.listener.ConfirmDialogListener;
import app.scan.ocr.module.file.ui.listener.PageChangeCallback;
import app.scan.ocr.module.file.ui.listener.PageChangedEvent;
import app.scan.ocr.module.file.ui.listener.ScanFileHolder;
import app.scan.ocr.module.file.ui.presenter.CropTask;
import app.scan.ocr.module.file.ui.presenter.DetailPresenter;
import app.scan.ocr.module.file.ui.presenter.LoadFoldersTask;
import app.scan.ocr.module.file.ui.presenter.RenameTask;
import app.scan.ocr.module.file.ui.presenter.SaveTask;
import app.scan.ocr.module.file.ui.presenter.WatermarkTask;
import app.scan.ocr.module.file.ui.view.DetailView;
import shared.scan.ocr.core.file.utils.FileNameUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the DetailView for the presenter, it acts as the touch listener set on detailRv in
 * initView. onTouch also handles the view whose id is iv_compare whenever that view reports its
 * touches here.
 */
@Deprecated
public class A4PictureDetailActivity extends BaseMvpActivity<DetailPresenter> implements DetailView,
        View.OnTouchListener {
    /**
     * Holds one item per ScanFile. The PagerSnapHelper attached in initView makes it snap one page
     * at a time.
     */
    @BindView(3209)
    public RecyclerView detailRv;
    @BindView(3511)
    public LinearLayout llCrop;
    @BindView(3969)
    public LinearLayout toolbar;
    @BindView(3745)
    public LinearLayout rootLayout;
    /**
     * This field and the other unannotated view fields below are looked up by id in initView
     * rather than bound by annotation.
     */
    public LinearLayout indexLayout;
    @BindView(4034)
    public TextView tvIndex;
    @BindView(3099)
    public ViewGroup btnEdit;
    public ViewGroup editLayout;
    public ViewGroup colorLayout;
    @BindView(3753)
    public RecyclerView rvColor;
    public ViewGroup rotateCropLayout;
    public SelectableTextButton cropButton;
    @BindView(4076)
    public TextView tvRetake;
    @BindView(4011)
    public TextView tvDocName;
    @BindView(4111)
    public TextView tvWatermark;
    /**
     * One-based page number for the "n/total" label, derived from a zero-based adapter position
     * plus one. For example, current_position 2 with five files gives 3 and shows "3/5".
     */
    public int currentIndex = 1; //当前图片index
    /**
     * While true, onTouch consumes touches on detailRv, so pages cannot be swiped during editing.
     */
    public boolean isEditing;
    public long sessionTime;
    public Context context;
    public List<Folder> folderList;
    public List<ScanFile> scanFiles;
    public List<ColorItem> colorMenuItems;
    public ColorMenuAdapter colorMenuAdapter;
    /**
     * True while the color or rotate/crop sub-panel is open. onBackPressed closes that panel
     * before doing anything else.
     */
    public boolean isPanelOpen;
    public Folder folder;
    public A4PictureDetailAdapter adapter;
    @BindView(3101)
    public ButtonLayout btnFinish;
    public PagerSnapHelper snapHelper;
    /**
     * Parses a page's cropInfoJson into CropInfo when a saved crop is restored.
     */
    public Gson gson = new Gson();
    /**
     * Snapshot of the current page's watermark text and color mode, taken when edit mode is
     * entered.
     */
    public String watermarkText;
    public int colorMode;
    /**
     * Set as soon as a color, crop or watermark action is opened. It is cleared on save and on
     * page update, and it decides whether Back in edit mode asks for confirmation.
     */
    public boolean hasChanges;
    /**
     * Cached lazily by onTouch on first use.
     */
    public RecyclerView.LayoutManager layoutManager;
    public String pendingName;
    /**
     * Created on the first Back with unsaved edits and reused for every later one.
     */
    public Dialog confirmDialog;
    public boolean isCropping = false;
    public boolean isImmersive = false;

    /**
     * Zero-based position used when the intent carries no current_position.
     */
    public static final int INITIAL_INDEX = 0;
    /**
     * Built in initView and nulled in onDestroy. showLoading and hideLoading call it without a
     * null check, so they work only in between.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_a4_picture_detail;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Without an intent nothing is loaded, and the views keep their layout defaults.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // May be null. In that case the index label, adapter and scroll position are all left
        // untouched.
        scanFiles = intent.getParcelableArrayListExtra("path_data_list");
        folder = (Folder) intent.getSerializableExtra("folder");
        currentIndex = intent.getIntExtra("current_position", INITIAL_INDEX) + 1;
        // The folder extra is required: getName is called on it without a null check.
        tvDocName.setText(folder.getName());
        if (scanFiles != null) {
            tvIndex.setText(currentIndex + "/" + scanFiles.size());
            // Replaces, rather than appends to, whatever the adapter held, then redraws all items.
            adapter.dataList.clear();
            adapter.dataList.addAll(scanFiles);
            adapter.notifyDataSetChanged();
            // Converts the one-based index back to a zero-based position, both for scrolling and
            // for loading that page's state.
            detailRv.scrollToPosition(currentIndex - 1);
            notifyPageChanged(currentIndex - 1);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new DetailPresenter();
    }

    @Override
    public void initView() {
        // Kept for showRenameDialog, which builds its dialog and strings from this context.
        context = this;
        editLayout = findViewById(R.id.include_edit);
        colorLayout = findViewById(R.id.include_color);
        rotateCropLayout = findViewById(R.id.include_rotate_crop);
        cropButton = findViewById(R.id.btn_crop);
        indexLayout = findViewById(R.id.ll_index);
        tvRetake.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy, so refreshPicture receives events only
        // during that span.
        EventBus.getDefault().register(this);

        // 添加图片切换
        snapHelper = new PagerSnapHelper();
        // Besides paging, the snap helper is how getCurrentPosition, getCropView,
        // getCardBackground and getContentImageView find the page on screen.
        snapHelper.attachToRecyclerView(detailRv);
        detailRv.setOnTouchListener(this);
        // Page changes from swiping are reported through PageChangeCallback wrapping this
        // activity. The arrow buttons update the label themselves.
        detailRv.addOnScrollListener(new RvViewPageChangeListener(snapHelper, new PageChangeCallback(this)));
        adapter = new A4PictureDetailAdapter(this);
        detailRv.setAdapter(adapter);
        // The adapter reads page data through ScanFileHolder and reports item clicks through
        // ClickHandler; both wrap this activity.
        adapter.scanSource = new ScanFileHolder(this);
        adapter.clickListener = new ClickHandler(this);

        // The order of this list defines the indices that selectColorMenu selects by.
        colorMenuItems = ColorItem.getColorItems(this.getApplicationContext());
        colorMenuAdapter = new ColorMenuAdapter(this, colorMenuItems);
        rvColor.setAdapter(colorMenuAdapter);
        colorMenuAdapter.listener = new ColorSelectListener(this);

        loadingDialog = new LoadingDialog.LoadingDialogBuilder(this).build();
        String value;
        // Card size type 1 tracks the fscan page name and type 2 the farch name; any other value
        // falls back to the generic scan-result page name.
        int cardSizeType = CardSizeUtils.getCardSizeType();
        if (cardSizeType == 1) {
            value = StringUtils.getString(R.string.vcode_page_fscan_fview_pic);
        } else if (cardSizeType == 2) {
            value = StringUtils.getString(R.string.vcode_page_farch_fview_pic);
        } else {
            value = StringUtils.getString(R.string.vcode_page_scanres_pic);
        }
        Analytics.instance.trackPage(value);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any view other than the compare icon gets isEditing back. When editing, returning true
        // consumes the touch, which blocks RecyclerView scrolling.
        if (v.getId() != R.id.iv_compare) {
            return isEditing;
        }

        int action = event.getAction();
        //图片展示
        if (layoutManager == null) {
            layoutManager = detailRv.getLayoutManager();
        }
        View view;
        if (layoutManager != null) {
            // Looks up the item view at the snapped position. It may be null if that position is
            // not laid out.
            view = layoutManager.findViewByPosition(getCurrentPosition());
        } else {
            view = null;
        }
        switch (action) {
            // Hiding iv_content while the finger is down lets whatever the item layout draws
            // beneath it show. ACTION_UP makes it visible again.
            case MotionEvent.ACTION_DOWN:
                Analytics.instance.trackEvent("page_fscan_fview_pic_compare");
                if (view != null) {
                    ImageView contentImageView = view.findViewById(R.id.iv_content);
                    contentImageView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view != null) {
                    ImageView contentImageView = view.findViewById(R.id.iv_content);
                    contentImageView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the compare icon receiving the rest of the gesture, including
        // ACTION_UP.
        return true;
    }

    @OnClick({R2.id.btn_back, R2.id.tv_doc_name, R2.id.btn_finish, R2.id.tv_color, R2.id.iv_color_sure, R2.id.tv_crop_square, R2.id.tv_crop_rotate, R2.id.tv_crop_select, R2.id.btn_crop, R2.id.tv_retake, R2.id.iv_left_arrow, R2.id.tv_recognition, R2.id.iv_right_arrow, R2.id.tv_watermark, R2.id.iv_compare, R2.id.btn_edit_view, R2.id.iv_edit_sure, R2.id.root_layout})
    public void onViewClicked(View view) {
        // A single handler serves every bound view and branches on its id; each branch acts on the
        // page at getCurrentPosition().
        int id = view.getId();
        if (id == R.id.btn_back) {
            reportPageEvent("page_fscan_fview_pic_back", "page_farch_fview_pic_back");
            onBackPressed();
        } else if (id == R.id.btn_finish) {
            reportPageEvent("page_fscan_fview_pic_finish", "page_farch_fview_pic_finish");
            // Leaves edit mode before starting the save task. hasChanges is cleared so a later
            // Back does not ask for confirmation.
            setEditMode(false);
            if (scanFiles.get(getCurrentPosition()) == null) {
                ToastUtils.showToast("图片为空");
            } else {
                presenter.saveTask = new SaveTask(presenter, scanFiles.get(getCurrentPosition()));
                TaskExecutor.executor.execute(presenter.saveTask);
                hasChanges = false;
            }
        } else if (id == R.id.btn_edit_view) {
            //进入编辑模式
            setEditMode(true);
            if (scanFiles != null) {
                // The list is indexed at the snapped position, which getCurrentPosition reports as
                // 0 when nothing is snapped.
                watermarkText = scanFiles.get(getCurrentPosition()).watermarkText;
                colorMode = scanFiles.get(getCurrentPosition()).colorMode;
            }
        } else if (id == R.id.tv_recognition) {
            //文档识别
        } else if (id == R.id.tv_crop_rotate) {
            reportPageEvent("page_fscan_fview_pic_crop", "page_farch_fview_pic_crop");
            // Opens the rotate/crop panel with the crop button deselected, hiding the toolbar,
            // edit bar, crop bar and finish button. hasChanges is set before any actual change.
            isPanelOpen = true;
            hasChanges = true;
            rotateCropLayout.setVisibility(View.VISIBLE);
            cropButton.setSelected(false);
            toolbar.setVisibility(View.INVISIBLE);
            btnEdit.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            llCrop.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
        } else if (id == R.id.tv_color) {
            reportPageEvent("page_fscan_fview_pic_color", "page_farch_fview_pic_color");
            // Translates the page's stored color mode into a menu index: 0→0, 1→3, 2→2, 3→4, 4→1.
            // For example, colorMode 3 highlights the fifth item. Any other value leaves the
            // current selection unchanged.
            int colorMode;
            if (scanFiles == null) {
                colorMode = 0;
            } else {
                colorMode = scanFiles.get(getCurrentPosition()).colorMode;
            }
            switch (colorMode) {
                case 0:
                    selectColorMenu(0);
                    break;
                case 1:
                    selectColorMenu(3);
                    break;
                case 2:
                    selectColorMenu(2);
                    break;
                case 3:
                    selectColorMenu(4);
                    break;
                case 4:
                    selectColorMenu(1);
                    break;
                default:
                    break;
            }
            isPanelOpen = true;
            hasChanges = true;
            toolbar.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
            btnEdit.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
        } else if (id == R.id.iv_color_sure) {
            // Confirms the color panel and returns to the edit bar, with the finish button and
            // toolbar visible again.
            isPanelOpen = false;
            editLayout.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        } else if (id == R.id.iv_edit_sure) {
            // A visible crop bar means the crop view is showing, so confirming applies the crop.
            // Otherwise it only closes the open panel.
            if (llCrop.getVisibility() == View.VISIBLE) {
                //裁切模式
                isCropping = false;
                ScanFile scanFile = scanFiles.get(getCurrentPosition());
                // Points are read from the crop view of the snapped page before the task is
                // created, so the task works on what the user sees now.
                Point[] cropPoints = getCropView().getCropPoints();
                if (scanFile == null) {
                    LogUtils.log(6, "cropBitmaps: cropBitmaps fail scanPictures == null || scanPictures.size() == 0");
                } else {
                    // The loading dialog is shown through the presenter's view. The crop then runs
                    // on TaskExecutor while showEditPanel switches the UI back immediately.
                    BaseView baseView = presenter.view;
                    if (baseView != null) {
                        ((DetailView) baseView).showLoading();
                    }
                    presenter.cropTask = new CropTask(presenter, scanFile, cropPoints);
                    TaskExecutor.executor.execute(presenter.cropTask);
                }
                showEditPanel();
            } else {
                //编辑模式
                showEditPanel();
            }
        } else if (id == R.id.iv_left_arrow) {
            // scrollToPosition only requests a layout, so getCurrentPosition here still reports
            // the old page. From position 2 the target is 1, and currentIndex becomes 2, which is
            // exactly the target's one-based number.
            if (getCurrentPosition() - 1 >= 0) {
                detailRv.scrollToPosition(getCurrentPosition() - 1);
                currentIndex = getCurrentPosition();
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                notifyPageChanged(currentIndex - 1);
            }
        } else if (id == R.id.iv_right_arrow) {
            // By the same reasoning, the old position plus 2 is the new page's one-based number:
            // from position 1 the target is 2 and the label reads 3.
            if (getCurrentPosition() + 1 < scanFiles.size()) {
                detailRv.scrollToPosition(getCurrentPosition() + 1);
                currentIndex = getCurrentPosition() + 2;
                tvIndex.setText(currentIndex + "/" + scanFiles.size());
                notifyPageChanged(currentIndex - 1);
            }
        } else if (id == R.id.tv_watermark) {
            Analytics.instance.trackEvent("page_fscan_fview_pic_water_mark");
            // Set before the null check, so even a tap on an empty page marks the page as changed.
            hasChanges = true;
            if (scanFiles.get(getCurrentPosition()) == null) {
                return;
            }

            // An empty watermark opens the add dialog; an existing one is removed directly.
            if (TextUtils.isEmpty(scanFiles.get(getCurrentPosition()).watermarkText)) {
                FolderEditDialog.Builder builder = new FolderEditDialog.Builder(A4PictureDetailActivity.this);
                builder.setTitle(getString(R.string.watermark_dialog_title))
                        .setMessage(getString(R.string.watermark_dialog_message))
                        .setLeftButton(getString(R.string.cancel), new CancelWatermarkListener(this, builder))
                        .setRightButton(getString(R.string.add), new AddWatermarkListener(this, builder))
                        .create()
                        .show();
                Analytics.instance.trackSwitch("add_watermk", false);
                builder.getEditView().setHint(R.string.watermark_hint);
                if (TextUtils.isEmpty(scanFiles.get(getCurrentPosition()).watermarkText)) {
                    // The watermark is empty on this path, so the field is prefilled with the
                    // default watermark text.
                    builder.setEditInfo(getString(R.string.default_watermark_text));
                } else {
                    builder.setSelectLocation(scanFiles.get(getCurrentPosition()).watermarkText, scanFiles.get(getCurrentPosition()).watermarkText.length());
                }
            } else {
                // Clears the text on the page's ScanFile and switches the button back to "add"
                // first. WatermarkTask then runs on that same ScanFile with the loading dialog
                // shown.
                scanFiles.get(getCurrentPosition()).watermarkText = "";
                updateWatermarkButton(false);
                ScanFile scanFile = scanFiles.get(getCurrentPosition());
                if (scanFile != null) {
                    BaseView baseView = presenter.view;
                    if (baseView != null) {
                        ((DetailView) baseView).showLoading();
                    }
                    WatermarkTask watermarkTask = new WatermarkTask(presenter, scanFile);
                    TaskExecutor.executor.execute(watermarkTask);
                }
            }
        } else if (id == R.id.tv_doc_name) {
            Analytics.instance.trackEvent("page_fscan_fview_pic_rename");
            // Folders are loaded only once. onFoldersLoaded caches the list and opens the dialog,
            // so later taps go straight to showRenameDialog.
            if (folderList == null || folderList.size() == 0) {
                presenter.loadFoldersTask = new LoadFoldersTask(presenter);
                presenter.executor.post(presenter.loadFoldersTask);
            } else {
                showRenameDialog(folder, folderList);
            }
        } else if (id == R.id.btn_crop) {
            // Swaps the snapped page's card background for its crop view and shows the crop bar.
            // showEditPanel reverses this swap.
            isCropping = true;
            cropButton.setSelected(true);
            llCrop.setVisibility(View.VISIBLE);
            RelativeLayout cardBackground = getCardBackground();
            if (cardBackground != null) {
                cardBackground.setVisibility(View.GONE);
            }
            CropImageView cropImageView = getCropView();
            if (cropImageView != null) {
                cropImageView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_crop_square) {
            ScanFile scanFile = scanFiles.get(getCurrentPosition());
            // Restores the crop saved on the page. If there are no saved points, or they equal
            // Constants.DEFAULT_CROP_POINTS, it falls back to a full-image crop and stores it.
            CropInfo cropInfo = gson.fromJson(scanFile.cropInfoJson, CropInfo.class);
            Point[] cropPoints = cropInfo.cropPoints;
            if (cropPoints == null || Arrays.equals(Constants.DEFAULT_CROP_POINTS, cropPoints)) {
                if (getCropView() != null) {
                    getCropView().setFullImgCrop();
                    saveCropPoints(getCropView());
                }
            } else {
                if (getCropView() != null) {
                    getCropView().setCropPoints(cropPoints);
                    String cropInfoJson = scanFile.cropInfoJson;
                    // Copies the saved cropInfoJson into cropPointsJson, the field that
                    // saveCropPoints also writes.
                    scanFiles.get(getCurrentPosition()).cropPointsJson = cropInfoJson;
                }
            }
        } else if (id == R.id.tv_crop_select) {
            if (getCropView() != null) {
                // Resets the crop to the whole image and records those points on the page.
                getCropView().setFullImgCrop();
                saveCropPoints(getCropView());
            }
        } else if (id == R.id.root_layout || id == R.id.ll_index || id == R.id.toolbar || id == R.id.btn_edit
                || id == R.id.list_data_layout) {
            //Root布局,指示布局，顶部菜单，底部菜单
            if (isImmersive) {
                setImmersive(false);
            }
        }
    }

    /**
     * Toggles between edit and browse chrome. Edit mode shows the finish button and edit bar,
     * titles the bar "edit" without the rename icon and disables renaming. Browse mode restores
     * the icon and folder name and hides every edit panel.
     */
    public final void setEditMode(boolean edit) {
        this.isEditing = edit;
        if (isEditing) { //编辑模式
            btnFinish.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            tvDocName.setText(getString(R.string.edit));
            tvDocName.setCompoundDrawables(null, null, null, null);
            indexLayout.setVisibility(View.GONE);
            tvDocName.setEnabled(false);
        } else { //浏览模式
            if (tvDocName != null) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.svg_rename);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDocName.setCompoundDrawables(null, null, drawable, null);
                }
            }
            btnEdit.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
            rotateCropLayout.setVisibility(View.GONE);
            tvDocName.setText(folder.getName());
            tvDocName.setEnabled(true);
        }
    }

    /**
     * Takes a zero-based position and skips null entries. Loading that page's state runs as a
     * PageChangedEvent on TaskExecutor.
     */
    public void notifyPageChanged(int position) {
        if (scanFiles.get(position) != null) {
            TaskExecutor.executor.execute(new PageChangedEvent(this, position));
        }
    }

    @Override
    public void onPageUpdated(int position, ScanFile scanFile) {
        // A page update discards any pending edit state and returns to browse mode before
        // redrawing the item.
        hasChanges = false;
        setEditMode(false);
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        // The button offers to clear when this page already has a watermark text, and to add
        // otherwise.
        updateWatermarkButton(!TextUtils.isEmpty(scanFile.watermarkText));
    }

    @Override
    public void updateScanFile(ScanFile scanFile) {
        if (adapter != null) {
            // Points editedPath at originalPath, then replaces the entry in adapter.dataList at
            // the snapped page so that item redraws from the new object.
            scanFile.editedPath = scanFile.originalPath;
            int position = getCurrentPosition();
            adapter.dataList.set(position, scanFile);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Closes any sub-panel and returns to the edit bar. It also undoes the crop-view swap made by
     * btn_crop on the snapped page.
     */
    public final void showEditPanel() {
        isPanelOpen = false;
        editLayout.setVisibility(View.VISIBLE);
        RelativeLayout cardBackground = getCardBackground();
        if (cardBackground != null) {
            cardBackground.setVisibility(View.VISIBLE);
        }
        CropImageView cropImageView = getCropView();
        if (cropImageView != null) {
            cropImageView.setVisibility(View.GONE);
        }
        btnFinish.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        rotateCropLayout.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
    }

    /**
     * Returns null when there is no layout manager or no snapped page, for example before the
     * first layout. Callers check for null.
     */
    public final RelativeLayout getCardBackground() {
        RecyclerView.LayoutManager layoutManager = detailRv.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return view.findViewById(R.id.rl_card_background);
        }
        return null;
    }

    public final ImageView getContentImageView() {
        RecyclerView.LayoutManager layoutManager = detailRv.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return view.findViewById(R.id.iv_content);
        }
        return null;
    }

    /**
     * Same lookup as getCardBackground but for the crop view. It can be null under the same
     * conditions.
     */
    public final CropImageView getCropView() {
        RecyclerView.LayoutManager layoutManager = detailRv.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return view.findViewById(R.id.iv_photoview);
        }
        return null;
    }

    /**
     * Falls back to 0 when nothing is snapped, so callers then act on the first file.
     */
    public final int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = detailRv.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view != null) {
            return layoutManager.getPosition(view);
        }
        return 0;
    }

    /**
     * Marks exactly the item at index as selected and all others as unselected; an index outside
     * the list clears every selection. An empty or null list returns without changes.
     */
    public final void selectColorMenu(int index) {
        if (colorMenuItems == null || colorMenuItems.size() == 0) {
            return;
        }
        for (int i = 0; i < colorMenuItems.size(); i++) {
            colorMenuItems.get(i).selected = (index == i);
        }
        if (colorMenuAdapter != null) {
            colorMenuAdapter.dataList = colorMenuItems;
            colorMenuAdapter.notifyDataSetChanged();
            colorMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the view's full-image crop points as CropInfo JSON in the page's cropPointsJson, in
     * the same shape that tv_crop_square reads back.
     */
    public final void saveCropPoints(CropImageView cropImageView) {
        Point[] cropPoints = cropImageView.getFullImgCropPoints();
        CropInfo cropInfo = new CropInfo();
        cropInfo.cropPoints = cropPoints;
        String json = new Gson().toJson(cropInfo);
        scanFiles.get(getCurrentPosition()).cropPointsJson = json;
    }

    @Override
    public void onCurrentItemChanged(ScanFile scanFile) {
        if (adapter != null) {
            adapter.notifyItemChanged(getCurrentPosition());
        }
    }

    /**
     * 设置是否沉浸模式
     *
     * @param immersive
     */
    public final void setImmersive(boolean immersive) {
        // Immersive mode paints the status bar, navigation bar and root black and hides the
        // chrome. INVISIBLE keeps the layout space, so pages do not shift.
        this.isImmersive = immersive;
        if (this.isImmersive) {
            int immersiveColor = getColor(R.color.black);
            Window window = getWindow();
            window.setStatusBarColor(immersiveColor);
            window.setNavigationBarColor(immersiveColor);
            rootLayout.setBackgroundColor(immersiveColor);
            toolbar.setVisibility(View.INVISIBLE);
            btnEdit.setVisibility(View.INVISIBLE);
            indexLayout.setVisibility(View.INVISIBLE);
        } else {
            // Leaving immersive mode restores Primary_background on all three surfaces and shows
            // the chrome again.
            int immersiveColor = getColor(R.color.Primary_background);
            Window window = getWindow();
            window.setStatusBarColor(immersiveColor);
            window.setNavigationBarColor(immersiveColor);
            rootLayout.setBackgroundColor(immersiveColor);
            toolbar.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            indexLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param folder     需要重命名的Folder
     * @param folderList 用于检测重名的Folder List
     */
    public final void showRenameDialog(final Folder folder, final List<Folder> folderList) {
        //显示重命名Dialog
        final FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.file_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginAgent.onClick(view);
                        Analytics.instance.trackDialog("dialog_rename_cancel", "", false);
                        builder.cancelDialog();
                    }
                }).setRightButton(context.getString(R.string.conform), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                Analytics.instance.trackDialog("dialog_rename_save", "", false);
                // Checks run in order. An unchanged name just closes the dialog. A name with
                // special characters or one matching an existing folder shows a toast and keeps
                // the dialog open. Only a name that passes all three starts the rename.
                String name = StringBuilderHelper.getEditText(builder);

                if (folder.getName().equals(name)) {
                    builder.cancelDialog();
                    return;
                }

                if (FileNameUtils.hasSpecialChar(name)) {
                    ToastUtils.showToast(context.getString(R.string.special_char));
                    return;
                }

                if (FileNameUtils.isNameExists(name, folderList)) {
                    ToastUtils.showToast(context.getString(R.string.folder_name_already_exists));
                    return;
                }
                long timestamp = scanFiles.get(getCurrentPosition()).timestamp;
                // The Folder object is renamed in memory before the background task runs, and this
                // same object is returned as the folder extra on Back.
                folder.setName(name);
                //后台执行重命名
                presenter.renameTask = new RenameTask(presenter, folder, name);
                TaskExecutor.executor.execute(presenter.renameTask);
                builder.cancelDialog();
            }
        }).create().show();
        Analytics.instance.trackClick("rename", "other");
        // Prefills the field with the current name only when it is non-empty.
        if (!TextUtils.isEmpty(folder.getName())) {
            builder.setEditInfo(folder.getName());
        }
    }

    public final void updateWatermarkButton(boolean watermarkPresent) {
        // The label offers the opposite of the current state: with a watermark it reads "clear
        // watermark", without one "watermark".
        if (watermarkPresent) {
            tvWatermark.setText(getString(R.string.clear_watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_clear_watermark),
                    null, null);
        } else {
            tvWatermark.setText(getString(R.string.watermark));
            tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.svg_edit_watermark),
                    null, null);
        }
    }

    public final void reportPageEvent(String fscan, String farch) {
        // Type 1 sends the fscan event and type 2 the farch event. Any other card size type sends
        // nothing, unlike the page tracking in initView.
        int cardSizeType = CardSizeUtils.getCardSizeType();
        if (cardSizeType == 1) {
            Analytics.instance.trackEvent(fscan);
        } else if (cardSizeType == 2) {
            Analytics.instance.trackEvent(farch);
        }
    }

    @Override
    public void setDocName(String name) {
        tvDocName.setText(name);
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one level at a time. An open panel closes first. Then, in edit mode,
        // unsaved changes bring up the confirm dialog, and without changes Back just leaves edit
        // mode. Only in browse mode does the activity finish.
        if (isPanelOpen) {
            isPanelOpen = false;
            editLayout.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            rotateCropLayout.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
        } else {
            if (isEditing) {
                if (hasChanges) {
                    if (confirmDialog == null) {
                        confirmDialog = DialogHelper.showConfirmDialog(this,
                                getString(R.string.correct_tips_dialog_msg), getString(R.string.cancel),
                                getString(R.string.conform), new CancelDialogListener(this), new ConfirmDialogListener(this));
                    }

                    // The cached dialog is shown again only if it is not already visible, so
                    // repeated Back presses do not stack it.
                    if (!confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
                } else {
                    setEditMode(false);
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("folder", folder);
                // In browse mode the title holds the folder name, so the result carries the
                // possibly renamed title under folder_rename.
                if (!TextUtils.isEmpty(tvDocName.getText())) {
                    intent.putExtra("folder_rename", tvDocName.getText());
                }
                setResult(Activity.RESULT_OK, intent);
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes initView's EventBus registration and frees the decoded bitmap for each file path.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (scanFiles != null) {
            for (int i = 0; i < scanFiles.size(); i++) {
                BitmapDecoder.recycleBitmap(scanFiles.get(i).filePath);
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (folderList != null) {
            folderList.clear();
            folderList = null;
        }
    }

    @Override
    public void onFoldersLoaded(List<Folder> folderList) {
        // Caches the loaded list for later duplicate-name checks and opens the rename dialog at
        // once.
        this.folderList = folderList;
        showRenameDialog(folder, folderList);
    }

    @Override
    public void onFileSaved(ScanFile scanFile) {
        // runOnUiThread lets this callback arrive from any thread while the views are still
        // changed only on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setEditMode(false);
            }
        });
    }

    /**
     * EventBus delivers matching EventMessage posts on the main thread while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPicture(EventMessage message) {
        message.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {
        // Relies on loadingDialog built in initView; after onDestroy it is null.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
