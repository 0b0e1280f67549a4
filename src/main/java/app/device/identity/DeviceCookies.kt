/*
 * Fills the cookie map with device model, OAID, device id, system version and market name. The
 * OAID is cached in DeviceInfo2 and looked up only while the cache is empty.
 */
package app.device.identity

import android.content.Context
import android.text.TextUtils
import com.vivo.identifier.IdentifierManager

/** Puts the device model, OAID, user id, system version and product into [cookieMap]. */
fun addDeviceCookies(context: Context, cookieMap: HashMap<String, String>) {
  cookieMap["vvc_model"] = DeviceInfo2.getProductModel()
  val oaid: String
  // A cached non-empty OAID skips the identifier lookup entirely.
  if (!TextUtils.isEmpty(DeviceInfo2.cachedValue)) {
    oaid = DeviceInfo2.cachedValue
  } else {
    // A failed lookup is only logged, so the cookie still gets written.
    try {
      DeviceInfo2.cachedValue = IdentifierManager.getOAID(context)
    } catch (e: Exception) {
      Logger.print("SystemPropertyUtil", "getOaid: e = $e")
    }
    // An empty or missing result is stored as "", so the next call sees it as empty and tries the
    // lookup again.
    if (TextUtils.isEmpty(DeviceInfo2.cachedValue)) {
      Logger.print("SystemPropertyUtil", "empty oaid")
      DeviceInfo2.cachedValue = ""
    }
    oaid = DeviceInfo2.cachedValue
  }
  cookieMap["vvc_oaid"] = oaid
  cookieMap["vvc_u"] = DeviceInfo2.getDeviceId()
  cookieMap["vvc_sysVer"] = DeviceInfo2.getSystemProperty("ro.build.version.bbk", "unknow")
  cookieMap["product"] = DeviceInfo2.getMarketName()
}
