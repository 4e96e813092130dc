/*
 * Tests helpers that set, clear and check a single bit on int and long state values, where bit n
 * has weight 2 to the power n.
 */
package im.dart.boot.common.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BitMapUtilsTest {

    @Test
    void setAndCheckBitsOnIntAndLong() {
        int state = BitMapUtils.setTrue(BitMapUtils.setTrue(0, 0), 3);
        // Setting bits 0 and 3 gives 1 + 8 = 9.
        assertEquals(9, state);
        assertTrue(BitMapUtils.check(state, 3));
        assertFalse(BitMapUtils.check(BitMapUtils.setFalse(state, 3), 3));
        // Clearing bit 3 must leave bit 0 intact.
        assertTrue(BitMapUtils.check(BitMapUtils.setFalse(state, 3), 0));

        long longState = BitMapUtils.setTrue(0L, 40);
        // Bit 40 lies beyond the 32 bits of an int, so the long overloads are exercised here.
        assertEquals(1L << 40, longState);
        assertTrue(BitMapUtils.check(longState, 40));
        assertEquals(0L, BitMapUtils.setFalse(longState, 40));
        assertFalse(BitMapUtils.check(longState, 8));
    }
}
