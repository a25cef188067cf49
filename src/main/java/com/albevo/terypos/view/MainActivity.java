/*
 * Runs the main register screen. Barcode-scanner key events collect into a buffer and start
 * product lookups, and the shared products list feeds the RecyclerView and the payment total.
 * Payment moves through popups in order: a bag prompt, a point or phone prompt, PointUseActivity
 * for points, then CardActivity for the card. An empty cart's card button opens a two-step
 * card-cancel entry instead. Results from those activities come back through onActivityResult, and
 * resetState plus a one-minute idle timer return the screen to its starting state.
 */
package com.albevo.terypos.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import app.util.DebugLogger;
import app.util.PrefHelper;
import app.util.ActivityRequest;
import app.task.ProductRequest;
import app.task.SaleRequest;
import app.handler.ProductSearchHandler;

import com.albevo.terypos.R;
import com.albevo.terypos.adapter.MainAdapter;
import com.albevo.terypos.application.TeryPosApplication;
import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.PointItem;
import com.albevo.terypos.item.ProductItem;
import com.albevo.terypos.item.SaleItem;

import org.apache.commons.lang3.math.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    private final String logTag = MainActivity.class.getSimpleName();
    public TeryPosApplication app = TeryPosApplication.getInstance();

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.empty_view)
    public ConstraintLayout emptyView;

    @BindView(R.id.popup_view)
    ConstraintLayout popupView;

    @BindView(R.id.point_popup_view)
    ConstraintLayout pointPopupView;

    @BindView(R.id.qty_txt)
    public TextView qtyTxt;

    @BindView(R.id.payment_txt)
    public TextView paymentTxt;

    @BindView(R.id.clear_btn)
    public ImageButton clearBtn;

    @BindView(R.id.point_btn)
    public ImageButton pointBtn;

    @BindView(R.id.card_btn)
    public ImageButton cardBtn;

    @BindView(R.id.next_btn)
    ImageButton nextBtn;

    @BindView(R.id.phone_txt)
    TextView phoneTxt;

    @BindView(R.id.cancel_popup_view)
    ConstraintLayout cancelPopupView;

    @BindView(R.id.cancel_sub_title_view)
    TextView cancelSubTitleView;

    @BindView(R.id.date_picker)
    ImageView datePicker;

    @BindView(R.id.cancel_txt)
    TextView cancelTxt;

    @BindView(R.id.cancel_submit_btn)
    TextView cancelSubmitBtn;

    /**
     * Serializes PointItem and the product list into intent extras, and reads PointItem back from
     * the JSON that child activities return.
     */
    Gson jsonConverter = new Gson();

    /**
     * The current cart, shared by reference with MainAdapter. Every change here must be followed
     * by an adapter notify call so the list matches.
     */
    public ArrayList<ProductItem> products = new ArrayList<ProductItem>();
    public MainAdapter adapter;

    /**
     * Characters from the scanner, which sends them as key events. dispatchKeyEvent appends to it
     * and reads it when ENTER is released.
     */
    public String scanBuffer = "";
    MediaPlayer mediaPlayer;
    /**
     * Payment path. 0 is the point path, where clickBagYN goes on to PointUseActivity. 1 is the
     * card path, set by clickCardBtn, where clickBagYN goes on to the phone prompt or straight to
     * card payment.
     */
    int paymentMode = 0;
    /**
     * Holds the phone, points and card-cancel fields for the current transaction. resetState
     * replaces it with a fresh instance.
     */
    public PointItem pointItem = new PointItem();
    /**
     * Set by a 36-character scan that matches the expected shape and store. It is forwarded as the
     * "discount" extra and cleared by resetState.
     */
    public boolean discountApplied = false;
    /**
     * Filled A to Z in setupRecyclerView. dispatchKeyEvent indexes it with keyCode minus
     * KEYCODE_A, so the order must stay alphabetical.
     */
    ArrayList<String> keyLetters = new ArrayList<String>();

    /**
     * Guards against a second product request while one is pending. dispatchKeyEvent sets it, and
     * resetState does not clear it.
     */
    public boolean lookupInProgress = false;

    /**
     * A cancelled java.util.Timer cannot schedule again, so startIdleTimer always builds a new
     * one.
     */
    private Timer timer;

    /**
     * Returns s with the digit appended. For an empty s both branches give the same single-digit
     * string.
     */
    private String appendDigit(String s, int i) {
        return s.length() > 0 ? s + i : String.valueOf(i);
    }

    /**
     * Strips dashes, then regroups by digit count: under 4 digits as-is, 4 to 6 as 3-rest, 7 to 10
     * as 3-3-rest, 11 or more as 3-4-rest. For example, "12345" becomes "123-45" and "12345678901"
     * becomes "123-4567-8901".
     */
    private String formatPhoneNumber(String raw) {
        String tmp = raw.replace("-", "");

        if (tmp.length() < 4) {
            return tmp;
        } else if (tmp.length() < 7) {
            String result = "" + tmp.substring(0, 3);
            result += "-";
            result += tmp.substring(3);
            DebugLogger.debug("tmp 7 : " + result);
            return result;
        } else if (tmp.length() < 11) {
            String result = "" + tmp.substring(0, 3);
            result += "-";
            result += tmp.substring(3, 6);
            result += "-";
            result += tmp.substring(6);
            return result;
        } else {
            String result = "" + tmp.substring(0, 3);
            result += "-";
            result += tmp.substring(3, 7);
            result += "-";
            result += tmp.substring(7);
            return result;
        }
    }

    /**
     * After 60 seconds, shows the idle message and clears the cart. The TimerTask runs on the
     * Timer's own thread, so all UI work is posted to the main thread.
     */
    private void startIdleTimer() {

        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // The toast appears one second after the task fires, while clickClearBtn below
                // runs right away on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Toast toast = Toast.makeText(MainActivity.this, "1분간 동작이 없습니다.\n처음화면으로 이동합니다.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }, 1000);
                MainActivity.this.runOnUiThread(() -> {
                    clickClearBtn();
                });
            }
        };

        timer = new Timer();
        timer.schedule(tt, 60000L);
    }

    /**
     * Returns popups, buttons, cancel-entry labels and the phone field to their starting state and
     * stops the idle timer. It does not clear products, so callers that want an empty cart clear
     * it first.
     */
    public void resetState() {
        // reset UI to clear initial state
        emptyView.setVisibility(View.VISIBLE);
        clearBtn.setEnabled(false);
        pointBtn.setImageResource(R.mipmap.btn_check_point_on);
        cardBtn.setImageResource(R.mipmap.btn_cancel_card);

        paymentMode = 0;
        pointItem = new PointItem();
        popupView.setVisibility(View.GONE);
        pointPopupView.setVisibility(View.GONE);
        cancelPopupView.setVisibility(View.GONE);

        // These labels must match the ones cancelOKClick compares against, because the submit
        // button's text is the cancel-entry step.
        cancelSubTitleView.setText("1.결제금액 입력");
        datePicker.setVisibility(View.INVISIBLE);
        cancelSubmitBtn.setText("입력");
        cancelTxt.setText("");

        phoneTxt.setText(R.string.phoneFirstNumber);

        if (timer != null)
            timer.cancel();

        discountApplied = false;
    }


    /**
     * Must run after ButterKnife.bind, since it uses the bound recyclerView.
     */
    void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainAdapter(this);
        // Stable ids together with disabled change animations stop item updates from cross-fading
        // the rows.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        keyLetters.add("A");
        keyLetters.add("B");
        keyLetters.add("C");
        keyLetters.add("D");
        keyLetters.add("E");
        keyLetters.add("F");
        keyLetters.add("G");
        keyLetters.add("H");
        keyLetters.add("I");
        keyLetters.add("J");
        keyLetters.add("K");
        keyLetters.add("L");
        keyLetters.add("M");
        keyLetters.add("N");
        keyLetters.add("O");
        keyLetters.add("P");
        keyLetters.add("Q");
        keyLetters.add("R");
        keyLetters.add("S");
        keyLetters.add("T");
        keyLetters.add("U");
        keyLetters.add("V");
        keyLetters.add("W");
        keyLetters.add("X");
        keyLetters.add("Y");
        keyLetters.add("Z");
    }

    // Cancel handler
    @OnClick(R.id.cancel_close_btn)
    public void cancelHideClick() {
        cancelPopupView.setVisibility(View.GONE);
        // Dropping the amount, approval number and date means reopening the popup starts over at
        // step 1.
        pointItem.getCardItem().setTOTAL_AMOUNT("");
        pointItem.getCardItem().setAPPROVAL_NUM("");
        pointItem.getCardItem().setAPPROVAL_DATE("");
        cancelSubTitleView.setText("1.결제금액 입력");
        datePicker.setVisibility(View.INVISIBLE);
        cancelSubmitBtn.setText("입력");
        cancelTxt.setText("");
    }

    /**
     * A two-step entry keyed on the button's own label. "입력" stores the typed amount and switches
     * to step 2, showing the date picker and relabelling to "요청". The other label stores the
     * approval number and starts the terminal only if both the number and the date (set by
     * dateSetListener) are non-empty.
     */
    @OnClick(R.id.cancel_submit_btn)
    public void cancelOKClick(TextView btn) {
        if (timer != null) timer.cancel();

        String state = btn.getText().toString();
        if (state.equals("입력")) {
            pointItem.getCardItem().setTOTAL_AMOUNT(cancelTxt.getText().toString());
            cancelTxt.setText("");
            cancelSubTitleView.setText("2.승인번호 8자리 입력");
            datePicker.setVisibility(View.VISIBLE);
            cancelSubmitBtn.setText("요청");
        } else {
            pointItem.getCardItem().setAPPROVAL_NUM(cancelTxt.getText().toString());

            if (!pointItem.getCardItem().getAPPROVAL_NUM().equals("") && !pointItem.getCardItem().getAPPROVAL_DATE().equals("")) {
                launchCardTerminal("D4", "", pointItem, false);
            } else {
                showSubmitDialog("오류", "승인번호/승인날짜를 확인해주세요.");
            }
        }
    }

    // 포인트 번호 입력
    @OnClick({R.id.key1_btn, R.id.key2_btn, R.id.key3_btn, R.id.key4_btn, R.id.key5_btn,
            R.id.key6_btn, R.id.key7_btn, R.id.key8_btn, R.id.key9_btn, R.id.key0_btn, R.id.key_back_btn})
    void clickPhoneButton(View view) {
        // Each key press restarts the one-minute idle countdown.
        timer.cancel();
        startIdleTimer();

        String txt = phoneTxt.getText().toString();

        // The length includes dashes. An 11-digit number formats to 13 characters, so once the
        // text passes 12 only backspace is accepted. For example, "123-456-7890" (12 characters)
        // still takes one more digit.
        if (view.getId() != R.id.key_back_btn && txt.length() > 12) {
            showSubmitDialog("오류", "전화번호가 너무 깁니다.");
            return;
        }

        switch (view.getId()) {
            case R.id.key0_btn:
                txt = appendDigit(txt, 0);
                break;
            case R.id.key1_btn:
                txt = appendDigit(txt, 1);
                break;
            case R.id.key2_btn:
                txt = appendDigit(txt, 2);
                break;
            case R.id.key3_btn:
                txt = appendDigit(txt, 3);
                break;
            case R.id.key4_btn:
                txt = appendDigit(txt, 4);
                break;
            case R.id.key5_btn:
                txt = appendDigit(txt, 5);
                break;
            case R.id.key6_btn:
                txt = appendDigit(txt, 6);
                break;
            case R.id.key7_btn:
                txt = appendDigit(txt, 7);
                break;
            case R.id.key8_btn:
                txt = appendDigit(txt, 8);
                break;
            case R.id.key9_btn:
                txt = appendDigit(txt, 9);
                break;
            case R.id.key_back_btn:
                if (txt.length() > 0)
                    txt = txt.substring(0, txt.length() - 1);
                break;
        }
        // Reformats after every change so backspace over a dash regroups the digits.
        txt = formatPhoneNumber(txt);
        phoneTxt.setText(txt);
    }

    @OnClick({R.id.cancel_key1_btn, R.id.cancel_key2_btn, R.id.cancel_key3_btn, R.id.cancel_key4_btn, R.id.cancel_key5_btn,
            R.id.cancel_key6_btn, R.id.cancel_key7_btn, R.id.cancel_key8_btn, R.id.cancel_key9_btn, R.id.cancel_key0_btn, R.id.cancel_key_back_btn})
    void clickCardCancelButton(View view) {
        // Keeps only digits. The limit below caps the entry at 8 digits, both for the amount in
        // step 1 and for the approval number in step 2.
        String txt = cancelTxt.getText().toString().replaceAll("[^0-9]", "");

        if (view.getId() != R.id.cancel_key_back_btn && txt.length() > 7) {
            showSubmitDialog("오류", "승인번호가 너무 깁니다.");
            return;
        }

        switch (view.getId()) {
            case R.id.cancel_key0_btn:
                txt = appendDigit(txt, 0);
                break;
            case R.id.cancel_key1_btn:
                txt = appendDigit(txt, 1);
                break;
            case R.id.cancel_key2_btn:
                txt = appendDigit(txt, 2);
                break;
            case R.id.cancel_key3_btn:
                txt = appendDigit(txt, 3);
                break;
            case R.id.cancel_key4_btn:
                txt = appendDigit(txt, 4);
                break;
            case R.id.cancel_key5_btn:
                txt = appendDigit(txt, 5);
                break;
            case R.id.cancel_key6_btn:
                txt = appendDigit(txt, 6);
                break;
            case R.id.cancel_key7_btn:
                txt = appendDigit(txt, 7);
                break;
            case R.id.cancel_key8_btn:
                txt = appendDigit(txt, 8);
                break;
            case R.id.cancel_key9_btn:
                txt = appendDigit(txt, 9);
                break;
            case R.id.cancel_key_back_btn:
                if (txt.length() > 0)
                    txt = txt.substring(0, txt.length() - 1);
                break;
        }
        cancelTxt.setText(txt);
    }

    /**
     * Also called by the idle timer. It empties the cart, the scan buffer and all transaction
     * state.
     */
    @OnClick(R.id.clear_btn)
    public void clickClearBtn() {
        products.clear();
        adapter.notifyDataSetChanged();
        scanBuffer = "";

        resetState();
    }

    /**
     * next_btn skips the phone number, while submit_btn requires one. Both send the cart to
     * CardActivity with the total, less any points used.
     */
    @OnClick({R.id.next_btn, R.id.submit_btn})
    void clickPointYN(View view) {
        pointPopupView.setVisibility(View.GONE);
        // Each item's price times quantity is added into a long.
        long payment = 0;
        for (int i = 0; i < products.size(); i++) {
            payment += products.get(i).getPrice() * products.get(i).getQty();
        }

        pointItem.setStoreSeq(PrefHelper.getStoreSeq(app));
        pointItem.setPointType("2");

        // With no phone set, no points are used and the full total is the pay score.
        if (pointItem.getUserPhone() == null || pointItem.getUserPhone().equals("")) {
            pointItem.setPayScore(String.valueOf(payment));
            pointItem.setUsePoint("0");

            if (view.getId() == R.id.submit_btn) {
                // Accepts only formatted text of at least 12 characters that contains a dash,
                // meaning 10 or more digits. The dashes are removed before storing.
                if (phoneTxt.getText().length() >= 12 && phoneTxt.getText().toString().indexOf("-") > 0) {
                    pointItem.setUserPhone(phoneTxt.getText().toString().replaceAll("-", ""));
                } else {
                    showSubmitDialog("오류", "전화번호를 정확히 입력해주세요.");
                    return;
                }
            }
        } else {
            // With a phone present, points used are subtracted, and a non-numeric value counts as
            // 0. For example, a total of 10050 with usePoint "1000" gives "9050".
            pointItem.setPayScore(String.valueOf((payment - NumberUtils.toLong(pointItem.getUsePoint(), 0L))));
        }

        pointItem.setProductItems(products);

        Intent intent = new Intent(this, CardActivity.class);
        intent.putExtra("card", jsonConverter.toJson(pointItem));
        intent.putExtra("discount", discountApplied);
        startActivityForResult(intent, ActivityRequest.CardActivity.getRequestCode());

        // Returns to the point path after the card flow starts.
        paymentMode = 0;
    }

    /**
     * With items in the cart, the bag question is asked first if no bag line (barcode "9999")
     * exists. clickBagYN then continues to PointUseActivity, because paymentMode is still 0. With
     * an empty cart, it opens PointSearchActivity.
     */
    @OnClick(R.id.point_btn)
    public void clickPointBtn() {
        if (products.size() > 0) {
            boolean bag = false;
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getBarcode().equals("9999")) {
                    bag = true;
                    break;
                }
            }

            if (!bag) {
                popupView.setVisibility(View.VISIBLE);
                // Consuming every touch keeps taps from reaching the views behind the popup.
                popupView.setOnTouchListener((v, event) -> {
                    return true;
                });
                return;
            }

            Intent intent = new Intent(this, PointUseActivity.class);
            intent.putExtra("data", jsonConverter.toJson(products));
            startActivityForResult(intent, ActivityRequest.PointUseActivity.getRequestCode());
        } else {
            startActivity(new Intent(this, PointSearchActivity.class));
        }
    }

    /**
     * With items in the cart, this switches to the card path. It asks about a bag if none is
     * present, then asks for a phone unless one is set, then pays. With an empty cart, it opens
     * the card-cancel entry instead.
     */
    @OnClick(R.id.card_btn)
    public void clickCardBtn() {
        if (products.size() != 0) {
            boolean bag = false;
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i).getBarcode().equals("9999")) {
                    bag = true;
                    break;
                }
            }

            paymentMode = 1;

            if (!bag) {
                mediaPlayer = MediaPlayer.create(this, R.raw.bag_002);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);

                popupView.setVisibility(View.VISIBLE);
                popupView.setOnTouchListener((v, event) -> {
                    return true;
                });
            } else {
                if (pointItem.getUserPhone() == null || pointItem.getUserPhone().equals("")) {
                    startIdleTimer();

                    mediaPlayer = MediaPlayer.create(this, R.raw.point_1);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);

                    pointPopupView.setVisibility(View.VISIBLE);
                    pointPopupView.setOnTouchListener((v, event) -> {
                        return true;
                    });
                } else {
                    // A phone is already set (including "0" after declining points), so payment
                    // goes ahead without the phone prompt.
                    clickPointYN(nextBtn);
                }
            }
        } else {
            cancelPopupView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Continues as next_btn, with no phone validation.
     */
    @OnClick(R.id.agree_btn)
    public void clickAgree() {
        clickPointYN(nextBtn);
    }

    /**
     * Stores the approval date as a 6-character string: the last two digits of the year, the month
     * plus one (the picker's months start at 0), and the day, each zero-padded.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = (DatePicker view, int year, int month, int day) -> {
        pointItem.getCardItem().setAPPROVAL_DATE(String.format(Locale.getDefault(), "%s%02d%02d", String.valueOf(year).substring(2), (month + 1), day));
    };

    @OnClick(R.id.date_picker)
    public void dateClick() {
        Date date = new Date();
        // Opens on today's date. The month is lowered by one because DatePickerDialog expects
        // zero-based months.
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
                NumberUtils.toInt(new SimpleDateFormat("yyyy", Locale.getDefault()).format(date)),
                NumberUtils.toInt(new SimpleDateFormat("MM", Locale.getDefault()).format(date)) - 1,
                NumberUtils.toInt(new SimpleDateFormat("dd", Locale.getDefault()).format(date))
        );
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            logIntentExtras(data);
            String rcode = data.getStringExtra("RESULT_CODE");
            // A successful result with CARD_NUM prints the "IC신용취소" receipt and records a sale
            // with the entered amount negated. For example, "15000" is stored as -15000. A failure
            // while building the sale is logged and the cancel is not recorded.
            if (requestCode == 1) {
                if (rcode.equals("0000") && data.hasExtra("CARD_NUM")) {
                    printReceipt(data, "IC신용취소", true, pointItem.getCardItem().getAPPROVAL_DATE(),
                            pointItem.getCardItem().getAPPROVAL_NUM(), pointItem);

                    try {
                        SaleItem saleItem = cardSale(data);
                        saleItem.setPayment(NumberUtils.toInt(pointItem.getCardItem().getTOTAL_AMOUNT()) * -1L);
                        saleItem.setApprovalNum(pointItem.getCardItem().getAPPROVAL_NUM());
                        saleItem.setApprovalDate(pointItem.getCardItem().getAPPROVAL_DATE());

                        new SaleRequest(saleItem, 1, null).start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        DebugLogger.debug(ex.getMessage());
                    }
                }
            }
            // Runs on every RESULT_OK, before the request-specific branches below.
            resetState();
        }

        if (ActivityRequest.PointUseActivity.getRequestCode() == requestCode) {
            // Declining points sets usePoint to "0" and the phone to "0". A non-empty phone makes
            // clickCardBtn and clickBagYN skip the phone prompt.
            if (resultCode == RESULT_CANCELED) { // 포인트 미적용
                pointItem.setUsePoint("0");
                pointItem.setUserPhone("0");
            } else if (resultCode == 1) {
                products.clear();
                adapter.notifyDataSetChanged();

                resetState();
            } else {
                if (data != null) {
                    paymentMode = 1;

                    // This local variable is the points result from PointUseActivity. It is sent
                    // to CardActivity under "point", and the pointItem field is left as it was.
                    PointItem pointItem = jsonConverter.fromJson(data.getStringExtra("point"), PointItem.class);
                    pointItem.setProductItems(products);

                    Intent intent = new Intent(this, CardActivity.class);
                    intent.putExtra("point", jsonConverter.toJson(pointItem));
                    startActivityForResult(intent, ActivityRequest.CardActivity.getRequestCode());
                }
            }
        } else if (ActivityRequest.CardActivity.getRequestCode() == requestCode) {
            // A cancelled payment keeps the cart. If CardActivity returned its PointItem JSON
            // under "card", that object replaces pointItem.
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    String rcode = data.getStringExtra("card");
                    if (rcode != null && !rcode.equals("")) {
                        pointItem.setProductItems(products);
                        pointItem = jsonConverter.fromJson(rcode, PointItem.class);
                    }
                }
            } else {
                // Any other card result plays the completion sound one second later, then empties
                // the cart and resets.
                new Handler().postDelayed(() -> {
                    mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.done_004);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                }, 1000);

                products.clear();
                adapter.notifyDataSetChanged();
                resetState();
            }
        }
    }

    // 바코드 스캐너 입력 방식 처리
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Treats scanner input as keyboard keys. Key-downs for 0-9, A-Z (always uppercase) and
        // minus are appended to scanBuffer, and releasing ENTER ends the code.
        DebugLogger.debug("key ::::: " + event.getKeyCode());

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                scanBuffer += String.valueOf((event.getKeyCode() - KeyEvent.KEYCODE_0));
            }

            if (event.getKeyCode() >= KeyEvent.KEYCODE_A && event.getKeyCode() <= KeyEvent.KEYCODE_Z) {
                scanBuffer += (keyLetters.get(event.getKeyCode() - KeyEvent.KEYCODE_A));
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_MINUS) {
                scanBuffer += "-";
            }
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // A 36-character code split into dash groups of 8-4-4-4-12 is a discount code, not a
            // product. It only sets the discount when the stored store seq equals the fixed value,
            // and the buffer is cleared either way.
            if (scanBuffer.length() == 36) {
                String[] guids = scanBuffer.split("-");
                if (PrefHelper.getStoreSeq(app).equals("166_00000004") && guids.length == 5 && guids[0].length() == 8 && guids[1].length() == 4 && guids[2].length() == 4 && guids[3].length() == 4 && guids[4].length() == 12) {
                    Toast toast = Toast.makeText(this, "인증되었습니다.\n할인이 적용됩니다.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    discountApplied = true; // keep discount
                }
                scanBuffer = "";
            } else {
                // Any other non-empty code is sent as "code_storeSeq" to ProductSearchHandler.
                // This code does not clear the buffer, and lookupInProgress drops further ENTERs
                // until it is reset.
                if (!lookupInProgress && scanBuffer.length() > 0) {
                    lookupInProgress = true;
                    showLoadingDialog();
                    new ProductRequest(scanBuffer + "_" + PrefHelper.getStoreSeq(app), new ProductSearchHandler(this)).start();
                }
            }
            // ENTER is consumed so it does not also trigger a focused button.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Answers the bag question. "Yes" adds one bag line, then the flow continues on the path
     * chosen by paymentMode.
     */
    @OnClick({R.id.no_btn, R.id.yes_btn})
    void clickBagYN(View view) {
        popupView.setVisibility(View.GONE);

        if (view.getId() == R.id.yes_btn) {
            // The bag line's barcode "9999" is how clickPointBtn and clickCardBtn detect that a
            // bag is already in the cart.
            ProductItem item = new ProductItem();
            item.setNumber(products.size() + 1);
            item.setBarcode("9999");
            item.setName("봉투");
            item.setSellPrice(50);
            item.setQty(1);
            products.add(item);
            adapter.notifyDataSetChanged();
        }

        // Refreshes the displayed total with grouping separators. This sum is computed as an int.
        paymentTxt.setText(String.format(Locale.getDefault(), "%,d", products.stream().mapToInt(p -> p.getPrice() * p.getQty()).sum()));

        if (paymentMode == 0) {
            Intent intent = new Intent(this, PointUseActivity.class);
            intent.putExtra("data", jsonConverter.toJson(products));
            intent.putExtra("discount", discountApplied);
            startActivityForResult(intent, ActivityRequest.PointUseActivity.getRequestCode());
        } else {
            // On the card path, it asks for a phone (restarting the idle timer) unless one is
            // already set, then goes to card payment.
            if (pointItem.getUserPhone() == null || pointItem.getUserPhone().equals("")) {
                startIdleTimer();

                mediaPlayer = MediaPlayer.create(this, R.raw.point_1);
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);

                pointPopupView.setVisibility(View.VISIBLE);
                pointPopupView.setOnTouchListener((v, event) -> {
                    return true;
                });
            } else {
                clickPointYN(nextBtn);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DebugLogger.debug("onCreate ::::: ");

        ButterKnife.bind(this);

        setupRecyclerView();

        // Turns the application's real-time flag on while this activity exists, and onDestroy
        // turns it off.
        if (!app.isRealTimeService())
            app.setRealTimeService(true);

        View decorView = getWindow().getDecorView();

        // Whenever the navigation bar reappears (the hide flag is cleared), ImmersiveModeRestorer
        // is posted to run one second later.
        decorView.setOnSystemUiVisibilityChangeListener((flag) -> {
            if ((flag & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                DebugLogger.logValues(logTag, "status bar");
                new Handler().postDelayed(new ImmersiveModeRestorer(this), 1000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (app.isRealTimeService())
            app.setRealTimeService(false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        DebugLogger.debug("onPause :::::");

        // Stops the idle countdown while another screen is in front, so the cart is not cleared in
        // the background.
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        DebugLogger.debug("onResume ::::: ");
        // Sticky immersive mode hides the status and navigation bars each time the screen resumes.
        // Swiping shows them only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every time the activity becomes visible, popups and transaction state go back to the
        // start. The products list is kept.
        resetState();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
