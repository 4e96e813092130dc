/*
 * Thin wrapper over the standard java.util.Base64 encoder and decoder. decode throws
 * IllegalArgumentException on input that is not Base64.
 */
package im.dart.boot.common.util;

/**
 * 标准 Base64 编解码
 */
public class Base64 {

    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String str) {
        return java.util.Base64.getDecoder().decode(str);
    }

}
