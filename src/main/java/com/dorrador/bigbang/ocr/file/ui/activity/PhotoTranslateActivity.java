/*
 * Android screen that shows one photographed page for translation, its translated rendering, and
 * tools to crop or rotate, translate the extracted text and export the result. initListener binds
 * the views and builds the crop editor, pager, adapter and language selector. initData then takes
 * the page list from ScanFileListTransManager and loads the first page; it uses the adapter built
 * in initListener, so that call must come first. Translation results come back through the
 * TranslationView callbacks: showTranslation delays the result display on a Timer, and
 * showSingleTranslation fills the TranslateDialog. Crop editing swaps scanFiles with a cloned
 * backup, and exitCropRotateEdit compares the two to decide what to sync. Export passes
 * storage-permission checks before opening a bottom dialog, and startTranslateTask builds the
 * ShareHandler that shows the share sheet.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.ui.widget.LanguageSelectView;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.adapter.ColorAdjustAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager;
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoViewWithDeleteBtn;
import com.dorrador.bigbang.ocr.file.ui.view.PhotoviewZoomFrameLayout;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.file.views.CropImageView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import app.thread.HeavyworkThreadHolder;
import mvp.view.DialogView;
import app.ui.dialog2.ChainedDismissClickListenerSeven;
import app.ui.dialog2.ChainedDismissClickListenerNine;
import app.ui.dialog2.DismissClickListenerTwo;
import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.common.utils.RotateTransformation;
import app.common.BitmapUtil;
import app.common.DateUtils2;
import app.helper.FlingEffectHelper;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.VcodePrefs;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager;
import app.file.ui.listener.PhotoTranslateRunnable;
import app.file.ui.listener.PhotoTranslateRetryCallback;
import app.file.ui.listener.PhotoTranslatePointsListener;
import app.file.ui.listener.PhotoExportClickListener;
import app.file.ui.listener.LanguageSelectListener;
import app.file.ui.listener.ColorAdjustListener;
import app.file.ui.listener.PhotoTranslateLayoutListener;
import app.file.ui.listener.PhotoTranslateCallback;
import app.file.ui.listener.PhotoTranslateRotator;
import app.file.ui.listener.ExportTranslationClickListener;
import app.file.ui.listener.TranslationCallback;
import app.file.ui.listener.PhotoTranslateClickListener;
import app.file.ui.listener.PhotoTranslateResultRunnable;
import app.file.ui.listener.PhotoTranslateCallback2;
import app.file.ui.listener.PhotoTranslateCancelListener;
import app.file.ui.listener.PhotoTranslateUpdateRunnable;
import app.file.ui.listener.PhotoTranslateCallback3;
import app.scan.callback.TranslationView;
import app.scan.crop.CropEditor;
import app.scan.task.OfficeExportPresenter;
import app.scan.task.DeleteImageFolderTask;
import app.scan.task.RotateCropSyncTask;
import app.file.share.task.PhotoviewZoomHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import app.permission.PermissionUtils;
import app.scan.file.business.ScanFileUtils;
import app.resource.ThemeManager;
import app.util2.AppUtils;
import app.file.api.FilePaths;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照翻译编辑回显界面
 */
