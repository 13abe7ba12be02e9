/*
 * Makes an OkHttp Cookie, which is not Serializable itself, storable through Java serialization.
 * writeObject writes the cookie's fields one by one, and readObject builds a new Cookie from them.
 * After deserialization the final cookie field is null, and getCookie returns the rebuilt cookie
 * instead.
 */
package com.privofen.moudle;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    private transient final Cookie cookie;
    private transient Cookie restoredCookie;

    public SerializableOkHttpCookies(Cookie cookie) {
        this.cookie = cookie;
    }

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        // Values have to be read in exactly the order writeObject writes them. persistent is read
        // only to keep that order, because the builder treats any cookie given expiresAt as
        // persistent.
        String name = (String) stream.readObject();
        String value = (String) stream.readObject();
        long expiresAt = stream.readLong();
        String domain = (String) stream.readObject();
        String path = (String) stream.readObject();
        boolean secure = stream.readBoolean();
        boolean httpOnly = stream.readBoolean();
        boolean hostOnly = stream.readBoolean();
        boolean persistent = stream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);

        // Host-only cookies go through hostOnlyDomain, so after restoring they still match only
        // their exact host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);

        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        restoredCookie = builder.build();
    }

    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        stream.writeObject(cookie.name());
        stream.writeObject(cookie.value());
        stream.writeLong(cookie.expiresAt());
        stream.writeObject(cookie.domain());
        stream.writeObject(cookie.path());
        stream.writeBoolean(cookie.secure());
        stream.writeBoolean(cookie.httpOnly());
        stream.writeBoolean(cookie.hostOnly());
        stream.writeBoolean(cookie.persistent());
    }

    public Cookie getCookie() {
        // Prefers the restored cookie, which is the only one set after deserialization.
        Cookie bestCookie = cookie;
        if (restoredCookie != null) {
            bestCookie = restoredCookie;
        }
        return bestCookie;
    }
}
