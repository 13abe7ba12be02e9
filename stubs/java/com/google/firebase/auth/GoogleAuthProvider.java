// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): not the real SDK; a plain
// local sign-in service so the app's own code after sign-in runs (no Google or Apple server is asked).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
