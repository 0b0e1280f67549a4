/*
 * Plain holder for one share entry: a display name and icon, a package and class name, and an
 * isCustom flag. It only stores values; nothing here resolves the package or class or loads the
 * icon.
 */
package com.dorrador.bigbang.ocr.file.bean;

import android.graphics.drawable.Drawable;

public class ShareBean {

    /**
     * 应用名称
     */
    private String appName;

    private String packageName;

    private String className;

    /**
     * 应用图标
     */
    private Drawable icon;

    /**
     * Starts as false; the no-arg constructor keeps that, while the three-argument constructor
     * sets it from its argument.
     */
    private boolean isCustom = false;

    public ShareBean(){

    }

    /**
     * Leaves packageName and className null; set them afterwards with their setters when they are
     * needed.
     */
    public ShareBean(String appName, Drawable icon,boolean isCustom){
        this.appName = appName;
        this.icon = icon;
        this.isCustom = isCustom;
    }


    public String getAppName() {
        return appName;
    }

    public String getClassName() {
        return className;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // The icon is printed under the label ic_launcher, using the Drawable's own toString.
        return "ShareBean{" +
                "appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", ic_launcher=" + icon +
                ", isCustom=" + isCustom +
                '}';
    }
}
