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
import app.log.TraceLogger;
import app.device.identity.Logger;
import app.file.download.FileDownloadBean;
import app.common.AppEnvironment;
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

public class AppUtils {
    public static String joinWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static AlertDialog showConfiguredDialog(AlertDialog.Builder builder, boolean cancelable, View view) {
        // The view is set after show(), once the dialog has built its own layout. Set any earlier,
        // it would be replaced by that layout.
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
        String config = AppEnvironment.getInstance().getBaseDir();
        Intrinsics.checkNotNullExpressionValue(config, key);
        // The base dir is appended right after whatever the builder already holds, with no
        // separator before it.
        builder.append(config);
        builder.append(separator);
        builder.append(value);
        builder.append(suffix);
    }

    public static String concatTwo(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static void logFlaggedMessage(String prefix, boolean flag, String tag, String message) {
        TraceLogger.error(tag, message, prefix + flag);
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static void logIfEnabled(String prefix, boolean flag, boolean enabled, String tag) {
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
        builder.append(count);
        LogUtils.log(enabled, tag, builder.toString());
    }

    public static String buildFilePath(String first, String second, String third, String parent) {
        return AppEnvironment.resolveFile(parent, first + second + third).getPath();
    }

    public static void appendSeparated(StringBuilder builder, String text, char separator, String suffix) {
        builder.append(text);
        builder.append(separator);
        builder.append(suffix);
    }

    public static String buildConfigString(String key, StringBuilder builder, char separator, long value, String suffix) {
        String config = AppEnvironment.getInstance().getBaseDir();
        // The path string is fully assembled before it is passed to preparePath.
        Intrinsics.checkNotNullExpressionValue(config, key);
        builder.append(config);
        builder.append(separator);
        builder.append(value);
        builder.append(suffix);
        String result = builder.toString();
        // The same built string is returned after preparePath runs.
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
        // widthSpec must already be a MeasureSpec, while the height spec is built here from size
        // and mode.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
        return view.getMeasuredHeight();
    }

    public static void logBuiltMessage(StringBuilder builder, String text, boolean enabled, String tag) {
        builder.append((Object) text);
        LogUtils.print(enabled, tag, builder.toString());
    }

    public static String concatThrowable(String prefix, Throwable e) {
        return prefix + e;
    }

    public static void logStackTrace(Throwable e, StringBuilder builder, String tag, String message) {
        // getStackTraceString returns an empty string for a null throwable, so only the message
        // part is logged then.
        builder.append(Log.getStackTraceString(e));
        TraceLogger.log(tag, message, builder.toString());
    }

    public static String concatList(String prefix, ArrayList list) {
        // ArrayList prints its elements in order, e.g. "[a, b]".
        return prefix + list;
    }

    public static void logStackTraceError(Throwable e, StringBuilder builder, String tag, String message) {
        // The same empty-string rule applies to a null throwable here.
        builder.append(Log.getStackTraceString(e));
        TraceLogger.error(tag, message, builder.toString());
    }

    public static String concatArray(String prefix, Object[] values) {
        // An array's default toString gives its type and identity hash, not its elements.
        return prefix + values;
    }

    public static LayoutNode addAndWrap(ArrayList list, LayoutNode node, LayoutNode next) {
        list.add(node);
        // The list gets node itself, while the return value is a new node built from next.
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
        // trimEnd is added to the length, so a negative value cuts characters off the end. With
        // length 10, start 2 and trimEnd -1 the result covers indices 2 to 8. An end below start
        // or above the length throws.
        String result = builder.substring(start, builder.length() + trimEnd);
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static void emitResponseBody(Response response, ObservableEmitter emitter) {
        Object body = response.body();
        Intrinsics.checkNotNull(body);
        emitter.onNext(body);
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void logFormatted(boolean flag, String prefix, boolean enabled, String tag) {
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
        return StringsKt.contains(text, needle, ignoreCase);
    }

    public static String appendFlowInfo(StringBuilder builder, int count, String separator, OperationFlow flow, String suffix) {
        builder.append(count);
        builder.append(separator);
        // A null fid or title is appended as "null".
        builder.append((Object) flow.getFid());
        builder.append(suffix);
        builder.append((Object) flow.getTitle());
        return builder.toString();
    }

    public static boolean requestUrlContains(Request request, String needle, boolean ignoreCase, int startIndex) {
        return StringsKt.contains(request.url().toString(), needle, ignoreCase);
    }

    public static String appendTimestamp(StringBuilder builder, String suffix) {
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
        // first follows the storage root directly, with no separator added, so it must carry its
        // own leading one.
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
        // getMessage may be null, which is appended as "null".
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
        // For value 5, origin 1, scale 2, offset 3 the result is (5-1)*2+3 = 11.
        return (value - origin) * scale + offset;
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static float divideOffset(float value, float origin, float scale, float offset) {
        // For the same inputs the result is (5-1)/2+3 = 5. A scale of 0 gives an infinite or NaN
        // float and does not throw.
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
        // This constructor throws on a null first argument, whereas append writes "null".
        return new StringBuilder(first).append(second);
    }

    public static RouterBean registerRoute(Map map, String key, RouterBean bean, String desc, Class targetClass) {
        // The map keeps the passed bean under key, replacing any bean already there. The returned
        // bean is a separate new instance that the map does not hold.
        map.put(key, bean);
        RouterBean route = new RouterBean();
        route.setDesc(desc);
        route.setTargetClass(targetClass);
        return route;
    }

    public static Bitmap decodeBitmapFromBuilder(StringBuilder builder, String path) {
        builder.append((Object) path);
        return BitmapUtil.decodeFile(builder.toString());
    }

    public static Observable subscribeOnIo(Observable observable) {
        // Work is subscribed on the shared executor from ThreadUtils rather than on an RxJava
        // scheduler, so it shares that pool's limits.
        return observable.subscribeOn(Schedulers.from(ThreadUtils.getExecutor()));
    }

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static Observable observeOnMain(Observable observable, String tag) {
        Observable result = observable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, tag);
        return result;
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static Long getTimestampValue(KeyValueStore store, String key) {
        // When the key is absent the current time is returned, so a missing entry reads as "now"
        // rather than as 0.
        return store.getLong(key, System.currentTimeMillis());
    }

    public static StringBuilder newBuilderFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static Object applyWindowStyle(Window window, int animations, int background, String serviceName) {
        window.setWindowAnimations(animations);
        window.setBackgroundDrawableResource(background);
        // The service is returned untyped and must be cast by the caller. An unknown service name
        // gives null.
        return window.getContext().getSystemService(serviceName);
    }

    public static ArrayList singletonScanList(ScanFile file) {
        // The list is mutable, so callers may add more files to it.
        ArrayList list = new ArrayList<>();
        list.add(file);
        return list;
    }

    public static Object getFromEnd(List list, int fromEnd) {
        // fromEnd counts back from the size, so 1 gives the last element: with 5 elements and
        // fromEnd 2, index 3 is read. A fromEnd of 0 or one above the size is out of range and
        // throws.
        return list.get(list.size() - fromEnd);
    }

    public static HashMap validateUploadArgs(FileBean bean, String beanName, ObservableEmitter emitter, String emitterName) {
        Intrinsics.checkNotNullParameter(bean, beanName);
        Intrinsics.checkNotNullParameter(emitter, emitterName);
        // The returned map is always new and empty, whatever the arguments.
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
        // The value is put into map but map1 is serialized, so it appears in the JSON only when
        // both refer to the same map.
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
        // For a 2, b 3, c 10, d 2 the result is (10-6)/2 = 2. A zero d yields infinity or NaN.
        return (c - a * b) / d;
    }

    public static RequestBody createJsonRequestBody(MediaType.Companion companion, String mediaType, String value, String name,
            RequestBody.Companion companion1, String content) {
        // parse yields null for a malformed type string, and the body is then created without a
        // media type. value is only checked, never sent.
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
        // addLast keeps the tokens in the order the characters are pushed.
        list.addLast(new Token.CharToken(ch));
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static void setInterceptorCapacity(int capacity, RouterBean bean) {
        // capacity only sizes the backing array and the list starts empty. A negative capacity
        // throws IllegalArgumentException.
        bean.setPageInterceptors(new ArrayList<>(capacity));
    }

    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        // A null message is appended as "null".
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static Paint createStyledPaint(Paint paint, Paint.Style style, int flags) {
        paint.setStyle(style);
        // The style goes onto the passed paint, but a new Paint carrying only the given flags is
        // returned, so the style is not on the returned object.
        return new Paint(flags);
    }

    public static String appendExceptionString(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static void validateUploadTask(DataUpTask task, String taskName, OperationFlow flow, String flowName,
            ObservableEmitter emitter, String emitterName) {
        Intrinsics.checkNotNullParameter(task, taskName);
        Intrinsics.checkNotNullParameter(flow, flowName);
        Intrinsics.checkNotNullParameter(emitter, emitterName);
    }

    public static String concatIntegerCharString(Integer value, char separator, String suffix) {
        // The leading empty string makes every + a string concatenation, so the char is appended
        // as a character rather than added to the number. A null value prints as "null".
        return "" + value + separator + suffix;
    }

    public static void addDownloadTask(DownloadType type, String fid, String name, ScanFile file, ArrayList list) {
        list.add(new FileDownloadBean(type, fid, name, file));
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static void logFlowId(OperationFlow flow, String key, boolean enabled, String tag) {
        LogUtils.log(enabled, tag, Intrinsics.stringPlus(key, flow.getFid()));
    }

    public static String concatStringIntChar(String prefix, int value, char separator) {
        // Starting from a String keeps the char as a character. Put first, it would be added to
        // the int numerically.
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
        TraceLogger.error(tag, message, prefix + value);
    }

    public static String concatMixedFive(String prefix, int value, String middle, int second, String suffix) {
        return prefix + value + middle + second + suffix;
    }

    public static void postEvent(String text, int value, EventBus bus) {
        bus.post(new EventMessage(text, value));
    }

    public static int computeIntRatio(int a, int b, int c, int d) {
        // Integer division truncates toward zero, so (7-2)/2+1 = 3. A zero c throws
        // ArithmeticException.
        return (a - b) / c + d;
    }

    public static void emitError(String message, ObservableEmitter emitter) {
        // The message is wrapped in a plain Throwable, so callers see no specific exception type.
        emitter.onError(new Throwable(message));
    }

    public static String concatWithTwoStrings(String prefix, int value, String middle, String suffix) {
        return prefix + value + middle + suffix;
    }

    public static void logWarning(String first, String second, String tag) {
        LogUtil.w(tag, first + second);
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static void loadUrlConcat(String first, String second, String third, SystemWebView view) {
        view.loadUrl(first + second + third);
    }
}
