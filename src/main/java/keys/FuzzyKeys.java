package keys;

/**
 * The API key the web pages ask for through getFuzzyApiKey. The tree holds no key (the app id
 * beside it is the placeholder "YOUR_FUZZY_APP_ID" too), so this is a placeholder as well.
 */
public final class FuzzyKeys {
    public static final String API_KEY = "YOUR_FUZZY_API_KEY";

    private FuzzyKeys() {
    }

    public static String getApiKey() {
        return API_KEY;
    }
}
