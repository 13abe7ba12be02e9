/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code calls. */
package com.ss.avframework.utils;

public class GlobalControler {
    private static int yuvConverterBufferPoolCnt;

    public static void setYuvConverterBufferPoolCnt(int count) {
        yuvConverterBufferPoolCnt = count;
    }
}
