/*
 * Runs the gc demos in child JVMs, one test under the fixed heap flags, and checks the GC log or
 * the printed hash.
 */
package jvm.gc;

import org.junit.jupiter.api.Test;
import support.Programs;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GcTest {

    /**
     * The flags in the comment of MemoryAllocationYoung, which TenuringThreshold is run with too.
     */
    private static final String[] FLAGS = {"-Xms20M", "-Xmx20M", "-Xmn10m", "-XX:+UseSerialGC", "-XX:+PrintGCDetails",
        "-verbose:gc", "-XX:MaxTenuringThreshold=1"};

    @Test
    void allocationsUnderTheCommentFlagsCauseAYoungCollection() throws Exception {
        for (String program : List.of("jvm.gc.MemoryAllocationYoung", "jvm.gc.TenuringThreshold")) {
            // The flags come before the class name, so the child JVM takes them as its own
            // options.
            String log = Programs.run(program, FLAGS);
            // With -XX:+PrintGCDetails mapped onto unified logging, a young collection is logged
            // as "Pause Young".
            assertTrue(log.contains("Pause Young"), program + ":\n" + log);
        }
    }

    @Test
    void identityHashStaysTheSameForOneObject() throws Exception {
        List<String> lines = Programs.run("jvm.gc.PrintMemoryAddress").lines().toList();
        // Stripping every non-digit compares only the numbers of the two lines, whatever words
        // surround them.
        assertEquals(lines.get(0).replaceAll("\\D", ""), lines.get(1).replaceAll("\\D", ""), String.join("\n", lines));
    }
}
