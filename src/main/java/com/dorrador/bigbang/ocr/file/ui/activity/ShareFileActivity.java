/*
 * Shows the scanned pages passed in by the launching intent, lets the user choose image or PDF
 * output, and sends the pages to a chosen share target or saves them. initView builds the lists
 * and the share-target adapter, and initData then fills them from the intent extras, so initView
 * has to run first. shareToTarget does the sending; in PDF mode it reads filePath, which only
 * onPdfSaved sets, so a PDF must be saved before it can be shared. When pendingShare is set,
 * onPdfSaved goes straight on to share with selectedTarget; otherwise it offers to open the saved
 * file. Renaming, folder loading and album saving run as presenter tasks on TaskExecutor and
 * report back through the ShareFileView callbacks.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util2.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import app.thread.TaskExecutor;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import app.tasks.LoadingProgressDialog;
import static app.ocr.scanner.core.common.stats.Analytics.StatisticsUtils;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils;
import app.common.AppInstallChecker;
import app.common.BitmapUtil;
import app.file.share.task.FolderListUtils;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.common.utils.ScreenUtils;
import com.dorrador.bigbang.ocr.common.utils.ShareUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareFileImgAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SharePdfAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareTargetAdapter;
import com.dorrador.bigbang.ocr.file.ui.presenter.LoadFoldersTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.RenameFolderTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.SaveToAlbumTask;
import com.dorrador.bigbang.ocr.file.ui.presenter.ShareFilePresenter;
import com.dorrador.bigbang.ocr.file.ui.view.ShareFileView;
import shared.scan.ocr.core.file.utils.FileNameUtils;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.LockableNestedScrollView;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享页面
 */
@Deprecated
@RouterAnno(
        path = "share_file_activity",
        desc = "分享页面"
)
public class ShareFileActivity extends BaseMvpActivity<ShareFilePresenter> implements ShareFileView {

    @BindView(R2.id.rv_img)
    public RecyclerView rvImg;
    @BindView(R2.id.tv_recycler_view_index)
    public TextView rvImgIndex;
    @BindView(R2.id.rg_file_type)
    public RadioGroup rgFileType;
    @BindView(R2.id.rv_share_target)
    public RecyclerView rvShareTarget;
    @BindView(R2.id.rv_pdf)
    public RecyclerView rvPdf;
    @BindView(R2.id.name_tv)
    public TextView nameTv;
    @BindView(R2.id.scrollView)
    public LockableNestedScrollView mNestedScrollView;

    /**
     * The folder being shared; its name fills the title label, names the PDF and is what the
     * rename dialog edits.
     */
    public Folder folder;
    public LoadingProgressDialog progressDialog;

    public SharePdfAdapter pdfAdapter;

    public Context context;
    /**
     * Folder list used for the duplicate-name check on rename; while it is null or empty, a rename
     * tap loads it first instead of opening the dialog.
     */
    public List<Folder> folders;
    /**
     * Each page's temp bytes are dropped and the list is emptied in onDestroy.
     */
    public List<ScanFile> scanFiles; //获取要分享的集合的列表
    public LoadingDialog loadingDialog;
    public List<ShareBean> shareTargets;
    /**
     * True shares every page image as its own stream; false shares the single PDF at filePath. It
     * starts true to match the IMG target list that initData loads.
     */
    public boolean imageMode = true;
    public ShareFileImgAdapter imgAdapter;
    public ShareTargetAdapter shareTargetAdapter;
    /**
     * shareToTarget clears this on entry, so a later save shows the dialog instead of sharing
     * again.
     */
    public boolean pendingShare; //标记是否等待分享
    /**
     * Set only in onPdfSaved and read by shareToTarget whenever imageMode is false.
     */
    public String filePath;    //请求分享的pdf路径

    public ShareBean selectedTarget; //选中的分享目标
    /**
     * The saved-PDF dialog, kept so onDestroy can dismiss it.
     */
    public Dialog dialog;

