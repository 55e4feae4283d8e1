/*
 * Gets VarHandles for three instance fields of VarHandleDemo and for int array elements, then
 * writes through each handle and prints the instance after every step. The private and protected
 * fields need a private lookup, the public field uses a narrowed plain lookup, and the array
 * handle does compare-and-set on each element.
 */
package main.java;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;

import jvm.VarHandleDemo;

public class VarHandlerDemoRunner {

    public static void main(String[] args) throws IllegalAccessException, NoSuchFieldException {
        VarHandleDemo instance = new VarHandleDemo();
        // privateLookupIn grants this caller private access inside VarHandleDemo; findVarHandle
        // throws NoSuchFieldException when the name and int type match no field.
        VarHandle varHandle = MethodHandles.privateLookupIn(VarHandleDemo.class,
                MethodHandles.lookup()).findVarHandle(
                        VarHandleDemo.class,
                        "privateVar",
                        int.class);
        varHandle.set(instance, 33);
        System.out.println(instance);

        VarHandle varHandle2 = MethodHandles.privateLookupIn(VarHandleDemo.class,
                MethodHandles.lookup()).findVarHandle(
                VarHandleDemo.class,
                "protectedVar",
                int.class);
        varHandle2.set(instance, 22);
        System.out.println(instance);

        // in() moves the lookup to VarHandleDemo, which is enough to reach a public field.
        VarHandle varHandle3 = MethodHandles.lookup().in(VarHandleDemo.class).findVarHandle(
                VarHandleDemo.class,
                "publicVar",
                int.class);
        varHandle3.set(instance, 11);
        System.out.println(instance);

        VarHandle varHandle4 = MethodHandles.arrayElementVarHandle(int[].class);
        // compareAndSet(array, index, expected, new) writes only if the element equals expected,
        // e.g. index 0 becomes 11 only while it holds 1.
        varHandle4.compareAndSet((int[]) instance.publicArrayData, 0, 1, 11);
        varHandle4.compareAndSet((int[]) instance.publicArrayData, 1, 2, 22);
        varHandle4.compareAndSet((int[]) instance.publicArrayData, 2, 3, 33);
        System.out.println(instance);
    }

}
