/*
 * Closed int range whose emptiness, equality, hash and text depend on first and last only, never
 * on step.
 */
package range;

public final class IntRange2 extends IntProgression implements ClosedRange {
    /**
     * Empty because 1 > 0.
     */
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    public IntRange2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange2) {
            // All empty ranges are equal whatever their bounds, matching hashCode's fixed -1 for
            // them.
            if (!isEmpty() || !((IntRange2) other).isEmpty()) {
                if (first != ((IntProgression) other).first) return false;
                if (last != ((IntProgression) other).last) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final Comparable getStart() {
        return first;
    }

    @Override
    public final int hashCode() {
        // Non-empty ranges hash as 31 * first + last, so 1..3 gives 34.
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }
}
