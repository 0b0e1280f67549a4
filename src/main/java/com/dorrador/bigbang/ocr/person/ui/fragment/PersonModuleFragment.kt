/*
 * Takes over the back button for the person module's host activity. Each press either closes the
 * activity or steps back one level in the navigation graph held by host_fragment.
 */
package com.dorrador.bigbang.ocr.person.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseMvvmFragment
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.FragmentPersonModuleBinding
import com.dorrador.bigbang.ocr.person.viewmodel.PersonModuleViewModel

class PersonModuleFragment : BaseMvvmFragment<PersonModuleViewModel, FragmentPersonModuleBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_person_module
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to the host activity's lifecycle and is enabled from the start.
        // With no attached activity, nothing is registered.
        activity?.let { hostActivity ->
            hostActivity.onBackPressedDispatcher.addCallback(hostActivity,object :OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    val controller = Navigation.findNavController(hostActivity, R.id.host_fragment)
                    // without a current destination the activity is closed as well
                    val isFinish= controller.currentDestination == null || controller.currentDestination!!.id == R.id.person_main_fragment
                    // On person_main_fragment, back closes the activity. On any other destination,
                    // navigateUp returns to the parent destination.
                    if(isFinish){
                        hostActivity.finish()
                    }else{
                        controller.navigateUp()
                    }
                }
            })
        }
    }
}
