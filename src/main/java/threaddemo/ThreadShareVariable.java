/*
 * A field written by one thread is seen by others through the shared object. A ThreadLocal
 * initialised from that field takes its value only when a thread first calls get.
 */
package threaddemo;

public class ThreadShareVariable {
    public Integer i = 0;

    public void setI(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }

    public static void main(String[] args) {
        ThreadShareVariable threadShareVariable = new ThreadShareVariable();
        ThreadLocal<Integer> threadLocal = ThreadLocal.withInitial(threadShareVariable::getI);
        Thread thread = new Thread(() -> threadShareVariable.setI(1));
        // This reader starts before the writer thread, so it may print 0 or 1.
        new Thread(() -> System.out.println("print i in new thread: " + threadShareVariable.getI())).start();
        thread.start();
        try {
            thread.join();
            System.out.println(threadShareVariable.getI());
            // The main thread's first get runs the initializer now, after the join, so it reads 1.
            System.out.println("value in ThreadLocal: "+threadLocal.get());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
