/*
 * Allocates a quarter-MB array and three 4 MB arrays and drops one reference in between, to watch
 * with GC logging.
 */
package jvm.gc;

public class TenuringThreshold {

    public final static int  _1MB = 1024*1024;

    public static void testTenuringThreshold() {
        byte[] allocation1;
        byte[] allocation2;
        byte[] allocation3;

        allocation1 = new byte[_1MB/4];
        allocation2 = new byte[4*_1MB];
        allocation3 = new byte[4*_1MB];
        // This makes the earlier 4 MB array unreachable before the next one is allocated.
        allocation3 = null;
        allocation3 = new byte[4*_1MB];
    }

    public static void main(String[] args) {
        testTenuringThreshold();
    }

}
