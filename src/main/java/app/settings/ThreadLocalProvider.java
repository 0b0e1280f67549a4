/*
 * Gives each thread its own instance of a helper object chosen by the kind passed at construction.
 * Every thread calling get() on the same provider receives a separate object from initialValue, so
 * objects that are not thread-safe, such as SimpleDateFormat or a reused StringBuilder, need no
 * locking.
 */
package app.settings;

import android.graphics.Path;
import android.graphics.PathMeasure;

import app.bus.ThreadLocalPayload;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalProvider extends ThreadLocal {
    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        // Kinds 0 to 8 each build a fresh object; any other kind yields the boxed Integer 0.
        switch (this.kind) {
            case 0:
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
            case 1:
                return new PathMeasure();
            case 2:
                return new Path();
            case 3:
                return new Path();
            case 4:
                return new float[4];
            case 5:
                return new HashMap();
            case 6:
                return new ThreadLocalPayload();
            case 7:
                return new StringBuilder(8192);
            case 8:
                return new Random();
            default:
                return 0;
        }
    }
}
