/*
 * Runs VarHandlerDemoRunner in a child JVM and compares the four lines it prints.
 */
package main.java;

import org.junit.jupiter.api.Test;
import support.Programs;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VarHandlerDemoRunnerTest {

    @Test
    void setsEachFieldThenCompareAndSetsTheArray() throws Exception {
        // Each line follows one step: privateVar becomes 33, protectedVar 22, publicVar 11, then
        // the array [1, 2, 3] is replaced by [11, 22, 33].
        assertEquals("""
            VarHandleDemo{privateVar=33, protectedVar=0, publicVar=0, publicArrayData=[1, 2, 3]}
            VarHandleDemo{privateVar=33, protectedVar=22, publicVar=0, publicArrayData=[1, 2, 3]}
            VarHandleDemo{privateVar=33, protectedVar=22, publicVar=11, publicArrayData=[1, 2, 3]}
            VarHandleDemo{privateVar=33, protectedVar=22, publicVar=11, publicArrayData=[11, 22, 33]}
            """, Programs.run("main.java.VarHandlerDemoRunner"));
    }
}
