/*
 * A Gson type token for HashMap<String, String>, so string maps can be deserialized.
 */
package app.report;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
