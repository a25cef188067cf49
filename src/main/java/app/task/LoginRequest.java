/*
 * Posts a LoginItem as JSON to the server's "login" path and reports through the handler.
 */
package app.task;

import android.os.Handler;

import com.albevo.terypos.item.LoginItem;

/**
 * Sends the store's id and password.
 */
public class LoginRequest extends ServerRequest {
    public LoginRequest(LoginItem item, Handler handler) {
        super("login", item, handler);
    }
}
