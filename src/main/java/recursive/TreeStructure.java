/*
 * Builds a tree from a flat list of (id, parentId, name) nodes and prints its root. Every id
 * starts as a possible leaf, and any id used as a parent is then removed. Each remaining leaf is
 * walked up through the id map, and every node is attached to its parent until parentId 0 is
 * reached.
 */
package main.java.recursive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeStructure {

    public static void main(String[] args) {

        List<TreeNode> treeNodes = new ArrayList<>();
        Set<Integer> leafSet = new HashSet<>();

        treeNodes.add(new TreeNode(1, 0, "root"));
        treeNodes.add(new TreeNode(2, 1, "a1"));
        treeNodes.add(new TreeNode(3, 1, "a2"));
        treeNodes.add(new TreeNode(4, 2, "b1"));
        treeNodes.add(new TreeNode(5, 4, "c1"));

        Map<Integer, TreeNode> treeMap = new HashMap<>();
        for (TreeNode treeNode : treeNodes) {
            leafSet.add(treeNode.getId());
        }

        for (TreeNode treeNode : treeNodes) {
            treeMap.put(treeNode.getId(), treeNode);
            // For the sample data, removing parents 0, 1, 1, 2 and 4 leaves the leaves {3, 5}.
            leafSet.remove(treeNode.getParentId());
        }

        for (Integer id : leafSet) {
            int parentId = treeMap.get(id).getParentId();
            int nodeId = id;
            while (parentId != 0) {
                // A parentId other than 0 that is missing from the map gives null here, which
                // throws NullPointerException.
                treeMap.get(parentId).addChild(treeMap.get(nodeId));
                nodeId = parentId;
                parentId = treeMap.get(nodeId).getParentId();
            }
        }

        // The root is the node whose parentId is 0. getFirst needs Java 21 and throws when no such
        // node exists.
        TreeNode finalNode = treeMap.values().stream().filter(treeNode -> treeNode.getParentId() == 0).toList().getFirst();
        System.out.println(finalNode);
    }
}
