/*
 * Reads the system clock in milliseconds, or in seconds by dividing the millisecond value by
 * Magic.TIME_ONE_SECOND.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.Magic;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 当前时间（毫秒）
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间（秒）
     */
    public static long currentTimeSecond() {
        // Integer division drops the remainder instead of rounding.
        return currentTimeMillis() / Magic.TIME_ONE_SECOND;
    }

}
