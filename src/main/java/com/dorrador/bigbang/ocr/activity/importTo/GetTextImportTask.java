/*
 * Checks on a background thread whether the first URI in the list decodes to a bitmap. On success
 * it either hands this task to a permission-guarded callback (image) or finishes the activity
 * (anything else), and onFailure also finishes it.
 */
package com.dorrador.bigbang.ocr.activity.importTo;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;

import app.importto.listeners.GetTextImportCallback;
import app.common.BitmapUtil;
import app.permission.PermissionUtils;

import java.io.IOException;
import java.util.ArrayList;

public class GetTextImportTask extends ThreadUtils.Task {

    public final GetTextActivity activity;
    public final ArrayList list;

    public GetTextImportTask(GetTextActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // Starts true so a decode that throws IOException counts as a non-image; an empty list
        // makes get(0) throw an exception this catch does not handle.
        boolean isFile = true;
        try {
            Bitmap bitmap = BitmapUtil.decodeBitmapFromUri((Uri) list.get(0));
            isFile = bitmap==null;
            BitmapUtil.recycleBitmap(bitmap);
        } catch (IOException e) {
            // 解码失败时按非图片处理
        }
        return isFile;
    }

    @Override
    public void onSuccess(Object result) {
        boolean isFile = (boolean) result;
        if (!isFile) {
            PermissionUtils.runWithCallback(new GetTextImportCallback(this));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.finish();
    }

}
