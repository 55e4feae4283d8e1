/*
 * Allocates arrays of 2, 2, 2 and 4 MB, to be run with the flags below so the GC log shows the
 * result.
 */
package jvm.gc;

public class MemoryAllocationYoung {

    /*
    -Xms20M -Xmx20M -Xmn10m -XX:+UseSerialGC -XX:+PrintGCDetails -verbose:gc -XX:MaxTenuringThreshold=1
     */

    private static final int _1MB = 1024*1024;

    public static void testAllocation() {
        byte[] a = new byte[2 * _1MB];
        byte[] b = new byte[2*_1MB];
        byte[] c = new byte[2*_1MB];
        // Under those flags eden is 8 MB, since SurvivorRatio defaults to 8. After 6 MB is in use,
        // this 4 MB array does not fit, so a minor collection runs.
        byte[] d = new byte[4*_1MB];
    }

    public static void main(String[] args) {

        testAllocation();

    }


}
