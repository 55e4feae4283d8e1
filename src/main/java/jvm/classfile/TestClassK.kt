package jvm.classfile

class TestClassK {

    private var count = 0;

    /**
     * Returns one more than count without storing it, so count stays 0.
     */
    fun inc() = count + 1;

}
