/*
 * Ranked size classes, each with a rank and an exact flag. covers compares two classes by rank,
 * and VALUES lists all twelve in rank order.
 */
package layout.sizeclass;

public final class SizeClass {
    public static final SizeClass NONE = new SizeClass(0, false);
    public static final SizeClass MEDIUM;
    public static final SizeClass XLARGE;
    public static final SizeClass SIZE_900;
    public static final SizeClass SIZE_1250;

    public static final SizeClass[] VALUES;
    public final boolean exact;
    public final int rank;

    static {
        SizeClass small = new SizeClass(1, true);
        MEDIUM = new SizeClass(2, false);
        SizeClass large = new SizeClass(3, true);
        XLARGE = new SizeClass(4, false);
        SizeClass size850 = new SizeClass(5, true);
        SIZE_900 = new SizeClass(6, false);
        SizeClass size1050 = new SizeClass(7, true);
        SizeClass size1100 = new SizeClass(8, false);
        SIZE_1250 = new SizeClass(9, true);
        SizeClass size1300 = new SizeClass(10, false);
        // Shares rank 10 with size1300, differing only in the exact flag.
        SizeClass size1450 = new SizeClass(10, true);
        VALUES = new SizeClass[]{NONE, small, MEDIUM, large, XLARGE, size850, SIZE_900, size1050, size1100, SIZE_1250, size1300, size1450};
    }

    public SizeClass(int rank, boolean exact) {
        this.rank = rank;
        this.exact = exact;
    }

    /**
     * True when this rank is lower, or when ranks are equal and this class is not exact or is
     * SIZE_1250. MEDIUM (2, not exact) covers itself, small (1, exact) does not, small covers
     * MEDIUM since 1 < 2, and SIZE_1250 (9, exact) covers itself.
     */
    public final boolean covers(SizeClass sizeClass) {
        int otherRank = sizeClass.rank;
        int ownRank = this.rank;
        return ownRank < otherRank || ((!this.exact || SIZE_1250 == this) && ownRank == otherRank);
    }
}
