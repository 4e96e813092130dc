/*
 * Tests password-based AESUtils. Text round-trips through both the Base64 string variants and the
 * byte-array variants, and a wrong password raises DECRYPTION_FAILED.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.exception.DartException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AESUtilsTest {

    @Test
    void roundTripWithPasswordAndWrongPasswordFails() {
        String encrypted = AESUtils.encryptBase64("你好 dart", "password");
        assertEquals("你好 dart", AESUtils.decryptBase64(encrypted, "password"));
        // decrypt returns bytes, which are turned back into text with the platform default
        // charset.
        assertEquals("abc", new String(AESUtils.decrypt(AESUtils.encrypt("abc", "pw"), "pw")));

        DartException e = assertThrows(DartException.class, () -> AESUtils.decryptBase64(encrypted, "wrong"));
        assertSame(DartCode.DECRYPTION_FAILED, e.getCode());
    }
}
