/*
 * Generates elliptic-curve key pairs through the Bouncy Castle provider, turns keys into Base64
 * text and back, signs and verifies with SHA256withECDSA, and encrypts and decrypts with ECIES.
 * The static block registers the provider when the class loads, and this must happen before any
 * lookup that names "BC", or those lookups throw NoSuchProviderException. The String overloads of
 * encrypt UTF-8 encode the text and Base64 encode the result. The String overloads of decrypt
 * Base64 decode their input and return raw bytes, so the caller must turn those bytes back into
 * text.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Charsets;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * ECC 加解密
 * 基于ECIES算法
 */
public class ECC2Utils {

    static {
        // Runs once per class load. If a provider with the same name is already installed,
        // addProvider leaves it in place and returns -1, so loading the class more than once does
        // not stack providers.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static KeyPair getKeyPair() throws Exception {
        return getKeyPair(KEY_SIZE);
    }

    public static KeyPair getKeyPair(int keySize) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(EC_ALGORITHM, EC_PROVIDER);
        // No curve is named here, so the provider picks a curve whose field has keySize bits; the
        // default is 256.
        generator.initialize(keySize);
        return generator.generateKeyPair();
    }

    /**
     * 公钥
     */
    public static String getPublicKey(KeyPair keyPair) {
        PublicKey publicKey = keyPair.getPublic();
        // getEncoded gives the X.509 SubjectPublicKeyInfo form, which is exactly what
        // getPublicKey(String) parses back with X509EncodedKeySpec.
        return Base64.encode(publicKey.getEncoded());
    }

    /**
     * 私钥
     */
    public static String getPrivateKey(KeyPair keyPair) {
        PrivateKey privateKey = keyPair.getPrivate();
        // getEncoded gives the PKCS#8 form, which matches the PKCS8EncodedKeySpec used in
        // getPrivateKey(String).
        return Base64.encode(privateKey.getEncoded());
    }

    /**
     * 获得私钥
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] bytes = Base64.decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(bytes);
        // No provider is named, so the first registered provider that supports EC builds the key.
        KeyFactory keyFactory = KeyFactory.getInstance(EC_ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 获得公钥
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] bytes = Base64.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance(EC_ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * SHA256withECDSA
     * 得到数字签名
     */
    public static byte[] sign(byte[] data, PrivateKey key) throws Exception {
        Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
        sig.initSign(key);
        sig.update(data);
        // Returns a DER-encoded ECDSA signature, so its length can vary by a few bytes from one
        // call to the next.
        return sig.sign();
    }

    /**
     * SHA256withECDSA
     * 验证数字签名
     */
    public static boolean verify(byte[] data, byte[] sign, PublicKey key) throws Exception {
        Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
        sig.initVerify(key);
        sig.update(data);
        // Returns false when the signature does not match; a signature that is not valid DER can
        // throw SignatureException instead.
        return sig.verify(sign);
    }

    /**
     * ECC算法加密
     */
    public static byte[] encrypt(byte[] content, PrivateKey privateKey) throws Exception {
        // Each call builds a fresh Cipher, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance("ECIES", EC_PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        return cipher.doFinal(content);
    }

    /**
     * ECC算法加密
     */
    public static String encrypt(String content, PrivateKey privateKey) throws Exception {
        return Base64.encode(encrypt(content.getBytes(Charsets.UTF_8), privateKey));
    }

    /**
     * ECC算法加密
     */
    public static byte[] encrypt(byte[] content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("ECIES", EC_PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With a public key, ECIES uses a new ephemeral key on every call. The same input
        // therefore gives different ciphertext each time, and the output is longer than the input.
        return cipher.doFinal(content);
    }

    /**
     * ECC算法加密
     */
    public static String encrypt(String content, PublicKey publicKey) throws Exception {
        return Base64.encode(encrypt(content.getBytes(Charsets.UTF_8), publicKey));
    }

    /**
     * ECC算法解密
     */
    public static byte[] decrypt(byte[] content, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("ECIES", EC_PROVIDER);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(content);
    }

    /**
     * ECC算法解密
     */
    public static byte[] decrypt(String content, PublicKey publicKey) throws Exception {
        // content must be the Base64 text produced by encrypt(String, ...). The bytes returned are
        // the original UTF-8 bytes.
        return decrypt(Base64.decode(content), publicKey);
    }

    /**
     * ECC算法解密
     */
    public static byte[] decrypt(byte[] content, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance("ECIES", EC_PROVIDER);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(content);
    }

    /**
     * ECC算法解密
     */
    public static byte[] decrypt(String content, PrivateKey privateKey) throws Exception {
        return decrypt(Base64.decode(content), privateKey);
    }

    /**
     * These are compile-time constants, so they are inlined where they are used, even though they
     * are declared below the static block and the methods.
     */
    private static final int KEY_SIZE = 256;
    private static final String EC_ALGORITHM = "EC";
    private static final String EC_PROVIDER = "BC";            // Bouncy Castle
    private static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";   // 签名算法

    /**
     * 测试方法
     */
    public static void main(String[] args) throws Exception {

        // Demo round trip: the keys are written out as Base64 and parsed back, so the parsed keys,
        // not the generated ones, are exercised below.
        KeyPair keyPair = getKeyPair();
        String publicKeyStr = getPublicKey(keyPair);
        String privateKeyStr = getPrivateKey(keyPair);
        System.out.println("公钥Base64编码:  " + publicKeyStr);
        System.out.println("私钥Base64编码:  " + privateKeyStr);

        PublicKey publicKey = getPublicKey(publicKeyStr);
        PrivateKey privateKey = getPrivateKey(privateKeyStr);

        String text = "RSA算法是最为典型的非对称加密算法，理工学院Adl的该算法由美国麻省理工学院（MIT）的Ron RiAdi Shamir和Leonard Adleman三位学者提出，并以这三位学者的姓氏开头字母命名，称为RSA算法!!!" +
                "RSA算法是最为典型的非对称加密算法，理工学院Adl的该算法由美国麻省理工学院（MIT）的Ron RiAdi Shamir和Leonard Adleman三位学者提出，并以这三位学者的姓氏开头字母命名，称为RSA算法!!!" +
                "RSA算法是最为典型的非对称加密算法，理工学院Adl的该算法由美国麻省理工学院（MIT）的Ron RiAdi Shamir和Leonard Adleman三位学者提出，并以这三位学者的姓氏开头字母命名，称为RSA算法!!!";

        // length() counts UTF-16 chars while the second figure counts UTF-8 bytes. Each Chinese
        // character takes 3 bytes, so the byte figure is larger.
        System.out.println("数据长度:  " + text.length() + "   BYTE: " + (text.getBytes(Charsets.UTF_8).length));
        // 私钥 加密
        String prEncrypt = encrypt(text, privateKey);
        System.out.println("私钥 加密后:  " + prEncrypt);
        // 公钥 解密
        byte[] puDecrypt = decrypt(prEncrypt, publicKey);
        System.out.println("公钥 解密后:  " + new String(puDecrypt));

        // 公钥 再加密
        String puEncrypt = encrypt(text, publicKey);
        System.out.println("公钥 加密后:  " + puEncrypt);
        // 私钥 再解密
        byte[] prDecrypt = decrypt(puEncrypt, privateKey);
        System.out.println("私钥 解密后:  " + new String(prDecrypt));
    }

}
