/*
 * Compares items for sorting by dispatching on kind, with target shared across every comparison
 * and handed to the chosen function alongside both items.
 */
package com.dorrador.bigbang.ocr.login.views.countryregionpicker

import androidx.credentials.webauthn.Cbor
import kotlin.jvm.internal.Ref

/**
 * kind 为 0 时比较拼音条目，否则比较 CBOR 字节数组
 */
class SortingComparator(
    val target: Any,
    val kind: Int,
) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // A target or item of the wrong type for kind throws ClassCastException here instead
            // of returning an ordering.
            0 -> PyAdapter.compareEntities(target as PyAdapter, o1 as PyEntity, o2 as PyEntity)
            else -> {
                Cbor.a(
                    target as Ref.ObjectRef<ByteArray>,
                    o1 as ByteArray,
                    o2 as ByteArray
                )
            }
        }
    }

}
