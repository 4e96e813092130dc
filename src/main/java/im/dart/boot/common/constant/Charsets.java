/*
 * Holds the shared UTF-8 charset constant, taken from StandardCharsets.
 */
package im.dart.boot.common.constant;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 枚举字符集
 */
public final class Charsets {

	public static final Charset UTF_8 = StandardCharsets.UTF_8;

}
