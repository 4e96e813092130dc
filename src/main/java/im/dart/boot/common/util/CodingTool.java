/*
 * Base32 encoding and decoding of byte arrays through one shared Apache Commons Codec Base32
 * instance held in a static field.
 */
package im.dart.boot.common.util;

import org.apache.commons.codec.binary.Base32;

/**
 * 编码工具
 */
public class CodingTool {

    private static final Base32 BASE32 = new Base32();

    /**
     * RFC 4648 Base32 编码
     */
    public static byte[] b32Encode(byte[] bytes) {
        return BASE32.encode(bytes);
    }

    /**
     * RFC 4648 Base32 解码
     */
    public static byte[] b32Decode(byte[] bytes) {
        return BASE32.decode(bytes);
    }

}
