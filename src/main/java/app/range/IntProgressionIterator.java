/*
 * Walks an int progression one step at a time and stops when it matches the aligned last element
 * exactly, so it never computes a value beyond last. It is read-only and refuses removal.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int step;
    public final int last;
    public boolean more;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }

        // For an empty progression, more starts false and next is parked on last, so the first
        // nextInt call throws NoSuchElementException.
        this.more = hasElements;
        this.next = this.more ? first : last;
    }

    public final Object nextInt() {
        int value = this.next;
        // On reaching last, the value is returned without adding step, so a last of
        // Integer.MAX_VALUE does not overflow. The more flag then turns false.
        if (value == this.last) {
            if (!this.more) {
                throw new NoSuchElementException();
            }

            this.more = false;
        } else {
            this.next = this.step + value;
        }

        return value;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return this.more;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    @Override
    public final void remove() {
        throwReadOnly();
        throw null;
    }
}
