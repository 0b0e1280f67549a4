// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): a fragment's NavController, and navigate with a guard against
// navigating twice within `interval` ms (a double tap).
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.nav(): NavController {
    return NavHostFragment.findNavController(this)
}

private var lastNavTime = 0L

fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val currentTime = System.currentTimeMillis()
    if (currentTime >= lastNavTime + interval) {
        lastNavTime = currentTime
        try {
            navigate(resId, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
