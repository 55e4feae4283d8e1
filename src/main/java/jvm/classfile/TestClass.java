/*
 * A small class with one private int field and a method that returns that field plus one.
 */
package jvm.classfile;

public class TestClass {

    private int m;

    public int inc() {
        return m+1;
    }
}
