package report.event.model;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

/**
 * One fault report (event id, app id, type, content type, subtype, reason and numbered params).
 * Sending records it in memory only; nothing leaves the device.
 */
public class ReportEvent {
    private static final int MAX_SENT = 200;
    private static final List<ContentValues> sent = new ArrayList<>();

    public final ContentValues values = new ContentValues();

    public ReportEvent(int eventId, String appId, int type, int contentType) {
        values.put("eventid", eventId);
        values.put("appid", appId);
        values.put("type", type);
        values.put("contenttype", contentType);
    }

    public void setSubType(String subType) {
        values.put("subtype", subType);
    }

    public ReportEvent addParam(int index, Object value) {
        values.put("param" + index, String.valueOf(value));
        return this;
    }

    public ReportEvent setParam(int index, Object value) {
        return addParam(index, value);
    }

    public ReportEvent putParam(int index, Object value) {
        return addParam(index, value);
    }

    public ReportEvent addDetail(int index, Object value) {
        return addParam(index, value);
    }

    public ReportEvent addMessage(int index, String value) {
        return addParam(index, value);
    }

    public void send() {
        synchronized (sent) {
            if (sent.size() >= MAX_SENT) {
                sent.remove(0);
            }
            sent.add(new ContentValues(values));
        }
    }

    public void report() {
        send();
    }

    public void commit() {
        send();
    }

    /** The reports sent so far, oldest first. */
    public static List<ContentValues> getSent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
