/*
 * Turns on the adapter's selection mode on any long press. It returns true to consume the event,
 * so no ordinary click follows.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.View

class SignatureInfoLongClickListener(private val adapter: SignatureInfoAdapter) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.setSelectionMode(true)
        return true
    }

}
