/*
 * Tests TOTP key, URL and code generation against an independent RFC 6238 computation. It also
 * checks that equals accepts the current code and rejects a different or empty one.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.exception.DartException;
import org.junit.jupiter.api.Test;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class TOTPTest {

    /** RFC 6238 的 SHA1 测试密钥 "12345678901234567890" 的 Base32 */
    private static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    /**
     * Recomputes the expected code for a time step: HMAC-SHA1 over the step as eight big-endian
     * bytes, followed by dynamic truncation.
     */
    private static String expected(long step, int digits) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("12345678901234567890".getBytes(StandardCharsets.US_ASCII), "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        // SHA-1 gives 20 bytes, and the low four bits of the last byte choose where to read four
        // bytes; 0x5A, for example, gives offset 10.
        int offset = hash[19] & 0xF;
        // Masking off the sign bit keeps the value non-negative before the last digits are taken.
        int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
        // For six digits this is binary mod 1,000,000, zero-padded, so 1234 becomes "001234".
        return String.format("%0" + digits + "d", binary % (int) Math.pow(10, digits));
    }

    @Test
    void keyUrlAndCodeOfThisMoment() throws Exception {
        assertTrue(TOTP.generateKey().matches("[A-Z2-7]{32}"));
        assertTrue(TOTP.generateUrl().matches(
                "otpauth://totp/dart\\?secret=[A-Z2-7]{32}&issuer=dart-user&algorithm=SHA1&digits=6&period=30"));
        assertTrue(TOTP.generateUrl("ann", "dart").startsWith("otpauth://totp/ann?secret="));

        String code;
        String eight;
        long step;
        // Repeats if the 30-second step changed while generating, so both codes and the expected
        // values share one step.
        do {
            step = System.currentTimeMillis() / 30000;
            // The lowercase secret is accepted and must produce the same code as the uppercase
            // key.
            code = TOTP.generate(RFC_SECRET.toLowerCase());
            eight = TOTP.generate(RFC_SECRET, 30, 8);
        } while (step != System.currentTimeMillis() / 30000);
        assertEquals(expected(step, 6), code);
        assertEquals(expected(step, 8), eight);
    }

    @Test
    void equalsMatchesOnlyCurrentCode() {
        String key = TOTP.generateKey();
        String code = TOTP.generate(key);
        // If the 30-second window rolled over right after generating, a freshly generated code is
        // checked instead.
        assertTrue(TOTP.equals(code, key) || TOTP.equals(TOTP.generate(key), key));
        // Picks a code known to differ from the current one.
        assertFalse(TOTP.equals(code.equals("000000") ? "111111" : "000000", key));
        assertFalse(TOTP.equals("", key));
        // An empty secret is rejected with PARAMETER_ERROR instead of producing a code.
        DartException e = assertThrows(DartException.class, () -> TOTP.generate(""));
        assertSame(DartCode.PARAMETER_ERROR, e.getCode());
    }
}
