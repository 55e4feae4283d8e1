/*
 * Prints identity hash codes, which are not addresses. An object keeps the same value for its
 * whole life, so both prints of o match after getObj returns it.
 */
package jvm.gc;

public class PrintMemoryAddress {

    public Object getObj() {
        Object o = new Object();
        System.out.println("The addree is " + System.identityHashCode(o));
        return o;
    }

    public void showObj() {
        Object o = getObj();
        Object o2 = new Object();
        System.out.println("Now the addree is " + System.identityHashCode(o));
        System.out.println("The addree of o2 is " + System.identityHashCode(o2));
    }

    public static void main(String[] args) {
        PrintMemoryAddress printMemoryAddress = new PrintMemoryAddress();
        printMemoryAddress.showObj();
    }

}
