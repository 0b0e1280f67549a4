// Stand-in for vivo's VCode tracking SDK (com.vivo.vcode.bean): an event that carries a file (name and bytes).
package com.vivo.vcode.bean;

import java.util.Map;

public class DataEvent {
    private final String moduleId;
    private final String eventId;
    private final long startTime;
    private final String fileName;
    private final byte[] data;
    private final Map<String, String> params;
    private String rid;

    public DataEvent(String moduleId, String eventId, long startTime, String fileName, byte[] data,
                     Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.fileName = fileName;
        this.data = data;
        this.params = params;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRid() {
        return rid;
    }
}
