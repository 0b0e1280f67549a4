/*
 * Click listener that just forwards each clicked view to PluginAgent.onClick.
 */
package app.cloud.sync.listener

import android.view.View
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class PluginClickReporter : View.OnClickListener {
    override fun onClick(view: View?) {
        PluginAgent.onClick(view)
    }
}
