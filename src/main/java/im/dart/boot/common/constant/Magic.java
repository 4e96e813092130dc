/*
 * Collects plain constants: HTTP and HTTPS scheme names with default ports, zero and one in
 * several numeric types, int flags, durations in milliseconds and a thread-local key name.
 */
package im.dart.boot.common.constant;

/**
 * 枚举常量
 */
public final class Magic {

	public static final String HTTP_DEFAULT_SCHEME = "HTTP";
	public static final String HTTPS_DEFAULT_SCHEME = "HTTPS";
	public static final int HTTP_DEFAULT_PORT = 80;
	public static final int HTTPS_DEFAULT_PORT = 443;

	public static final byte B_ZERO = 0;
	public static final byte B_ONE = 1;

	public static final short S_ZERO = 0;
	public static final short S_ONE = 1;

	public static final long L_ZERO = 0L;
	public static final long L_ONE = 1L;

	public static final int MINUS_ONE = -1;

	public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int TEN = 10;

	public static final int ODD_NUM = 1;
	public static final int EVEN_NUM = 2;

	public static final int ENABLE = 1;
	public static final int DISABLE = 0;

	/**
	 * Boolean flags are stored as the ints 1 and 0, the same values as ENABLE and DISABLE.
	 */
	public static final int TRUE = 1;
	public static final int FALSE = 0;

	public static final long TIME_HALF_SECOND = 500;
	public static final long TIME_ONE_SECOND = 1000;
	/**
	 * Durations build on one another from 1000 milliseconds per second, so TIME_HALF_HOUR is
	 * 60,000 × 10 × 3 = 1,800,000.
	 */
	public static final long TIME_ONE_MINUTE = TIME_ONE_SECOND * 60;
	public static final long TIME_TEN_MINUTE = TIME_ONE_MINUTE * 10;
	public static final long TIME_HALF_HOUR = TIME_TEN_MINUTE * 3;
	public static final long TIME_ONE_HOUR = TIME_ONE_MINUTE * 60;
	public static final long TIME_ONE_DAY = TIME_ONE_HOUR * 24;
	public static final long TIME_ONE_WEEK = TIME_ONE_DAY * 7;
	/**
	 * A month is fixed at 30 days and a year at 365, with no calendar adjustment.
	 */
	public static final long TIME_ONE_MONTH = TIME_ONE_DAY * 30;
	public static final long TIME_ONE_YEAR = TIME_ONE_DAY * 365;

	public static final String THREAD_LOCAL_UPDATER = "updater";

}
