/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.livestreamv2;

public interface ILiveStream {
    interface ILiveStreamInfoListener {
        void onInfo(int id, int msg1, int msg2);

        default void onInfo(int id, int msg1, String msg2) {
            e_2.a(this, id, msg1, msg2);
        }
    }

    interface ILiveStreamErrorListener {
        void onError(int id, int msg1, Exception msg2);
    }
}
