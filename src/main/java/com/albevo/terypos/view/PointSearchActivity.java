/*
 * Shows a phone keypad, builds a hyphen-grouped number in phoneTxt and, on submit, starts a point
 * lookup for that number. An idle timer calls onBackPressed after one minute without input. Key
 * presses and screen touches cancel and restart it, onStop cancels it, and onRestart starts a new
 * one. keyClick and submitClick both check the displayed, hyphenated text, so their length limits
 * count the hyphens.
 */
package com.albevo.terypos.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.handler.PointSearchHandler;
import app.task.PointRequest;
import app.util.DebugLogger;
import app.util.PrefHelper;

import com.albevo.terypos.R;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.PointItem;

import java.util.Timer;
import java.util.TimerTask;

public class PointSearchActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.popup_view)
    public ConstraintLayout popupView;

    @BindView(R.id.phone_txt)
    TextView phoneTxt;

    @BindView(R.id.submit_btn)
    ImageButton submitBtn;

    /**
     * The number without hyphens from the last accepted submit, e.g. "01012345678"; it stays null
     * until a submit passes the checks.
     */
    public String phoneDigits;

    /**
     * Replaced by a new Timer on each restart, because a cancelled Timer cannot schedule again.
     * onStop and the handlers rely on onCreate having set it.
     */
    private Timer idleTimer;
    @BindView(R.id.point_txt)
    public TextView pointTxt;
    @BindView(R.id.point_title_txt)
    public TextView pointTitleTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_search);
        DebugLogger.debug("onCreate ::::: ");
        ButterKnife.bind(this);

        popupView.setVisibility(View.GONE);
        // Touches outside the keys restart the idle timer through onTouch.
        findViewById(android.R.id.content).setOnTouchListener(this);

        restartIdleTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLogger.debug("Destroy Save");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pending idle task so that a stopped screen does not navigate back on its own.
        idleTimer.cancel();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The timer cancelled in onStop starts over when the screen comes back.
        restartIdleTimer();
    }

    /**
     * Both branches return the text with the digit added at the end, e.g. "010" and 5 give "0105",
     * and "" and 0 give "0".
     */
    private String appendDigit(String phone_num, int i) {
        if (phone_num.length() > 0) {
            phone_num = phone_num + i;
        } else {
            phone_num = String.valueOf(i);
        }
        return phone_num;
    }

    /**
     * Strips hyphens, then regroups by digit count. Fewer than 4 digits stay unchanged. 4–6 digits
     * become 3-rest ("01012" gives "010-12"). 7–10 digits become 3-3-rest ("0101234567" gives
     * "010-123-4567"). 11 or more become 3-4-rest ("01012345678" gives "010-1234-5678").
     */
    private String formatPhoneNumber(String phone_num) {
        phone_num = phone_num.replace("-", "");

        if (phone_num.length() < 4) return phone_num;
        if (phone_num.length() < 7) {
            String tmp = "";
            tmp = tmp + phone_num.substring(0, 3);
            tmp += "-";
            tmp = tmp + phone_num.substring(3);
            DebugLogger.debug("tmp 7 : " + tmp);
            phone_num = tmp;
        } else if (phone_num.length() < 11) {
            String tmp = "";
            tmp = tmp + phone_num.substring(0, 3);
            tmp += "-";
            tmp = tmp + phone_num.substring(3, 6);
            tmp += "-";
            tmp = tmp + phone_num.substring(6);
            phone_num = tmp;
        } else {
            String tmp = "";
            tmp = tmp + phone_num.substring(0, 3);
            tmp += "-";
            tmp = tmp + phone_num.substring(3, 7);
            tmp += "-";
            tmp = tmp + phone_num.substring(7);
            phone_num = tmp;
        }
        return phone_num;
    }

    @OnClick({R.id.key1_btn, R.id.key2_btn, R.id.key3_btn, R.id.key4_btn, R.id.key5_btn,
            R.id.key6_btn, R.id.key7_btn, R.id.key8_btn, R.id.key9_btn, R.id.key0_btn, R.id.key_back_btn})
    void keyClick(View view) {
        idleTimer.cancel();
        restartIdleTimer();

        // Works on the displayed hyphenated text; formatPhoneNumber removes the hyphens again
        // before regrouping.
        String phone_num = phoneTxt.getText().toString();
        int keyId = view.getId();

        // The limit counts hyphens. Eleven digits show as "010-1234-5678" (13 characters), so a
        // further digit is refused while back still works. Ten digits show as 12 characters, so an
        // eleventh digit is accepted.
        if (view.getId() != R.id.key_back_btn && phone_num.length() > 12)
            showSubmitDialog("오류", "전화번호가 너무 깁니다.");
        else {
            switch (keyId) {
                case R.id.key1_btn:
                    phone_num = appendDigit(phone_num, 1);
                    break;
                case R.id.key2_btn:
                    phone_num = appendDigit(phone_num, 2);
                    break;
                case R.id.key3_btn:
                    phone_num = appendDigit(phone_num, 3);
                    break;
                case R.id.key4_btn:
                    phone_num = appendDigit(phone_num, 4);
                    break;
                case R.id.key5_btn:
                    phone_num = appendDigit(phone_num, 5);
                    break;
                case R.id.key6_btn:
                    phone_num = appendDigit(phone_num, 6);
                    break;
                case R.id.key7_btn:
                    phone_num = appendDigit(phone_num, 7);
                    break;
                case R.id.key8_btn:
                    phone_num = appendDigit(phone_num, 8);
                    break;
                case R.id.key9_btn:
                    phone_num = appendDigit(phone_num, 9);
                    break;
                case R.id.key0_btn:
                    phone_num = appendDigit(phone_num, 0);
                    break;
                case R.id.key_back_btn:
                    if (phone_num.length() > 0) {
                        // Drops the last character, which formatting never leaves as a hyphen. For
                        // example, "010-1234-5678" becomes "010-1234-567", which is regrouped to
                        // "010-123-4567".
                        phone_num = phone_num.substring(0, phone_num.length() - 1);
                    }
                    break;
                default:
                    break;
            }
            phoneTxt.setText(formatPhoneNumber(phone_num));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        idleTimer.cancel();
        restartIdleTimer();
        // Returning false lets the touch go on to normal handling.
        return false;
    }

    // Leaves the screen after one minute without input.
    private void restartIdleTimer() {
        // The task runs on the Timer's own thread, so the toast is posted to the main looper and
        // the back navigation goes through runOnUiThread. The toast waits one second, while the
        // back navigation runs at once.
        TimerTask idleTimerTask = new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Toast toast = Toast.makeText(PointSearchActivity.this,
                            "1분간 동작이 없습니다.\n처음화면으로 이동합니다.",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }, 1000);

                runOnUiThread(
                        () -> {
                            PointSearchActivity.this.onBackPressed();
                        });
            }
        };
        idleTimer = new Timer();
        // Runs once after 1000 * 60 = 60000 ms unless cancelled first.
        idleTimer.schedule(idleTimerTask, 1000 * 60);

    }

    @OnClick(R.id.submit_btn)
    void submitClick() {
        int length = phoneTxt.getText().length();

        // At least 12 characters means at least 10 digits once formatted, e.g. "010-123-4567".
        // indexOf returns -1 when there is no hyphen, which also fails the check.
        if (length < 12 || phoneTxt.getText().toString().indexOf("-") <= 0) {
            showSubmitDialog("오류", "전화번호를 정확히 입력해주세요.");
        } else {
            phoneDigits = phoneTxt.getText().toString()
                    .replaceAll("-", "");

            PointItem reqValue = new PointItem();
            reqValue.setStoreSeq(PrefHelper.getStoreSeq(app));
            reqValue.setUserPhone(phoneDigits);
            // The request carries only the store sequence from preferences and the digits. Its
            // result goes to a PointSearchHandler built with this activity.
            new PointRequest(reqValue, new PointSearchHandler(this)).start();
        }
    }

    @OnClick(R.id.back_btn)
    void backClick() {
        onBackPressed();
    }

    /**
     * A second id, backBtn, distinct from back_btn, also leads to onBackPressed.
     */
    @OnClick(R.id.backBtn)
    void clickBackBtn() {
        onBackPressed();
    }
}
