package ranges;

import java.util.NoSuchElementException;

import collections.LongIterator;

/**
 * An iterator over a progression of values of type `Long`.
 */
public final class LongRangeIterator extends LongIterator {

    private final long step;
    private final long end;
    private boolean more;
    private long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;

        // An empty progression begins with more=false and next parked at end, so the first
        // nextLong throws.
        more = step > 0 ? start <= end : start >= end;
        next = more ? start : end;
    }

    @Override
    public boolean hasNext() {
        return more;
    }

    @Override
    public long nextLong() {
        long value = next;
        // end must be reachable by whole steps. Reaching end clears more rather than adding step,
        // so next never overflows past Long.MAX_VALUE.
        if (value == end) {
            if (!more) throw new NoSuchElementException();
            more = false;
        } else {
            next += step;
        }
        return value;
    }
}
