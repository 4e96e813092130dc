/*
 * Unchecked exception that carries a Code and takes that code's toString text as its message.
 */
package im.dart.boot.common.exception;

import im.dart.boot.common.data.Code;

/**
 * 携带通用码的运行时异常
 */
public class DartException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final Code code;

	public DartException(Code code, Throwable cause) {
		// A null code throws NullPointerException here, before the field is assigned.
		super(code.toString(), cause);
		this.code = code;
	}

	/**
	 * 获取异常对应的通用码
	 */
	public Code getCode() {
		return code;
	}

}
