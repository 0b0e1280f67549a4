package com.dorrador.bigbang.ocr.common.base.bean

/** Two ints that can change, e.g. a signature's original and latest colour. */
data class MutableIntPair(var first: Int, var second: Int)
