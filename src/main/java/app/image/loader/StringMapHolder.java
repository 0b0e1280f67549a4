/*
 * Holds one static, mutable String-to-String map shared across the whole process.
 */
package app.image.loader;

import java.util.HashMap;

public class StringMapHolder {
    public static HashMap<String, String> entries = new HashMap<>();
}
