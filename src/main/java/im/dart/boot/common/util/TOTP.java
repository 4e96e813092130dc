/*
 * Implements time-based one-time passwords. It makes a random Base32 key and an otpauth URI, and
 * derives codes by dynamic truncation of an HMAC-SHA1 over the current time-step counter.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Charsets;

import java.security.SecureRandom;
import java.util.Objects;

/**
 * 时间同步一次性密码
 */
public class TOTP {

    /**
     * 基于 TOTP 的两步验证
     * <p>
     * 生成一个随机密钥
     */
    public static String generateKey() {
        // 20 bytes is 160 bits, which encodes to 32 Base32 characters.
        byte[] key = new byte[20];
        new SecureRandom().nextBytes(key);
        return new String(CodingTool.b32Encode(key), Charsets.UTF_8);
    }

    public static String generateUrl() {
        return generateUrl(null, null);
    }

    public static String generateUrl(String account, String mark) {
        if (Checker.isEmpty(account)) {
            account = "dart";
        }

        if (Checker.isEmpty(mark)) {
            mark = "dart-user";
        }
        // A new key is generated on every call and appears only inside the URI, so the caller has
        // to read it back from there.
        return
                String.format(
                        "otpauth://totp/%s?secret=%s&issuer=%s&algorithm=SHA1&digits=6&period=30",
                        account,
                        generateKey(),
                        mark
                );
    }


    /**
     * 生成特定周期的验证码 (30) 6位
     */
    public static String generate(String key) {
        return generate(key, 30, 6);
    }

    /**
     * 生成特定周期的验证码 6位
     */
    public static String generate(String key, int step) {
        return generate(key, step, 6);
    }

    /**
     * 生成验证码
     *
     * @param secret 秘钥
     * @param period 周期
     * @param digits 生成验证码的位数
     */
    public static String generate(String secret, int period, int digits) {
        Checker.asserts(Checker.isNotEmpty(secret));

        byte[] k = CodingTool.b32Decode(secret.toUpperCase().getBytes(Charsets.UTF_8));
        // The counter is seconds divided by period. For example, 95 s with a period of 30 gives
        // step 3.
        byte[] t = ByteUtils.long2bytes(DateUtils.currentTimeSecond() / period);
        byte[] hash = Digest.HMAC_SHA1(t, k);

        // The low nibble gives an offset from 0 to 15, so offset+3 stays within the 20-byte SHA-1
        // output. Masking with 0x7f keeps the result a positive 31-bit number.
        int offset = hash[hash.length - 1] & 0xF;
        int binary =
                ((hash[offset] & 0x7f) << 24) |
                        ((hash[offset + 1] & 0xff) << 16) |
                        ((hash[offset + 2] & 0xff) << 8) |
                        (hash[offset + 3] & 0xff);
        // For example, 1234567890 % 10^6 gives 567890, while 4321 is padded to "004321".
        int otp = binary % (int) Math.pow(10, digits);
        String result = Integer.toString(otp);
        while (result.length() < digits) {
            result = "0" + result;
        }
        return result;
    }

    public static boolean equals(String code, String key) {
        if (Checker.hasEmpty(code, key)) {
            return false;
        }
        // Only the current 30 s step is checked, so a code from the previous step does not match.
        String gen = generate(key);
        return Objects.equals(code, gen);
    }

}
