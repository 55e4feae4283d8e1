/*
 * Runs each thread-creation demo in its own JVM; Programs.run also fails when the JVM has not
 * exited within 60 seconds.
 */
package jvm.createthread;

import org.junit.jupiter.api.Test;
import support.Programs;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CreateThreadTest {

    @Test
    void eachWayRunsItsThreadAndTheJvmExits() throws Exception {
        assertEquals("create new thread by extending Thread\n", Programs.run("jvm.createthread.CreateByThread"));
        assertEquals("create by implementing Runnable\n", Programs.run("jvm.createthread.CreateByRunnable"));
        assertEquals("poolA\npoolB\n", sorted(Programs.run("jvm.createthread.CreateByExecutorService")));
        assertEquals("6-T1......\n6-T2......\n6-T3......\n", sorted(Programs.run("jvm.createthread.CreateByThreadGroup")));
    }

    /**
     * Pool and group threads print in any order, so lines are sorted and given back their newline;
     * "poolB\npoolA\n" becomes "poolA\npoolB\n".
     */
    private static String sorted(String output) {
        return output.lines().sorted().map(line -> line + "\n").reduce("", String::concat);
    }
}
