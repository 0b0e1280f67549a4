// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.module.CommonEventUtil): the ids of the common
// events (launch, first launch, exposure, exit) a module reports.
package com.vivo.vcodecommon.module;

public final class CommonEventUtil {
    private CommonEventUtil() {
    }

    public static String getLaunchEventId(String moduleId) {
        return moduleId + "|launch";
    }

    public static String getPubFirstLaunchEventId(String moduleId) {
        return moduleId + "|first_launch";
    }

    public static String getExposureEventId(String moduleId) {
        return moduleId + "|exposure";
    }

    public static String getExitEventId(String moduleId) {
        return moduleId + "|exit";
    }
}
