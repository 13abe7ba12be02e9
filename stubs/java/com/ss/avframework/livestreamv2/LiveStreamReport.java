/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.livestreamv2;

/** The pusher's periodic report (bitrates, fps, dropped frames); nothing is pushed here, so it stays empty. */
public class LiveStreamReport {
}
