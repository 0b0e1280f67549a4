// Stand-in for vivo's app store interface (com.bbk.appstore.openinterface): an app to download. Callers use both the
// library's obfuscated field names (a id, f package name, i download url, j total size, k icon url, p module id) and
// its plain ones, so both are here.
package com.bbk.appstore.openinterface;

public class PackageData {
    public long a;
    public String f;
    public String i;
    public long j;
    public String k;
    public String p;
    public long mId;
    public String mPackageName;
    public String mDownloadUrl;
    public long mTotalSize;
    public String mIconUrl;
    public String mModuleId;

    @Override
    public String toString() {
        return "PackageData{id=" + (mId != 0 ? mId : a) + ", packageName=" + (mPackageName != null ? mPackageName : f) + "}";
    }
}
