package keyword;

import android.content.Context;

import java.util.HashMap;

/**
 * The keyword dictionary App builds the keyword trie from, one per process (instance).
 * keywords maps each keyword to its value; the app ships no dictionary, so it starts empty.
 */
public final class KeywordSource {
    public static volatile KeywordSource instance;

    public final Context context;
    public final HashMap<String, Object> keywords = new HashMap<>();

    public KeywordSource(Context context) {
        this.context = context.getApplicationContext();
    }
}
