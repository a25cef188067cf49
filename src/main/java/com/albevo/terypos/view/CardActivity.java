/*
 * Connects MainActivity to the card terminal app for one payment. onCreate rebuilds the PointItem
 * from the intent's JSON, settles the amount and launches the terminal. onActivityResult turns the
 * terminal's answer into MainActivity's result: after an approval it prints, posts the sale and
 * syncs points, each in the background where possible, and reports RESULT_OK; any other answer
 * returns RESULT_CANCELED with the PointItem so the cart stays as it was.
 */
package com.albevo.terypos.view;

import android.content.Intent;
import android.os.Bundle;

import app.task.PointSyncRequest;
import app.task.SaleRequest;
import app.util.DebugLogger;

import com.google.gson.Gson;

import com.albevo.terypos.base.BaseActivity;
import com.albevo.terypos.item.PointItem;
import com.albevo.terypos.item.SaleItem;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Takes the card payment of a PointItem ("card", or "point" after a partial point payment) on the
 * card terminal app. On approval it prints the receipt, stores the sale and saves the points;
 * otherwise it hands the PointItem back under "card".
 */
public class CardActivity extends BaseActivity {
    private final Gson jsonConverter = new Gson();
    /**
     * Shared by both callbacks, so it must be set in onCreate before any result arrives.
     */
    private PointItem pointItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String card = getIntent().getStringExtra("card");
        // One of the two extras must hold PointItem JSON; Gson returns null for a null string.
        pointItem = jsonConverter.fromJson(card != null ? card : getIntent().getStringExtra("point"), PointItem.class);
        if (getIntent().getBooleanExtra("discount", false)) {
            pointItem.setDiscount(true);
            // The discount takes 5% off and drops the fraction: 1633 × 0.95 = 1551.35 becomes
            // "1551". A blank or non-numeric payScore counts as 0.
            pointItem.setPayScore(String.valueOf((long) (NumberUtils.toLong(pointItem.getPayScore()) * 0.95)));
        }
        // Copied after the discount, so the amount sent to the terminal already includes it.
        pointItem.getCardItem().setTOTAL_AMOUNT(pointItem.getPayScore());

        // "D1" is the payment transaction type; the cancellation flow uses "D4".
        launchCardTerminal("D1", "", pointItem, pointItem.isDiscount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logIntentExtras(data);

        // All three conditions must hold, so a terminal answer such as "8000", or one without
        // CARD_NUM, takes the canceled branch.
        if (resultCode == RESULT_OK && "0000".equals(data.getStringExtra("RESULT_CODE")) && data.hasExtra("CARD_NUM")) {
            printReceipt(data, "IC신용승인", false, data.getStringExtra("APPROVAL_DATE"), "", pointItem);

            // A failure while building the sale is only logged; the charge still counts and the
            // result is still RESULT_OK.
            try {
                SaleItem saleItem = cardSale(data);
                saleItem.setItems(pointItem.getProductItems());
                saleItem.setPayment(NumberUtils.toLong(pointItem.getPayScore()));
                saleItem.setUsePoint(NumberUtils.toLong(pointItem.getUsePoint()));
                saleItem.setUserPhone(pointItem.getUserPhone());
                saleItem.setApprovalNum(data.getStringExtra("APPROVAL_NUM"));
                saleItem.setApprovalDate(data.getStringExtra("APPROVAL_DATE"));
                saleItem.setDiscount(pointItem.isDiscount());
                // Started on its own thread with no handler, so the server's answer is never read.
                new SaleRequest(saleItem, 0, null).start();
            } catch (Exception ex) {
                ex.printStackTrace();
                DebugLogger.debug(ex.getMessage());
            }

            // MainActivity keeps "0" as the phone when points were not applied.
            String phone = pointItem.getUserPhone();
            if (phone != null && !phone.equals("") && !phone.equals("0")) {
                // Runs as an AsyncTask, also with no handler, so the sync's outcome does not
                // change the result.
                new PointSyncRequest(pointItem, 1, null).execute();
            }
            setResult(RESULT_OK, new Intent());
        } else {
            // The returned JSON carries any discount already applied to payScore and the discount
            // flag.
            setResult(RESULT_CANCELED, new Intent().putExtra("card", jsonConverter.toJson(pointItem)));
        }
        // Runs on both paths after setResult, so MainActivity receives the result that was just
        // set.
        finish();
    }
}
