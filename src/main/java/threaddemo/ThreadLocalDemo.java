/*
 * Contrasts a plain Integer field, which every thread shares through the one object, with a
 * ThreadLocal that each thread sets and reads separately. main stores a value for its own thread,
 * lets t1 and t2 increment the shared field, and prints both views.
 */
package threaddemo;

/**
 * 线程独立本地变量
 */
public class ThreadLocalDemo {
    public  ThreadLocal<Integer> localVar = new ThreadLocal<>();
    private Integer integer = 0;

    public void add(){
        // Not synchronized, so the increments from t1 and t2 can interleave.
        integer += 1;
    }
    public int get(){
        return integer;
    }

    public static void main(String[] args) {
        ThreadLocalDemo threadLocalDemo = new ThreadLocalDemo();
        // Binds 0 only to the main thread's slot; t2 has no value until it sets its own.
        threadLocalDemo.localVar.set(threadLocalDemo.integer);
        Thread t1 = new Thread(threadLocalDemo::add, "t1");
        Thread t2 = new Thread(()-> {
            threadLocalDemo.add();
            threadLocalDemo.localVar.set(threadLocalDemo.get());
            System.out.println("value in new thread: "+threadLocalDemo.get());
            System.out.println("value in new thread localVar: "+threadLocalDemo.localVar.get());
        }, "t2");
        t1.start();
        t2.start();
        try {
            t1.join();
            // Only t1 is joined, so t2's increment may or may not be counted yet.
            System.out.println("value in main thread: " + threadLocalDemo.get());
            // Prints the main thread's 0, untouched by t2's set.
            System.out.println("value in main thread localVar: " + threadLocalDemo.localVar.get());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
