/*
 * Runs the held ActionFunction when executed as a Runnable; kind 0 and every other kind invoke it
 * identically.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import action.ActionFunction

class ActionRunnable3(val kind: Int, val action: ActionFunction) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
