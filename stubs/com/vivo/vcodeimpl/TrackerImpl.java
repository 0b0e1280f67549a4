// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.TrackerImpl): single events are recorded in memory only.
package com.vivo.vcodeimpl;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.interf.ITracker;

import java.util.ArrayList;
import java.util.List;

public class TrackerImpl implements ITracker {
    private static final TrackerImpl INSTANCE = new TrackerImpl();
    private final List<SingleEvent> events = new ArrayList<>();

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public synchronized boolean onSingleEvent(SingleEvent event) {
        if (event == null) {
            return false;
        }
        events.add(event);
        return true;
    }
}
