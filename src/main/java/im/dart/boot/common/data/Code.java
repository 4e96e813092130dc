/*
 * Immutable result code made of a main code, a sub code, an English message and a description.
 * exception() wraps the code in a DartException, whose message is this object's toString text.
 */
package im.dart.boot.common.data;

import im.dart.boot.common.exception.DartException;

/**
 * 通用码：主码、子码、英文信息与中文描述
 */
public class Code {

	private final int code;
	private final int subCode;
	private final String message;
	private final String description;

	public Code(int code, int subCode, String message, String description) {
		this.code = code;
		this.subCode = subCode;
		this.message = message;
		this.description = description;
	}

	/**
	 * 生成携带本码的异常
	 */
	public DartException exception() {
		return new DartException(this, null);
	}

	/**
	 * 生成携带本码及原因的异常
	 *
	 * @param cause 原因
	 */
	public DartException exception(Throwable cause) {
		return new DartException(this, cause);
	}

	@Override
	public String toString() {
		// For example, Code(400, 2, "Bad", "错误") renders as "400-2 Bad (错误)".
		return code + "-" + subCode + " " + message + " (" + description + ")";
	}

}
