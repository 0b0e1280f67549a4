// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.db.interf): a stored event: record id, module, event id
// and time; the type names its table.
package com.vivo.vcodeimpl.db.interf;

public abstract class BaseDbEntity {
    public String rid;
    public String moduleId;
    public String eventId;
    public long eventTime;

    public abstract String getType();

    public String getRid() {
        return rid;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
