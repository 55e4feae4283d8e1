/*
 * Starts a thread while main holds the class lock, then prints its state inside that block,
 * normally BLOCKED on the same monitor.
 */
package threaddemo;

public class ThreadStateWithSync {
    public static void main(String[] args) throws InterruptedException {
        Thread t1 = new Thread(() -> {
            synchronized (ThreadStateWithSync.class) {
                System.out.println("t1 get lock ");
            }
        });
        synchronized (ThreadStateWithSync.class) {
            // 持有锁时启动t1，t1拿不到锁而阻塞
            t1.start();
            // The pause gives t1 time to reach its synchronized block before its state is read.
            Thread.sleep(100L);

            System.out.println("t1 state: " + t1.getState());
        }
    }
}
