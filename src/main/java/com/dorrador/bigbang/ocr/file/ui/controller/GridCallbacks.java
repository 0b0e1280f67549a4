package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;


/**
 * Handler callback whose behaviour is fixed by type: 0 recycles bitmaps. (The dispatch-task
 * role of other types is taken out: no Handler is built with it, and its dispatch classes are
 * not in the tree.)
 */
public final class GridCallbacks implements Handler.Callback {
    public final int type;

    public GridCallbacks(int type) {
        this.type = type;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (type) {
            case 0:
                // Recycles a bitmap handed over to the main thread
                Object obj = msg.obj;
                if (obj instanceof Bitmap) {
                    BitmapUtils.recycleBitmap((Bitmap) obj);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            default:
                return false;
        }
    }
}
