/*
 * Gives serializable data objects a JSON toString and a fuse method that copies field values by
 * reflection from another object of the exact same class.
 */
package im.dart.boot.common.data;

import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.JsonUtils;
import im.dart.boot.common.util.ReflectUtils;
import im.dart.boot.common.util.Runner;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 基础数据抽象类
 */
public abstract class Base implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return JsonUtils.safeToJson(this);
	}

	/**
	 * 数据融合
	 *
	 * @param target 目标对象
	 */
	public void fuse(Base target) {
		if (target == null) {
			return;
		}

		// Only the exact same class passes, so a subclass or superclass instance is ignored.
		if (this.getClass() != target.getClass()) {
			return;
		}

		List<Field> fields = ReflectUtils.fetchFields(this.getClass());
		for (Field field : fields) {
			Runner.safeRun(() -> {
				// 获取值，若为空则跳过
				Object value = ReflectUtils.fetchValue(target, field);
				// Empty values are skipped, so fuse only overwrites the fields that the target has
				// set.
				if (Checker.isEmptyString(value)) {
					return;
				}

				// 赋值
				ReflectUtils.setFieldValue(this, field, value);
			});
		}
	}

}
