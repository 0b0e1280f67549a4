package app.share.dialog;

import app.card.AppUtils2;

import app.card.TaskRunnable;

import app.tasks.MobileDataTipHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.x_2;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.torviria.widget.vcoordinatorlayout.resources.HeaderBehavior;
import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ActivityResultRunnable;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorAdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.SafeBackgroundTask;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultRunnable;
import com.dorrador.bigbang.ocr.file.ui.callback.TableRecognizeListener;
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.ColorAdjustPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter;

import app.bus.CallbackDispatcher;

import app.callback2.TaskCallback;

import app.config.DownloadState;

import app.device3.DeviceLimitCallback;

import app.fileview.ExportView;

import app.fileview.FolderView;

import app.helpers.ImageCache;

import app.helpers.IconFallbackHelper;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.helpers.ScanFileHelper;

import app.log2.Logger;

import app.pay.web.BackKeyListener;

import app.pay.web.SslDeniedClickListener;

import app.scanutil.ActivityHolder;

import app.settings.MultiTargetHandler;

import app.bridge.RefreshListenerAdapter;

import androidx.camera.camera2.interop.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.a0_2;

import jsbridge.CommonJsInterface;

import utils.DayOfWeekUtils;

import app.pay.PayOrder;

import album.EasyPhotosConfig;

import album.PhotoList;

import app.photofolder.AlbumFolder;

import app.update.PendingUpdate;

import app.download.DownloadInfo;

import vivo.util.VLog;

