/*
 * Exposes range and comparison helpers as static methods by forwarding each overload directly to
 * the method of the same name in RangesBase. No arguments are checked or reordered, and every
 * result is returned as given. Extending the abstract RangesBase lets the calls name the base
 * class explicitly while callers use the RangeUtils entry point.
 */
package ranges;

/**
 * 委托给 {@link RangesBase} 的静态入口
 */
public abstract class RangeUtils extends RangesBase {

    public static float maxOf(float a, float b) {
        return RangesBase.maxOf(a, b);
    }

    public static int maxOf(int a, int b) {
        return RangesBase.maxOf(a, b);
    }

    public static long maxOf(long a, long b) {
        return RangesBase.maxOf(a, b);
    }

    public static int minOf(int a, int b) {
        return RangesBase.minOf(a, b);
    }

    public static long minOf(long a, long b) {
        return RangesBase.minOf(a, b);
    }

    /**
     * Value, minimum and maximum are passed in this order, so any check on the bounds is the base
     * method's.
     */
    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return RangesBase.coerceIn(value, minimumValue, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return RangesBase.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesBase.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * intRangeTo, stepped and intDownTo return the base method's objects unchanged.
     */
    public static IntProgression intRangeTo(int start, int end) {
        return RangesBase.intRangeTo(start, end);
    }

    public static IntProgression stepped(IntProgression progression, int step) {
        return RangesBase.stepped(progression, step);
    }

    public static IntRange intDownTo(int start, int end) {
        return RangesBase.intDownTo(start, end);
    }
}
