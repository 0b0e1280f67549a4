/*
 * Mutable pair of a label string and an int, with no behavior.
 */
package app.topic;

public final class LabelHolder {

    public String label;
    public int number;
}
