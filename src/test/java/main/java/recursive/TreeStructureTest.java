/*
 * Runs TreeStructure in a child JVM and compares the printed tree, then checks TreeNode's
 * duplicate handling directly.
 */
package main.java.recursive;

import org.junit.jupiter.api.Test;
import support.Programs;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TreeStructureTest {

    @Test
    void printsTheRootWithEachChildOnce() throws Exception {
        // a2 (id 3) is printed before a1, because children keep the order in which they were first
        // added.
        assertEquals("TreeNode{id=1, parentId=0, name='root', children=["
            + "TreeNode{id=3, parentId=1, name='a2', children=[]}, "
            + "TreeNode{id=2, parentId=1, name='a1', children=[TreeNode{id=4, parentId=2, name='b1', children=["
            + "TreeNode{id=5, parentId=4, name='c1', children=[]}]}]}]}\n", Programs.run("main.java.recursive.TreeStructure"));
    }

    @Test
    void keepsAChildAddedTwiceOnce() {
        TreeNode parent = new TreeNode(1, 0, "root");
        TreeNode child = new TreeNode(2, 1, "a1");
        parent.addChild(child);
        // The second add of the same object is dropped; TreeNode does not override equals, so a
        // new TreeNode with equal fields would be kept.
        parent.addChild(child);
        assertEquals("TreeNode{id=1, parentId=0, name='root', children=[" + child + "]}", parent.toString());
    }
}
