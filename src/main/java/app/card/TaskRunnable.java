/*
 * Runs one of many small deferred actions, chosen by an integer kind and applied to two untyped
 * objects given at construction. Callers build an instance with a kind, a target and a payload,
 * then hand it to whatever executes Runnables. When run executes, it casts both objects to the
 * types that kind expects, so a mismatched pair fails with a ClassCastException only at that
 * point. The actions cover loading a bitmap through a lazily opened disk cache, billing callbacks
 * and timeouts, reporting network failures, updating views, handling dialogs and delivering
 * download events. Instances hold no mutable state of their own, but kind 23 reads and sets static
 * fields of ImageCache.
 */
package app.card;

import android.view.View;
import app.permission.PermissionUtils;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.activity.NewGuideActivity;
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.ThreadTask;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.event.ImportToAppEvent;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.viewmodel.ScanFileListViewModel;
import com.dorrador.bigbang.ocr.pay.PayModule;
import com.dorrador.bigbang.ocr.pay.network.PayRequestSubscriber;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.share.AppIconCache;
import org.greenrobot.eventbus.EventBus;
import app.callback2.TaskCallback;
import app.dao.OperationFlowDao;
import app.helpers.ImageCache;
import app.common.BitmapUtil;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import app.helpers.ScanFileHelper;
import app.model.ScanList;
import app.resource.ThemeManager;
import app.result.ResultCallback;
import app.scroll.CallbackHolder;
import app.share.dialog.DispatchRunnable;
import app.ui2.LoadingDialogBuilder;
import network.HttpProcessor;
import network.OkHttpCallback;
import network.RequestObserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;


import vivo.util.VLog;

