package im.dart.boot.common.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 数据类型：返回状态
 */
public interface StateData {

	/**
	 * 对象是否代表成功
	 */
	@JsonIgnore
	boolean isSuccess();

}
