/*
 * Exposes the current user's Wi-Fi-only sync setting, read from the LoginApi service that is
 * looked up once when the object initializes. It returns -1 when the service, the current user or
 * the value is missing.
 */
package h.s.a.a.k1.sync

import app.login.api.LoginApi
import com.xiaojinzi.component.impl.service.ServiceManager

object SyncSettings {

    private var checked = false
    private var userService: LoginApi? = ServiceManager.get(LoginApi::class.java)

    //仅Wi-Fi
    val onlyWifiSync: Int
        get() {
            return if (userService == null) {
                -1
            } else if (userService!!.getCurrentUser() == null) {
                -1
            } else {
                userService?.getCurrentUser()?.onlyWifiSync ?: -1
            }
        }


}
