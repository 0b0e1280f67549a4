package com.dorrador.bigbang.ocr.file.ui.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;

import java.util.ArrayList;

import dispatch.DispatchFilter;
import dispatch.DispatchQueue;
import dispatch.DispatchTask;

/**
 * Handler callback whose behaviour is fixed by type: 0 recycles bitmaps, any other type runs
 * dispatch tasks chosen by the message's what code.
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
                // what 1 runs a single task, what 2 runs a batch of tasks
                if (msg.what == 1) {
                    ((DispatchTask) msg.obj).execute();
                } else if (msg.what == 2) {
                    ArrayList<DispatchTask> arrayList = (ArrayList) msg.obj;
                    for (DispatchTask task : arrayList) {
                        // Skipped tasks are still cleared along with the rest of the batch.
                        if (!DispatchFilter.isSkipped(task)) {
                            task.execute();
                        }
                    }
                    arrayList.clear();
                    // The queue is told only after every task has run and the list is empty.
                    DispatchQueue.INSTANCE.onBatchHandled();
                }
                return true;
        }
    }
}
