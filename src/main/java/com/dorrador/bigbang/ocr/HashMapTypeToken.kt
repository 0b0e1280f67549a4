/*
 * Captures HashMap<String?, String?>? as a runtime generic type so Gson can deserialize string
 * maps.
 */
package com.dorrador.bigbang.ocr

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class HashMapTypeToken : TypeToken<HashMap<String?, String?>?>()
