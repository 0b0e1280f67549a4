package app.util;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the fault reports (FFPM) CompositeHelper queues: each message carries the report's values
 * in obj and its id in arg1. No fault-report service exists here, so reports are kept in memory
 * only (the latest 100).
 */
public final class ReportHandler extends Handler {
    public static final List<ContentValues> reports = new ArrayList<>();
    public final int kind;

    public ReportHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof ContentValues) {
            synchronized (reports) {
                if (reports.size() >= 100) {
                    reports.remove(0);
                }
                reports.add((ContentValues) msg.obj);
            }
        }
    }
}
