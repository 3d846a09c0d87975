/*
 * An integer progression whose equality depends on its bounds alone, printed as first..last, for
 * example 1..0 for an empty range.
 */
package app.range;

public final class IntRange extends IntProgression {
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        } else {
            // All empty ranges count as equal whatever their bounds, which is why hashCode gives
            // every empty range the same value, -1.
            return isEmpty() && ((IntRange)other).isEmpty() || this.first == ((IntRange) other).first && this.last == ((IntRange) other).last;
        }
    }

    @Override
    public final int hashCode() {
        return isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    static {
        new IntRange(1, 0, 1);
    }
}
