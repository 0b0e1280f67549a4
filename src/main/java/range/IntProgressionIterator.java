/*
 * Yields first, first + step, and so on up to last, stopping only on exact equality with last, so
 * last must be reachable from first in whole steps.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // A positive step needs first <= last, otherwise first >= last; (5, 1, 1) is empty and its
        // first nextInt throws.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.nextValue = hasMore ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int v = this.nextValue;
        if (v == last) {
            if (hasMore) {
                hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue += step;
        }
        return v;
    }
}
