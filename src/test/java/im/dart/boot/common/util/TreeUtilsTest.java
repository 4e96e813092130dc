/*
 * Tests TreeUtils.toTree, which links nodes by selfId and parentId. Each node is added to its
 * parent's children, and nodes whose parent is absent are returned as the set of roots.
 */
package im.dart.boot.common.util;

import im.dart.boot.common.data.ITreeNode;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class TreeUtilsTest {

    /**
     * Node keeps Object identity for equals, so the set comparisons check for the very same node
     * objects.
     */
    static class Node implements ITreeNode<Integer, Node> {
        final Integer id;
        final Integer parent;
        final Set<Node> children = new HashSet<>();

        Node(Integer id, Integer parent) {
            this.id = id;
            this.parent = parent;
        }

        public Integer selfId() {
            return id;
        }

        public Integer parentId() {
            return parent;
        }

        public void addChild(Node child) {
            children.add(child);
        }

        public Set<Node> getChildren() {
            return children;
        }
    }

    @Test
    void toTreeAddsChildrenToParentsAndKeepsOrphansAsRoots() {
        Node root = new Node(1, null);
        Node child = new Node(2, 1);
        Node grandChild = new Node(3, 2);
        // Parent 99 is not in the input, so this node must come back as a root.
        Node orphan = new Node(4, 99);

        // The input lists children before their parents, so the linking must not depend on order.
        Set<Node> roots = TreeUtils.toTree(List.of(grandChild, child, root, orphan));

        assertEquals(Set.of(root, orphan), roots);
        assertEquals(Set.of(child), root.getChildren());
        assertEquals(Set.of(grandChild), child.getChildren());
        // An empty input yields no roots.
        assertTrue(TreeUtils.toTree(List.<Node>of()).isEmpty());
    }
}
