package app.thread;

import android.content.Context;
import android.content.SharedPreferences;

import com.privofen.moudle.SerializableOkHttpCookies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The server cookies (SID, REF, PHPSESSID ...) kept across restarts in the SharedPreferences file
 * "Cookies_Prefs": one entry per host holding the names of its cookies, and one entry per cookie
 * ("cookie_" + name + "@" + host) holding the serialized cookie as hex. Every instance reads the
 * file when it is made, so a new instance sees what earlier ones stored.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "Cookies_Prefs";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(COOKIE_NAME_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey();
            for (String name : ((String) entry.getValue()).split(",")) {
                if (name.isEmpty()) {
                    continue;
                }
                String encoded = cookiePrefs.getString(COOKIE_NAME_PREFIX + name + "@" + host, null);
                Cookie cookie = encoded == null ? null : decodeCookie(encoded);
                if (cookie != null) {
                    cookies.computeIfAbsent(host, k -> new ConcurrentHashMap<>()).put(name, cookie);
                }
            }
        }
    }

    /** Stores a cookie the server sent for this URL; an expired cookie removes the stored one. */
    public void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String name = cookieToken(cookie);
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.computeIfAbsent(host, k -> new ConcurrentHashMap<>());
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(name);
            editor.remove(COOKIE_NAME_PREFIX + name + "@" + host);
        } else {
            hostCookies.put(name, cookie);
            editor.putString(COOKIE_NAME_PREFIX + name + "@" + host, encodeCookie(new SerializableOkHttpCookies(cookie)));
        }
        editor.putString(host, String.join(",", hostCookies.keySet()));
        editor.apply();
    }

    /** The unexpired cookies that match this URL. */
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ConcurrentHashMap<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie cookie : hostCookies.values()) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /** Every stored cookie of every host. */
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (ConcurrentHashMap<String, Cookie> hostCookies : cookies.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    private static String cookieToken(Cookie cookie) {
        return cookie.name() + cookie.domain();
    }

    private static String encodeCookie(SerializableOkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(os)) {
            out.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Cookie decodeCookie(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ((SerializableOkHttpCookies) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
