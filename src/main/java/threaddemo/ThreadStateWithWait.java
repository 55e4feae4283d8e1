/*
 * Walks a thread through the states tied to Object.wait: a timed wait, a lock handoff, and an
 * untimed wait ended by notify. Both threads lock the same object, so t1 returns from wait only
 * after main leaves its synchronized block.
 */
package threaddemo;

public class ThreadStateWithWait {
    public static void main(String[] args) throws InterruptedException {
        Object object = new Object();
        Thread t1 = new Thread(() -> {
            synchronized (object) {
                try {
                    System.out.println("t1 will wait 100ms");
                    object.wait(100L);
                    System.out.println("t1 will wait");
                    object.wait();
                    System.out.println("t1 finished");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        t1.start();
        Thread.sleep(90L);
        synchronized (object) {
            // At about 90ms t1 is still inside wait(100), so TIMED_WAITING.
            System.out.println("1.t1's state: " + t1.getState());
            object.notify();
            Thread.sleep(100L);
            // t1 has been notified, but main still holds the lock, so BLOCKED.
            System.out.println("2.t1's state: " + t1.getState());
        }
        Thread.sleep(300L);
        // t1 has reacquired the lock and entered wait(), so WAITING.
        System.out.println("3.t1's state: " + t1.getState());
        Thread.sleep(100L);
        synchronized (object) {
            object.notify();
        }
        // Read just after notify, so t1 may still be waiting, blocked or done.
        System.out.println("4.t1's state: " + t1.getState());
        Thread.sleep(100L);
        // Once t1 has printed its last line, TERMINATED.
        System.out.println("5.t1's state: " + t1.getState());
    }
}
