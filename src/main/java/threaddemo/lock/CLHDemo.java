/*
 * Two threads take turns on a CLH lock. t1 calls lock and holds the lock through a one-second
 * sleep before unlock. t2 calls lock about 10ms later. Joining both keeps main's last line after
 * the threads end.
 */
package threaddemo.lock;

public class CLHDemo {
    public static void main(String[] args) throws InterruptedException {
        CLH clh = new CLH();
        Thread t1 = new Thread(() -> {
            System.out.println("t1 start");
            clh.lock();
            try {
                System.out.println("t1 get lock");
                Thread.sleep(1000L);
                System.out.println("t1 release lock");
                clh.unlock();
                System.out.println("t1 end");
            } catch (InterruptedException e) {
                throw new RuntimeException("interrupted");
            }
        });
        t1.start();
        // The 10ms pause lets t1 call lock first.
        Thread.sleep(10L);
        Thread t2 = new Thread(() -> {
            System.out.println("t2 start");
            // This call comes while t1 is still sleeping with the lock held. The order of the
            // printed lines shows whether t2 waited for t1's unlock.
            clh.lock();
            System.out.println("t2 get lock");
            clh.unlock();
            System.out.println("t2 release lock");
            System.out.println("t2 end");
        });
        t2.start();
        t1.join();
        t2.join();
        System.out.println("main end");
    }
}
