/*
 * Holds an arithmetic progression of ints and adjusts its end so that last is exactly reachable
 * from first in whole steps. The iterator relies on that exact end to stop. Iteration is handed to
 * an IntProgressionIterator built from the stored bounds.
 */
package app.range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            // The minimum int is rejected because negating it overflows back to itself, and the
            // descending branch below uses -step as a divisor.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.first = first;
            // Move the last element so that it is reachable from first in whole steps.
            if (step > 0) {
                if (first < last) {
                    // Remainders are shifted into 0..step-1 before subtracting, because Java's %
                    // keeps the sign of the dividend. For example, first 0, last 10 and step 3
                    // give remainders 0 and 1, so last becomes 9.
                    int lastMod = last % step;
                    int lastRem = lastMod < 0 ? lastMod + step : lastMod;
                    int firstMod = first % step;
                    int diff = (lastRem - (firstMod < 0 ? firstMod + step : firstMod)) % step;
                    last -= diff < 0 ? diff + step : diff;
                }
            } else {
                if (step >= 0) {
                    throw new IllegalArgumentException("Step is zero.");
                }

                if (first > last) {
                    // This mirrors the ascending case for a descending progression: first 10, last
                    // 0 and step -3 give diff 1, so last rises to 1 and the values are 10, 7, 4,
                    // 1. A range that is already empty keeps its bounds unchanged.
                    int divisor = -step;
                    int firstMod = first % divisor;
                    int firstRem = firstMod < 0 ? firstMod + divisor : firstMod;
                    int lastMod = last % divisor;
                    int diff = (firstRem - (lastMod < 0 ? lastMod + divisor : lastMod)) % divisor;
                    last += diff < 0 ? diff + divisor : diff;
                }
            }

            this.last = last;
            this.step = step;
        }
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
