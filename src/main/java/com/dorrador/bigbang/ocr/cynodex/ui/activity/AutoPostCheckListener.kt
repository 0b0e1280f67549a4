package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.widget.CompoundButton

/** The painting page's "post automatically" switch, mirrored into the task as 1 or 0. */
class AutoPostCheckListener(private val activity: AIArtMakeActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.paintTask.auto_post = if (isChecked) 1 else 0
    }
}
