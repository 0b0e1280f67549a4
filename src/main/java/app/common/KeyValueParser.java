package app.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Parses "name=value" pairs split by a separator, as in a Content-Disposition header
 * ("form-data; name=\"file\"; filename=\"a.jpg\""). Values lose surrounding quotes; a name with
 * no '=' maps to null. lowerCaseNames makes the names lower case.
 */
public class KeyValueParser {
    public boolean lowerCaseNames = false;

    public Map<String, String> parse(String text, char separator) {
        HashMap<String, String> params = new HashMap<>();
        if (text == null) {
            return params;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
            int eq = part.indexOf('=');
            String name = (eq < 0 ? part : part.substring(0, eq)).trim();
            if (name.isEmpty()) {
                continue;
            }
            String value = null;
            if (eq >= 0) {
                value = part.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
            }
            if (lowerCaseNames) {
                name = name.toLowerCase(Locale.ENGLISH);
            }
            params.put(name, value);
        }
        return params;
    }
}
