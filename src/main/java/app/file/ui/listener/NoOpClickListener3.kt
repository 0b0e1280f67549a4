package app.file.ui.listener

import android.view.View
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

// Click listener that only reports the click to PluginAgent
class NoOpClickListener3 : View.OnClickListener {
    /**
     * The view may be null and is passed on unchanged.
     */
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
    }
}
