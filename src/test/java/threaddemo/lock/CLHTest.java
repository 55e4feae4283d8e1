package threaddemo.lock;

import org.junit.jupiter.api.Test;
import support.Programs;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CLHTest {

    private int counter;

    @Test
    void demoHandsTheLockOnOnlyAfterItIsReleased() throws Exception {
        List<String> lines = Programs.run("threaddemo.lock.CLHDemo").lines().toList();
        // t1's head start is 10 ms, so which thread goes first is a race; that neither gets the
        // lock while the other holds it is not.
        assertTrue(lines.indexOf("t2 get lock") > lines.indexOf("t1 release lock")
            || lines.indexOf("t1 get lock") > lines.indexOf("t2 release lock"), String.join("\n", lines));
        assertEquals("main end", lines.getLast());
    }

    @Test
    void losesNoIncrementOfAPlainInt() throws InterruptedException {
        CLH clh = new CLH();
        List<Thread> threads = new ArrayList<>();
        // Two threads, one a core: a third would spin while the holder waits for a core.
        for (int i = 0; i < 2; i++) {
            threads.add(Thread.ofPlatform().start(() -> {
                for (int j = 0; j < 100000; j++) {
                    clh.lock();
                    counter++;
                    clh.unlock();
                }
            }));
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(200000, counter);
    }
}
