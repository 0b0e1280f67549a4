/*
 * Runs one of six jobs chosen by an integer task type, casting up to three untyped arguments to
 * what each job expects. Type 0 turns an app icon drawable into a bitmap, first through a system
 * icon redraw manager reached by reflection and otherwise by drawing it on a canvas, then posts
 * the bitmap to an ImageView. Types 3, 4 and 5 check the network before OCR work: type 3 asks for
 * mobile-data consent, while 4 and 5 either register a text or table recognition listener on the
 * shared recognition singleton and start an upload, or report the offline case to the view. Type
 * 12 calls a named JavaScript function in a web view with an escaped string argument, and any
 * other type saves a share image. Cases 0 and 3 hand this instance to the follow-up runnable they
 * create.
 */
package app.share.dialog;


import app.card.TaskRunnable;

import app.tasks.MobileDataTipHelper;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;


import com.vivo.webviewsdk.R;
import com.vivo.webviewsdk.ui.activity.BaseShareFragmentActivity;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.net.NetCallback;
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



import app.fileview.ExportView;

import app.fileview.FolderView;

import app.helpers.ImageCache;


import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;







import app.bridge.RefreshListenerAdapter;


import java.lang.reflect.Method;
import java.util.ArrayList;


import jsbridge.CommonJsInterface;








