/* Stand-in for the live DNS optimizer SDK (com.ss.optimizer): not the real SDK; only the type the app's wrapper code uses. */
package com.ss.optimizer.live.sdk.dns;

/** A custom DNS resolver handed to the pusher. */
public interface IDns {
}
