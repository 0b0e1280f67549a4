/*
 * Keeps one lazily created shared instance whose only state is a fixed pattern matching any of
 * several name fragments.
 */
package com.dorrador.bigbang.ocr.cloud.utils

import kotlin.LazyThreadSafetyMode
import kotlin.text.Regex

class TemperatureManager {

    // Thermal zone names to look for
    private val skinThermRegex: Regex = Regex("quiet-therm-step|quiet-therm-adc|case_therm|board_therm|quiet_therm|mtktsAP|skin-therm|bq_bms")


    companion object {

        // Built on first access; SYNCHRONIZED mode makes concurrent first callers receive the same
        // instance.
        val mInstance: TemperatureManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TemperatureManager() }
    }




}
