package util;

import android.icu.text.Transliterator;

/**
 * Folder names as they sort: Chinese characters are spelled in pinyin (without tone marks), so
 * names sort alphabetically whatever script they use.
 */
public final class NameUtils {
    private static Transliterator toLatin;

    private NameUtils() {
    }

    public static synchronized String toSortableName(String name) {
        if (name == null) {
            return "";
        }
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toLatin.transliterate(name);
    }
}
