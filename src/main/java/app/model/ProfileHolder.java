package app.model;

import ishow.room.profile.iShowProfileObject;

/**
 * A mutable box for one iShowProfileObject.
 */
public class ProfileHolder {

    public iShowProfileObject profile;

    public ProfileHolder(iShowProfileObject profile) {
        this.profile = profile;
    }
}
