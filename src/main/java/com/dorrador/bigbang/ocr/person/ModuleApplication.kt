/*
 * Application hook for this module in the component framework. onCreate stores the Application in
 * a static field so module code can reach a context; the field stays null until onCreate runs.
 */
package com.dorrador.bigbang.ocr.person

import android.app.Application
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IComponentApplication

@ModuleAppAnno
class ModuleApplication : IComponentApplication {

    companion object {

        /**
         * application context
         */
        @JvmField
        var application: Application? = null

    }

    override fun onCreate(app: Application) {
        ModuleApplication.application = app
    }

    override fun onDestroy() {

    }


}
