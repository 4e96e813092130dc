/*
 * Links a flat list of nodes into trees through parentId and selfId, and returns the root nodes.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.data.ITreeNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class TreeUtils {

  public static  <T extends ITreeNode> Set<T> toTree(List<T> datas) {
    if (Checker.isEmpty(datas)) return new HashSet<>();
    // A duplicate selfId makes toMap throw IllegalStateException.
    Map<Object,T> map = datas.stream().filter(tmp -> Checker.isNotEmpty(tmp.selfId())).collect(Collectors.toMap(tmp -> tmp.selfId(),tmp ->tmp ));
    final Set<T> parents = new HashSet<>();
    for (T data : datas) {
      Object parentId = data.parentId();
      if (Checker.isEmpty(parentId)) {
        parents.add(data);
        continue;
      }
      final T parent = map.get(parentId);
      // Nodes whose parent id matches no node in the list become roots too.
      if (Checker.isEmpty(parent)) {
        parents.add(data);
        continue;
      }
      parent.addChild(data);
    }
    return parents;
  }

}
