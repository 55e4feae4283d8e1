/*
 * Pushes the same 10,000 increments through four counters: a volatile int, a synchronized method,
 * an AtomicInteger and a ReentrantLock. Ten pool tasks each loop 1000 times over the three
 * increase methods, then main sleeps and prints all four.
 */
package threaddemo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 哪些情况下可以使用volatile保证线程安全？
 * 当对变量的写入操作不依赖当前值，且该变量没有包含在具备其他变量的不等式中时，可以使用volatile确保线程安全。
 *
 */
public class VolatileAtomicDemo {
    /**
     * volatile
     * 保证可见性，禁止指令重排
     * 不保证原子性(加1的read-update-write分三步执行，中间可能插入其他线程的操作)
     */
    public static volatile int inc = 0;
    /**
     * Guarded by the monitor of the single instance shared in main.
     */
    public static int inc2 = 0;
    public static AtomicInteger inc3 = new AtomicInteger(0);
    /**
     * Guarded by lock.
     */
    public static int inc4 = 0;
    public final ReentrantLock lock = new ReentrantLock();

    public void  increase(){
        // inc++ is read, add, write. Two tasks can read the same value, and one increment is then
        // lost, so inc can end below 10000. inc3 adds atomically.
        inc++;
        inc3.getAndAdd(1);
    }

    /**
     * 利用synchronized给自增方法加锁
     */
    public synchronized void safeIncrease(){
        inc2++;
    }

    public void safeIncrease2(){
        lock.lock();
        try {
            inc4++;
        }finally {
            //在finally里面释放，以免报错情况下锁得不到释放
            lock.unlock();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ExecutorService pool = Executors.newFixedThreadPool(10);
        final VolatileAtomicDemo volatileAtomicDemo = new VolatileAtomicDemo();
        for (int i = 0; i < 10; i++) {
            pool.execute(() -> {
                for (int j = 0; j < 1000; j++) {
                    volatileAtomicDemo.increase();
                    volatileAtomicDemo.safeIncrease();
                    volatileAtomicDemo.safeIncrease2();
                }
            });
        }
        // Main waits a fixed second instead of waiting for the tasks, so the totals cover whatever
        // finished by then.
        Thread.sleep(1000L);

        System.out.println(inc);
        System.out.println(inc2);
        System.out.println(inc3.get());
        System.out.println(inc4);

        // shutdown lets the pool threads exit so the JVM can stop.
        pool.shutdown();
    }
}
