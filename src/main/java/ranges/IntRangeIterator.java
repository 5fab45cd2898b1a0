package ranges;

import java.util.NoSuchElementException;

import collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 */
public final class IntRangeIterator extends IntIterator {

    private final int step;
    private final int end;
    private boolean more;
    private int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;

        // An empty progression begins with more=false and next parked at end, so the first nextInt
        // throws.
        more = step > 0 ? start <= end : start >= end;
        next = more ? start : end;
    }

    @Override
    public boolean hasNext() {
        return more;
    }

    @Override
    public int nextInt() {
        int value = next;
        // end must be reachable by whole steps, e.g. 1..9 step 2. Reaching end clears more instead
        // of stepping past it, so next never overflows.
        if (value == end) {
            if (!more) throw new NoSuchElementException();
            more = false;
        } else {
            next += step;
        }
        return value;
    }
}
