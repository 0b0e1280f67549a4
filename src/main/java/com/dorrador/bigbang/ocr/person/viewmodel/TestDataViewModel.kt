/*
 * Holds an observable test data string. On creation it looks up the person module manager from the
 * HTTP logic-manager portal and casts it to IPersonModuleManager.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager
import com.dorrador.bigbang.ocr.person.manager.PersonModuleManager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class TestDataViewModel : BaseViewModel() {
    val personModuleManager: IPersonModuleManager

    init {
        personModuleManager = BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PersonModuleManager::class.java) as IPersonModuleManager
    }

    val testData = StringObservableField()
}
