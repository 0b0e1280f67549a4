// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.bean): a common (launch, exposure, exit) event of a module.
package com.vivo.vcode.bean;

import java.util.Map;

public class PublicEvent {
    private final String moduleId;
    private final String eventId;
    private final Map<String, String> params;

    public PublicEvent(String moduleId, String eventId, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.params = params;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }
}
