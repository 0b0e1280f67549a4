/*
 * Action whose run closes the AccountActivity it was created with.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import com.xiaojinzi.component.support.Action

class AccountFinishAction(val activity: AccountActivity) : Action {
    override fun run() {
        this.activity.finish()
    }
}
