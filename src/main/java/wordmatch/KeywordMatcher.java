package wordmatch;

/**
 * Multi-keyword matcher: root is the first node of the keyword trie App builds.
 */
public final class KeywordMatcher {
    public final int capacity;
    public final boolean ignoreCase;
    public Object root;

    public KeywordMatcher(int capacity, boolean ignoreCase) {
        this.capacity = capacity;
        this.ignoreCase = ignoreCase;
    }
}
