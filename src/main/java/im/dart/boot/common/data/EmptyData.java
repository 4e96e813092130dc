package im.dart.boot.common.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 数据类型：空数据
 */
public interface EmptyData {

	/**
	 * 对象是否为空数据
	 */
	@JsonIgnore
	boolean isEmpty();

}
