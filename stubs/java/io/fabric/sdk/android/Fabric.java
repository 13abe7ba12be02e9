// Stand-in for the Fabric SDK (io.fabric.sdk.android): not the real SDK; only what the app calls.
// It keeps the kits it is given and reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Kit> kits = new ArrayList<>();

    private Fabric(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts Fabric (once per process) and adds the kits. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context);
        }
        // Every call appends its kits; Fabric itself takes only the first call's kits.
        singleton.kits.addAll(Arrays.asList(kits));
        return singleton;
    }

    public Context getContext() {
        return context;
    }
}
