package symbol;

import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.view.View;

import java.lang.reflect.Method;

/**
 * The ROM's symbol font (icons drawn as glyphs of a system font), reached by reflection. Where the
 * ROM has no symbol font class, isSupported() is false and callers keep their drawables.
 */
public final class SymbolFontUtils {
    // guessed: the ROM's symbol font class and its static methods
    private static final String SYMBOL_CLASS = "android.graphics.FtSymbolFont";

    /** The symbol class's static isSymbolExist(int), looked up once by callers. */
    public static Method isSymbolExistMethod;
    private static SymbolFontUtils instance;

    public static synchronized SymbolFontUtils getInstance() {
        if (instance == null) {
            instance = new SymbolFontUtils();
        }
        return instance;
    }

    public static Class<?> getSymbolClass() throws ClassNotFoundException {
        return Class.forName(SYMBOL_CLASS);
    }

    public static boolean isSupported() {
        try {
            return getSymbolClass() != null;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The symbol font's version; 0 when it can't be read. */
    public static int getSymbolVersion() {
        try {
            return (Integer) getSymbolClass().getDeclaredMethod("getVersion").invoke(null);
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The glyph's size (dp) at the given font size and weight; null when it can't be read. */
    public static SizeF getSymbolSize(int symbolId, float size, int wght) {
        try {
            Method m = getSymbolClass().getDeclaredMethod("getSymbolSize", int.class, float.class, int.class);
            return (SizeF) m.invoke(null, symbolId, size, wght);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Draws the requested symbol as the view's background, or the fallback drawable. */
    public void applySymbol(View target, SymbolRequest request) {
        Drawable drawable = null;
        try {
            Method m = getSymbolClass().getDeclaredMethod("getSymbolDrawable",
                    android.content.Context.class, int.class, float.class, int.class);
            drawable = (Drawable) m.invoke(null, target.getContext(), request.symbolId,
                    request.symbolType.getSize(), request.symbolType.getWght());
        } catch (Throwable e) {
        }
        if (drawable == null && request.fallbackResId != 0) {
            drawable = target.getContext().getDrawable(request.fallbackResId);
        }
        if (drawable != null) {
            drawable.setState(request.enabled
                    ? new int[]{android.R.attr.state_enabled} : new int[0]);
            target.setBackground(drawable);
        }
    }
}
