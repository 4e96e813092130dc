/*
 * Provides AES/CBC/PKCS7Padding encryption through the BouncyCastle provider registered in the
 * static block. The string methods derive both inputs from one key string: the AES key is the
 * whole string in UTF-8, and the IV is characters 5 to 20 of the string, reversed. They then
 * encrypt and Base64-encode, or Base64-decode and decrypt. The byte-array overloads do the cipher
 * work, log any failure and rethrow it as the matching DartCode exception with the cause attached.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Charsets;
import im.dart.boot.common.constant.DartCode;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AES加密
 */
public class AES2Utils {

    private static final Logger log = LoggerFactory.getLogger(AES2Utils.class);

    static {
        // The transformation below names PKCS7Padding, which is resolved through the BouncyCastle
        // provider registered here.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static String getKey() {
        return UUID.uuid();
    }

    /**
     * AES加密
     *
     * @param content 加密内容
     * @param key     密钥
     * @return 加密之后的内容
     */
    public static String encrypt(String content, String key) {
        if (Checker.hasEmpty(content, key)) {
            // 加密失败
            throw DartCode.ENCRYPTION_FAILED.exception();
        }
        // The key string must have at least 21 characters for this slice, and its UTF-8 length
        // must be a valid AES key size of 16, 24 or 32 bytes. For example, the key
        // "0123456789abcdefghijklmnopqrstuv" gives the IV "kjihgfedcba98765" (16 bytes) and a
        // 32-byte key.
        byte[] iv = new StringBuilder(key.substring(5, 21)).reverse().toString().getBytes(Charsets.UTF_8);
        byte[] pass = key.getBytes(Charsets.UTF_8);
        byte[] encode = encrypt(iv, pass, content.getBytes(Charsets.UTF_8));
        return Base64.encode(encode);
    }

    /**
     * AES解密
     *
     * @param content 解密内容
     * @param key     密钥
     * @return 解密之后的内容
     */
    public static String decrypt(String content, String key) {
        if (Checker.hasEmpty(content, key)) {
            // 解密失败
            throw DartCode.DECRYPTION_FAILED.exception();
        }
        // The key and IV must be derived exactly as in encrypt, or decryption fails.
        byte[] iv = new StringBuilder(key.substring(5, 21)).reverse().toString().getBytes(Charsets.UTF_8);
        byte[] pass = key.getBytes(Charsets.UTF_8);
        byte[] bytes = Base64.decode(content);
        byte[] decode = decrypt(iv, pass, bytes);
        return new String(decode, Charsets.UTF_8);
    }

    public static byte[] encrypt(byte[] ivBytes, byte[] passBytes, byte[] contentBytes) {
        try {
            // The IV travels to the cipher as AlgorithmParameters; CBC needs exactly 16 IV bytes.
            final AlgorithmParameters ivKey = AlgorithmParameters.getInstance("AES");
            ivKey.init(new IvParameterSpec(ivBytes));

            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            final Key sKeySpec = new SecretKeySpec(passBytes, "AES");

            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivKey);
            return cipher.doFinal(contentBytes);
        } catch (Exception ex) {
            // Any failure, such as a bad key length or padding error, is logged, then rethrown
            // with the cause.
            log.error(ex.getMessage(), ex);
            // 加密失败
            throw DartCode.ENCRYPTION_FAILED.exception(ex);
        }
    }

    public static byte[] decrypt(byte[] ivBytes, byte[] passBytes, byte[] encryptedBytes) {
        try {
            final AlgorithmParameters ivKey = AlgorithmParameters.getInstance("AES");
            ivKey.init(new IvParameterSpec(ivBytes));

            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            final Key sKeySpec = new SecretKeySpec(passBytes, "AES");

            cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivKey);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception ex) {
            // A wrong key or altered ciphertext usually surfaces here as a padding error.
            log.error(ex.getMessage(), ex);
            // 解密失败
            throw DartCode.DECRYPTION_FAILED.exception(ex);
        }
    }

}
