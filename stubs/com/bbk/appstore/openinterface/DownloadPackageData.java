// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): the download state of a package, by the
// library's obfuscated field names as callers use them (a_4 package name, f progress).
package com.bbk.appstore.openinterface;

public class DownloadPackageData {
    public String a_4;
    public int f;
}
