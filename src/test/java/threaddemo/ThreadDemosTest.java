/*
 * Runs each threaddemo program in a child JVM and checks only the parts of its output that stay
 * stable across runs. Where threads race, the assertions use containment, prefixes or regular
 * expressions instead of equality.
 */
package threaddemo;

import org.junit.jupiter.api.Test;
import support.Programs;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ThreadDemosTest {

    @Test
    void joinedWriteIsSeenAndThreadLocalStartsFromIt() throws Exception {
        List<String> lines = Programs.run("threaddemo.ThreadShareVariable").lines().toList();
        // Containment checks ignore the order of the lines.
        assertTrue(lines.contains("1") && lines.contains("value in ThreadLocal: 1"), String.join("\n", lines));
    }

    @Test
    void casCountsEveryIncrementAndMissesTheAbaRoundTrip() throws Exception {
        String output = Programs.run("threaddemo.dataracing.CASByAtomicInteger");
        // The counter line must come first, and exactly 20000 means no increment was lost.
        assertTrue(output.startsWith("counter: 20000\n"), output);
        // The CAS succeeding here shows it cannot tell that the value changed and came back.
        assertTrue(output.contains("Thread 2: CAS success = true\nThread 2: Final value = 30\n"), output);
    }

    @Test
    void weakReferenceIsCollectedOnlyOnceNothingHoldsIt() throws Exception {
        assertEquals("""
            Weak reference still exists.
            Weak reference still exists.
            Weak reference has been collected.
            """, Programs.run("threaddemo.WeakReferenceExample"));
    }

    @Test
    void threadWaitingForAHeldMonitorIsBlocked() throws Exception {
        // Only the first line is fixed; the rest of the output is not checked.
        assertTrue(Programs.run("threaddemo.ThreadStateWithSync").startsWith("t1 state: BLOCKED\n"));
    }

    @Test
    void synchronizedAtomicAndLockCountersReachTheFullCount() throws Exception {
        List<String> lines = Programs.run("threaddemo.VolatileAtomicDemo").lines().toList();
        // The first line is skipped and only the next three are compared.
        assertEquals(List.of("10000", "10000", "10000"), lines.subList(1, 4));
    }

    @Test
    void threadLocalValueIsPerThread() throws Exception {
        String output = Programs.run("threaddemo.ThreadLocalDemo");
        assertTrue(output.contains("value in main thread localVar: 0\n"), output);
        // [12] accepts either 1 or 2, so which value the new thread sees is left open.
        assertTrue(output.matches("(?s).*value in new thread localVar: [12]\n.*"), output);
    }

    @Test
    void doubleCheckedSingletonIsOneInstance() throws Exception {
        // The output must be exactly one line, "true".
        assertEquals("true\n", Programs.run("threaddemo.SafeVolatileDemo"));
    }

    @Test
    void waitAndNotifyWalkTheThreadStates() throws Exception {
        String output = Programs.run("threaddemo.ThreadStateWithWait");
        // States 1 and 3 ride on a 10 ms margin; a notified thread is BLOCKED while main holds the
        // monitor, and it ends after the second notify.
        assertTrue(output.matches("(?s).*1\\.t1's state: \\w+\n2\\.t1's state: BLOCKED\n.*3\\.t1's state: \\w+\n"
            + ".*4\\.t1's state: \\w+\n.*5\\.t1's state: TERMINATED\n"), output);
    }
}
