/*
 * Handles a dialog button for a StickerTextController, with kind choosing the effect. On onAction,
 * kind 0 clears every sticker, cancels the edit and leaves the screen through the callback's
 * activity. Kinds 2 and 4 set the bottom bar's visibility to 0. Any other kind only cancels the
 * edit. onResult passes the entered text to the sticker view for every kind.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import app.dialog3.InputCallback
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2

// One callback class shared by several dialogs of the owner; kind selects the behaviour
class GraffitiActionCallback(
    val owner: StickerTextController,
    val kind: Int,
) : InputCallback {

    override fun onAction() {
        when (kind) {
            0 -> {
                owner.stickers.clear()
                owner.stickerView.cancelEdit()
                val callback = owner.callback
                // With no callback the stickers are still cleared, but the screen stays open.
                if (callback != null) {
                    callback.activity.onBackPressed()
                    return
                }
                return
            }

            2 -> {
                ViewUtils2.setVisibility(0, owner.bottomBinding.root)
                return
            }

            4 -> {
                ViewUtils2.setVisibility(0, owner.bottomBinding.root)
                return
            }

            else -> {
                owner.stickerView.cancelEdit()
                return
            }
        }
    }

    fun onResult(result: String?) {
        when (kind) {
            1 -> {
                owner.stickerView.applyText(result)
            }

            3 -> {
                owner.stickerView.applyText(result)
            }

            else -> {
                owner.stickerView.applyText(result)
            }
        }
    }
}
