/*
 * Extends CommonJsInterface with methods that page JavaScript can call: an empty setTitle and
 * getPhoneNumber.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import android.webkit.JavascriptInterface
import com.tencent.mmkv.MMKV
import com.vivo.webviewsdk.ui.activity.LifeCycleActivity
import jsbridge.CommonJsInterface
import app.settings.MultiTargetHandler

class WebJsBridge(activity: LifeCycleActivity?, view: View?) :
    CommonJsInterface(activity, view) {
    @JavascriptInterface
    fun setTitle() {

    }

    @JavascriptInterface
    fun getPhoneNumber(): String {
        // A missing "phone" key yields the default "".
        val phoneNumber = (MultiTargetHandler.sInstance.target as MMKV).decodeString("phone", "")
        return phoneNumber!!
    }



}
