/*
 * A thin subclass whose constructor passes the context, reply and login way unchanged to
 * LoginResultStore.
 */
package login;

import android.content.Context;

/**
 * The same work as {@link LoginResultStore} under the name the e-mail login screen uses.
 */
public class LoginResultHandler extends LoginResultStore {

    public LoginResultHandler(Context context, String result, int loginWay) {
        super(context, result, loginWay);
    }
}