/**
 * One Runnable that carries unrelated tasks chosen by taskType. The three Object fields are cast
 * differently in each case, so callers must pass exactly the types the chosen case casts to. A
 * mismatch fails with ClassCastException inside run, not at construction.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes taskType to 1 so the typed arguments match the casts in case 1.
     */
    public DispatchRunnable(x_2 firstArg, MultiTargetHandler secondArg, f_2 thirdArg) {
        taskType = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The parameter order (thirdArg, firstArg, taskType, secondArg) differs from the field order,
     * so arguments are easy to swap. A taskType outside 0..12 runs the default case.
     */
    public DispatchRunnable(Object thirdArg, Object firstArg, int taskType, Object secondArg) {
        this.taskType = taskType;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Starts the Intent in firstArg from the holder's activity. When the activity is null it falls
     * back to the application context, and if that is null too nothing starts. Only the failure
     * path notifies secondArg; a successful start, or the case with no context, notifies nobody
     * here.
     */
    private final void launchIntent() {
        Object ref;
        try {
            ActivityHolder holder = (ActivityHolder) thirdArg;
            Activity activity = holder.activity;
            if (activity != null) {
                activity.startActivity((Intent) firstArg);
            } else {
                AppUtils2.logWarning(holder.statCtx, "biz", "ErrActNull2", "");
                Context context = ((ActivityHolder) thirdArg).statCtx.appContext;
                ref = context;
                if (ref != null) {
                    context.startActivity((Intent) firstArg);
                }
            }
        } catch (Throwable error) {
            AppUtils2.logError(((ActivityHolder) thirdArg).statCtx, "biz", "ErrActEx2", error);
            ActivityHolder holder = (ActivityHolder) thirdArg;
            Activity activity = holder.activity;
            DayOfWeekUtils.logStartFailure(holder.statCtx, activity, "startActivityEx");
            ref = secondArg;
            // Wake up the thread waiting for the launch result
            synchronized (ref) {
                try {
                    ((ActivityHolder) thirdArg).status = "scheme_failed";
                    secondArg.notify();
                } catch (Throwable notifyError) {
                    AppUtils2.logError(((ActivityHolder) thirdArg).statCtx, "biz", "BSAResultEx", notifyError);
                }
            }
        }
    }

    /**
     * Accepts only dotted names whose parts each start with a letter, '_' or '$' and go on with
     * letters, digits, '_' or '$'. For example, "app.onResult" passes, while "1x", "f()" and "a b"
     * fail, and null or empty returns false. Case 12 relies on this to keep the JavaScript URL a
     * bare function reference. Character.isLetter also accepts non-ASCII letters.
     */
    private static boolean isCallbackName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        // The split limit of -1 keeps empty parts, so "a.", ".a" and "a..b" are all rejected. With
        // the default split, the trailing empty part would be dropped and "a." would pass.
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty()) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                boolean allowed = c == '_' || c == '$' || (i == 0 ? Character.isLetter(c) : Character.isLetterOrDigit(c));
                if (!allowed) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final void run() {
        Bitmap result = null;
        switch (this.taskType) {
            case 0:
                {
                    Context context = ((ShareItemAdapter) thirdArg).dialog.context;
                    // Converts an app icon to a Bitmap and always posts the result to the
                    // ImageView, even when it is null, so the receiving task must accept null.
                    boolean diskCacheEnabled = ImageCache.diskCacheEnabled;
                    Drawable icon = (Drawable) firstArg;
                    if (icon == null) {
                        boolean debugBuild = LogUtils.isDebugBuild;
                        VLog.e("ImageLoader", "can not process a null bitmap");
                    } else {
                        LogUtils.logDebug("AppUtils", "getProcessedAppIcon, addBorder: false");
                        BitmapDrawable processed;
                        processDone: {
                            nativeFailed: {
                                if (context != null) {
                                    Context applicationContext = context.getApplicationContext();
                                    // From API 29 on, the icon goes through a system renderer
                                    // found by reflection. Below API 29, and when that lookup
                                    // throws, IconFallbackHelper is used instead.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        Bitmap iconBitmap;
                                        try {
                                            // Let the system icon redraw manager render the icon, looked up by reflection
                                            Class<?> redrawClass = Class.forName("com.vivo.content.IconRedrawManger");
                                            Method getInstanceMethod = redrawClass.getMethod("getInstance", Context.class);
                                            getInstanceMethod.setAccessible(true);
                                            Object redrawManager = getInstanceMethod.invoke(null, applicationContext);
                                            Method createIconMethod = redrawClass.getMethod("createIconBitmap", Context.class, Drawable.class, String.class, String.class, boolean.class);
                                            createIconMethod.setAccessible(true);
                                            Object createdIcon = createIconMethod.invoke(redrawManager, applicationContext, icon, null, null, Boolean.FALSE);
                                            if (createdIcon != null) {
                                                iconBitmap = (Bitmap) createdIcon;
                                            } else {
                                                iconBitmap = null;
                                            }
                                            // A null bitmap from the renderer does not go to the
                                            // fallback helper. It leads to drawing the drawable
                                            // directly further down.
                                            if (iconBitmap == null) {
                                                break nativeFailed;
                                            }
                                        } catch (Exception e) {
                                            if (LogUtils.isLogEnabled()) {
                                                VLog.d("AppUtils", "processIcon fail", e);
                                            }
                                            processed = IconFallbackHelper.fallbackDrawable(applicationContext, icon);
                                            break processDone;
                                        }
                                        processed = new BitmapDrawable(applicationContext.getResources(), iconBitmap);
                                        break processDone;
                                    }
                                    processed = IconFallbackHelper.fallbackDrawable(applicationContext, icon);
                                    break processDone;
                                }
                                VLog.e("AppUtils", "context is null or empty srcIcon");
                            }
                            processed = null;
                        }
                        if (processed == null) {
                            // Bitmap.createBitmap rejects sizes of zero or less, so a drawable
                            // without an intrinsic size leaves result null. For example, a 96x96
                            // icon takes 96*96*4 = 36,864 bytes as ARGB_8888.
                            if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                                new BitmapFactory.Options().inJustDecodeBounds = true;
                                int intrinsicWidth = icon.getIntrinsicWidth();
                                int intrinsicHeight = icon.getIntrinsicHeight();
                                result = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(result);
                                // Drawing uses the drawable's bounds, so without this call nothing
                                // would be drawn. It also changes the bounds on the caller's
                                // drawable.
                                icon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                                icon.draw(canvas);
                            } else {
                                VLog.e("ImageLoader", "invalid drawable");
                            }
                        } else {
                            result = processed.getBitmap();
                        }
                    }
                    TaskRunnable runnable = new TaskRunnable(6, this, result, false);
                    ((ImageView) secondArg).post(runnable);
                    return;
                }
            case 1:
                {
                    MultiTargetHandler handler = (MultiTargetHandler) secondArg;
                    f_2 options = (f_2) thirdArg;
                    x_2.D((x_2) firstArg, handler, options);
                    return;
                }
            case 2:
                {
                    // One frame of a fling. The header offset follows the scroller, and this same
                    // runnable is reposted for the next frame until the scroller finishes, then
                    // onFlingFinished runs. A null view or scroller ends the fling silently,
                    // without onFlingFinished.
                    View view = (View) secondArg;
                    if (view != null) {
                        HeaderBehavior behavior = (HeaderBehavior) thirdArg;
                        OverScroller scroller = behavior.scroller;
                        if (scroller != null) {
                            if (scroller.computeScrollOffset()) {
                                HeaderBehavior activeBehavior = (HeaderBehavior) thirdArg;
                                int currY = activeBehavior.scroller.getCurrY();
                                // Passing MIN_VALUE and MAX_VALUE applies no extra limit here, so
                                // the scroller's own range bounds the offset.
                                activeBehavior.setHeaderTopBottomOffset((CoordinatorLayout) firstArg, (View) secondArg, currY, Integer.MIN_VALUE, Integer.MAX_VALUE);
                                ViewCompat.postOnAnimation(view, this);
                            } else {
                                behavior.onFlingFinished((CoordinatorLayout) firstArg, view);
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    boolean connected = com.dorrador.bigbang.ocr.common.utils.AppUtils2.isNetworkConnected();
                    ScanFileListActivity activity = (ScanFileListActivity) thirdArg;
                    if (!connected) {
                        int defaultValue = ScanFileListActivity.defaultValue;
                        activity.setLoadingVisible(false);
                        ToastUtils.showToast(activity.getString(R.string.sync_no_net_tip));
                    } else {
                        // firstArg must not be null, because equals is called on it. Only
                        // "recognize" picks the recognize label; any other value gets the table
                        // label.
                        MobileDataTipHelper.showMobileDataTip(activity, activity.getString(((String) firstArg).equals("recognize") ? R.string.take_recognize : R.string.table_recognize), new SafeBackgroundTask(this, 0));
                    }
                    return;
                }
            case 4:
                {
                    ColorAdjustPresenter presenter = (ColorAdjustPresenter) thirdArg;
                    // Nothing runs unless both view and context are set. startTimeMillis is the
                    // base for the elapsed time in the reports.
                    if (presenter.view != null && presenter.context != null) {
                        presenter.startTimeMillis = System.currentTimeMillis();
                        boolean networkOk = com.afollestad.materialdialogs.utils.a_2.q(presenter.context);
                        ArrayList images = (ArrayList) firstArg;
                        if (!networkOk) {
                            String lineSeparator = Logger.lineSeparator;
                            presenter.mainHandler.post(new androidx.camera.core.impl.c_2(this, 17));
                            presenter.reportUsage(images, "网络不可用", "text", false);
                        } else {
                            if (images.size() < 1) {
                                IBaseView view = presenter.view;
                                if (view != null) {
                                    ColorAdjustActivity activity = (ColorAdjustActivity) (FolderView) view;
                                    activity.runOnUiThread(new ActivityResultRunnable(activity, false, images, false));
                                    int size = images.size();
                                    long elapsed = System.currentTimeMillis() - presenter.startTimeMillis;
                                    VCodeTracker.INSTANCE.reportRecognizeOutcome(false, "图片为空", "text", String.valueOf(size), String.valueOf(elapsed), String.valueOf(0L), null);
                                    return;
                                }
                            }
                            ArrayList list = new ArrayList();
                            UploadHelper.collectRecognitionData(images, list, new ArrayList());
                            list.toString();
                            String lineSeparator = Logger.lineSeparator;
                            String target = (String) secondArg;
                            int hashCode = target.hashCode();
                            // The hash test only preselects; equals decides. Only "table" takes
                            // the table path. Any other target, including "recognize", falls
                            // through to text recognition, and a null target throws here.
                            if (hashCode != 110115790) {
                                if (hashCode == 983697550) {
                                    target.equals("recognize");
                                }
                            } else if (target.equals("table")) {
                                // The listener is registered on the shared instance before each
                                // upload call; keep that order.
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TableRecognizeListener(images, new NetCallback(presenter, 10), "ColorAdjustActivity", "tablev2"));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("tablev2", images, "color_filter_activity_tag");
                                return;
                            }
                            RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TextRecognizeListener(images, new CallbackDispatcher(presenter, 10), "ColorAdjustActivity"));
                            RecognitionNetUtils.getInstance().uploadImgAndRecognize("text", images, "color_filter_activity_tag");
                        }
                    }
                    return;
                }
            case 5:
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    RecognitionPresenter presenter = (RecognitionPresenter) thirdArg;
                    presenter.startTime = currentTimeMillis;
                    // The recognition type comes from presenter.recognizeType, not from secondArg,
                    // which is passed only as the upload tag.
                    if (presenter.view != null) {
                        boolean networkOk = com.afollestad.materialdialogs.utils.a_2.q(presenter.context);
                        ScanFile scanFile = (ScanFile) firstArg;
                        if (!networkOk) {
                            String lineSeparator = Logger.lineSeparator;
                            TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            activity.getClass();
                            activity.runOnUiThread(new TextResultRunnable(activity, 2));
                            TextRecognitionResultEditActivity editActivity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            editActivity.getClass();
                            editActivity.runOnUiThread(new TextResultRunnable(editActivity, 1));
                            ((TextRecognitionResultEditActivity) (ExportView) presenter.view).refreshUi();
                            TextRecognitionResultEditActivity resultActivity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            resultActivity.getClass();
                            resultActivity.runOnUiThread(new TextResultRunnable(resultActivity, 2));
                            ((TextRecognitionResultEditActivity) (ExportView) presenter.view).showRecognizeResult(false, "3", scanFile);
                        } else {
                            ArrayList<ScanFile> list = new ArrayList<>();
                            list.add(scanFile);
                            boolean equals = "table".equals(presenter.recognizeType);
                            String target = (String) secondArg;
                            if (equals) {
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TableRecognizeListener(list, new NetCallback(presenter, 11), "RecognitionResultEditActivity", "tablev2"));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("tablev2", list, target);
                            } else {
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new com.dorrador.bigbang.ocr.file.ui.presenter.TaskCallback(presenter, scanFile, 0));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("text", scanFile, target);
                            }
                        }
                    }
                    return;
                }
            case 6:
                {
                    PayOrder payOrder = (PayOrder) firstArg;
                    String target = (String) secondArg;
                    PayTask.a((PayTask) thirdArg, payOrder, target);
                    return;
                }
            case 7:
                {
                    // Download the zip into a freshly created directory
                    String dirPath = ((DownloadState) thirdArg).dirPath;
                    File file = new File(dirPath);
                    // Everything already in dirPath is deleted, including any earlier download.
                    // mkdir creates only the last directory, and its result is ignored.
                    if (file.exists()) {
                        DrawUtils.deleteRecursively(dirPath);
                    }
                    file.mkdir();
                    String url = ((DownloadInfo) firstArg).url;
                    // For example, a dirPath of /data/x/dl gives /data/x/dl/downloading.zip.
                    String zipPath = new StringBuilder().append(((DownloadState) thirdArg).dirPath).append("/downloading.zip").toString();
                    TaskCallback callback = (TaskCallback) secondArg;
                    InputStream inputStream;
                    Throwable firstError;
                    Throwable outerError;
                    // Leaving this block through break means firstError is set and the input
                    // stream may still be open. The code after the block closes it, attaches any
                    // close error as suppressed, and rethrows so every failure ends in the same
                    // log-and-reset.
                    streamCopy: {
                        FileOutputStream output;
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            connection.connect();
                            // Any status other than 200, including a redirect that is not
                            // followed, is thrown and reaches the catch below, which clears
                            // downloading.
                            if (connection.getResponseCode() != 200) {
                                throw new IOException("Server returned HTTP " + connection.getResponseCode());
                            }
                            connection.getContentLength();
                            File zipFile = new File(zipPath);
                            if (zipFile.exists()) {
                                zipFile.delete();
                            }
                            inputStream = connection.getInputStream();
                            try {
                                // If the file cannot be opened, the input stream is already open;
                                // it is closed after the block.
                                output = new FileOutputStream(zipFile);
                            } catch (Throwable error) {
                                firstError = error;
                                break streamCopy;
                            }
                        } catch (Throwable error) {
                            outerError = error;
                            ScanFileHelper.printStackTrace(outerError);
                            ((DownloadState) callback.target).downloading = false;
                            return;
                        }
                        try {
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                            // FileOutputStream does no buffering, so the copied bytes are already
                            // in the file when this runs, though both streams are still open.
                            callback.checkAndUpdateLocalData();
                        } catch (Throwable error) {
                            try {
                                output.close();
                            } catch (Throwable closeError) {
                                try {
                                    error.addSuppressed(closeError);
                                } catch (Throwable suppressedError) {
                                    firstError = suppressedError;
                                    break streamCopy;
                                }
                            }
                            try {
                                throw error;
                            } catch (Throwable closeError) {
                                firstError = closeError;
                                break streamCopy;
                            }
                        }
                        try {
                            output.close();
                        } catch (Throwable error) {
                            firstError = error;
                            break streamCopy;
                        }
                        try {
                            inputStream.close();
                            // The success path leaves downloading unchanged here. Only the failure
                            // paths reset it to false.
                            return;
                        } catch (Throwable error) {
                            outerError = error;
                            ScanFileHelper.printStackTrace(outerError);
                            ((DownloadState) callback.target).downloading = false;
                            return;
                        }
                    }
                    if (inputStream != null) {
                        try {
                            try {
                                inputStream.close();
                            } catch (Throwable error) {
                                firstError.addSuppressed(error);
                            }
                        } catch (Throwable error) {
                            outerError = error;
                            ScanFileHelper.printStackTrace(outerError);
                            ((DownloadState) callback.target).downloading = false;
                            return;
                        }
                    }
                    // Throwing and catching again only moves firstError into outerError for the
                    // shared handling below.
                    try {
                        throw firstError;
                    } catch (Throwable error) {
                        outerError = error;
                    }
                    ScanFileHelper.printStackTrace(outerError);
                    ((DownloadState) callback.target).downloading = false;
                    return;
                }
            case 8:
                {
                    SslDeniedClickListener listener = new SslDeniedClickListener(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder((H5PayActivity) firstArg);
                    TextUtils.isEmpty(null);
                    if (!TextUtils.isEmpty("确定")) {
                        builder.setNegativeButton("确定", listener);
                    }
                    builder.setTitle("安全警告");
                    builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。");
                    Dialog dialog = builder.create();
                    // Touching outside does not close the warning. The back key is left to
                    // BackKeyListener.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new BackKeyListener(0));
                    try {
                        // Showing can throw if the activity's window is gone. The error is logged
                        // and the dialog is dropped.
                        dialog.show();
                    } catch (Throwable error) {
                        ScanFileHelper.resetCache("mspl", "showDialog ");
                        StringWriter writer = new StringWriter();
                        error.printStackTrace(new PrintWriter(writer));
                        writer.toString();
                    }
                    return;
                }
            case 9:
                {
                    // Load photos from the media store and group them into album folders
                    DeviceLimitCallback deviceCallback = (DeviceLimitCallback) thirdArg;
                    // The photo list and folder map are cleared first, so a reload does not append
                    // duplicates to the previous result.
                    TaskCallback taskCallback = (TaskCallback) deviceCallback.target;
                    ((ArrayList) taskCallback.payload).clear();
                    ((LinkedHashMap) taskCallback.target).clear();
                    TaskCallback sameCallback = (TaskCallback) deviceCallback.target;
                    ArrayList defaultSelected = EasyPhotosConfig.defaultSelected;
                    // When more defaults are preset than may be selected, no query runs. The UI
                    // update below is still posted, with empty albums.
                    if (defaultSelected.size() > EasyPhotosConfig.count) {
                        Logger.logErrorArgs("AlbumBuilder: 默认勾选的图片张数不能大于设置的选择数！|默认勾选张数：" + defaultSelected.size() + "|设置的选择数：" + EasyPhotosConfig.count);
                    } else {
                        Uri uri = EasyPhotosConfig.imagesOnly ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                        String[] imageMimes = {"image/jpeg", "image/JPG", "image/jpg", "image/png", "image/bmp", "image/BMP", "image/webp", "image/heic", "image/HEIC", "image/heif", "image/HEIF"};
                        String[] queryArgs = EasyPhotosConfig.onlyVideo() ? new String[]{String.valueOf(3)} : imageMimes;
                        Context context = (EasyPhotosActivity) firstArg;
                        // The selection has eleven mime placeholders, one for each entry of
                        // imageMimes, so keep both lists the same length. The _data LIKE clause
                        // admits .bmp files whatever their mime type, and _size>0 drops empty
                        // files. Rows are sorted newest first, with _id as the tie-break so the
                        // order is stable.
                        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "_data", "_display_name", "date_modified", "mime_type", "width", "height", "_size"}, "(mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or _data LIKE '%.bmp') AND _size>0", queryArgs, "date_modified DESC , _id DESC");
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    String allFolderName = context.getString(R.string.selector_folder_all_video_photo_easy_photos);
                                    if (EasyPhotosConfig.onlyVideo()) {
                                        allFolderName = context.getString(R.string.selector_folder_video_easy_photos);
                                    } else if (!EasyPhotosConfig.showVideo) {
                                        allFolderName = context.getString(R.string.selector_folder_all_easy_photos);
                                    }
                                    String videoFolderName = context.getString(R.string.selector_folder_video_easy_photos);
                                    int idColumn = cursor.getColumnIndex("_id");
                                    int dataColumn = cursor.getColumnIndex("_data");
                                    int nameColumn = cursor.getColumnIndex("_display_name");
                                    int dateColumn = cursor.getColumnIndex("date_modified");
                                    int mimeColumn = cursor.getColumnIndex("mime_type");
                                    int sizeColumn = cursor.getColumnIndex("_size");
                                    int widthColumn = cursor.getColumnIndex("width");
                                    int heightColumn = cursor.getColumnIndex("height");
                                    do {
                                        String id = cursor.getString(idColumn);
                                        String path = cursor.getString(dataColumn);
                                        String displayName = cursor.getString(nameColumn);
                                        long dateModified = cursor.getLong(dateColumn);
                                        String mimeType = cursor.getString(mimeColumn);
                                        long size = cursor.getLong(sizeColumn);
                                        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(mimeType)) {
                                            boolean isVideo = mimeType.contains("video");
                                            Uri itemUri = Uri.withAppendedPath(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                            if ((!EasyPhotosConfig.onlyVideo() || isVideo) && (EasyPhotosConfig.mimeFilter.isEmpty() || EasyPhotosConfig.matchesMime(mimeType)) && (EasyPhotosConfig.allowGif || !path.endsWith("gif") && !mimeType.endsWith("gif")) && (EasyPhotosConfig.showVideo || !isVideo) && size >= 1L) {
                                                int width;
                                                int height;
                                                if (!isVideo) {
                                                    width = cursor.getInt(widthColumn);
                                                    height = cursor.getInt(heightColumn);
                                                    if (width > 0 && height > 0 && (width < 1 || height < 1)) {
                                                        continue;
                                                    }
                                                } else {
                                                    width = 0;
                                                    height = 0;
                                                }
                                                Photo photo = new Photo(displayName, itemUri, path, dateModified, width, height, size, mimeType);
                                                ArrayList defaults = EasyPhotosConfig.defaultSelected;
                                                if (!defaults.isEmpty()) {
                                                    // The match is by path. If the same path appears
                                                    // twice in the defaults, the photo is added to the
                                                    // selection twice.
                                                    for (Photo selected : (ArrayList<Photo>) defaults) {
                                                        if (path.equals(selected.t)) {
                                                            photo.selectedOriginal = EasyPhotosConfig.keepOriginal;
                                                            PhotoList.addSelected(photo);
                                                        }
                                                    }
                                                }
                                                if (((ArrayList) sameCallback.payload).isEmpty()) {
                                                    sameCallback.addFileEntry(allFolderName, itemUri);
                                                }
                                                ((AlbumFolder) ((LinkedHashMap) sameCallback.target).get(allFolderName)).photos.add(photo);
                                                // In video-only mode the "all" folder already
                                                // carries the video name, so videos are not added to
                                                // the same folder twice.
                                                if (EasyPhotosConfig.showVideo && isVideo && !videoFolderName.equals(allFolderName)) {
                                                    sameCallback.addFileEntry(videoFolderName, itemUri);
                                                    ((AlbumFolder) ((LinkedHashMap) sameCallback.target).get(videoFolderName)).photos.add(photo);
                                                }
                                                File parentFile = new File(path).getParentFile();
                                                if (parentFile != null) {
                                                    // The folder name is the last segment of the parent
                                                    // path. For example,
                                                    // /storage/emulated/0/DCIM/Camera/a.jpg gives
                                                    // "Camera". A parent of "/" splits into an empty
                                                    // array, so the name stays "".
                                                    String absolutePath = parentFile.getAbsolutePath();
                                                    String folderName = "";
                                                    if (absolutePath != null && absolutePath.length() != 0) {
                                                        String[] parts = absolutePath.split("/");
                                                        if (parts.length > 0) {
                                                            folderName = parts[parts.length - 1];
                                                        }
                                                    }
                                                    sameCallback.addFileEntry(folderName, itemUri);
                                                    ((AlbumFolder) ((LinkedHashMap) sameCallback.target).get(folderName)).photos.add(photo);
                                                }
                                            }
                                        }
                                    } while (cursor.moveToNext() && deviceCallback.flag);
                                }
                            } catch (Exception e) {
                                Log.e("AlbumModel", e.getMessage());
                                e.printStackTrace();
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                    // This update is posted on every path: after a full scan, an early stop, an
                    // exception or the count check above.
                    ActivityDismissCallback dismissCallback = (ActivityDismissCallback) secondArg;
                    PendingUpdate update = new PendingUpdate(dismissCallback, 12);
                    ((EasyPhotosActivity) dismissCallback.activity).runOnUiThread(update);
                    return;
                }
            case 10:
                {
                    top.zibin.luban.d_2 compressor = (top.zibin.luban.d_2) thirdArg;
                    try {
                        Handler handler = compressor.u;
                        // Message codes: 1 marks the start, 0 carries the result file, and 2
                        // carries the IOException. Other exceptions are not caught and leave run.
                        handler.sendMessage(handler.obtainMessage(1));
                        File file = top.zibin.luban.d_2.a(compressor, (Application) firstArg, (top.zibin.luban.a_2) secondArg);
                        Handler resultHandler = compressor.u;
                        resultHandler.sendMessage(resultHandler.obtainMessage(0, file));
                    } catch (IOException e) {
                        Handler handler = compressor.u;
                        handler.sendMessage(handler.obtainMessage(2, e));
                    }
                    return;
                }
            case 11:
                launchIntent();
                return;
            case 12:
                {
                    if (!isCallbackName((String) firstArg)) {
                        return;
                    }
                    // Escape the argument so it stays inside the quoted JavaScript string
                    String argument = secondArg == null ? null : ((String) secondArg).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                    a0_2.p(((CommonJsInterface) thirdArg).webView, "javascript:" + (String) firstArg + "('" + argument + "')");
                    return;
                }
            default:
                {
                    BaseShareFragmentActivity activity = (BaseShareFragmentActivity) thirdArg;
                    Bitmap bitmap = (Bitmap) firstArg;
                    // A null or recycled bitmap is replaced by the default icon, so saveNewsImage
                    // always receives a bitmap.
                    BaseShareFragmentActivity.saveNewsImage(activity, bitmap != null && !bitmap.isRecycled() ? Bitmap.createBitmap(bitmap) : BitmapFactory.decodeResource(activity.getResources(), R.drawable.webview_sdk_default_icon));
                    ((BaseShareFragmentActivity) ((RefreshListenerAdapter) secondArg).activity).getClass();
                    return;
                }
        }
    }
}
