/*
 * Shows one or two scanned card images as a single merged card page and lets the user rename it,
 * switch its colour filter, add or clear a watermark, save it, and export or share it. The pages
 * arrive as a parcelable list in the launching intent. initData sizes the cover images, builds the
 * title and queues presenter tasks on ThreadUtils' executor. Those tasks report back through the
 * CardsCollectionView callbacks implemented here, such as onFilesLoaded, showProgress and
 * onPdfSaved. Sharing reads fields that earlier callbacks fill in: savePath, isMultiple, folder
 * and pendingShare.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog;
import com.dorrador.bigbang.ocr.file.views.Watermark;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.util2.AppUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import app.tasks.DialogUtils;
import app.scanutil.CacheKeyProvider;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import app.tasks.LoadingProgressDialog;
import app.countdown.BitmapDecoder;
import app.common.BitmapUtil;
import app.common.AppInstallChecker;
import app.common.DateUtils2;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;
import app.report.VcodePrefs;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import strings.StringUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import lib.app.ocr.core.file.pdf.PopupDialog;
import lib.app.ocr.core.file.ui.activity.RenameCancelListener;
import lib.app.ocr.core.file.ui.activity.RenameConfirmListener;
import app.ocr.module.core.file.ui.action.WatermarkCancelListener;
import lib.app.ocr.core.file.ui.activity.WatermarkConfirmListener;
import lib.app.ocr.core.file.ui.activity.ThumbnailLoader;
import lib.app.ocr.core.file.ui.activity.ProgressRunnable2;
import lib.app.ocr.core.file.ui.activity.ShareDialogClickListener;
import lib.app.ocr.core.file.ui.activity.SaveResultListener;
import lib.app.ocr.core.file.ui.contract.CardsCollectionView;
import lib.app.ocr.core.file.ui.presenter.PdfExportTask;
import lib.app.ocr.core.file.ui.presenter.CardMergeTask;
import lib.app.ocr.core.file.ui.presenter.RenameTask;
import lib.app.ocr.core.file.ui.presenter.CardsCollectionPresenter;
import lib.app.ocr.core.file.ui.presenter.SaveToAlbumTask;
import lib.app.ocr.core.file.ui.presenter.SaveCardsTask;
import app.modules.main.core.service.api.BackInterceptService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Card merge implementation
 */
@Deprecated
@RouterAnno(
        path = "cards_collection_activity", desc = "证件归档"
)
public class CardsCollectionActivity extends BaseMvpActivity<CardsCollectionPresenter> implements CardsCollectionView {


    /**
     * Index of the page whose filter drives the filter bar in onFilesLoaded.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R2.id.rl_cards)
    public RelativeLayout rlCard;
    public RecyclerView recyclerView;
    @BindView(R2.id.iv_card_cover_1)
    public ImageView ivCardCover1;
    @BindView(R2.id.iv_card_cover_2)
    public ImageView ivCardCover2;
    @BindView(R2.id.iv_card_cover_3)
    public ImageView ivCardCover3;
    @BindView(R2.id.tv_doc_name)
    public TextView tvName;
    @BindView(R2.id.ll_card_merge)
    public LinearLayout llCardMerge;
    @BindView(R2.id.ll_layout_1)
    public LinearLayout llCardCover1;
    @BindView(R2.id.ll_layout_2)
    public LinearLayout llCardCover2;
    @BindView(R2.id.ll_layout_3)
    public LinearLayout llCardCover3;

    /**
     * Pages shown on this screen, first read from the "path_data_list" extra. onFolderSelected
     * replaces the list with the chosen folder's files, and onDestroy recycles its bitmaps and
     * sets it to null.
     */
    public ArrayList<ScanFile> scanFiles;
    public String cardName;
    /**
     * Read from the "card_type" extra, defaulting to 3. The value 1 selects the ID-card name, 2
     * the bank-card name, and anything else the generic card name.
     */
    public int cardType;
    public Context context;
    public String title;
    /**
     * Set from the "from_doc_list_activity" extra. When it equals that same string, the title
     * comes from the folder of the first page rather than from the card type.
     */
    public String sourceFrom;
    /**
     * Creation time of the first page. It feeds the default title when the screen was not opened
     * from the document list.
     */
    public long createTime;

