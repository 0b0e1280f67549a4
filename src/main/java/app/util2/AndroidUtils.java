/*
 * Static Android helpers in four groups: resource lookups, image export, color math and argument
 * checks. Resource getters check the context and isValidResId first and catch lookup exceptions,
 * so a failure becomes a default such as 0, null or "" instead of an exception.
 * saveScanFilesToGallery turns scan files into source paths and hands them to savePathsToGallery.
 * That method writes timestamp-named copies into the external image directory, reports progress
 * per file, runs one media scan over all copies and then posts SaveToGalleryTask to the main
 * thread. blendColors mixes ARGB colors through the sRGB transfer helpers below it.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.torviria.widget.vcoordinatorbase.R$dimen;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.utils.ProgressCallback;
import com.dorrador.bigbang.ocr.file.utils.SaveToGalleryTask;
import com.dorrador.bigbang.ocr.resource.R;

import app.scanutil.ScanUtils;
import app.util3.CommonUtils2;

import java.awt.color.ColorSpace;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;


import vivo.util.VLog;

public abstract class AndroidUtils {

    public static byte[] primaryBytes;

    public static byte[] secondaryBytes;

    public static byte[] tertiaryBytes;

    public static short[] shortValues;

    public static ColorSpace colorSpace;

    public static MultiHandler uploader;

    /** True when the context's language is Chinese, whose bold text uses the system's HYLiLiangHeiJ font. */
    public static boolean isSpecialLocale(Context context) {
        // Only the first locale in the configuration is read, and only its language code is
        // compared, so any country variant of "zh" matches. A null context throws.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }

    /**
     * Both null and the empty string are rejected with the caller's message; a string of spaces
     * passes.
     */
    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /**
     * Each scan file becomes one source path, in list order; a null or empty list returns before
     * anything is saved or reported.
     */
    public static void saveScanFilesToGallery(ArrayList<ScanFile> arrayList, WeakReference<Context> weakReference, final ProgressCallback saveDialogOrchestrator) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        ArrayList paths = new ArrayList(arrayList.size());
        Iterator<ScanFile> it = arrayList.iterator();
        while (it.hasNext()) {
            paths.add(ScanUtils.getPhotoPath(it.next()));
        }
        savePathsToGallery(paths, weakReference, saveDialogOrchestrator);
    }

    public static void savePathsToGallery(ArrayList<String> arrayList, WeakReference<Context> weakReference, ProgressCallback progressCallback) {
        // The list must be non-null. Nothing is copied if the caller's context has already been
        // collected.
        Context context = weakReference.get();
        if (arrayList.isEmpty() || context == null) {
            return;
        }
        // Only the application context is kept for the media scan: the caller's may be collected during the copy
        context = context.getApplicationContext();
        ContentValues[] contentValuesArr = new ContentValues[arrayList.size()];
        StringBuilder sb = new StringBuilder();
        ArrayList savedPaths = new ArrayList();
        // Names are time based; repeats within the same second get a numeric suffix
        int suffix = 1;
        for (int i = 0; i < arrayList.size(); i++) {
            // Example of names within one second: the first file gets the plain name. The second
            // finds that name in sb and gets "_1", and the third gets "_2". Once the second
            // changes, sb and the suffix reset.
            String fileName = buildTempImageName("");
            if (sb.toString().contains(fileName)) {
                fileName = buildTempImageName("_" + suffix);
                suffix++;
            } else {
                sb = new StringBuilder();
                suffix = 1;
            }
            sb.append(fileName);
            // The target directory is read and created again on every pass, so it also exists for
            // the first file.
            String externalImageDir = CommonUtils2.getFileContentsManager().getExternalImageDir();
            AppUtils2.createDirectory(externalImageDir);
            String targetPath = AppUtils.concatTwo(externalImageDir, fileName);
            String sourcePath = arrayList.get(i);
            // Files that pass the isVscFile check are decoded into a bitmap and written out again
            // as JPEG; all other files are copied as they are.
            if (BitmapUtils.isVscFile(sourcePath)) {
                BitmapUtils.saveJpeg(BitmapUtils.decodeEncryptedBitmap(sourcePath, null), targetPath, true);
            } else {
                AppUtils2.copyFileOrDir(sourcePath, targetPath);
            }
            savedPaths.add(targetPath);
            // The callback gets the current index and the last index. Three files report (0,2),
            // (1,2) and (2,2), so the two values are equal on the final call.
            if (progressCallback != null) {
                progressCallback.onProgress(i, arrayList.size() - 1);
            }
        }
        // A single scan covers every copy written in the loop; no MIME types or completion
        // callback are passed.
        MediaScannerConnection.scanFile(context, (String[]) savedPaths.toArray(new String[savedPaths.size()]), null, null);
        // The task gets the same weak reference the caller passed in, so it sees whatever is left
        // of the original context.
        new Handler(Looper.getMainLooper()).post(new SaveToGalleryTask(weakReference, 0));
    }

    public static String buildTempImageName(String suffix) {
        // The timestamp goes down to the second under Locale.CHINA, so calls within the same
        // second yield identical names unless the suffix differs.
        String format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA).format(new Date());
        return AppUtils2.getStringRes(R.string.file_temporary_name) + format + suffix + ".jpg";
    }

    public static String getResourceEntryName(int resId, Context context) {
        // Falls back to the decimal id when the lookup throws. getViewEntryName returns only the
        // entry part of the name, while getResourceName below returns the full
        // "package:type/entry" form.
        String name = new StringBuilder().append("").append(resId).toString();
        try {
            name = context.getResources().getResourceEntryName(resId);
        } catch (Exception unused) {
        }
        return name;
    }

    public static String getViewEntryName(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        return getResourceEntryName(view.getId(), context);
    }

    public static String getResourceName(int resId, Context context) {
        // Falls back to the id in hex, without a "0x" prefix, when the lookup throws.
        String name = "" + Integer.toHexString(resId);
        try {
            name = context.getResources().getResourceName(resId);
        } catch (Exception unused) {
        }
        return name;
    }

    public static String getViewResourceName(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        return getResourceName(view.getId(), context);
    }

    /**
     * The name is looked up with an empty type in the app's own package. An exception gives -1,
     * while a name that is not found comes back as Android's 0.
     */
    public static int getIdentifier(Context context, String name) {
        try {
            return resolveIdentifier(context, name, "", context.getPackageName());
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * Returns -1 when the context or its resources are null, or when the lookup throws.
     */
    public static int resolveIdentifier(Context context, String name, String defType, String defPackage) {
        if (context != null && context.getResources() != null) {
            try {
                return context.getResources().getIdentifier(name, defType, defPackage);
            } catch (Exception unused) {
                return -1;
            }
        }
        return -1;
    }

    // Other names callers give the safe resource getters below.

    public static int getDimensionSizeSafe(int resId, Context context) {
        return getDimensionPixelSize(resId, context);
    }

    public static int getColorSafe(Context context, int resId) {
        return getColor(context, resId);
    }

    public static String getStringSafe(Context context, int resId) {
        return getString(context, resId);
    }

    public static boolean isValidResourceId(int resId) {
        return isValidResId(resId);
    }

    /**
     * Returns the short entry name, the same as getViewEntryName, not the package-qualified name.
     */
    public static String getViewIdName(View view) {
        return getViewEntryName(view);
    }

    /**
     * Returns 0 for a null context, an id that fails isValidResId, or a lookup that throws.
     * getDimensionPixelOffset and getColor follow the same pattern.
     */
    public static int getDimensionPixelSize(int resId, Context context) {
        int size = 0;
        if (context == null) {
            return 0;
        }
        try {
            if (!isValidResId(resId)) {
                return 0;
            }
            size = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception unused) {
        }
        return size;
    }

    public static int getDimensionPixelOffset(int resId, Context context) {
        int offset = 0;
        if (context == null) {
            return 0;
        }
        try {
            if (!isValidResId(resId)) {
                return 0;
            }
            offset = context.getResources().getDimensionPixelOffset(resId);
        } catch (Exception unused) {
        }
        return offset;
    }

    public static int getColor(Context context, int resId) {
        int color = 0;
        if (context == null) {
            return 0;
        }
        try {
            if (!isValidResId(resId)) {
                return 0;
            }
            color = context.getResources().getColor(resId);
        } catch (Exception unused) {
        }
        return color;
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        // Returns null unless the context is present, the id passes isValidResId and the lookup
        // succeeds.
        if (context != null && isValidResId(resId)) {
            try {
                colorStateList = context.getResources().getColorStateList(resId);
            } catch (Exception unused) {
            }
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = null;
        if (context == null) {
            return null;
        }
        try {
            if (!isValidResId(resId)) {
                return null;
            }
            // Goes through Context.getDrawable rather than Resources, so the context's theme
            // applies.
            drawable = context.getDrawable(resId);
        } catch (Exception unused) {
        }
        return drawable;
    }

    /**
     * There is no null check on the context here: a null context throws inside the try block and
     * yields 0.
     */
    public static int getInteger(int resId, Context context) {
        int value = 0;
        try {
            if (!isValidResId(resId)) {
                return 0;
            }
            value = context.getResources().getInteger(resId);
        } catch (Exception unused) {
        }
        return value;
    }

    /**
     * Three distinct results: null for a missing context, "" for an invalid id or a failed lookup,
     * and the text otherwise.
     */
    public static String getString(Context context, int resId) {
        if (context == null) {
            return null;
        }
        String text = "";
        try {
            if (!isValidResId(resId)) {
                return "";
            }
            text = context.getString(resId);
        } catch (Exception unused) {
        }
        return text;
    }

    // Width of the action view for the given width level; -2 when no dimension applies
    public static int getActionViewWidth(int level, Context context) {
        // Levels 4, 8 and 16 each select a dimension; any other level sets id 0, which
        // isValidResId rejects, so the method returns -2.
        int dimenId;
        if (level == 4) {
            dimenId = R$dimen.torviria_coordinatorbase_actionview_width_widthlevel_m_rom16_0;
        } else if (level == 8) {
            dimenId = R$dimen.torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0;
        } else if (level == 16) {
            dimenId = R$dimen.torviria_coordinatorbase_actionview_width_widthlevel_l_rom16_0;
        } else {
            dimenId = 0;
        }
        if (isValidResId(dimenId)) {
            return getDimensionPixelSize(dimenId, context);
        }
        return -2;
    }

    public static void logGridDebug(String message) {
        VLog.i("ResponsiveDebug/GridLayout", message);
    }

    // A resource id needs both a package byte and a type byte
    public static boolean isValidResId(int resId) {
        // The masks select the top byte and the next byte. 0x7f080010 has 0x7f and 0x08, so it is
        // valid; 0 fails both tests. -1 is excluded explicitly, even though both of its bytes are
        // set.
        return (resId == -1 || (resId & (-16777216)) == 0 || (resId & 16711680) == 0) ? false : true;
    }

    /**
     * True only when the first configured locale has an empty language code; a null context gives
     * false.
     */
    public static boolean hasEmptyLanguage(Context context) {
        if (context == null) {
            return false;
        }
        return TextUtils.equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage(), "");
    }

    public static boolean isLocaleTagMatched(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String sb = locale.getLanguage() + "-" + locale.getCountry();
        return sb.endsWith("") || sb.endsWith("") || sb.endsWith("");
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    // Blends two ARGB colors, interpolating the color channels in linear space
    public static int blendColors(float f, int startColor, int endColor) {
        // Identical colors return at once without any conversion.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is interpolated directly, while red, green and blue are moved into linear light,
        // mixed there and converted back. Opaque black to opaque white at 0.5 gives linear 0.5,
        // then sRGB about 0.735, then 188, so the result is 0xFFBCBCBC.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear((((startColor >> 16) & 255) / 255.0f));
        float startGreen = srgbToLinear((((startColor >> 8) & 255) / 255.0f));
        float startBlue = srgbToLinear(((startColor & 255) / 255.0f));
        float endRed = srgbToLinear((((endColor >> 16) & 255) / 255.0f));
        float endGreen = srgbToLinear((((endColor >> 8) & 255) / 255.0f));
        float endBlue = srgbToLinear(((endColor & 255) / 255.0f));
        float alpha = ((((endColor >> 24) & 255) / 255.0f - startAlpha) * f + startAlpha);
        float red = ((endRed - startRed) * f + startRed);
        float green = ((endGreen - startGreen) * f + startGreen);
        float blue = ((endBlue - startBlue) * f + startBlue);
        float redValue = linearToSrgb(red) * 255.0f;
        float greenValue = linearToSrgb(green) * 255.0f;
        float blueValue = linearToSrgb(blue) * 255.0f;
        return Math.round(blueValue) | (Math.round(greenValue) << 8) | (Math.round(alpha * 255.0f) << 24) | (Math.round(redValue) << 16);
    }

    /**
     * Standard sRGB decoding for a channel in 0..1: a linear segment up to 0.04045 and a 2.4 power
     * curve above it.
     */
    public static float srgbToLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * The inverse of srgbToLinear: a linear segment up to 0.0031308 and a 1/2.4 power curve above
     * it.
     */
    public static float linearToSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    public static boolean isExternalStorageAvailable() {
        // Read-only storage also counts as available, so a true result does not mean the storage
        // can be written.
        String externalStorageState = Environment.getExternalStorageState();
        boolean mounted = false;
        if (externalStorageState != null && externalStorageState.length() > 0) {
            if (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro")) {
                mounted = true;
            }
            if (mounted && Environment.getExternalStorageDirectory() != null) {
                return true;
            }
        }
        return false;
    }

    public static void requireNotEmpty(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    /**
     * The range reads as half-open; for example, 5 and 5 give "Random range is empty: [5, 5).".
     */
    public static final String randomRangeEmptyMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }
}
