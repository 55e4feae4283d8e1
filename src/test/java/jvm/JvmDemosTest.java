/*
 * Runs the jvm demos in child JVMs through Programs.run and compares their output; the class-file
 * test calls inc on TestClass and TestClassK directly in this JVM.
 */
package jvm;

import jvm.classfile.TestClass;
import jvm.classfile.TestClassK;
import org.junit.jupiter.api.Test;
import support.Programs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JvmDemosTest {

    @Test
    void internKeepsTheFirstStringButNotJava() throws Exception {
        assertEquals("true\nfalse\n", Programs.run("jvm.ConstantPoolDemo"));
    }

    @Test
    void privateMethodIsReachedThroughThePublicOne() throws Exception {
        assertEquals("hello!\n", Programs.run("main.java.jvm.ObjectCreate"));
    }

    @Test
    void showsTheLockHeaderBeforeInsideAndAfterLocking() throws Exception {
        String output = Programs.run("jvm.ShowObjectHeader");
        // (?s) lets .* cross lines: one header dump after "newly created", then three "enter sync"
        // dumps, then one "after sync" dump.
        assertTrue(output.matches("(?s).*newly created\n.*java.lang.Object object internals:.*"
            + "(enter sync\njava.lang.Object object internals:.*){3}after sync\njava.lang.Object object internals:.*"), output);
    }

    @Test
    void javaAndKotlinClassFilesIncrementTheirField() {
        assertEquals(1, new TestClass().inc());
        assertEquals(1, new TestClassK().inc());
    }
}
