/*
 * Tests ECC2Utils end to end. A generated key pair is exported to string form and parsed back, the
 * parsed keys sign and verify data, and text encrypted with the public key decrypts with the
 * private key.
 */
package im.dart.boot.common.util;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import static org.junit.jupiter.api.Assertions.*;

class ECC2UtilsTest {

    @Test
    void keysAsBase64SignVerifyAndEncryptDecrypt() throws Exception {
        KeyPair keyPair = ECC2Utils.getKeyPair();
        // Going through the string form checks that export and import agree before the keys are
        // used.
        PublicKey publicKey = ECC2Utils.getPublicKey(ECC2Utils.getPublicKey(keyPair));
        PrivateKey privateKey = ECC2Utils.getPrivateKey(ECC2Utils.getPrivateKey(keyPair));

        byte[] data = "dart 数据".getBytes(StandardCharsets.UTF_8);
        byte[] sign = ECC2Utils.sign(data, privateKey);
        assertTrue(ECC2Utils.verify(data, sign, publicKey));
        // A single extra character in the data must make the same signature fail to verify.
        assertFalse(ECC2Utils.verify("dart 数据!".getBytes(StandardCharsets.UTF_8), sign, publicKey));

        String encrypted = ECC2Utils.encrypt("dart 数据", publicKey);
        // decrypt returns bytes, decoded here as UTF-8 to compare them with the original text.
        assertEquals("dart 数据", new String(ECC2Utils.decrypt(encrypted, privateKey), StandardCharsets.UTF_8));
    }
}
