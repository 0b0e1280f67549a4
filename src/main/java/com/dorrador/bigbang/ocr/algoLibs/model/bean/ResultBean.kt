/*
 * Holds one result as an integer code, an optional message and an untyped payload, and is
 * Java-serializable.
 */
package com.dorrador.bigbang.ocr.algoLibs.model.bean

import java.io.Serializable

data class ResultBean(
    var code: Int,
    var msg: String?,
    var data: Any?
) : Serializable
