/*
 * Creates report helpers tagged with one app-wide version tag and a subtype. newReportWithReason
 * also stores a reason, but only after checking it against the subtype already set on the helper.
 */
package ffpm.report;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.ModuleApplication;

import app.common.helpers.CompositeHelper;
import app.device.DeviceUtils2;

import vivo.util.VLog;

public abstract class FfpmReportFactory {
    /**
     * Read once when the class loads and shared by every report built here.
     */
    public static final String appId = DeviceUtils2.getVersionTag(ModuleApplication.getModuleApplication());

    public static CompositeHelper newReport(String subtype) {
        CompositeHelper compositeHelper = new CompositeHelper(appId);
        compositeHelper.setSubtype(subtype);
        return compositeHelper;
    }

    /** Another name for newReportWithReason. */
    public static CompositeHelper create(String subtype, String reason) {
        return newReportWithReason(subtype, reason);
    }

    public static CompositeHelper newReportWithReason(String subtype, String reason) {
        CompositeHelper newReport = newReport(subtype);
        if (TextUtils.isEmpty(reason)) {
            VLog.e("FFPM", "Error. Your reason param should not be empty !");
        } else {
            ContentValues contentValues = (ContentValues) newReport.target;
            String asString = contentValues.getAsString("subtype");
            if (TextUtils.isEmpty(asString)) {
                VLog.e("FFPM", "Error. You should call setSubType before calling setReason.");
            } else if (!reason.startsWith(asString + "_")) {
                VLog.e("FFPM", "Error. Your reason is not starts with " + asString + "_.");
            } else if (reason.length() == asString.length() + 1) {
                VLog.e("FFPM", "Error. The length of your reason is non-compliant.");
            } else {
                contentValues.put("reason", reason);
            }
        }
        return newReport;
    }
}
