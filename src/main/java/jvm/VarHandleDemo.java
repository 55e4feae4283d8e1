package jvm;

import java.util.Arrays;

/**
 * Target of VarHandlerDemoRunner: fields of each access level, reached through VarHandles.
 */
public class VarHandleDemo {

    private int privateVar;

    protected int protectedVar;

    public int publicVar;

    public Object publicArrayData = new int[]{1, 2, 3};

    @Override
    public String toString() {
        return "VarHandleDemo{privateVar=" + privateVar + ", protectedVar=" + protectedVar + ", publicVar="
            + publicVar + ", publicArrayData=" + Arrays.toString((int[]) publicArrayData) + "}";
    }
}
