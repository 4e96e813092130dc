package im.dart.boot.common.data;

import java.io.Serializable;
import java.util.Set;

/**
 * 数据类型：树型结构
 */
public interface ITreeNode<ID extends Serializable, T extends ITreeNode> {

	/**
	 * 获取自己的ID
	 */
	ID selfId();

	/**
	 * 获取父级的ID
	 */
	ID parentId();

	/**
	 * 添加子级
	 */
	void addChild(T child);

	/**
	 * 获取子级
	 */
	Set<T> getChildren();

}
