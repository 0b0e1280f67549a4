/*
 * An event that passes its app id, name, message and parameter map to BaseSingleEvent with the
 * fixed type code 103, and wraps its string form.
 */
package com.vivo.analytics.monitor;

import com.vivo.analytics.Keep;
import com.vivo.analytics.core.event.BaseSingleEvent;

import java.util.Map;

@Keep
public final class MonitorEvent extends BaseSingleEvent {
    public MonitorEvent(String appId, String eventName, String msg, Map<String, String> pEvent) {
        super(appId, eventName, msg, pEvent, 103);
    }

    @Override
    public String toString() {
        return "MonitorEvent:{" + super.toString() + "}";
    }
}
