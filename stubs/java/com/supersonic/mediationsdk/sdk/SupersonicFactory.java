// Stand-in for the Supersonic mediation SDK (ads): not the real SDK. Hands out the one Supersonic agent.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
    private static Supersonic instance;

    public static synchronized Supersonic getInstance() {
        if (instance == null) instance = new Supersonic();
        return instance;
    }
}
