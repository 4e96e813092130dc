/*
 * Checks that DartCode constants create DartException instances that hold the very same code
 * object and message text built from that code, and that keep a given cause.
 */
package im.dart.boot.common.constant;

import im.dart.boot.common.exception.DartException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DartCodeTest {

    @Test
    void exceptionCarriesCodeAndCause() {
        DartException e = DartCode.NOT_FOUND.exception();
        assertSame(DartCode.NOT_FOUND, e.getCode());
        // The message comes from Code.toString, so it must contain both the numeric code and the
        // English message.
        assertTrue(e.getMessage().contains("404") && e.getMessage().contains("Not Found"));

        IllegalStateException cause = new IllegalStateException("boom");
        DartException withCause = DartCode.EXEC_ERROR.exception(cause);
        assertSame(DartCode.EXEC_ERROR, withCause.getCode());
        assertSame(cause, withCause.getCause());
    }
}
