package app.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NetworkMonitor {

    /**
     * Both available and lost events go through the same delayed broadcast.
     */
    static void refreshAfterNetworkChange(final Context context) {
        refreshDelayed(context);
    }

    private static void refreshDelayed(final Context context) {
        // Uses the calling thread's looper; a thread without one gives a null looper and the
        // Handler constructor throws. Every event posts its own broadcast after 500 ms; nothing is
        // merged.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                BroadcastSender.networkChange(context);
            }
        }, 500L);
    }

    public static void registerNetworkCallback(final Context context) {
        final android.net.NetworkRequest networkRequest =
                new android.net.NetworkRequest.Builder()
                        .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
        final android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // The callback is never unregistered, so each call adds another listener and another
        // broadcast per change.
        connectivityManager.registerNetworkCallback(networkRequest,
                new android.net.ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(final android.net.Network network) {
                        refreshAfterNetworkChange(context);
                    }

                    @Override
                    public void onLost(final android.net.Network network) {
                        refreshAfterNetworkChange(context);
                    }
                });
    }
}
