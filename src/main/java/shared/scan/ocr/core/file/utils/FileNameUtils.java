package shared.scan.ocr.core.file.utils;

import files.TrieCallback;
import keyword.KeywordSource;
import wordmatch.KeywordMatcher;

import java.util.List;

/**
 * The keyword dictionaries, the trie built from them and its selector, set once by App at start.
 */
public final class FileNameUtils {
    public static List<KeywordSource> sources;
    public static KeywordMatcher keywordMatcher;
    public static TrieCallback callback;

    private FileNameUtils() {
    }
}
