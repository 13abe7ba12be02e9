// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): not the real SDK; a plain
// local sign-in service so the app's own code after sign-in runs (no Google or Apple server is asked).
package com.google.firebase.auth;

import java.util.Map;

/** The provider's claims about the user (for Apple: "sub", "at_hash", "email"). */
public class AdditionalUserInfo {
    private final Map<String, Object> profile;

    AdditionalUserInfo(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
