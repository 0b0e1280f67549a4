/*
 * Maps an object by kind: kind 0 casts it to Int and returns its decimal string, and any other
 * kind casts it to SpecificationBean and returns its category.
 */
package com.dorrador.bigbang.ocr.common.vcode

import com.dorrador.bigbang.ocr.file.bean.SpecificationBean

import java.util.function.Function

class CategoryExtractor(val kind: Int) : Function<Any, Any?> {
    override fun apply(obj: Any): Any? {
        return when (kind) {
            0 -> (obj as Int).toString()
            1 -> (obj as SpecificationBean).category
            else -> (obj as SpecificationBean).category
        }
    }
}
