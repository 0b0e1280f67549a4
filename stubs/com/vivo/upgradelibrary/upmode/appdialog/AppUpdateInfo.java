// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.upmode.appdialog): the answer of an upgrade query.
// stat 210: a new version (vercode, vername) is available.
package com.vivo.upgradelibrary.upmode.appdialog;

public class AppUpdateInfo {
    public static final int STAT_NO_NEW_VERSION = 200;
    public static final int STAT_NEW_VERSION = 210;
    public int stat;
    public int vercode;
    public String vername;
}
