/* Stand-in for the TTSDK push wrapper (com.prirovio.ttsdk): not the real SDK; only the members the app's wrapper code uses. */
package com.prirovio.ttsdk;

public interface IVideoProcesser {
    void setEnable(boolean enable);

    boolean isEnable();

    void setProcessor(Processer processer);

    void release();

    /** Draws the effects onto a frame's texture; answers whether it did. */
    interface Processer {
        boolean process(int inputTexture, float[] inputMatrix, int width, int height, int outputTexture, float[] outputMatrix, long timeStamp);
    }
}