package line.range;

import java.util.HashMap;
import java.util.TreeSet;

public final class TrieNode {
    public final HashMap<Character, TrieNode> children = new HashMap();
    public final TrieNode root;
    public final int depth;
    public TrieNode failure = null;
    /** The keywords that end at this node, or at a node its failure links reach. */
    public TreeSet<String> outputs = null;

    public TrieNode(int depth) {
        this.depth = depth;
        // Only the depth-0 node is its own root; every other node holds null.
        this.root = depth == 0 ? this : null;
    }

    public TrieNode nextState(Character key, boolean creating) {
        TrieNode child = children.get(key);
        // A miss with creating false returns the root from the root node and null from any other
        // node.
        if (creating || child != null || root == null) {
            return child;
        }
        return root;
    }
}
