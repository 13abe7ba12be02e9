// Stand-in for Firebase Performance's OkHttp wrapper (com.google.firebase.perf.network): not the
// real SDK. It measures nothing and needs no FirebaseApp: the call is simply enqueued.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
