/*
 * Lazily creates one shared instance with double-checked locking, and two threads fetch it at
 * once. The outer null check skips the lock once the instance exists. The inner check, made under
 * the class lock, stops a second construction when both threads pass the first check together.
 */
package threaddemo;

import java.util.concurrent.FutureTask;

/**
 * 双重检测的使用场景
 */
public class SafeVolatileDemo {

    /**
     * volatile keeps another thread from seeing the reference before the constructor's writes are
     * visible.
     */
    private static volatile SafeVolatileDemo  instance;

    private SafeVolatileDemo(){}

    public static SafeVolatileDemo getInstance(){
        if(instance==null){
            synchronized (SafeVolatileDemo.class){
                if(instance==null){
                    instance = new SafeVolatileDemo();
                }
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        FutureTask<SafeVolatileDemo> t1 = new FutureTask<>(()->{
            return getInstance();
        });
        FutureTask<SafeVolatileDemo> t2 = new FutureTask<>(()->{
            return getInstance();
        });
        new Thread(t1).start();
        new Thread(t2).start();
        try {
            SafeVolatileDemo d1 = t1.get();
            SafeVolatileDemo d2 = t2.get();
            // Prints true when both tasks received the same object.
            System.out.println(d1==d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
