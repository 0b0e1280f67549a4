package messages;

/**
 * Message texts looked up by key. No message bundle is packaged, so a key stands for its own text,
 * and arguments are appended to it.
 */
public class Messages {
    public static String getString(String key) {
        return key;
    }

    public static String getString(String key, Object arg) {
        return key + " " + arg;
    }
}
