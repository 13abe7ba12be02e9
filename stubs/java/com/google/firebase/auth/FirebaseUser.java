// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): not the real SDK; a plain
// local sign-in service so the app's own code after sign-in runs (no Google or Apple server is asked).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String idToken;

    FirebaseUser(String uid, String email, String displayName, String idToken) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The ID token of this sign-in; forceRefresh changes nothing here. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
