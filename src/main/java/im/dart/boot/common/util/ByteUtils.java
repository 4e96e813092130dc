/*
 * Packs a long into eight big-endian bytes, so 1 becomes seven zero bytes followed by 1.
 */
package im.dart.boot.common.util;

import java.nio.ByteBuffer;

/**
 * 字节工具
 */
public class ByteUtils {

    /**
     * long 转 8 字节（大端）
     */
    public static byte[] long2bytes(long num) {
        return ByteBuffer.allocate(Long.BYTES).putLong(num).array();
    }

}
