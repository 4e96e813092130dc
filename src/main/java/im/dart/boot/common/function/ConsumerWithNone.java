package im.dart.boot.common.function;

/**
 * 无参数的回调函数
 */
public interface ConsumerWithNone {

	/**
	 * Runs the callback.
	 */
	void apply() throws Exception;

}
