/*
 * Pins down IntRange's arithmetic from outside: how the last element is pulled back onto the step
 * grid, how equality and hashing treat empty ranges, and which steps the constructor refuses.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeTest {

    /**
     * Collects the iterated values as boxed Integers so they compare equal to the List.of results.
     */
    private static List<Object> elements(IntProgression progression) {
        List<Object> out = new ArrayList<>();
        for (Object value : progression) {
            out.add(value);
        }
        return out;
    }

    @Test
    public void stepsLandOnTheMovedLastElement() {
        // 1 + 4k reaches 9, the largest value not past 10, so last becomes 9.
        IntRange up = new IntRange(1, 10, 4);
        assertEquals(9, up.last);
        assertEquals(List.of(1, 5, 9), elements(up));
        IntRange negativeStart = new IntRange(-7, 5, 3);
        assertEquals(5, negativeStart.last);
        assertEquals(List.of(-7, -4, -1, 2, 5), elements(negativeStart));
        IntRange down = new IntRange(10, 2, -3);
        // Going down by 3 from 10, the value after 4 would be 1, which is below the bound 2.
        assertEquals(4, down.last);
        assertEquals(List.of(10, 7, 4), elements(down));
        assertEquals("10..4", down.toString());
    }

    @Test
    public void emptyRangesAreEqualAndIterateNothing() {
        IntRange empty = new IntRange(5, 1, 1);
        // Every empty range equals every other one, whatever its bounds or step.
        assertEquals(empty, new IntRange(9, 0, 2));
        assertEquals(-1, empty.hashCode());
        assertNotEquals(empty, new IntRange(1, 5, 1));
        assertEquals(new IntRange(2, 5, 1), new IntRange(2, 5, 3));
        // The step plays no part: both ranges run 2..5, and 31 × 2 + 5 = 67.
        assertEquals(67, new IntRange(2, 5, 1).hashCode());
        Iterator<?> iterator = empty.iterator();
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(UnsupportedOperationException.class, () -> new IntRange(1, 3, 1).iterator().remove());
    }

    @Test
    public void zeroAndMinimumStepsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> new IntRange(1, 3, 0));
        // Integer.MIN_VALUE has no positive int counterpart, and it is refused just like zero.
        assertThrows(IllegalArgumentException.class, () -> new IntRange(1, 3, Integer.MIN_VALUE));
    }
}
