/*
 * Tests AES2Utils with keys given as 32-character strings. A generated key round-trips the text,
 * and failures surface as DartException with ENCRYPTION_FAILED or DECRYPTION_FAILED.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.exception.DartException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AES2UtilsTest {

    @Test
    void encryptThenDecryptWithGeneratedKey() {
        String key = AES2Utils.getKey();
        assertEquals(32, key.length());

        String encrypted = AES2Utils.encrypt("你好 dart", key);
        // The Base64 output must decode to exactly 16 bytes, a single AES block, for this short
        // input.
        assertEquals(16, java.util.Base64.getDecoder().decode(encrypted).length);
        assertEquals("你好 dart", AES2Utils.decrypt(encrypted, key));
    }

    @Test
    void failuresCarryEncryptionCodes() {
        String key = "0123456789abcdef0123456789abcdef";
        String other = "fedcba9876543210fedcba9876543210";
        // Encrypting an empty string is also expected to fail, with a code kept apart from the one
        // for decryption.
        assertSame(DartCode.ENCRYPTION_FAILED, assertThrows(DartException.class, () -> AES2Utils.encrypt("", key)).getCode());
        assertSame(DartCode.DECRYPTION_FAILED, assertThrows(DartException.class, () -> AES2Utils.decrypt("", key)).getCode());

        String encrypted = AES2Utils.encrypt("secret text", key);
        // Opening the ciphertext with a different key must fail with DECRYPTION_FAILED rather than
        // return text.
        assertSame(DartCode.DECRYPTION_FAILED, assertThrows(DartException.class, () -> AES2Utils.decrypt(encrypted, other)).getCode());
    }
}
