/*
 * Prints the JOL layout of one shared lock object, including its header, at several points: before
 * any locking, while a single thread holds the lock, while two threads compete for it, and after
 * all threads finish. The dumps can then be compared.
 */
package jvm;

import org.openjdk.jol.info.ClassLayout;

public class ShowObjectHeader {

    static final Object lock = new Object();

    public void syncObject() {
        synchronized (lock) {
            try {
                Thread.sleep(1000);
                System.out.println("enter sync");
                System.out.println(ClassLayout.parseInstance(lock).toPrintable());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public static void main(String[] args) throws InterruptedException {
        ShowObjectHeader showObjectHeader = new ShowObjectHeader();
        System.out.println("newly created");
        System.out.println(ClassLayout.parseInstance(lock).toPrintable());

        Thread t1 = new Thread(showObjectHeader::syncObject);
        t1.start();
        // Joining here keeps the first lock uncontended before the next phase starts.
        t1.join();

        Thread t2 = new Thread(showObjectHeader::syncObject);
        Thread t3 = new Thread(showObjectHeader::syncObject);
        // The two threads are started together, so one blocks on the monitor while the other
        // sleeps for one second inside it.
        t2.start();;t3.start();
        t2.join();;t3.join();

        System.out.println("after sync");
        System.out.println(ClassLayout.parseInstance(lock).toPrintable());
    }

}
