/* Stand-in for the VeLive push SDK (com.ss.avframework): not the real SDK; only the members the app's wrapper code uses. */
package com.ss.avframework.buffer;

/** Region-of-interest data handed along with a frame. */
public class RoiInfo {
}