    /**
     * pdf保存到文件后的回调
     */
    @Override
    public void onPdfSaved(String filepath) {
        this.filePath = filepath;
        if (pendingShare) {
            shareToTarget(selectedTarget);
        } else {
            long currTime = System.currentTimeMillis();
            LogUtils.log(3, "pdf", currTime);
            String rootPath = AppUtils.getExternalStoragePath();
            // Replaces the storage root in the shown path with the word Sdcard, e.g.
            // /storage/emulated/0/Scan/a.pdf is shown as Sdcard/Scan/a.pdf; the listener still
            // gets the full path. An empty root leaves the path as it is.
            String displayPath = !TextUtils.isEmpty(rootPath) ? filepath.replace(rootPath, "Sdcard") : filepath;
            String dialogViewSave = getString(R.string.pdf_save_dialog_msg);
            String title = getString(R.string.pdf_save_path, displayPath);
            String btnSure = getString(R.string.dialog_btn_view);
            String btnCancel = getString(R.string.cancel);
            dialog = AppUtils.showCommonDialog(this, dialogViewSave, title, btnSure, btnCancel, 0,
                    new ViewPdfClickListener(this, filepath), new CancelPdfDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void showFolder(Folder folder) {
        // Keeps the field and the title label in step with the folder the presenter supplies.
        this.folder = folder;
        String name = folder.getName();
        folder.setName(name);
        nameTv.setText(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_file;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Pages come from the path_data_list extra and the folder from the folder extra; with
            // no intent, both keep their earlier values.
            scanFiles = intent.getParcelableArrayListExtra("path_data_list");
            folder = (Folder) intent.getSerializableExtra("folder");
        }

        nameTv.setText(folder.getName());

        imgAdapter = new ShareFileImgAdapter(scanFiles);
        rvImg.setAdapter(imgAdapter);
        if (scanFiles != null) {
            // Shows the first page out of the total, e.g. page 1 of 5 for five pages; skipped when
            // no page list arrived.
            rvImgIndex.setText(this.getString(R.string.share_recycler_view_index, String.valueOf(1), String.valueOf(scanFiles.size())));
        }
        // Uses the image target list because imageMode starts true; shareTargetAdapter has to
        // exist already, so this depends on initView having run.
        shareTargets = loadShareTargets(CustomShareType.IMG);
        shareTargetAdapter.updateData(shareTargets);
        pdfAdapter = new SharePdfAdapter(this, scanFiles);
        rvPdf.setAdapter(pdfAdapter);
    }

    @Override
    public void initListener() {
        // Every later use of presenter needs this to have run.
        presenter = new ShareFilePresenter();
    }

    @Override
    public void initView() {
        mNestedScrollView.setScrollingEnabled(false);
        context = this;
        progressDialog = new LoadingProgressDialog(this, false);
        loadingDialog = new LoadingDialog.Builder(this).create();
        LinearLayoutManager layoutManger = new LinearLayoutManager(this);
        layoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(layoutManger);
        // Snaps the horizontal page list to one whole page at a time; the same helper is also
        // given to the scroll listener.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImg);
        rvImg.addOnScrollListener(new ImgPageScrollListener(this, snapHelper));


        rvPdf.setLayoutManager(new LinearLayoutManager(this));

        rvShareTarget.setHasFixedSize(true);
        // One-row horizontal grid, so the targets scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        rvShareTarget.setLayoutManager(gridLayoutManager);

        int pageCount = 4;
        // Fits four targets across the screen: a 1080 px width gives (1080 - 16) / 4 = 266 px per
        // item after integer division.
        int itemWidth = (ScreenUtils.getScreenWidth() - 16) / pageCount;

        // shareTargets may still be null here; initData later hands the real list to the adapter
        // through updateData.
        shareTargetAdapter = new ShareTargetAdapter(this, itemWidth, shareTargets);
        rvShareTarget.setAdapter(shareTargetAdapter);
        shareTargetAdapter.listener = new ShareTargetClickListener(this);
        rgFileType.setOnCheckedChangeListener(new FileTypeCheckedChangeListener(this));
    }

    /**
     * Chooses the custom first entry that loadShareTargets puts at the head of the list: save to
     * album for IMG, save to file for PDF.
     */
    public enum CustomShareType {
        IMG, PDF
    }

    public static Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri data = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                data = Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }

        if (data == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            data = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return data;
    }

    /**
     * Appends the current time in milliseconds, e.g. file followed by 12345 gives file12345, so
     * requests sent at different times get different transaction ids.
     */
    public final String buildTransactionId(String url) {
        return url + System.currentTimeMillis();
    }

    /**
     * Queries every activity that accepts ACTION_SEND with any MIME type and keeps only the two
     * named share activities from packages starting with com.tencent. The result order is: the
     * custom save entry, then ShareImgUI targets, then JumpActivity targets, then share more. This
     * order holds because ShareImgUI entries are inserted at index 0 and the save entry is then
     * inserted in front of them.
     */
    public final List<ShareBean> loadShareTargets(CustomShareType type) {
        List<ShareBean> sharemoreList = new ArrayList<>();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("*/*");
        List<ResolveInfo> mResolveInfos = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (int i = 0; i < mResolveInfos.size(); i++) {
            ResolveInfo resolveInfo = mResolveInfos.get(i);
            PackageManager packageManager = getApplication().getPackageManager();
            ActivityInfo activityInfo = resolveInfo.activityInfo;

            if (activityInfo.packageName.startsWith("com.tencent")) {
                if ("com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(activityInfo.name)) {
                    ShareBean shareTarget = new ShareBean();
                    shareTarget.setAppName(activityInfo.loadLabel(packageManager).toString());
                    shareTarget.setPackageName(activityInfo.packageName);
                    shareTarget.setClassName(activityInfo.name);
                    shareTarget.setIcon(getDrawable(R.drawable.ic_share_qq));
                    sharemoreList.add(shareTarget);
                } else if ("com.tencent.mm.ui.tools.ShareImgUI".equalsIgnoreCase(activityInfo.name)) {
                    ShareBean shareTarget = new ShareBean();
                    shareTarget.setAppName(activityInfo.loadLabel(packageManager).toString());
                    shareTarget.setPackageName(activityInfo.packageName);
                    shareTarget.setClassName(activityInfo.name);
                    shareTarget.setIcon(getDrawable(R.drawable.ic_share_wx));
                    sharemoreList.add(0, shareTarget);
                }
            }
        }

        // shareToTarget recognises these custom entries by comparing their app names with these
        // same string resources, so the labels must stay the same in both places.
        if (CustomShareType.IMG == type) {
            sharemoreList.add(0, new ShareBean(getString(R.string.save_to_album), getDrawable(
                    R.drawable.ic_share_gallery), true));
        } else if (CustomShareType.PDF == type) {
            sharemoreList.add(0, new ShareBean(getString(R.string.save_to_file), getDrawable(
                    R.drawable.ic_share_file), true));
        }

        sharemoreList.add(new ShareBean(getString(R.string.share_more), getDrawable(
                R.drawable.ic_share_more), true));
        return sharemoreList;
    }

    /**
     * 分享到目标目录
     */
    public final void shareToTarget(ShareBean target) {
        // Cleared first, so this share is not repeated by a later onPdfSaved.
        pendingShare = false;
        Uri imageUri2 = null;
        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.clear();
        if (Build.VERSION.SDK_INT >= 24) {
            if (!imageMode) {
                File imageFile2 = new File(this.filePath);
                String authority = ModuleApplication.getApplication().getPackageName() + ".fileProvider";
                imageUri2 = FileProvider.getUriForFile(ModuleApplication.getApplication(), authority, imageFile2);
            } else {
                if ("com.tencent.mm".equals(target.getPackageName())) {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        File imageFile = new File(ScanFileUtils.getImagePath(scanFiles.get(i)));
                        uriList.add(getImageUri(this, imageFile));
                    }
                } else {
                    for (int i = 0; i < scanFiles.size(); i++) {
                        File imageFile = new File(ScanFileUtils.getImagePath(scanFiles.get(i)));
                        String authority = ModuleApplication.getApplication().getPackageName() + ".fileProvider";
                        Uri imageUri = FileProvider.getUriForFile(ModuleApplication.getApplication(), authority, imageFile);
                        uriList.add(imageUri);
                    }
                }
            }
        } else {
            // Below API 24 the PDF is shared as a plain file Uri and the images as MediaStore
            // Uris.
            if (!imageMode) {
                imageUri2 = Uri.fromFile(new File(this.filePath));
            } else {
                for (int j = 0; j < scanFiles.size(); j++) {
                    File imageFile1 = new File(ScanFileUtils.getImagePath(scanFiles.get(j)));
                    uriList.add(getImageUri(this, imageFile1));
                }
            }
        }

        Intent intent;
        // Image mode puts every page Uri in one ACTION_SEND_MULTIPLE intent; PDF mode sends one
        // stream. The branches below decide whether this intent is used at all.
        if (imageMode) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri2);
        }
        // A PDF sent to com.tencent.mm skips the intent and goes through the SDK as a
        // WXFileObject. Above API 29 the SDK gets a FileProvider content Uri string, with read
        // permission granted to that package, instead of the raw path.
        if ("com.tencent.mm".equals(target.getPackageName()) && !imageMode) {
            String path = this.filePath;
            if (android.os.Build.VERSION.SDK_INT > 29) {
                File file = new File(this.filePath);
                String fileProvider = ModuleApplication.getApplication().getPackageName() + ".fileProvider";
                Uri fileUri = FileProvider.getUriForFile(this, fileProvider, file);
                String fileUriStr = fileUri.toString();
                this.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                path = fileUriStr;
            }
            WXFileObject file = new WXFileObject();
            file.filePath = path;
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            WXMediaMessage msg = new WXMediaMessage(file);
            msg.title = folder.getName() + ".pdf";
            msg.description = getString(R.string.app_name);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("file");
            req.message = msg;
            // A false return from sendReq shows a failure toast and keeps the page open; on
            // success the activity finishes.
            if (!api.sendReq(req)) {
                ToastUtils.showRes(R.string.send_fail);
            } else {
                finish();
            }
        } else if ("com.tencent.mm".equals(target.getPackageName()) && imageMode && scanFiles.size() == 1) {
            String path = ScanFileUtils.getImagePath(scanFiles.get(0));
            if (android.os.Build.VERSION.SDK_INT > 29) {
                File file = new File(ScanFileUtils.getImagePath(scanFiles.get(0)));
                String fileProvider = ModuleApplication.getApplication().getPackageName() + ".fileProvider";
                Uri fileUri = FileProvider.getUriForFile(this, fileProvider, file);
                String fileUriStr = fileUri.toString();
                this.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                path = fileUriStr;
            }
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = path;
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

            Bitmap bmp = BitmapUtil.decodeBitmap(ScanFileUtils.getImagePath(scanFiles.get(0)));
            bmp.recycle();
            WXMediaMessage msg = new WXMediaMessage(imgObj);
            msg.title = getString(R.string.app_name);
            msg.description = getString(R.string.app_name);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransactionId("img");
            req.message = msg;
            if (!api.sendReq(req)) {
                ToastUtils.showRes(R.string.send_fail);
            } else {
                finish();
            }
        } else if ("com.tencent.mm".equals(target.getPackageName()) && imageMode && scanFiles.size() > 1) {
            PackageManager packageManager = getPackageManager();
            boolean result = false;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
                result = (packageInfo != null);
            } catch (PackageManager.NameNotFoundException ignored) {

            }
            if (result) {
                if (imageMode) {
                    intent.setType("image/*");
                } else {
                    intent.setType("application/pdf*");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(target.getPackageName());
                startActivity(Intent.createChooser(intent, "share"));
            }
        } else if (target.isCustom()) {
            if (getString(R.string.save_to_file).equals(target.getAppName())) {
                // Renders the pages held by rvPdf into a PDF named after the folder; onPdfSaved is
                // the view callback for a finished save.
                presenter.savePdf(rvPdf, folder.getName());
            } else if (getString(R.string.save_to_album).equals(target.getAppName())) {
                // Loading is shown only while the presenter still holds a view.
                IBaseView baseView = presenter.view;
                if (baseView != null) {
                    ((ShareFileView) baseView).showLoading();
                }
                presenter.saveAlbumTask = new SaveToAlbumTask(presenter, scanFiles, this);
                TaskExecutor.executor.execute(presenter.saveAlbumTask);
            } else if (getString(R.string.share_more).equals(target.getAppName())) {
                if (imageMode) {
                    ShareUtils.shareImages(this, scanFiles, null);
                } else {
                    // Uses filePath, so in PDF mode a save must have completed first.
                    AppInstallChecker.shareFileByIntent(this, this.filePath, "application/pdf");
                }

            } else {
                LogUtils.log(3, "shareToTarget:unKnow share action");
            }
        } else {
            if (imageMode) {
                intent.setType("image/*");
            } else {
                intent.setType("application/pdf");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(target.getPackageName());
            startActivity(intent);
        }
    }

