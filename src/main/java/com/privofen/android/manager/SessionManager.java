/*
 * Gives the live tasks their session token and host configuration by reading UserSession on each
 * call. The token is the login token and the host configuration is the stored InitEntity, so both
 * follow UserSession's values without any copy held here.
 */
package com.privofen.android.manager;

import com.privofen.android.webservice.task.init.entity.InitEntity;

/**
 * The session as the live tasks name it; every value comes from {@link UserSession}: the session
 * token is the login token, and the host configuration is the stored init data (which carries the
 * live push and pull hosts).
 */
public class SessionManager {

    private static SessionManager instance;

    private SessionManager() {
    }

    /**
     * Created on the first call and reused afterwards; it keeps no state of its own.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getSessionToken() {
        return UserSession.getInstance().getLoginToken();
    }

    public InitEntity getHostConfig() {
        return UserSession.getInstance().getInitEntity();
    }
}
