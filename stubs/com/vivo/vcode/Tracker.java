// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.Tracker), which no registry serves: events are recorded in
// memory only, while tracking is enabled; nothing is sent anywhere.
package com.vivo.vcode;

import com.vivo.vcode.bean.PublicEvent;
import com.vivo.vcode.bean.TraceEvent;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {
    private static final List<Object> events = new ArrayList<>();

    private Tracker() {
    }

    public static boolean onTraceEvent(TraceEvent event) {
        return record(event);
    }

    public static boolean onPublicEvent(PublicEvent event) {
        return record(event);
    }

    private static boolean record(Object event) {
        if (event == null || !TrackerConfig.isTrackerEnabled()) {
            return false;
        }
        synchronized (events) {
            events.add(event);
        }
        return true;
    }
}
