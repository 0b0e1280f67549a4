// Stand-in for JetpackMvvm's NavHostFragment (me.hgj.jetpackmvvm.navigation): a navigation host fragment, here the
// androidx one, with its findNavController.
package me.hgj.jetpackmvvm.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

open class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {
    companion object {
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            return androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
        }
    }
}
