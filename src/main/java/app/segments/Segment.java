/*
 * Plain data holder pairing a fixed id and weight with a replaceable array of int values.
 */
package app.segments;

public final class Segment {
    public final int id;
    public int[] values;
    public final float weight;

    public Segment(int id, int[] values, float weight) {
        this.id = id;
        this.values = values;
        this.weight = weight;
    }
}
