// Stand-in for vivo's analytics SDK (com.vivo.analytics.core.event): a single event (app id, event id, message or
// package, properties) with its type (102 single, 103 monitor).
package com.vivo.analytics.core.event;

import java.util.Map;

public abstract class BaseSingleEvent {
    private final String appId;
    private final String eventId;
    private final String extra;
    private final Map<String, String> params;
    private final int type;

    protected BaseSingleEvent(String appId, String eventId, String extra, Map<String, String> params, int type) {
        this.appId = appId;
        this.eventId = eventId;
        this.extra = extra;
        this.params = params;
        this.type = type;
    }

    @Override
    public String toString() {
        return "appId=" + appId + ", eventId=" + eventId + ", extra=" + extra + ", params=" + params + ", type=" + type;
    }
}
