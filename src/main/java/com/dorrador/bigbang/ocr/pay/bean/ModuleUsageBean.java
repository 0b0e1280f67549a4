/*
 * Serializable holder for a module's usage figures: period, remaining, total and used counts, and
 * a timestamp. UsageResultRunnable reads it from a response and forwards all of these except
 * used_count to a PayCheckCallback.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class ModuleUsageBean implements Serializable {
    private static final long serialVersionUID = -447613566546733403L;
    public int period;
    /**
     * UsageResultRunnable treats -1 here, or in total_count, as an unknown remainder and reports
     * -1.
     */
    public int remain_count;
    public long timestamp;
    public int total_count;
    public int used_count;

    public int getPeriod() { return this.period; }

    public int getRemain_count() { return this.remain_count; }

    public long getTimestamp() { return this.timestamp; }

    public int getTotal_count() { return this.total_count; }

    public int getUsed_count() { return this.used_count; }

    public void setPeriod(int value) { this.period = value; }

    public void setRemain_count(int value) { this.remain_count = value; }

    public void setTimestamp(long value) { this.timestamp = value; }

    public void setTotal_count(int value) { this.total_count = value; }

    public void setUsed_count(int value) { this.used_count = value; }
}
