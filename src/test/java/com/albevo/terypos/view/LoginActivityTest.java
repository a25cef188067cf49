/*
 * Drives the login screen against the stub POS server with one store ID and two passwords. On the
 * right password the screen starts MainActivity, finishes itself and saves the store sequence; on
 * the wrong one it shows the failure dialog, starts nothing and saves nothing.
 */
package com.albevo.terypos.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.albevo.terypos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends PosTestSupport {

    /**
     * Types both fields, presses login and returns the same screen once the answer has been
     * handled.
     */
    private LoginActivity login(String id, String password) throws InterruptedException {
        LoginActivity activity = open(LoginActivity.class, null);
        View root = content(activity);
        ((EditText) root.findViewById(R.id.username)).setText(id);
        ((EditText) root.findViewById(R.id.password)).setText(password);
        click(root, R.id.login);
        // The wait ends as soon as the login button is enabled, so it only spans the request if
        // the screen disables the button while the request runs.
        waitFor(() -> activity.loginBtn.isEnabled());
        return activity;
    }

    @Test
    public void rightPasswordSavesTheStoreAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = login("terypos", "1234");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(STORE_SEQ, PrefHelper.getStoreSeq(activity));
    }

    @Test
    public void wrongPasswordShowsTheFailureDialog() throws Exception {
        LoginActivity activity = login("terypos", "0000");

        assertEquals("로그인 실패", dialogTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing saved reads back as an empty sequence.
        assertEquals("", PrefHelper.getStoreSeq(activity));
    }
}
