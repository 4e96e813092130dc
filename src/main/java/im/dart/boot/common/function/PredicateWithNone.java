package im.dart.boot.common.function;

/**
 * 无参数的回调函数
 */
public interface PredicateWithNone {

	/**
	 * Evaluates the condition.
	 */
	boolean test();

}
