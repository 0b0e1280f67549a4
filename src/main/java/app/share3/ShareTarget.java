/*
 * Data holder pairing a share target's title and icon with its key, each fixed at construction.
 */
package app.share3;

import android.graphics.drawable.Drawable;

/**
 * 分享目标数据模型类
 */
public final class ShareTarget {
    public final String title;
    public final Drawable icon;
    public final String key;

    public ShareTarget(String title, Drawable icon, String key) {
        this.title = title;
        this.icon = icon;
        this.key = key;
    }
}
