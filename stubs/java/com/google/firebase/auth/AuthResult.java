// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): not the real SDK; a plain
// local sign-in service so the app's own code after sign-in runs (no Google or Apple server is asked).
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, AdditionalUserInfo additionalUserInfo) {
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
