package files;

/**
 * The segment selector App hands to FileNameUtils with the keyword trie; it holds no state.
 */
public final class TrieCallback {
}
