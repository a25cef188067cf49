/*
 * Turns the login server's reply into the login screen's next step. The reply JSON arrives in the
 * message bundle under "response". A "result" of success saves the credentials and store details
 * to preferences and replaces the task with the main screen. A reply of fail, any other value, a
 * malformed reply or an exception each show a failure dialog instead. The login button is enabled
 * again on every path.
 */
package app.handler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.util.DebugLogger;
import app.util.PrefHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import com.albevo.terypos.item.LoginItem;
import com.albevo.terypos.view.LoginActivity;
import com.albevo.terypos.view.MainActivity;

import java.lang.ref.WeakReference;

public class LoginHandler extends Handler {
    /**
     * Held weakly so a pending message does not keep a closed login screen in memory; if the
     * activity has been collected, the message is dropped.
     */
    private final WeakReference<LoginActivity> weakReferenceActivity;

    public LoginHandler(LoginActivity activity) {
        weakReferenceActivity = new WeakReference<LoginActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity activity = weakReferenceActivity.get();
        if (activity != null) {
            Gson jsonConverter = new Gson();

            Bundle b = msg.getData();
            try {
                String response = "";
                if (b != null) response = b.getString("response");

                // A null or empty reply, or server error-page text containing "- Error report", is
                // never parsed and gets the connection dialog.
                if (response != null && !"".equals(response) && !response.contains("- Error report")) {
                    // A reply with no "result" member makes get return null, and getAsString then
                    // throws into the catch block.
                    String result = JsonParser.parseString(response).getAsJsonObject().get("result").getAsString();
                    DebugLogger.debug("result ::::: " + result);

                    if (result != null && result.equals("success")) {
                        activity.dismissDialog();
                        LoginItem item = jsonConverter.fromJson(response, LoginItem.class);
                        // The ID and password are saved as typed in the text fields, not taken
                        // from the reply; the other preferences come from the LoginItem parsed
                        // with default Gson naming.
                        PrefHelper.setStoreId(activity, activity.login_id_edt.getText().toString());
                        PrefHelper.setStorePw(activity, activity.login_pw_edt.getText().toString());

                        PrefHelper.setStoreSeq(activity, item.getStoreSeq());
                        PrefHelper.setStoreName(activity, item.getStoreName());
                        PrefHelper.setStoreLogo(activity, item.getStoreLogo());
                        PrefHelper.setFriendCount(activity, item.getHeloFriendCount());

                        Intent intent = new Intent(activity, MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // the main screen cannot return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();

                    } else if (result != null && result.equals("fail")) {
                        activity.showSubmitDialog("로그인 실패", "아이디와 비밀번호를 확인해주세요.");

                    } else {
                        activity.showSubmitDialog("로그인 실패", "인터넷연결을 확인해주세요.");
                    }
                } else {
                    activity.showSubmitDialog("로그인 실패", "인터넷연결을 확인해주세요.");
                }
            } catch (Exception e) {
                // Reached on parse errors or missing members; this dialog points to customer
                // support rather than the connection message.
                DebugLogger.debug(e.getMessage());
                activity.showSubmitDialog("로그인 실패", "계속 연결이 되지 않으면 고객센터로 연락주세요(0000-0000).");
            } finally {
                // Runs on every path, so a failed attempt can be retried; on success the activity
                // is already finishing.
                activity.loginBtn.setClickable(true);
                activity.loginBtn.setEnabled(true);
            }

        }
    }

}
