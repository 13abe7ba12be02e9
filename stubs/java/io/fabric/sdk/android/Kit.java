// Stand-in for the Fabric SDK (io.fabric.sdk.android): not the real SDK; only what the app calls.
package io.fabric.sdk.android;

/** A Fabric component (Crashlytics, Answers) handed to {@link Fabric#with}. */
public abstract class Kit {
}
