package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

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
        // The last value the steps reach, e.g. 9 for 1..10 step 2: the iteration ends there.
        this.end = step > 0 ? end - differenceModulo(end, start, step) : end + differenceModulo(start, end, -step);

        // An empty progression begins with more=false and next parked at end, so the first nextInt
        // throws.
        more = step > 0 ? start <= end : start >= end;
        next = more ? start : this.end;
    }

    @Override
    public boolean hasNext() {
        return more;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Reaching the last value clears more instead of stepping past it, so next never
        // overflows.
        if (value == end) {
            if (!more) throw new NoSuchElementException();
            more = false;
        } else {
            next += step;
        }
        return value;
    }

    /** (a - b) mod step, taken apart so that it can't overflow. */
    private static int differenceModulo(int a, int b, int step) {
        return Math.floorMod(Math.floorMod(a, step) - Math.floorMod(b, step), step);
    }
}
