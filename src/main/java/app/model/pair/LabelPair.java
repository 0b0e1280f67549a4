/*
 * Holds two fixed strings and a mutable checked flag that starts false.
 */
package app.model.pair;

public final class LabelPair {

    public final String first;
    public final String second;
    public boolean checked;

    public LabelPair(String primary, String secondary) {
        this.first = primary;
        this.second = secondary;
        this.checked = false;
    }
}
