package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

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
        // The last value the steps reach, e.g. 9 for 1..10 step 2: the iteration ends there.
        this.end = step > 0 ? end - differenceModulo(end, start, step) : end + differenceModulo(start, end, -step);

        // An empty progression begins with more=false and next parked at end, so the first
        // nextLong throws.
        more = step > 0 ? start <= end : start >= end;
        next = more ? start : this.end;
    }

    @Override
    public boolean hasNext() {
        return more;
    }

    @Override
    public long nextLong() {
        long value = next;
        // Reaching the last value clears more rather than adding step, so next never overflows
        // past Long.MAX_VALUE.
        if (value == end) {
            if (!more) throw new NoSuchElementException();
            more = false;
        } else {
            next += step;
        }
        return value;
    }

    /** (a - b) mod step, taken apart so that it can't overflow. */
    private static long differenceModulo(long a, long b, long step) {
        return Math.floorMod(Math.floorMod(a, step) - Math.floorMod(b, step), step);
    }
}
