/*
 * A TypeToken subclass whose getType gives Gson the MultiTranslationResults type for parsing each
 * chunk reply.
 */
package com.dorrador.bigbang.ocr.common.net.uploader;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.MultiTranslationResults;

class TranslationNetUtils$1$1 extends TypeToken<MultiTranslationResults> {
    public TranslationNetUtils$1$1() {}
}
