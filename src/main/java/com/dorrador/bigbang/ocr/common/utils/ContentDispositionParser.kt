package com.dorrador.bigbang.ocr.common.utils

import java.util.Locale

/**
 * Reads the parameters of a Content-Disposition header value, such as
 * `form-data; name="file"; filename="a.jpg"`, into a map of lower-cased names to unquoted values.
 * A "form-data" header gives its parameters only when allowFormData is set.
 */
class ContentDispositionParser {
    @JvmField
    var allowFormData = false

    fun parse(header: String): Map<String, String?> {
        val params = HashMap<String, String?>()
        val parts = header.split(';')
        if (!allowFormData && parts[0].trim().lowercase(Locale.ENGLISH) == "form-data") {
            return params
        }
        for (part in parts.drop(1)) {
            val eq = part.indexOf('=')
            val name = (if (eq < 0) part else part.substring(0, eq)).trim().lowercase(Locale.ENGLISH)
            if (name.isEmpty()) {
                continue
            }
            var value = if (eq < 0) null else part.substring(eq + 1).trim()
            if (value != null && value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length - 1)
            }
            params[name] = value
        }
        return params
    }
}