@RouterAnno(path = "photo_translate_activity", desc = "拍照翻译")
public class PhotoTranslateActivity extends BaseMvpActivity<OfficeExportPresenter>
        implements TranslationView, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Log tag passed to every LogUtils.d call in this class.
     */
    public static final String TAG = PhotoTranslateActivity.class.getSimpleName();
    /**
     * Created lazily by showLoadingDialog and reused after that; hideProgress and
     * showSingleTranslation cancel it rather than dropping it.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Page-index hint, made visible by entryCropRotateEdit only when more than one page is loaded.
     */
    @BindView(R2.id.ll_index_hint)
    public LinearLayout includeIndex;
    /**
     * Horizontal page pager, visible only during crop editing; snapHelper reads the centred card
     * from it to give the current position.
     */
    @BindView(R2.id.recycleView_adjust)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.tv_origin_photo_do)
    public TextView mOrgTextView;//原图 、 结果图 切换显示
    /**
     * Scanning indicator: set INVISIBLE while a page loads, so it keeps its space, and GONE in
     * result and fail mode.
     */
    @BindView(R2.id.iv_scanning)
    public ImageView ivScanning;
    /**
     * Shows the processed image from FilePaths.tempPath, rotated by the page angle; it is the
     * "original" side of the original/result toggle.
     */
    @BindView(R2.id.re_translate_view)
    public PhotoView mTranslateImage;
    /**
     * Result view, zoomed through imageHelper; in fail mode it shows the processed tempPath image
     * instead of a translation.
     */
    @BindView(R2.id.photo_translation)
    public PhotoView mTranslateResultImage;
    /**
     * Zoom container handed to imageHelper together with the result view.
     */
    @BindView(R2.id.photoview_zoom)
    public PhotoviewZoomFrameLayout mContainer;
    /**
     * Given to the crop editor as its host; kept INVISIBLE while a page loads and shown in result
     * and fail mode.
     */
    @BindView(R2.id.ll_bottom_bar)
    public ViewGroup mBottomBarContainer;
    @BindView(R2.id.ll_tab_bottom_bar_translate)
    public View mTranslate;
    /**
     * Slid out with the top bar when crop editing starts, and animated back in on a confirmed
     * exit.
     */
    @BindView(R2.id.ll_tab_bottom_bar)
    public View mBottomBar;

    /**
     * Retake label; fail mode changes its text, and initListener picks its colour by dark mode.
     */
    @BindView(R2.id.tv_photo_retake)
    public TextView mRetake;
    /**
     * Error panel, shown only by enterResultFailMode and hidden again by result mode and crop
     * editing.
     */
    @BindView(R2.id.lv_translate_error)
    public View mErrorTip;
    @BindView(R2.id.tv_error_tip)
    public TextView mErrorTipText;
    @BindView(R2.id.btn_error_confirm)
    public View mErrorTipBtn;

    @BindView(R2.id.include_translate_top)
    public View mTopBar;
    @BindView(R2.id.btn_back)
    public View mBack;
    /**
     * Language-pair picker; initListener loads the saved model into it, it is hidden while loading
     * and faded in over 100 ms on a result or failure.
     */
    @BindView(R2.id.lsv_translate_model)
    public LanguageSelectView mLanguageSelectView;

    /**
     * Resize button, visible only in fail mode; clicking it opens crop editing.
     */
    @BindView(R2.id.re_resize)
    public View mResize;
    // Set by PhotoTranslateActivity_ViewBinding (tv_crop_rotate, image_content, free_layout).
    public View mCropBtn;
    public ViewGroup mImageContent;
    public com.dorrador.bigbang.ocr.file.views.FreeCountView freeCountView;

    /**
     * Pages on screen. initData replaces it, and during crop editing it holds the clones being
     * edited while the originals sit in backupScanFiles.
     */
    public ArrayList<ScanFile> scanFiles = new ArrayList<>();
    /**
     * First page of the list, set once in initData; loading, sharing, reporting and the folder
     * deletion on destroy all use it.
     */
    public ScanFile scanFile;
    public CustomHorizontalLayoutManager layoutManager;
    public ColorAdjustAdapter adjustAdapter;
    public PagerSnapHelper snapHelper;
    /**
     * Zoom helper; every accepted click resets its zoom before acting.
     */
    public PhotoviewZoomHelper imageHelper = new PhotoviewZoomHelper();
    /**
     * ShareHandler from the latest startTranslateTask call; each call replaces it.
     */
    public ShareHandler translateTask = null;
    public int pendingCount = 0;
    /**
     * Set to true only by enterResultFailMode and to false only by enterResultMode.
     */
    public boolean inFailMode = false; //fail 态
    /**
     * Created on the first extract-and-translate click; showSingleTranslation dereferences it, so
     * a successful single result must follow that click.
     */
    public TranslateDialog translateDialog;
    /**
     * Non-null only while crop editing is open; after the swap in setBackupScanFiles it holds the
     * unedited originals.
     */
    public ArrayList<ScanFile> backupScanFiles;
    /**
     * Runs the delayed result display scheduled in showTranslation; onDestroy cancels it and sets
     * it to null.
     */
    public Timer timer = new Timer();
    /**
     * True while the processed original is shown in place of the translated result.
     */
    public boolean showingOrigin = false;
    /**
     * Start mark for the elapsed-time figures that showTranslation reports and uses for its delay.
     */
    public long startTime;
    /**
     * Recognition and translation lines read by the extract-and-translate click, which iterates
     * over getResult() without a null check.
     */
    public PhotoTranslateTextBean translateResult;
    /**
     * Map reused across buildPicIdParams calls and created on the first call.
     */
    public HashMap<String, String> picParams;
    /**
     * The only animator touched by resetAnimatorScale's fallback.
     */
    public ValueAnimator scaleAnimator;
    public String pageId;
    public String title;
    /**
     * Rotated decode of the FilePaths.tempPhotoPath image, cached between shares; recycled on
     * destroy.
     */
    public Bitmap tempPhotoBitmap = null;
    /**
     * Rotated decode of the FilePaths.tempPath image, cached between shares; recycled on destroy.
     */
    public Bitmap tempPathBitmap = null;
    /**
     * PhotoTranslateRotator built in initListener; it drives the crop and rotate controls over
     * mBottomBarContainer.
     */
    public CropEditor cropRotateHelper;
    public ValueAnimator resizeAnimator;
    /**
     * Kept so loadOriginalPhoto can remove the previous listener before adding a new one.
     */
    private PhotoTranslateLayoutListener photoLayoutListener;


    /**
     * Closes crop editing. On confirm it pairs each edited page with its backup by index, collects
     * pages whose crop or rotation changed, and posts a RotateCropSyncTask for them. It then keeps
     * the edits on confirm or restores the originals on cancel, and hides the editor either way.
     */
    public static void exitCropRotateEdit(PhotoTranslateActivity activity, boolean confirm) {
        if (confirm) {
            ArrayList<ScanFile> scanFiles = activity.scanFiles;
            // Pages are compared only when both lists exist and have the same size; otherwise
            // nothing is synced, though confirmed edits are still kept.
            if (scanFiles != null && activity.backupScanFiles != null && scanFiles.size() == activity.backupScanFiles.size()) {
                ArrayList<ScanFile> cropChangedFiles = new ArrayList<>();
                ArrayList<ScanFile> rotateChangedFiles = new ArrayList<>();
                for (int i = 0; i < activity.scanFiles.size() && i < activity.backupScanFiles.size(); i++) {
                    ScanFile scanFile = activity.scanFiles.get(i);
                    ScanFile backupFile = activity.backupScanFiles.get(i);
                    if (!TextUtils.equals(scanFile.getCropCoords(), backupFile.getCropCoords())) {
                        cropChangedFiles.add(scanFile);
                        // A changed crop makes earlier recognition and table output stale, so both
                        // are cleared on the edited page.
                        scanFile.setRecognize("");
                        scanFile.setExcelResult("");
                    }
                    // Only a net turn counts as a change: angles 0 and 90 give -90, which is not
                    // zero, so the page is flagged; 90 and 450 give 360 % 360 = 0, so it is not.
                    if ((scanFile.getAngle() - backupFile.getAngle()) % 360 != 0) {
                        rotateChangedFiles.add(scanFile);
                    }
                }
                OfficeExportPresenter exportPresenter = activity.presenter;
                DialogView view = exportPresenter.view;
                if (view != null) {
                    ((TranslationView) view).hide();
                }
                // Posted to the HeavyworkThreadHolder handler, so the sync runs after this method
                // has restored the bars and cleared the backup; the lists hold the edited page
                // objects that stay in scanFiles.
                HeavyworkThreadHolder.getHandler().post(new RotateCropSyncTask(exportPresenter, rotateChangedFiles, cropChangedFiles));
            }
            ScanFileUtils.animateViewPairIn(activity.mTopBar, activity.mBottomBar);
        }
        // Confirm passes replace = false and keeps the edited clones; cancel passes replace = true
        // and puts the originals back in scanFiles and the adapter.
        activity.setBackupScanFiles(false, !confirm);
        CropEditor cropRotateHelper = activity.cropRotateHelper;
        if (cropRotateHelper != null) {
            cropRotateHelper.setEditVisible(false);
        }
    }

    /**
     * Returns true when the edited files differ from the backup taken on entering crop mode.
     */
    public static boolean hasCropChanges(PhotoTranslateActivity activity) {
        ArrayList<ScanFile> scanFiles = activity.scanFiles;
        ArrayList<ScanFile> backupScanFiles = activity.backupScanFiles;
        boolean same = false;
        // A null list or differing sizes counts as changed, so outside crop editing, when
        // backupScanFiles is null, this returns true. Otherwise pages are compared in order with
        // ScanFile.equals, and the first mismatch stops the loop.
        if (scanFiles != null && backupScanFiles != null && scanFiles.size() == backupScanFiles.size()) {
            same = true;
            for (int i = 0; i < scanFiles.size(); i++) {
                if (!Objects.equals(scanFiles.get(i), backupScanFiles.get(i))) {
                    same = false;
                    break;
                }
            }
        }
        return !same;
    }

    /**
     * With backup = true it clones each non-null page and swaps, so the clones become scanFiles
     * and the adapter edits them while the originals wait in backupScanFiles. With backup = false
     * it either restores those originals (replace) or discards them. adjustAdapter must already
     * exist.
     */
    public final void setBackupScanFiles(boolean backup, boolean replace) {
        if (backup) {
            backupScanFiles = scanFiles == null ? null : new ArrayList<>();
            if (scanFiles != null) {
                for (ScanFile scanFile : scanFiles) {
                    // Null pages are dropped from the clone list, so its size can differ from the
                    // original, and exitCropRotateEdit then skips the sync.
                    if (scanFile != null)
                        backupScanFiles.add(scanFile.clone());
                }
            }
            if (backupScanFiles != null) {
                ArrayList<ScanFile> temp = scanFiles;
                scanFiles = backupScanFiles;
                backupScanFiles = temp;
                adjustAdapter.setItems(scanFiles);
            }
        } else {
            // A call with backup = false when no backup exists does nothing, so repeating an exit
            // is harmless.
            if (backupScanFiles != null) {
                if (replace) {
                    scanFiles = backupScanFiles;
                    adjustAdapter.setItems(scanFiles);
                }
                backupScanFiles = null;
            }
        }
    }

    @Override
    public void initView() {
        presenter = new OfficeExportPresenter();
        // Made after BaseMvpActivity binds its presenter, so it is attached here.
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_translate;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The list is fetched under this screen's route path; with no intent, scanFiles stays
            // the empty initial list and the next check finishes the screen.
            scanFiles = ScanFileListTransManager.INSTANCE.getDataList("photo_translate_activity");
        }
        if (scanFiles == null || scanFiles.isEmpty()) {
            finish();
            return;
        }
        // Only the first page is loaded, translated, shared and deleted by this screen's own code.
        scanFile = scanFiles.get(0);
        adjustAdapter.setItems(scanFiles);
        adjustAdapter.hideToolButton = true;
        // Starts the loading layout and the image load for that first page.
        loadOriginalPhoto();
        if (intent == null) {
            pageId = getString(R.string.vcode_page_recpro);
        } else {
            pageId = intent.getStringExtra("page_id");
            // Falls back to the default page id when the extra is missing or empty.
            if (TextUtils.isEmpty(pageId)) pageId = getString(R.string.vcode_page_recpro);
        }
    }

    @Override
    public void initListener() {
        // Binding happens here, so the @BindView fields are null before initListener runs and
        // cannot be used until then.
        ButterKnife.bind(PhotoTranslateActivity.this);
        // The crop editor gets the bottom-bar container as its host, plus a PhotoTranslateCallback
        // that reports back to this activity.
        cropRotateHelper = new PhotoTranslateRotator(this, this, mBottomBarContainer, new PhotoTranslateCallback(this));
        snapHelper = new PagerSnapHelper();
        // The snap helper keeps one card centred, and getCurrentPosition reads the current page
        // from that centred card.
        snapHelper.attachToRecyclerView(mRecyclerView);
        layoutManager = new CustomHorizontalLayoutManager(PhotoTranslateActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.requestLayout();
        // The adapter gets a points listener and a presenter callback, both wrapping this
        // activity.
        adjustAdapter = new ColorAdjustAdapter(getApplicationContext(), new PhotoTranslatePointsListener(this));
        adjustAdapter.presenterCallback = new ColorAdjustListener(PhotoTranslateActivity.this);
        mRecyclerView.setAdapter(adjustAdapter);

        // The saved model is a pair of language codes separated by a space, which the extract
        // click splits again.
        String model = VcodePrefs.getPhotoTranslateModel();
        mLanguageSelectView.setModel(model);
        mLanguageSelectView.setIsNeedCheckNet(true);
        mLanguageSelectView.setListener(new LanguageSelectListener(PhotoTranslateActivity.this));
        // A minimum scale of 1 stops both photo views from zooming out below their fitted size.
        mTranslateResultImage.setMinimumScale(1f);
        mTranslateImage.setMinimumScale(1f);
        imageHelper.resetZoom(true);
        Drawable scanningDrawable = ThemeManager.getInstance().getDrawable(
                com.dorrador.bigbang.ocr.file.R.drawable.ic_scanning);
        ivScanning.setImageDrawable(scanningDrawable);
        // Passes the result view, its container and the primary background colour to the zoom
        // helper.
        imageHelper.init(mTranslateResultImage, mContainer, FileUtils.getColor(com.dorrador.bigbang.ocr.file.R.color.Primary_background));

        mErrorTipBtn.setBackground(ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.file.R.drawable.priamary_btn_bg));
        // In dark mode the retake text uses the fixed secondary-info colour; otherwise the themed
        // main text colour.
        mRetake.setTextColor(ThemeManager.getInstance().isDarkMode() ? FileUtils.getColor(com.dorrador.bigbang.ocr.file.R.color.Secondary_info) : ThemeManager.getInstance().getColor(com.dorrador.bigbang.ocr.file.R.color.text_main_color));

    }

    @Override
    public void onBackPressed() {
        // Back does not just close the screen; it routes to the scan page, which then finishes
        // this one.
        openScanPage();
    }

    @Override
    @OnClick({R2.id.tv_origin_photo_do, R2.id.tv_recognize_multi_translate, R2.id.ll_tab_bottom_bar_translate,
            R2.id.btn_back, R2.id.btn_error_confirm, R2.id.tv_crop_rotate, R2.id.tv_export_file, R2.id.re_resize})
    public void onClick(View v) {
        PluginAgent.onClick(v);
        // Clicks within 500 ms of the previous one are dropped before any zoom reset or action.
        if (ClickThrottle.isFastClick(500L)) return;
        // Every accepted click first resets zoom, so crop editing and the toggle start from the
        // fitted image.
        imageHelper.resetZoom(true);
        // The crop button and the resize button both open crop editing; only the reported event
        // name differs.
        if (v.getId() == R.id.tv_crop_rotate) {
            entryCropRotateEdit();
            EventReporter.INSTANCE.reportTranslateBtn("recpro_prune");
        } else if (v.getId() == R.id.re_resize) {
            EventReporter.INSTANCE.reportTranslateBtn("resize");
            entryCropRotateEdit();
        } else if (v.getId() == R.id.tv_recognize_multi_translate) {
            EventReporter.INSTANCE.reportTranslateBtn("extract_trans");
            String message = FileUtils.getString(R.string.translating);
            showLoadingDialog(message);
            // target language handed to the dialog callback, stays empty for the default model
            String[] toCodeHolder = new String[1];
            String fromCode;
            String toCode;
            String[] langParts = new String[2];
            String model = VcodePrefs.getPhotoTranslateModel();
            // An empty model defaults to zh-CHS → en with an empty holder. Otherwise a model such
            // as "en ja" gives from "en", to "ja" and holder "ja", so the model needs at least two
            // space-separated codes.
            if (FileUtils.isEmpty(model)) {
                fromCode = "zh-CHS";
                toCode = "en";
            } else {
                langParts = model.split(" ");
                fromCode = langParts[0];
                toCode = langParts[1];
                toCodeHolder[0] = langParts[1];
            }
            final SingleTranslationResult translationResult = new SingleTranslationResult();
            translationResult.setFrom(fromCode);
            translationResult.setTo(toCode);
            StringBuilder content = new StringBuilder();
            StringBuilder transContent = new StringBuilder();
            // Source lines and translated lines are joined with a trailing newline each; two
            // results "a" and "b" give "a\nb\n".
            List<PhotoTranslateTextBean.ResultBean> result = translateResult.getResult();
            for (PhotoTranslateTextBean.ResultBean bean : result) {
                content.append(bean.getContent()).append("\n");
                transContent.append(bean.getTrans_content()).append("\n");
            }
            translationResult.setContent(content.toString());
            translationResult.setTranslation(transContent.toString());
            if (translateDialog == null) {
                translateDialog = new TranslateDialog();
            }
            String translateText = translationResult.getContent();
            // The dialog exists before the task is posted, so showSingleTranslation can fill it
            // when the result comes back.
            presenter.postTask(translateText, fromCode, toCode, 1);
            translateDialog.translationCallback = new TranslationCallback(PhotoTranslateActivity.this, translationResult, toCodeHolder, langParts);
        } else if (v.getId() == R.id.tv_bottom_bar_edit) {
            EventReporter.INSTANCE.reportTranslateBtn("photo_more");
            openScanPage();
        } else if (v.getId() == R.id.btn_back) {
            EventReporter.INSTANCE.reportTranslateBtn("back");
            openScanPage();
        } else if (v.getId() == R.id.tv_export_file) {
            // On Android 11 and later, export needs all-files access and stops if
            // requestAllFilesAccess returns false. Earlier versions check read and write storage
            // permissions instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!AppUtils.requestAllFilesAccess(this)) return;
            } else {
                if (!PermissionUtils.hasPermissions(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppUtils.showPermissionDialog(this);
                    // Request code 888 makes onPermissionsGranted resume the export once both
                    // permissions are granted.
                    requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 888);
                    return;
                }
            }
            showExportDialog();
            EventReporter.INSTANCE.reportTranslateBtn("export");
            HashMap<String, String> params = new HashMap<>();
            params.put("source", "1");
            params.put("shot_mode", "1");
            EventReporter.INSTANCE.reportPopupWithMap("share_trans_content", true, params);
        } else if (v.getId() == R.id.tv_origin_photo_do) {
            // Flips between the processed original and the translated result and updates the label
            // to match.
            if (showingOrigin) {
                mTranslateImage.setVisibility(View.GONE);
                mTranslateResultImage.setVisibility(View.VISIBLE);
                mOrgTextView.setText(getString(R.string.show_origin_photo));
            } else {
                mTranslateImage.setVisibility(View.VISIBLE);
                mTranslateResultImage.setVisibility(View.GONE);
                mOrgTextView.setText(getString(R.string.hide_origin_photo));
            }
            showingOrigin = !showingOrigin;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both cached share bitmaps are freed here, since no later share can use them.
        BitmapUtil.recycleBitmap(tempPathBitmap);
        BitmapUtil.recycleBitmap(tempPhotoBitmap);
        OfficeExportPresenter exportPresenter = presenter;
        // Deletion of the page's image folder is posted to the HeavyworkThreadHolder handler
        // rather than done inline.
        exportPresenter.deleteTask = new DeleteImageFolderTask(exportPresenter, scanFile);
        HeavyworkThreadHolder.getHandler().post(exportPresenter.deleteTask);
        presenter.onDestroy();
        resetAnimatorScale();
        // Cancelling the Timer discards any result display still scheduled, so none runs after
        // destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionUtils, with this activity passed as the callbacks target.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Every grant is broadcast, whatever the request code.
        PermissionGrantedEvent.send(perms);

        // For request code 888, and only when both storage permissions are in the list, it closes
        // the permission dialog and repeats the export steps from onClick.
        if (requestCode == 888 &&
                perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.dismissDialog();
            showExportDialog();
            EventReporter.INSTANCE.reportTranslateBtn("export");
            HashMap<String, String> params = new HashMap<>();
            params.put("source", "1");
            params.put("shot_mode", "1");
            EventReporter.INSTANCE.reportPopupWithMap("share_trans_content", true, params);
        } else if (requestCode == 999 &&
                perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial just closes the permission dialog that export opened.
        AppUtils.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view with the page count, or 0 when the list is null.
        EventReporter.instance.reportPageViewDetail(pageId, "photo_translate", scanFiles != null ? scanFiles.size() : 0, "");
    }

    /**
     * Builds and shows a share sheet for a copy of the current page. When text is given it shares
     * that text; when text is null it shares the image, and the PDF option goes through
     * PhotoTranslateCallback2 in both cases. It first writes one of the two cached bitmaps over
     * the tempPhotoPath file.
     */
    public final void startTranslateTask(String text, boolean isOriginPhoto) {
        ArrayList<ScanFile> shareFiles = new ArrayList<>(1);

        ShareHandler handler = new ShareHandler(PhotoTranslateActivity.this);
        handler.setFileName2(scanFile.getFileName());
        handler.setShareCallBack(fileName -> handler.setFileName2(fileName));
        translateTask = handler;
        // Non-empty text adds a word share with a retry callback and sets it as the share text.
        if (!TextUtils.isEmpty(text)) {
            translateTask.setWordShare(new PhotoTranslateRetryCallback(this, text));
            translateTask.setShareText2(text);
        }

        // If cloning throws, the copy stays null: the bitmap steps are skipped and a null entry is
        // still added to shareFiles.
        ScanFile copyScanFile = null;
        try {
            copyScanFile = scanFile.clone();
        } catch (Exception ignored) {
        }
        if (copyScanFile != null) {
            // The rotated bitmaps are decoded once and kept in fields across calls.
            // showTranslation recycles them and resets them to null (the translated one only when
            // a reply saved a new /tempPhoto/ picture).
            if (tempPhotoBitmap == null) {
                tempPhotoBitmap = BitmapUtil.rotateBitmapCentered(BitmapUtil.loadBitmap(FilePaths.tempPhotoPath(copyScanFile)), scanFile.getAngle());
            }
            if (tempPathBitmap == null) {
                tempPathBitmap = BitmapUtil.rotateBitmapCentered(BitmapUtil.loadBitmap(FilePaths.tempPath(copyScanFile)), scanFile.getAngle());
            }

            // Writes the tempPath image over tempPhotoPath when isOriginPhoto is false, and writes
            // the tempPhotoPath image back when it is true. Each write happens only if that bitmap
            // decoded.
            if (!isOriginPhoto && tempPathBitmap != null) {
                BitmapUtil.saveBitmapJpg(tempPathBitmap, FilePaths.tempPhotoPath(copyScanFile));
            }
            if (isOriginPhoto && tempPhotoBitmap != null) {
                BitmapUtil.saveBitmapJpg(tempPhotoBitmap, FilePaths.tempPhotoPath(copyScanFile));
            }
        }
        shareFiles.add(copyScanFile);
        // Uses the title when set; otherwise the temporary-file name followed by the current date
        // formatted by DateUtils2.
        translateTask.setFileName2(!TextUtils.isEmpty(title) ? title : getString(R.string.file_temporary_name) + DateUtils2.formatDate(System.currentTimeMillis()));
        // Null text means an image share with preview type 2; any other text, including an empty
        // string, gives preview type 1 with that text.
        if (text == null) {
            translateTask.setPreviewDataType(2);
        } else {
            translateTask.setPreviewDataType(1);
            ArrayList<String> shareTexts = new ArrayList<>();
            shareTexts.add(text);
            translateTask.setShareTexts(shareTexts);
        }
        if (text == null) {
            translateTask.setImageShare(shareFiles);
        }
        translateTask.setPdfShare(new PhotoTranslateCallback2(this, text, shareFiles));

        translateTask.setShareCallBack(new PhotoTranslateCallback3(PhotoTranslateActivity.this));
        BitmapUtil.recordGlideCacheTime();
        // Scene tag "5" is the last setting applied before the dialog opens.
        translateTask.setSceneTag("5");
        translateTask.showShareDialog();
    }

    public void onHttpResult(String result) {
        LogUtils.d(true, TAG, "http ==" + result);
        // The raw reply is logged and then handled on the UI thread by PhotoTranslateRunnable.
        runOnUiThread(new PhotoTranslateRunnable(this, result));
    }

    @Override
    public void show2() {
    }

    @Override
    public void showTranslationResult(SingleTranslationResult result, String errorMsg, boolean is) {
        showSingleTranslation(result, errorMsg, is);
    }

    public void showSingleTranslation(SingleTranslationResult result, String errorMsg, boolean is) {
        // The loading dialog is cancelled first, so it closes on failure as well as success.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // On failure the error message is shown as a toast and nothing else changes.
        if (!is) {
            // 翻译失败
            ToastUtils.showToast(errorMsg);
            return;
        }
        // A null result reported as success shows nothing.
        if (result != null) {
            // 翻译成功
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            translateDialog.sourceText = result.getContent();
            translateDialog.translationResult = result;
            TextTranslationLayout view = translateDialog.textTranslationLayout;
            // The layout exists only once the dialog view is built; before that, the fields set
            // above carry the result into the dialog.
            if (view != null) {
                //结果区
                view.bindTranslation(result.getContent(), result);
            }
            // Shown only if not already added, so a second result updates the open dialog instead
            // of adding it twice.
            if (!translateDialog.isAdded()) {
                translateDialog.show(getSupportFragmentManager(), "TranslateDialog");
            }
        }
    }

    @Override
    public ScanFile getScanFile() {
        return scanFile;
    }

    @Override
    public void showTranslation(PhotoTranslateTextBean result, boolean success, String errorMsg, boolean isSuccess, boolean timeoutError, String msg) {
        // The processed bitmap is released as soon as a result arrives, the translated one only
        // when a reply saved a new picture over /tempPhoto/ (isSuccess): a share writes its rotated
        // copy there. The next share will decode a released one again.
        if (isSuccess) {
            BitmapUtil.recycleBitmap(tempPhotoBitmap);
            tempPhotoBitmap = null;
        }
        BitmapUtil.recycleBitmap(tempPathBitmap);
        tempPathBitmap = null;
        LogUtils.d(true, TAG, "  isNetError = " + errorMsg + ", isSuccess =" + isSuccess + ",isTimeout =" + timeoutError);
        // Reports total time since startTime and the presenter's translate span from
        // translateStartTime to lastElapsed.
        EventReporter.INSTANCE.reportRecognizeResultSuccess(isSuccess, errorMsg, "photo_translate", "1",
                String.valueOf(System.currentTimeMillis() - startTime),
                String.valueOf(presenter.lastElapsed - presenter.translateStartTime), msg);
        long temp = System.currentTimeMillis() - startTime;
        // The extra wait is the elapsed time when under 1300 ms, otherwise 0, plus 1200 ms. For
        // example, 500 ms elapsed gives a 1700 ms delay, and 2000 ms elapsed gives 1200 ms.
        temp = (1300 - temp) > 0 ? temp : 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread posts the result back to the UI thread through
                // PhotoTranslateResultRunnable.
                runOnUiThread(new PhotoTranslateResultRunnable(PhotoTranslateActivity.this, success, timeoutError, isSuccess, result, errorMsg));
            }
        }, temp + 1200);
    }

    public void update() { //update
        // Page updates are always posted to the UI thread; refresh goes through here too.
        runOnUiThread(new PhotoTranslateUpdateRunnable(this));
    }

    @Override
    public void hide() {

    }

    @Override
    public void showSingleResult(SingleTranslationResult result, String message, boolean display) {
        showSingleTranslation(result, message, display);
    }

    @Override
    public void hideTranslation() {
        if (translateDialog != null && translateDialog.isAdded()) {
            // Dismisses with state loss allowed, so this also works after the activity has saved
            // its state.
            translateDialog.dismissAllowingStateLoss();
        }
    }

    /** The crop editor's controls follow whether the page may be edited. */
    @Override
    public void setEditable(boolean editable) {
        if (cropRotateHelper != null) {
            cropRotateHelper.setEditVisible(editable);
        }
    }

    @Override
    public void setTitle(String string) {
        super.setTitle(string);
    }

    @Override
    public void setLoading(boolean loading) {
        // Maps the presenter's loading flag onto the same dialog used by showProgress and
        // hideProgress.
        if (loading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showProgress() {
        // An empty message shows the dialog without setting a tip text.
        showLoadingDialog("");
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String message) {
        // Both error paths close the loading dialog and show only the message as a toast; the
        // title and cancelable arguments of showTip are ignored.
        hideProgress();
        ToastUtils.showToast(message);
    }

    @Override
    public void showTip(String title, String message, boolean cancelable) {
        hideProgress();
        ToastUtils.showToast(message);
    }

    public final void showLoadingDialog(String message) {
        // Built once: cancelable by back or an outside touch, with PhotoTranslateCancelListener
        // notified when that happens.
        if (loadingDialog == null) {
            LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(PhotoTranslateActivity.this)
                    .setShowCloseButton(false);
            loadingBuilder.canceledOnTouchOutside = true;
            loadingBuilder.cancelable = true;
            loadingBuilder.cancelListener = new PhotoTranslateCancelListener(this);
            loadingDialog = loadingBuilder.create();
        }
        // Showing is skipped while the dialog is already visible, so repeated calls open it once.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.showTip(message);
            }
            loadingDialog.show();
        }
    }

    /**
     * Reporting parameters for the share popup, tied to the current page's file and image ids.
     */
    public final HashMap<String, String> buildFileParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "1");
        params.put("popup_type", "share_trans_content");
        params.put("file_id", scanFile.getFileId());
        params.put("pic_id", scanFile.getImageId());
        params.put("shot_mode", "1");
        return params;
    }

    public void loadOriginalPhoto() {
        // Does nothing once the activity is finishing.
        if (isFinishing()) return;
        showingOrigin = false;
        mOrgTextView.setText(getString(R.string.show_origin_photo));
        // Resets the screen to the loading layout: pager, picker and toggle hidden, scanning
        // indicator kept as blank space, bars shown and the bottom container invisible.
        mRecyclerView.setVisibility(View.GONE);
        mLanguageSelectView.setVisibility(View.GONE);
        ivScanning.setVisibility(View.INVISIBLE);
        mTranslateImage.setVisibility(View.VISIBLE);
        mBottomBarContainer.setVisibility(View.INVISIBLE);
        mTopBar.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);

        mOrgTextView.setVisibility(View.GONE);
        // The layout listener from an earlier call is removed before a new one is added.
        if (photoLayoutListener != null) {
            mTranslateImage.removeOnLayoutChangeListener(photoLayoutListener);
        }
        photoLayoutListener = new PhotoTranslateLayoutListener(this);
        // The layout listener runs when mTranslateImage is laid out after the new image arrives.
        mTranslateImage.addOnLayoutChangeListener(photoLayoutListener);
        // Memory and disk caches are skipped, so a file rewritten at the same path, for example by
        // a share or a crop sync, is decoded fresh. The rotation uses the page angle.
        Glide.with(this).load(FilePaths.tempPath(scanFile))
                .skipMemoryCache(true).transform(new RotateTransformation(this.scanFile.getAngle())).diskCacheStrategy(DiskCacheStrategy.NONE).into(mTranslateImage);
    }

    public void enterResultFailMode() {
        if (isFinishing()) return;
        LogUtils.d(true, TAG, "   enterResultFailModel");
        // Fail layout: the error panel with a retry listener, the processed image in the result
        // view, and the resize button so the page can be re-cropped.
        inFailMode = true;
        mOrgTextView.setVisibility(View.GONE);
        mBottomBarContainer.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.VISIBLE);
        AppUtils.fadeView(new WeakReference<>(mLanguageSelectView), true, 100);
        mBack.setVisibility(View.VISIBLE);
        mTranslate.setVisibility(View.GONE);
        ivScanning.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mTranslateImage.setVisibility(View.GONE);
        mErrorTip.setVisibility(View.VISIBLE);
        mErrorTipText.setText(getString(R.string.photo_translate_edit_error_tip));
        mRetake.setText(getString(R.string.one_again));
        // A fresh PhotoTranslateClickListener is attached on every entry into fail mode.
        mErrorTipBtn.setOnClickListener(new PhotoTranslateClickListener(PhotoTranslateActivity.this));
        mTranslateResultImage.setVisibility(View.VISIBLE);
        mResize.setVisibility(View.VISIBLE);
        Glide.with(this).load(FilePaths.tempPath(scanFile))
                .skipMemoryCache(true).transform(new RotateTransformation(this.scanFile.getAngle())).diskCacheStrategy(DiskCacheStrategy.NONE).into(mTranslateResultImage);
    }


    /**
     * Switches to the result layout and clears fail mode. With isFade, the result image
     * cross-fades in over the original and the bottom bar slides in; without it, the views switch
     * at once.
     */
    public void enterResultMode(boolean isFade) {
        inFailMode = false;
        mTopBar.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        ivScanning.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorTip.setVisibility(View.GONE);
        mTranslate.setVisibility(View.VISIBLE);
        mResize.setVisibility(View.GONE);
        mTranslateResultImage.setVisibility(View.VISIBLE);
        mBottomBarContainer.setVisibility(View.VISIBLE);

        if (isFade) {
            FlingEffectHelper.crossFade(
                    new WeakReference<>(mTranslateResultImage),
                    new WeakReference<>(mTranslateImage));
            WeakReference<View> weakMBottomBar = new WeakReference<>(mBottomBar);
            if (weakMBottomBar.get() != null) {
                View mBottomBar = weakMBottomBar.get();
                // The bar starts one bar-height below its place and moves up over 300 ms; a 120 px
                // bar starts 120 px lower.
                TranslateAnimation animate = new TranslateAnimation(0, 0, mBottomBar.getHeight(), 0);
                animate.setDuration(300);
                mBottomBar.startAnimation(animate);
            }
        } else {
            mTranslateResultImage.setVisibility(View.VISIBLE);
            mTranslateImage.setVisibility(View.GONE);
            mBottomBar.setVisibility(View.VISIBLE);
        }
        AppUtils.fadeView(new WeakReference<>(mLanguageSelectView), true, 100);
    }

    /**
     * Position of the card the snap helper has centred. It is 0 when there is no layout manager or
     * no centred card, so callers fall back to the first page.
     */
    public int getCurrentPosition() {
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) return 0;
        View centerView = snapHelper.findSnapView(layoutManager); // 获取居中的 View
        if (centerView != null) {
            return layoutManager.getPosition(centerView);
        }
        return 0;
    }

    public void openScanPage() {
        // Routes to the scan page with the photo-translate document type and position 7, then
        // finishes this screen once the route is forwarded.
        Router.with(PhotoTranslateActivity.this).hostAndPath("scan/main")
                .putString("document_type", "photo_translate")
                .putInt("document_position", 7)
                .putBoolean("is_home_album_import", false)
                .afterAction(this::finish)
                .forward();
    }

    public void updateCurrentPicture(boolean isMovePhoto) {
        LogUtils.d(true, TAG, "  updateCurrentPicture :" + isMovePhoto);
        int position = getCurrentPosition();
        // Leaves early for a null list or a position outside it; only a moved photo redraws its
        // card.
        if (scanFiles == null || position < 0 || position >= scanFiles.size()) return;
        if (isMovePhoto) {
            if (adjustAdapter != null) adjustAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Opens crop editing for the centred page. It hides both photo views, slides the bars out and
     * swaps in cloned pages, then points the editor at them. On each attached card it shows the
     * crop view, with the crop frame only on the centred page, and hides the plain photo and the
     * delete button.
     */
    public final void entryCropRotateEdit() {
        if (getCurrentScanFile() == null)
            return;
        LogUtils.d(true, TAG, "  entryCropRotateEdit");

        mTranslateImage.setVisibility(View.GONE);
        mTranslateResultImage.setVisibility(View.GONE);
        mTranslateImage.setVisibility(View.GONE);

        if (cropRotateHelper.rootView != null) {
            cropRotateHelper.rootView.setVisibility(View.VISIBLE);
        }
        ScanFileUtils.slideViewPair(mTopBar, mBottomBar);
        // After this call scanFiles holds the clones, so the editor below receives the list being
        // edited, not the backup.
        setBackupScanFiles(true, false);

        if (cropRotateHelper != null) {
            int imagePosition = getCurrentPosition();
            cropRotateHelper.setScanFiles(scanFiles);
            cropRotateHelper.setPosition(imagePosition);
            cropRotateHelper.setEditVisible(true);
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        mErrorTip.setVisibility(View.GONE);

        if (scanFiles != null && scanFiles.size() > 1) {
            includeIndex.setVisibility(View.VISIBLE);
        } else {
            includeIndex.setVisibility(View.GONE);
        }
        if (scanFiles != null) {
            // Only cards currently attached to the layout are found; findViewByPosition returns
            // null for the rest, and they are skipped.
            int currentIndex = getCurrentPosition();
            for (int i = 0; i < scanFiles.size(); i++) {
                CropImageView cropImageView = null;
                ImageView color = null;
                CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View cardView = layoutManager.findViewByPosition(i);
                    if (cardView != null) {
                        PhotoViewWithDeleteBtn photoView = cardView.findViewById(R.id.iv_content);
                        if (photoView != null) {
                            color = photoView.getPhotoView();
                        }
                    }
                }
                layoutManager = (CustomHorizontalLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View cardView = layoutManager.findViewByPosition(i);
                    if (cardView != null) {
                        cropImageView = (CropImageView) cardView.findViewById(R.id.iv_photoview);
                    }
                }
                if (cropImageView != null) {
                    cropImageView.setVisibility(View.VISIBLE);
                    cropImageView.setCropFrameMode(currentIndex == i);
                }
                if (color != null) {
                    color.setVisibility(View.GONE); //隐藏 原始 imageview
                }
                View deleteIcon = null;
                layoutManager = (CustomHorizontalLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View cardView = layoutManager.findViewByPosition(i);
                    if (cardView != null) {
                        PhotoViewWithDeleteBtn photoView = cardView.findViewById(R.id.iv_content);
                        if (photoView != null)
                            deleteIcon = photoView.getDeleteBtn();
                    }
                }
                if (deleteIcon != null) {
                    deleteIcon.setVisibility(View.GONE);
                }
            }
            // The editor's position is set again after the card setup, to the index read before
            // the loop.
            cropRotateHelper.setPosition(currentIndex);
        }
    }

    /**
     * Null when the list is null or the centred position falls outside it; with an empty list,
     * position 0 gives null.
     */
    public final ScanFile getCurrentScanFile() {
        if (scanFiles == null)
            return null;
        int position = getCurrentPosition();

        if (position >= 0 && position < scanFiles.size()) {
            return scanFiles.get(position);
        }
        return null;
    }

    /**
     * Joins the non-empty image ids with "|" and drops the trailing one, so ids "a", "" and "b"
     * give "a|b". When no id is found, pic_id is not written, and a value from an earlier call
     * stays in the reused map.
     */
    public HashMap<String, String> buildPicIdParams() {
        if (picParams == null) {
            picParams = new HashMap<>();
        }
        picParams.put("shot_mode", "1");

        StringBuilder picIdSb = new StringBuilder("");
        if (scanFiles != null) {
            for (ScanFile scanFile : scanFiles) {
                if (!TextUtils.isEmpty(scanFile.getImageId())) {
                    picIdSb.append(scanFile.getImageId()).append("|");
                }
            }
        }

        String picIds;
        if (picIdSb.toString().endsWith("|")) {
            picIds = picIdSb.substring(0, picIdSb.length() - 1);
        } else {
            picIds = picIdSb.toString();
        }

        if (!TextUtils.isEmpty(picIds)) {
            picParams.put("pic_id", picIds);
        }
        return picParams;
    }

    /**
     * Crop view of the centred card, or null when there is no layout manager, no centred card or
     * no such view on it.
     */
    public CropImageView getCurrentCropImageView() {
        CropImageView cropImageView = null;
        CustomHorizontalLayoutManager layoutManager = (CustomHorizontalLayoutManager)
                mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = snapHelper.findSnapView(layoutManager);
            if (view != null) {
                cropImageView = view.findViewById(R.id.iv_photoview);
            }
        }
        return cropImageView;
    }

    public final void showExportDialog() {
        String title = getString(R.string.copy);
        PhotoExportClickListener photoExportClickListener = new PhotoExportClickListener(PhotoTranslateActivity.this);
        ExportTranslationClickListener exportClickListener = new ExportTranslationClickListener(PhotoTranslateActivity.this);
        View view = LayoutInflater.from(this).inflate(com.dorrador.bigbang.ocr.common.ui.R.layout.dialog_export_result, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        // The dialog is shown first; the full screen width and bottom gravity are applied to its
        // window afterwards.
        AlertDialog dialog = builder.setCancelable(true).setView(view).show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager m = dialogWindow.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        if (m != null) {
            m.getDefaultDisplay().getMetrics(dm);
        }
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = width;
        // The camera and photo buttons run their export listeners through chained listeners that
        // also receive the dialog; cancel only dismisses it.
        view.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.camera_btn).setOnClickListener(new ChainedDismissClickListenerSeven(photoExportClickListener, dialog));
        view.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.photo_btn).setOnClickListener(new ChainedDismissClickListenerNine(exportClickListener, dialog));
        view.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.cancel_btn).setOnClickListener(new DismissClickListenerTwo(dialog));
        ((TextView) view.findViewById(com.dorrador.bigbang.ocr.common.ui.R.id.title)).setText(title);
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public final void retryIfNetworkAvailable() {
        // Without a network it shows a toast; with one it reloads the page from the loading
        // layout.
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.showToast(FileUtils.getString(R.string.sync_no_net_tip));
        } else {
            loadOriginalPhoto();
        }
    }

    public final void resetAnimatorScale() {
        try {
            // Looks up setDurationScale(float) on ValueAnimator by reflection and calls it with 1.
            // If the lookup or the call throws, the fallback gives scaleAnimator, when present, a
            // 1200 ms duration.
            Method method = ValueAnimator.class.getMethod("setDurationScale",
                    float.class);
            method.invoke(scaleAnimator, 1);
        } catch (Exception e) {
            if (scaleAnimator != null) {
                scaleAnimator.setDuration(1200);
            }
        }
    }
}
