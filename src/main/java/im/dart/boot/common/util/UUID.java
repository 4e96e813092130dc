/*
 * Random helpers: a random UUID with its dashes removed, and a ThreadLocalRandom integer from 0 up
 * to bound.
 */
package im.dart.boot.common.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 唯一标识与随机数
 */
public class UUID {

    /**
     * 32位小写十六进制，不含横线
     */
    public static String uuid() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 0 到 bound-1 之间的随机数
     */
    public static int random(int bound) {
        // bound must be positive, otherwise nextInt throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(bound);
    }

}
