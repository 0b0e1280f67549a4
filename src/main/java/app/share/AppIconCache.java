package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import app.share.dialog.ShareDialog;

/**
 * What the web pages' share sheet keeps between activities: the application context, the one
 * share dialog that may be open, and the icons of the share apps found, keyed by package name.
 */
public final class AppIconCache {
    public static volatile AppIconCache instance;
    public static ShareDialog shareDialog;
    public static final HashMap<String, Drawable> iconCache = new HashMap<>();
    public Context context;

    public static AppIconCache getInstance() {
        if (instance == null) {
            synchronized (AppIconCache.class) {
                if (instance == null) {
                    instance = new AppIconCache();
                }
            }
        }
        return instance;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * With no share app to offer, the URL goes to the system share chooser as plain text.
     */
    public static void fallbackShare(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