    @BindView(R2.id.bottom_menu)
    public ViewGroup bottomMenu;
    @BindView(R2.id.ll_filter)
    public LinearLayout llFilter;
    /**
     * 滤镜
     */
    @BindView(3291)
    public ImageView filterLight;
    @BindView(3293)
    public ImageView filterOriginal;
    @BindView(3288)
    public ImageView filterHeighten;
    @BindView(3286)
    public ImageView filterGray;
    @BindView(3295)
    public ImageView filterSoft;
    @BindView(3294)
    public FrameLayout mOriginal;
    @BindView(3292)
    public FrameLayout mLight;
    @BindView(3289)
    public FrameLayout mHeighten;
    @BindView(3287)
    public FrameLayout mGray;
    @BindView(3296)
    public FrameLayout mSoft;
    @BindView(R2.id.tv_watermark)
    public TextView tvWatermark;

    /**
     *    pdf保存的完整路径
     */
    public String savePath;
    /**
     * Folder chosen through onFolderSelected. It names the WeChat file message and the saved
     * document, and it is the folder renamed by showFolderRename.
     */
    public Folder folder;
    public List<Folder> folders = new ArrayList<>();
    /**
     * Chooses how shareToTarget shares. When true, each page is sent as an image; when false, the
     * single PDF at savePath is sent.
     */
    public boolean isMultiple;
    /**
     * When onPdfSaved finds this set, it shares the new PDF to shareTarget instead of showing the
     * save dialog. shareToTarget clears it.
     */
    public boolean pendingShare;
    public ShareBean shareTarget;
    /**
     * Loading
     */
    public LoadingProgressDialog progressDialog;

    /**
     * Non-cancelable loading dialog built in initView and toggled through showDialog and
     * dismissDialog. onDestroy dismisses it and sets it to null.
     */
    public LoadingDialog dialog;
    /**
     * 第一页所在文件夹的id
     */
    public String folderId;

    /**
     * Passed to every PdfExportTask started from the share button. It overrides no methods.
     */
    public PopupDialog.PdfExportListener callback = new PopupDialog.PdfExportListener() {
    };


    @Override
    public String getSourceFrom() {
        return sourceFrom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cards_collection;
    }

