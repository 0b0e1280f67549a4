/*
 * Serializable description of one module: its module and mtype numbers, a title and subtitle, and
 * usage and storage limits in plain and vip_ prefixed pairs. Its fields are public and also have
 * getters and setters.
 */
package com.dorrador.bigbang.ocr.pay.bean;

import java.io.Serializable;

public class ModulesBean implements Serializable {
    /**
     * Changing this value makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -447613566546733303L;
    public int module;
    public int mtype;
    /**
     * Unlike the other fields, period has no accessor methods, so it is read and written directly.
     */
    public int period;
    public int storage_limit;
    public String sub_title;
    public String title;
    public int usage_limit;
    public int vip_storage_limit;
    public int vip_usage_limit;

    public int getModule() { return this.module; }

    public int getMtype() { return this.mtype; }

    public int getStorage_limit() { return this.storage_limit; }

    public String getSub_title() { return this.sub_title; }

    public String getTitle() { return this.title; }

    public int getUsage_limit() { return this.usage_limit; }

    public int getVip_storage_limit() { return this.vip_storage_limit; }

    public int getVip_usage_limit() { return this.vip_usage_limit; }

    public void setModule(int value) { this.module = value; }

    public void setMtype(int value) { this.mtype = value; }

    public void setStorage_limit(int value) { this.storage_limit = value; }

    public void setSub_title(String value) { this.sub_title = value; }

    public void setTitle(String value) { this.title = value; }

    public void setUsage_limit(int value) { this.usage_limit = value; }

    public void setVip_storage_limit(int value) { this.vip_storage_limit = value; }

    public void setVip_usage_limit(int value) { this.vip_usage_limit = value; }
}
