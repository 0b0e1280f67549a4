package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vivo.push.util.u;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.webviewsdk.ui.webview.SystemWebView;
import com.dorrador.bigbang.ocr.cloud.bean.FileBean;
import com.dorrador.bigbang.ocr.cloud.task.DataUpTask;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadType;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.bean.RouterBean;

import app.puzzle.core.layout.LayoutNode;
import app.parser.Symbol;
import app.parser.Token;
import app.device.identity.Logger;
import app.file.download.FileDownloadBean;
import app.common.BitmapUtil;
import app.common.FileUtils;
import app.storage.KeyValueStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Response;
import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.dorrador.bigbang.ocr.common.base.bean.TableCell;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecg;
import com.dorrador.bigbang.ocr.common.net.traslate.FileItemHeadersImpl;
import com.dorrador.bigbang.ocr.common.ui.R;
import app.registry.ManagerRegistry;
import app.base.LogicManagerPortal;
import net.jalvovia.HeaderProvider;
import app.stat.report.ReportFactory;
import app.storage.path.StoragePathManager;
import app.storage.path.StoragePathProvider;
import app.ui.anim.AnimationEndCallback;
import app.ui.anim.AnimationEndListener;
import app.ui.dialog2.ChainedDismissClickListener;
import app.ui.dialog2.ChainedDismissClickListenerEight;
import app.ui.dialog2.ChainedDismissClickListenerFour;
import app.ui.dialog2.ChainedDismissClickListenerThree;
import app.ui.dialog2.ChainedDismissClickListenerTwo;
import app.ui.dialog2.CheckToggleClickListener;
import app.ui.dialog2.DismissAfterClickListener14;
import app.ui.dialog2.DismissAfterClickListener2;
import app.ui.dialog2.DismissAfterClickListener4;
import app.ui.dialog2.DismissAfterClickListener5;
import app.ui.dialog2.DismissAfterClickListener6;
import app.ui.dialog2.DismissAfterClickListener7;
import app.ui.dialog2.DismissClickListener;
import app.ui.dialog2.DismissClickListener2;
import app.ui.dialog2.DismissClickListener3;
import app.ui.dialog2.DismissClickListener4;
import app.ui.dialog2.DismissClickListenerFour;
import app.ui.dialog2.ToggleClickListener;
import app.scan.core.lib.common.ui.shape.CornerShape;
import app.scan.core.lib.common.ui.shape.NeumorphDrawable;
import app.session.ActivityStack;
import app.common.DisplayUtils;
import app.common.KeyValueParser;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.GlideRequests;
import app.resource.ThemeManager;
import report.event.model.ReportEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONObject;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public class AppUtils {
    /**
     * Uses the fragment's toString() text between prefix and suffix; a null fragment shows as the
     * text null rather than throwing.
     */
    public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /** Shows the dialog unless the activity is finishing or gone. */
    public static void showDialogSafely(Activity activity, android.app.Dialog dialog) {
        // A null activity also skips showing. Showing a dialog whose activity is finishing or
        // destroyed can fail because its window token is gone, so both states are checked first;
        // dialog itself must be non-null whenever the activity is alive.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public static AlertDialog showConfiguredDialog(AlertDialog.Builder builder, boolean cancelable, View view) {
        // show() runs before setContentView: showing creates the dialog and installs the builder's
        // own layout, and setting view afterwards swaps that layout for the caller's view.
        // setCancelable after show still applies to later back presses.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        return dialog;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static void appendConfigEntry(String key, StringBuilder builder, char separator, long value, String suffix) {
        // Reads the root directory from the file contents manager; the Kotlin check fails at once,
        // with key as the expression name in its message, when that directory is null, so builder
        // is untouched in that case. Example: root /r, separator '/', value 42 and suffix .jpg
        // append /r/42.jpg.
        String config = fileContentsManager().getRootDir();
        Intrinsics.checkNotNullExpressionValue(config, key);
        builder.append(config);
        builder.append(separator);
        builder.append(value);
        builder.append(suffix);
    }

    public static String concatTwo(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static void logFlaggedMessage(String prefix, boolean flag, String tag, String message) {
        // LogUtils.error receives tag and message unchanged, and a third argument made of prefix
        // joined with the flag, e.g. ok= and true give ok=true.
        LogUtils.error(tag, message, prefix + flag);
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static void logIfEnabled(String prefix, boolean flag, boolean enabled, String tag) {
        // enabled is passed as LogUtils.log's first argument; the text is prefix followed by true
        // or false.
        LogUtils.log(enabled, tag, prefix + flag);
    }

    public static String concatWithInt(String first, String second, String third, int value) {
        return first + second + third + value;
    }

    public static void appendMixedParts(StringBuilder builder, int count, String text, int second, String suffix) {
        builder.append(count);
        builder.append(text);
        builder.append(second);
        builder.append(suffix);
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static void appendAndLog(StringBuilder builder, int count, boolean enabled, String tag) {
        // count is appended before logging, so the logged text is everything builder already held
        // plus the number, and builder keeps the number afterwards.
        builder.append(count);
        LogUtils.log(enabled, tag, builder.toString());
    }

    public static String buildFilePath(String first, String second, String third, String parent) {
        // The three parts become one file name that java.io.File resolves against parent,
        // inserting the separator. Example: parent /data/x with img, _1 and .jpg gives
        // /data/x/img_1.jpg.
        return new java.io.File(parent, first + second + third).getPath();
    }

    public static void appendSeparated(StringBuilder builder, String text, char separator, String suffix) {
        builder.append(text);
        builder.append(separator);
        builder.append(suffix);
    }

    public static String buildConfigString(String key, StringBuilder builder, char separator, long value, String suffix) {
        // Same assembly and null check as appendConfigEntry, but the whole builder content is
        // returned, including anything the caller put there before.
        String config = fileContentsManager().getRootDir();
        Intrinsics.checkNotNullExpressionValue(config, key);
        builder.append(config);
        builder.append(separator);
        builder.append(value);
        builder.append(suffix);
        String result = builder.toString();
        // The finished path goes to FileUtils.preparePath before it is returned, so callers get it
        // only after that step has run.
        FileUtils.preparePath(result);
        return result;
    }

    public static void appendFourParts(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static int measureViewHeight(int size, int mode, View view, int widthSpec) {
        // Measures view with the caller's width spec and a height spec built from size and mode,
        // then reads the height that measure pass settled on. Example: size 500 with
        // MeasureSpec.AT_MOST lets the view report any height up to 500 pixels.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
        return view.getMeasuredHeight();
    }

    public static void logBuiltMessage(StringBuilder builder, String text, boolean enabled, String tag) {
        // The cast selects append(Object), so a null text adds the four letters null instead of
        // failing.
        builder.append((Object) text);
        LogUtils.print(enabled, tag, builder.toString());
    }

    public static String concatThrowable(String prefix, Throwable e) {
        return prefix + e;
    }

    public static void logStackTrace(Throwable e, StringBuilder builder, String tag, String message) {
        // Log.getStackTraceString adds the throwable's full trace, so the logged text is the
        // builder's prefix followed by that trace; builder keeps the trace afterwards.
        builder.append(Log.getStackTraceString(e));
        LogUtils.log(tag, message, builder.toString());
    }

    public static String concatList(String prefix, ArrayList list) {
        return prefix + list;
    }

    public static void logStackTraceError(Throwable e, StringBuilder builder, String tag, String message) {
        builder.append(Log.getStackTraceString(e));
        LogUtils.error(tag, message, builder.toString());
    }

    public static String concatArray(String prefix, Object[] values) {
        // The elements are appended, e.g. "[a, b]".
        return prefix + Arrays.toString(values);
    }

    public static LayoutNode addAndWrap(ArrayList list, LayoutNode node, LayoutNode next) {
        // node is added to list before the new LayoutNode is built from next, so list already
        // holds node if that constructor throws.
        list.add(node);
        return new LayoutNode(next);
    }

    public static String appendIntChar(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static void logJsonError(JSONException e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Logger.print(tag, builder.toString());
    }

    public static String substringChecked(StringBuilder builder, int trimEnd, int start, String name) {
        // The end index is builder.length() + trimEnd, so trimEnd is an offset from the end: a
        // builder holding a, b, c and a trailing comma, with start 0 and trimEnd -1, gives abc.
        // The Kotlin check labels the result with name.
        String result = builder.substring(start, builder.length() + trimEnd);
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static void emitResponseBody(Response response, ObservableEmitter emitter) {
        Object body = response.body();
        // The body is checked non-null before onNext because RxJava 2 refuses null items; a null
        // body fails here with the Kotlin null check instead of inside the emitter.
        Intrinsics.checkNotNull(body);
        emitter.onNext(body);
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void logFormatted(boolean flag, String prefix, boolean enabled, String tag) {
        // Intrinsics.stringPlus joins prefix and flag the way Kotlin's + does, writing null for a
        // null prefix.
        LogUtils.log(enabled, tag, Intrinsics.stringPlus(prefix, flag));
    }

    public static String appendIntStringInt(StringBuilder builder, int first, String text, int second) {
        builder.append(first);
        builder.append(text);
        builder.append(second);
        return builder.toString();
    }

    public static boolean builderContains(StringBuilder builder, String key, String needle, boolean ignoreCase, int startIndex) {
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, key);
        // Searches the builder's whole text with Kotlin's contains; ignoreCase true matches
        // regardless of letter case.
        return StringsKt.contains(text, needle, ignoreCase);
    }

    public static String appendFlowInfo(StringBuilder builder, int count, String separator, OperationFlow flow, String suffix) {
        builder.append(count);
        builder.append(separator);
        // The casts route fid and title through append(Object), so null values print as null. With
        // count 2, separator ":" and suffix " " the text is 2: then the fid, a space and the
        // title.
        builder.append((Object) flow.getFid());
        builder.append(suffix);
        builder.append((Object) flow.getTitle());
        return builder.toString();
    }

    public static boolean requestUrlContains(Request request, String needle, boolean ignoreCase, int startIndex) {
        // Matches against the full URL text, so scheme, host, path and query can all contain the
        // needle.
        return StringsKt.contains(request.url().toString(), needle, ignoreCase);
    }

    public static String appendTimestamp(StringBuilder builder, String suffix) {
        // Adds milliseconds since the epoch, so two calls within the same millisecond give the
        // same text.
        builder.append(System.currentTimeMillis());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static Intent createActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }

    public static String buildExternalPath(StringBuilder builder, String first, String second) {
        // Starts from the external storage root and appends first and second with no separator
        // inserted: root /sd with /App and /img gives /sd/App/img. The path passes through
        // FileUtils.preparePath before it is returned.
        builder.append(Environment.getExternalStorageDirectory().toString());
        builder.append(first);
        builder.append(second);
        String path = builder.toString();
        FileUtils.preparePath(path);
        return path;
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String joinFourParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String appendErrorMessage(Throwable e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String toJsonString(HashMap map) {
        return new Gson().toJson(map);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static float scaleOffset(float value, float origin, float scale, float offset) {
        // Shifts by origin, scales, then adds offset. Example: value 10, origin 4, scale 2 and
        // offset 1 give (10 - 4) * 2 + 1 = 13.
        return (value - origin) * scale + offset;
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static float divideOffset(float value, float origin, float scale, float offset) {
        // Divides instead of multiplying: value 10, origin 4, scale 2 and offset 1 give (10 - 4) /
        // 2 + 1 = 4. A zero scale yields an infinite or NaN float rather than an exception.
        return (value - origin) / scale + offset;
    }

    public static StringBuilder newBuilderIntStringInt(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    // the first instance is built only for its constructor's effects
    public static Symbol createPair(String a, String b) {
        new Symbol(a);
        return new Symbol(b);
    }

    public static StringBuilder newBuilderLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    // the earlier instances are built only for their constructor's effects
    public static Symbol createTriple(String a, String b, String c) {
        new Symbol(a);
        new Symbol(b);
        return new Symbol(c);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static RouterBean registerRoute(Map map, String key, RouterBean bean, String desc, Class targetClass) {
        // bean is stored under key first; the returned RouterBean is a separate new object that
        // carries only desc and targetClass.
        map.put(key, bean);
        RouterBean route = new RouterBean();
        route.setDesc(desc);
        route.setTargetClass(targetClass);
        return route;
    }

    public static Bitmap decodeBitmapFromBuilder(StringBuilder builder, String path) {
        // path is appended to whatever text builder already holds, and the combined text is what
        // BitmapUtil.decodeFile receives.
        builder.append((Object) path);
        return BitmapUtil.decodeFile(builder.toString());
    }

    public static Observable subscribeOnIo(Observable observable) {
        // Subscription work runs on a scheduler wrapped around ThreadUtils' executor, so the
        // source starts on that executor's threads rather than the caller's.
        return observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static Observable observeOnMain(Observable observable, String tag) {
        // Downstream callbacks move to the Android main thread; the Kotlin check labels the result
        // with tag.
        Observable result = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, tag);
        return result;
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static Long getTimestampValue(KeyValueStore store, String key) {
        // The current time is passed as the default, so a missing key reads as now rather than as
        // zero.
        return store.getLong(key, System.currentTimeMillis());
    }

    public static StringBuilder newBuilderFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static Object applyWindowStyle(Window window, int animations, int background, String serviceName) {
        // Same steps as setupDialogWindow: animation style and background go onto window, then the
        // named system service is fetched from the window's context.
        window.setWindowAnimations(animations);
        window.setBackgroundDrawableResource(background);
        return window.getContext().getSystemService(serviceName);
    }

    public static ArrayList singletonScanList(ScanFile file) {
        ArrayList list = new ArrayList<>();
        list.add(file);
        return list;
    }

    public static Object getFromEnd(List list, int fromEnd) {
        // fromEnd counts back from the size: 1 returns the last element and list.size() the first;
        // 0 or a value above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }

    public static HashMap validateUploadArgs(FileBean bean, String beanName, ObservableEmitter emitter, String emitterName) {
        // Both arguments must be non-null; the Kotlin parameter check throws with the given name
        // otherwise, and only then is a fresh empty HashMap returned.
        Intrinsics.checkNotNullParameter(bean, beanName);
        Intrinsics.checkNotNullParameter(emitter, emitterName);
        return new HashMap<>();
    }

    public static String concatIntString(int value, String suffix) {
        return value + suffix;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String putAndSerialize(int value, HashMap map, String key, HashMap map1) {
        // value goes into map under key, but map1 is what Gson serializes, so the new entry
        // appears in the JSON only when map1 is map or holds it.
        map.put(key, value);
        return new Gson().toJson(map1);
    }

    public static HashMap mapOfPairs(String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    public static float solveLinear(float a, float b, float c, float d) {
        // Solves a * b + d * x = c for x. Example: a 2, b 3, c 10 and d 2 give (10 - 6) / 2 = 2.
        return (c - a * b) / d;
    }

    public static RequestBody createJsonRequestBody(MediaType.Companion companion, String mediaType, String value, String name,
            RequestBody.Companion companion1, String content) {
        // mediaType is parsed through the OkHttp companion, value is null-checked under name, and
        // the body holds content tagged with the parsed type.
        MediaType type = companion.parse(mediaType);
        Intrinsics.checkNotNullExpressionValue(value, name);
        return companion1.create(type, content);
    }

    public static String appendPackageName(Context context, StringBuilder builder, String suffix) {
        builder.append(context.getPackageName());
        builder.append(suffix);
        return builder.toString();
    }

    public static void pushChar(char ch, LinkedList list) {
        // Each char becomes a CharToken added at the tail, so repeated calls keep input order.
        list.addLast(new Token.CharToken(ch));
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // Appends the view followed by its adapter, layout manager and context, each with a label,
        // so the text identifies which list a failure came from.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static void setInterceptorCapacity(int capacity, RouterBean bean) {
        // The interceptor list starts empty; capacity only sizes its backing array and must not be
        // negative, or ArrayList throws IllegalArgumentException.
        bean.setPageInterceptors(new ArrayList<>(capacity));
    }

    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static Paint createStyledPaint(Paint paint, Paint.Style style, int flags) {
        // style is set on paint, while a separate new Paint built from flags alone is returned.
        paint.setStyle(style);
        return new Paint(flags);
    }

    public static String appendExceptionString(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static void validateUploadTask(DataUpTask task, String taskName, OperationFlow flow, String flowName,
            ObservableEmitter emitter, String emitterName) {
        // Arguments are checked in order and the first null throws with its name, so the order
        // decides which name appears in the error.
        Intrinsics.checkNotNullParameter(task, taskName);
        Intrinsics.checkNotNullParameter(flow, flowName);
        Intrinsics.checkNotNullParameter(emitter, emitterName);
    }

    public static String concatIntegerCharString(Integer value, char separator, String suffix) {
        // The leading empty string makes the whole expression string concatenation; without it,
        // Integer plus char would unbox and add numerically. Example: 3, ':' and x give 3:x, and a
        // null value gives null:x.
        return "" + value + separator + suffix;
    }

    public static void addDownloadTask(DownloadType type, String fid, String name, ScanFile file, ArrayList list) {
        // A FileDownloadBean built from type, fid, name and file is appended at the end of list.
        list.add(new FileDownloadBean(type, fid, name, file));
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static void logFlowId(OperationFlow flow, String key, boolean enabled, String tag) {
        // The logged text is key followed by the flow's fid, with a null on either side printed as
        // null.
        LogUtils.log(enabled, tag, Intrinsics.stringPlus(key, flow.getFid()));
    }

    public static String concatStringIntChar(String prefix, int value, char separator) {
        return prefix + value + separator;
    }

    public static void appendImageId(ScanFile file, StringBuilder builder, String suffix) {
        builder.append(file.getImageId());
        builder.append(suffix);
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        u.a(tag, builder.toString());
    }

    public static String concatMixedFour(String prefix, int value, String middle, int second) {
        return prefix + value + middle + second;
    }

    public static void logWithCount(String prefix, int value, String tag, String message) {
        LogUtils.error(tag, message, prefix + value);
    }

    public static String concatMixedFive(String prefix, int value, String middle, int second, String suffix) {
        return prefix + value + middle + second + suffix;
    }

    public static void postEvent(String text, int value, EventBus bus) {
        // Wraps text and value in an EventMessage and posts it on bus, which delivers it to the
        // subscribers registered for that type.
        bus.post(new EventMessage(text, value));
    }

    public static int computeIntRatio(int a, int b, int c, int d) {
        // Integer division truncates toward zero before d is added: (7 - 2) / 2 + 1 gives 3, and
        // (-7 - 2) / 2 + 1 gives -3. A zero c throws ArithmeticException.
        return (a - b) / c + d;
    }

    public static void emitError(String message, ObservableEmitter emitter) {
        // The message becomes a plain Throwable passed to onError, which ends the stream for that
        // emitter.
        emitter.onError(new Throwable(message));
    }

    public static String concatWithTwoStrings(String prefix, int value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    /**
     * Whether the privilege page of the main site is used (ModuleConfig.getPrvilegeUrl). Nothing in
     * the tree sets this switch, so it is off and the default privilege page is used.
     */
    public static Boolean useMainSitePrivilege() {
        return Boolean.FALSE;
    }

    /** Whether the privilege page of the alternative site is used; off, like useMainSitePrivilege. */
    public static Boolean useAltSitePrivilege() {
        return Boolean.FALSE;
    }

    public static void logWarning(String first, String second, String tag) {
        LogUtil.w(tag, first + second);
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static void loadUrlConcat(String first, String second, String third, SystemWebView view) {
        // The three parts are joined with no separator and loaded as one URL.
        view.loadUrl(first + second + third);
    }

    // Members that stood in app/scan/core/lib/common/AppUtils.java, the same class under another name.

    public static String tag;
    public static int counter;
    public static long timestamp;
    /**
     * Holds the dialog shown by showPermissionDialog; dismissDialog closes it and sets the field
     * back to null, but only while it is still showing.
     */
    public static Dialog currentDialog;
    /**
     * Cache for getCameraSizes, filled on the first successful query and returned for the rest of
     * the process.
     */
    public static Size[] cameraSizes;
    /**
     * Must hold the application before dp2px, getString, getVersionCode, getVersionName or
     * isEnabled run, since each dereferences this field; getAppContext returns it as is.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application application;

    /** A new random id (UUID) for a file, folder or request. */
    public static String generateUuid() {
        // A random version 4 UUID in its 36-character text form with hyphens, different on each
        // call.
        return UUID.randomUUID().toString();
    }

    public static String getId() {
        // Alias of generateUuid, so each call gives a new value; generateId below is another
        // alias.
        return generateUuid();
    }

    public static String generateId() {
        return generateUuid();
    }

    public static Context getAppContext() {
        // Returns the stored application, or null before it is assigned.
        return application;
    }

    public static com.dorrador.bigbang.ocr.common.logic.filecontents.manager.IFileContentsManager fileContentsManager() {
        // Each call fetches the manager from CommonUtils2's singleton; nothing is cached in this
        // class.
        return app.util3.CommonUtils2.INSTANCE.getFileContentsManager();
    }

    /**
     * Appends the root directory, separator, creation time and suffix to builder; rootDirName only
     * names where the root directory comes from.
     */
    public static void appendRootDirPath(String rootDirName, StringBuilder builder, char separator, long createTime, String suffix) {
        // No null check here, unlike appendConfigEntry: a null root directory is appended as the
        // text null.
        builder.append(fileContentsManager().getRootDir()).append(separator).append(createTime).append(suffix);
    }

    public static void appendPathParts(String rootDirName, StringBuilder builder, char separator, long createTime, String suffix) {
        appendRootDirPath(rootDirName, builder, separator, createTime, suffix);
    }

    /** As appendRootDirPath, returning the path built. */
    public static String buildContentPath(String rootDirName, StringBuilder builder, char separator, long createTime, String suffix) {
        appendRootDirPath(rootDirName, builder, separator, createTime, suffix);
        return builder.toString();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast: 16 dp at density 2.75
        // gives 44.5, cast to 44. It reads the application's metrics, while dpToPx reads the
        // system's.
        return (int) (dp * application.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderWithLong(String text, long value, String after) {
        return new StringBuilder(text).append(value).append(after);
    }

    /** Logs message followed by the result. */
    public static void logBooleanResult(boolean result, String message, boolean flag, String tag) {
        LogUtils.a(flag, tag, message + result);
    }

    public static String getString(int resId) {
        // Reads through the stored application, so the text follows the app's current locale; an
        // unknown resId throws Resources.NotFoundException.
        return application.getString(resId);
    }

    /** True when the whole text matches regex; null text never matches. */
    public static boolean isMatch(String regex, CharSequence text) {
        // Pattern.matches compiles regex on every call and needs the entire text to match; unlike
        // matchesPattern, an empty text passes here when regex accepts it.
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean matchesRegex(String regex, CharSequence text) {
        return isMatch(regex, text);
    }

    /** Settings kept in the app's settings store. */
    public static void saveBooleanData(String key, boolean value) {
        // All three setters write through MultiTargetHandler's shared instance and differ only in
        // value type.
        app.settings.MultiTargetHandler.sInstance.putBoolean(key, value);
    }

    public static void saveStringData(String key, String value) {
        app.settings.MultiTargetHandler.sInstance.putString(key, value);
    }

    public static void saveIntData(String key, int value) {
        app.settings.MultiTargetHandler.sInstance.putInt(key, value);
    }

    public static String formatPixels(int x, int y) {
        return ToastUtils.formatPixelNum(x, y);
    }

    public static boolean createDir(String path) {
        // mkdirs returns false when the directory already exists as well as on failure, so false
        // does not always mean the path is missing.
        return new File(path).mkdirs();
    }



    /**
     * 获取指定圆角半径的CornerShape
     */
    public static CornerShape getCornerShape(int radius) {
        // A fresh builder per call; all four corners get the same radius, converted to float, and
        // cornerType is set to 0.
        CornerShape.CornerShapeBuilder builder = new CornerShape.CornerShapeBuilder();
        float size = radius;
        builder.cornerType = 0;
        builder.topLeft = size;
        builder.topRight = size;
        builder.bottomRight = size;
        builder.bottomLeft = size;
        return new CornerShape(builder, null);
    }

    /**
     * 淡入淡出动画
     *
     * @param viewRef  目标视图弱引用
     * @param isFadeIn true-淡入 false-淡出
     * @param duration 动画时长
     */
    public static void fadeView(final WeakReference<View> viewRef, final boolean isFadeIn, final int duration) {
        View view = viewRef.get();
        // Starts at the opposite end of the fade: 0 to 1 for fade in, 1 to 0 for fade out.
        float startAlpha = isFadeIn ? 0 : 1;
        float endAlpha = isFadeIn ? 1 : 0;
        AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
        anim.setDuration(duration);
        view.setAnimation(anim);
        // The animation is set before visibility changes, so the parent can keep drawing a view
        // that turns GONE while its fade-out runs.
        view.setVisibility(isFadeIn ? View.VISIBLE : View.GONE);
        view.startAnimation(anim);
    }

    /**
     * 显示信息日志
     */
    public static void logInfo(String tag, String info) {
        // requireNonNull throws NullPointerException when the settings manager is not registered,
        // before anything is logged; logError below does the same.
        Objects.requireNonNull(ManagerRegistry.getSettings());
        LogUtils.i(tag, info);
    }

    /**
     * 显示错误日志
     */
    public static void logError(String tag, String info, Throwable tr) {
        Objects.requireNonNull(ManagerRegistry.getSettings());
        LogUtils.e(tag, info, tr);
    }

    /**
     * 带凸起效果的背景装饰
     */
    public static void setRaisedBackgroundDec(ViewGroup view, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Shorthand for type 0, which picks the regular corner size.
        setRaisedBackgroundDec(view, context, attrs, defStyleAttr, defStyleRes, 0);
    }

    /**
     * 带凸起效果的背景装饰（指定边框类型）
     */
    public static void setRaisedBackgroundDec(ViewGroup view, Context context,
                                              AttributeSet attrs, int defStyleAttr, int defStyleRes, int type) {
        Resources resources = context.getResources();

        // The drawable takes the view's attributes and style resources; style 0 here, while
        // applyConcaveBackgroundDec sets 1.
        NeumorphDrawable background = new NeumorphDrawable(context, attrs, defStyleAttr, defStyleRes);
        background.setShapeMode(0);
        background.setStyle(0);
        background.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_raised_offset));
        background.setHighlightColor(ContextCompat.getColor(
                context, R.color.Primary_raised_highlight_background));
        background.setShadowColor(ContextCompat.getColor(
                context, R.color.Primary_raised_Shadow));
        background.setBackgroundColor(ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.Primary_raised_background)));
        // Edit mode and translationZ are read once here, so the drawable gets their values at this
        // moment.
        background.state.inEditMode = view.isInEditMode();
        background.setElevation(view.getTranslationZ());
        // radius pads the drawable on every side and the view left and right; the separate _h
        // dimension pads the view top and bottom.
        int radius = resources.getDimensionPixelSize(R.dimen.Primary_raised_effect);
        int dstEffectInvisible = resources.getDimensionPixelSize(R.dimen.Primary_raised_effect_h);
        background.setPadding(radius, radius, radius, radius);
        // After the background swap, requestLayout and invalidateOutline make the view re-measure
        // and rebuild its outline for the new drawable.
        view.setBackgroundDrawable(background);
        view.requestLayout();
        view.invalidateOutline();
        view.setPadding(radius, dstEffectInvisible, radius, dstEffectInvisible);
        // Type 0 uses the regular corner size and 1 the small one; any other type leaves the
        // drawable's corner shape as constructed.
        if (type == 0) {
            setCornerRadii(background, resources.getDimensionPixelSize(R.dimen.Background_conner_size));
        } else if (type == 1) {
            setCornerRadii(background, resources.getDimensionPixelSize(R.dimen.Background_conner_size_small));
        }
    }


    public static void setCornerRadii(NeumorphDrawable background, int radius) {
        background.setCornerShape(getCornerShape(radius));
    }

    /**
     * 获取List的安全元素（索引越界返回defaultValue）
     */
    public static <T> T getItemOrDefault(int index, List<T> list, T defaultValue) {
        // isIndexValid covers a null list, a negative index and one at or past the size, so this
        // never throws for those: index 3 on a three-item list returns defaultValue.
        if (isIndexValid(index, list)) {
            return list.get(index);
        }
        return defaultValue;
    }

    /**
     * 获取指定服务类对应的Intent
     */
    public static Intent getServiceIntent(Context context, Class<?> clazz) {
        LogUtils.debug("AppUtils", "<getServiceIntent> name: " + clazz.getName());
        // The intent's action is the service class name; intern() returns the canonical String and
        // does not change the text.
        Intent intent = new Intent(clazz.getName().intern());
        // Flags 0 ask the package manager for every service whose intent filter accepts this
        // action.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentServices(intent, 0);
        LogUtils.debug("AppUtils", "<getServiceIntent> matches: " + matches);
        ComponentName componentName;
        // With at least one match, the first result's package and class make the intent explicit;
        // with none, the intent stays implicit as built above.
        if (!matches.isEmpty()) {
            ServiceInfo serviceInfo = matches.get(0).serviceInfo;
            LogUtils.debug("AppUtils", "<getServiceIntent> serviceInfo.packageName: " + serviceInfo.packageName
                    + ", serviceInfo.name: " + serviceInfo.name);
            componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name.intern());
        } else {
            componentName = null;
        }
        LogUtils.debug("AppUtils", "<getServiceIntent> componentName: " + componentName);
        if (componentName != null) {
            intent.setComponent(componentName);
        }
        return intent;
    }

    /**
     * 带确认按钮的对话框
     */
    public static AlertDialog showConfirmDialog(Context context, String message, String confirmText,
                                                String cancelText, @Nullable View.OnClickListener confirmListener,
                                                @Nullable View.OnClickListener cancelListener) {
        // Fixed choices: no title, no checkbox text, type 0 styling and cancelable; the two texts
        // and listeners go to createCommonDialog's button slots.
        return createCommonDialog(
                context, null, message, cancelText, confirmText,
                null, false, 0, cancelListener, confirmListener, true);
    }

    /**
     * 日志级别名称
     */
    public static String getLogLevelName(int level) {
        // Levels 2 to 6 are android.util.Log's VERBOSE through ERROR constants and map to their
        // letters.
        switch (level) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            default:
                // Levels outside that range show their distance from the nearest end: level 0
                // gives V-2 and level 8 gives E+2.
                return level < 2 ? "V-" + (2 - level) : "E+" + (level - 6);
        }
    }

    /**
     * 通用对话框
     */
    public static AlertDialog showCommonDialog(Context context, String title, String message,
                                               String confirmText, String cancelText, int type,
                                               @Nullable View.OnClickListener confirmListener,
                                               @Nullable View.OnClickListener cancelListener) {
        // No checkbox and cancelable; type picks the confirm button style as in
        // createCommonDialog.
        return createCommonDialog(context, title, message, confirmText, cancelText,
                null, false, type, confirmListener, cancelListener, true);
    }

    /**
     * 通用对话框（指定是否可取消）
     */
    public static AlertDialog showCommonDialog(Context context, String title, String message,
                                               String confirmText, String cancelText, int type,
                                               @Nullable View.OnClickListener confirmListener,
                                               @Nullable View.OnClickListener cancelListener,
                                               boolean cancelable) {
        // Same as the overload above, except that cancelable is chosen by the caller.
        return createCommonDialog(context, title, message, confirmText, cancelText,
                null, false, type, confirmListener, cancelListener, cancelable);
    }

    /**
     * 带图片的通用对话框
     */
    public static AlertDialog showDialogWithImage(Context context, String title, String message,
                                                  String confirmText, String cancelText, int type,
                                                  @Nullable View.OnClickListener confirmListener,
                                                  @Nullable View.OnClickListener cancelListener,
                                                  boolean cancelable, Drawable icon) {
        AlertDialog dialog = createCommonDialog(context, title, message, confirmText, cancelText,
                null, false, type, confirmListener, cancelListener, cancelable);

        // findViewById on the dialog works because createCommonDialog has already shown it and set
        // the inflated view; the container is made visible and the icon is added at its own size.
        LinearLayout extraContainer = dialog.findViewById(R.id.extra_containt);
        extraContainer.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(icon);
        extraContainer.addView(imageView);
        return dialog;
    }

    /**
     * 带图片的对话框（不可取消）
     */
    public static AlertDialog showDialogWithImage(Context context, String title, String message,
                                                  String confirmText, String cancelText, Drawable icon,
                                                  @Nullable View.OnClickListener confirmListener,
                                                  @Nullable View.OnClickListener cancelListener) {
        // Not cancelable with type 0 styling; the icon steps that follow match the overload above.
        AlertDialog dialog = createCommonDialog(context, title, message, confirmText, cancelText,
                null, false, 0, confirmListener, cancelListener, false);

        LinearLayout extraContainer = dialog.findViewById(R.id.extra_containt);
        extraContainer.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(icon);
        extraContainer.addView(imageView);
        return dialog;
    }


    /**
     * 带提示框的对话框（不可取消）
     */
    public static AlertDialog showAlertDialogNotCancelable(Context context, String title, String content,
                                                           String confirmText, String cancelText,
                                                           @Nullable View.OnClickListener confirmListener,
                                                           @Nullable View.OnClickListener cancelListener) {
        return showCommonDialog(context, title, content, cancelText,
                confirmText, 0, cancelListener, confirmListener, false);
    }

    /**
     * 提示框对话框
     */
    public static AlertDialog showAlertDialog(Context context, String title, String content,
                                              String confirmText, int type,
                                              @Nullable View.OnClickListener confirmListener,
                                              @Nullable View.OnClickListener cancelListener) {
        return showCommonDialog(context, "", title, confirmText, content, type, cancelListener, confirmListener);
    }

    /**
     * 查找当前可见的最上层Fragment
     */
    public static Fragment findTopVisibleFragment(@NonNull FragmentManager manager, Fragment parent,
                                                  boolean onlyAddStack) {
        // The guard turns a null or empty list into an empty one, so the loop does not run and
        // parent is returned.
        List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.isEmpty()) {
            fragments = Collections.emptyList();
        }
        // Walks from the last fragment in the manager's list back to the first, so later-added
        // fragments are checked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // A candidate must be resumed, visible and have its user-visible hint set; hidden or
            // paused fragments are skipped.
            if (fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                // Without onlyAddStack the search descends into the first candidate and never
                // returns to its earlier siblings; the result is the deepest candidate found, or
                // that fragment itself when its child manager has none.
                if (!onlyAddStack) {
                    return findTopVisibleFragment(fragment.getChildFragmentManager(), fragment, false);
                }
                Bundle arguments = fragment.getArguments();
                // With onlyAddStack, only candidates whose arguments hold args_is_add_stack true
                // are descended into; others are passed over and the loop goes on to earlier
                // fragments.
                if (arguments != null && arguments.getBoolean("args_is_add_stack")) {
                    return findTopVisibleFragment(fragment.getChildFragmentManager(), fragment, true);
                }
            }
        }
        // No candidate at this level returns the parent passed in, which is null when a top-level
        // call finds nothing.
        return parent;
    }

    /**
     * 从json字符串中按类型读取值
     */
    public static <T> T getValueByType(String json, String key, T defaultValue, byte type) {
        // Null or empty json or key returns defaultValue without parsing.
        if (json != null && json.length() != 0 && key != null && key.length() != 0) {
            try {
                // Malformed json makes the JSONObject constructor throw JSONException, which is
                // logged and turns into defaultValue.
                return getValueByType(new JSONObject(json), key, defaultValue, type);
            } catch (JSONException e) {
                Log.e("JsonUtils", "getValueByType: ", e);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * 按类型读取值
     * type: 0-boolean 1-int 2-long 3-double 4-String 5-JSONObject 6-JSONArray
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValueByType(JSONObject object, String key, T defaultValue, byte type) {
        // A missing key or a value of the wrong kind surfaces as JSONException from the typed
        // getter and falls through to defaultValue; org.json's typed getters also coerce, so a
        // stored string 5 reads as 5 for type 1.
        if (key.length() != 0) {
            try {
                Object value;
                if (type == 0) {
                    value = object.getBoolean(key);
                } else if (type == 1) {
                    value = object.getInt(key);
                } else if (type == 2) {
                    value = object.getLong(key);
                } else if (type == 3) {
                    value = object.getDouble(key);
                } else if (type == 4) {
                    value = object.getString(key);
                } else if (type == 5) {
                    value = object.getJSONObject(key);
                } else {
                    // Codes above 6 or below 0 return defaultValue without touching the object.
                    if (type != 6) {
                        return defaultValue;
                    }
                    value = object.getJSONArray(key);
                }
                // The cast to T is unchecked; if T disagrees with type, the ClassCastException
                // appears in the caller where the result is used as T.
                return (T) value;
            } catch (JSONException e) {
                Log.e("JsonUtils", "getValueByType: ", e);
            }
        }
        return defaultValue;
    }

    /**
     * 带描述的对话框
     */
    public static AlertDialog showDescriptionDialog(Context context, String title, String content,
                                                    String description, String confirmText, String cancelText,
                                                    int type, @Nullable View.OnClickListener confirmListener,
                                                    @Nullable View.OnClickListener cancelListener, boolean withBackground) {

        // Inflated with a null parent, so the layout root's own size parameters are dropped and
        // the window width set below governs the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common_desp_alert, null);

        // 背景处理
        if (withBackground) {
            // The rounded background applies only when withBackground is set, the same flag that
            // moves the dialog to the bottom at full width below.
            dialogView.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.bg_common_primary_r12));
        }

        // 标题
        TextView titleView = dialogView.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 内容
        TextView contentView = dialogView.findViewById(R.id.content);
        if (!TextUtils.isEmpty(content)) {
            // Content longer than 13 characters is left-aligned and shorter content centered; a
            // 20-character text is left-aligned.
            contentView.setGravity(content.length() > 13 ? Gravity.LEFT : Gravity.CENTER);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // 描述
        View descContainer = dialogView.findViewById(R.id.desc_containt);
        TextView descView = dialogView.findViewById(R.id.desc);
        // The whole description container hides when description is null or empty, not just its
        // text view.
        if (!TextUtils.isEmpty(description)) {
            descContainer.setVisibility(View.VISIBLE);
            descView.setText(description);
        } else {
            descContainer.setVisibility(View.GONE);
        }

        // 创建对话框
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                false, dialogView);

        // 按钮
        TextView positiveBtn = dialogView.findViewById(R.id.positive);
        TextView negativeBtn = dialogView.findViewById(R.id.negative);

        // Buttons are wired after the dialog has been shown, so each listener is built with the
        // live dialog.
        if (!TextUtils.isEmpty(confirmText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            // Type 3 uses the danger background with white text; every other type, including 0 and
            // negatives, gets the themed primary style.
            if (type > 0) {
                if (type == 3) {
                    positiveBtn.setBackgroundResource(R.drawable.danger_btn_bg);
                    positiveBtn.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    positiveBtn.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                    positiveBtn.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
                }
            } else {
                positiveBtn.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                positiveBtn.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            positiveBtn.setText(confirmText);
            // DismissAfterClickListener7 receives confirmListener, which may be null, together
            // with the dialog.
            positiveBtn.setOnClickListener(new DismissAfterClickListener7(
                    confirmListener, dialog));
        } else {
            // With no confirm text only one button remains: the negative button's weight is
            // cleared and its width fixed at half the dialog width so it does not stretch across
            // the row.
            positiveBtn.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) negativeBtn.getLayoutParams()).weight = 0;
            setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2, negativeBtn);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(cancelText);
            negativeBtn.setOnClickListener(new ChainedDismissClickListener(
                    cancelListener, dialog));
        } else {
            // Mirror case: no cancel text hides the negative button and fixes the positive one at
            // half the dialog width.
            negativeBtn.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) positiveBtn.getLayoutParams()).weight = 0;
            setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2, positiveBtn);
        }

        // Width is first set from common_dialog_width; the withBackground branch below then
        // replaces it with the display width.
        setDialogWidth(context, dialog);

        // 底部样式
        if (withBackground) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // With gravity BOTTOM and the display's width, the dialog spans the screen along its
            // bottom edge.
            params.width = display.getWidth();
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }


    /**
     * 显示权限用途说明弹窗
     */
    public static AlertDialog showPermissionDialog(Context context) {
        // A permission dialog still showing is dismissed first, so the new one replaces it in
        // currentDialog.
        dismissDialog();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_purpose, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_style).create();
        // Shown before setContentView, as in createAndShowDialog, so the inflated view replaces
        // the builder's layout.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The final width is the real screen width minus spToPx(32), 16 on each side: 1080 pixels
        // at a scaled density of 3 gives 1080 - 96 = 984. The font scale therefore widens or
        // narrows the margins.
        params.width = DisplayUtils.getRealScreenWidth() - spToPx(16 * 2);
        // Gravity TOP with y set to spToPx(15) places the dialog that far below the top edge.
        params.gravity = Gravity.TOP;
        params.y = spToPx(15);
        window.setAttributes(params);

        currentDialog = dialog;
        return dialog;
    }

    /**
     * 获取应用的versionCode
     */
    public static int getVersionCode() {
        PackageManager pm = application.getPackageManager();
        String packageName = application.getPackageName();
        // -1 stays the result when the package name is empty or the lookup throws.
        int versionCode = -1;
        if (!FileUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                if (info != null) {
                    versionCode = info.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * 获取应用的versionName
     */
    public static String getVersionName() {
        PackageManager pm = application.getPackageManager();
        String packageName = application.getPackageName();
        // An empty string results when the package name is empty or the lookup throws, but null
        // when getPackageInfo returns null, so callers see both.
        String versionName = "";
        if (!FileUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                versionName = info == null ? null : info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 检查包是否启用
     */
    public static boolean isEnabled(String packageName) {
        if (FileUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager pm = application.getPackageManager();
        try {
            // A package that is not installed throws NameNotFoundException and counts as not
            // enabled; an installed package reports its enabled flag, which can be off.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查CheckBox是否选中
     */
    public static boolean isCheckBoxChecked(CheckBox checkBox) {
        // A null checkbox reads as unchecked.
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }

    /**
     * 判断List是否为空
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 判断字符串是否匹配指定正则
     */
    public static boolean matchesPattern(String pattern, CharSequence input) {
        // Empty input is rejected before matching, so a pattern that accepts the empty string
        // still returns false here, unlike isMatch.
        return input != null && input.length() > 0 && Pattern.matches(pattern, input);
    }

    /**
     * 判断是否为手机号
     */
    public static boolean isPhoneNumber(CharSequence phone) {
        // Eleven digits: 1, then one of 3 to 9, then nine more digits, with nothing before or
        // after; a twelve-digit string or one starting with 12 fails.
        String pattern = "^(1(3|4|5|6|7|8|9))\\d{9}$";
        return matchesPattern(pattern, phone);
    }

    /**
     * 判断是否为平板设备
     */
    public static boolean isTablet(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // widthPixels / xdpi divides an int by a float, so the inch size keeps its fraction.
        // Example: 1080 by 2400 pixels at 400 dpi gives 2.7 and 6.0 inches and a diagonal of about
        // 6.58, so not a tablet.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double diagonalInches = Math.sqrt(x + y);
        // A physical diagonal of 7 inches or more counts as a tablet.
        return diagonalInches >= 7.0;
    }

    /**
     * 检查索引是否有效
     */
    public static boolean isIndexValid(int index, List<?> list) {
        // True only for a non-null list with 0 <= index < size; an empty list rejects every index.
        return list != null && index >= 0 && !list.isEmpty() && index < list.size();
    }

    /**
     * 判断视图是否可见
     */
    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 创建文件和目录
     */
    public static File makeFile(String dirPath, String fileName) {

        // 创建目录
        try {
            // Directory failures are only logged; the file step below still runs and lands in its
            // own catch if the directory is absent.
            File rootDir = new File(dirPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.e("makeRootDirectory: " + e.getMessage());
        }

        // 创建文件
        File file = null;

        try {
            // dirPath and fileName are joined with no separator, so dirPath must end with one:
            // /a/b/ and c.txt give /a/b/c.txt, while /a/b gives /a/bc.txt.
            file = new File(dirPath + fileName);

            if (!file.exists()) {
                // A false result from createNewFile is not checked; an IOException goes to the
                // catch below.
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported through ReportFactory with the exception message as parameter
            // 1 and also logged; the File object is still returned, so callers must check exists()
            // themselves.
            ReportEvent event = ReportFactory.createReportWithReason(
                    2, 1, "10094_7", "10094_7_3");
            event.putParam(1, e.getMessage());
            event.send();
            LogUtils.e("makeFilePath: makeFilePath" + e.getMessage());
        }

        return file;
    }

    /**
     * 读取图片文件的Exif旋转度数
     */
    public static int readPictureDegree(String path) {
        // Any IOException while reading the Exif data gives 0, the same as an image without
        // rotation.
        int degree;
        try {
            degree = getRotationDegree(new ExifInterface(path));
        } catch (IOException e) {
            e.printStackTrace();
            degree = 0;
        }
        return degree;
    }

    /**
     * 按单位换算为像素（0-px 1-dp 2-sp 3-pt 4-in 5-mm）
     */
    public static float applyDimension(float value, int unit) {
        // Uses the system's display metrics, not a given Context's, so per-context density
        // overrides are not applied.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        switch (unit) {
            case 0:
                return value;
            case 1:
                return value * metrics.density;
            case 2:
                return value * metrics.scaledDensity;
            case 3:
                // One point is 1/72 inch, the factor 0.013888889: 72 pt at an xdpi of 440 gives
                // 440 pixels.
                return value * metrics.xdpi * 0.013888889F;
            case 4:
                return value * metrics.xdpi;
            case 5:
                // One millimetre is 1/25.4 inch, the factor 0.03937008; any other unit code
                // returns 0.
                return value * metrics.xdpi * 0.03937008F;
            default:
                return 0.0F;
        }
    }

    /**
     * 回收Bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // A bitmap already recycled is not recycled again; bitmap itself must be non-null.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // System.gc only requests a collection, which the runtime may defer or skip.
        System.gc();
    }


    /**
     * 获取二维码图片
     */
    @Nullable
    public static Bitmap createQrCode(String content, int width, int height) {
        // Empty content or a negative size returns null before any encoding.
        if (TextUtils.isEmpty(content) || width < 0 || height < 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Hints: UTF-8 so text beyond Latin-1 encodes, the highest error correction level H,
            // and a quiet zone of 2 modules.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty("UTF-8"))
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            if (!TextUtils.isEmpty("H"))
                hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            if (!TextUtils.isEmpty("2"))
                hints.put(EncodeHintType.MARGIN, "2");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major: module (x, y) goes at y * width + x, so x 5, y 3 in a 200-wide
            // code lands at 605; set modules are opaque black, the rest opaque white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 调用此方法前需要先判断是否有这个权限{@link #hasAllFilesAccess()}
     */
    public static boolean requestAllFilesAccess(Context context) {
        // On API 30 and above without all-files access, the settings page for this app's access
        // opens and false is returned; the user grants access there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 判读版本是否在R以上
            if (!Environment.isExternalStorageManager()) { // 是否有File的权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
                return false;
            }
        }
        // Below API 30 this returns true without any check.
        return true;
    }

    /**
     * 是否拥有文件管理权限
     */
    public static boolean hasAllFilesAccess() {
        // Always false below API 30, because Environment.isExternalStorageManager exists only from
        // that level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
    }


    /**
     * 设置对话框宽度
     */
    public static void setDialogWidth(Context context, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from common_dialog_width and height wraps content; the attributes are
        // written back so the window applies both.
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    /**
     * 移动对话框（底部选择）
     */
    public static AlertDialog showMoveSelectDialog(Context context,
                                                   @Nullable View.OnClickListener cameraListener,
                                                   @Nullable View.OnClickListener galleryListener,
                                                   boolean cancelable) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_move_select, null);
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                cancelable, dialogView);

        dialogView.findViewById(R.id.camera_btn).setOnClickListener(new ChainedDismissClickListenerTwo(
                cameraListener, dialog));
        dialogView.findViewById(R.id.photo_btn).setOnClickListener(new ChainedDismissClickListenerThree(
                galleryListener, dialog));

        TextView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        // The cancel button's text color follows the current theme through ThemeManager.
        cancelBtn.setTextColor(ThemeManager.getInstance().getColor(R.color.Brand_function));
        cancelBtn.setOnClickListener(new DismissClickListener3(dialog));

        Window window = dialog.getWindow();
        // Window animations and a transparent background are applied, and the WindowManager comes
        // back from the window's context.
        WindowManager wm = (WindowManager) setupDialogWindow(window, R.style.AppTipDialog,
                android.R.color.transparent, Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        // If no WindowManager is returned, the metrics stay zero and the width set below is 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        // The default display's pixel width makes the sheet full width, and gravity BOTTOM pins it
        // to the bottom edge.
        int width = metrics.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * 复制结果对话框
     */
    public static AlertDialog showCopyResultDialog(boolean showPhotoButton, Context context,
                                                   @NonNull String title,
                                                   @Nullable View.OnClickListener cameraListener,
                                                   @Nullable View.OnClickListener photoListener,
                                                   boolean cancelable) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_copy_result, null);
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                cancelable, dialogView);

        Window window = dialog.getWindow();
        WindowManager wm = (WindowManager) setupDialogWindow(window, R.style.AppTipDialog,
                android.R.color.transparent, Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        int width = metrics.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;

        dialogView.findViewById(R.id.camera_btn).setOnClickListener(new ChainedDismissClickListenerEight(
                cameraListener, dialog));

        View photoBtn = dialogView.findViewById(R.id.photo_btn);
        // showPhotoButton true draws the photo button at 25% opacity and false leaves it opaque;
        // the button stays clickable either way.
        photoBtn.setAlpha(showPhotoButton ? 0.25f : 1f);
        photoBtn.setOnClickListener(new ChainedDismissClickListenerFour(
                photoListener, dialog));

        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListenerFour(dialog));

        ((TextView) dialogView.findViewById(R.id.title)).setText(title);

        // The attributes are written after the buttons are wired; params.width was set above, so
        // the full width applies here together with bottom gravity.
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * 相机选择对话框
     */
    public static AlertDialog showScannerSelectDialog(Context context, String cameraText,
                                                      String photoText, boolean cancelable,
                                                      int bottomPadding, float textSize,
                                                      @Nullable View.OnClickListener cameraListener,
                                                      @Nullable View.OnClickListener galleryListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_scanner_select, null);
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                cancelable, dialogView);

        TextView cameraBtn = dialogView.findViewById(R.id.camera_btn);
        // textSize is applied in dp units, so it ignores the user's font scale, unlike an sp size.
        cameraBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        cameraBtn.setText(cameraText);
        cameraBtn.setOnClickListener(new DismissAfterClickListener6(cameraListener, dialog));

        TextView photoBtn = dialogView.findViewById(R.id.photo_btn);
        photoBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        photoBtn.setText(photoText);
        photoBtn.setOnClickListener(new DismissClickListener4(galleryListener, dialog));

        TextView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
        // Top padding is a fixed 14 dp through dpToPx, bottomPadding is raw pixels, and left and
        // right are zero.
        cancelBtn.setPadding(0, dpToPx(14), 0, bottomPadding);
        cancelBtn.setOnClickListener(new DismissClickListener2(dialog));

        Window window = dialog.getWindow();
        WindowManager wm = (WindowManager) setupDialogWindow(window, R.style.AppTipDialog,
                android.R.color.transparent, Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        int width = metrics.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * 扫描选择对话框
     */
    public static AlertDialog showScannerDialog(Context context,
                                                @Nullable View.OnClickListener cameraListener,
                                                @Nullable View.OnClickListener galleryListener,
                                                boolean cancelable) {
        // Same layout and window steps as showScannerSelectDialog, keeping the layout's own texts
        // and sizes.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_scanner_select, null);
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                cancelable, dialogView);

        dialogView.findViewById(R.id.camera_btn).setOnClickListener(new DismissAfterClickListener5(
                cameraListener, dialog));
        dialogView.findViewById(R.id.photo_btn).setOnClickListener(new DismissAfterClickListener2(
                galleryListener, dialog));
        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog));

        Window window = dialog.getWindow();
        WindowManager wm = (WindowManager) setupDialogWindow(window, R.style.AppTipDialog,
                android.R.color.transparent, Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }

        int width = metrics.widthPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    /**
     * 通用对话框构建方法
     */
    public static AlertDialog createCommonDialog(Context context, String title, String message,
                                                 String opt3, String opt2, String opt1, boolean checked, int dialogType,
                                                 @Nullable View.OnClickListener positiveListener, @Nullable View.OnClickListener negativeListener,
                                                 boolean cancelable) {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);

        // 标题
        TextView titleView = dialogView.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 内容
        TextView contentView = dialogView.findViewById(R.id.content);
        if (!TextUtils.isEmpty(message)) {
            // Same 13-character alignment rule as showDescriptionDialog.
            contentView.setGravity(message.length() > 13 ? Gravity.LEFT : Gravity.CENTER);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // 复选框
        LinearLayout checkboxLayout = dialogView.findViewById(R.id.checkbox_layout);
        // The checkbox row appears only when opt1 has text and both listeners are
        // ToggleClickListener instances; otherwise it is hidden and checked has no effect. Both
        // listeners then get a weak reference to the row, so they can read it at click time
        // without keeping it alive.
        if (!TextUtils.isEmpty(opt1) && positiveListener instanceof ToggleClickListener
                && negativeListener instanceof ToggleClickListener) {
            AppCompatCheckBox checkBox = dialogView.findViewById(R.id.checkbox_iv);
            checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_small));
            TextView checkboxText = dialogView.findViewById(R.id.checkbox_tv);

            checkboxLayout.setVisibility(View.VISIBLE);
            checkboxText.setText(opt1);
            // Tapping anywhere on the row runs CheckToggleClickListener with the row and the
            // checkbox.
            checkboxLayout.setOnClickListener(new CheckToggleClickListener(
                    checkboxLayout, checkBox));

            if (checked) {
                // callOnClick runs the row's listener once, so checked starts the box toggled
                // without a real tap.
                checkboxLayout.callOnClick();
            }

            ((ToggleClickListener) positiveListener).layoutRef = new WeakReference<>(checkboxLayout);
            ((ToggleClickListener) negativeListener).layoutRef = new WeakReference<>(checkboxLayout);
        } else {
            checkboxLayout.setVisibility(View.GONE);
        }

        // 创建对话框
        AlertDialog dialog = createAndShowDialog(new AlertDialog.Builder(context, R.style.dialog_style),
                cancelable, dialogView);

        // 按钮
        TextView positiveBtn = dialogView.findViewById(R.id.positive);
        TextView negativeBtn = dialogView.findViewById(R.id.negative);

        // opt3 labels the positive button and opt2 the negative one; an empty label hides that
        // button and fixes the other at half the dialog width.
        if (!TextUtils.isEmpty(opt3)) {
            positiveBtn.setVisibility(View.VISIBLE);
            // dialogType 3 gives the danger style; any other value gets the themed primary style.
            if (dialogType > 0) {
                if (dialogType == 3) {
                    positiveBtn.setBackgroundResource(R.drawable.danger_btn_bg);
                    positiveBtn.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    positiveBtn.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                    positiveBtn.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
                }
            } else {
                positiveBtn.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.priamary_btn_bg));
                positiveBtn.setTextColor(ThemeManager.getInstance().getColor(R.color.text_main_color));
            }
            positiveBtn.setText(opt3);
            // The listener is built with the dialog, which already exists because it was shown
            // above.
            positiveBtn.setOnClickListener(new DismissAfterClickListener4(positiveListener, dialog));
        } else {
            positiveBtn.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) negativeBtn.getLayoutParams()).weight = 0;
            setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2, negativeBtn);
        }

        if (!TextUtils.isEmpty(opt2)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(opt2);
            negativeBtn.setOnClickListener(new DismissAfterClickListener14(
                    negativeListener, dialog));
        } else {
            negativeBtn.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) positiveBtn.getLayoutParams()).weight = 0;
            setViewSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width) / 2, positiveBtn);
        }

        // The width is applied last, after both buttons have their final visibility and sizes.
        setDialogWidth(context, dialog);
        return dialog;
    }

    /**
     * 创建并显示对话框
     */
    private static AlertDialog createAndShowDialog(AlertDialog.Builder builder, boolean cancelable, View view) {
        // show() creates the dialog and installs the builder's layout, then setContentView puts
        // view in its place, so view replaces the builder's layout rather than being replaced by
        // it.
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 设置窗口动画与背景，并返回指定的系统服务
     */
    private static Object setupDialogWindow(Window window, int animationStyle, int backgroundResource,
                                            String serviceName) {
        // Returns Object so callers cast to the service they asked for, e.g. a WindowManager for
        // Context.WINDOW_SERVICE.
        window.setWindowAnimations(animationStyle);
        window.setBackgroundDrawableResource(backgroundResource);
        return window.getContext().getSystemService(serviceName);
    }

    /**
     * 关闭当前对话框
     */
    public static void dismissDialog() {
        // A dialog no longer showing stays referenced in currentDialog; only a showing one is
        // dismissed and cleared.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * 将sp转换为像素
     */
    public static int spToPx(float spValue) {
        // Rounds to nearest by adding 0.5 before the cast, using the system scaled density, which
        // includes the font scale: 15 sp at 3.0 gives 45.5, cast to 45.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 将dp转换为像素
     */
    public static int dpToPx(float dpValue) {
        // Same rounding with the system density: 14 dp at 2.75 gives 38.5 + 0.5 = 39.0, cast to
        // 39.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 淡入淡出动画
     */
    public static void fadeAnimation(final WeakReference<View> viewRef, final WeakReference<View> viewSecondRef,
                                     final AnimationEndCallback callback) {
        View firstView = viewRef.get();
        View secondView = viewSecondRef.get();

        // The second view fades only to half opacity while the first fades in from transparent,
        // both over 1000 ms.
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.5f);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);

        fadeOut.setDuration(1000);
        fadeIn.setDuration(1000);

        firstView.setAnimation(fadeIn);
        secondView.setAnimation(fadeOut);

        // The animation is set before the first view becomes visible, so it starts drawing at
        // alpha 0.
        firstView.setVisibility(View.VISIBLE);

        // Only the fade-out's end reaches callback; both animations have the same duration and
        // start together.
        fadeOut.setAnimationListener(new AnimationEndListener(callback));

        secondView.startAnimation(fadeOut);
        firstView.startAnimation(fadeIn);
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and carries the text as plain text.
        ClipData clip = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(clip);
        // The toast appears only for a non-empty message, so a null or empty message copies
        // silently.
        if (!TextUtils.isEmpty(toastMessage)) {
            ToastUtils.showToast(toastMessage);
        }
    }

    /**
     * 将文件或目录写入压缩流
     */
    public static void zipFile(String rootPath, File sourceFile, ZipOutputStream zipOut) throws Exception {
        // Files become entries; directories are only walked, so an empty directory adds nothing to
        // the archive.
        if (sourceFile.isFile()) {
            // 压缩单个文件
            int buffer = 1024;
            int len;
            byte[] buf = new byte[buffer];
            String absPath = sourceFile.getAbsolutePath();
            // Entry names are made relative by cutting rootPath and one separator. Example:
            // rootPath /a and file /a/b/c.txt give b/c.txt. A path that does not start with
            // rootPath keeps its absolute form.
            if (absPath.startsWith(rootPath)) {
                absPath = absPath.substring(rootPath.length());
                if (absPath.startsWith(File.separator)) {
                    absPath = absPath.substring(File.separator.length());
                }
            }
            // The entry is opened before writing and closed after, since ZipOutputStream writes
            // data into the current entry.
            zipOut.putNextEntry(new ZipEntry(absPath));
            // try-with-resources closes the input file even when a write throws; zipOut stays open
            // for the caller.
            try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(sourceFile))) {
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len = is.read(buf, 0, buffer)) != -1) {
                    zipOut.write(buf, 0, len);
                }
            }
            zipOut.closeEntry();
        } else {
            // 压缩目录
            File[] files = sourceFile.listFiles();
            for (File file : files) {
                String filePath = file.getAbsolutePath();
                int index = filePath.indexOf(sourceFile.getAbsolutePath());
                // Recursion passes rootPath unchanged, so nested files keep names relative to the
                // original root.
                zipFile(rootPath, file, zipOut);
            }
        }
    }

    /**
     * 清空byte数组列表
     */
    public static void clearByteArrayList(List<byte[]> bArrayList) {
        if (bArrayList != null) {
            for (byte[] file : bArrayList) {
            }
            bArrayList.clear();
        }
    }

    /**
     * 检测并创建目录
     */
    public static boolean ensureDirectory(String path) {
        // A null or empty path returns false without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        boolean result = false;
        File file = new File(path);
        // An existing path returns true at once; otherwise mkdirs decides, and a SecurityException
        // leaves the result false.
        if (file.exists()) {
            result = true;
        } else {
            try {
                result = file.mkdirs();
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 设置视图边距
     */
    public static void setViewMargins(int left, int top, int right, int bottom, View view) {
        if (view == null) {
            return;
        }
        // Only LinearLayout, RelativeLayout, FrameLayout and ConstraintLayout parameters are
        // changed; any other type, or none, leaves the view as is.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            // setLayoutParams is called with the same object so the view requests a layout with
            // the new margins.
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置视图尺寸
     */
    public static void setViewSize(int height, int width, View view) {
        if (view == null) {
            return;
        }
        // Same four parameter types as setViewMargins; height comes before width in the argument
        // list.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        } else if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置视图内边距
     */
    public static void setViewPadding(View view, int value, int hPadding, int vPadding) {
        // hp, bp, tp and bbp hold the current left, right, top and bottom padding.
        int hp = view.getPaddingLeft();
        int bp = view.getPaddingRight();
        int tp = view.getPaddingTop();
        int bbp = view.getPaddingBottom();

        // Defaults apply per axis only when both sides of that axis are zero, then value is added
        // to every side. Example: all padding 0 with hPadding 8, vPadding 4 and value 2 gives 10
        // left and right, 6 top and bottom; left 5 and right 0 stay and become 7 and 2.
        if (hp == 0 && bp == 0) {
            hp = hPadding;
            bp = hPadding;
        }
        if (tp == 0 && bbp == 0) {
            tp = vPadding;
            bbp = vPadding;
        }
        view.setPadding(hp + value, tp + value, bp + value, bbp + value);
    }

    /**
     * 批量设置视图可见性
     */
    public static void setViewsVisibility(int visibility, View... views) {
        // Every view must be non-null, unlike setViewVisible below, which skips null.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置视图显示或隐藏
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 读取SharedPreferences键值
     */
    public static Object getSharedPreference(Context context, String key, Object defaultValue) {
        // The default's simple class name picks the getter, so defaultValue must not be null; a
        // boxed Integer reads through getInt, and so on.
        String type = defaultValue.getClass().getSimpleName();
        // Values live in the private preferences file share_date, the same file saveToPreferences
        // writes.
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // Types other than String, Integer, Boolean, Float and Long return null; a stored value
        // whose type differs from the default makes SharedPreferences throw ClassCastException.
        return null;
    }



    /**
     * 将键值保存到SharedPreferences
     */
    public static void saveToPreferences(Context context, String key, Object value) {
        // The value's class picks the editor method, so value must not be null; an unsupported
        // type writes nothing but still commits.
        String type = value.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread and returns a success flag that is not
        // read here.
        editor.commit();
    }



    /**
     * 获取Glide请求
     */
    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // Glide.with returns a RequestManager; the cast holds only when Glide's generated API
        // supplies GlideRequests as that manager.
        return (GlideRequests) Glide.with(context);
    }



    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long fileS) {
        // Two decimals are always printed: 512 gives 512.00B, 1536 gives 1.50KB and 1048576 gives
        // 1.00MB.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Zero is special-cased because the #.00 pattern would print it as .00 with no integer
        // digit.
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS / 1024.0) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS / 1048576.0) + "MB";
        } else {
            fileSizeString = df.format(fileS / 1073741824.0) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 解析multipart头部
     */
    public static HeaderProvider parseHeaders(String headerPart) {
        // Parses a block of CRLF-terminated header lines closed by an empty line into
        // FileItemHeadersImpl; lines without a colon are dropped.
        int headerEnd = headerPart.length();
        int start = 0;
        FileItemHeadersImpl headers = new FileItemHeadersImpl();

        while (true) {
            // An end equal to start means the line is empty, the blank line that closes the header
            // block.
            int end = findHeaderEnd(headerPart, start);
            if (start == end) {
                break;
            }

            StringBuilder headerBuilder = new StringBuilder(headerPart.substring(start, end));
            // Skips the CR and LF that end the line.
            start = end + 2;

            // Continuation lines start with a space (32) or tab (9); that leading whitespace is
            // skipped and the rest joined with one space, so A: x followed by a line of space and
            // y gives A: x y.
            while (start < headerEnd) {
                int nonWsPos;
                char c;
                for (nonWsPos = start; nonWsPos < headerEnd; ++nonWsPos) {
                    c = headerPart.charAt(nonWsPos);
                    if (c != 32 && c != 9) {
                        break;
                    }
                }

                // A line with no leading whitespace starts a new header, so folding stops and the
                // outer loop takes it.
                if (nonWsPos == start) {
                    break;
                }

                end = findHeaderEnd(headerPart, nonWsPos);
                headerBuilder.append(" ").append(headerPart.substring(nonWsPos, end));
                start = end + 2;
            }

            String header = headerBuilder.toString();
            // 58 is the colon; the name is everything before the first colon and the value
            // everything after it, both trimmed, so Content-Type: text/plain gives Content-Type
            // and text/plain.
            int colonPos = header.indexOf(58);
            if (colonPos != -1) {
                String headerName = header.substring(0, colonPos).trim();
                String headerValue = header.substring(header.indexOf(58) + 1).trim();
                headers.addHeader(headerName, headerValue);
            }
        }

        return headers;
    }

    public static int findHeaderEnd(String headerPart, int end) {
        while (true) {
            // Searches from end for a CR immediately followed by LF and returns the CR's index; a
            // lone CR is passed by searching again after it.
            int cr = headerPart.indexOf('\r', end);
            if (cr == -1) {
                // Running out of CR characters means the block never reached an empty line,
                // reported as IllegalStateException.
                throw new IllegalStateException("Expected headers to be terminated by an empty line.");
            }
            int lf = cr + 1;
            if (lf < headerPart.length() && headerPart.charAt(lf) == '\n') {
                return cr;
            }
            end = lf;
        }
    }

    /**
     * 获取multipart边界
     */
    public static String getMultipartBoundary(String contentType) {
        if ((contentType == null) || contentType.isEmpty()) {
            return null;
        } else {
            // Parameters are split on ';' and trimmed; the first one starting with boundary wins.
            String[] cTS = contentType.split(";");
            for (String cT : cTS) {
                cT = cT.trim();
                if (cT.startsWith("boundary")) {
                    // substring(9) skips boundary and its equals sign, then one double quote is
                    // stripped from each end: multipart/form-data; boundary="abc" gives abc.
                    return cT.substring(9).replaceAll("(^\")|(\"$)", "").trim();
                }
            }
            return null;
        }
    }

    /**
     * 获取multipart文件名
     */
    public static String getFileName(HeaderProvider headers) {
        String cD;
        // The header is looked up under this exact spelling; whether case differences match
        // depends on the HeaderProvider implementation.
        cD = headers.getHeader("Content-disposition");
        if (cD != null) {
            String cDLower = cD.toLowerCase(Locale.ENGLISH);
            // Only form-data or attachment dispositions, compared in lower case, yield a file
            // name; any other disposition returns null.
            if (cDLower.startsWith("form-data") || cDLower.startsWith("attachment")) {
                KeyValueParser parser = new KeyValueParser();
                // Parameter names are lower-cased, so Filename or FILENAME is found under
                // filename.
                parser.lowerCaseNames = true;
                Map<String, String> params = parser.parse(cD, ';');
                if (params.containsKey("filename")) {
                    String fileName = params.get("filename");
                    if (fileName != null) {
                        fileName = fileName.trim();
                    } else {
                        // Even if there is no value, the parameter is present,
                        // so we return an empty file name rather than no file
                        // name.
                        fileName = "";
                    }
                    return fileName;
                }
            }
        }
        return null;
    }

    /**
     * 应用凹陷样式背景
     */
    public static NeumorphDrawable applyConcaveBackgroundDec(Context context, View view) {
        Resources resources = context.getResources();
        NeumorphDrawable background = new NeumorphDrawable(context, null, 0, 0);
        background.setShapeMode(0);
        // Style 1 here versus 0 in setRaisedBackgroundDec; the concave colors and offset come from
        // their own resources, and no padding is added to the view.
        background.setStyle(1);
        background.setOffset(resources.getDimensionPixelSize(R.dimen.Primary_concave_offset));
        background.setHighlightColor(ContextCompat.getColor(
                context, R.color.Primary_concave_highlight));
        background.setShadowColor(ContextCompat.getColor(
                context, R.color.Primary_concave_Shadow));
        background.setBackgroundColor(ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.Primary_concave_background)));
        background.state.inEditMode = view.isInEditMode();
        background.setElevation(view.getTranslationZ());
        view.setBackgroundDrawable(background);
        // Corners use neumorph_shape_rect_conner_size; the drawable is also returned so callers
        // can adjust it further.
        setCornerRadii(background,
                context.getResources().getDimensionPixelSize(R.dimen.neumorph_shape_rect_conner_size));
        return background;
    }

    /**
     * 将base64字符串解码后写入文件
     */
    public static void decodeBase64ToFile(String base64Code, String filePath, String eventId, String resultCode) {
        // Android's Base64 decoder throws IllegalArgumentException on bad input, before any file
        // is opened.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);

        FileOutputStream out;
        try {
            out = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A report is sent only when both eventId and resultCode are non-empty; otherwise the
            // failure is only printed.
            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(resultCode)) {
                ReportEvent event = ReportFactory.createReportWithReason(
                        2, 1, eventId, resultCode);
                event.putParam(1, "decoderBase64File failed and exception is " + e.getMessage());
                event.send();
            }
            out = null;
        }
        // close runs in finally, so the stream is released even when write throws; an IOException
        // from either is printed and not rethrown.
        try {
            if (out != null) {
                try {
                    out.write(buffer);
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Decodes quoted-printable bytes into out and counts the bytes written: =XY becomes one byte,
     * = followed by CR LF is a soft line break that writes nothing, and _ becomes a space.
     * Example: a=3Db_c writes a, =, b, a space and c and returns 5.
     */
    public static int decodeQuotedPrintable(byte[] bytes, OutputStream out) throws IOException {
        int count = 0;
        int bytesLength = 0 + bytes.length;
        int i = 0;
        while (i < bytesLength) {
            // b is the sign-extended byte, so bytes above 0x7F are negative here; out.write keeps
            // only the low 8 bits, so they pass through unchanged.
            int b = bytes[i++];
            if (b == '=') {
                // Two more bytes must follow =; fewer throws instead of reading past the array.
                if (i + 2 > bytesLength) {
                    throw new IOException("Invalid quoted printable encoding; truncated escape sequence");
                }
                byte b1 = bytes[i++];
                byte b2 = bytes[i++];

                if (b1 == '\r' && b2 != '\n') {
                    throw new IOException(
                            "Invalid quoted printable encoding; CR must be followed by LF");
                }
                // The high nibble comes first: =3D gives 3 * 16 + 13 = 61.
                if (b1 != '\r') {
                    int u = (decodeHexDigit(b1) << 4) + decodeHexDigit(b2);
                    out.write(u);
                    count++;
                }
            } else if (b == '_') {
                out.write(' ');
                count++;
            } else {
                out.write(b);
                count++;
            }
        }
        return count;
    }

    public static int decodeHexDigit(byte b) throws IOException {
        // Character.digit accepts upper- and lower-case hex, so =3d and =3D decode alike.
        int d = Character.digit((char) b, 16);
        if (d == -1) {
            throw new IOException("Invalid quoted printable encoding: not a valid hex digit: " + b);
        }
        return d;
    }

    /**
     * The private constructor keeps the class from being instantiated, so every member is reached
     * through the class name.
     */
    private AppUtils() {
    }


    public static final <T> boolean listsEqual(@org.jetbrains.annotations.Nullable List<? extends T> list, @org.jetbrains.annotations.Nullable List<? extends T> other) {
        // Two nulls are equal, one null is not, and sizes must match before any element is
        // compared.
        if (list == null && other == null) {
            return true;
        } else if (list == null || other == null) {
            return false;
        } else if (list.size() != other.size()) {
            return false;
        } else {
            int index = 0;

            for (Iterator<? extends T> iterator = list.iterator(); iterator.hasNext(); ++index) {
                T item = iterator.next();
                // Objects.equals handles null elements on either side; other is read by index
                // while list is iterated.
                if (!Objects.equals(other.get(index), item)) {
                    return false;
                }
            }

            return true;
        }
    }

    public static void disableFactorySet(LayoutInflater inflater) {
        Class<?> c;
        Field f;
        try {
            c = LayoutInflater.class;
            // LayoutInflater refuses a second factory once mFactorySet is true; clearing the
            // private field lets a factory be set again on this inflater.
            f = c.getDeclaredField("mFactorySet");
            f.setAccessible(true);
            f.set(inflater, false);
        } catch (Exception ex) {
            // Reflection failures, such as a platform that blocks or lacks the field, are printed
            // and leave the inflater unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * 获取表格文本
     */
    public static String tableToText(TableRecg tableRecg, int row, int column) {
        // Cells are written row by row with a tab after each, rows end with a newline, and header
        // and footer text frame the table.
        StringBuilder tableString = new StringBuilder();

        if (!TextUtils.isEmpty(tableRecg.header_text)) {
            tableString.append(tableRecg.header_text);
            tableString.append("\n");
        }

        // isCellIgnore marks positions already written or covered by a merged cell, so their text
        // is not repeated.
        boolean[][] isCellIgnore = new boolean[row][column];
        Point tempPoint = new Point();
        for (int i = 0; i < row; ++i) {
            for (int j = 0; j < column; ++j) {
                if (isCellIgnore[i][j]) {
                    continue;
                }

                // The reused Point works as the map key because Point compares by x and y; x holds
                // the row and y the column.
                tempPoint.set(i, j);
                TableCell tableCell = tableRecg.map.get(tempPoint);
                // A position with no cell emits just a tab, keeping later columns aligned.
                if (tableCell == null) {
                    isCellIgnore[i][j] = true;
                    tableString.append("\t");
                    continue;
                }

                List<List<Object>> wordList = tableCell.word;
                if (wordList != null) {
                    int len = wordList.size();
                    for (int n = 0; n < len; ++n) {
                        List<Object> wordObjList = tableCell.word.get(n);
                        // A word entry needs more than four elements, and its fifth holds the
                        // text; null or shorter entries are skipped.
                        if (wordObjList != null && wordObjList.size() > 4) {
                            String word = wordObjList.get(4).toString();
                            // A trailing newline on the last word is cut so the cell's text does
                            // not break the row.
                            if (n == len - 1 && word.endsWith("\n")) {
                                word = word.substring(0, word.length() - 1);
                            }
                            tableString.append(word);
                        }
                    }
                }

                if (tableCell.merge) {
                    // row_col holds start row, end row, start column and end column, inclusive;
                    // positions outside the table are skipped. Example: a cell at (0,0) with 0, 0,
                    // 0, 1 also covers (0,1), so row 0 of a two-column table prints its text, one
                    // tab and the newline.
                    if (tableCell.row_col != null && tableCell.row_col.size() == 4) {
                        int startRow = tableCell.row_col.get(0);
                        int endRow = tableCell.row_col.get(1);
                        int startCol = tableCell.row_col.get(2);
                        int endCol = tableCell.row_col.get(3);
                        for (int r = startRow; r <= endRow; ++r) {
                            for (int c = startCol; c <= endCol; ++c) {
                                if (r < 0 || r >= row) {
                                    continue;
                                }
                                if (c < 0 || c >= column) {
                                    continue;
                                }
                                isCellIgnore[r][c] = true;
                            }
                        }
                    } else {
                        // A merged cell without a four-value range is handled like an ordinary
                        // cell.
                        isCellIgnore[i][j] = true;
                    }
                } else {
                    isCellIgnore[i][j] = true;
                }
                // The tab is written only for the cell that starts a merge; covered positions take
                // the continue above and write nothing.
                tableString.append("\t");
            }
            tableString.append("\n");
        }
        if (!TextUtils.isEmpty(tableRecg.footer_text)) {
            tableString.append("\n");
            tableString.append(tableRecg.footer_text);
        }
        return tableString.toString();
    }

    public static Size[] getCameraSizes(Context context) {
        // The first successful result is cached in cameraSizes and returned on later calls; a
        // failure returns null and is not cached, so the next call queries again.
        if (null != cameraSizes) {
            return cameraSizes;
        } else {
            try {
                CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                //后置摄像头信息
                CameraCharacteristics characteristicsBack = mCameraManager.getCameraCharacteristics(Integer.toString(CameraCharacteristics.LENS_FACING_BACK));
                //前置摄像头信息
                CameraCharacteristics characteristicsFront = mCameraManager.getCameraCharacteristics(Integer.toString(CameraCharacteristics.LENS_FACING_FRONT));

                StreamConfigurationMap mapBack = characteristicsBack.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                StreamConfigurationMap mapFront = characteristicsFront.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] sizesBack = mapBack.getOutputSizes(ImageFormat.JPEG);
                Size[] sizesFront = mapFront.getOutputSizes(ImageFormat.JPEG);

                // A HashSet merges sizes both cameras share, so each size appears once; the
                // array's order is not defined.
                HashSet<Size> allsizes = new HashSet<>();
                allsizes.addAll(Arrays.asList(sizesBack));
                allsizes.addAll(Arrays.asList(sizesFront));

                cameraSizes = allsizes.toArray(new Size[allsizes.size()]);

                LogUtils.debug("getCameraSizeArray sizesBack: " + Arrays.toString(sizesBack));
                LogUtils.debug("getCameraSizeArray sizesFront: " + Arrays.toString(sizesFront));
                LogUtils.debug("getCameraSizeArray " + Arrays.toString(cameraSizes));

                return cameraSizes;
            } catch (Exception e) {
                LogUtils.e("getSizeArray exception! ", e);
                // Any exception, including a missing camera or a null configuration map, returns
                // null.
                return null;
            }
        }
    }

    /**
     * 按百万像素格式化的文字，不足一百万返回空串
     */
    public static String getMegapixelText(int width, int height) {
        // width * height is int arithmetic and must stay below about 2.1 billion; the product is
        // cut to units of ten thousand pixels and then to millions.
        int tenThousands = width * height / 10000;
        int millions = tenThousands / 100;
        if (millions == 0) {
            return "";
        }
        // Millions round up only when the remainder exceeds 50 ten-thousands: 4000 by 3000 gives
        // 1200, 12 millions and text starting 1200; 3264 by 2448 gives 799, 7 millions with
        // remainder 99, so 8 and text starting 800.
        return (tenThousands % 100 > 50 ? millions + 1 : millions) + "00\u4e07";
    }

    /**
     * 获取Exif旋转度数
     */
    public static int getRotationDegree(ExifInterface exif) {
        // Only orientations 3, 6 and 8 count as rotations, giving 180, 90 and 270 degrees; the
        // default 1 and every other value give 0.
        int orientation = exif.getAttributeInt("Orientation", 1);
        switch (orientation) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 获取外部存储根目录路径
     */
    public static String getExternalStoragePath() {
        // An empty string unless the storage state is mounted, the same result as a null
        // directory.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return "";
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        return externalStorageDirectory != null ? externalStorageDirectory.getAbsolutePath() : "";
    }

    /**
     * 生成随机UUID
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 按百万像素计算，不足一百万返回5
     */
    public static int getMegapixels(int width, int height) {
        // Same rounding as getMegapixelText, returned as a number; under one million returns 5
        // instead of 0.
        int tenThousands = width * height / 10000;
        int millions = tenThousands / 100;
        if (millions == 0) {
            return 5;
        }
        return tenThousands % 100 > 50 ? millions + 1 : millions;
    }

    public static Bitmap rotateBitmap(int degress, Bitmap bitmap) {
        if (null == bitmap) {
            LogUtils.e("PhotoBitmapUtils --- rotaingImageView", "bitmap is null");
            return null;
        }
        // Zero width, height or angle returns the same bitmap without copying it.
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || degress == 0) {
            LogUtils.e("PhotoBitmapUtils --- rotaingImageView", "bitmap width or height of angle is zero ");
            return bitmap;
        }
        Matrix m = new Matrix();
        // postRotate turns about the origin; createBitmap with filtering fits the rotated bounds
        // into a new bitmap, so 90 degrees swaps width and height.
        m.postRotate(degress);
        Bitmap rotated = null;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {
            // 内存不足时保留原图
        } catch (Throwable th) {
            throw th;
        }
        // When creation ran out of memory, the original comes back unrotated and unrecycled.
        if (rotated == null) {
            rotated = bitmap;
        }
        // On success the source is recycled, so callers must stop using the bitmap they passed in;
        // if createBitmap returned the source itself, it is kept.
        if (bitmap != rotated) {
            bitmap.recycle();
        }
        return rotated;
    }

    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // setSystemUiVisibility replaces all flags, so only the light status bar flag remains set
        // afterwards.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        int color = ContextCompat.getColor(activity, com.dorrador.bigbang.ocr.common.utils.R.color.Primary_background);
        // Status and navigation bars take the same Primary_background color.
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public static void clearLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Flag 0 drops the light status bar along with every other system UI flag; both bars turn
        // black.
        decorView.setSystemUiVisibility(0);
        int color = ContextCompat.getColor(activity, android.R.color.black);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }

    public static StoragePathProvider getServiceProvider() {
        // Looks the manager up through LogicManagerPortal on every call and returns the
        // StoragePathManager as a StoragePathProvider.
        return LogicManagerPortal.getInstance().getLogicManager(StoragePathManager.class);
    }


    public static void finishAllActivities() {
        // Finishes every activity ActivityStack reports; overridePendingTransition(0, 0) right
        // after finish suppresses the exit animation.
        for (Activity activity : ActivityStack.instance.getActivities()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void finishActivity(@NonNull Class<? extends Activity> clazz) {
        for (Activity activity : ActivityStack.instance.getActivities()) {
            // Exact class match only; subclasses of clazz are not finished.
            if (activity.getClass().equals(clazz)) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    // Members the callers of this name call that com.dorrador.bigbang.ocr.common.utils.AppUtils2 holds.
    public static String getStringRes(int i) {
        // Each method from here on passes its arguments unchanged to the AppUtils2 method of the
        // same name and returns its result.
        return AppUtils2.getStringRes(i);
    }

    public static boolean isUriAccessible(String path) {
        return AppUtils2.isUriAccessible(path);
    }

    public static boolean isNetworkConnected() {
        return AppUtils2.isNetworkConnected();
    }

    public static boolean isTestChannel() {
        return AppUtils2.isTestChannel();
    }

    public static boolean isEmptySequence(CharSequence charSequence) {
        return AppUtils2.isEmptySequence(charSequence);
    }

    public static boolean isValidIndex(int i, List<?> list) {
        // Same argument order as isIndexValid above, but the check itself runs in AppUtils2.
        return AppUtils2.isValidIndex(i, list);
    }

    public static void deleteFileByPath(String path) {
        AppUtils2.deleteFileByPath(path);
    }

    public static boolean deleteFile(File file) {
        return AppUtils2.deleteFile(file);
    }

    public static void createDirectory(String path) {
        AppUtils2.createDirectory(path);
    }

    public static String getChannel() {
        return AppUtils2.getChannel();
    }

    public static void hideKeyboard(Activity activity) {
        AppUtils2.hideKeyboard(activity);
    }

    public static int getScreenRealWidth() {
        return AppUtils2.getScreenRealWidth();
    }

    public static int getScreenRealHeight() {
        return AppUtils2.getScreenRealHeight();
    }

    public static void copyFileOrDir(String sourcePath, String destPath) {
        AppUtils2.copyFileOrDir(sourcePath, destPath);
    }

    public static boolean isPackageEnabled(String packageName) {
        return AppUtils2.isPackageEnabled(packageName);
    }

    public static int getTextLength2(String text) {
        return AppUtils2.getTextLength2(text);
    }

    public static int getImageRotation(String path) {
        return AppUtils2.getImageRotation(path);
    }

    public static boolean isWifiEnabled() {
        return AppUtils2.isWifiEnabled();
    }

    public static String getUniqueFileName(String dir, String name, String suffix) {
        return AppUtils2.getUniqueFileName(dir, name, suffix);
    }

    public static String getStringFormatted(int i, Object... args) {
        return AppUtils2.getStringFormatted(i, args);
    }

    public static int getNavigationBarHeight() {
        return AppUtils2.getNavigationBarHeight();
    }

    public static <T> T getListItemOrDefault(List<T> list, int index, T defaultValue) {
        // list comes first here, while getItemOrDefault above takes index first.
        return AppUtils2.getListItemOrDefault(list, index, defaultValue);
    }

    public static void finishActivities(Class<?> cls) {
        AppUtils2.finishActivities(cls);
    }

    public static boolean equalsIgnoreCaseNullable(String charSequence, String charSequence2) {
        return AppUtils2.equalsIgnoreCaseNullable(charSequence, charSequence2);
    }

    public static boolean ensureFile(File file) {
        return AppUtils2.ensureFile(file);
    }

    public static String toHexColor(int i) {
        return AppUtils2.toHexColor(i);
    }

    public static File newFileOrNull(String path) {
        return AppUtils2.newFileOrNull(path);
    }

    public static boolean isFileValid(File file) {
        return AppUtils2.isFileValid(file);
    }

    public static boolean isChineseLocale() {
        return AppUtils2.isChineseLocale();
    }

    public static int getStatusBarHeight() {
        return AppUtils2.getStatusBarHeight();
    }

    public static long getFileLength(String path) {
        return AppUtils2.getFileLength(path);
    }

    public static long getDirSize(File file) {
        return AppUtils2.getDirSize(file);
    }

    public static String getCurrentTime() {
        return AppUtils2.getCurrentTime();
    }

    public static int getBottomBarHeight(FragmentActivity fragmentActivity) {
        return AppUtils2.getBottomBarHeight(fragmentActivity);
    }

    public static int exifToDegrees(ExifInterface exifInterface) {
        return AppUtils2.exifToDegrees(exifInterface);
    }
}
