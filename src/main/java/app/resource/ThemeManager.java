package app.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.skin.callback.SkinListener;
import theme.ThemeListener;

/**
 * The skin (theme package) in use. A loaded skin is a package file whose resources override the
 * app's by entry name; while the default skin is in use, or the skin lacks an entry, the app's
 * own resource is returned. App sets context at start.
 */
public final class ThemeManager {
    static final String PREF_NAME = "cn_feng_skin_pref";
    static final String KEY_SKIN_PATH = "cn_feng_skin_custom_path";
    static final String DEFAULT_SKIN = "cn_feng_skin_default";

    private static final ThemeManager INSTANCE = new ThemeManager();

    public Context context;
    /** Package of the loaded skin file. */
    public String packageName;
    /** Last path segment of the loaded skin, e.g. "dark.skin". */
    public String skinName;
    public boolean defaultSkin = true;
    public boolean builtInSkin;
    /** Resources of the loaded skin; null while the default skin is in use. */
    public Resources resources;
    public boolean loading;
    public ArrayList<ThemeListener> listeners;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public static ThemeManager get() {
        return INSTANCE;
    }

    public static ThemeManager current() {
        return INSTANCE;
    }

    public static ThemeManager getTheme() {
        return INSTANCE;
    }

    public static ThemeManager getCurrentTheme() {
        return INSTANCE;
    }

    /** Remembers the skin file to load at the next start. */
    public static void saveSkinPath(Context context, String path) {
        context.getSharedPreferences(PREF_NAME, 0).edit().putString(KEY_SKIN_PATH, path).apply();
    }

    public String getThemePath() {
        return context == null ? DEFAULT_SKIN
                : context.getSharedPreferences(PREF_NAME, 0).getString(KEY_SKIN_PATH, DEFAULT_SKIN);
    }

    public String getCurrentThemePathOrAssetDir() {
        String path = getThemePath();
        return DEFAULT_SKIN.equals(path) ? "" : path;
    }

    public String getSkinName() {
        return skinName;
    }

    public boolean isDefaultSkin() {
        return defaultSkin;
    }

    /** 1 while a skin package is in use, 0 for the default skin. */
    public int getCurrTheme() {
        return defaultSkin || resources == null ? 0 : 1;
    }

    public boolean isDarkMode() {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean isDark() {
        return isDarkMode();
    }

    public boolean isNightMode() {
        return isDarkMode();
    }

    public boolean isLightTheme() {
        return !isDarkMode();
    }

    private int skinId(int resId) {
        if (defaultSkin || resources == null || context == null) {
            return 0;
        }
        Resources own = context.getResources();
        return resources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), packageName);
    }

    public int getColor(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return resources.getColor(id, null);
            } catch (Resources.NotFoundException ignored) {
                // the app's own colour below
            }
        }
        return ContextCompat.getColor(context, resId);
    }

    public int getTextColor(int resId) {
        return getColor(resId);
    }

    public ColorStateList getColorStateList(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return resources.getColorStateList(id, null);
            } catch (Resources.NotFoundException ignored) {
                // the app's own colours below
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public Drawable getDrawable(int resId) {
        int id = skinId(resId);
        if (id != 0) {
            try {
                return resources.getDrawable(id, null);
            } catch (Resources.NotFoundException ignored) {
                // the app's own drawable below
            }
        }
        return ContextCompat.getDrawable(context, resId);
    }

    public Drawable getThemeDrawable(int resId) {
        return getDrawable(resId);
    }

    /** An android.resource Uri of the resource, for loaders that take a Uri. */
    public Uri getResourceUri(int resId) {
        Resources own = context.getResources();
        return Uri.parse("android.resource://" + own.getResourcePackageName(resId) + "/"
                + own.getResourceTypeName(resId) + "/" + own.getResourceEntryName(resId));
    }

    public void register(ThemeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ThemeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** Loads the named skin in the background; the listener hears start, success or failure. */
    public void loadSkin(String name, SkinListener listener) {
        loading = true;
        new SkinLoadTask(this, listener).execute(new String[]{name});
    }

    public void loadTheme(String name, SkinListener listener) {
        loadSkin(name, listener);
    }

    public void applySkin(String name, SkinListener listener) {
        loadSkin(name, listener);
    }

    public void applyTheme(String name, SkinListener listener) {
        loadSkin(name, listener);
    }

    /** Back to the app's own resources; listeners repaint. */
    public void restoreDefaultTheme() {
        if (context != null) {
            saveSkinPath(context, DEFAULT_SKIN);
        }
        defaultSkin = true;
        resources = null;
        skinName = null;
        if (listeners != null) {
            for (ThemeListener listener : new ArrayList<>(listeners)) {
                listener.onThemeUpdate();
            }
        }
    }

    public void restoreDefaultSkin() {
        restoreDefaultTheme();
    }

    public void restoreDefault() {
        restoreDefaultTheme();
    }

    public void resetSkin() {
        restoreDefaultTheme();
    }

    public void resetTheme() {
        restoreDefaultTheme();
    }
}