    /**
     * Reads the intent extras and sizes the cover images to the screen. It then loads one or two
     * pages, picks a title and starts the background merge and thumbnail tasks. It also syncs the
     * filter bar and the watermark with the first page.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            //获取intent参数
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            intent.getBooleanExtra("is_from_album", false);
            sourceFrom = intent.getStringExtra("from_doc_list_activity");
            intent.getStringExtra("type");
            cardType = intent.getIntExtra("card_type", 3);
        }
        //计算图片的真实比例控制大小
        if (scanFiles != null && scanFiles.size() != 0) {

            // Example: on a 1080-pixel screen where dp2px(16f) returns 48, viewWidth is 1080 - 96
            // = 984 and each cover is (int)(984 * 0.40761906) = 401 pixels wide.
            int screenWidth = ScreenUtils.getScreenWidth();
            int left = AppUtils.dp2px(16f);
            int allPadding = left * 2;
            int viewWidth = screenWidth - allPadding;
            //身份证合并
            ViewGroup.LayoutParams lp1 = ivCardCover1.getLayoutParams();
            ViewGroup.LayoutParams lp2 = ivCardCover2.getLayoutParams();
            ViewGroup.LayoutParams lp3 = ivCardCover3.getLayoutParams();
            int childWdith = (int) (viewWidth * 0.40761906F);
            lp1.width = childWdith;
            lp2.width = childWdith;
            lp3.width = childWdith;
            ivCardCover1.setLayoutParams(lp1);
            ivCardCover2.setLayoutParams(lp2);
            ivCardCover3.setLayoutParams(lp3);
            // Two or more pages fill the left and right covers with the first two pages only. A
            // single page goes into the third cover. The ObjectKey signature keys Glide's cache on
            // CacheKeyProvider's current key, so a changed key forces a reload of the same path.
            if (scanFiles.size() > 1) {
                Glide.with(this).load(ScanFileUtils.getScanFilePath(scanFiles.get(0)))
                        .signature(new ObjectKey(CacheKeyProvider.getCurrentKey()))
                        .into(ivCardCover1);
                Glide.with(this).load(ScanFileUtils.getScanFilePath(scanFiles.get(1)))
                        .signature(new ObjectKey(CacheKeyProvider.getCurrentKey()))
                        .into(ivCardCover2);
            } else {
                Glide.with(this).load(ScanFileUtils.getScanFilePath(scanFiles.get(0)))
                        .signature(new ObjectKey(CacheKeyProvider.getCurrentKey()))
                        .into(ivCardCover3);
            }
        }
        // Shows the pair of cover layouts for two or more pages, and only the third layout for a
        // single page. This matches the images loaded above.
        if (scanFiles != null) {
            if (scanFiles.size() > 1) {
                llCardCover1.setVisibility(View.VISIBLE);
                llCardCover2.setVisibility(View.VISIBLE);
                llCardCover3.setVisibility(View.GONE);
            } else {
                llCardCover1.setVisibility(View.GONE);
                llCardCover2.setVisibility(View.GONE);
                llCardCover3.setVisibility(View.VISIBLE);
            }
        }
        // Only the first page supplies the creation time and the parent folder id used for the
        // title.
        if (scanFiles != null && scanFiles.size() > 0) {
            ScanFile fileBean = scanFiles.get(0);
            String mCategoryName = fileBean.getType();
            createTime = fileBean.getCreateTime();
            folderId = fileBean.getParentFileId();
        }
        // When opened from the document list, the title is the name of the folder holding the
        // first page. If that folder lookup returns null, title stays null.
        if ("from_doc_list_activity".equals(sourceFrom)) {
            Folder readyDoc = BusinessFileManager.folderManager().queryFoldersById(folderId);
            if (readyDoc != null) {
                title = readyDoc.getName();
            }
        } else {
            // For example, cardType 2 gives the bank-card string followed by the first page's time
            // formatted as yyyy-MM-dd HH:mm:ss.
            if (1 == cardType) {
                cardName = getString(R.string.id_card);
            } else if (2 == cardType) {
                cardName = getString(R.string.bank_card);
            } else {
                cardName = getString(R.string.other_card);
            }
            String timeString = DateUtils2.formatWithPattern(createTime, "yyyy-MM-dd HH:mm:ss");
            // The formatted creation time of the first page is appended directly after the card
            // name, whose string ends with a space.
            title = cardName + timeString;
        }
        tvName.setText(title);

        // Queued after the title is final, so the merge task receives the displayed name.
        ThreadUtils.getExecutor().execute(new CardMergeTask(presenter, scanFiles, title));
        // The thumbnail task and the filter bar both use the first page. The watermark icon
        // switches to the "clear" drawable only when that page already has a watermark.
        if (scanFiles != null && scanFiles.size() > 0) {
            ScanFile scanFile = scanFiles.get(0);
            ThreadUtils.getExecutor().execute(new ThumbnailLoader(this, scanFile));
            updateFilterSelection(scanFile.getColor());     //根据第一页的滤镜情况初始化滤镜栏
            if (!TextUtils.isEmpty(scanFile.getWatermark())) {
                //如果存在水印，在当前页面中显示
                Watermark.getInstance().show(this, scanFile.getWatermark());
                tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(CardsCollectionActivity.this,   R.drawable.ic_clear_watermark), null, null);
            }
        }

        // Reports the page view with the current scan mode and the page count, using 0 when no
        // list arrived.
        EventReporter.instance.reportPageViewDetail(StringUtils.getString(R.string.vcode_page_recpro), VcodePrefs.getScanMode(), scanFiles != null ? scanFiles.size() : 0, "");
    }

    @Override
    public void initListener() {
        // Creates the presenter that the tasks queued from this activity call back through.
        presenter = new CardsCollectionPresenter(this);
    }

    /**
     * Builds both loading dialogs and sizes the cover images. It also sets the card container
     * height relative to the available width.
     */
    @Override
    public void initView() {
        context = this;
        LoadingDialog.Builder loadingDialogBuilder = new LoadingDialog.Builder(this);
        loadingDialogBuilder.cancelable = false;
        loadingDialogBuilder.canceledOnTouchOutside = false;
        dialog = loadingDialogBuilder.create();
        progressDialog = new LoadingProgressDialog(this, false);
        int screenWidth = ScreenUtils.getScreenWidth();
        int left = AppUtils.dp2px(16f);
        int allPadding = left * 2;
        int viewWidth = screenWidth - allPadding;
        ViewGroup.LayoutParams lp = rlCard.getLayoutParams();
        ViewGroup.LayoutParams lp1 = ivCardCover1.getLayoutParams();
        ViewGroup.LayoutParams lp2 = ivCardCover2.getLayoutParams();
        ViewGroup.LayoutParams lp3 = ivCardCover3.getLayoutParams();
        int childWidth = (int) (viewWidth * 0.40761906F);
        lp1.width = childWidth;
        lp2.width = childWidth;
        lp3.width = childWidth;
        ivCardCover1.setLayoutParams(lp1);
        ivCardCover2.setLayoutParams(lp2);
        ivCardCover3.setLayoutParams(lp3);
        // With the 984-pixel example width, the container height is (int)(984 * 1.4142857) = 1391
        // pixels.
        lp.height = (int) (viewWidth * 1.4142857F);
        rlCard.setLayoutParams(lp);
    }