    @OnClick({R2.id.back_iv, R2.id.rename_iv, R2.id.name_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Rapid repeat taps are ignored before any action runs.
        if (ClickUtils.isFastClick(100)) {
            return;
        }
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.rename_iv || R.id.name_tv == id) {
            // The duplicate-name check needs the folder list. The first rename tap loads it and
            // the dialog opens from onFoldersLoaded; later taps reuse the cached list.
            if(folders == null || folders.size() == 0){
                presenter.loadFoldersTask = new LoadFoldersTask(presenter);
                TaskExecutor.executor.execute(presenter.loadFoldersTask);
            }else {
                showRenameDialog(folder);
            }
        }
    }

    @Override
    public void onFoldersLoaded(List<Folder> folders) {
        // Caches the list, then opens the rename dialog that the tap was waiting for.
        this.folders = folders;
        showRenameDialog(folder);
    }

    /**
     * The confirm button trims the entered name, so ' a ' becomes 'a'. An unchanged name just
     * closes the dialog. Illegal characters or a name already used by a document in folders each
     * show a toast and keep the dialog open. Any other name is applied and saved.
     */
    public final void showRenameDialog(Folder folder) {
        final FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);

        builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.file_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PluginAgent.onClick(v);
                                StatisticsUtils.reportEvent("dialog_rename_cancel", "", false);
                                builder.cancelDialog();
                            }
                        })
                .setRightButton(context.getString(R.string.conform),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PluginAgent.onClick(v);
                                StatisticsUtils.reportEvent("dialog_rename_save", "", false);
                                String fileNewName = builder.getEditView().getText().toString().trim();
                                if (folder.getName().equals(fileNewName)) {
                                    builder.cancelDialog();
                                    return;
                                }
                                if (FolderListUtils.hasIllegalChars(fileNewName)) {
                                    ToastUtils.showText(context.getString(R.string.special_char));
                                    return;
                                }
                                if (FolderListUtils.hasDocumentNamed(fileNewName, FolderListUtils.toFolderFiles(folders))) {
                                    ToastUtils.showText(context.getString(R.string.folder_name_already_exists));
                                    return;
                                }
                                // Renames the shared Folder object in memory before
                                // RenameFolderTask runs, so the in-memory name changes before the
                                // task finishes on the executor.
                                folder.setName(fileNewName);
                                presenter.renameTask = new RenameFolderTask(presenter, folder);
                                TaskExecutor.executor.execute(presenter.renameTask);
                                builder.cancelDialog();
                            }
                        })
                .create().show();
        StatisticsUtils.reportDialogShow("rename", false);

        // Pre-fills the edit box with the current name, but only when that name is not empty.
        if (!TextUtils.isEmpty(folder.getName())) {
            builder.setEditInfo(folder.getName());
        }
    }

    @Override
    public void showProgress(final int count, final int total) {
        // Moves the update to the UI thread; count and total go unchanged to ShowProgressRunnable.
        this.runOnUiThread(new ShowProgressRunnable(this, count, total));
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this does not move the call to the UI thread, so callers must
        // already be on it.
        loadingDialog.cancel();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the displayed name, which a rename may have changed, under file_title with
        // result code 1002, then lets the default back handling finish the page.
        intent.putExtra("file_title", nameTv.getText().toString());
        setResult(1002, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Drops each page's temp bytes and empties the lists, and dismisses any open dialogs, so
        // none of them outlive the page.
        super.onDestroy();
        if (scanFiles != null) {
            for (ScanFile scanFile : scanFiles) {
                scanFile.setTempByte(null);
            }
            scanFiles.clear();
            scanFiles = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (shareTargets != null) {
            shareTargets.clear();
            shareTargets = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(folders != null){
            folders.clear();
            folders = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int i = 0; i < scanFiles.size(); i++) {
            String filePath = ScanFileUtils.getImagePath(scanFiles.get(i));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath));
            ModuleApplication.getApplication().sendBroadcast(intent);
        }
    }
}
