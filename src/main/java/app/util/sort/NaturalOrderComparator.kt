package app.util.sort

import java.util.Comparator

/**
 * Only mode 0 sorts ascending. Every other mode, not just 1, sorts descending.
 */
public class NaturalOrderComparator(@JvmField public val mode: Int) : Comparator<Comparable<Any>> {
    public companion object {
        @JvmField
        public val naturalOrder: NaturalOrderComparator = NaturalOrderComparator(0)

        @JvmField
        public val reverseOrder: NaturalOrderComparator = NaturalOrderComparator(1)
    }

    /**
     * Compares two [Comparable] objects using their [Comparable.compareTo] method;
     * mode 0 keeps the natural ordering, any other mode reverses it.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (mode) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /**
     * Returns the `Comparator` imposing the opposite ordering.
     */
    public override fun reversed(): Comparator<Comparable<Any>> = when (mode) {
        // Returns one of the two shared instances rather than building a new comparator.
        0 -> reverseOrder
        else -> naturalOrder
    }

}