/**
 * Immutable: both constructors set the three final fields once, and nothing reassigns them.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value the switch does not list, such as 5 or 15, falls to the
     * default download-snapshot branch.
     */
    public final int kind;
    /**
     * Which object plays which role depends on the kind: in kind 18 the target is an Integer
     * soft-input mode and the payload is the Activity, and in kind 9 the target is the
     * BillingResult.
     */
    public final Object target;
    public final Object payload;

    // the flag only tells this overload apart from the one taking (payload, target, kind)
    public TaskRunnable(int kind, Object target, Object payload, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor but takes the arguments in reverse order;
     * callers must keep this order or the casts in run will fail.
     */
    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /** The download service's connect-changed event (payload) goes to the listeners of the event pool (target). */
    private final void handleServiceConnectChange() {
        ((DownloadEventPoolImpl) this.target).publish((IDownloadEvent) this.payload);
    }

    /**
     * Each branch returns as soon as its work is done, so no case falls through into the next one.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 23: {
                // The URL serves both to derive the cache key and as the download source.
                String url = (String) this.payload;
                // The disk cache opens lazily the first time a task finds it disabled; the flag,
                // directory and cache are static ImageCache fields shared by all tasks, and the
                // flag turns true only after a successful open, so a failed open is retried by
                // later tasks.
                if (!ImageCache.diskCacheEnabled) {
                    Context context = AppIconCache.getInstance().context;
                    LogUtils.logDebug("ImageLoader", "start initDiskLruCache");
                    boolean cacheOpen = false;
                    // An open cache is reused, and only a missing or closed one is reopened.
                    if (ImageCache.diskCache != null) {
                        cacheOpen = !ImageCache.diskCache.isClosed();
                    }
                    if (!cacheOpen) {
                        try {
                            File externalCacheDir = context.getExternalCacheDir();
                            // getExternalCacheDir returns null when shared storage is unavailable,
                            // so the path is then built by hand under the external storage root.
                            if (externalCacheDir != null) {
                                ImageCache.cacheDir = externalCacheDir.getPath() + File.separator + "CacheDir";
                            } else {
                                ImageCache.cacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + "/cache/" + File.separator + "CacheDir";
                            }
                            LogUtils.logDebug("ImageLoader", "cache dir: " + ImageCache.cacheDir);
                            File file = new File(ImageCache.cacheDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The cache keeps one value per entry under app version 1, with a size
                            // cap of 10 × 1024 × 1024 = 10,485,760 bytes; past that cap
                            // DiskLruCache evicts the least recently used entries.
                            ImageCache.diskCache = DiskLruCache.open(file, 1, 1, 10L * 1024 * 1024);
                            ImageCache.diskCacheEnabled = true;
                        } catch (Exception e) {
                            VLog.e("ImageLoader", "initDiskLruCache failed", e);
                        }
                    }
                }
                if (ImageCache.diskCacheEnabled) {
                    // On a cache hit the holder receives the bitmap at once and no download
                    // starts.
                    Bitmap cachedBitmap = ImageCache.getCachedBitmap(url);
                    if (cachedBitmap != null) {
                        ((CallbackHolder) this.target).shareBitmap(cachedBitmap);
                        return;
                    }
                    LogUtils.logDebug("ImageLoader", "start cache bitmap, url: " + url);
                    // Stays false only when downloadBitmap reports failure; an I/O error and a
                    // null editor both still lead to a callback.
                    boolean notifyCallback = false;
                    OutputStream stream = null;
                    try {
                        DiskLruCache.Editor editor = null;
                        boolean written = true;
                        try {
                            String key = ImageCache.sha256Hex(url);
                            // edit yields null when that key is already being edited; nothing is
                            // written then, but written stays true, so the cache is flushed and
                            // the holder is notified.
                            editor = ImageCache.diskCache.edit(key);
                            if (editor != null) {
                                // The download goes straight into the entry's file; commit
                                // publishes it and abort discards it.
                                stream = new java.io.FileOutputStream(editor.getFile(0));
                                if (ImageCache.downloadBitmap(stream, url)) {
                                    editor.commit();
                                } else {
                                    written = false;
                                }
                            }
                        } catch (IOException e) {
                            if (editor != null) {
                                editor.abortUnlessCommitted();
                            }
                            notifyCallback = true;
                            throw e;
                        }
                        if (written) {
                            notifyCallback = true;
                        } else {
                            // editor is never null here, because written turns false only inside
                            // the branch where editor is non-null.
                            editor.abort();
                        }
                        ImageCache.diskCache.flush();
                    } catch (IOException e) {
                        VLog.e("ImageLoader", "cache bitmap error", e);
                    } finally {
                        // Runs on every path; stream stays null when edit returned null or when
                        // creating the output stream failed.
                        BitmapUtil.closeQuietly(stream);
                    }
                    // The holder gets whatever getCachedBitmap reads back for this URL, not the
                    // downloaded bytes directly.
                    if (notifyCallback) {
                        ((CallbackHolder) this.target).shareBitmap(ImageCache.getCachedBitmap(url));
                    }
                }
                return;
            }
            case 22: {
                Context context = (Context) this.target;
                LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(context);
                // Both options are set on the builder before build, because the pay module keeps
                // the built dialog.
                loadingDialogBuilder.canceledOnTouchOutside = false;
                loadingDialogBuilder.cancelable = false;
                ((PayModule) this.payload).setLoadingDialog(loadingDialogBuilder.build());
                return;
            }
            case 21: {
                Folder folder = (Folder) this.payload;
                // The folder is wrapped in a one-element list because the delete helper takes a
                // list.
                ScanFolderFile scanFolderFile = new ScanFolderFile(folder);
                ArrayList arrayList = new ArrayList();
                arrayList.add(scanFolderFile);
                ScanFileUtils.deleteFolders(arrayList);
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                // Only entries whose local status is 0 after the delete become Folder records for
                // the batch delete operation.
                while (it.hasNext()) {
                    ScanFolderFile folderFile = (ScanFolderFile) it.next();
                    if (folderFile.getLocalStatus() == 0) {
                        arrayList2.add(ScanFileUtils.toFolder(folderFile));
                    }
                }
                OperationFlowDao operationFlowDao = (OperationFlowDao) ServiceManager.get(OperationFlowDao.class);
                // If the DAO lookup yields null, no delete operation is recorded, but renameLive
                // is still posted.
                if (operationFlowDao != null) {
                    operationFlowDao.batchCreateDelOperation(arrayList2, null);
                }
                ((ScanFileListViewModel) this.target).renameLive.postValue(true);
                return;
            }
            case 20:
                // Appends each file id in the scan list to the view model's pending ids; the cast
                // assumes getAllFiles returns an ArrayList of ScanFile.
                for (ScanFile scanFile : (ArrayList<ScanFile>) ((ScanList) this.payload).getAllFiles()) {
                    ((A4AdjustViewModel) this.target).pendingFileIds.add(scanFile.getFileId());
                }
                return;
            // Passes the frame layout's current height, which is 0 if the layout has not been laid
            // out yet.
            case 19:
                ((TextSlideRecognitionResultFragment) this.target).setBottomHeight(((FrameLayout) this.payload).getHeight());
                return;
            case 18: {
                // Here the payload is the Activity and the target is the mode; an Activity with no
                // window is left unchanged.
                Window window = ((Activity) this.payload).getWindow();
                if (window != null) {
                    window.setSoftInputMode(((Integer) this.target).intValue());
                    return;
                }
                return;
            }
            // Failure path for a ThreadTask: onFail runs first and unregister second, the same
            // order kind 16 uses for success.
            case 17: {
                Throwable error = (Throwable) this.payload;
                ((ThreadTask) this.target).onFail(error);
                ((ThreadTask) this.target).unregister();
                return;
            }
            // The payload is the result object and goes to onSuccess as is.
            case 16:
                ((ThreadTask) this.target).onSuccess(this.payload);
                ((ThreadTask) this.target).unregister();
                return;
            case 14: {
                // The provider is taken from the future only once and stored on the activity, so
                // later runs bind the preview with the same instance.
                NewGuideActivity newGuideActivity = (NewGuideActivity) this.payload;
                // get blocks until the future completes; if it fails or is interrupted, the stack
                // trace is printed and the preview is not bound.
                try {
                    if (newGuideActivity.cameraProvider == null) {
                        newGuideActivity.cameraProvider = (ProcessCameraProvider) ((ListenableFuture) this.target).get();
                    }
                    NewGuideActivity.bindPreview(newGuideActivity, newGuideActivity.cameraProvider);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 13:
                // If AppUtils2 reports the pending-scan list empty, the notice is hidden;
                // otherwise it shows in the brand colour with the continue-editing prompt and the
                // cache tip.
                if (AppUtils2.isListEmpty((List<ScanFile>) this.payload)) {
                    ((MainActivity) this.target).noticeView.setVisibility(View.GONE);
                } else {
                    ((MainActivity) this.target).noticeView.setVisibility(View.VISIBLE);
                    ((MainActivity) this.target).noticeCheckText.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
                    ((MainActivity) this.target).noticeCheckText.setText(((MainActivity) this.target).getString(R.string.continue_edit));
                    ((MainActivity) this.target).taskNoticeText.setText(((MainActivity) this.target).getString(R.string.scan_cache_tips));
                }
                return;
            case 9: {
                PurchasesUpdatedListener listener = (PurchasesUpdatedListener) this.payload;
                BillingResult billingResult = (BillingResult) this.target;
                // The listener gets a null purchase list; a null listener is only logged, and the
                // billing result is dropped.
                if (listener != null) {
                    listener.onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    LogUtils.w("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            // The MultiHandler's primary is the result callback and its secondary is the
            // HttpProcessor that picks the message for the IOException; the code passed is the
            // static HttpProcessor.errorCode.
            case 2:
                ((ResultCallback) ((MultiHandler) this.target).primary).onFailed(HttpProcessor.errorCode, HttpProcessor.pickErrorMessage((HttpProcessor) ((MultiHandler) this.target).secondary, (IOException) this.payload));
                return;
            case 12: {
                TaskCallback taskCallback = (TaskCallback) this.payload;
                BillingResult billingResult = (BillingResult) this.target;
                // Any Throwable from the listener is caught and logged, so it does not escape run
                // onto the thread executing this task.
                try {
                    ((BillingClientStateListener) taskCallback.target).onBillingSetupFinished(billingResult);
                } catch (Throwable e) {
                    LogUtils.e("BillingClient", "Exception calling onBillingSetupFinished. " + e);
                }
                return;
            }
            // The action runs before the dialog is dismissed, so if it throws the dialog stays
            // open; kind 7 does exactly the same.
            case 8:
                ((Runnable) this.payload).run();
                ((AlertDialog) this.target).dismiss();
                return;
            case 7:
                ((Runnable) this.payload).run();
                ((AlertDialog) this.target).dismiss();
                return;
            case 6: {
                // The ImageView is the DispatchRunnable's secondArg; its background is cleared so
                // only the payload bitmap shows.
                DispatchRunnable dispatchRunnable = (DispatchRunnable) this.target;
                ((ImageView) dispatchRunnable.secondArg).setBackground(null);
                ((ImageView) dispatchRunnable.secondArg).setImageBitmap((Bitmap) this.payload);
                return;
            }
            // Kinds 3 and 4 do the same thing: they report the IOException through the callback,
            // using the message the processor picks for it.
            case 3: {
                OkHttpCallback okHttpCallback = (OkHttpCallback) this.target;
                okHttpCallback.callback.onFailed(HttpProcessor.errorCode, HttpProcessor.pickErrorMessage(okHttpCallback.processor, (IOException) this.payload));
                return;
            }
            case 4: {
                OkHttpCallback okHttpCallback = (OkHttpCallback) this.target;
                okHttpCallback.callback.onFailed(HttpProcessor.errorCode, HttpProcessor.pickErrorMessage(okHttpCallback.processor, (IOException) this.payload));
                return;
            }
            case 1: {
                // Any MainActivity instances are finished first; then the router opens
                // main_activity with the saved path in an ImportToAppEvent, and the
                // SaveToAppActivity finishes itself after forwarding.
                com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager.getInstance().finishByClass(MainActivity.class);
                ArrayList<String> paths = new ArrayList<>();
                paths.add((String) this.payload);
                Router.with((SaveToAppActivity) this.target).host("Router").putSerializable("ImportToAppEvent", new ImportToAppEvent(paths, 1, "doc_scan")).path("main_activity").addIntentFlags(67108864).afterAction(((SaveToAppActivity) this.target)::finish).forward();
                return;
            }
            case 11: {
                // The product details query timed out: the listener receives the timeout result
                // with no products.
                BillingResult billingResult = BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build();
                ((ProductDetailsResponseListener) this.target).onProductDetailsResponse(billingResult, new ArrayList<>());
                return;
            }
            case 10: {
                Future future = (Future) this.payload;
                // Acts as a watchdog for a billing async task: only a future that is still running
                // is cancelled with interruption, and only then does the optional target runnable
                // run as the timeout handler; a finished or cancelled future leaves everything
                // untouched.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    LogUtils.w("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            }
            // Republishes a download service event through the event pool.
            case 28:
                handleServiceConnectChange();
                return;
            // Every kind not matched above lands here, so a payload that is not a MessageSnapshot
            // fails the cast.
            default: {
                // The download service's snapshot is handed to the downloader's message flow.
                MessageSnapshotFlow.getImpl().inflow((MessageSnapshot) this.payload);
                return;
            }
        }
    }
}