import vivo.util.VLog;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0, 3, 4, 5 and 12 have their own cases, and every other value
     * saves a share image.
     */
    public final int taskType;
    /**
     * Primary input per case: icon drawable (0), mode string (3), image list (4), scan file (5),
     * JavaScript function name (12) or bitmap (default).
     */
    public final Object firstArg;
    /**
     * Secondary input per case: target ImageView (0), target string (4), upload tag (5),
     * JavaScript argument (12) or refresh adapter (default); case 3 does not read it.
     */
    public final Object secondArg;
    /**
     * Owner object that each case casts to its own type: share adapter, list activity, color
     * adjust presenter, recognition presenter, JavaScript interface or share activity.
     */
    public final Object thirdArg;

    /**
     * The parameter order (thirdArg, firstArg, taskType, secondArg) differs from the field order,
     * so arguments are easy to swap. A taskType other than 0, 3, 4, 5 and 12 runs the default case.
     */
    public DispatchRunnable(Object thirdArg, Object firstArg, int taskType, Object secondArg) {
        this.taskType = taskType;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Accepts only a dotted identifier path, so the name used in case 12 cannot carry extra
     * script. Each dot-separated part must be non-empty, start with a letter, underscore or dollar
     * sign, and continue with letters, digits, underscores or dollar signs. The -1 split limit
     * keeps trailing empty parts, so "app.onDone" passes while "app.", "a..b" and "f()" fail; null
     * or empty input returns false.
     */
    private static boolean isCallbackName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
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

    /**
     * The icon as it is when it already holds a bitmap; otherwise null, and run draws the drawable
     * itself.
     */
    private static BitmapDrawable fallbackDrawable(Drawable icon) {
        return icon instanceof BitmapDrawable ? (BitmapDrawable) icon : null;
    }

    @Override
    public final void run() {
        // Stays null in case 0 when the icon is null or has no positive intrinsic size; that null
        // is still posted to the view.
        Bitmap result = null;
        switch (this.taskType) {
            case 0:
                {
                    Context context = ((ShareItemAdapter) thirdArg).dialog.getContext();
                    boolean diskCacheEnabled = ImageCache.diskCacheEnabled;
                    Drawable icon = (Drawable) firstArg;
                    if (icon == null) {
                        boolean debugBuild = LogUtils.isDebugBuild;
                        VLog.e("ImageLoader", "can not process a null bitmap");
                    } else {
                        LogUtils.logDebug("AppUtils", "getProcessedAppIcon, addBorder: false");
                        BitmapDrawable processed;
                        // The two labeled blocks route the outcomes: breaking out of nativeFailed
                        // lands on processed = null and skips the context error log, while
                        // breaking out of processDone keeps the value just assigned.
                        processDone: {
                            nativeFailed: {
                                if (context != null) {
                                    Context applicationContext = context.getApplicationContext();
                                    // Reflection is only tried from Android Q on; older versions
                                    // use the icon itself when it is a BitmapDrawable.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                                            // A null bitmap from the redraw manager leaves
                                            // processed null, so the canvas path below draws the
                                            // icon instead.
                                            if (iconBitmap == null) {
                                                break nativeFailed;
                                            }
                                        } catch (Exception e) {
                                            if (LogUtils.isLogEnabled()) {
                                                VLog.d("AppUtils", "processIcon fail", e);
                                            }
                                            processed = fallbackDrawable(icon);
                                            break processDone;
                                        }
                                        processed = new BitmapDrawable(applicationContext.getResources(), iconBitmap);
                                        break processDone;
                                    }
                                    processed = fallbackDrawable(icon);
                                    break processDone;
                                }
                                VLog.e("AppUtils", "context is null or empty srcIcon");
                            }
                            processed = null;
                        }
                        // Canvas fallback: the icon is drawn at its intrinsic size into a new
                        // ARGB_8888 bitmap. A 96×96 vector icon on a version below Q, for example,
                        // gets a 96×96 bitmap; a drawable reporting -1 for its width yields no
                        // bitmap and only a log line.
                        if (processed == null) {
                            if (icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                                new BitmapFactory.Options().inJustDecodeBounds = true;
                                int intrinsicWidth = icon.getIntrinsicWidth();
                                int intrinsicHeight = icon.getIntrinsicHeight();
                                result = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(result);
                                // A drawable paints into its bounds, so they are set to the bitmap
                                // size before drawing; this also changes the bounds of the
                                // caller's drawable.
                                icon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                                icon.draw(canvas);
                            } else {
                                VLog.e("ImageLoader", "invalid drawable");
                            }
                        } else {
                            result = processed.getBitmap();
                        }
                    }
                    // View.post queues the follow-up on the view's UI thread, which receives the
                    // bitmap, or null, together with this instance.
                    TaskRunnable runnable = new TaskRunnable(6, this, result, false);
                    ((ImageView) secondArg).post(runnable);
                    return;
                }
            case 3:
                {
                    boolean connected = com.dorrador.bigbang.ocr.common.utils.AppUtils2.isNetworkConnected();
                    ScanFileListActivity activity = (ScanFileListActivity) thirdArg;
                    // Offline: hides the loading indicator and shows the no-network toast without
                    // starting recognition.
                    if (!connected) {
                        int defaultValue = ScanFileListActivity.defaultValue;
                        activity.setLoadingVisible(false);
                        ToastUtils.showToast(activity.getString(R.string.sync_no_net_tip));
                    } else {
                        // firstArg must be a non-null String; "recognize" picks the text label and
                        // any other value the table label. The continuation wraps this runnable,
                        // so it has access to the same arguments.
                        MobileDataTipHelper.showMobileDataTip(activity, activity.getString(((String) firstArg).equals("recognize") ? R.string.take_recognize : R.string.table_recognize), new SafeBackgroundTask(this, 0));
                    }
                    return;
                }
            case 4:
                {
                    ColorAdjustPresenter presenter = (ColorAdjustPresenter) thirdArg;
                    // Without a view or context nothing happens, not even the start time update.
                    if (presenter.view != null && presenter.context != null) {
                        // The start time feeds the elapsed value reported below; with a start of
                        // 1000 and a check at 1250, "250" is reported.
                        presenter.startTimeMillis = System.currentTimeMillis();
                        boolean networkOk = com.dorrador.bigbang.ocr.common.utils.AppUtils2.isNetworkAvailable((Application) presenter.context.getApplicationContext());
                        ArrayList images = (ArrayList) firstArg;
                        // Offline: the hide and toast calls go through the presenter's main
                        // handler, and usage is reported as a failed text recognition.
                        if (!networkOk) {
                            ColorAdjustActivity offlineActivity = (ColorAdjustActivity) (FolderView) presenter.view;
                            presenter.mainHandler.post(() -> {
                                offlineActivity.hideLoading();
                                ToastUtils.showToast(offlineActivity.getString(R.string.sync_no_net_tip));
                            });
                            presenter.reportUsage(images, "网络不可用", "text", false);
                        } else {
                            // An empty image list finishes early on the UI thread with a failed
                            // result and reports size "0" and the elapsed time; if the view has
                            // become null by then, the code continues to the upload path with the
                            // empty list.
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
                            // Fills list from the images; the third list is created here and not
                            // kept.
                            UploadHelper.collectRecognitionData(images, list, new ArrayList());
                            list.toString();
                            // secondArg must be a non-null String, since hashCode is called on it.
                            String target = (String) secondArg;
                            // Only a target that has the first hash value and equals "table" takes
                            // the table branch and returns; every other value, "recognize"
                            // included, reaches the text recognition after the if.
                            int hashCode = target.hashCode();
                            if (hashCode != 110115790) {
                                if (hashCode == 983697550) {
                                    target.equals("recognize");
                                }
                            } else if (target.equals("table")) {
                                // The listener is set on the shared singleton before the upload
                                // starts, and the table request uses the "tablev2" type.
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TableRecognizeListener(images, new NetCallback(presenter, 10), "ColorAdjustActivity", "tablev2"));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("tablev2", images, "color_filter_activity_tag");
                                return;
                            }
                            // Text path: a text listener wrapping a dispatcher on the presenter is
                            // registered, then a "text" upload starts with the same images and
                            // tag.
                            RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TextRecognizeListener(images, new CallbackDispatcher(presenter, 10), "ColorAdjustActivity"));
                            RecognitionNetUtils.getInstance().uploadImgAndRecognize("text", images, "color_filter_activity_tag");
                        }
                    }
                    return;
                }
            case 5:
                {
                    // The start time is written before the view check, so it changes even when
                    // nothing else runs.
                    long currentTimeMillis = System.currentTimeMillis();
                    RecognitionPresenter presenter = (RecognitionPresenter) thirdArg;
                    presenter.startTime = currentTimeMillis;
                    if (presenter.view != null) {
                        // presenter.context must be non-null here; unlike case 4, this case does
                        // not check it.
                        boolean networkOk = com.dorrador.bigbang.ocr.common.utils.AppUtils2.isNetworkAvailable((Application) presenter.context.getApplicationContext());
                        ScanFile scanFile = (ScanFile) firstArg;
                        // Offline: four UI-thread updates are queued in order, then
                        // onFileRecognized is called with the file directly on the calling thread
                        // rather than through runOnUiThread.
                        if (!networkOk) {
                            TextRecognitionResultEditActivity activity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            activity.getClass();
                            activity.runOnUiThread(new TextResultRunnable(activity, 2));
                            TextRecognitionResultEditActivity editActivity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            editActivity.getClass();
                            editActivity.runOnUiThread(new TextResultRunnable(editActivity, 1));
                            TextRecognitionResultEditActivity barActivity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            barActivity.runOnUiThread(barActivity::refreshTopBar);
                            TextRecognitionResultEditActivity resultActivity = (TextRecognitionResultEditActivity) (ExportView) presenter.view;
                            resultActivity.getClass();
                            resultActivity.runOnUiThread(new TextResultRunnable(resultActivity, 2));
                            ((TextRecognitionResultEditActivity) (ExportView) presenter.view).onFileRecognized(false, false, "3", scanFile);
                        } else {
                            ArrayList<ScanFile> list = new ArrayList<>();
                            list.add(scanFile);
                            // The mode comes from the presenter's recognizeType, not from the
                            // arguments; secondArg serves only as the upload tag.
                            boolean equals = "table".equals(presenter.recognizeType);
                            String target = (String) secondArg;
                            if (equals) {
                                // The table request takes a list, so the file was wrapped in a
                                // one-element list above.
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new TableRecognizeListener(list, new NetCallback(presenter, 11), "RecognitionResultEditActivity", "tablev2"));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("tablev2", list, target);
                            } else {
                                // Text recognition uploads the single ScanFile, and its callback
                                // is built with that same file.
                                RecognitionNetUtils.getInstance().setOnUploadImgAndRecognizeListener(new com.dorrador.bigbang.ocr.file.ui.presenter.TaskCallback(presenter, scanFile, 0));
                                RecognitionNetUtils.getInstance().uploadImgAndRecognize("text", scanFile, target);
                            }
                        }
                    }
                    return;
                }
            case 12:
                {
                    // A name that is not a dotted identifier ends the case silently, so no script
                    // is built.
                    if (!isCallbackName((String) firstArg)) {
                        return;
                    }
                    // Escape the argument so it stays inside the quoted JavaScript string
                    String argument = secondArg == null ? null : ((String) secondArg).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("%", "%25");
                    View jsView = ((CommonJsInterface) thirdArg).webView;
                    // Example: name "app.onShare" and argument "it's" give
                    // javascript:app.onShare('it\'s').
                    String script = "javascript:" + (String) firstArg + "('" + argument + "')";
                    // Both web view types are tried; a view of any other type, or null, loads
                    // nothing.
                    if (jsView instanceof com.vivo.v5.webkit.WebView) {
                        ((com.vivo.v5.webkit.WebView) jsView).loadUrl(script);
                    } else if (jsView instanceof android.webkit.WebView) {
                        ((android.webkit.WebView) jsView).loadUrl(script);
                    }
                    return;
                }
            default:
                {
                    BaseShareFragmentActivity activity = (BaseShareFragmentActivity) thirdArg;
                    Bitmap bitmap = (Bitmap) firstArg;
                    // A bitmap that is non-null and not recycled goes through Bitmap.createBitmap;
                    // a null or recycled one is replaced by the default icon decoded from
                    // resources, so saveNewsImage gets a bitmap from one of these two calls.
                    BaseShareFragmentActivity.saveNewsImage(activity, bitmap != null && !bitmap.isRecycled() ? Bitmap.createBitmap(bitmap) : BitmapFactory.decodeResource(activity.getResources(), R.drawable.webview_sdk_default_icon));
                    ((BaseShareFragmentActivity) ((RefreshListenerAdapter) secondArg).activity).getClass();
                    return;
                }
        }
    }
}
