/*
 * Turns one share item's icon into a Bitmap off the UI thread and hands it to that item's
 * ImageView. On Q and later it first tries a platform icon-redraw class found by reflection,
 * falling back to IconUtils when reflection throws; on older releases it uses IconUtils directly.
 * Whatever comes out is reduced to a Bitmap, using the raw icon when processing yields nothing,
 * and is set on the view through View.post.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import app.image.loader.BitmapCache;
import app.image.loader.LogUtils2;
import app.util.IconUtils;

import java.lang.reflect.Method;

import vivo.util.VLog;

/**
 * ItemAdapter.getView posts one of these to the worker handler for each bound row, and all three
 * fields are fixed at construction.
 */
public class IconLoadTask implements Runnable {

    public final VivoShareDialog.ItemAdapter adapter;

    public final Drawable icon;

    public final ImageView iconView;

    public IconLoadTask(VivoShareDialog.ItemAdapter adapter, Drawable icon, ImageView iconView) {
        this.adapter = adapter;
        this.icon = icon;
        this.iconView = iconView;
    }

    @Override
    public void run() {

        // The dialog's context is the Activity it was built with, and it is swapped for the
        // application context below before any icon processing.
        Context context = adapter.dialog.context;
        Drawable processed = null;
        Bitmap bitmap = null;
        // A null icon skips all processing, so result stays null and the view's image is cleared.
        if (icon == null) {
            VLog.e("ImageLoader", "can not process a null bitmap");
        } else {
            LogUtils2.logDebug("AppUtils", "getProcessedAppIcon, addBorder: false");
            if (context != null) {
                if (context instanceof Activity) {
                    context = context.getApplicationContext();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap iconBitmap = null;
                    try {
                        // 通过反射调用系统图标重绘接口
                        Class<?> managerClass = Class.forName("com.vivo.content.IconRedrawManger");
                        Method getInstance = managerClass.getMethod("getInstance", Context.class);
                        getInstance.setAccessible(true);
                        Object manager = getInstance.invoke(null, context);
                        Method createIconBitmap = managerClass.getMethod("createIconBitmap", Context.class,
                                Drawable.class, String.class, String.class, boolean.class);
                        createIconBitmap.setAccessible(true);
                        Object created = createIconBitmap.invoke(manager, context, icon, null, null, Boolean.FALSE);
                        // If the call returns null without throwing, processed stays null and the
                        // raw icon is converted further down.
                        iconBitmap = created != null ? (Bitmap) created : null;
                    } catch (Exception e) {
                        if (LogUtils2.isLogEnabled()) {
                            VLog.d("AppUtils", "processIcon fail", e);
                        }
                        processed = IconUtils.getProcessedIcon(context, icon, false);
                    }
                    if (iconBitmap != null) {
                        processed = new BitmapDrawable(context.getResources(), iconBitmap);
                    }
                } else {
                    processed = IconUtils.getProcessedIcon(context, icon, false);
                }
            } else {
                VLog.e("AppUtils", "context is null or empty srcIcon");
            }
            // For example, a processor that returns a BitmapDrawable has its bitmap reused as is,
            // while any other Drawable is drawn into a new bitmap by BitmapCache.
            if (processed == null) {
                bitmap = BitmapCache.drawableToBitmap(icon);
            } else if (processed instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) processed).getBitmap();
            } else {
                bitmap = BitmapCache.drawableToBitmap(processed);
            }
        }
        final Bitmap result = bitmap;

        // View.post runs the update on the UI thread, because the ImageView may only be touched
        // there.
        iconView.post(new Runnable() {
            @Override
            public void run() {
                // Clears any background the reused row view still carries before the bitmap is
                // set.
                iconView.setBackground(null);
                iconView.setImageBitmap(result);
            }
        });

    }
}
