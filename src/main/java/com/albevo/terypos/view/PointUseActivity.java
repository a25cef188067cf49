/*
 * Lets the user spend points against a purchase whose product list arrives as JSON in the
 * launching Intent. loadPaymentTotal prices the list, and the shared keypad then fills phoneTxt
 * with either a phone number (paymentType 0) or a point amount (any other value). Submit sends a
 * PointSyncRequest phone lookup in phone mode, or opens a confirmation popup in point mode. The
 * popup's yes button either pays everything with points through a sync request or finishes with
 * result code 2 and the partial PointItem as JSON. An idle timer sends the user back after three
 * minutes; each key press restarts it, onStop cancels it and onRestart starts a fresh one.
 */
package com.albevo.terypos.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.handler.PointUseHandler;
import app.task.PointSyncRequest;
import app.util.DebugLogger;
import app.util.PrefHelper;
import com.albevo.terypos.R;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.PointItem;
import com.albevo.terypos.item.ProductItem;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PointUseActivity extends BaseActivity {

    @BindView(R.id.phone_txt)
    public TextView phoneTxt;
    @BindView(R.id.payment_txt)
    TextView paymentTxt;
    @BindView(R.id.result_point_txt)
    public TextView resultPointTxt;
    @BindView(R.id.yes_btn)
    ImageButton yesBtn;
    @BindView(R.id.popup_view)
    public ConstraintLayout popupView;
    @BindView(R.id.point_txt)
    TextView pointTxt;

    @BindView(R.id.submit_popup_view)
    public ConstraintLayout submitPopupView;
    @BindView(R.id.title_content_view)
    public ConstraintLayout titleContentView;
    @BindView(R.id.title_tel_content)
    public ImageView titleTelContent;
    @BindView(R.id.result_point_view)
    public ConstraintLayout resultPointView;
    @BindView(R.id.result_point_name_txt)
    public TextView resultPointNameTxt;
    @BindView(R.id.key_null_btn)
    public ImageButton useAllBtn;


    Gson jsonConverter = new Gson();
    public ArrayList<ProductItem> products = new ArrayList<>();
    public long totalPrice = 0;

    /**
     * 0 means phone entry and any other value means point entry; this class never assigns it, nor
     * availablePoint or minUsePoint.
     */
    public int paymentType = 0;
    public long availablePoint = 0;
    public long minUsePoint = 0;
    /**
     * Set from the dash-stripped phone entry when submit is pressed in phone mode, and later
     * copied into the PointItem that spends points.
     */
    public String phoneNumber;

    private Timer idleTimer;

    // Returns to the previous screen after 3 minutes without input
    private void startIdleTimer() {
        // The task runs on the Timer's background thread, so the toast and onBackPressed are both
        // posted to the main thread; the toast shows one second after the screen has already gone
        // back.
        TimerTask idleTimerWork = new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Toast toast = Toast.makeText(PointUseActivity.this, "3분간 동작이 없습니다.\n처음화면으로 이동합니다.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }, 1000);
                runOnUiThread(PointUseActivity.this::onBackPressed);

            }
        };
        // A new Timer is needed on every call because a cancelled java.util.Timer cannot schedule
        // again; callers must cancel the old one first, or it still fires.
        idleTimer = new Timer();
        idleTimer.schedule(idleTimerWork, 180000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_use);
        DebugLogger.debug("onCreate ::::: ");
        // Binding must come before resetViews, because the view fields are null until then.
        ButterKnife.bind(this);


        resetViews();
        // With no product data this returns to the previous screen right after the layout is set
        // up.
        loadPaymentTotal();

        startIdleTimer();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both popups are hidden every time the screen becomes visible again, so a popup left open
        // before onStop does not reappear.
        popupView.setVisibility(View.GONE);
        submitPopupView.setVisibility(View.GONE);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the three-minute timeout from firing while the screen is not visible.
        idleTimer.cancel();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The timeout cancelled in onStop starts over when the screen comes back.
        startIdleTimer();
    }


    void loadPaymentTotal() {
        // The extra must be a JSON array of ProductItem; a null or empty value takes the error
        // path below.
        String data = getIntent().getStringExtra("data");
        if (data != null && !data.equals("")) {
            products = jsonConverter.fromJson(data, new TypeToken<ArrayList<ProductItem>>() {
            }.getType());
            // Each line uses the running event's price, else sellPrice when positive, else
            // costPrice, times qty. For example, sellPrice 0, costPrice 1,500 and qty 2 adds 3,000.
            // totalPrice accumulates onto its current value, which is 0 only on the first call.
            for (int i = 0; i < products.size(); i++) {
                totalPrice += products.get(i).getPrice() * products.get(i).getQty();
            }

            // The cast truncates, so a total of 10,001 becomes 9,500, not 9,501.
            if (getIntent().getBooleanExtra("discount", false)) {
                totalPrice = (long) (totalPrice * 0.95);
            }

            // The format adds thousands separators, so 12500 is shown as 12,500.
            paymentTxt.setText(String.format(Locale.getDefault(), "결제금액 : %,d원", totalPrice));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Toast toast = Toast.makeText(this, "결제진행 중 오류가 발생했습니다.\n상품을 다시 입력해주세요.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }, 1000);
            // Called on the main thread, this runs at once, so the error toast appears only after
            // the screen has already closed.
            runOnUiThread(this::onBackPressed);
        }
    }

    void resetViews() {
        titleContentView.setVisibility(View.VISIBLE);
        titleTelContent.setVisibility(View.VISIBLE);
        resultPointView.setVisibility(View.INVISIBLE);
        // The use-all key starts hidden; nothing in this class makes it visible again.
        useAllBtn.setVisibility(View.INVISIBLE);
        popupView.setVisibility(View.GONE);
        submitPopupView.setVisibility(View.GONE);

    }

    @OnClick(R.id.back_btn)
    void clickBackBtn() {
        // Result code 1 tells the caller that the plain back button was used, as opposed to
        // RESULT_CANCELED from the home dialog or 2 for a partial point payment.
        setResult(1);
        finish();
    }

    @OnClick(R.id.home_btn)
    void backClick() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(true);
        builder.title("취소");
        builder.content("전화번호 및 입력한 포인트가 지워집니다.\n뒤로 가시겠습니까?");
        builder.positiveText(getString(R.string.submit));
        builder.negativeText("아니요");
        builder.onPositive((dialogInterface, i) -> {
            // RESULT_CANCELED is sent only after the user confirms that the entered phone and
            // points will be discarded.
            setResult(RESULT_CANCELED);
            finish();
        });
        builder.onNegative((dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.build().show();
    }

    @OnClick(R.id.point_not_use_btn)
    public void clickPointNotUse(){
        popupView.setVisibility(View.GONE);
    }

    @OnClick(R.id.yes_btn)
    public void clickPointUse(){
        // The yes button is disabled to block a double submission; only the minimum-point failure
        // turns it back on, since the other paths finish the screen or hand off to the request.
        yesBtn.setClickable(false);

        // NumberUtils.toInt gives 0 for empty or non-numeric text, so an empty entry fails
        // whenever minUsePoint is above 0.
        if (minUsePoint > NumberUtils.toInt(phoneTxt.getText().toString())) {
            showSubmitDialog("오류", String.format("최소사용금액 %,dP 보다 부족합니다.", minUsePoint));
            popupView.setVisibility(View.GONE);
            yesBtn.setClickable(true);
            return;
        }

        PointItem item = new PointItem();
        item.setStoreSeq(PrefHelper.getStoreSeq(app));
        // Point type "2" is sent on both the full and the partial path.
        item.setPointType("2");
        item.setUserPhone(phoneNumber);
        // A full point payment sends the sync request from here with payScore "0". Points over
        // the total pay just the total.
        if (NumberUtils.toInt(phoneTxt.getText().toString()) >= totalPrice) { //포인트 전액결제
            item.setPayScore("0");
            item.setUsePoint(String.valueOf(totalPrice));
            new PointSyncRequest(item, paymentType, new PointUseHandler(this, paymentType)).execute();
        } else {    //포인트 일부결제
            // For a total of 10,000 and an entry of 3,000, payScore becomes "7000" and usePoint
            // "3000".
            item.setPayScore(String.valueOf(totalPrice-NumberUtils.toLong(phoneTxt.getText().toString(), 0L)));
            item.setUsePoint(String.valueOf(NumberUtils.toLong(phoneTxt.getText().toString(), 0L)));
            Intent intent = new Intent();
            intent.putExtra("point", jsonConverter.toJson(item));
            // The caller receives result code 2 with the PointItem as JSON under "point", and
            // finishes the partial payment itself.
            setResult(2, intent);
            finish();
        }

    }
    @OnClick(R.id.submit_btn)
    public void clickPaymentBtn(){
        if (paymentType == 0) {
            // A formatted number such as "010-1234-5678" (13 characters) passes, while
            // "010-123-456" (11) fails; a dash at index 0 or no dash at all also fails.
            if (phoneTxt.getText().length() < 12 || phoneTxt.getText().toString().indexOf("-") <= 0) {
                showSubmitDialog("오류", "전화번호를 정확히 입력해주세요.");
                return;
            }

            phoneNumber = phoneTxt.getText().toString().replaceAll("-", "");
            PointItem item = new PointItem();
            item.setStoreSeq(PrefHelper.getStoreSeq(app));
            item.setUserPhone(phoneNumber);
            // This lookup uses the two-argument constructors, without a payment type, unlike the
            // full-point payment in clickPointUse.
            new PointSyncRequest(item, new PointUseHandler(this)).execute();
        }else{
            popupView.setVisibility(View.VISIBLE);
            // Returning true consumes every touch on the popup, so the buttons underneath cannot
            // be pressed while it is shown.
            popupView.setOnTouchListener((view, motionEvent) -> true);
            pointTxt.setText(String.format(Locale.getDefault(), "%,d", NumberUtils.toInt(phoneTxt.getText().toString())));
        }
    }


    @OnClick({R.id.key0_btn, R.id.key1_btn, R.id.key2_btn, R.id.key3_btn, R.id.key4_btn, R.id.key5_btn, R.id.key6_btn, R.id.key7_btn, R.id.key8_btn, R.id.key9_btn, R.id.key_null_btn, R.id.key_back_btn})
    void keyClick(View view) {
        // Any key press counts as activity: the pending timeout is cancelled and a fresh
        // three-minute one starts.
        idleTimer.cancel();
        startIdleTimer();
        String phone = phoneTxt.getText().toString();

        if (view.getId() != R.id.key_back_btn) {
            // In phone mode, a full formatted number of 13 characters refuses further input, the
            // use-all key included; only key_back still works.
            if (phone.length() > 12 && paymentType == 0) {
                showSubmitDialog("오류", "전화번호가 너무 깁니다.");
                return;
            }
        }

        switch (view.getId()) {
            case R.id.key_back_btn:
                if (phone.length() > 0) {
                    phone = phone.substring(0, phone.length() - 1);
                }
                break;
            case R.id.key_null_btn:
                // Fills the entry with the smaller of availablePoint and totalPrice, so 8,000
                // points against a 5,000 total gives "5000"; in phone mode the entry stays
                // unchanged.
                long point = 0;
                if (paymentType != 0) {
                    point = availablePoint;
                    if (point >= totalPrice) {
                        phone = String.valueOf(totalPrice);
                    } else {
                        phone = String.valueOf(point);
                    }
                }
                break;
            case R.id.key0_btn:
                phone = appendDigit(phone, 0);
                break;
            case R.id.key1_btn:
                phone = appendDigit(phone, 1);
                break;
            case R.id.key2_btn:
                phone = appendDigit(phone, 2);
                break;
            case R.id.key3_btn:
                phone = appendDigit(phone, 3);
                break;
            case R.id.key4_btn:
                phone = appendDigit(phone, 4);
                break;
            case R.id.key5_btn:
                phone = appendDigit(phone, 5);
                break;
            case R.id.key6_btn:
                phone = appendDigit(phone, 6);
                break;
            case R.id.key7_btn:
                phone = appendDigit(phone, 7);
                break;
            case R.id.key8_btn:
                phone = appendDigit(phone, 8);
                break;
            case R.id.key9_btn:
                phone = appendDigit(phone, 9);
                break;
        }

        if (paymentType == 0) {
            // The text is reformatted on every key, so dashes move as the number grows.
            phoneTxt.setText(formatPhoneNumber(phone));
        } else {
            resultPointView.setVisibility(View.INVISIBLE);
            titleContentView.setVisibility(View.VISIBLE);
            titleTelContent.setVisibility(View.GONE);

            // The entry holds only digits here, so parseLong succeeds; an amount above
            // availablePoint clears the entry instead of keeping it.
            if (!phone.equals("") && Long.parseLong(phone) > availablePoint) {
                showSubmitDialog("포인트", "사용가능한 포인트가 부족합니다.");
                phoneTxt.setText("");
            } else {
                phoneTxt.setText(phone);
            }
        }
    }

    private String appendDigit(String phone, int digit) {
        // Leading zeros are kept, so "" plus 0 gives "0", which phone numbers need.
        return phone.length() > 0 ? phone + digit : String.valueOf(digit);
    }

    /**
     * Strips dashes and regroups the digits: up to 3 stay plain, 4 to 6 become 3-rest ("0101" to
     * "010-1"), 7 to 10 become 3-3-rest ("0212345678" to "021-234-5678"), and 11 or more become
     * 3-4-rest ("01012345678" to "010-1234-5678").
     */
    private String formatPhoneNumber(String phoneDash) {
        String phone = phoneDash.replace("-", "");
        String tmp = "";

        if (phone.length() < 4) {
            return phone;
        } else if (phone.length() < 7) {
            tmp += phone.substring(0, 3);
            tmp += "-";
            tmp += phone.substring(3);
            DebugLogger.debug("tmp 7 : " + tmp);
            return tmp;
        } else if (phone.length() < 11) {
            tmp += phone.substring(0, 3);
            tmp += "-";
            tmp += phone.substring(3, 6);
            tmp += "-";
            tmp += phone.substring(6);
            return tmp;
        } else {
            tmp += phone.substring(0, 3);
            tmp += "-";
            tmp += phone.substring(3, 7);
            tmp += "-";
            tmp += phone.substring(7);
            return tmp;
        }
    }
}
