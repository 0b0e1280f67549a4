/*
 * Holds a static table that maps characters to their percent-encoded forms; the class has no
 * encoding method of its own.
 */
package app.device.identity;

import java.util.HashMap;

public class UrlEncoder {
    // Percent-encoded forms of characters that need escaping in URLs
    public static final HashMap<Character, String> escapeMap = new HashMap<>();

    static {
        escapeMap.put('|', "%7C");
        escapeMap.put('>', "%3E");
        escapeMap.put('<', "%3C");
        // The percent sign itself is escaped so that encoded text can be told apart from literal
        // percent signs.
        escapeMap.put('%', "%25");
        escapeMap.put('{', "%7B");
        escapeMap.put('}', "%7D");
        escapeMap.put('^', "%5E");
        escapeMap.put('`', "%60");
        escapeMap.put(' ', "%20");
    }
}
