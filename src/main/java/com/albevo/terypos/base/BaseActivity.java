/*
 * Shared base for the app's screens: keeps the window in immersive full screen, owns one progress
 * or message dialog at a time, reports the store sequence to Firebase Analytics, and talks to an
 * external card terminal app by Intent. launchCardTerminal builds request extras for a transaction
 * type and starts the terminal for a result with request code 1. A subclass can pass the answer to
 * printReceipt to send a receipt back as a print request, or to cardSale to turn it into a
 * SaleItem.
 */
package com.albevo.terypos.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.util.DebugLogger;
import app.util.PrefHelper;
import app.util.ReceiptBuilder;

import com.google.common.base.CaseFormat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.albevo.terypos.R;
import com.albevo.terypos.application.TeryPosApplication;
import com.albevo.terypos.item.PointItem;
import com.albevo.terypos.item.SaleItem;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class BaseActivity extends AppCompatActivity implements View.OnTouchListener {
    // immersive full screen: hides status and navigation bars
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;

    /**
     * At most one dialog is tracked; each show method replaces this reference and dismissDialog
     * clears it.
     */
    private MaterialDialog dialog;

    public TeryPosApplication app;
    public FirebaseAnalytics analytics;

    /**
     * Reads the singleton at construction, which works because the Application's onCreate runs
     * before any activity is created.
     */
    public BaseActivity() {
        app = TeryPosApplication.getInstance();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showLoadingDialog() {

        // A showing previous dialog is dismissed before the reference is replaced.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Not cancelable, so it stays until dismissDialog or onStop removes it; progress(true, 0)
        // makes it indeterminate.
        builder.cancelable(false);
        builder.title(getString(R.string.update_working));
        builder.progress(true, 0);
        builder.progressIndeterminateStyle(true);
        dialog = builder.build();
        dialog.show();
    }

    public void showSubmitDialog(String title, String msg) {

        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Cancelable by back or outside touch; only the positive button text is set, with no click
        // handler here.
        builder.cancelable(true);
        builder.title(title);
        builder.content(msg);
        builder.positiveText(getString(R.string.submit));
        dialog = builder.build();
        dialog.show();
    }

    public void logIntentExtras(Intent data) {
        if (data != null) {
            try {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Set<String> keysBundle = extras.keySet();
                    for (String key : keysBundle) {
                        DebugLogger.debug(key + " : " + extras.get(key));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DebugLogger.debug(ex.getMessage());
            }
        }
    }

    public void launchCardTerminal(String type, String data, PointItem pointItem, boolean discount) {
        // the flag selects the debug build of the card terminal app
        ComponentName componentName = null;
        if (discount) {
            componentName = new ComponentName("kr.co.kicc.easycarda.debug", "kr.co.kicc.easycarda.debug.CallPopup");
        } else {
            componentName = new ComponentName("kr.co.kicc.easycarda", "kr.co.kicc.easycarda.CallPopup");
        }

        Intent i = new Intent(Intent.ACTION_MAIN);

        // Ten-digit MMddHHmmss stamp of the current time used as the transaction number;
        // printReceipt later prefixes the two-digit year to the number returned.
        i.putExtra("TRAN_NO", new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date()));

        i.putExtra("TRAN_TYPE", type);
        // PT sends the given text as EUC-KR bytes for printing, PC sends a fixed three-character
        // sequence, SL adds nothing more, and every other type is an amount request that needs a
        // non-null pointItem with a card item.
        if ("PT".equals(type)) {
            try {
                i.putExtra("PRINT_DATA", data.getBytes("EUC-KR"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if ("PC".equals(type)) {
            String customData = String.format("%c", 0x1d);
            customData += String.format("%c", 0x61);
            customData += String.format("%c", 0x1f);
            try {
                i.putExtra("PRINT_DATA", customData.getBytes("EUC-KR"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (!"SL".equals(type)) {
            // M8 uses terminal type CE with its own decline text; other amount types use terminal
            // type 40.
            if ("M8".equals(type)) {
                i.putExtra("TERMINAL_TYPE", "CE");
                i.putExtra("TEXT_DECLINE", "포인트 조회가 거절되었습니다");
            } else {
                i.putExtra("TERMINAL_TYPE", "40");
            }

            i.putExtra("TOTAL_AMOUNT", pointItem.getCardItem().getTOTAL_AMOUNT());
            // Tax is one tenth of payScore sent as a decimal string: a payScore of "1000" gives
            // "100.0", and a null or non-numeric payScore gives "0.0".
            i.putExtra("TAX", String.valueOf(NumberUtils.toDouble(pointItem.getPayScore()) * 0.1));
            i.putExtra("TAX_OPTION", "A");
            i.putExtra("TIP", "0");
            i.putExtra("INSTALLMENT", "0");

            // D4 also sends the earlier approval number and date from the card item, with an empty
            // serial number.
            if ("D4".equals(type)) {
                i.putExtra("APPROVAL_NUM", pointItem.getCardItem().getAPPROVAL_NUM());
                i.putExtra("APPROVAL_DATE", pointItem.getCardItem().getAPPROVAL_DATE());
                i.putExtra("TRAN_SERIALNO", "");
            }

            i.putExtra("ADD_FIELD", data);
            i.putExtra("TIMEOUT", "30");
            i.putExtra("TEXT_PROCESS", "취소 진행중입니다");
            i.putExtra("TEXT_COMPLETE", "취소가 완료되었습니다");
        }

        // Applies to every type whose first letter is B, after the branches above; type must be
        // non-empty or substring throws.
        if ("B".equals(type.substring(0, 1))) {
            i.putExtra("CASHAMOUNT", "00");
        }

        i.setComponent(componentName);

        logIntentExtras(i);

        // If the terminal app cannot be started, for example when it is not installed, a short
        // toast is shown and no result arrives.
        try {
            startActivityForResult(i, 1);
        } catch (Exception ex) {
            Toast.makeText(this, "설치된 EASYCARD-AK가 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }


    // Prints the receipt of the card terminal's answer on the terminal ("PT").
    public void printReceipt(Intent data, String title, boolean cancel, String approvalDate, String orgApprovalNum, PointItem pointItem) {
        // Two-digit year plus the answer's TRAN_NO; with a 10-digit TRAN_NO the receipt number has
        // 12 digits.
        String tranNo = new SimpleDateFormat("yy", Locale.getDefault()).format(new Date()) + data.getStringExtra("TRAN_NO");
        // Amounts parse with a default of 0. CARD_NUM must be present and at least four characters
        // long: its first four characters, a dash, then the rest followed by a mask, so "123456"
        // becomes "1234-56**-****-****".
        String receipt = ReceiptBuilder.buildReceipt(tranNo, title, false, cancel,
                NumberUtils.toInt(data.getStringExtra("TOTAL_AMOUNT"), 0),
                NumberUtils.toInt(data.getStringExtra("TAX"), 0), 0, 0,
                String.format(Locale.getDefault(), "%s-%s**-****-****",
                        data.getStringExtra("CARD_NUM").substring(0, 4),
                        data.getStringExtra("CARD_NUM").substring(4)),
                data.getStringExtra("SHOP_NAME"), data.getStringExtra("SHOP_BIZ_NUM"),
                data.getStringExtra("SHOP_OWNER"), data.getStringExtra("SHOP_TEL"),
                data.getStringExtra("SHOP_TID"), data.getStringExtra("SHOP_ADDRESS"),
                data.getStringExtra("CARD_NAME"), data.getStringExtra("MERCHANT_NUM"),
                approvalDate, orgApprovalNum,
                data.getStringExtra("APPROVAL_NUM"), data.getStringExtra("ACQUIRER_NAME"),
                "", "", true, "", false);

        // The built receipt goes back to the terminal as a PT print request, choosing the terminal
        // package by the point item's discount flag.
        launchCardTerminal("PT", receipt, pointItem, pointItem.isDiscount());
    }

    // A sale of the store with the card terminal's answer as its card JSON.
    public SaleItem cardSale(Intent data) throws JSONException {
        // One timestamp serves both the sale sequence and the registration date, so a store
        // sequence of "7" gives a saleSeq of "7_" followed by the same 14 digits as regDate.
        String datetime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        SaleItem saleItem = new SaleItem();

        saleItem.setSaleSeq(PrefHelper.getStoreSeq(app) + "_" + datetime);
        saleItem.setStoreSeq(PrefHelper.getStoreSeq(app));
        saleItem.setRegDate(datetime);

        JSONObject jsonCard = new JSONObject();
        Bundle extras = data.getExtras();
        if (extras != null) {
            Set<String> keysBundle = extras.keySet();
            for (String key : keysBundle) {
                // Keys convert from UPPER_UNDERSCORE to lowerCamel, so APPROVAL_NUM is stored as
                // approvalNum and TOTAL_AMOUNT as totalAmount.
                jsonCard.put(CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, key), extras.get(key));
            }
        }
        saleItem.setCard(jsonCard.toString());
        return saleItem;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Analytics is set up before super.onCreate; the user id is set only when a non-empty
        // store sequence is saved.
        analytics = FirebaseAnalytics.getInstance(this);

        if (PrefHelper.getStoreSeq(this) != null && !PrefHelper.getStoreSeq(this).equals("")) {
            analytics.setUserId(PrefHelper.getStoreSeq(app));
        }

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any showing dialog when the activity stops so it does not stay attached to a
        // hidden window.
        dismissDialog();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Re-applies the immersive flags on every touch, since the system bars can reappear after
        // user interaction; returning false leaves the touch unconsumed for other handlers.
        getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        return false;
    }
}
