/*
 * Concatenates a list of strings with no separator, so [a, b] gives "ab".
 */
package im.dart.boot.common.util;

import java.util.List;

/**
 * 转换工具
 */
public class Convert {

    /**
     * 无分隔符拼接
     */
    public static String join(List<String> list) {
        return String.join("", list);
    }

}
