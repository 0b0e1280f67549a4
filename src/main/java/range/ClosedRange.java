/*
 * Range given by a start and an inclusive end, both Comparable.
 */
package range;

public interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
