/*
 * Computes an HMAC-SHA1 of the data under the given key through the JCA Mac API. Any failure is
 * wrapped in a DartException with DartCode.DIGEST_ERROR.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.DartCode;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要工具
 */
public class Digest {

    /**
     * HMAC-SHA1 摘要
     *
     * @param data 数据
     * @param key  密钥
     */
    public static byte[] HMAC_SHA1(byte[] data, byte[] key) {
        try {
            // A fresh Mac is created on each call, so no mutable Mac state is shared between
            // threads. The result is 20 bytes, the length of a SHA-1 output.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return mac.doFinal(data);
        } catch (Exception e) {
            // 提取摘要信息错误
            throw DartCode.DIGEST_ERROR.exception(e);
        }
    }

}
