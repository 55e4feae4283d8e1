/*
 * Compares strings built at runtime with their interned copies, to show whether the constant pool
 * already held that text.
 */
package jvm;

public class ConstantPoolDemo {

    public static void main(String[] args) {
        String str = new StringBuilder("Hello ").append("Jason").toString();
        System.out.println(str == str.intern());

        // 是java
        String java = new StringBuilder("ja").append("va").toString();
        System.out.println(java == java.intern());
    }

}
