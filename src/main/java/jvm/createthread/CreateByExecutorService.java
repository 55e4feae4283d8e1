/*
 * Runs one printing task on a fixed pool of two threads and one on a hand-configured pool, then
 * shuts both pools down so they accept no new tasks.
 */
package jvm.createthread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CreateByExecutorService {

    public static void main(String[] args) {

        ExecutorService poolA = Executors.newFixedThreadPool(2);
        poolA.execute(() -> System.out.println("poolA"));
        poolA.shutdown();

        // 2 core threads, at most 3 threads, and a queue of 3. A third thread starts only when the
        // queue is full, and AbortPolicy throws on the 7th task that is pending at once.
        ThreadPoolExecutor poolB = new ThreadPoolExecutor(2, 3, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(3),
            Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy()
        );
        poolB.submit(() -> System.out.println("poolB"));
        poolB.shutdown();
    }

}
