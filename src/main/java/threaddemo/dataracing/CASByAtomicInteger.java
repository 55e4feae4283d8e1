/*
 * Runs two demos of AtomicInteger compare-and-set in turn. In the first, two threads each call
 * incrementAndGet 10,000 times, and the total is printed after both are joined. The second stages
 * an ABA sequence: t1 moves 0 to 20 and back to 0, then t2, after sleeping longer, still succeeds
 * with compareAndSet(0, 30), because the CAS compares only the current value.
 */
package threaddemo.dataracing;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 无锁，不能保证原子性的CAS。
 * 利用CAS可以解决数据竞争问题
 */
public class CASByAtomicInteger {
    /**
     * Used only by safeIncrementDemo.
     */
    private final AtomicInteger counter = new AtomicInteger(0);
    /**
     * Used only by unsafeIncrementDemo.
     */
    private final AtomicInteger unSafeCounter = new AtomicInteger(0);


    public static void main(String[] args) {
        CASByAtomicInteger casByAtomicInteger = new CASByAtomicInteger();
        casByAtomicInteger.safeIncrementDemo();
        System.out.println("-------------------------");
        casByAtomicInteger.unsafeIncrementDemo();
    }

    public void safeIncrementDemo(){
        Thread t1 = new Thread(() -> {
            for(int i = 0; i < 10000; i++) {
                // incrementAndGet retries its CAS until it wins, so neither thread's increment is
                // lost.
                counter.incrementAndGet();
            }
        });

        Thread t2 = new Thread(() -> {
            for(int i = 0; i < 10000; i++) {
                counter.incrementAndGet();
            }
        });

        t1.start();
        t2.start();
        // join() 方法的作用是等待这个线程结束。这里是让主线程等待 t1 和 t2 完成它们的操作后，再继续执行主线程中的后续代码。如果没有 join()，主线程可能在 t1 和 t2 完成之前结束，导致某些数据还未处理完就被丢失。
        // 在多线程编程中，join() 是确保线程执行顺序和同步的重要方法。它可以帮助主线程或者其他线程在继续之前等待其他线程完成操作，从而避免数据竞争或提前终止的问题。
        // 通过调用 join() 方法，确保多线程程序的执行结果符合预期。要测试两个线程在没有 join() 时发生的问题，我们可以在两个线程修改共享变量时使用非原子操作，或者让主线程在等待 join() 时提前结束。
        try {
            t1.join();
            t2.join();
            // With both threads joined, this prints exactly 20000.
            System.out.println("counter: " + counter.get());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void unsafeIncrementDemo() {
        Thread t1 = new Thread(() -> {
            // Both threads read 0 here, since neither writes before its sleep.
            int initValue = unSafeCounter.get();
            System.out.println("Thread 1: Initial value = " + initValue);

            // 模拟短期的线程工作
            try {
                // 10ms against t2's 100ms lets t1's two swaps finish before t2's CAS.
                Thread.sleep(10);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // 快速执行 compareAndSet
            unSafeCounter.compareAndSet(0, 20);
            // Restores 0 after the 0-to-20 swap above, so the value looks unchanged to t2.
            unSafeCounter.compareAndSet(20, 0);

            System.out.println("Thread 1: Final value = " + unSafeCounter.get());
        }, "t1");

        Thread t2 = new Thread(() -> {
            int value = unSafeCounter.get();
            System.out.println("Thread 2: Initial value = " + value);

            // 模拟较长时间的工作
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // 执行 compareAndSet
            boolean success = unSafeCounter.compareAndSet(0, 30);
            // t2 saw 0 and still finds 0, so its CAS normally succeeds despite t1's 0-20-0 change,
            // leaving 30.
            System.out.println("Thread 2: CAS success = " + success);
            System.out.println("Thread 2: Final value = " + unSafeCounter.get());
        }, "t2");

        t1.start();
        t2.start();

        try {
            t1.join();
            t2.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

    }
}
