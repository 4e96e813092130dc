/*
 * Static data checks: emptiness tests, a base-type test and an assertion. hasEmpty applies isEmpty
 * to each argument and stops at the first empty one. asserts turns a false condition into a
 * DartException carrying DartCode.PARAMETER_ERROR.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.constant.DartCode;

import java.lang.reflect.Array;
import java.time.temporal.Temporal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * 数据检查
 */
public class Checker {

    /**
     * 是否为空：null、空字符串、空集合、空 Map 或空数组
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object, such as a number or a non-empty array, counts as non-empty.
        // Array.getLength also handles primitive arrays, so new int[0] is empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * 是否为 null 或字符串形式为空
     */
    public static boolean isEmptyString(Object obj) {
        // Unlike isEmpty, this goes through toString, so an empty list ("[]") is not empty here,
        // while an empty StringBuilder is.
        return obj == null || obj.toString().isEmpty();
    }

    /**
     * 是否有任意一个为空
     */
    public static boolean hasEmpty(Object... objs) {
        // Calling with no arguments returns false. Each element is judged by isEmpty, so a blank
        // string " " does not count as empty.
        for (Object obj : objs) {
            if (isEmpty(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为基础类型：基本类型及其包装类、字符串、数字、日期时间与枚举
     */
    public static boolean isBaseType(Class<?> clazz) {
        // Subtypes count as well: String through CharSequence, BigDecimal through Number,
        // LocalDate through Temporal. Wrappers other than Boolean and Character are covered by
        // Number.
        return clazz.isPrimitive() || clazz.isEnum()
                || Boolean.class == clazz || Character.class == clazz
                || CharSequence.class.isAssignableFrom(clazz)
                || Number.class.isAssignableFrom(clazz)
                || Date.class.isAssignableFrom(clazz)
                || Temporal.class.isAssignableFrom(clazz);
    }

    /**
     * 断言条件成立，否则抛出参数错误
     */
    public static void asserts(boolean condition) {
        if (!condition) {
            throw DartCode.PARAMETER_ERROR.exception();
        }
    }

}
