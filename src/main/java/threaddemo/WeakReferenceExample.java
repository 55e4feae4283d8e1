/*
 * Checks a WeakReference three times: after gc while obj still holds the object strongly, right
 * after dropping that strong reference, and after another gc request. Only the last check can
 * report collection, and System.gc is only a request.
 */
package threaddemo;

import java.lang.ref.WeakReference;

public class WeakReferenceExample {
    public static void main(String[] args) {
        Object obj = new Object();
        WeakReference<Object> weakRef = new WeakReference<>(obj);

        // 判断弱引用对象是否被回收
        System.gc(); // 显式调用垃圾回收
        // obj still points at the object, so get cannot return null here.
        if (weakRef.get() == null) {
            System.out.println("Weak reference has been collected.");
        } else {
            System.out.println("Weak reference still exists.");
        }
        obj = null;
        // 判断弱引用对象是否被回收
        if (weakRef.get() == null) {
            System.out.println("Weak reference has been collected.");
        } else {
            System.out.println("Weak reference still exists.");
        }
        System.gc(); // 显式调用垃圾回收
        if (weakRef.get() == null) {
            System.out.println("Weak reference has been collected.");
        } else {
            System.out.println("Weak reference still exists.");
        }

    }
}
