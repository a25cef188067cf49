/*
 * Collects the store id and password and starts a LoginRequest on its own thread, with a
 * LoginHandler built around this activity to receive the answer. The button is disabled before
 * sending, so a second tap cannot start a duplicate request while one is in flight.
 */
package com.albevo.terypos.view;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import app.handler.LoginHandler;
import app.task.LoginRequest;

import com.albevo.terypos.R;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.LoginItem;

/**
 * Store login: sends the id and password; LoginHandler saves the store and opens MainActivity.
 */
public class LoginActivity extends BaseActivity {
    /**
     * ButterKnife.bind fills these in onCreate; until then they are null.
     */
    public EditText login_id_edt;
    public EditText login_pw_edt;
    public ImageButton loginBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * Handles the password field's editor action: the Done key logs in and consumes the event, and
     * other actions return false so the default handling runs.
     */
    boolean pwEnter(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginClick();
            return true;
        }
        return false;
    }

    void loginClick() {
        // LoginHandler turns the button back on when the answer comes.
        loginBtn.setClickable(false);
        // Both flags are cleared, because a disabled view may still take clicks if clickable is
        // set again elsewhere.
        loginBtn.setEnabled(false);

        LoginItem item = new LoginItem();
        item.setStoreId(login_id_edt.getText().toString());
        item.setStorePw(login_pw_edt.getText().toString());
        new LoginRequest(item, new LoginHandler(this)).start();
    }
}
