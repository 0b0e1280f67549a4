/*
 * Picks and applies typefaces whose weight follows the device's system font. The symlink target of
 * a system font path decides whether one of two recognised fonts is in use, and a ROM version
 * check enables the variable-font path. Weights arrive either as raw weights or as levels in tens,
 * and quantizeWeight and levelToWeight convert between the two. getScaledTypeface scales by the
 * system font-size setting, and buildVariationTypeface turns the result into 'wght' and 'opsz'
 * settings, cached by path plus settings in a shared map. The TextView entry points fall back to
 * DEFAULT or DEFAULT_BOLD when no typeface is built.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import app.net.FolderBusiness;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;
import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class TextWeightUtils {
    private static final String TTF_PATH_S_LOW = "/data/fonts/VivoFont.ttf"; // 字体链接路径(Android R及以下)
    private static final String TTF_PATH_S_UP = "/data/vfonts/VivoFont.ttf"; // 字体链接路径(Android S及以上)
    /**
     * The key is the font path concatenated with the variation settings. Failed builds are never
     * stored.
     */
    public static final ConcurrentHashMap<String, Typeface> typefaceCache = new ConcurrentHashMap<>(); // 字体缓存

    // 开启文字粗细字重适配
    public static final boolean isEnableWeight = true;
    public static final String fontPath;
    // 开启字号字重适配
    public static final boolean isFontSizeEnabled = true;

    static {
        // Devices above API 30 (Android R) read the link at the second path.
        fontPath = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R ? TTF_PATH_S_UP : TTF_PATH_S_LOW;
    }

    // 系统默认字号
    public static final int defaultFontSize = DrawUtils.getSystemPropertyInt(550, "persist.vivo.defaultsize");

    /**
     * 量化字重：不大于 25 取 10，大于 85 取 80，其余取 (raw / 10 - 1) * 10
     */
    public static int quantizeWeight(int raw) {
        // Integer division drops the last digit first. Examples: 20 gives 10, 55 gives (5 - 1) *
        // 10 = 40, 85 gives 70, and 86 gives 80.
        if (raw <= 25) {
            return 10;
        } else if (raw > 85) {
            return 80;
        } else {
            return (raw / 10 - 1) * 10;
        }
    }

    /**
     * Returns a bold typeface. Locales flagged by AndroidUtils.isSpecialLocale get a fixed font
     * file. Recognised system fonts get weight 75 through getTypefaceByWeight, falling back to
     * DEFAULT_BOLD if that yields null. Any other font gets DEFAULT_BOLD.
     */
    public static Typeface resolveTypeface(Context context) {
        if (AndroidUtils.isSpecialLocale(context)) {
            return getOrCreateTypeface("system/fonts/HYLiLiangHeiJ.ttf", "");
        }
        Typeface dt = (isDroidSansBbkFont() || isVivoQihei())
                ? getTypefaceByWeight(75) : Typeface.DEFAULT_BOLD;
        if (dt == null) {
            dt = Typeface.DEFAULT_BOLD;
        }
        return dt;
    }

    /**
     * 按字重获取字体
     *
     * @param weight 字重
     */
    public static Typeface getTypefaceByWeight(int weight) {

        // Without variable-font support, the raw weight goes straight to getScaledTypeface. With
        // support, it is quantized first, so 75 becomes 60.
        if (!isVariableFontSupported()) {
            return getScaledTypeface(weight, 0, isEnableWeight, isFontSizeEnabled);
        }

        // 1. 先量化
        int quantized = quantizeWeight(weight);

        if(isVariableFontSupported()) {
            return getScaledTypeface(quantized, 0, isEnableWeight, isFontSizeEnabled);
        }else {
            // 2. 量化后转换为字重再取字体
            return getTypefaceByWeight(levelToWeight(quantized));
        }
    }

    /**
     * 生成新字体样式
     *
     * @param weight       字体粗细，以10为单位
     * @param opticalSize  字号
     * @param enableWeight 是否开启粗细字重适配
     * @param enableSize   是否开启字号字重适配
     * @return Typeface
     */
    public static Typeface getScaledTypeface(int weight, int opticalSize, boolean enableWeight, boolean enableSize) {
        // With weight adaptation off, the value skips both the font check and size scaling.
        if (!enableWeight) {
            return buildVariationTypeface(weight, opticalSize);
        }
        // Fonts other than the two recognised ones get plain DEFAULT, whatever the weight.
        if (!(isDroidSansBbkFont() || isVivoQihei())) {
            return Typeface.DEFAULT;
        }

        // The font-size setting scales the weight proportionally, and the cast truncates. For
        // example, weight 60 with the setting at 605 against a default of 550 becomes (int)(60 *
        // 1.1) = 66.
        boolean needSizeAdapt = (enableSize || AppUtils2.getRomVersion() >= 14.0f);
        if (needSizeAdapt) {
            int sysSize = DrawUtils.getSystemPropertyInt(defaultFontSize, "persist.system.vivo.fontsize");
            weight = (int) (weight * (sysSize * 1.0f / defaultFontSize));
        }
        return buildVariationTypeface(weight, opticalSize);
    }

    public static Typeface buildVariationTypeface(int weight, int opticalSize) {
        // API 35 and later use a different variable font file.
        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                ? "system/fonts/vivoSansENVF.ttf"
                : "system/fonts/DroidSansFallbackMonster.ttf";

        String variationSettings;
        if (weight > 0) {
            // Weight arrives in tens, so 70 becomes 'wght' 700, and on API 35+ anything over 900
            // is capped at 900. A zero or negative weight adds no weight axis.
            int w = weight * 10;
            variationSettings = "'wght' "
                    + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && w > 900 ? 900 : w);
        } else {
            variationSettings = "";
        }
        if (opticalSize > 0) {
            // Optical size is clamped to 10..22, so 30 gives 22 and 8 gives 10. With weight 70 and
            // size 30 the result is 'wght' 700,'opsz' 22.
            int ops = (opticalSize >= 10 && opticalSize <= 22) ? opticalSize : ((opticalSize < 10) ? 10 : 22);
            if (TextUtils.isEmpty(variationSettings)) {
                variationSettings = variationSettings + "'opsz' " + ops;
            } else {
                variationSettings = variationSettings + ",'opsz' " + ops;
            }
        }
        if (TorviRiaLog.DEBUG) {
            TorviRiaLog.logDebugTagged("TextWeightUtilsDemestic", "fontVariationSettings = " + variationSettings);
        }
        // With neither axis set, a fixed non-variable font file is used instead of the variable
        // font.
        if (variationSettings.isEmpty()) {
            return getOrCreateTypeface("system/fonts/HYLiLiangHeiJ.ttf", "");
        }
        return getOrCreateTypeface(path, variationSettings);
    }

    /**
     * 获取或构建缓存字体
     *
     * @param path               字体文件路径
     * @param fontVariationSettings  字体样式
     * @return Typeface
     */
    public static Typeface getOrCreateTypeface(String path, String fontVariationSettings) {
        // containsKey and get are separate calls, so two threads may both build the same key, and
        // the later put wins.
        String key = path.concat(fontVariationSettings);
        if (typefaceCache.containsKey(key)) {
            return typefaceCache.get(key);
        }

        Typeface result;
        try {
            TorviRiaLog.logDebugTagged("TextWeightUtilsDemestic", "getTypeface build and cache , key :  " + key);
            Typeface.Builder builder = new Typeface.Builder(path);
            if (!fontVariationSettings.isEmpty()) {
                builder.setFontVariationSettings(fontVariationSettings);
            }
            result = builder.build();
            typefaceCache.put(key, result);
        } catch (Exception e) {
            // On failure this returns null and leaves the cache untouched, so the next call
            // retries. setTextWeight and applyVariableWeight then fall back to DEFAULT or
            // DEFAULT_BOLD.
            result = null;
            TorviRiaLog.logDebugTagged("TextWeightUtilsDemestic", "getTypeface exception: " + e.getMessage());
        }

        return result;
    }

    /**
     * 检查当前是否支持可变字体
     *
     * @return true 支持, false 不支持
     */
    public static boolean isVariableFontSupported() {
        // 判断版本大于等于ROM14，并且isDroidSansBbkFont。
        return AppUtils2.getRomVersion() >= 14.0f && isDroidSansBbkFont();
    }

    /**
     * Same symlink check as isDroidSansBbkFont, but for a different font name. A missing link or
     * any error counts as false.
     */
    public static boolean isVivoQihei() {
        try {
            String versionString = Os.readlink(fontPath);
            return versionString.contains("vivo旗黑");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 字重优先适配入口
     *
     * @param v      TextView
     * @param weight 传入新的字重
     */
    public static void setTextWeight(TextView v, int weight) {
        // 是否走rom14以上逻辑
        if (isVariableFontSupported()) {
            // 走rom14以上使用textsize转为fontsize（带进位），进入可变字体逻辑
            int fontSize = v != null ? FolderBusiness.pxToSp(Math.round(TypedValue.applyDimension(0, v.getTextSize(), v.getResources().getDisplayMetrics()))) : 0;
            // The text size in px goes through applyDimension with unit 0 (pixels, so unchanged),
            // is rounded, then converted to sp. The raw weight is quantized into a level first, so
            // 65 becomes 50. A null view yields size 0, and applyVariableWeight then returns
            // without change.
            applyVariableWeight(v,quantizeWeight(weight), fontSize);
            return;
        }
        // rom14以下按字重直接设置字体
        if (v == null) {
            return;
        }

        try {
            // Recognised fonts get a typeface built for the weight. Other fonts switch to bold at
            // 65 and above.
            if (isDroidSansBbkFont() || isVivoQihei()) {
                Typeface typeface = getTypefaceByWeight(weight);
                if (typeface == null) {
                    // Uses the same 65 threshold as the branch for unrecognised fonts.
                    typeface = weight >= 65 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
                }
                v.setTypeface(typeface);
            } else {
                if (weight >= 65) {
                    v.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    v.setTypeface(Typeface.DEFAULT);
                }
            }
        } catch (Exception e) {
            // 防止静态代码扫描警告捕获异常不进行处理
        }
    }


    // 字重等级适配入口
    public static void applyTextWeight(TextView v, int weight) {
        if (TorviRiaLog.DEBUG) {
            // This global setting is read only for the debug log line.
            int fontType = v != null ? Settings.Global.getInt(v.getContext().getContentResolver(), "cur_old_def_font_type", 0) : 0;
            TorviRiaLog.logDebugTagged("TextWeightUtilsDemestic", "setTextWeightRom14 = " + isVariableFontSupported() + " , textView : " + v + " , newWeight:" + weight + " , isVivoQiHeiFont:" + isVivoQihei() + " , type:" + fontType);
        }
        int fontSize = 0;
        // 走rom14以上使用textsize转为fontsize（带进位），进入可变字体逻辑
        if (isVariableFontSupported()) {
            fontSize = v != null ? FolderBusiness.pxToSp(Math.round(TypedValue.applyDimension(0, v.getTextSize(), v.getResources().getDisplayMetrics()))) : 0;
            // Here the weight is already a level in tens and passes through unquantized. On the
            // other path it becomes a raw weight via levelToWeight, so 45 gives 65.
            applyVariableWeight(v, weight, fontSize);
        } else {
            setTextWeight(v,levelToWeight(weight));
        }
    }

    /**
     * 可变字体字重适配方案（使用可变字体）
     *
     * @param v      TextView
     * @param weight 传入新的字重
     */
    public static void applyVariableWeight(TextView v, int weight, int fontSize) {
        // Unsupported devices convert the level to a raw weight and take setTextWeight's legacy
        // path.
        if (!isVariableFontSupported()) {
            setTextWeight(v, levelToWeight(weight));
            return;
        }
        if (null == v) {
            return;
        }
        try {
            boolean isBbkFont = isDroidSansBbkFont();
            if (!isBbkFont && !isVivoQihei()) {
                // Unrecognised fonts switch to bold from level 50, unlike the 65 raw-weight
                // threshold in setTextWeight.
                if (weight >= 50) {
                    v.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    v.setTypeface(Typeface.DEFAULT);
                }
                return;
            }
            Typeface dt;
            // The ROM 15+ family mapping applies only to the font matched by isDroidSansBbkFont.
            // The font matched by isVivoQihei still uses variation settings on ROM 15.
            if (!(isBbkFont && AppUtils2.getRomVersion() >= 15.0f)) {
                // 使用可变字体调整字重
                if (isVariableFontSupported()) {
                    dt = getScaledTypeface(weight, fontSize, TextWeightUtils.isEnableWeight, TextWeightUtils.isFontSizeEnabled);
                } else {
                    dt = getTypefaceByWeight(levelToWeight(weight));
                }
            } else {
                // rom15 按字重映射系统字体族
                String rom15FontVi = "";
                // Levels map to weights 100..900 in steps of 100, each with a named sans-serif
                // family. Any other value, such as level 45 giving 450, goes through
                // Typeface.create(Typeface, int, boolean), which needs API 28.
                int fontWeightV = weight * 10;
                switch (fontWeightV) {
                    case 100:
                        rom15FontVi = "sans-serif-thin";
                        break;
                    case 200:
                        rom15FontVi = "sans-serif-extralight";
                        break;
                    case 300:
                        rom15FontVi = "sans-serif-light";
                        break;
                    case 400:
                        rom15FontVi = "sans-serif";
                        break;
                    case 500:
                        rom15FontVi = "sans-serif-medium";
                        break;
                    case 600:
                        rom15FontVi = "sans-serif-semibold";
                        break;
                    case 700:
                        rom15FontVi = "sans-serif-bold";
                        break;
                    case 800:
                        rom15FontVi = "sans-serif-extrabold";
                        break;
                    case 900:
                        rom15FontVi = "sans-serif-black";
                        break;
                }
                if (!TextUtils.isEmpty(rom15FontVi)) {
                    dt = Typeface.create(rom15FontVi, 0);
                } else {
                    dt = Typeface.create(Typeface.DEFAULT, fontWeightV, false);
                }
            }

            // Either path may yield null. The fallback uses the same level-50 bold threshold.
            if (dt == null) {
                dt = weight >= 50 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            }
            v.setTypeface(dt);
        } catch (Exception e) {
            // 防止静态代码扫描警告捕获异常不进行处理
        }
    }


    /**
     * 将字重等级转换为字重值
     *
     * @param fontWeightV 字重等级
     * @return 字重
     */
    public static int levelToWeight(int fontWeightV) {
        // Maps a level in tens to a raw weight: 20 or less gives 35, 45 gives 65, and anything
        // over 70 gives 95. quantizeWeight maps back, so 65 gives level 50, which gives 65 again.
        if (fontWeightV <= 20) {
            return 35;
        } else if (fontWeightV <= 30) {
            return 45;
        } else if (fontWeightV <= 40) {
            return 55;
        } else if (fontWeightV <= 50) {
            return 65;
        } else if (fontWeightV <= 60) {
            return 75;
        } else if (fontWeightV <= 70) {
            return 85;
        } else {
            return 95;
        }

    }

    /**
     * 检查系统字体是否为 DroidSansFallbackBBK
     *
     * @return true 是 false 否
     */
    public static boolean isDroidSansBbkFont() {
        // Reads where the system font path links to. A non-link, a missing file or any other error
        // counts as false.
        try {
            String versionString = Os.readlink(fontPath);
            return versionString.contains("DroidSansFallbackBBK");
        } catch (Exception e) {
            return false;
        }
    }
}
