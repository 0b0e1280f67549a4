package com.dorrador.bigbang.ocr.scan.ui

import app.bubble.StringPairCallback
import app.settings.MultiTargetHandler

/** Stores the language pair picked in the scanner's language bar as the photo-translate model ("from to"). */
class TranslateModelListener : StringPairCallback {
    override fun accept(key: String?, msg: String?) {
        MultiTargetHandler.sInstance.putString("photo_translate_model", "$key $msg")
    }
}
