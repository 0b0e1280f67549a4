/*
 * Mutable pair of a label string and an int, with no behavior.
 */
package app.topic;

public final class IndexedLabel {

    public String label;
    public int number;
}
