package main.java.recursive;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Node of the tree that TreeStructure builds from a flat list.
 */
public class TreeNode {

    private final int id;

    private final int parentId;

    private final String name;

    /**
     * A set, so a child linked again by another leaf's climb is kept once.
     */
    private final Set<TreeNode> children = new LinkedHashSet<>();

    public TreeNode(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }

    @Override
    public String toString() {
        return "TreeNode{id=" + id + ", parentId=" + parentId + ", name='" + name + "', children=" + children + "}";
    }
}
