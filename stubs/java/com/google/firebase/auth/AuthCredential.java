// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): not the real SDK; a plain
// local sign-in service so the app's own code after sign-in runs (no Google or Apple server is asked).
package com.google.firebase.auth;

/** What a provider hands over for signInWithCredential: the provider name and its ID token. */
public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
