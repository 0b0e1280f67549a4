/*
 * Hosts the personal center as a drawer MVVM activity opened through the router path
 * "person_activity". It supplies only its layout, the id of the navigation host, the id of the
 * main destination and itself as the current activity. View setup, observers and
 * destination-change handling are left empty.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.app.Activity
import android.os.Bundle

import androidx.navigation.NavDestination

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.databinding.ActivityPersonModuleBinding
import com.dorrador.bigbang.ocr.person.viewmodel.PersonModuleViewModel
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(path = "person_activity", desc = "个人中心页面")
class PersonModuleActivity  : DrawerMvvmActivity<PersonModuleViewModel, ActivityPersonModuleBinding>(){

    override fun layoutId(): Int {
        return R.layout.activity_person_module
    }
    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun createObserver() {

    }

    override fun destinationChanged(destination: NavDestination) {

    }

    /**
     * Id of the view that hosts navigation; the main destination id below refers to a destination
     * inside it.
     */
    override fun getNavDestinationId(): Int {
        return R.id.host_fragment
    }

    override fun getMainDestinationId(): Int {
        return R.id.person_main_fragment
    }

    override fun getCurrentActivity(): Activity {
        return this
    }
}
