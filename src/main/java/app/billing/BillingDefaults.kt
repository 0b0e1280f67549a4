package app.billing

import com.android.billingclient.api.u_2
import kotlin.coroutines.Continuation

/**
 * defaultConfig is built once, when the object is first used. currentConfig stays null until
 * assigned.
 */
object BillingDefaults {

    @JvmField
    val defaultConfig = u_2()
    @JvmField
    var currentConfig: u_2? = null


    // Does nothing with the given frame.
    @JvmStatic
    fun checkFrame(frame: Continuation<*>) {
    }
}
