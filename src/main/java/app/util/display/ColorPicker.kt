/*
 * Picks one of the background color resources at random each time it is called.
 */
package app.util.display

import com.dorrador.bigbang.ocr.cynodex.R
import java.util.Random

object ColorPicker {
    @JvmField
    var bgColors: List<Int> = listOf(
        R.color.bg_1, R.color.bg_2, R.color.bg_3,
        R.color.bg_4, R.color.bg_5, R.color.bg_6
    )

    @JvmStatic
    fun randomBgColor(): Int {
        // Uses a new Random on each call. An empty bgColors would make nextInt throw.
        val index = Random().nextInt(bgColors.size)
        return if (bgColors.size > index) bgColors[index] else bgColors[0]
    }
}
