/*
 * Tests Base62 with two substitution tables. Over 64 encodings the first four characters must take
 * exactly the values 0000 and 0001, and decode must restore the text each time.
 */
package im.dart.boot.common.util;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class Base62Test {

    @Test
    void encodeWithRandomTableAndDecodeBack() {
        String[] tables = {"0123456789abcdef", "ZYXWVUTSRQPONMLK"};
        Set<String> prefixes = new HashSet<>();
        for (int i = 0; i < 64; i++) {
            String encoded = Base62.encode("dart 飞镖", tables);
            prefixes.add(encoded.substring(0, 4));
            assertEquals("dart 飞镖", Base62.decode(encoded, tables));
        }
        // Both prefixes must appear, so across 64 runs each of the two tables has to be chosen at
        // least once.
        assertEquals(Set.of("0000", "0001"), prefixes);
    }
}
