/*
 * Provides password-based AES in which the key is not the password itself. The key is produced by
 * a KeyGenerator fed from a SHA1PRNG seeded only with the password's bytes. Decryption therefore
 * depends on the same password rebuilding the same key, which holds when SHA1PRNG is seeded before
 * any output. The cipher uses the plain "AES" transformation, and the Base64 variants wrap the
 * byte-array methods.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Charsets;
import im.dart.boot.common.constant.DartCode;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * AES加密
 */
public class AESUtils {

    /**
     * 生成秘钥
     */
    private static SecretKey buildAesKeyGenerator(String password) throws NoSuchAlgorithmException {
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        // Seeding before any output replaces self-seeding, so the generated sequence, and hence
        // the key, depends only on the password.
        secureRandom.setSeed(password.getBytes(Charsets.UTF_8));
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // Only a random source is given, so the generator's default AES key size applies.
        generator.init(secureRandom);
        return generator.generateKey();
    }

    /**
     * AES加密
     *
     * @param content  加密内容
     * @param password 密钥
     * @return 加密之后的内容
     */
    public static String encryptBase64(String content, String password) {
        byte[] bytes = encrypt(content, password);
        return Base64.encode(bytes);
    }


    /**
     * AES加密
     *
     * @param content  加密内容
     * @param password 密钥
     * @return 加密之后的内容
     */
    public static byte[] encrypt(String content, String password) {
        try {
            SecretKey secretKey = buildAesKeyGenerator(password);
            // Plain "AES" takes the provider's default mode and padding and uses no IV, so the
            // same content and password always give the same ciphertext.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(content.getBytes(Charsets.UTF_8));
        } catch (Exception ex) {
            // The stack trace is printed, then the failure is rethrown with the cause attached.
            ex.printStackTrace();
            // 加密失败
            throw DartCode.ENCRYPTION_FAILED.exception(ex);
        }
    }

    /**
     * AES解密
     *
     * @param content  解密内容
     * @param password 密钥
     * @return 解密之后的内容
     */
    public static String decryptBase64(String content, String password) {
        // Input must be the Base64 text produced by encryptBase64 with the same password.
        byte[] bytes = Base64.decode(content);
        return new String(decrypt(bytes, password), Charsets.UTF_8);
    }


    /**
     * AES解密
     *
     * @param content  解密内容
     * @param password 密钥
     * @return 解密之后的内容
     */
    public static byte[] decrypt(byte[] content, String password) {
        try {
            SecretKey secretKey = buildAesKeyGenerator(password);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(content);
        } catch (Exception ex) {
            ex.printStackTrace();
            // 解密失败
            throw DartCode.DECRYPTION_FAILED.exception(ex);
        }
    }
}
