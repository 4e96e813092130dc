/*
 * Encodes text reversibly. Each UTF-8 byte is written as two characters, one per nibble, using an
 * alphabet chosen at random from the caller's list. The output is prefixed with four ordinary hex
 * digits that record which alphabet was chosen. Decoding reads that prefix, picks the same
 * alphabet from the list and maps each character pair back to a byte. The same hexs array, in the
 * same order, must be passed to both directions. Only the first 16 characters of each alphabet are
 * used, and they must be distinct. The same input can encode differently on each call.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Charsets;
import im.dart.boot.common.constant.DartCode;

/**
 * 可逆的自定义编码表hex编码,编码表从给定列表中随机选取
 */
public class Base62 {

    /**
     * Ordinary hex digits, used only for the four-character alphabet-index prefix.
     */
    private static final char[] HEX_NORMAL = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final String HEX_NORMAL_STR = "0123456789abcdef";

    /**
     * 临时Hex切换
     */
    public final static String HEX_TMP = "0123456789abcdefghijklmnopqrstuvwyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 2字节转int
     *
     * @param bytes 两个字节,分别为十进制的高位部分和低两位
     * @return int
     */
    private static int toInt(byte[] bytes) {
        if (bytes == null | bytes.length != 2) {
            // 序列化错误
            throw DartCode.SERIALIZE_ERROR.exception();
        }
        int high = bytes[0];
        int low = bytes[1];
        // Rebuilds the number by decimal concatenation, the reverse of toBytes. {1,5} gives "105",
        // which is 105; {12,34} gives 1234; {0,7} gives "007", which is 7.
        return Integer.valueOf(high + "" + (low < 10 ? "0" + low : low));
    }

    /**
     * int 转2字节
     *
     * @param num 0到10000之间的数
     * @return 2字节
     */
    private static byte[] toBytes(int num) {
        if (num > 10000 || num < 0) {
            // 序列化错误
            throw DartCode.SERIALIZE_ERROR.exception();
        }
        // Values below 100 fit in the low byte alone, for example 42 becomes {0,42}.
        if (num < 100) {
            return new byte[]{0, (byte) num};
        }
        // Splits the decimal digits into the last two and the rest. 105 gives {1,5}, and 10000
        // gives {100,0}; each part fits in a signed byte.
        String tmp = String.valueOf(num);
        int high = Integer.valueOf(tmp.substring(0, tmp.length() - 2));
        int low = Integer.valueOf(tmp.substring(tmp.length() - 2));
        return new byte[]{(byte) high, (byte) low};
    }

    /**
     * 字节转换为HEX格式
     *
     * @param bs   bs
     * @param hexs 自定义Hex
     * @return HEX格式
     */
    private static String toHex(byte[] bs, String[] hexs) {
        // 随机选择一个hex
        int hexIdx = UUID.random(hexs.length);
        // 获得随机生成的hex的字符数组对象
        char[] hex = hexs[hexIdx].toCharArray();
        // 字节转hex字符，开头是随机生成的hex的下标
        int bl = bs.length;
        // 初始化结果
        StringBuilder re = new StringBuilder((bl + 1) * 2);
        // hex下标转换成字节，两个字节
        byte[] bsIdx = toBytes(hexIdx);
        // 下标一转换
        String h = String.valueOf(HEX_NORMAL[(bsIdx[0] & 0xf0) >> 4]);
        // 下标一拼接
        re.append(h);
        // 下标一转换
        h = String.valueOf(HEX_NORMAL[bsIdx[0] & 0xf]);
        // 下标一拼接
        re.append(h);
        // 下标二转换
        h = String.valueOf(HEX_NORMAL[(bsIdx[1] & 0xf0) >> 4]);
        // 下标二拼接
        re.append(h);
        // 下标二转换
        h = String.valueOf(HEX_NORMAL[bsIdx[1] & 0xf]);
        // 下标二拼接
        re.append(h);
        // Each byte becomes two characters: the high nibble indexes the alphabet first, then the
        // low nibble. With the alphabet in HEX_TMP, byte 0x4A becomes "4a". Alphabet index 12
        // gives the prefix "000c", so the output length is 4 + 2 × byte count.
        for (int i = 0; i < bs.length; i++) {
            h = String.valueOf(hex[(bs[i] & 0xf0) >> 4]);
            re.append(h);
            h = String.valueOf(hex[bs[i] & 0xf]);
            re.append(h);
        }
        return re.toString();
    }

    /**
     * hex字符串转byte数组
     *
     * @param hex  16进制数
     * @param hexs 自定义Hex
     * @return byte[]
     */
    private static byte[] hexTo(String hex, String[] hexs) {
        // 取出第一个下标字节
        byte hexIdx0 = (byte) (HEX_NORMAL_STR.indexOf(hex.charAt(0)) << 4);
        // The first four characters are decoded with ordinary hex back into the two index bytes
        // written by toHex.
        byte hexIdx1 = (byte) HEX_NORMAL_STR.indexOf(hex.charAt(1));
        byte idxHigh = (byte) (hexIdx0 | hexIdx1);
        // 取出第二个下标字节
        byte hexIdx2 = (byte) (HEX_NORMAL_STR.indexOf(hex.charAt(2)) << 4);
        byte hexIdx3 = (byte) HEX_NORMAL_STR.indexOf(hex.charAt(3));
        byte idxLow = (byte) (hexIdx2 | hexIdx3);
        byte[] idxs = new byte[]{idxHigh, idxLow};
        // 转成字节码下标
        int idx = toInt(idxs);
        // 查询当前的hex
        String hexTmp = hexs[idx];
        // 取出hex的码
        String re = hex.substring(4);
        // 每两个字符还原一个字节
        int len = re.length() >> 1;
        // hex转字节
        byte[] b = new byte[len];
        byte high = 0;
        byte low = 0;
        // Each pair of characters is turned back into one byte through its positions in the chosen
        // alphabet. An odd trailing character is ignored because len is the length halved.
        for (int i = 0; i < len; i++) {
            high = (byte) (hexTmp.indexOf(re.charAt(2 * i)) << 4);
            low = (byte) hexTmp.indexOf(re.charAt(2 * i + 1));
            b[i] = (byte) (high | low);
        }
        return b;
    }

    /**
     * 使用随机选取的编码表编码
     *
     * @param str  原字符串
     * @param hexs 自定义Hex
     * @return 编码后的字符串
     */
    public static String encode(String str, String[] hexs) {
        // The alphabet list must be non-empty and hold at most 10001 entries, the range toBytes
        // accepts for the index.
        return toHex(str.getBytes(Charsets.UTF_8), hexs);
    }

    /**
     * 解码
     *
     * @param hex  编码后的字符串
     * @param hexs 自定义Hex
     * @return 解码后的字符串
     */
    public static String decode(String hex, String[] hexs) {
        // Decodes with the alphabet named in the string's prefix, so hexs must match the list used
        // to encode.
        byte[] bs = hexTo(hex, hexs);
        return new String(bs, Charsets.UTF_8);
    }

}