    /**
     * Builds the WeChat request transaction from the given type plus the current milliseconds. For
     * example, "img" at 123456789 ms gives "img123456789".
     */
    public final String generateTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Shares either the saved PDF (isMultiple false) or the given pages as images (isMultiple
     * true) to the chosen target. It first builds content or file Uris, then dispatches by target.
     * WeChat is handled as a file or image message through its SDK, or as a multi-image intent.
     * Custom actions are save to file, save to album and more. Any other app gets an intent
     * chooser.
     */
    public final void shareToTarget(ShareBean target, ArrayList<ScanFile> scanFiles) {
        // Cleared first so that the next onPdfSaved shows the save dialog unless the flag is set
        // again.
        pendingShare = false;
        Uri memoryUri = null;
        ArrayList<Uri> uris = new ArrayList<>();
        uris.clear();

        // From Android N on, files are exposed through the app's FileProvider using the authority
        // "<package>.fileProvider". Earlier versions use plain file Uris. For WeChat, and for all
        // multi-page shares before N, the presenter builds the page Uris instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!isMultiple) {
                memoryUri = FileProvider.getUriForFile(ModuleApplication.getApplication(),
                        ModuleApplication.getApplication().getPackageName() + ".fileProvider", new File(savePath));
            } else {
                //对于内部存储的卡片,采用专属方法生成共享权限
                if ("com.tencent.mm".equals(target.getPackageName())) {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        ScanFile document = scanFiles.get(i);
                        // A page's photo path is preferred, and its scan path is used only when
                        // the photo path is empty.
                        String path = TextUtils.isEmpty(FilePaths.photoPath(document)) ? ScanFileUtils.getScanFilePath(document) : FilePaths.photoPath(document);
                        File file = new File(path);
                        Uri uri = presenter.getShareUri(this, file);
                        uris.add(uri);
                    }
                } else {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        ScanFile document = scanFiles.get(i);
                        String path = TextUtils.isEmpty(FilePaths.photoPath(document)) ? ScanFileUtils.getScanFilePath(document) : FilePaths.photoPath(document);
                        File file = new File(path);
                        Uri uri = FileProvider.getUriForFile(ModuleApplication.getApplication(),
                                ModuleApplication.getApplication().getPackageName() + ".fileProvider", file);
                        uris.add(uri);
                    }
                }
            }
        } else {
            if (!isMultiple) {
                memoryUri = Uri.fromFile(new File(savePath));
            } else {
                //对于内部存储的卡片,采用专属方法生成共享权限
                for (int i = 0; i < scanFiles.size(); i++) {
                    ScanFile document = scanFiles.get(i);
                    String path = TextUtils.isEmpty(FilePaths.photoPath(document)) ? ScanFileUtils.getScanFilePath(document) : FilePaths.photoPath(document);
                    File file = new File(path);
                    Uri uri = presenter.getShareUri(this, file);
                    uris.add(uri);
                }
            }
        }
        Intent shareIntent;
        if (isMultiple) {
            //多个卡片，调起分享要使用putParcelableArrayListExtra
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, memoryUri);
        }

        // Single-PDF share to WeChat goes through its SDK as a file message. From API 30 the path
        // is replaced by a FileProvider content Uri that WeChat is granted read access to. Before
        // that, the plain savePath is used. If sendReq returns false, a "send failed" toast is
        // shown.
        if ("com.tencent.mm".equals(target.getPackageName()) && !isMultiple) {
            String path = savePath;
            //高版本通过FileProvider、低版本直接文件路径Uri分享
            if (Build.VERSION.SDK_INT > 29) {
                File file = new File(savePath);
                Uri uri = FileProvider.getUriForFile(this,
                        ModuleApplication.getApplication().getPackageName() + ".fileProvider", file);
                this.grantUriPermission("com.tencent.mm", uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                path = uri.toString();
            }
            WXFileObject fileObject = new WXFileObject();
            fileObject.filePath = path;
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            WXMediaMessage msg = new WXMediaMessage(fileObject);
            // With no folder selected, the message title is the app name plus the current
            // milliseconds. Otherwise it is the folder name with ".pdf" appended.
            if (folder == null) {
                msg.title = getString(R.string.app_name) + System.currentTimeMillis();
            } else {
                msg.title = folder.getName() + ".pdf";
            }
            msg.description = getString(R.string.app_name);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("file");
            req.message = msg;
            if (!iwxapi.sendReq(req)) {
                ToastUtils.show(R.string.send_fail);
            }
        } else if ("com.tencent.mm".equals(target.getPackageName()) && isMultiple && scanFiles.size() == 1) {
            //单页卡片以WXImageObject分享到微信
            String path = ScanFileUtils.getScanFilePath(scanFiles.get(0));
            //高版本通过FileProvider、低版本直接文件路径Uri分享
            if (Build.VERSION.SDK_INT > 29) {
                ScanFile document = scanFiles.get(0);
                String path2 = TextUtils.isEmpty(FilePaths.photoPath(document)) ? ScanFileUtils.getScanFilePath(document) : FilePaths.photoPath(document);
                File file = new File(path2);
                Uri uri = FileProvider.getUriForFile(this,
                        ModuleApplication.getApplication().getPackageName() + ".fileProvider", file);
                this.grantUriPermission("com.tencent.mm", uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                path = uri.toString();
            }
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = path;
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            BitmapDecoder.INSTANCE.decodeSampledBitmap(ScanFileUtils.getScanFilePath(scanFiles.get(0))).recycle();
            WXMediaMessage msg = new WXMediaMessage(imageObject);
            msg.title = getString(R.string.app_name);
            msg.description = getString(R.string.app_name);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction("img");
            req.message = msg;
            if (!iwxapi.sendReq(req)) {
                ToastUtils.show(R.string.send_fail);
            }
        } else if ("com.tencent.mm".equals(target.getPackageName()) && isMultiple && scanFiles.size() > 1) {
            //校验是否安装了微信
            boolean result = AppUtils2.isAppInstalled("com.tencent.mm");
            if (result) {
                //安装了微信
                if (isMultiple) {
                    shareIntent.setType("image/*");
                } else {
                    shareIntent.setType("application/pdf*");
                }
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //多个卡片，直接通过Intent分享到微信
                shareIntent.setPackage(target.getPackageName());
                startActivity(shareIntent);
            }
        } else if (target.isCustom()) {
            // Custom targets are matched by their display name against string resources. "Save to
            // file" names the document after the folder plus the last five digits of the current
            // milliseconds. For example, "1234567890123" gives "Folder_90123". With no folder, the
            // name is the app name plus the full milliseconds.
            if (getString(R.string.save_to_file).equals(target.getAppName())) {
                String current = String.valueOf(System.currentTimeMillis());
                String result = current.substring(current.length() - 5);
                String customizedDocumentName = folder == null ? getString(R.string.app_name) + System.currentTimeMillis() : folder.getName() + "_" + result;
                presenter.saveAsDocument(recyclerView, customizedDocumentName, scanFiles);
            } else if (getString(R.string.save_to_album).equals(target.getAppName())) {
                ThreadUtils.getExecutor().execute(new SaveToAlbumTask(presenter, scanFiles, this));
            } else if (getString(R.string.share_more).equals(target.getAppName())) {
                if (isMultiple) {
                    presenter.shareImages(this, scanFiles);
                } else {
                    AppInstallChecker.shareFileByIntent(this, savePath, "application/pdf");
                }
            } else {
                LogUtils.log(Log.DEBUG, "shareToTarget:unKnow share action");
            }
        } else {
            // Any other app receives the built intent restricted to its package, with read
            // permission on the attached Uris, through a chooser titled "Share".
            if (isMultiple) {
                shareIntent.setType("image/*");
            } else {
                shareIntent.setType("application/pdf");
            }
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            shareIntent.setPackage(target.getPackageName());
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    /**
     * Returns a copy of origin scaled by the same factor on both axes. It returns null for a null
     * or zero-sized bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float scale) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        if (height == 0 || width == 0) {
            return null;
        }
        float scaleWidth = scale;
        float scaleHeight = scale;
        Matrix matrix = new Matrix();
        matrix.preScale(scaleWidth, scaleHeight);
        // Bitmap.createBitmap may return origin itself when nothing changes, for example at scale
        // 1. The equals check keeps that returned bitmap from being recycled. In every other case
        // origin is recycled, so callers must not use it afterwards.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * 根据滤镜类型更新滤镜栏的选中状态
     *
     * @param who 滤镜类型
     */
    public final void updateFilterSelection(int who) {
        // Codes 0 to 4 are the same values the filter buttons pass to applyFilter: original,
        // light, heighten, gray and soft. Exactly one frame is marked selected. Any other value
        // leaves the selection as it was.
        switch (who) {
            case 0:
                mOriginal.setSelected(true);
                mLight.setSelected(false);
                mHeighten.setSelected(false);
                mGray.setSelected(false);
                mSoft.setSelected(false);
                break;
            case 1:
                mOriginal.setSelected(false);
                mLight.setSelected(true);
                mHeighten.setSelected(false);
                mGray.setSelected(false);
                mSoft.setSelected(false);
                break;
            case 2:
                mOriginal.setSelected(false);
                mLight.setSelected(false);
                mHeighten.setSelected(true);
                mGray.setSelected(false);
                mSoft.setSelected(false);
                break;
            case 3:
                mOriginal.setSelected(false);
                mLight.setSelected(false);
                mHeighten.setSelected(false);
                mGray.setSelected(true);
                mSoft.setSelected(false);
                break;
            case 4:
                mOriginal.setSelected(false);
                mLight.setSelected(false);
                mHeighten.setSelected(false);
                mGray.setSelected(false);
                mSoft.setSelected(true);
                break;
        }
    }

    @Override
    public void showProgress(int taskNum, int totalNum) {
        // Posts the progress update to the UI thread, so task threads can report counts directly.
        this.runOnUiThread(new ProgressRunnable2(this, taskNum, totalNum));
    }

    /**
     * 执行保存操作时显示loading
     */
    @Override
    public void showLoading() {
        // Shows the progress dialog on the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        progressDialog.cancel();
    }

    @Override
    public void onFolderSelected(Folder folder) {
        this.folder = folder;
        // Switches the screen to the chosen folder's files, replacing the list that the filter,
        // watermark and share actions work on.
        scanFiles = (ArrayList<ScanFile>) BusinessFileManager.pictureManager().queryScanFileByParentId(this.folder.getId());
    }

    /**
     * The documents argument only triggers the early return. The sheet shows the last entry of
     * scanFiles, so that list must not be empty.
     */
    @Override
    public void showShareDialog(List<ScanFile> documents) {
        if (documents == null) {
            return;
        }
        ShareFileDialog.Builder builder = new ShareFileDialog.Builder(this);
        ArrayList<ScanFile> shareScanFiles = new ArrayList<>();
        shareScanFiles.add(scanFiles.get(scanFiles.size() - 1));
        builder.setData(shareScanFiles);
        // The sheet names the document and its Rename opens the title bar's rename.
        builder.setFolderName(title);
        builder.setFileNameEditListener(v -> onViewClicked(tvName));
        builder.setDialogItemClick(new ShareDialogClickListener(this))
                .createDialog(this)
                .show();
    }

    @Override
    public void onFilesLoaded(List<ScanFile> scanFiles) {
        if (scanFiles != null && scanFiles.size() > 0) {
            ScanFile docFile = scanFiles.get(DEFAULT_INDEX);
            updateFilterSelection(docFile.getColor());
            if (this.scanFiles != null) {
                int screenWidth = ScreenUtils.getScreenWidth();
                int left = AppUtils.dp2px(16f);
                int allPadding = left * 2;
                int viewWidth = screenWidth - allPadding;
                ViewGroup.LayoutParams lp1 = ivCardCover1.getLayoutParams();
                ViewGroup.LayoutParams lp2 = ivCardCover2.getLayoutParams();
                ViewGroup.LayoutParams lp3 = ivCardCover3.getLayoutParams();
                int childWidth = (int) (viewWidth * 0.40761906F);
                lp1.width = childWidth;
                lp2.width = childWidth;
                lp3.width = childWidth;
                ivCardCover1.setLayoutParams(lp1);
                ivCardCover2.setLayoutParams(lp2);
                ivCardCover3.setLayoutParams(lp3);
                if (this.scanFiles.size() > 1) {
                    Glide.with(this).load(ScanFileUtils.getScanFilePath(this.scanFiles.get(0))).signature(new ObjectKey(CacheKeyProvider.getCurrentKey())).into(ivCardCover1);
                    Glide.with(this).load(ScanFileUtils.getScanFilePath(this.scanFiles.get(1))).signature(new ObjectKey(CacheKeyProvider.getCurrentKey())).into(ivCardCover2);
                } else {
                    Glide.with(this).load(ScanFileUtils.getScanFilePath(this.scanFiles.get(0))).signature(new ObjectKey(CacheKeyProvider.getCurrentKey())).into(ivCardCover3);
                }
            }
        }
        llFilter.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFolderRename(List<Folder> folders) {
        this.folders = folders;
        Folder target = this.folder;
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
        builder.setTitle(getString(R.string.folder_rename_dialog_title))
                .setMessage(getString(R.string.file_rename_dialog_message))
                .setLeftButton(getString(R.string.cancel), new RenameCancelListener(this, builder))
                .setRightButton(getString(R.string.conform), new RenameConfirmListener(this, builder, target))
                .create()
                .show();
        EventReporter.instance.reportPopupBtnTitle("rename", "other");
        if (!TextUtils.isEmpty(target.getName())) {
            builder.setEditInfo(target.getName());
        }
    }

    @Override
    public void setTitleText(String text) {
        tvName.setText(text);
    }

    @Override
    public void onBackPressed() {
        BackInterceptService mService1 = ServiceManager.get(BackInterceptService.class);
        if (mService1 != null) {
            mService1.handle();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanFiles != null) {
            for (ScanFile file : scanFiles) {
                BitmapUtil.recycle(file.finalBitmap);
            }
            scanFiles.clear();
            scanFiles = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R2.id.btn_back, R2.id.iv_card_cover_1, R2.id.iv_card_cover_2, R2.id.rename_iv, R2.id.tv_doc_name, R2.id.iv_share, R2.id.filter_original_btn, R2.id.filter_light_btn, R2.id.filter_heighten_btn, R2.id.filter_gray_btn, R2.id.tv_watermark, R2.id.tv_finish, R2.id.tv_color, R2.id.filter_soft_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            EventReporter.instance.reportBtn("recpro_back");
            onBackPressed();
        } else if (id == R.id.rename_iv ||
                id == R.id.tv_doc_name) {
            presenter.renameTask = new RenameTask(presenter);
            ThreadUtils.getExecutor().execute(presenter.renameTask);
        } else if (id == R.id.iv_share) {
            llCardMerge.buildDrawingCache();
            // A null drawing cache means there is no image to export. The user is told a PDF
            // cannot be made, and no task is started.
            Bitmap drawingCache = llCardMerge.getDrawingCache();
            if (drawingCache == null) {
                ToastUtils.showText("图片为空，不能生成PDF");
            } else {
                presenter.exportTask = new PdfExportTask(presenter, drawingCache, callback);
                ThreadUtils.getExecutor().execute(presenter.exportTask);
            }
        } else if (id == R.id.tv_color) {
            if (llFilter.getVisibility() == View.VISIBLE) {
                llFilter.setVisibility(View.GONE);
            } else {
                EventReporter.instance.reportBtn("recpro_color");
                llFilter.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_finish) {
            // Saving requires at least one page, because the first page's creation time is passed
            // to the task with the card container view.
            long firstCreateTime = scanFiles.get(0).getCreateTime();
            ThreadUtils.getExecutor().execute(new SaveCardsTask(presenter, rlCard, firstCreateTime, scanFiles));
            VcodePrefs.setVcodeExpPhotoType("card");
            EventReporter.instance.reportBtn("recpro_export");
        } else if (id == R.id.tv_watermark) {// 加水印
            EventReporter.instance.reportBtn("recpro_water_mark");
            if (scanFiles != null && scanFiles.size() > 0) {
                // The first page's watermark decides the action. With none, the add dialog opens
                // pre-filled with the default text. With one, the watermark is removed from the
                // screen and from the first page, and the icon returns to the "add" drawable.
                if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {
                    FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
                    builder.setTitle(getString(R.string.watermark_dialog_title))
                            .setMessageVisibility(View.GONE)
                            .setLeftButton(getString(R.string.cancel), new WatermarkCancelListener(this, builder))
                            .setRightButton(getString(R.string.add), new WatermarkConfirmListener(this, builder))
                            .create()
                            .show();
                    EventReporter.instance.reportPopupSubMode("add_watermk", true);
                    builder.getEditView().setHint(R.string.watermark_hint);
                    if (TextUtils.isEmpty(scanFiles.get(0).getWatermark())) {
                        builder.setEditInfo(getString(R.string.default_watermark_text));
                    } else {
                        builder.setSelectLocation(scanFiles.get(0).getWatermark(), scanFiles.get(0).getWatermark().length());
                    }

                } else {
                    Watermark.getInstance().clearWatermark(CardsCollectionActivity.this);
                    tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(CardsCollectionActivity.this, R.drawable.ic_tab_watermark), null, null);
                    scanFiles.get(0).setWatermark("");
                    // The database update runs on the thread pool rather than inline.
                    final ScanFile firstFile = scanFiles.get(0);
                    ThreadUtils.getExecutor().execute(new Runnable() {


                        @Override
                        public void run() {
                            BusinessFileManager.pictureManager().updateFile(firstFile);
                        }
                    });
                }
            }
        } else if (id == R.id.filter_original_btn) {
            presenter.applyFilter(0,scanFiles);
        } else if (id == R.id.filter_light_btn) {
            presenter.applyFilter(1,scanFiles);
        } else if (id == R.id.filter_heighten_btn) {
            presenter.applyFilter(2,scanFiles);
        } else if (id == R.id.filter_gray_btn) {
            presenter.applyFilter(3,scanFiles);
        } else if (id == R.id.filter_soft_btn) {
            presenter.applyFilter(4,scanFiles);
        }
        
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onPdfSaved(String destFullPath, ArrayList<ScanFile> noneWaterMarkScanFile) {
        savePath = destFullPath;
        if (pendingShare) {
            shareToTarget(shareTarget, noneWaterMarkScanFile);
        } else {
            String sdcardPrefix = AppUtils2.getExternalStoragePath();
            // The external-storage prefix is shown as "Sdcard". For example, with prefix
            // "/storage/emulated/0", the path "/storage/emulated/0/Docs/a.pdf" is shown as
            // "Sdcard/Docs/a.pdf". If the prefix is empty, the full path is shown.
            String displayPath = !TextUtils.isEmpty(sdcardPrefix) ? destFullPath.replace(sdcardPrefix, "Sdcard") : destFullPath;
            // Either button closes the dialog; only "view" has more to do.
            View.OnClickListener dismissListener = null;
            // SaveResultListener handles the "view" button with the saved path, and the other
            // button only closes the dialog.
            DialogUtils.buildDialog(this, getString(R.string.pdf_save_dialog_msg), getString(R.string.pdf_save_path, displayPath), getString(R.string.dialog_btn_view), getString(R.string.finish), null, 0,
                    new SaveResultListener(this, destFullPath), dismissListener, true).show();
        }
    }

    @Override
    public void showDialog() {
        dialog.show();
    }
}
