/*
 * Builds one comma-separated record from the current time, clientId, traceId, a fixed SDK
 * identifier and three optional business parameters; each toString call takes a fresh timestamp.
 */
package app.util3;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.common2.CommonUtils2;

public final class SecurityInfo {
    public String clientId;
    public String traceId;
    public String bizParam1;
    public String bizParam2;
    public String bizParam3;

    @Override
    public final String toString() {
        // The pattern gives 17 digits, down to milliseconds, in the default time zone.
        StringBuffer stringBuffer = new StringBuffer(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()));
        // A null clientId or traceId becomes the text "null" through string concatenation.
        String str = this.clientId;
        stringBuffer.append("," + str).append("," + this.traceId).append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202507280853");
        // Each optional parameter is cut to its first 20 characters.
        stringBuffer.append(",").append(!CommonUtils2.isBlank(this.bizParam1) && this.bizParam1.length() >= 20 ? this.bizParam1.substring(0, 20) : this.bizParam1);
        stringBuffer.append(",").append(!CommonUtils2.isBlank(this.bizParam2) && this.bizParam2.length() >= 20 ? this.bizParam2.substring(0, 20) : this.bizParam2);
        // A 25-character value keeps its first 20 characters, a shorter or blank one is kept as
        // is, and null is appended as "null" by StringBuffer.
        stringBuffer.append(",").append(!CommonUtils2.isBlank(this.bizParam3) && this.bizParam3.length() >= 20 ? this.bizParam3.substring(0, 20) : this.bizParam3);
        return stringBuffer.toString();
    }
}
