/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.livestreamv2;

/** Default body of ILiveStream.ILiveStreamInfoListener.onInfo(int, int, String): text infos are not acted on. */
public class e_2 {
    public static void a(ILiveStream.ILiveStreamInfoListener listener, int id, int msg1, String msg2) {
    }
}
