package im.dart.boot.common.function;

/**
 * 无参数的回调函数
 */
public interface FunctionWithNone<R> {

	/**
	 * Runs the callback and returns its result.
	 */
	R apply() throws Exception;

}
