/*
 * Holds an inclusive range of positions with attached text. Ordering and equality use only start
 * and end, so the text never affects sorting or set lookups.
 */
package line.range;

public final class LineRange implements Comparable<Object> {
    public final int start;
    public final int end;
    public final String text;

    public LineRange(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    /**
     * Both ends count: start 3 and end 5 give a length of 3.
     */
    public int length() {
        return end - start + 1;
    }

    public String toText() {
        return start + ":" + end;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof LineRange) {
            LineRange other = (LineRange) o;
            // Orders by start, then by end: (2,7) against (2,9) gives 0, then 7 - 9 = -2.
            int compare = start - other.start;
            if (compare == 0) {
                return end - other.end;
            }
            return compare;
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LineRange) {
            LineRange other = (LineRange) obj;
            return start == other.start && end == other.end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal ranges always hash alike; (1,2) and (101,2) both give 3.
        return (start % 100) + (end % 100);
    }

    @Override
    public String toString() {
        return toText() + "=" + text;
    }
}
