/*
 * Builds ReportEvent objects that share one fixed event id and an appId read once from the module
 * application. createReportWithReason stores a reason only when it passes checks against the
 * subtype; otherwise it logs an error and still returns the event, just without a reason.
 */
package app.stat.report;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.ModuleApplication;

import app.device.DeviceInfo2;
import report.event.model.ReportEvent;

import vivo.util.VLog;

/**
  * 创建上报对象的工厂类。
 */
public class ReportFactory {
    /**
     * Computed once when the class loads; every event from this factory carries this same value.
     */
    public static final String appId = DeviceInfo2.getPublicVersionTag(ModuleApplication.getModuleApplication());

    /**
     * 创建ReportEvent对象
     * @param type type值
     * @param contenttype contenttype值
     * @param subtype subtype值
     * @return ReportEvent对象
     */
    public static ReportEvent createReport(int type, int contenttype,String subtype){
        ReportEvent event = new ReportEvent(10094, appId, type, contenttype);
        event.setSubType(subtype);
        return event;
    }

    /**
     * 创建ReportEvent对象
     * @param type type值
     * @param contenttype contenttype值
     * @param reason reason值
     * @param subtype subtype值
     * @return ReportEvent对象
     */
    public static ReportEvent createReportWithReason(int type, int contenttype,String subtype,String reason){
        ReportEvent event = new ReportEvent(10094, appId, type, contenttype);
        event.setSubType(subtype);
        if(!TextUtils.isEmpty(reason)){
            // The subtype is read back from the event's values rather than taken from the
            // argument, so the check sees what setSubType actually stored.
            String subT = event.values.getAsString("subtype");
            if(!TextUtils.isEmpty(subT) ){
                // For subtype "scan", the reason "scan_fail" is stored, "scan_" fails the length
                // test below, and "fail" fails this prefix test.
                if(reason.startsWith(subT + "_")){
                    if(reason.length()!=subT.length()+1 ){
                        event.values.put("reason",reason);
                    }else{
                        VLog.e("FFPM", "Error. The length of your reason is non-compliant.");
                    }
                }else{
                    VLog.e("FFPM", "Error. Your reason is not starts with "+subT+"_.");
                }
            }else{
                VLog.e("FFPM", "Error. You should call setSubType before calling setReason.");
            }
        }else{
            VLog.e("FFPM", "Error. Your reason param should not be empty !");
        }
        return event;
    }

}
